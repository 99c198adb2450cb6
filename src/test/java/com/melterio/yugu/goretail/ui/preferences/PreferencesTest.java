/*
 * Drives the preferences screen opened from settings row 4, flipping the display and general
 * options. After the background saves, it checks the values in the stored `Preferences` row and in
 * `GlobalValueManager`. A second test sets the device name and checks that new order numbers start
 * with it. Switches are toggled by `tap`, which finds the `IosSwitchView` inside a row with `find`
 * and sends it a touch release. `unsaved` names the choices the database does not yet hold, and
 * `loaded` waits for the screen to read the stored preferences before any tap.
 */
package com.melterio.yugu.goretail.ui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.litepal.model.Preferences;
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices;
import com.melterio.yugu.goretail.ui.cash.CashManagementActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.widget.IosSwitchView;
import org.junit.Test;

/**
 * Each test opens settings from the server fixture, then the preferences screen.
 */
public class PreferencesTest extends AppTest {

  @Test
  public void switchesAndChoicesAreSavedAndTakeEffect() throws Exception {
    Settings s = Settings.open(server);
    PreferencesActivity p = s.setting(4, PreferencesActivity.class);
    // A snapshot from before any change; switches are checked as flipped against it, since their
    // starting state is not fixed.
    Preferences before = new PreferencesDBServices().getPreferencesData();
    loaded(p); // the screen loads the saved preferences first
    // Display page (shown first)
    p.findViewById(R.id.clSideBarCategory).performClick();
    p.findViewById(R.id.clDisableImage).performClick();
    p.findViewById(R.id.clNotDialog).performClick();
    tap(p, R.id.csoiFloorPlan);
    tap(p, R.id.csoiConfirmEnable);
    // General page
    p.findViewById(R.id.coiGeneral).performClick();
    int[] general = {R.id.csoiOrderType, R.id.csoiTabs, R.id.csoiOnlineOrder, R.id.csoiAccumulateItemQuality,
        R.id.csoiSide, R.id.csoiPayBell, R.id.csoiBarcodes, R.id.csoiReverseFood, R.id.csoiCashManagement};
    // Each tap flips one switch on the General page.
    for (int id : general) tap(p, id);
    // each switch is saved in the background
    assertTrue("not saved: " + unsaved(before), idleUntil(() -> unsaved(before).isEmpty(), 5));
    p.findViewById(R.id.cstbHeader).findViewById(R.id.imClose).performClick();

    Preferences after = new PreferencesDBServices().getPreferencesData();
    assertEquals(2, after.getCategoriesStyle());
    assertEquals(false, GlobalValueManager.isProductImageEnable());
    assertEquals(1, after.getOptionDialog());
    assertNotEquals(before.isFloorPlanEnable(), after.isFloorPlanEnable());
    assertEquals(true, after.isOrderConfirmEnable()); // its switch starts off: GlobalValueManager reads it as off
    assertNotEquals(before.isOrderTypeEnable(), after.isOrderTypeEnable());
    assertNotEquals(before.isTabsEnable(), after.isTabsEnable());
    assertNotEquals(before.isOnlineOrderEnable(), after.isOnlineOrderEnable());
    assertNotEquals(before.isAccumulateItemQualityEnable(), after.isAccumulateItemQualityEnable());
    // These three are read back through `GlobalValueManager`, not the stored row.
    assertNotEquals(before.isSideEnable(), GlobalValueManager.isSideEnable());
    assertNotEquals(before.isPayBellEnable(), GlobalValueManager.isPayBellEnable());
    assertNotEquals(before.isBarcodesEnable(), GlobalValueManager.isBarcodesEnable());
    assertNotEquals(before.isReverseFoodEnable(), after.isReverseFoodEnable());
    // Cash management is checked as on, not as flipped, since the cash box check below needs it
    // on.
    assertEquals(true, GlobalValueManager.cashManagementEnable());
    // With cash management on, More's cash box entry opens cash management instead of the drawer.
    s.more.findViewById(R.id.civOpenCashBox).performClick();
    // The next started intent, within 5, must target `CashManagementActivity`.
    assertEquals(CashManagementActivity.class.getName(), nextStarted(5).getComponent().getClassName());
  }

  @Test
  public void deviceNameIsSetAndShown() throws Exception {
    Settings s = Settings.open(server);
    PreferencesActivity p = s.setting(4, PreferencesActivity.class);
    loaded(p);
    p.findViewById(R.id.coiGeneral).performClick();
    p.findViewById(R.id.clDeviceName).performClick();
    ((TextView) Settings.dialogRoot(p).findViewById(R.id.etContent)).setText("T1");
    // Confirms the name typed into the dialog on top of the preferences screen.
    Settings.dialogRoot(p).findViewById(R.id.tvConfirm).performClick();
    // The new name shows on the screen at once, before it is saved.
    assertEquals("T1", ((TextView) p.findViewById(R.id.tvDeviceName)).getText().toString());
    // saved in the background
    assertTrue(idleUntil(() -> "T1".equals(new PreferencesDBServices().getPreferencesData().getDeviceName()), 5));
    p.findViewById(R.id.cstbHeader).findViewById(R.id.imClose).performClick();
    // Read after the screen is closed.
    assertTrue(GlobalValueManager.getNewOrderNumByStr().startsWith("T1-")); // the next order's number
  }

  /** Taps (touch released) the switch inside a switch option row. */
  static void tap(Activity a, int rowId) {
    IosSwitchView sw = find(a.findViewById(rowId));
    // Sends only a release at (0, 0) with zero times, no press, and that is enough to flip the
    // switch.
    sw.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // what the tap posted runs
  }

  /** The choices above that the database doesn't hold yet. */
  private static String unsaved(Preferences before) {
    Preferences now = new PreferencesDBServices().getPreferencesData();
    // `names` and `saved` are matched by index, thirteen entries each. The image switch is not
    // among them and is checked through `GlobalValueManager` instead.
    String[] names = {"style", "dialog", "confirm", "floor", "type", "tabs", "online", "accumulate", "side", "bell", "barcodes", "reverse", "cash"};
    // Fixed choices are checked against their new values, switches against the snapshot as
    // changed.
    boolean[] saved = {now.getCategoriesStyle() == 2, now.getOptionDialog() == 1, now.isOrderConfirmEnable(),
        before.isFloorPlanEnable() != now.isFloorPlanEnable(), before.isOrderTypeEnable() != now.isOrderTypeEnable(),
        before.isTabsEnable() != now.isTabsEnable(), before.isOnlineOrderEnable() != now.isOnlineOrderEnable(),
        before.isAccumulateItemQualityEnable() != now.isAccumulateItemQualityEnable(), before.isSideEnable() != now.isSideEnable(),
        before.isPayBellEnable() != now.isPayBellEnable(), before.isBarcodesEnable() != now.isBarcodesEnable(),
        before.isReverseFoodEnable() != now.isReverseFoodEnable(), before.isCashManagementEnable() != now.isCashManagementEnable()};
    String out = "";
    // An empty result means every listed choice is saved, which is what the wait in the first test
    // looks for.
    for (int i = 0; i < names.length; i++) if (!saved[i]) out += names[i] + " ";
    return out;
  }

  /** The screen has read the saved preferences. */
  static void loaded(PreferencesActivity p) {
    // Waits up to 5 until `loadedValue` reports the screen's `preferencesData` as non-null.
    assertTrue("preferences not read", idleUntil(() -> loadedValue(p, "preferencesData") != null, 5));
  }

  /**
   * Depth-first search in child order. Returns the view itself when it is a switch, the first
   * switch found below it, or null when there is none.
   */
  static IosSwitchView find(View v) {
    if (v instanceof IosSwitchView) return (IosSwitchView) v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        IosSwitchView s = find(((ViewGroup) v).getChildAt(i));
        if (s != null) return s;
      }
    return null;
  }
}
