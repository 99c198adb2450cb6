/*
 * Launches the login, home, cart, payment and preferences screens against the test server, checks
 * what each one shows, and draws each one to a PNG under target/screens. shows() walks a view tree
 * depth first and matches exact text in visible non-editable TextViews, and the other tests in
 * this package also use it. shot() draws the decor view into a bitmap the size of the window, so
 * it needs a laid-out window. In homeCartAndPayment each step feeds the next: the first tile fills
 * the cart, and the cart's payment button starts the payment activity.
 */
package com.melterio.yugu.goretail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.ui.preferences.PreferencesActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The main screens drawn as the app brings them up, one PNG each in target/screens/. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest extends AppTest {
  /** Two products as the back office sends them (lang_id 1: the shop's language). */
  public static final String FOODS = "[{\"food_name\":\"Apple\",\"price\":\"2.50\",\"type_id\":\"7\",\"lang_id\":\"1\"},"
      + "{\"food_name\":\"Bread\",\"price\":\"4.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]";

  @Test
  public void login() throws Exception {
    // An empty Intent is enough because the login screen is started directly, not through the
    // launcher.
    ShopLoginActivity login = launch(ShopLoginActivity.class, new Intent()).get();
    shot(login, "login");
    assertTrue(login.findViewById(R.id.ed_shop_login_email).isShown());
    assertTrue(login.findViewById(R.id.ed_shop_login_password).isShown());
    assertTrue(shows(login.getWindow().getDecorView(), login.getString(R.string.string_sign_in)));
  }

  @Test
  public void homeCartAndPayment() throws Exception {
    HomeActivity home = SignedInStore.open(server, FOODS).home.get();
    RecyclerView tiles = home.findViewById(R.id.flFoodListContent).findViewById(R.id.rvFood);
    // The test waits for position 1 rather than 0 so that both product tiles are bound before the
    // screenshot and the text checks.
    assertTrue("no tiles", idleUntil(() -> tiles.findViewHolderForAdapterPosition(1) != null, 10));
    shot(home, "home");
    assertTrue(shows(tiles, "Apple") && shows(tiles, "Bread"));

    // Position 0 is the first product in FOODS, so the cart should then show that name.
    tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
    View cart = home.findViewById(R.id.flCartContent);
    assertTrue("cart", idleUntil(() -> shows(cart, "Apple"), 10));
    shot(home, "cart");
    assertTrue(home.findViewById(R.id.llPayment).isShown());

    home.findViewById(R.id.llPayment).performClick();
    // A one-element array lets the polling lambda store the started Intent, which it could not do
    // with a local variable.
    Intent[] next = {null};
    assertTrue(idleUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 10));
    PaymentActivity pay = launch(PaymentActivity.class, next[0]).get();
    // The result is kept and asserted only after the screenshot, so the payment screen is drawn
    // even when the amount never appears.
    boolean amount = idleUntil(() -> shows(pay.getWindow().getDecorView(), "$2.50"), 10);
    shot(pay, "payment");
    assertTrue("amount", amount);
    assertTrue(pay.findViewById(R.id.llCashPay).isShown());
  }

  @Test
  public void settings() throws Exception {
    HomeActivity home = SignedInStore.open(server).home.get();
    home.findViewById(R.id.llMore).performClick();
    // clickRow(more, 4) depends on the settings list order, where index 4 is the Preferences row.
    MoreMineActivity more = launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    more.findViewById(R.id.civSetting).performClick();
    com.melterio.yugu.goretail.ui.more.Settings.clickRow(more, 4); // Preferences
    Intent i = SignedInStore.next(5);
    assertEquals(PreferencesActivity.class.getName(), i.getComponent().getClassName());
    PreferencesActivity prefs = launch(PreferencesActivity.class, i).get();
    View root = prefs.getWindow().getDecorView();
    // The wait is bounded at 5 seconds, and the screenshot is taken whether or not the text shows
    // up.
    boolean shown = idleUntil(() -> shows(root, "Confirm enable"), 5);
    shot(prefs, "settings");
    assertTrue(shown && shows(root, prefs.getString(R.string.preferences)) && shows(root, prefs.getString(R.string.string_enable)));
  }

  /** Whether a shown view under root has this text. */
  public static boolean shows(View root, String text) {
    // isShown() is false if this view or any of its ancestors is not visible, so nothing inside a
    // hidden subtree matches.
    if (!root.isShown()) return false;
    // EditText is left out so that text typed into a field does not count as shown. contentEquals
    // compares the whole CharSequence, so a label that only contains the text does not match.
    if (root instanceof TextView && !(root instanceof EditText) && text.contentEquals(((TextView) root).getText())) return true;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
    }
    return false;
  }

  /** Draws the screen into target/screens/name.png. */
  static void shot(Activity a, String name) throws Exception {
    View root = a.getWindow().getDecorView();
    // Bitmap.createBitmap throws on a zero width or height, so the activity's window must be laid
    // out before this call.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and mkdirs() does nothing when the folder
    // already exists.
    File dir = new File("target/screens");
    dir.mkdirs();
    try (OutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
      // PNG is lossless, so the quality argument 100 has no effect on the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
  }
}
