/*
 * Walks through the customer display settings screen. It picks a layout, swaps the two sides, sets
 * a welcome title, previews the result and saves it. After each change that is stored, it checks
 * the sub-screen record in the database.
 */
package com.melterio.yugu.goretail.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.service.SubScreenDBService;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.display.v2.modify.ModifySubScreenActivity;
import com.melterio.yugu.goretail.ui.display.v2.preview.PreviewSubScreenActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import org.junit.Test;

public class CustomerDisplayTest extends AppTest {

  @Test
  public void chooseLayoutAndWelcomeThenPreviewAndSave() throws Exception {
    Settings s = Settings.open(server);
    ModifySubScreenActivity m = s.setting(5, ModifySubScreenActivity.class);
    // The view model's live data must hold the loaded settings before the screen's controls are
    // used.
    assertTrue("settings not loaded", idleUntil(() -> new androidx.lifecycle.ViewModelProvider(m).get(com.melterio.yugu.goretail.ui.display.v2.SubScreenViewModel.class).getSubScreenLiveData().getValue() != null, 10));
    Settings.layout(m);
    View sw = m.findViewById(R.id.csoiInvert).findViewById(R.id.iosSwitch); // swap the two sides
    // A bare ACTION_UP at (1, 1) is the touch the switch acts on. The invert flag is written to
    // the database at once, before any save.
    sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    assertEquals(1, new SubScreenDBService().getSubScreen().getInvert());

    m.findViewById(R.id.tvWelcomeTitle).performClick();
    ((TextView) Settings.dialogRoot(m).findViewById(R.id.etContent)).setText("Welcome!");
    Settings.dialogRoot(m).findViewById(R.id.tvConfirm).performClick();
    assertEquals("Welcome!", ((TextView) m.findViewById(R.id.tvWelcomeTitle)).getText().toString());

    m.findViewById(R.id.llPreview).performClick();
    // The preview opens from the next intent the settings screen started.
    PreviewSubScreenActivity p = AppTest.launch(PreviewSubScreenActivity.class, SignedInStore.next(5)).get();
    TextView welcome = p.findViewById(R.id.welcomeView).findViewById(R.id.tvWelcomeTitle);
    assertTrue(welcome.getText().toString(), idleUntil(() -> "Welcome!".equals(welcome.getText().toString()), 5));

    m.findViewById(R.id.llUpload).performClick();
    // Upload saves the settings and closes the screen, so the screen finishing marks the save as
    // done.
    assertTrue("not saved", idleUntil(m::isFinishing, 10));
    assertEquals("Welcome!", new SubScreenDBService().getSubScreen().getWelcomeTitle());
  }
}
