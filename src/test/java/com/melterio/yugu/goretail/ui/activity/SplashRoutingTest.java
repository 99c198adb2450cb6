/*
 * Confirms that the launcher intent points at SplashActivity. With no store stored, the splash
 * screen starts shop login within 5 seconds once the storage permission is granted. The login
 * screen is then launched from that intent to check that it comes up.
 */
package com.melterio.yugu.goretail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.melterio.yugu.goretail.AppTest;
import org.junit.Test;

/** The app launched from its launcher activity, with no data stored, reaches the shop login screen. */
public class SplashRoutingTest extends AppTest {

  @Test
  public void newDeviceGoesToShopLogin() throws Exception {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull(launch);
    assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    launch(SplashActivity.class, launch);
    Intent next = nextStarted(5);
    assertEquals(ShopLoginActivity.class.getName(), next.getComponent().getClassName());
    launch(ShopLoginActivity.class, next);
  }
}
