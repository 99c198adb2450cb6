/*
 * Covers cart jobs that involve devices or other screens: a USB scale's reading, holding and
 * recalling an order, voiding a line already sent to the kitchen, reprinting the last receipt, and
 * the receipt and drawer on a cash payment. The printer tests each open a NetPrinter on their own
 * loopback address and count the pages and drawer kicks it receives. The hold tests share
 * sellAndHold and recall, which end with the held order back in the home screen's cart.
 */
package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hoho.android.usbserial.driver.StandInSerialPort;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices;
import com.melterio.yugu.goretail.print.bean.PrintSourceData;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.order.detail.HoldOrderDetailFragment;
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PayResultActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsChildNode;
import com.melterio.yugu.goretail.ui.scale.ScaleSetupTest;
import com.melterio.yugu.goretail.ui.tabs.library.TabsManagerActivity;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.litepal.LitePal;

/** Weight from the scale; hold and recall, void after sending (kitchen void docket), last receipt, receipt and drawer on pay. */
public class CartJobsTest extends SaleTest {

  @Override
  protected String foods() {
    // Three foods: milk at 2.50 and bread at 3.00, so the pair totals 5.50, and cheese at 20.00
    // with extra count_model and unit_type fields. A tap on the cheese makes the app ask the
    // scale.
    return "[" + food("Milk", "2.50", "9300000000011", "") + "," + food("Bread", "3.00", "9300000000028", "") + ","
        + food("Cheese", "20.00", "9300000000042", ",\"count_model\":\"1\",\"unit_type\":\"2\"") + "]";
  }

  @Test
  public void scaleWeightReachesTheCart() {
    // a CAS scale on USB, chosen and enabled as the scale settings save it (the wizard: ScaleSetupTest)
    ScaleSetupTest.attachScale();
    MyMMKVUtils.setScaleBrand("1");
    // Each write is followed by its notify call, so the app reloads the changed values before the
    // product is tapped.
    GlobalValueManager.notifyData();
    ContentValues v = new ContentValues();
    v.put("scaleVID", 0x0403);
    v.put("scalePID", 0x6001);
    v.put("scaleEnable", 1);
    new PreferencesDBServices().updatePreferencesValues(v);
    GlobalValueManager.notifyPreferenceData();

    // Counting the frames sent so far lets the wait below see only the request the tap causes.
    int asked = StandInSerialPort.sent().size();
    tapProduct(2);
    assertTrue("the scale was not asked", idleUntil(() -> StandInSerialPort.sent().size() > asked, 10));
    // The fed reply reads 0.350 kg, so the cheese line gets unit 0.35 and a side price of 0.35 ×
    // 20.00 = 7.00.
    StandInSerialPort.feed("00.350KG00\r".getBytes(StandardCharsets.US_ASCII));
    waitCart(() -> line("Cheese") != null);
    assertEquals(0.35, line("Cheese").getUnit(), 1e-9);
    assertEquals(0, new java.math.BigDecimal("7.00").compareTo(new java.math.BigDecimal(line("Cheese").getSide_price())));
  }

  @Test
  public void heldOrderRecalledIntoTheCart() {
    sellAndHold();
    recall();
    waitCart(() -> cart().size() == 2);
    // Milk 2.50 plus bread 3.00.
    waitTotal("$5.50");
  }

  @Test
  public void heldOrderConfirmedKeepsItsLinesOnce() {
    sellAndHold();
    // The held order is the one with orderStatus "0", and its number is followed through recall
    // and confirm.
    String no = LitePal.where("orderStatus = ?", "0").findFirst(Tb_OrderList.class).getOrderNo();
    recall();
    waitCart(() -> cart().size() == 2);
    home.findViewById(R.id.llConfirm).performClick();
    waitCart(() -> cart().isEmpty());
    // Confirming moves that same order to status "1" instead of creating a new order.
    assertTrue(idleUntil(() -> "1".equals(LitePal.where("orderNo = ?", no).findFirst(Tb_OrderList.class).getOrderStatus()), 10));
    // Exactly two food rows under the number show that recall and confirm did not copy the lines
    // again.
    assertEquals(2, LitePal.where("orderNo = ?", no).count(Bt_OrderFoods.class));
    assertEquals("5.50", LitePal.where("orderNo = ?", no).findFirst(Tb_OrderList.class).getTotalPrice());
  }

  @Test
  public void voidAfterSendingPrintsAKitchenVoid() throws Exception {
    try (NetPrinter kitchen = new NetPrinter("127.0.1.10", true)) {
      tapProduct(0);
      waitCart(() -> cart().size() == 1);
      tapProduct(1);
      waitCart(() -> cart().size() == 2);
      home.findViewById(R.id.llConfirm).performClick(); // sent: the kitchen gets its ticket
      waitCart(() -> cart().isEmpty());
      // One page is the kitchen ticket for the sent order.
      assertTrue("no kitchen ticket", idleUntil(() -> kitchen.pages() == 1, 20));
      String no = LitePal.where("orderStatus = ?", "1").findFirst(Tb_OrderList.class).getOrderNo();

      // Tabs → the sent order → back in the cart
      home.findViewById(R.id.llTabs).performClick();
      Intent toTabs = startedForResult(TabsManagerActivity.class);
      TabsManagerActivity tabs = launch(TabsManagerActivity.class, toTabs).get();
      View[] row = new View[1];
      // The whole window is searched for the tab row on each poll, because the list may bind its
      // rows later.
      assertTrue("order not in tabs", idleUntil(() -> (row[0] = orderRow(tabs.getWindow().getDecorView(), no)) != null, 10));
      row[0].performClick();
      assertTrue(idleUntil(tabs::isFinishing, 5));
      // Home receives the tabs screen's result code and intent by hand, and this loads the sent
      // order back into the cart.
      shadowOf(home).receiveResult(toTabs, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
      waitCart(() -> cart().size() == 2);

      // Voiding bread marks the line void instead of removing it, which drops the total to milk's
      // $2.50.
      tapInCart(cart().indexOf(line("Bread")), R.id.tvVoid);
      waitCart(() -> "1".equals(line("Bread").getIs_void()));
      waitTotal("$2.50");
      home.findViewById(R.id.llPayment).performClick();
      dialog(ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick(); // print the void
      // The void is recorded as a print source row of type Kitchen_refund, and the kitchen
      // printer's second page is its docket.
      assertTrue("no void docket", idleUntil(() -> LitePal.where("printType = ?", "Kitchen_refund").count(PrintSourceData.class) == 1, 10));
      assertTrue("the kitchen printer got no void", idleUntil(() -> kitchen.pages() == 2, 20));
    }
  }

  /** The row of a list on screen that shows this order (a tab). */
  private static View orderRow(View v, String orderNo) {
    // Searches the view tree depth first. A RecyclerView backed by a BaseQuickAdapter is scanned
    // for a TabsChildNode with this order number whose row is bound. Only bound rows are returned,
    // so a match that is not yet laid out gives null and the caller polls again.
    if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
      RecyclerView rv = (RecyclerView) v;
      List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
      for (int i = 0; i < data.size(); i++) {
        if (data.get(i) instanceof TabsChildNode && orderNo.equals(((TabsChildNode) data.get(i)).getOrderNo())
            && rv.findViewHolderForAdapterPosition(i) != null) return rv.findViewHolderForAdapterPosition(i).itemView;
      }
    }
    // Otherwise each child is searched in turn and the first hit is returned; null comes back when
    // nothing matches.
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View r = orderRow(((ViewGroup) v).getChildAt(i), orderNo);
        if (r != null) return r;
      }
    }
    return null;
  }

  @Test
  public void lastReceiptReprinted() throws Exception {
    try (NetPrinter front = new NetPrinter("127.0.1.11", false)) {
      sellForCash(0);
      // Paying cash kicks the drawer once but prints no page. The page comes only from function 4,
      // the last-receipt reprint.
      assertTrue("drawer not opened", idleUntil(() -> front.kicks() == 1, 20));
      assertEquals(0, front.pages());
      tapFunction("4");
      assertTrue("no reprint", idleUntil(() -> front.pages() == 1, 20));
    }
  }

  @Test
  public void receiptPrintedAndDrawerOpenedOnPay() throws Exception {
    try (NetPrinter front = new NetPrinter("127.0.1.12", false)) {
      tapProduct(0);
      waitCart(() -> cart().size() == 1);
      PaymentActivity pay = openPayment();
      // 5 is tendered against the $2.50 milk.
      typeAmount(pay, "5");
      pay.findViewById(R.id.llCashPay).performClick();
      // The result screen is launched from the intent the payment screen started.
      PayResultActivity result = launch(PayResultActivity.class, startedScreen(PayResultActivity.class)).get();
      assertTrue("drawer not opened", idleUntil(() -> front.kicks() == 1, 20));
      // The receipt waits for the print button, while the drawer kick came without it.
      result.findViewById(R.id.llPrint).performClick();
      assertTrue("no receipt", idleUntil(() -> front.pages() == 1, 20));
    }
  }

  /** Milk and bread in the cart, put on hold (no print of it). */
  private void sellAndHold() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    tapFunction("2");
    dialog(ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
    waitCart(() -> cart().isEmpty());
    // Exactly one order with orderStatus "0", the held one, must be stored.
    assertTrue(idleUntil(() -> LitePal.where("orderStatus = ?", "0").count(Tb_OrderList.class) == 1, 10));
  }

  /** Orders → the held list (its newest order shown) → Edit: the order goes back to the cart. */
  private void recall() {
    home.findViewById(R.id.llOrder).performClick();
    OrderManagerActivity orders = launch(OrderManagerActivity.class, startedForResult(OrderManagerActivity.class)).get();
    HoldOrderDetailFragment[] held = new HoldOrderDetailFragment[1];
    assertTrue("no held order shown", idleUntil(() -> {
      held[0] = find(orders.getSupportFragmentManager());
      // The Edit button btTwo must be shown, not only present, before it is tapped.
      return held[0] != null && held[0].getView().findViewById(R.id.btTwo).isShown();
    }, 10));
    held[0].getView().findViewById(R.id.btTwo).performClick();
    Intent back = startedScreen(HomeActivity.class);
    // The HomeActivity intent that Edit starts is delivered to the running home as a new intent,
    // which puts the order back in its cart.
    store.home.newIntent(back);
  }

  private static HoldOrderDetailFragment find(FragmentManager fm) {
    for (Fragment f : fm.getFragments()) {
      if (f instanceof HoldOrderDetailFragment && f.getView() != null) return (HoldOrderDetailFragment) f;
      // Child fragment managers are searched only for added fragments, and the first match in
      // depth-first order is returned.
      HoldOrderDetailFragment c = f.isAdded() ? find(f.getChildFragmentManager()) : null;
      if (c != null) return c;
    }
    return null;
  }
}
