/*
 * Creates three pending orders on the home screen and turns on the floor plan in the preferences.
 * Each FloorPlanJavascriptInterface method is then called directly with the JSON envelope the web
 * page would send. Each call is checked by its effect: the preset table row and the server's copy
 * after saveInfo, order statuses after openVoid, openClose and moveOrder, the started activity
 * after openPayment, and the result TabsManagerActivity finishes with after openStage and
 * postOrder. page launches a fresh TabsManagerActivity, keeps it in tabs, and returns the bridge
 * registered on its web view.
 */
package com.melterio.yugu.goretail.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.webkit.WebView;
import com.google.gson.JsonObject;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable;
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.tabs.floorplan.FloorPlanJavascriptInterface;
import com.melterio.yugu.goretail.ui.tabs.library.TabsManagerActivity;
import com.melterio.yugu.goretail.ui.tabs.transfer.TransferOrderDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

/** The floor plan page's bridge calls, made as the page makes them, run the app's code: saveInfo, openVoid, openClose, moveOrder, openPayment, openStage, postOrder. */
public class FloorPlanBridgeTest extends AppTest {
  /**
   * Set by page and read by later steps for the transfer dialog, the finishing state and the
   * result intent; each page call replaces it.
   */
  private TabsManagerActivity tabs;

  @Test
  public void bridgeActionsRunTheAppsCode() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    HomeActivity home = s.home.get();
    // Three separate orders so that void, close and move each act on their own order.
    String voided = confirmOrder(home), closed = confirmOrder(home), moved = confirmOrder(home);
    new PreferencesDBServices().getPreferencesData();
    ContentValues v = new ContentValues();
    v.put("floorPlanEnable", 1);
    // Turns on floorPlanEnable in the stored preferences; notifyPreferenceData is called next so
    // that GlobalValueManager's values, which the assertion reads, pick up the change.
    new PreferencesDBServices().updatePreferencesValues(v);
    GlobalValueManager.notifyPreferenceData();
    assertTrue("floor plan on", GlobalValueManager.isFloorPlanEnable());

    FloorPlanJavascriptInterface js = page();
    // saveInfo is built by hand because its table list travels in a tableInfo field beside data.
    // That field is itself a JSON string holding addTable, delTable and editTable; this call adds
    // table F1 with id 501.
    js.saveInfo("{\"actionName\":\"saveInfo\",\"callbackId\":\"1\",\"data\":\"{}\",\"tableInfo\":"
        + "\"{\\\"addTable\\\":[{\\\"id\\\":\\\"501\\\",\\\"areaID\\\":0,\\\"tableNo\\\":\\\"F1\\\",\\\"sectionId\\\":\\\"0\\\"}],"
        + "\\\"delTable\\\":[],\\\"editTable\\\":[]}\"}", "1");
    assertTrue("saveInfo", idleUntil(() -> LitePal.where("number = ?", "F1").count(Tb_PresetTable.class) == 1, 10));
    // The server's cashier settings must list F1 as the first table, so saveInfo also reached the
    // server.
    JsonObject info = s.post("Cashiersetting/syncCashierSetting", "restaurant_id", s.restaurantId).getAsJsonObject();
    assertEquals("F1", info.getAsJsonObject("desktop_info").getAsJsonArray("desktop_list").get(0)
        .getAsJsonObject().get("number").getAsString());

    js.openVoid(call("openVoid", "{\"tableNo\":\"\",\"orderNo\":\"" + voided + "\",\"id\":\"\"}"), "2");
    // Void asks first; the wait requires a dialog that has a confirm button, not just any dialog.
    assertTrue("void asked", idleUntil(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null, 10));
    ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    // Once confirmed, the voided order's status reads "3"; the closed order below reads "2" and
    // the moved one "4".
    assertTrue("openVoid", idleUntil(() -> "3".equals(status(voided)), 10));

    js.openClose(call("openClose", "{\"tableNo\":\"\",\"orderNo\":\"" + closed + "\",\"id\":\"501\"}"), "3");
    assertTrue("openClose", idleUntil(() -> "2".equals(status(closed)), 10));

    // Moves the third order from no table onto F1 (id 501); a transfer dialog must appear before
    // anything moves.
    js.moveOrder(call("moveOrder", "{\"move\":{\"orderNo\":\"" + moved + "\",\"tableNo\":\"\",\"id\":\"\"},"
        + "\"toMove\":{\"orderNo\":\"\",\"tableNo\":\"F1\",\"id\":\"501\"}}"), "7");
    TransferOrderDialog[] shown = new TransferOrderDialog[1];
    // The dialog counts only once it is resumed, so its view exists for the taps below.
    assertTrue("no transfer dialog", idleUntil(() -> (shown[0] = (TransferOrderDialog) tabs.getSupportFragmentManager().getFragments()
        .stream().filter(f -> f instanceof TransferOrderDialog && f.isResumed()).findFirst().orElse(null)) != null, 10));
    TransferOrderDialog transfer = shown[0];
    // Transfer all is tapped only after the source list has items to move.
    assertTrue(idleUntil(() -> ((RecyclerView) transfer.requireView().findViewById(R.id.rvFromTransferFood)).getAdapter().getItemCount() > 0, 10));
    transfer.requireView().findViewById(R.id.llTransferAll).performClick();
    transfer.requireView().findViewById(R.id.tvConfirm).performClick();
    // The moved order's status becomes "4", and exactly one pending order has customTableNo F1.
    assertTrue("moveOrder", idleUntil(() -> "4".equals(status(moved))
        && LitePal.where("customTableNo = ? and orderStatus = ?", "F1", "1").count(Tb_OrderList.class) == 1, 10));

    js.openPayment(call("openPayment", "{\"orderNo\":\"" + closed + "\"}"), "4");
    // openPayment must start PaymentActivity, checked by class name.
    assertEquals("com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity", nextStarted(5).getComponent().getClassName());

    js.openStage(call("openStage", "{\"tableNo\":\"F1\",\"id\":\"501\",\"num\":\"2\"}"), "5");
    // openStage finishes the tabs screen with resultData false and the table number F1 in
    // resultData1.
    assertTrue(idleUntil(tabs::isFinishing, 5));
    assertFalse(shadowOf(tabs).getResultIntent().getBooleanExtra("resultData", true));
    assertEquals("F1", shadowOf(tabs).getResultIntent().getStringExtra("resultData1"));

    // The previous tabs screen has finished, so page launches a new one; postOrder must return the
    // closed order's number in resultData1.
    page().postOrder(call("postOrder", "{\"order_no\":\"" + closed + "\"}"), "6");
    assertTrue(idleUntil(tabs::isFinishing, 5));
    assertEquals(closed, shadowOf(tabs).getResultIntent().getStringExtra("resultData1"));
  }

  private FloorPlanJavascriptInterface page() {
    tabs = launch(TabsManagerActivity.class, new Intent()).get();
    WebView web = webView(tabs.getWindow().getDecorView());
    // The bridge object is read from the web view's shadow by the name it was added under.
    return (FloorPlanJavascriptInterface) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
  }

  /** The floor plan's web canvas: the fragment adds it in code, without an id. */
  private static WebView webView(android.view.View v) {
    // Depth-first search that returns the first WebView in the tree, or null if there is none.
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        WebView w = webView(g.getChildAt(i));
        if (w != null) return w;
      }
    }
    return null;
  }

  /** The bridge's envelope as the page sends it: the action's fields as a JSON string in data. */
  private static String call(String action, String data) {
    JsonObject o = new JsonObject();
    o.addProperty("actionName", action);
    // The action name doubles as the callback id; no callback is checked.
    o.addProperty("callbackId", action);
    // data is added as a plain string, so Gson escapes its quotes when the envelope is serialised.
    o.addProperty("data", data);
    return o.toString();
  }

  private static String status(String orderNo) {
    // findFirst gives null for an unknown order number, and the call on it then throws.
    return LitePal.where("orderNo = ?", orderNo).findFirst(Tb_OrderList.class).getOrderStatus();
  }

  /** Taps the first product and confirms the cart: the new pending order's number. */
  private static String confirmOrder(HomeActivity home) {
    // Snapshot of the pending order numbers so the new order can be told apart afterwards.
    java.util.List<String> before = pending();
    RecyclerView foods = home.findViewById(R.id.flFoodListContent).findViewById(R.id.rvFood);
    assertTrue(idleUntil(() -> foods.findViewHolderForAdapterPosition(0) != null, 10));
    foods.findViewHolderForAdapterPosition(0).itemView.performClick();
    RecyclerView cart = home.findViewById(R.id.flCartContent).findViewById(R.id.rvFood);
    assertTrue(idleUntil(() -> cart.getAdapter().getItemCount() > 0, 10));
    home.findViewById(R.id.llConfirm).performClick();
    // Done when exactly one more pending order exists and the cart has been cleared.
    assertTrue(idleUntil(() -> pending().size() == before.size() + 1 && cart.getAdapter().getItemCount() == 0, 15));
    // The number missing from the snapshot is the new order's.
    return pending().stream().filter(n -> !before.contains(n)).findFirst().get();
  }

  private static java.util.List<String> pending() {
    return LitePal.where("orderStatus = ?", "1").find(Tb_OrderList.class).stream().map(Tb_OrderList::getOrderNo)
        .collect(java.util.stream.Collectors.toList());
  }
}
