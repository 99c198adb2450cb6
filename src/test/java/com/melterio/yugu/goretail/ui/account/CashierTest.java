/*
 * Tests the cashier login screen of a seeded, paid store: a wrong and then a right PIN, shop
 * log-out, and log-out after the shop password was reset on the server. Each test first reaches
 * the screen through cashierLogin(), which also keeps the seeded store in a field. Screen changes
 * are read from the next started Intent, and errors from the toasts that ShopSignInTest records.
 */
package com.melterio.yugu.goretail.ui.account;

import static com.melterio.yugu.goretail.ui.account.ShopSignInTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ChooseRestaurantActivity2;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import org.junit.Test;

/** Cashier sign-in by PIN (6 digits), shop log-out, an expired shop password. */
public class CashierTest extends AppTest {

  /**
   * Set by cashierLogin(), so it is null until a test has called that method; tests that post to
   * the server need it.
   */
  private SignedInStore s;

  /** A paid store with a cashier, picked on the store list: the cashier login screen. */
  private CashierLoginActivity cashierLogin() throws Exception {
    s = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    server.setPaid(s.restaurantId, true);
    Intent i = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    return launch(CashierLoginActivity.class, i).get();
  }

  @Test
  public void wrongPinIsRefusedRightOneOpensHome() throws Exception {
    CashierLoginActivity login = cashierLogin();
    // typePin only types the digits, while enterPin also returns the started Intent, so a wrong
    // code can be checked without waiting for a screen change.
    SignedInStore.typePin(login, "000000");
    assertTrue(toasted(app.getString(R.string.error_password)));
    // No activity may have been started, which shows that the wrong PIN left the user on this
    // screen.
    assertNull(shadowOf(app).getNextStartedActivity());
    Intent home = SignedInStore.enterPin(login, SignedInStore.PIN);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertEquals("Ann", MyMMKVUtils.getCashierName());
  }

  @Test
  public void shopLogOutGoesToStoreList() throws Exception {
    CashierLoginActivity login = cashierLogin();
    login.findViewById(R.id.imLogOut).performClick();
    assertEquals(ChooseRestaurantActivity2.class.getName(), SignedInStore.next(10).getComponent().getClassName());
  }

  @Test
  public void expiredShopPasswordSendsBackToShopLogin() throws Exception {
    CashierLoginActivity login = cashierLogin();
    // Resetting the password on the server makes the shop credentials the app saved out of date
    // before log-out is tapped.
    s.post("Cashiershop/forgotPassword", "email", SignedInStore.EMAIL);
    login.findViewById(R.id.imLogOut).performClick();
    // Log-out asks for confirmation, and the Confirm button in that dialog is what starts the next
    // screen.
    SignedInStore.clickInDialog(login, R.id.tvConfirm);
    assertEquals(ShopLoginActivity.class.getName(), SignedInStore.next(10).getComponent().getClassName());
  }
}
