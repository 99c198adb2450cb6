package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.dialog.UpdateApkDialog;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Check for an app update (Android's "install unknown apps" page is switched on on the way): latest, or a newer APK downloaded and installed. */
public class UpdateCheckTest extends AppTest {

  @Test
  public void updateCheckAsksForInstallRightThenSaysLatest() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    s.home.get().findViewById(R.id.llMore).performClick();
    MoreMineActivity more = launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    checkUpdate(more);
    assertTrue(ShopSignInTest.toasted(app.getString(R.string.you_are_currently_on_the_latest_version)));
  }

  /** The server has an APK newer than this build (version code 100103): Update on the login screen, then on More. */
  @Test
  public void newerApkIsDownloadedAndInstalled() throws Exception {
    File apk = new File(Files.createTempDirectory("apk").toFile(), "GoRetail-1.0.11.apk");
    Files.write(apk.toPath(), new byte[4096]);
    server.setNewestApk(apk, 100104);
    ShopLoginActivity login = launch(ShopLoginActivity.class, new Intent()).get();
    checkUpdate(login);
    installs(login);

    SignedInStore s = SignedInStore.open(server);
    s.home.get().findViewById(R.id.llMore).performClick();
    MoreMineActivity more = launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    more.findViewById(R.id.tvUpdate).performClick(); // installs are allowed by now
    installs(more);
  }

  /** Update → Android's "install unknown apps" page, switched on by the user. */
  private void checkUpdate(Activity a) {
    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false); // not yet allowed
    a.findViewById(R.id.tvUpdate).performClick();
    ShadowActivity.IntentForResult[] page = {null};
    assertTrue("no settings page", idleUntil(() -> {
      page[0] = shadowOf(a).getNextStartedActivityForResult();
      return page[0] != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(page[0].intent.getAction());
    }, 5));
    shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true); // the user switches it on
    shadowOf(a).receiveResult(page[0].intent, Activity.RESULT_OK, null);
  }

  /** The update dialog → Update: the APK is downloaded and handed to the package installer. */
  private void installs(FragmentActivity a) {
    UpdateApkDialog[] dialog = {null};
    assertTrue("no update dialog", idleUntil(() -> {
      for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof UpdateApkDialog && f.getView() != null) dialog[0] = (UpdateApkDialog) f;
      return dialog[0] != null;
    }, 10));
    dialog[0].getView().findViewById(R.id.btn_update).performClick();
    Intent[] install = {null};
    assertTrue("not installed", idleUntil(() -> {
      Intent i = shadowOf(app).getNextStartedActivity();
      if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
      return install[0] != null;
    }, 20));
    assertEquals("application/vnd.android.package-archive", install[0].getType());
    assertNotNull(install[0].getData());
  }
}
