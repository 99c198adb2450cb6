/*
 * Seeds a store whose settings call for 4-digit PINs and that has two cashiers, then walks shop
 * sign-in, the first cashier's PIN, More and log out, and the second cashier's PIN. Each step gets
 * the next started Intent from SignedInStore, launches it and asserts its target class. After each
 * PIN it checks the cashier name saved in MyMMKVUtils. The sync calls run before pickStore, so the
 * app sees the changed restaurant and cashier records when it loads the store.
 */
package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.xuexiang.xaop.util.MD5Utils;
import org.junit.Test;

/** A store with 4-digit PINs; the cashier signs in, then More → log out switches to another cashier. */
public class CashierSwitchTest extends AppTest {

  @Test
  public void fourDigitPinSignsInAndAnotherCashierTakesOver() throws Exception {
    SignedInStore s = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    // A staff_password_type of 4 sets the store to 4-digit PINs instead of the default used in
    // CashierTest.
    s.sync("restaurant", "[{\"staff_password_type\":\"4\"}]");
    s.sync("cashier", "[" + cashier("Bob", "4321") + "," + cashier("Cat", "5678") + "]");
    // The store is marked paid before sign-in, and every sign-in test in this package does the
    // same.
    server.setPaid(s.restaurantId, true);
    Intent next = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    // enterPin returns the Intent that the PIN entry starts, and it must point at the home screen.
    next = SignedInStore.enterPin(launch(CashierLoginActivity.class, next).get(), "4321");
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Bob", MyMMKVUtils.getCashierName());

    launch(HomeActivity.class, next).get().findViewById(R.id.llMore).performClick();
    MoreMineActivity more = launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    more.findViewById(R.id.civLogOut).performClick();
    // Log out is given up to 10 seconds to start the next screen, where More is given 5.
    next = SignedInStore.next(10);
    assertEquals(CashierLoginActivity.class.getName(), next.getComponent().getClassName());
    next = SignedInStore.enterPin(launch(CashierLoginActivity.class, next).get(), "5678");
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("Cat", MyMMKVUtils.getCashierName());
  }

  /**
   * Builds one cashier record as the back office sends it. The passcode is the MD5 of the PIN
   * followed by a fixed string, so sign-in with the plain PIN succeeds only if the app hashes the
   * PIN the same way.
   */
  public static String cashier(String name, String pin) {
    return "{\"cashier_name\":\"" + name + "\",\"first_name\":\"" + name + "\",\"passcode\":\""
        + MD5Utils.encode(pin + "YOUR_PASSWORD_SALT") + "\",\"open_password\":\"1\",\"is_delete\":\"0\"}";
  }
}
