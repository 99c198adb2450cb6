/*
 * Signs in as a master cashier named Max, opens Max's staff form, turns on the passcode-length
 * option, types a four-digit passcode and saves. Saving shows a confirm dialog whose message must
 * be tips_change_password_length. Confirming finishes the form. After that, Max's stored passcode
 * is the MD5 of the new digits plus the salt string, and Ann's passcode is empty.
 */
package com.melterio.yugu.goretail.ui.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.staff.modify.ModifyStaffActivity;
import com.xuexiang.xaop.util.MD5Utils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The store's master changes the staff passcode length: a confirm dialog warns, confirming saves and clears the others' codes. */
public class PasscodeLengthTest extends AppTest {

  @Test
  public void masterConfirmsFourDigitPasscodes() throws Exception {
    // Exceptions thrown on other threads get their stack traces printed, so a crash off the main
    // thread shows up in the test output.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    SignedInStore s = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    // A stored PIN is the MD5 of the digits followed by the salt string; the same rule gives the
    // expected hash checked at the end.
    String hash = MD5Utils.encode("654321YOUR_PASSWORD_SALT");
    // Max's permission marks him as master. It is a JSON string held inside the row's JSON, hence
    // the doubled escaping.
    s.sync("cashier", "[{\"cashier_name\":\"Max\",\"first_name\":\"Max\",\"passcode\":\"" + hash + "\",\"password\":\""
        + hash + "\",\"open_password\":\"1\",\"is_delete\":\"0\",\"permission\":\"{\\\"is_master\\\":1}\"}]");
    server.setPaid(s.restaurantId, true);
    Intent next = SignedInStore.enterPin(launch(CashierLoginActivity.class,
        SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD)).get(), "654321");
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    launch(HomeActivity.class, next).get().findViewById(R.id.llMore).performClick();
    Settings settings = new Settings();
    settings.more = launch(MoreMineActivity.class, SignedInStore.next(5)).get();

    // The settings entry at index 3 opens StaffManagerActivity, and StaffTest.open then taps Max's
    // row.
    ModifyStaffActivity m = StaffTest.open(settings.setting(3, StaffManagerActivity.class), "Max");
    assertEquals(View.VISIBLE, m.findViewById(R.id.sc_password_length).getVisibility());
    assertEquals("a master's form has no permission rows", View.GONE, m.findViewById(R.id.sc_member).getVisibility());
    m.findViewById(R.id.rbModifyPassWordLengthYes).performClick();
    m.findViewById(R.id.tvPasscode).performClick();
    View pad = Settings.dialogRoot(m).findViewById(R.id.dnkbView);
    int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    // Each digit picks its key by offset from '0': '2' - '0' is 2, so "2468" taps btn2, btn4, btn6
    // and btn8.
    for (char c : "2468".toCharArray()) pad.findViewById(keys[c - '0']).performClick();
    // Called once all four digits are typed and before the save is tapped.
    Settings.noDialog(m);
    m.findViewById(R.id.ctbHeader).findViewById(R.id.tvAction).performClick();

    Dialog confirm = ShadowDialog.getLatestDialog();
    assertNotNull("no confirm dialog", confirm);
    assertTrue(confirm.isShowing());
    assertEquals(m.getString(R.string.tips_change_password_length),
        ((TextView) confirm.findViewById(R.id.tv_message_message)).getText().toString());
    confirm.findViewById(R.id.tv_ui_confirm).performClick();
    assertTrue("not saved", idleUntil(m::isFinishing, 15));
    assertTrue(!confirm.isShowing());

    // cashier throws AssertionError when no row has that first name, so the seeded store must
    // already hold a cashier named Ann.
    Tb_Cashier max = StaffTest.cashier("Max"), ann = StaffTest.cashier("Ann");
    assertEquals(MD5Utils.encode("2468YOUR_PASSWORD_SALT"), max.getPasscode());
    // Ann's passcode is set to the empty string rather than her row being removed.
    assertEquals("", ann.getPasscode());
  }
}
