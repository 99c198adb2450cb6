/*
 * Sells the first two products for cash, scans the order number to open that order's reprint
 * dialog, and refunds it. Refund goes through the first refund reason, all items, and the cash
 * refund button. The refund is then read back as the order row with status "5".
 */
package com.melterio.yugu.goretail.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog;
import com.melterio.yugu.goretail.ui.refund.RefundOrderDialog;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.litepal.LitePal;

/** A paid order found by scanning its receipt's barcode, refunded in full. */
public class RefundTest extends SaleTest {

  @Test
  public void refundByCash() {
    // Products 0 and 1, for a 5.50 bill.
    sellForCash(0, 1);
    String orderNo = LitePal.findFirst(Tb_OrderList.class).getOrderNo();
    // The scanned order number stands for the receipt's barcode.
    scan(orderNo);
    ReprintDialog receipt = dialog(ReprintDialog.class);
    receipt.getView().findViewById(R.id.tvRefund).performClick();
    IosItemListDialog reasons = dialog(IosItemListDialog.class);
    // The first refund reason in the list.
    tapItem(reasons.getView().findViewById(R.id.rvContent), 0);
    RefundOrderDialog refund = dialog(RefundOrderDialog.class);
    RecyclerView orderFoods = refund.getView().findViewById(R.id.rvOrderFood);
    // Waits until both sold items are listed before choosing all of them.
    assertTrue(idleUntil(() -> orderFoods.getAdapter().getItemCount() == 2, 10));
    refund.getView().findViewById(R.id.tvAll).performClick();
    refund.getView().findViewById(R.id.tvCash).performClick();
    assertTrue("no refund saved", idleUntil(() -> refundOrder() != null, 10));
    // A refund of all items returns the full 5.50.
    assertEquals(0, new java.math.BigDecimal("5.50").compareTo(new java.math.BigDecimal(refundOrder().getRefundTotal())));
    // The cash button records refund pay type "1".
    assertEquals("1", refundOrder().getRefundPayType());
  }

  private static Tb_OrderList refundOrder() {
    // Looks up the first order row with status "5"; null until the refund is saved, which the wait
    // above relies on.
    return LitePal.where("orderStatus = ?", "5").findFirst(Tb_OrderList.class);
  }
}
