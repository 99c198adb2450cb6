/*
 * Binds a Windcave card terminal from the card terminal settings and then unbinds it. The test
 * checks the station id held by GlobalValueManager and the swap between the Connect and Disconnect
 * buttons. bindWindcave is public so other tests can reach a bound terminal the same way.
 */
package com.melterio.yugu.goretail.ui.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.swipe.v2.SwipeSettingActivity;
import com.melterio.yugu.goretail.ui.swipe.v2.WindCaveSetFragment;
import org.junit.Test;

public class CardTerminalTest extends AppTest {

  @Test
  public void registerBindAndUnbindAWindcaveTerminal() throws Exception {
    Settings s = Settings.open(server);
    // Settings entry 1 opens SwipeSettingActivity.
    SwipeSettingActivity a = s.setting(1, SwipeSettingActivity.class);
    View w = bindWindcave(a);
    assertEquals("station1", GlobalValueManager.getEnableSwipeDevice().getStationID());
    // Effectively final copy for the lambdas below.
    View fw = w;
    // The wait's result is ignored; the assertion on the next line reports a failure.
    idleUntil(() -> fw.findViewById(R.id.tvDisConnect).getVisibility() == View.VISIBLE, 3);
    assertEquals(View.VISIBLE, w.findViewById(R.id.tvDisConnect).getVisibility());
    w.findViewById(R.id.tvDisConnect).performClick();
    assertTrue("not unbound", idleUntil(() -> GlobalValueManager.getEnableSwipeDevice() == null, 10));
    idleUntil(() -> fw.findViewById(R.id.tvConnect).getVisibility() == View.VISIBLE, 3);
    assertEquals(View.VISIBLE, w.findViewById(R.id.tvConnect).getVisibility());
  }

  /** Windcave chosen on the card terminal settings, its details typed and Connect tapped: bound. */
  public static View bindWindcave(SwipeSettingActivity a) {
    a.findViewById(R.id.coiPayCardType).performClick();
    Settings.clickRow(a, 0); // Windcave
    // Choosing row 0 stores "1" as the default device; the wait makes sure the choice took effect
    // before the form is looked up.
    assertTrue(idleUntil(() -> "1".equals(GlobalValueManager.getDefaultPosDevice()), 5));
    View w = null;
    // If several WindCaveSetFragment instances exist, the last one wins; with none, w stays null
    // and the next line throws.
    for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof WindCaveSetFragment) w = f.requireView();
    ((TextView) w.findViewById(R.id.cetScrUserID)).setText("user1");
    ((TextView) w.findViewById(R.id.cetScrKey)).setText("key1");
    ((TextView) w.findViewById(R.id.cetStationID)).setText("station1");
    w.findViewById(R.id.tvConnect).performClick();
    assertTrue("not bound", idleUntil(() -> GlobalValueManager.getEnableSwipeDevice() != null, 10));
    return w;
  }
}
