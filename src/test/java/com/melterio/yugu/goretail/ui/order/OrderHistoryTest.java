/*
 * Drives the order management screen of a till set up by SaleTest. Sales are made through the till
 * helpers and read back from LitePal by orderStatus, which the checks here use as "0" held, "1"
 * confirmed and unpaid, "2" paid, "3" voided and "5" a refund. The history's pager tabs are then
 * checked through page, which waits until a tab shows both its list and detail panes. listed reads
 * order numbers from a tab's right pane, and items reads food names from a detail pane. One test
 * reprints to a NetPrinter on its own loopback address and counts the bytes it receives.
 */
package com.melterio.yugu.goretail.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.dialog.PaymentRefundDialog;
import com.melterio.yugu.goretail.ui.dialog.PaymentRefundReasonDialog;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.order.detail.OrderDetailDialog;
import com.melterio.yugu.goretail.ui.order.detail.PendingOrderDetailFragment;
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerActivity;
import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog;
import java.util.List;
import org.junit.Test;
import org.litepal.LitePal;

/** The order history lists held, completed and voided orders with their items and payments; a receipt is reprinted; an order is voided. */
public class OrderHistoryTest extends SaleTest {

  @Test
  public void heldAndCompletedOrdersAreListedAndReprinted() throws Exception {
    // try-with-resources closes the printer's socket when the test ends, which frees its address
    // for other tests.
    try (NetPrinter printer = new NetPrinter("127.0.0.31")) {
      // Product 1 is sold for cash; the completed tab later shows it as Bread.
      sellForCash(1);
      assertTrue("not paid", idleUntil(() -> LitePal.where("orderStatus = ?", "2").count(Tb_OrderList.class) == 1, 10));
      // Product 0 (Milk, as the held tab shows) goes into a new cart that is then held instead of
      // paid.
      tapProduct(0);
      waitCart(() -> cart().size() == 1);
      // Function "2" followed by confirming the dialog holds the cart: the cart empties and an
      // order with status "0" appears.
      tapFunction("2");
      dialog(ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
      waitCart(() -> cart().isEmpty());
      assertTrue("not held", idleUntil(() -> LitePal.where("orderStatus = ?", "0").count(Tb_OrderList.class) == 1, 10));
      String held = LitePal.where("orderStatus = ?", "0").findFirst(Tb_OrderList.class).getOrderNo();
      String sold = LitePal.where("orderStatus = ?", "2").findFirst(Tb_OrderList.class).getOrderNo();

      // openHistory goes through the till's Orders button, so the screen starts with the same
      // intent the app gives it.
      OrderManagerActivity history = openHistory();
      Fragment hold = page(history, 0);
      assertTrue("held order not listed", idleUntil(() -> listed(hold).contains(held), 10));
      assertTrue("held order's items", idleUntil(() -> items(hold).contains("Milk"), 10));

      ((ViewPager2) history.findViewById(R.id.vpContent)).setCurrentItem(1, false);
      // The page switch above skips smooth scrolling, so the completed page is created without
      // waiting for an animation.
      Fragment done = page(history, 1);
      assertTrue("completed order not listed", idleUntil(() -> listed(done).contains(sold), 10));
      assertTrue("completed order's items", idleUntil(() -> items(done).contains("Bread"), 10));
      // The detail pane's payment list, which for this sale holds a single cash payment.
      RecyclerView paid = done.requireView().findViewById(R.id.flLeft).findViewById(R.id.rvTransaction);
      assertTrue("its cash payment", idleUntil(() -> paid.getAdapter().getItemCount() == 1, 10));

      // the sale's own receipt is printed first
      assertTrue("the sale's receipt not printed", idleUntil(() -> printer.received.get() > 0 && printer.open.get() == 0, 10));
      // The count is taken only after the sale's own receipt has fully arrived (no connection
      // still open), so the reprint's bytes are measured on their own.
      long before = printer.received.get();
      // btThree in the completed order's detail pane opens the ReprintDialog. That dialog lives in
      // the child manager of the detail fragment, which itself sits in flLeft of the page's child
      // manager.
      done.requireView().findViewById(R.id.flLeft).findViewById(R.id.btThree).performClick();
      Fragment detail = done.getChildFragmentManager().findFragmentById(R.id.flLeft);
      ReprintDialog reprint = dialog(detail.getChildFragmentManager(), ReprintDialog.class);
      // The dialog's order field is read reflectively until it is loaded, so Print is not tapped
      // before the dialog has an order to print.
      assertTrue("order not read", idleUntil(() -> org.robolectric.util.ReflectionHelpers.getField(reprint, "order") != null, 5));
      reprint.requireView().findViewById(R.id.coiReceipt).performClick();
      reprint.requireView().findViewById(R.id.tvPrint).performClick();
      // More than 100 new bytes is taken to mean that a receipt, and not a stray write, reached
      // the printer.
      assertTrue("receipt not reprinted", idleUntil(() -> printer.received.get() > before + 100, 20));
    }
  }

  @Test
  public void pendingOrderIsVoidedAndListedAsVoided() throws Exception {
    // A confirmed but unpaid order (status "1") made on the till.
    Tb_OrderList pending = pendingOrder();

    // the order's detail as the app shows it for one order (e.g. from a customer's history)
    new OrderDetailDialog(pending).showNow(home.getSupportFragmentManager(), null);
    // dialog returns the shown instance, so that its child manager holding the pending detail
    // fragment can be reached.
    OrderDetailDialog shown = dialog(OrderDetailDialog.class);
    PendingOrderDetailFragment detail = dialog(shown.getChildFragmentManager(), PendingOrderDetailFragment.class);
    assertTrue("pending order's items", idleUntil(() -> items(detail.requireView()).contains("Milk"), 10));
    // btOne voids the order once the confirm dialog in the detail's parent manager is accepted;
    // the order's status then becomes "3".
    detail.requireView().findViewById(R.id.btOne).performClick();
    dialog(detail.getParentFragmentManager(), ConfirmSecondaryDialog.class).requireView().findViewById(R.id.tvConfirm).performClick();
    assertTrue("not voided", idleUntil(() -> "3".equals(
        LitePal.where("orderNo = ?", pending.getOrderNo()).findFirst(Tb_OrderList.class).getOrderStatus()), 10));

    OrderManagerActivity history = openHistory();
    ((ViewPager2) history.findViewById(R.id.vpContent)).setCurrentItem(2, false);
    // Tab 2 is the voided list.
    Fragment voided = page(history, 2);
    assertTrue("not listed as voided", idleUntil(() -> listed(voided).contains(pending.getOrderNo()), 10));
  }

  /** A pending order's detail (shown as pendingOrderIsVoidedAndListedAsVoided shows it) still shows that order after the screen turns. */
  @Test
  public void orderDetailStaysOpenWhenTheScreenTurns() throws Exception {
    // The dialog is shown with showNow, so it is in the manager before the activity is turned.
    new OrderDetailDialog(pendingOrder()).showNow(home.getSupportFragmentManager(), null);
    dialog(OrderDetailDialog.class);
    // turn returns the recreated activity, whose manager restores the detail dialog.
    androidx.fragment.app.FragmentActivity turned = turn(home); // rotated
    OrderDetailDialog shown = dialog(turned.getSupportFragmentManager(), OrderDetailDialog.class);
    PendingOrderDetailFragment detail = dialog(shown.getChildFragmentManager(), PendingOrderDetailFragment.class);
    assertTrue("pending order's items", idleUntil(() -> items(detail.requireView()).contains("Milk"), 10));
    // Exactly one child fragment: the restored dialog must not add a second copy of the pending
    // detail on top of the restored one.
    assertEquals(1, shown.getChildFragmentManager().getFragments().size());
  }

  @Test
  public void completedOrderIsRefundedByItem() throws Exception {
    // Products 0 and 1 (Milk and Bread) are sold for cash in one order of 5.50.
    sellForCash(0, 1);
    assertTrue("not paid", idleUntil(() -> LitePal.where("orderStatus = ?", "2").count(Tb_OrderList.class) == 1, 10));
    String sold = LitePal.where("orderStatus = ?", "2").findFirst(Tb_OrderList.class).getOrderNo();

    OrderManagerActivity history = openHistory();
    ((ViewPager2) history.findViewById(R.id.vpContent)).setCurrentItem(1, false);
    Fragment done = page(history, 1);
    assertTrue("completed order's items", idleUntil(() -> items(done).contains("Milk"), 10));
    // btOne in the completed detail opens the refund dialog in the page's child manager.
    done.requireView().findViewById(R.id.flLeft).findViewById(R.id.btOne).performClick();
    PaymentRefundDialog refund = dialog(done.getChildFragmentManager(), PaymentRefundDialog.class);
    RecyclerView foods = refund.requireView().findViewById(R.id.rvFoods);
    assertTrue("refundable items", idleUntil(() -> foods.getAdapter().getItemCount() == 3, 10)); // select all, Milk, Bread
    List<?> rows = ((BaseQuickAdapter<?, ?>) foods.getAdapter()).getData();
    // The Milk row is found by name, not assumed; with no such row, rows.get would run past the
    // end and throw.
    int milkRow = 0;
    while (!"Milk".equals(((Bt_OrderFoods) rows.get(milkRow)).getFood_name())) milkRow++;
    // Selecting a row by tapping its clContent is what makes Next visible.
    tapInList(foods, milkRow, R.id.clContent);
    View next = refund.requireView().findViewById(R.id.tvNext);
    assertTrue("no Next", idleUntil(() -> next.getVisibility() == View.VISIBLE, 5));
    next.performClick();
    PaymentRefundReasonDialog reason = dialog(done.getChildFragmentManager(), PaymentRefundReasonDialog.class);
    // The first reason is chosen, then tvCash refunds in cash.
    tapInList(reason.requireView().findViewById(R.id.rvReason), 0, R.id.clContent);
    reason.requireView().findViewById(R.id.tvCash).performClick();

    // The refund is saved as an order of its own with status "5".
    assertTrue("no refund saved", idleUntil(() -> LitePal.where("orderStatus = ?", "5").count(Tb_OrderList.class) == 1, 10));
    Tb_OrderList saved = LitePal.where("orderStatus = ?", "5").findFirst(Tb_OrderList.class);
    // Only Milk's line is refunded, so 2.50 of the 5.50 sale; compareTo ignores scale, so "2.5"
    // would pass as well.
    assertEquals(0, new java.math.BigDecimal("2.50").compareTo(new java.math.BigDecimal(saved.getRefundTotal())));
    // Pay type "1" here is the cash refund, while a card refund is saved as "2".
    assertEquals("1", saved.getRefundPayType());
    Bt_OrderFoods milk = LitePal.where("orderNo = ? and food_name = ?", sold, "Milk").findFirst(Bt_OrderFoods.class);
    assertEquals("Milk marked refunded", "1", milk.getIs_refund());
    // orderUpdate "1" marks the refund order as uploaded to the server.
    assertTrue("refund not taken by the server", idleUntil(() -> "1".equals(
        LitePal.where("orderNo = ?", saved.getOrderNo()).findFirst(Tb_OrderList.class).getOrderUpdate()), 20));
  }

  /** The Transactions tab's pay type Discount lists the sale's discount, not its cash payment. */
  @Test
  public void transactionsFilteredToDiscount() throws Exception {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    // The dollar off the bill adds a discount transaction next to the cash payment, hence the two
    // rows expected below.
    oneDollarOffTheBill();
    sellForCash();

    OrderManagerActivity history = openHistory();
    ((ViewPager2) history.findViewById(R.id.vpContent)).setCurrentItem(3, false);
    // Tab 3 holds the Transactions list.
    Fragment all = page(history, 3);
    RecyclerView rv = all.requireView().findViewById(R.id.flRight).findViewById(R.id.rvContent);
    assertTrue("both not listed", idleUntil(() -> rv.getAdapter().getItemCount() == 2, 10));
    all.requireView().findViewById(R.id.flRight).findViewById(R.id.tvOrderType).performClick();
    // The pay type choices open in a popup window whose first child is the ListView.
    ListView types = (ListView) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
    types.performItemClick(null, 5, 5); // Discount
    // After filtering, the list must hold exactly one transaction, and its pay type must be 3.
    assertTrue("not only the discount", idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
        .map(t -> ((Tb_Transaction) t).getOrderPayType()).collect(java.util.stream.Collectors.toList()).equals(List.of(3)), 10));
  }

  /** The home screen's Orders button: the order history screen it opens. */
  /** One product sold and confirmed: the pending order it makes. */
  private Tb_OrderList pendingOrder() {
    // One product, then llConfirm without paying: this gives the single order with status "1" that
    // is returned.
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    home.findViewById(R.id.llConfirm).performClick();
    assertTrue("not confirmed", idleUntil(() -> LitePal.where("orderStatus = ?", "1").count(Tb_OrderList.class) == 1, 15));
    return LitePal.where("orderStatus = ?", "1").findFirst(Tb_OrderList.class);
  }

  private OrderManagerActivity openHistory() {
    // The Orders button starts the history for a result; startedForResult takes that intent so the
    // launched activity sees what the app sent.
    home.findViewById(R.id.llOrder).performClick();
    return launch(OrderManagerActivity.class, startedForResult(OrderManagerActivity.class)).get();
  }

  /** A tab of the history (0 hold, 1 completed, 2 voided) once its list and detail panes are up. */
  private static Fragment page(OrderManagerActivity history, int index) {
    // A one-element array lets the lambda hand back the fragment it found.
    Fragment[] f = new Fragment[1];
    boolean up = idleUntil(() -> {
      com.melterio.yugu.goretail.ui.more.Settings.layout(history); // the pager shows its pages once laid out
      // ViewPager2's FragmentStateAdapter tags each page fragment as "f" plus its item id, which
      // by default is its position.
      f[0] = history.getSupportFragmentManager().findFragmentByTag("f" + index);
      // A tab is ready when its view exists and it holds two child fragments, the list pane and
      // the detail pane.
      return f[0] != null && f[0].getView() != null && f[0].getChildFragmentManager().getFragments().size() == 2;
    }, 10);
    // On failure the message lists the fragments that were present, to show which tab was missing.
    assertTrue("no page " + index + " " + history.getSupportFragmentManager().getFragments(), up);
    return f[0];
  }

  /** The order numbers the tab's list shows. */
  private static List<String> listed(Fragment page) {
    // The tab's order list lives in its right pane, flRight.
    RecyclerView rv = page.requireView().findViewById(R.id.flRight).findViewById(R.id.rvContent);
    return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
        .map(o -> ((Tb_OrderList) o).getOrderNo()).collect(java.util.stream.Collectors.toList());
  }

  private static List<String> items(Fragment page) {
    // The tab's detail pane is flLeft.
    return items(page.requireView().findViewById(R.id.flLeft));
  }

  /** The item names the detail pane shows. */
  private static List<String> items(View detail) {
    // Reads the food names from rvFood of any view that contains it, whether a tab's pane or a
    // dialog's detail.
    RecyclerView rv = detail.findViewById(R.id.rvFood);
    return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
        .map(f -> ((Bt_OrderFoods) f).getFood_name()).collect(java.util.stream.Collectors.toList());
  }
}
