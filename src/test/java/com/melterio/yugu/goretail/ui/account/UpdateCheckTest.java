package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Job 7: More → check for an app update; Android's "install unknown apps" page is switched on on the way. */
public class UpdateCheckTest extends AppTest {

  @Test
  public void updateCheckAsksForInstallRightThenSaysLatest() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    s.home.get().findViewById(R.id.llMore).performClick();
    MoreMineActivity more = launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    more.findViewById(R.id.tvUpdate).performClick();
    ShadowActivity.IntentForResult[] page = {null};
    assertTrue("no settings page", idleUntil(() -> {
      page[0] = shadowOf(more).getNextStartedActivityForResult();
      return page[0] != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(page[0].intent.getAction());
    }, 5));
    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true); // the user switches it on
    shadowOf(more).receiveResult(page[0].intent, Activity.RESULT_OK, null);
    assertTrue(ShopSignInTest.toasted(app.getString(R.string.you_are_currently_on_the_latest_version)));
  }
}
