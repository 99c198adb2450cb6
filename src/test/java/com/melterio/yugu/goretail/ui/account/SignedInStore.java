package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ChooseRestaurantActivity2;
import com.xuexiang.xaop.util.MD5Utils;
import goretail.server.StandInServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A fresh app brought to "shop signed in, store picked and paid, data synced, cashier signed in, on
 * HomeActivity". The shop's back office (registration, store, cashier, products) is set up by
 * posting to the server stand-in; the app then goes its own way: shop login screen, store list,
 * subscription check, device binding, zip sync, cashier PIN, home.
 * Use: {@code SignedInStore s = SignedInStore.open(server);} (or with your own product rows).
 */
public final class SignedInStore {
  public static final String EMAIL = "owner@shop.test", PASSWORD = "secret123", PIN = "123456";
  /** The product rows seeded by {@link #open(StandInServer)}: category type_id "7" (Grocery). */
  public static final String DEFAULT_FOODS =
      "[{\"food_name\":\"Apple\",\"price\":\"2.50\",\"type_id\":\"7\"},"
          + "{\"food_name\":\"Bread\",\"price\":\"4.00\",\"type_id\":\"7\"}]";

  public final StandInServer server;
  public String shopId, restaurantId, cashierId;
  /** The server's food ids of the seeded products, in the order given. */
  public String[] foodIds;
  public ActivityController<HomeActivity> home;

  private SignedInStore(StandInServer server) {
    this.server = server;
  }

  /** A store with {@link #DEFAULT_FOODS}, signed in up to the home screen. */
  public static SignedInStore open(StandInServer server) throws Exception {
    return open(server, DEFAULT_FOODS);
  }

  /** A store with the given product rows (cashierSyncUpdate sync_type food), signed in up to home. */
  public static SignedInStore open(StandInServer server, String foodsJson) throws Exception {
    // Bugly's crash handler would end the JVM on a background crash: print it instead.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    SignedInStore s = seed(server, foodsJson);
    s.server.setPaid(s.restaurantId, true);
    Intent next = pickStore(EMAIL, PASSWORD);
    assertEquals(CashierLoginActivity.class.getName(), next.getComponent().getClassName());
    CashierLoginActivity login = AppTest.launch(CashierLoginActivity.class, next).get();
    next = enterPin(login, PIN);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    s.home = AppTest.launch(HomeActivity.class, next);
    return s;
  }

  /** Back office only: a registered shop ({@link #EMAIL}) with one store (unpaid), no cashier, no products. */
  public static SignedInStore register(StandInServer server) throws Exception {
    SignedInStore s = new SignedInStore(server);
    s.post("basic/verify", "email", EMAIL);
    s.shopId = s.post("Gomenushopregister/registerShop", "email", EMAIL, "password", PASSWORD,
        "verify_code", server.getVerifyCode(EMAIL)).getAsJsonObject().get("shop_id").getAsString();
    s.restaurantId = s.post("Gomenurestaurant/createRestaurant", "shop_id", s.shopId, "store_name", "Corner Store")
        .getAsJsonObject().get("restaurant_id").getAsString();
    return s;
  }

  /** Back office only: {@link #register} plus a cashier (PIN {@link #PIN}) and the given products. */
  public static SignedInStore seed(StandInServer server, String foodsJson) throws Exception {
    SignedInStore s = register(server);
    String hash = MD5Utils.encode(PIN + "YOUR_PASSWORD_SALT");
    s.cashierId = s.sync("cashier", "[{\"cashier_name\":\"Ann\",\"first_name\":\"Ann\",\"passcode\":\"" + hash
        + "\",\"password\":\"" + hash + "\",\"open_password\":\"1\",\"is_delete\":\"0\"}]")[0];
    s.sync("food_type", "[{\"type_id\":\"7\",\"type_name\":\"Grocery\",\"sort_num\":1}]");
    s.foodIds = s.sync("food", foodsJson);
    s.sync("self_menu", "[{\"menu_name\":\"Grocery\",\"sort_num\":\"1\",\"content\":\""
        + String.join(",", s.foodIds) + "\"}]");
    return s;
  }

  /** Shop login screen → store list → "log in" on the first store: the intent the app starts next. */
  public static Intent pickStore(String email, String password) {
    chooseStore(email, password).findViewById(R.id.btn_login).performClick();
    return next(60);
  }

  /** Shop login screen → the store list screen, its list loaded. */
  public static ChooseRestaurantActivity2 chooseStore(String email, String password) {
    ShopLoginActivity login = AppTest.launch(ShopLoginActivity.class, new Intent()).get();
    ((EditText) login.findViewById(R.id.ed_shop_login_email)).setText(email);
    ((EditText) login.findViewById(R.id.ed_shop_login_password)).setText(password);
    login.findViewById(R.id.tvSignIn).performClick();
    Intent choose = next(30);
    assertEquals(ChooseRestaurantActivity2.class.getName(), choose.getComponent().getClassName());
    ChooseRestaurantActivity2 chooser = AppTest.launch(ChooseRestaurantActivity2.class, choose).get();
    assertTrue(AppTest.idleUntil(() -> chooser.findViewById(R.id.btn_login).isEnabled(), 10));
    return chooser;
  }

  /** Types the PIN on the cashier login screen's keypad: the intent the app starts next. */
  public static Intent enterPin(CashierLoginActivity login, String pin) {
    typePin(login, pin);
    return next(10);
  }

  /** Opens the PIN panel of a cashier/clock screen and types the PIN on its keypad. */
  public static void typePin(Activity login, String pin) {
    login.findViewById(R.id.tvPassword).performClick();
    int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
        R.id.btn8, R.id.btn9};
    // the cashier list and the store's PIN length load first
    assertTrue("cashiers not loaded", AppTest.idleUntil(() -> AppTest.loadedValue(login, "restaurantLiveData") != null
        && AppTest.loadedValue(login, "cashierListLiveData") != null, 10));
    for (char c : pin.toCharArray()) login.findViewById(R.id.dnkbView).findViewById(keys[c - '0']).performClick();
  }

  /** Clicks a view of the dialog fragment the activity shows last (after letting it come up). */
  public static void clickInDialog(androidx.fragment.app.FragmentActivity a, int viewId) {
    dialogView(a).findViewById(viewId).performClick();
  }

  /** The view of the dialog fragment the activity shows last, once it is up. */
  public static android.view.View dialogView(androidx.fragment.app.FragmentActivity a) {
    androidx.fragment.app.Fragment[] d = new androidx.fragment.app.Fragment[1];
    assertTrue("no dialog", AppTest.idleUntil(() -> {
      for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
        if (f instanceof androidx.fragment.app.DialogFragment && f.getView() != null) d[0] = f;
      }
      return d[0] != null;
    }, 10));
    return d[0].requireView();
  }

  /** The next screen of this app that the app starts within the given seconds. */
  public static Intent next(int seconds) {
    Intent[] n = new Intent[1];
    assertTrue("no next screen", AppTest.idleUntil(() -> {
      Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (i != null && i.getComponent() != null) n[0] = i;
      return n[0] != null;
    }, seconds));
    return n[0];
  }

  /** Posts rows of a sync_type to the store (as the back office would): the server's ids. */
  public String[] sync(String type, String rowsJson) throws Exception {
    JsonElement ids = post("Cashiersync/cashierSyncUpdate", "restaurant_id", restaurantId, "sync_type", type,
        "sync_content", rowsJson);
    String[] out = new String[ids.getAsJsonArray().size()];
    for (int i = 0; i < out.length; i++) out[i] = ids.getAsJsonArray().get(i).getAsJsonObject().get("sync_id").getAsString();
    return out;
  }

  /** POSTs a form to the server stand-in and answers its data (code 0 asserted). */
  public JsonElement post(String path, String... kv) throws Exception {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < kv.length; i += 2) {
      b.append(b.length() > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
    }
    HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream os = c.getOutputStream()) {
      os.write(b.toString().getBytes(StandardCharsets.UTF_8));
    }
    try (InputStream is = c.getInputStream()) {
      JsonObject o = JsonParser.parseString(new String(is.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
      assertEquals(o.toString(), 0, o.get("code").getAsInt());
      return o.get("data");
    }
  }
}
