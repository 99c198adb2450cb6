/*
 * Runs card payments on a SaleTest till, with the test server answering for the card terminal.
 * bindWindcave binds a Windcave terminal through the settings screens (reached by swipeSettings),
 * and cartOfTwo puts Milk and Bread in the cart and opens the payment screen. The tests then tap
 * card pay and check what LitePal holds afterwards: one card transaction of 5.50 on approval, none
 * on a decline, a cancel or a refusal, and a status "5" refund order after a card refund.
 * server.setTerminalDeclines must be called before paying, to turn the terminal's answer into a
 * decline.
 */
package com.melterio.yugu.goretail.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentCardDialogV2;
import com.melterio.yugu.goretail.ui.refund.RefundOrderDialog;
import com.melterio.yugu.goretail.ui.swipe.v2.SwipeSettingActivity;
import com.melterio.yugu.goretail.ui.swipe.v2.WindCaveSetFragment;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import java.math.BigDecimal;
import java.util.List;
import org.junit.Test;
import com.melterio.yugu.goretail.ui.swipe.CardTerminalTest;
import org.litepal.LitePal;

/** A Windcave terminal bound in the settings, then paid and refunded by card through the server. */
public class CardPaymentTest extends SaleTest {

  @Test
  public void cardApprovedPaysTheSale() {
    bindWindcave();
    PaymentActivity pay = cartOfTwo();
    pay.findViewById(R.id.llCardPay).performClick();
    // returnToHome completes the sale and leaves the payment screen before the saved transaction
    // is read.
    returnToHome(pay);

    List<Tb_Transaction> paid = LitePal.findAll(Tb_Transaction.class);
    assertEquals(1, paid.size());
    // Pay type 2 is the card payment, for the 5.50 total of Milk and Bread.
    assertEquals(2, paid.get(0).getOrderPayType());
    assertEquals(0, new BigDecimal("5.50").compareTo(new BigDecimal(paid.get(0).getPayPrice())));
    // The transaction number comes from the terminal's answer, so an empty one means the terminal
    // reply was not recorded.
    assertFalse("no terminal transaction id", paid.get(0).getTransactionNo().isEmpty());
    waitCart(() -> cart().isEmpty());
  }

  @Test
  public void cardDeclinedLeavesTheSaleUnpaid() {
    bindWindcave();
    server.setTerminalDeclines(true);
    PaymentActivity pay = cartOfTwo();
    FragmentManager fm = pay.getSupportFragmentManager();
    pay.findViewById(R.id.llCardPay).performClick();
    // The decline appears as a ConfirmSecondaryDialog in the payment screen's own manager.
    ConfirmSecondaryDialog said = dialog(fm, ConfirmSecondaryDialog.class);
    assertEquals("Transaction declined", ((TextView) said.requireView().findViewById(R.id.tvTitle)).getText().toString());
    said.requireView().findViewById(R.id.tvConfirm).performClick();
    // Letting the looper run first means any closing or saving that followed the confirm would
    // already have happened before the checks.
    idle(2);

    // After a decline the screen stays open, nothing is saved and the cart still holds both items.
    assertFalse("payment screen closed", pay.isFinishing());
    assertEquals(0, LitePal.findAll(Tb_Transaction.class).size());
    assertEquals(2, cart().size());
  }

  /** Cancel tapped while the terminal waits: the payment screen hears of it once, when the server has cancelled. */
  @Test
  public void cardCancelledIsReportedOnce() {
    bindWindcave();
    PaymentActivity pay = cartOfTwo();
    pay.findViewById(R.id.llCardPay).performClick();
    PaymentCardDialogV2 card = dialog(pay.getSupportFragmentManager(), PaymentCardDialogV2.class);
    View cancel = card.requireView().findViewById(R.id.tv_cancel);
    assertTrue("no cancel", idleUntil(() -> cancel.getVisibility() == View.VISIBLE, 10));
    // A one-element array lets the callback lambda count failures.
    int[] failures = {0};
    // The callback is a Kotlin function, so the lambda must return Unit.INSTANCE; it is set before
    // Cancel is tapped so that every report is counted.
    card.setOnPaymentFailureCallBack(code -> { failures[0]++; return kotlin.Unit.INSTANCE; });
    cancel.performClick();
    assertTrue("card dialog stays", idleUntil(() -> !card.isAdded(), 10));
    // The extra idle after the dialog closes gives a second report time to arrive, so the count of
    // 1 proves that only one came.
    idle(1);
    assertEquals(1, failures[0]);
    assertEquals(0, LitePal.findAll(Tb_Transaction.class).size());
  }

  /** With no terminal bound the server refuses the card; a card pays no more than is owed: an over-tender is refused before any terminal is asked. */
  @Test
  public void cardRefusedWithNoTerminalOrOverTender() {
    // No terminal is bound here, so the first card tap is refused with the unable-to-connect
    // message.
    PaymentActivity pay = cartOfTwo();
    pay.findViewById(R.id.llCardPay).performClick();
    ConfirmSecondaryDialog none = dialog(pay.getSupportFragmentManager(), ConfirmSecondaryDialog.class);
    assertEquals(pay.getString(R.string.unable_to_connect_to_the_eftpos_terminal), ((TextView) none.requireView().findViewById(R.id.tvTitle)).getText().toString());
    none.requireView().findViewById(R.id.tvCancel).performClick();
    assertTrue("refusal stays", idleUntil(() -> !none.isAdded(), 5));
    idle(1); // the pay buttons ignore a second tap within half a second
    assertTrue(LitePal.findAll(Tb_Transaction.class).isEmpty());
    // 10 is more than the 5.50 owed, so the card pay is refused with tip_zhifujiner2 and no
    // terminal is asked.
    typeAmount(pay, "10");
    pay.findViewById(R.id.llCardPay).performClick();
    ConfirmSecondaryDialog said = dialog(pay.getSupportFragmentManager(), ConfirmSecondaryDialog.class);
    assertEquals(pay.getString(R.string.tip_zhifujiner2), ((TextView) said.requireView().findViewById(R.id.tvTitle)).getText().toString());
    assertTrue(LitePal.findAll(Tb_Transaction.class).isEmpty());
  }

  @Test
  public void refundByCard() {
    // The sale is paid in cash before the terminal is bound, so the card is used only for the
    // refund.
    sellForCash(0, 1);
    bindWindcave();
    // Scanning the order number opens that order's ReprintDialog, whose tvRefund starts the
    // refund.
    scan(LitePal.findFirst(Tb_OrderList.class).getOrderNo());
    dialog(ReprintDialog.class).getView().findViewById(R.id.tvRefund).performClick();
    // The first choice in the list dialog leads on to the RefundOrderDialog.
    tapItem(dialog(IosItemListDialog.class).getView().findViewById(R.id.rvContent), 0);
    RefundOrderDialog refund = dialog(RefundOrderDialog.class);
    idleUntil(() -> ((androidx.recyclerview.widget.RecyclerView) refund.getView().findViewById(R.id.rvOrderFood))
        .getAdapter().getItemCount() == 2, 10);
    // tvAll selects both lines, so the card refund covers the whole 5.50 and is saved with pay
    // type "2".
    refund.getView().findViewById(R.id.tvAll).performClick();
    refund.getView().findViewById(R.id.tvCard).performClick();
    assertTrue("no refund saved", idleUntil(() -> refundOrder() != null, 20));
    assertEquals(0, new BigDecimal("5.50").compareTo(new BigDecimal(refundOrder().getRefundTotal())));
    assertEquals("2", refundOrder().getRefundPayType());
  }

  private static Tb_OrderList refundOrder() {
    // The first refund order (status "5"), or null while none has been saved; this is what the
    // wait above polls.
    return LitePal.where("orderStatus = ?", "5").findFirst(Tb_OrderList.class);
  }

  /** Milk and Bread in the cart, on the payment screen. */
  private PaymentActivity cartOfTwo() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    return openPayment();
  }

  /** More → Setting → card terminal: Windcave registered and bound; the till stays open behind. */
  private void bindWindcave() {
    SwipeSettingActivity a = swipeSettings(store);
    // The Windcave binding steps are shared with CardTerminalTest.
    CardTerminalTest.bindWindcave(a);
    // Only the settings screen is finished, which leaves the till underneath ready for the sale.
    a.finish();
  }

  /** From the till: More → Setting → card terminal settings (the second row). */
  static SwipeSettingActivity swipeSettings(SignedInStore store) {
    store.home.get().findViewById(R.id.llMore).performClick();
    // The activity started by the More button must be MoreMineActivity, which is then launched
    // from that intent.
    Intent i = SignedInStore.next(5);
    assertEquals(MoreMineActivity.class.getName(), i.getComponent().getClassName());
    Settings s = new Settings();
    s.store = store;
    s.more = launch(MoreMineActivity.class, i).get();
    // setting(1, ...) opens the second settings row as a SwipeSettingActivity, after which the
    // More screen is closed.
    SwipeSettingActivity a = s.setting(1, SwipeSettingActivity.class);
    s.more.finish();
    return a;
  }
}
