package com.melterio.yugu.goretail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app launched from its launcher activity, with no data stored, reaches the shop login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

  @Test
  public void newDeviceGoesToShopLogin() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull(launch);
    assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    Robolectric.buildActivity(SplashActivity.class, launch).setup();
    Intent next = null;
    for (int i = 0; i < 50 && next == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      next = shadowOf(app).getNextStartedActivity();
    }
    assertNotNull("splash started nothing", next);
    assertEquals(ShopLoginActivity.class.getName(), next.getComponent().getClassName());
    Robolectric.buildActivity(ShopLoginActivity.class, next).setup();
  }
}
