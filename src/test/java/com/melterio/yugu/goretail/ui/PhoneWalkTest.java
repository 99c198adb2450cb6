package com.melterio.yugu.goretail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.activity.SplashActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PayResultActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ChooseRestaurantActivity2;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app on a phone (360 x 740 dp, portrait), from the launcher's start to a paid sale, each step a
 * touch on the control a user sees: sign-in, store, cashier PIN, a product, the table-number dialog,
 * payment. A control that is 0 px, off its window or under another view fails the walk.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xxhdpi")
public class PhoneWalkTest extends AppTest {

  @Test
  public void signInSellAndPayByTouch() throws Exception {
    SignedInStore store = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    server.setPaid(store.restaurantId, true);
    shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    launch(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    ShopLoginActivity login = launch(ShopLoginActivity.class, next(ShopLoginActivity.class)).get();
    type(login, R.id.ed_shop_login_email, SignedInStore.EMAIL);
    type(login, R.id.ed_shop_login_password, SignedInStore.PASSWORD);
    tap(login.findViewById(R.id.tvSignIn));

    ChooseRestaurantActivity2 stores = launch(ChooseRestaurantActivity2.class, next(ChooseRestaurantActivity2.class)).get();
    assertTrue(idleUntil(() -> stores.findViewById(R.id.btn_login).isEnabled(), 10));
    tap(stores.findViewById(R.id.btn_login));

    CashierLoginActivity cashier = launch(CashierLoginActivity.class, next(CashierLoginActivity.class)).get();
    assertTrue("cashiers not loaded", idleUntil(() -> loadedValue(cashier, "cashierListLiveData") != null, 10));
    tap(cashier.findViewById(R.id.tvPassword));
    int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    for (char c : SignedInStore.PIN.toCharArray()) tap(cashier.findViewById(R.id.dnkbView).findViewById(keys[c - '0']));

    HomeActivity home = launch(HomeActivity.class, next(HomeActivity.class)).get();
    RecyclerView tiles = home.findViewById(R.id.flFoodListContent).findViewById(R.id.rvFood);
    assertTrue("no tiles", idleUntil(() -> tiles.findViewHolderForAdapterPosition(0) != null, 10));
    tap(tiles.findViewHolderForAdapterPosition(0).itemView);
    View cart = home.findViewById(R.id.flCartContent);
    assertTrue("cart", idleUntil(() -> ScreensTest.shows(cart, "Apple"), 10));

    tap(home.findViewById(R.id.llTableNo));
    View dialog = SignedInStore.dialogView(home);
    ((EditText) dialog.findViewById(R.id.etContent)).setText("12");
    tap(dialog.findViewById(R.id.tvConfirm));
    assertTrue("table number", idleUntil(() -> ScreensTest.shows(cart, "12"), 5));

    tap(home.findViewById(R.id.llPayment));
    PaymentActivity pay = launch(PaymentActivity.class, next(PaymentActivity.class)).get();
    assertTrue("amount", idleUntil(() -> ScreensTest.shows(pay.getWindow().getDecorView(), "$2.50"), 10));
    tap(pay.findViewById(R.id.llCashPay));
    assertEquals(PayResultActivity.class.getName(), next(PayResultActivity.class).getComponent().getClassName());
  }

  /** Taps the field and types into it, as the keyboard would. */
  private static void type(Activity a, int id, String text) {
    EditText field = a.findViewById(id);
    tap(field);
    field.setText(text);
  }

  /**
   * A finger on the middle of the view, once it is scrolled into sight: the view must have a size,
   * lie inside its window and be the one that takes the touch (or hold it, with no click of its own).
   */
  static void tap(View v) {
    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
    idleUntil(() -> !v.isLayoutRequested(), 1);
    View root = v.getRootView();
    int[] at = new int[2];
    v.getLocationInWindow(at);
    String name = v.getResources().getResourceEntryName(v.getId() > 0 ? v.getId() : android.R.id.empty);
    assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    assertTrue(name + " is off its window", at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth()
        && at[1] + v.getHeight() <= root.getHeight());
    View hit = touched(root, x, y);
    boolean reached = false;
    for (View h = hit; h != null && !reached; h = h.getParent() instanceof View ? (View) h.getParent() : null) {
      reached = h == v && (hit == v || !hit.hasOnClickListeners());
    }
    assertTrue(name + " is under " + hit, reached);
    long t = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
    idle(1);
  }

  /** The view that a touch at (x, y) of the window goes to: the topmost clickable one there. */
  private static View touched(View v, float x, float y) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
    if (v instanceof ViewGroup) {
      for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
        View hit = touched(((ViewGroup) v).getChildAt(i), x, y);
        if (hit != null) return hit;
      }
    }
    return v.isClickable() || v.isLongClickable() ? v : null;
  }

  private Intent next(Class<? extends Activity> cls) {
    Intent i = nextStarted(30);
    assertEquals(cls.getName(), i.getComponent().getClassName());
    return i;
  }
}
