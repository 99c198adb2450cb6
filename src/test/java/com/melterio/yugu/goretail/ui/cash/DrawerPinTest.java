/*
 * Checks that opening the cash drawer from the More screen, as a cashier whose permissions deny
 * it, asks for a PIN and pulses the drawer only once another PIN is typed on the pad. The test
 * seeds a store with one cashier and signs in through the PIN screen to home. It then uses a Till
 * whose loopback receipt printer counts the bytes it receives, and any byte counts as the drawer
 * pulse.
 */
package com.melterio.yugu.goretail.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.xuexiang.xaop.util.MD5Utils;
import org.junit.Test;

/** More → open the drawer (cash management off) by a cashier who may not: it opens on the PIN of one who may. */
public class DrawerPinTest extends AppTest {

  @Test
  public void drawerOpensOnThePinOfACashierWhoMay() throws Exception {
    SignedInStore s = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    // The passcode and password are both stored as the MD5 of 654321 followed by the salt text,
    // which is the form the sign-in below checks the typed PIN against.
    String hash = MD5Utils.encode("654321" + "YOUR_PASSWORD_SALT");
    // The permission JSON sets both is_open_sale and is_admin_staff to 0 for this only cashier.
    s.sync("cashier", "[{\"cashier_name\":\"Bob\",\"first_name\":\"Bob\",\"passcode\":\"" + hash + "\",\"password\":\""
        + hash + "\",\"open_password\":\"1\",\"is_delete\":\"0\",\"permission\":\"{\\\"is_open_sale\\\":0,\\\"is_admin_staff\\\":0}\"}]");
    server.setPaid(s.restaurantId, true);
    Intent next = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    next = SignedInStore.enterPin(launch(CashierLoginActivity.class, next).get(), "654321");
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    s.home = launch(HomeActivity.class, next);
    Till till = new Till(s).withPrinter();
    try {
      MoreMineActivity more = till.more();
      more.findViewById(R.id.civOpenCashBox).performClick();
      View pad = pinPad(more);
      idle(1);
      // Zero bytes after idling shows that the click alone sent nothing to the printer.
      assertEquals("drawer stays shut", 0, till.printedBytes());
      int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
      // Each digit picks its button by its offset from '0': '7' gives keys[7], which is R.id.btn7.
      for (char c : SignedInStore.PIN.toCharArray()) pad.findViewById(keys[c - '0']).performClick();
      assertTrue("drawer pulse sent", idleUntil(() -> till.printedBytes() > 0, 10));
    } finally {
      // Closing frees the listener bound on port 9100, so a later test can bind it again.
      till.close();
    }
  }

  private static View pinPad(MoreMineActivity more) {
    // A one-slot array lets the polling lambda hand the found pad out; the poll succeeds only once
    // the dialog's view exists.
    View[] pad = new View[1];
    assertTrue("PIN asked", idleUntil(() -> {
      for (Fragment f : more.getSupportFragmentManager().getFragments())
        if (f instanceof PassWordVerifyDialog && f.getView() != null) pad[0] = f.getView().findViewById(R.id.dnkbView);
      return pad[0] != null;
    }, 10));
    return pad[0];
  }
}
