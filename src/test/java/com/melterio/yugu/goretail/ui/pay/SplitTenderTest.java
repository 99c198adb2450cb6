/*
 * Pays a 5.50 bill in two split halves, first in cash and then with the first Other tender entry,
 * confirmed. It then checks the two transactions. A second test raises the split count one step at
 * a time up to seven and sums the share amounts shown in the split list.
 */
package com.melterio.yugu.goretail.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentFragment;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;
import org.litepal.LitePal;

/** A bill split in two, one half in cash, the other recorded as a card payment (another tender). */
public class SplitTenderTest extends SaleTest {

  @Test
  public void splitCashAndRecordedCard() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    PaymentActivity pay = openPayment();
    FragmentManager fm = pay.getSupportFragmentManager();
    // Turns on split payment before an amount is typed.
    pay.findViewById(R.id.clSplit).performClick();
    // Half of the 5.50 bill.
    typeAmount(pay, "2.75");
    pay.findViewById(R.id.llCashPay).performClick();
    // The cash half is saved before the second tender starts.
    assertTrue("first half not paid", idleUntil(() -> LitePal.findAll(Tb_Transaction.class).size() == 1, 10));

    idle(1); // the pay buttons ignore a second tap within half a second
    pay.findViewById(R.id.imOtherPay).performClick();
    IosItemListDialog tenders = dialog(fm, IosItemListDialog.class);
    tapItem(tenders.getView().findViewById(R.id.rvContent), 0); // "Record as card"
    // The recorded card tender asks for confirmation before it is saved.
    dialog(fm, ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
    returnToHome(pay);

    List<Tb_Transaction> paid = LitePal.findAll(Tb_Transaction.class);
    assertEquals(2, paid.size());
    // The first row is the cash half, type 1, and the second the card half, type 2.
    assertEquals(1, paid.get(0).getOrderPayType());
    assertEquals(2, paid.get(1).getOrderPayType());
    // 2.75 + 2.75 = 5.50, so the two halves settle the bill.
    for (Tb_Transaction t : paid) assertEquals(0, new BigDecimal("2.75").compareTo(new BigDecimal(t.getPayPrice())));
    waitCart(() -> cart().isEmpty());
  }

  /** $5.50 split seven ways: the shares add up to the bill. */
  @Test
  public void splitSevenWaysAddsUpToTheBill() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    PaymentActivity pay = openPayment();
    // Here the split button is looked up in the `PaymentFragment`'s view rather than through the
    // activity.
    dialog(pay.getSupportFragmentManager(), PaymentFragment.class).getView().findViewById(R.id.clSplit).performClick();
    BaseQuickAdapter<?, ?> shares = (BaseQuickAdapter<?, ?>) ((RecyclerView) pay.findViewById(R.id.rvSplit)).getAdapter();
    for (int n = 2; n <= 7; n++) {
      // A final copy of `n` for the lambda.
      int parts = n;
      assertTrue("not " + n + " shares", idleUntil(() -> shares.getData().size() == parts, 10));
      // No tap after the seventh share, so the list is left at exactly seven.
      if (n < 7) pay.findViewById(R.id.imInc).performClick();
    }
    BigDecimal sum = BigDecimal.ZERO;
    // Each share's amount is read from its item's name.
    for (Object share : shares.getData()) sum = sum.add(new BigDecimal(((ItemEnum) share).getName()));
    // 5.50 / 7 ≈ 0.7857, and equal shares rounded to cents would give 0.78 × 7 = 5.46 or 0.79 × 7
    // = 5.53. The shares must differ to add up to exactly 5.50.
    assertEquals(0, new BigDecimal("5.50").compareTo(sum));
  }
}
