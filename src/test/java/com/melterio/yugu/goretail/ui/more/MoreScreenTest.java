/*
 * Opens More as a signed-in cashier and checks that the header shows the store and cashier names.
 * It then checks that each Setting option starts its screen and that the setup wizard only shows a
 * toast.
 */
package com.melterio.yugu.goretail.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import org.junit.Test;

public class MoreScreenTest extends AppTest {

  @Test
  public void moreScreenShowsHeaderAndOpensEverySetting() throws Exception {
    Settings s = Settings.open(server);
    MoreMineActivity more = s.more;
    assertEquals("Corner Store", ((TextView) more.findViewById(R.id.tvShopName)).getText().toString());
    assertEquals("Ann", ((TextView) more.findViewById(R.id.tvCashierName)).getText().toString());
    // The order of these names is the row order of the Setting list, so index i is the position
    // tapped.
    String[] expected = {"ModifyStoreActivity", "SwipeSettingActivity", "SettingPrinterActivity", "StaffManagerActivity",
        "PreferencesActivity", "ModifySubScreenActivity", "ModifyOtherPayActivity"};
    for (int i = 0; i < expected.length; i++) {
      // Setting is reopened on each pass because clickRow dismisses the list dialog after its tap.
      more.findViewById(R.id.civSetting).performClick();
      Settings.clickRow(more, i);
      String started = nextStarted(5).getComponent().getClassName();
      // Matching "." plus the simple name checks the started class without depending on its
      // package.
      assertTrue(started, started.endsWith("." + expected[i]));
    }
    more.findViewById(R.id.civSetupWizard).performClick();
    // The setup wizard starts no screen and only shows the coming-soon toast.
    assertEquals(app.getString(R.string.coming_soon), Settings.toast());
  }
}
