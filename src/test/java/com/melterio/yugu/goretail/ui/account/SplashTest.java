/*
 * Relaunches SplashActivity after a paid store has been picked. It checks that the splash screen
 * routes to cashier login while the local cashier table has rows, and to home once that table is
 * emptied. relaunch grants the storage permission first and returns the class of the screen
 * started within 10 seconds.
 */
package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.activity.SplashActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import org.junit.Test;

/** The launcher screen routes on the stored state (no store: ui/activity/SplashRoutingTest). */
public class SplashTest extends AppTest {

  private String relaunch() {
    shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    launch(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    return SignedInStore.next(10).getComponent().getClassName();
  }

  @Test
  public void storeWithCashiersOpensCashierLoginWithoutOnesHome() throws Exception {
    SignedInStore s = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    server.setPaid(s.restaurantId, true);
    Intent i = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    assertEquals(CashierLoginActivity.class.getName(), i.getComponent().getClassName());
    assertEquals(CashierLoginActivity.class.getName(), relaunch());
    // Only the local Tb_Cashier rows are removed and the server's cashier is untouched, so the
    // local table alone decides this second route.
    org.litepal.LitePal.deleteAll(com.melterio.yugu.goretail.litepal.model.Tb_Cashier.class);
    assertEquals(HomeActivity.class.getName(), relaunch());
  }
}
