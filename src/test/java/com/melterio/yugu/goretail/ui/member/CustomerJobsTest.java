/*
 * Drives customer work from the home screen of a signed-in sale. It covers adding a discounted
 * customer group, a card top-up that is refused until a terminal is bound, loyalty points earned
 * on a cash sale, and a refund of that sale to the customer's balance. Each test opens the
 * customer list from home, and most go on to the customer's page through the private helpers.
 * Results are checked against what the app shows, against local LitePal order rows, and against
 * the server through account(), which reads the customer created in the @Before step.
 */
package com.melterio.yugu.goretail.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.ui.dialog.BaseNumberStringEditDialog;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.member.bean.MemberGroup;
import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerActivity;
import com.melterio.yugu.goretail.ui.member.v2.detail.CustomerDetailActivity;
import com.melterio.yugu.goretail.ui.member.v2.group.CustomerGroupManagerDialog;
import com.melterio.yugu.goretail.ui.member.v2.group.modify.CustomerGroupModifyDialog;
import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog;
import com.melterio.yugu.goretail.ui.refund.RefundOrderDialog;
import com.melterio.yugu.goretail.ui.swipe.CardTerminalTest;
import com.melterio.yugu.goretail.ui.swipe.v2.SwipeSettingActivity;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;

/** Customers from the home screen: groups, card top-up (refused with no terminal bound), loyalty earned on a sale, a refund to the balance. */
public class CustomerJobsTest extends SaleTest {
  /**
   * Id of the customer synced in before each test, which account() uses for every balance and
   * points lookup.
   */
  private String customerId;

  /** The back office has one customer. */
  @Before
  public void customer() throws Exception {
    // Only one member is synced, so the first element of the returned array is that customer's id.
    customerId = store.sync("members", "[{\"members_first_name\":\"Jane\",\"members_last_name\":\"Doe\","
        + "\"members_phone\":\"0400111222\",\"is_delete\":\"0\"}]")[0];
  }

  /** The process ends: this test's home screen stops hearing the app's events (a customer put on the order). */
  @After
  public void closeHome() {
    org.greenrobot.eventbus.EventBus.getDefault().unregister(home);
  }

  @Test
  public void groupWithADiscount() throws Exception {
    // Group management lives on the customer list, so the test opens that list from home first.
    CustomerManagerActivity cm = customers();
    cm.findViewById(R.id.llGroup).performClick();
    CustomerGroupManagerDialog groups = dialog(cm.getSupportFragmentManager(), CustomerGroupManagerDialog.class);
    RecyclerView rv = groups.getView().findViewById(R.id.rvContent);
    // At first the list holds a single row for the "All" group, which is why the count to wait for
    // is 1.
    assertTrue("\"All\" listed", idleUntil(() -> rv.getAdapter().getItemCount() == 1, 10));
    groups.getView().findViewById(R.id.tvAdd).performClick();
    // The add dialog is a child of the group manager dialog, so it is looked up in that dialog's
    // child fragment manager.
    CustomerGroupModifyDialog add = dialog(groups.getChildFragmentManager(), CustomerGroupModifyDialog.class);
    // The view model is fetched with the add dialog as owner, and the test waits for its group
    // data before filling any field.
    assertTrue("new group not loaded", idleUntil(() -> new androidx.lifecycle.ViewModelProvider(add)
        .get(com.melterio.yugu.goretail.ui.member.v2.group.CustomerGroupManagerViewModel.class).getCustomerGroupDataLiveData().getValue() != null, 10));
    ((TextView) add.getView().findViewById(R.id.cetGroupName)).setText("VIP");
    ((ViewGroup) add.getView().findViewById(R.id.tcvGroupValue)).getChildAt(1).performClick(); // a discount
    // Tapping the value opens a number dialog in the group manager's child fragment manager, which
    // is where typeNumber looks for it.
    add.getView().findViewById(R.id.tvValue).performClick();
    typeNumber(groups.getChildFragmentManager(), "10");
    add.getView().findViewById(R.id.tvSave).performClick();
    // A second row after "All" means the new group was saved and listed, so it sits at index 1.
    assertTrue("group listed", idleUntil(() -> rv.getAdapter().getItemCount() == 2, 10));
    MemberGroup g = (MemberGroup) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(1);
    // The name, discount type and discount content are joined in that order: type 1 is what the
    // second option tapped above gives, and 10 is the value typed.
    assertEquals("VIP 1 10", g.getGroup_name() + " " + g.getDiscount_type() + " " + g.getDiscount_content());
    // The group's content list is read back from the server, so the check covers the upload as
    // well as the local list.
    String onServer = store.post("Syncservecontent/getSyncServeContentList", "restaurant_id", store.restaurantId,
        "content_type", "member_group").toString();
    assertTrue(onServer, onServer.contains(g.getGroup_id()) && onServer.contains("VIP"));
  }

  @Test
  public void cardTopUpCreditsWhenTheTerminalApproves() throws Exception {
    CustomerDetailActivity d = detail(customers());
    // The $50 button picks the top-up amount, which the server later reports as 5000 cents.
    d.findViewById(R.id.tv50).performClick();
    // No terminal bound to the store: the card top-up is refused, as a card sale is, and the balance stays.
    d.findViewById(R.id.llCard).performClick();
    ConfirmSecondaryDialog none = dialog(d.getSupportFragmentManager(), ConfirmSecondaryDialog.class);
    assertEquals(d.getString(R.string.unable_to_connect_to_the_eftpos_terminal),
        ((TextView) none.requireView().findViewById(R.id.tvTitle)).getText().toString());
    // A balance of "0" proves the refused card attempt credited nothing.
    assertEquals("0", account().get("balance").getAsString());
    // Its Setting opens the card terminal settings: with a Windcave terminal bound there the top-up goes on.
    none.requireView().findViewById(R.id.tvConfirm).performClick();
    // The Setting button starts the terminal settings screen, and the test launches it from the
    // intent the app started.
    SwipeSettingActivity terminal = launch(SwipeSettingActivity.class, startedScreen(SwipeSettingActivity.class)).get();
    CardTerminalTest.bindWindcave(terminal);
    // Finishing the settings screen returns to the customer's page, so the second card tap runs
    // with a terminal now bound.
    terminal.finish();
    d.findViewById(R.id.llCard).performClick();
    assertNotNull("top-up done", CustomerTest.fragment(d, "TopUpResultDialog"));
    assertEquals("5000", account().get("balance").getAsString());
    // The page shows the server's 5000 cents as $50.00.
    assertTrue("balance shown", idleUntil(() -> text(d, R.id.viewCustomerCredit, R.id.tvCreditValue).equals("$50.00"), 10));

    // The top-up history lists it; its row opens the top-up detail with the receipt.
    com.melterio.yugu.goretail.ui.more.Settings.layout(d);
    Fragment history = CustomerTest.fragment(d, "CustomerTopUpHistoryFragment");
    assertNotNull("no top-up history", history);
    RecyclerView rows = history.requireView().findViewById(R.id.rvContent);
    assertTrue("top-up listed", idleUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1, 15));
    // A fresh layout pass creates the row view holder, which would otherwise be null when looked
    // up at position 0.
    com.melterio.yugu.goretail.ui.more.Settings.layout(d);
    rows.findViewHolderForAdapterPosition(0).itemView.performClick();
    Fragment detail = CustomerTest.fragment(d, "TopUpDetailDialog");
    assertNotNull("no top-up detail", detail);
    View content = detail.requireView().findViewById(R.id.flContent);
    // The receipt image in the detail loads asynchronously, so the test waits up to 15 seconds for
    // a drawable.
    assertTrue("no receipt", idleUntil(() -> {
      android.widget.ImageView im = content.findViewById(R.id.imContent);
      return im != null && im.getDrawable() != null;
    }, 15));
  }

  @Test
  public void loyaltyPointsEarnedOnASale() throws Exception {
    CustomerManagerActivity cm = customers();
    cm.findViewById(R.id.tvLoyaltySet).performClick();
    Fragment loyalty = CustomerTest.fragment(cm, "CustomerLoyaltyManagerDialog");
    loyalty.getView().findViewById(R.id.tvValue).performClick();
    // The loyalty number dialog is shown on the activity's own fragment manager, unlike the group
    // value dialog.
    typeNumber(cm.getSupportFragmentManager(), "10");
    loyalty.getView().findViewById(R.id.tvSave).performClick();
    // The saved loyalty value is read from GlobalValueManager, which shows the setting reached
    // app-wide state.
    assertTrue("loyalty saved", idleUntil(() -> "10".equals(GlobalValueManager.getLoyaltyValue()), 10));

    toCart(cm);
    sellForCash(0); // Milk 2.50: 10% is 0.25, 25 points
    // Points are read from the server, which can lag behind the sale, hence the 30-second limit.
    assertTrue("points earned", idleUntil(() -> "25".equals(points()), 30));
    CustomerDetailActivity d = detail(customers());
    // The page shows the 25 points as $0.25.
    assertEquals("$0.25", text(d, R.id.viewCustomerBasic, R.id.tvLoyalty));
  }

  @Test
  public void refundToTheCustomersBalance() throws Exception {
    // Putting the customer on the order makes the sale carry the customer whose balance later
    // takes the refund.
    toCart(customers());
    sellForCash(0); // Milk 2.50
    // Scanning the sale's order number opens the reprint dialog for that order.
    scan(LitePal.findFirst(Tb_OrderList.class).getOrderNo());
    dialog(ReprintDialog.class).getView().findViewById(R.id.tvRefund).performClick();
    tapItem(dialog(IosItemListDialog.class).getView().findViewById(R.id.rvContent), 0);
    RefundOrderDialog refund = dialog(RefundOrderDialog.class);
    RecyclerView orderFoods = refund.getView().findViewById(R.id.rvOrderFood);
    // The refund dialog lists one food line, the single item sold.
    assertTrue(idleUntil(() -> orderFoods.getAdapter().getItemCount() == 1, 10));
    refund.getView().findViewById(R.id.tvAll).performClick();
    View toBalance = refund.getView().findViewById(R.id.tvCustomer);
    // The refund-to-balance option may appear only after the dialog loads, so the test waits until
    // it is shown.
    assertTrue("refund to balance offered", idleUntil(toBalance::isShown, 10));
    toBalance.performClick();
    // The refund of Milk at 2.50 becomes 250 cents. A failing request counts as not yet, so
    // polling simply continues.
    assertTrue("balance credited", idleUntil(() -> {
      try {
        return "250".equals(account().get("balance").getAsString());
      } catch (Exception e) {
        return false;
      }
    }, 20));
    // A one-element array lets the lambda keep the row it found for the check after the wait.
    Tb_OrderList[] r = new Tb_OrderList[1];
    assertTrue("refund saved", idleUntil(() -> (r[0] = LitePal.where("orderStatus = ?", "5").findFirst(Tb_OrderList.class)) != null, 10));
    // The refund row must carry pay type "6", the value the refund-to-balance path is expected to
    // record.
    assertEquals("6", r[0].getRefundPayType());
  }

  /** Home → Customer: the customer list, loaded. */
  private CustomerManagerActivity customers() {
    // Tapping Customer on home starts the customer list, and startedScreen supplies the intent to
    // launch.
    home.findViewById(R.id.llCustomer).performClick();
    return launch(CustomerManagerActivity.class, startedScreen(CustomerManagerActivity.class)).get();
  }

  /** The customer's page from the list. */
  private CustomerDetailActivity detail(CustomerManagerActivity cm) {
    // Waiting for exactly one listed member guards against tapping a row that is not loaded yet.
    assertTrue("customer listed", idleUntil(() -> CustomerTest.members(cm).size() == 1, 10));
    RecyclerView rv = cm.findViewById(R.id.rvContent);
    // The RecyclerView is measured and laid out at 1000×1000 so it creates a view holder for row 0
    // before the tap.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1000, 1000);
    rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    return launch(CustomerDetailActivity.class, startedScreen(CustomerDetailActivity.class)).get();
  }

  /** The customer's page → "add to order": the cart shows the customer. */
  private void toCart(CustomerManagerActivity cm) {
    // The button on the customer's page adds the customer to the current order on home.
    detail(cm).findViewById(R.id.tvUse).performClick();
    // The remove-member icon on home becomes visible once the cart shows the customer.
    assertTrue("customer on the order", idleUntil(() -> home.findViewById(R.id.ivRemoveMember).getVisibility() == View.VISIBLE, 10));
    // the order takes the customer (saved in the background) before the next tap
    assertTrue("customer not saved on the order", idleUntil(() -> LitePal.where("members_id <> ?", "").findFirst(Tb_OrderList.class) != null, 10));
  }

  /**
   * Fills the number dialog shown in the given fragment manager and confirms it, so the value
   * reaches the screen that opened it.
   */
  private static void typeNumber(FragmentManager fm, String value) {
    BaseNumberStringEditDialog n = dialog(fm, BaseNumberStringEditDialog.class);
    ((TextView) n.getView().findViewById(R.id.tvContent)).setText(value);
    n.getView().findViewById(R.id.ivConfirm).performClick();
  }

  /**
   * The server reply carries the balance in cents and the member's points.
   */
  private com.google.gson.JsonObject account() throws Exception {
    return store.post("Gomenumember/memberBalance", "member_id", customerId).getAsJsonObject();
  }

  /**
   * An empty string on any failure lets idleUntil keep polling rather than end the test.
   */
  private String points() {
    try {
      return account().get("member_points").getAsString();
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * The inner id is looked up within the included layout, so the same id used in other includes
   * cannot match by mistake.
   */
  private static String text(android.app.Activity a, int include, int id) {
    return ((TextView) a.findViewById(include).findViewById(id)).getText().toString();
  }
}
