/*
 * Covers the card terminal brands other than Windcave. SmartPay, PosMate and Linkly bind and
 * unbind in turn on one settings screen. A PosMate connect against a stopped server must drop its
 * spinner. Vcloud binds after a round trip through its link page, and that page must keep its URL
 * after recreation. choose picks a brand and returns its visible settings view, bindAndUnbind runs
 * connect and disconnect on that view, and confirm taps the ConfirmSecondaryDialog shown before
 * Vcloud is checked as bound.
 */
package com.melterio.yugu.goretail.ui.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.ui.activity.VcloudSetActivity;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.dialog.LoadingDialog;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.swipe.v2.*;
import org.junit.Test;

/** The card terminal brands besides Windcave, each set up in More → Setting → card terminal. */
public class OtherTerminalsTest extends AppTest {

  /** SmartPay, PosMate and Linkly register and bind through the server, then unbind; one after another. */
  @Test
  public void smartPayPosMateAndLinklyBindAndUnbind() throws Exception {
    SwipeSettingActivity a = Settings.open(server).setting(1, SwipeSettingActivity.class);
    // Row 1 stores code "2" and shows SmartPaySetFragment; the pairing code typed here must come
    // back as the bound device's code.
    View w = choose(a, 1, "2", SmartPaySetFragment.class);
    ((TextView) w.findViewById(R.id.cetPairingCodeID)).setText("PAIR-77");
    bindAndUnbind(w, "PAIR-77");

    // The same activity is reused. PosMate is row 4 with code "5", and its bound code is not
    // checked, so null is passed.
    w = choose(a, 4, "5", PosMateSetFragment.class);
    ((TextView) w.findViewById(R.id.cetClientID)).setText("client");
    ((TextView) w.findViewById(R.id.cetSecret)).setText("secret");
    ((TextView) w.findViewById(R.id.cetBranchID)).setText("branch");
    ((TextView) w.findViewById(R.id.cetConfigID)).setText("config");
    bindAndUnbind(w, null);

    // Linkly is row 5 with code "7"; its pair code must become the device code.
    w = choose(a, 5, "7", LinklySetFragment.class);
    ((TextView) w.findViewById(R.id.cetUserName)).setText("lin");
    ((TextView) w.findViewById(R.id.cetPassword)).setText("pw");
    ((TextView) w.findViewById(R.id.cetPairCode)).setText("LK-9");
    bindAndUnbind(w, "LK-9");
  }

  /** PosMate's connect with the server out of reach: the spinner goes and the form stays, so the till can be used again. */
  @Test
  public void posMateConnectThatFailsLetsGoOfTheSpinner() throws Exception {
    SwipeSettingActivity a = Settings.open(server).setting(1, SwipeSettingActivity.class);
    View w = choose(a, 4, "5", PosMateSetFragment.class);
    // Every field gets "x". The server is stopped only afterwards, so the page was set up while it
    // still ran.
    for (int id : new int[] {R.id.cetClientID, R.id.cetSecret, R.id.cetBranchID, R.id.cetConfigID}) ((TextView) w.findViewById(id)).setText("x");
    server.stop();
    w.findViewById(R.id.tvConnect).performClick();
    // The spinner is a child fragment of the PosMate page, so the page is located first.
    Fragment p = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PosMateSetFragment).findFirst().get();
    idle(1); // past the spinner's 300 ms delay
    // Waits until no LoadingDialog remains among the page's child fragments.
    assertTrue("spinner stays", idleUntil(() -> p.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoadingDialog), 10));
    // Connect is still visible, so the form was not switched to its bound state.
    assertEquals(View.VISIBLE, w.findViewById(R.id.tvConnect).getVisibility());
  }

  /** Vcloud: the serial registers, the app opens the terminal's link page; back from it and confirmed, the terminal is bound. */
  @Test
  public void vcloudBindsAfterItsLinkPage() throws Exception {
    SwipeSettingActivity a = Settings.open(server).setting(1, SwipeSettingActivity.class);
    View w = choose(a, 2, "3", VcloudSetFragment.class);
    ((TextView) w.findViewById(R.id.cetSerialNumber)).setText("SN-12345");
    w.findViewById(R.id.tvConnect).performClick();
    Intent[] link = {null};
    assertTrue("no link page", idleUntil(() -> {
      // Each call takes the next recorded start-for-result off the queue, so polling keeps reading
      // new starts until the Vcloud page appears.
      org.robolectric.shadows.ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult();
      if (i != null && i.intent.getComponent().getClassName().equals(VcloudSetActivity.class.getName())) link[0] = i.intent;
      return link[0] != null;
    }, 10));
    String url = link[0].getStringExtra("data"); // the server's link page, naming the terminal
    assertTrue(url, url.startsWith(server.getBaseUrl()));
    // The URL is fetched over HTTP from the test server, and the page body must contain the
    // serial.
    try (java.io.InputStream in = new java.net.URL(url).openStream()) {
      assertTrue("page does not name the terminal", new String(in.readAllBytes(), "UTF-8").contains("SN-12345"));
    }
    // The started activity does not run by itself, so the page is launched by hand with the same
    // intent.
    VcloudSetActivity page = AppTest.launch(VcloudSetActivity.class, link[0]).get();
    android.webkit.WebView[] web = {null};
    assertTrue("link page not loaded", idleUntil(() -> {
      for (Fragment f : page.getSupportFragmentManager().getFragments())
        if (f instanceof com.melterio.yugu.goretail.ui.fragment.VcloudLinkWebFragment) web[0] = org.robolectric.util.ReflectionHelpers.getField(f, "webView");
      return web[0] != null && shadowOf(web[0]).getLastLoadedUrl() != null;
    }, 5));
    assertEquals(url, shadowOf(web[0]).getLastLoadedUrl());
    page.findViewById(R.id.imClose).performClick();
    // Closing the page must leave RESULT_OK as its result.
    assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    // The page's result is handed back to the settings screen by hand, matched to the recorded
    // start through its intent.
    shadowOf(a).receiveResult(link[0], Activity.RESULT_OK, shadowOf(page).getResultIntent());
    // The bound state is checked only after the tip is confirmed.
    confirm(a);
    assertTrue("not bound", idleUntil(() -> GlobalValueManager.getEnableSwipeDevice() != null, 10));
    // The serial becomes the device code, and the type is "vcloud".
    assertEquals("SN-12345", GlobalValueManager.getEnableSwipeDevice().getCode());
    assertEquals("vcloud", GlobalValueManager.getEnableSwipeDevice().getType());
  }

  /** The link page (opened as vcloudBindsAfterItsLinkPage opens it) still shows its link after the screen turns. */
  @Test
  public void vcloudLinkPageKeepsItsLinkWhenTheScreenTurns() {
    String url = server.getBaseUrl() + "vcloud/link?sn=SN-12345";
    // recreate() rebuilds the activity with the same intent, as a screen rotation would, before
    // the fragment is checked.
    VcloudSetActivity page = AppTest.launch(VcloudSetActivity.class, new Intent(app, VcloudSetActivity.class).putExtra("data", url)).recreate().get();
    assertTrue("a page without the link", idleUntil(() -> page.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof com.melterio.yugu.goretail.ui.fragment.VcloudLinkWebFragment).allMatch(f -> url.equals(
            shadowOf(org.robolectric.util.ReflectionHelpers.<android.webkit.WebView>getField(f, "webView")).getLastLoadedUrl())), 5));
  }

  /** The chooser's row at this position: the brand's code is stored and its settings page shown. */
  private static View choose(SwipeSettingActivity a, int row, String code, Class<? extends Fragment> page) {
    a.findViewById(R.id.coiPayCardType).performClick();
    Settings.clickRow(a, row);
    // The stored code shows the row click took effect; the brand's page may still be appearing, so
    // it is waited for too.
    assertTrue(idleUntil(() -> code.equals(GlobalValueManager.getDefaultPosDevice()), 5));
    Fragment[] f = {null};
    assertTrue(idleUntil(() -> {
      // Pages of earlier brands may stay added but hidden, so only a visible fragment of the
      // requested class counts; the last such fragment wins.
      for (Fragment x : a.getSupportFragmentManager().getFragments()) if (page.isInstance(x) && !x.isHidden()) f[0] = x;
      return f[0] != null;
    }, 5));
    return f[0].requireView();
  }

  /** Connect: bound with the code shown; disconnect: unbound and the form back. */
  private static void bindAndUnbind(View w, String code) {
    w.findViewById(R.id.tvConnect).performClick();
    assertTrue("not bound", idleUntil(() -> GlobalValueManager.getEnableSwipeDevice() != null, 10));
    // Brands whose code is not checked pass null and skip this assertion.
    if (code != null) assertEquals(code, GlobalValueManager.getEnableSwipeDevice().getCode());
    assertTrue(idleUntil(() -> w.findViewById(R.id.tvDisConnect).getVisibility() == View.VISIBLE, 5));
    w.findViewById(R.id.tvDisConnect).performClick();
    assertTrue("not unbound", idleUntil(() -> GlobalValueManager.getEnableSwipeDevice() == null, 10));
    // After unbinding, Connect must return, and the caller can move on to the next brand on the
    // same activity.
    assertTrue(idleUntil(() -> w.findViewById(R.id.tvConnect).getVisibility() == View.VISIBLE, 5));
  }

  private static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> cls) {
    for (Fragment f : a.getSupportFragmentManager().getFragments())
      if (cls.isInstance(f) && f.isAdded() && f.getView() != null) return cls.cast(f);
    return null;
  }

  /** Confirms the tip dialog the page shows. */
  private static void confirm(FragmentActivity a) {
    assertTrue("no tip", idleUntil(() -> dialog(a, ConfirmSecondaryDialog.class) != null, 10));
    // dialog is called again because the polling lambda only returns a boolean.
    View v = dialog(a, ConfirmSecondaryDialog.class).requireView().findViewById(R.id.tvConfirm);
    assertNotNull(v);
    v.performClick();
  }
}
