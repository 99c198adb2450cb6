/*
 * Tests of promotions: one is synced from the server to the till, switched off from the More menu,
 * and then no longer changes a sale's total. signIn overrides the SaleTest sign-in and seeds
 * promotion 601, "Bread deal", on store.foodIds[1] before the home screen opens, so every test
 * starts with it on the server. Each test first waits for the promotion to reach LitePal. The
 * tests then either toggle it in PromotionStateDialog or make a server path fail through refuse.
 * refuse swaps an endpoint in the server's endpoint map by reflection, so later calls to that path
 * throw an API error.
 */
package com.melterio.yugu.goretail.ui.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Proxy;
import java.util.Map;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.promotion.Promotion;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.dialog.FunctionMoreDialog;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.promotion.list.PromotionStateDialog;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Promotions the back office keeps: listed on the till, switched off there (and on the server), then no longer applied. */
public class PromotionJobsTest extends SaleTest {

  @Override
  public void signIn() throws Exception {
    // Exceptions thrown on other threads are only printed from this point on.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    store = SignedInStore.seed(server, foods());
    // The promotion is sent with promo_status 1 and names foodIds[1] as its single food. The tests
    // later expect the status to drop to 0.
    server.addPromotion(store.restaurantId, "{\"promo_id\":\"601\",\"promo_name\":\"Bread deal\",\"promo_type\":\"ptc\","
        + "\"promo_amount\":\"10\",\"max_promo_val\":\"0\",\"promo_status\":1,\"promo_set_content\":{\"promo_choose_food\":\""
        + store.foodIds[1] + "\",\"promo_apply_type\":\"food\",\"week_open_status\":\"0\",\"date_open_status\":\"0\"}}");
    server.setPaid(store.restaurantId, true);
    Intent next = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    // Sign-in runs as a chain: pickStore returns the cashier login intent, enterPin on that screen
    // returns the intent for the home screen, and the controller is kept in store.home so it can
    // be recreated.
    store.home = launch(HomeActivity.class, SignedInStore.enterPin(launch(CashierLoginActivity.class, next).get(), SignedInStore.PIN));
    home = store.home.get();
  }

  @Test
  public void serverPromotionListedThenSwitchedOffOnTheTill() throws Exception {
    assertTrue("not synced", idleUntil(() -> LitePal.where("promo_id = ?", "601").count(Promotion.class) == 1, 20));
    tapFunction("12"); // More: the functions not on the grid
    FunctionMoreDialog more = dialog(FunctionMoreDialog.class);
    String promotion = home.getString(R.string.promotion);
    // The function list in the More dialog fills asynchronously, so the Promotion row is waited
    // for.
    assertTrue(idleUntil(() -> CatalogueStore.row(more.requireView(), promotion) != null, 10));
    CatalogueStore.row(more.requireView(), promotion).findViewById(R.id.llRoot).performClick();
    PromotionStateDialog list = dialog(PromotionStateDialog.class);
    // On failure, the message lists the dialog's texts to show what was listed instead.
    assertTrue("not listed: " + CatalogueStore.texts(list.requireView()), idleUntil(() -> CatalogueStore.row(list.requireView(), "Bread deal") != null, 10));
    View row = CatalogueStore.row(list.requireView(), "Bread deal");
    // The switch is toggled by a synthetic ACTION_UP touch delivered straight to it, not by
    // performClick.
    row.findViewById(R.id.iosSwitch).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    assertTrue("not switched off", idleUntil(() -> LitePal.where("promo_id = ?", "601").findFirst(Promotion.class).getPromo_status() == 0, 10));
    // The server's promotion list for this restaurant must now report status 0.
    String onServer = store.post("Promoaction/promoactionList", "restaurant_id", store.restaurantId).toString();
    assertTrue(onServer, onServer.contains("\"promo_status\":0"));

    // Product 1, the promoted food, is rung up after the switch-off. Both the total and the
    // balance come to $3.00.
    tapProduct(1);
    waitCart(() -> line("Bread") != null);
    waitTotal("$3.00");
    assertEquals("$3.00", ((TextView) home.findViewById(R.id.tvBalance)).getText().toString());
  }
  /** A switch the server refuses leaves the promotion on at the till, as it stays on the server. */
  @Test
  public void promotionStaysOnWhenTheServerRefusesTheSwitch() throws Exception {
    assertTrue("not synced", idleUntil(() -> LitePal.where("promo_id = ?", "601").count(Promotion.class) == 1, 20));
    // The status-change path is made to fail before the switch is touched.
    refuse("Promoaction/changePromotionStatus", "This promotion is locked");
    tapFunction("12");
    FunctionMoreDialog more = dialog(FunctionMoreDialog.class);
    String promotion = home.getString(R.string.promotion);
    assertTrue(idleUntil(() -> CatalogueStore.row(more.requireView(), promotion) != null, 10));
    CatalogueStore.row(more.requireView(), promotion).findViewById(R.id.llRoot).performClick();
    PromotionStateDialog list = dialog(PromotionStateDialog.class);
    assertTrue(idleUntil(() -> CatalogueStore.row(list.requireView(), "Bread deal") != null, 10));
    CatalogueStore.row(list.requireView(), "Bread deal").findViewById(R.id.iosSwitch).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    // assertFalse over idleUntil means the local status must not reach 0 at any point within the
    // wait bound of 5.
    assertFalse("switched off though the server refused",
        idleUntil(() -> LitePal.where("promo_id = ?", "601").findFirst(Promotion.class).getPromo_status() == 0, 5));
  }
  /** A promotion list the server refuses keeps the till's promotions, and the sale screen opens anew. */
  @Test
  public void homeOpensAnewWhenTheServerRefusesThePromotionList() throws Exception {
    assertTrue("not synced", idleUntil(() -> LitePal.where("promo_id = ?", "601").count(Promotion.class) == 1, 20));
    // From here on, the promotion list request fails with this message.
    refuse("Promoaction/promoactionList", "Promotions are being updated");
    // Recreating the home screen makes it request the promotions again, and that request now
    // fails.
    store.home.recreate(); // the screen turns: Home asks for the promotions again
    idle(3);
    // The failed refresh must leave the one synced promotion row in place.
    assertEquals(1, LitePal.where("promo_id = ?", "601").count(Promotion.class));
  }

  /** The stand-in server answers this path with an error of the given message from now on. */
  private void refuse(String path, String msg) throws Exception {
    // The endpoint map is reached through the server's private backend field.
    Map<String, Object> endpoints = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "backend"), "endpoints");
    Class<?> endpoint = Class.forName("goretail.server.Backend$Endpoint");
    // A dynamic proxy implements the Endpoint interface, and every method call on it throws
    // ApiError with code 2004 and the given message. Putting it under the path replaces that
    // path's current handler.
    endpoints.put(path, Proxy.newProxyInstance(endpoint.getClassLoader(), new Class<?>[] {endpoint},
        (proxy, method, args) -> { throw (RuntimeException) ReflectionHelpers.callConstructor(Class.forName("goretail.server.Backend$ApiError"),
            ClassParameter.from(int.class, 2004), ClassParameter.from(String.class, msg)); }));
  }
}
