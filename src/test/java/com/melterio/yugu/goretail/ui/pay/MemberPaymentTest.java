/*
 * Seeds a customer on the server with `store.sync`, then adds that customer from the till's
 * customer list to a cart of two products worth 5.50. Each test pays with a tender from the Other
 * tender list, found by id by `tender`. It then checks the transaction saved locally and the
 * account the server reports through `account`. The third test seeds too little in points and
 * balance plus credit limit, so the full tenders are refused and read off by `refused`. It then
 * lowers the amount so the credit limit covers it. `paidWith` holds the common checks for a single
 * transaction of the full 5.50 and an emptied cart.
 */
package com.melterio.yugu.goretail.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;
import org.litepal.LitePal;

/** A customer chosen in the cart pays the bill from their balance, or with their points. */
public class MemberPaymentTest extends SaleTest {

  @Test
  public void payFromMemberBalance() throws Exception {
    String id = customerInCart();
    PaymentActivity pay = openPayment();
    // Balance is 5000 cents, well above the 5.50 bill, so no limit dialog comes up.
    tender(pay, "6"); // the customer's credit (balance)
    returnToHome(pay);

    paidWith(6);
    // Any charge takes the balance below the 5000 it was seeded with.
    assertTrue("balance not charged", account(id, "balance").compareTo(new BigDecimal("5000")) < 0);
  }

  @Test
  public void payWithMemberPoints() throws Exception {
    String id = customerInCart();
    PaymentActivity pay = openPayment();
    tender(pay, "10"); // loyalty points
    // A points tender asks for confirmation before it is taken.
    dialog(pay.getSupportFragmentManager(), ConfirmSecondaryDialog.class).requireView().findViewById(R.id.tvConfirm).performClick();
    returnToHome(pay);

    paidWith(10);
    // 1000 points less 550 for the bill leaves 450.
    assertEquals(0, new BigDecimal("450").compareTo(account(id, "member_points"))); // 5.50 at 100 points a dollar
  }

  /**
   * The customer's tenders stop at what they hold: points short of the bill and credit beyond balance
   * plus credit limit are refused with a message; within the limit the cashier confirms and the
   * balance goes below zero.
   */
  @Test
  public void memberTendersStopAtWhatTheCustomerHolds() throws Exception {
    // Both tenders of the full bill fall short: 500 points make 5.00, and 2.00 + 3.00 of credit
    // make 5.00.
    String id = customerInCart("200", "500", "300"); // 2.00 + 3.00 limit, 5.00 in points; the bill is 5.50
    PaymentActivity pay = openPayment();
    FragmentManager fm = pay.getSupportFragmentManager();
    tender(pay, "10");
    // The points tender is refused before anything is charged.
    refused(fm, pay.getString(R.string.the_loyalty_amount_is_insufficient_please_adjust_the_payment_amount_and_select_loyalty_payment_again));
    tender(pay, "6");
    // Credit for the whole 5.50 exceeds balance plus limit, so it is refused.
    refused(fm, pay.getString(R.string.exceeding_credit_limit));

    // 4.00 is more than the 2.00 balance but within 2.00 + 3.00, so the till asks to use the
    // credit limit instead of refusing.
    typeAmount(pay, "4");
    tender(pay, "6");
    ConfirmSecondaryDialog limit = dialog(fm, ConfirmSecondaryDialog.class);
    assertEquals(pay.getString(R.string.confirm_using_credit_limit_for_payment),
        ((TextView) limit.requireView().findViewById(R.id.tvTitle)).getText().toString());
    limit.requireView().findViewById(R.id.tvConfirm).performClick();
    // Only this partial tender is saved; the refused tries leave no transaction.
    assertTrue("credit not taken", idleUntil(() -> LitePal.findAll(Tb_Transaction.class).size() == 1, 10));
    Tb_Transaction t = LitePal.findFirst(Tb_Transaction.class);
    assertEquals(6, t.getOrderPayType());
    assertEquals(0, new BigDecimal("4").compareTo(new BigDecimal(t.getPayPrice())));
    // Paying 4.00 from a 2.00 balance leaves the balance negative.
    assertTrue("balance not below zero", account(id, "balance").signum() < 0);
  }

  /**
   * Checks the refusal message in the title, dismisses it, and waits until the fragment is
   * removed. The next `ConfirmSecondaryDialog` lookup in the same manager then finds a new dialog.
   */
  private static void refused(FragmentManager fm, String message) {
    ConfirmSecondaryDialog said = dialog(fm, ConfirmSecondaryDialog.class);
    assertEquals(message, ((TextView) said.requireView().findViewById(R.id.tvTitle)).getText().toString());
    said.requireView().findViewById(R.id.tvConfirm).performClick();
    assertTrue(idleUntil(() -> !said.isAdded(), 5));
  }

  /** A customer with 50.00 on account (balance in cents, as the app reads it) and 1000 points (10.00). */
  private String customerInCart() throws Exception {
    // Points 1000 cover the 550 bill, and a zero credit limit keeps the balance from going
    // negative.
    return customerInCart("5000", "1000", "0");
  }

  /** A customer (balance and credit limit in cents, points 100 a dollar) added to a cart of Milk and Bread (5.50) from the till's customer list. */
  private String customerInCart(String balance, String points, String quota) throws Exception {
    // `store.sync` returns the ids of the synced rows; the first is this customer's.
    String id = store.sync("members", "[{\"members_first_name\":\"Jane\",\"members_last_name\":\"Doe\","
        + "\"members_phone\":\"0400111222\",\"balance\":\"" + balance + "\",\"member_points\":\"" + points
        + "\",\"member_quota\":\"" + quota + "\",\"members_preferential_type\":\"0\"}]")[0];
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    // The customer button starts the customer list, which is then launched from that started
    // intent.
    home.findViewById(R.id.llCustomer).performClick();
    CustomerManagerActivity cm = launch(CustomerManagerActivity.class, startedScreen(CustomerManagerActivity.class)).get();
    RecyclerView rv = cm.findViewById(R.id.rvContent);
    assertTrue("customer not listed", idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1, 10));
    // Measures and lays out the list at 1000 by 1000 so row 0 exists as a child view for
    // `tapInList`.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1000, 1000);
    tapInList(rv, 0, R.id.imAddToOrder);
    // The customer list is closed by hand after the row's add button is tapped.
    cm.finish();
    // The remove-customer icon showing on the home screen is taken as the customer being on the
    // order.
    assertTrue("customer not on the order", idleUntil(() -> home.findViewById(R.id.ivRemoveMember).getVisibility() == View.VISIBLE, 10));
    return id;
  }

  /** Other tender → the option of this id. */
  private static void tender(PaymentActivity pay, String optionId) {
    FragmentManager fm = pay.getSupportFragmentManager();
    // The result of this wait is not checked; the button is clicked either way.
    idleUntil(() -> pay.findViewById(R.id.imOtherPay).getVisibility() == View.VISIBLE, 10);
    pay.findViewById(R.id.imOtherPay).performClick();
    RecyclerView rv = dialog(fm, IosItemListDialog.class).requireView().findViewById(R.id.rvContent);
    assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 0, 5));
    List<?> items = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    int pos = -1;
    // Keeps the last row whose id matches; `pos` stays -1 when none does.
    for (int i = 0; i < items.size(); i++) if (((ItemEnum) items.get(i)).getId().equals(optionId)) pos = i;
    assertTrue("no tender " + optionId, pos >= 0);
    tapItem(rv, pos);
  }

  private void paidWith(int payType) {
    List<Tb_Transaction> paid = LitePal.findAll(Tb_Transaction.class);
    assertEquals(1, paid.size());
    assertEquals(payType, paid.get(0).getOrderPayType());
    // The full bill in one tender.
    assertEquals(0, new BigDecimal("5.50").compareTo(new BigDecimal(paid.get(0).getPayPrice())));
    waitCart(() -> cart().isEmpty());
  }

  /** The customer's account as the server keeps it. */
  private BigDecimal account(String memberId, String field) throws Exception {
    // Posts to `memberBalance` and reads the named field as a string, so balance comes back in
    // cents as stored.
    return new BigDecimal(store.post("Gomenumember/memberBalance", "restaurant_id", store.restaurantId,
        "member_id", memberId).getAsJsonObject().get(field).getAsString());
  }
}
