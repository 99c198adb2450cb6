/*
 * Reaches the cashier login screen of a paid store, opens the clock screen from its clock button,
 * enters the seeded cashier's PIN, then starts and ends a shift. Each step polls for up to 10
 * seconds for the panel that the server reply should bring up.
 */
package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.clock.ClockActivity;
import org.junit.Test;

/** Clock in and out from the cashier login screen's clock button, by PIN. */
public class ClockTest extends AppTest {

  @Test
  public void cashierClocksInThenOut() throws Exception {
    SignedInStore s = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    server.setPaid(s.restaurantId, true);
    Intent next = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    // The clock button is on the cashier login screen, so no cashier has to sign in before
    // clocking.
    launch(CashierLoginActivity.class, next).get().findViewById(R.id.ll_Clock).performClick();
    next = SignedInStore.next(5);
    assertEquals(ClockActivity.class.getName(), next.getComponent().getClassName());
    ClockActivity clock = launch(ClockActivity.class, next).get();
    assertTrue(clock.findViewById(R.id.tvPassword).isShown());
    SignedInStore.typePin(clock, SignedInStore.PIN);
    TextView name = clock.findViewById(R.id.tvCashierNameShort);
    // The name panel is matched on the seeded cashier's name, which shows the PIN was accepted and
    // not just typed.
    assertTrue("cashier panel", idleUntil(() -> name.isShown() && "Ann".contentEquals(name.getText()), 10));

    clock.findViewById(R.id.tvStartShift).performClick();
    // The clock-in panel alone is not enough; the end-shift button must also be enabled before it
    // can be tapped.
    assertTrue("clocked in", idleUntil(() -> clock.findViewById(R.id.clClockIn).isShown()
        && clock.findViewById(R.id.tvEndShift).isEnabled(), 10));
    clock.findViewById(R.id.tvEndShift).performClick();
    assertTrue("clocked out", idleUntil(() -> clock.findViewById(R.id.clClockOut).isShown(), 10));
    // A non-empty clock-out time shows that the server's answer was rendered, not only that the
    // panel became visible.
    assertTrue(((TextView) clock.findViewById(R.id.tvClockOutTime)).getText().length() > 0);
  }
}
