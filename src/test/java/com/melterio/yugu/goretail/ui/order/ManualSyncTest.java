/*
 * Checks that each option of home's sync dialog brings back office changes into the local LitePal
 * tables. Before each option, the test adds a record on the server with SignedInStore.sync: a food
 * for quick items, another food for all data, and a table for store data. It then waits up to 20
 * seconds for that record to appear locally. syncBy opens the dialog from home and taps the chosen
 * option.
 */
package com.melterio.yugu.goretail.ui.order;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Foods;
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's sync dialog brings in what the back office changed since sign-in. */
public class ManualSyncTest extends AppTest {

  @Test
  public void allDataItemsQuicklyAndStoreData() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    HomeActivity home = s.home.get();
    // Dates is synced before the quick option and Cheese before all data, so each count of 1 ties
    // the new row to that option alone.
    s.sync("food", "[{\"food_name\":\"Dates\",\"price\":\"6.00\",\"type_id\":\"7\"}]");
    syncBy(home, R.id.tvSyncFoodQuick);
    assertTrue("items quickly", idleUntil(() -> LitePal.where("food_name = ?", "Dates").count(Tb_Foods.class) == 1, 20));
    s.sync("food", "[{\"food_name\":\"Cheese\",\"price\":\"5.00\",\"type_id\":\"7\"}]");
    syncBy(home, R.id.tvSyncAll);
    assertTrue("all data", idleUntil(() -> LitePal.where("food_name = ?", "Cheese").count(Tb_Foods.class) == 1, 20));
    s.sync("desktop", "[{\"number\":\"A1\",\"area_id\":\"0\"}]");
    syncBy(home, R.id.tvSyncStoreData);
    assertTrue("store data", idleUntil(() -> LitePal.where("number = ?", "A1").count(Tb_PresetTable.class) == 1, 20));
  }

  private static void syncBy(HomeActivity home, int option) {
    // The last dialog before the tap is kept so a newly shown sync dialog can be told apart from
    // an earlier one.
    Dialog before = ShadowDialog.getLatestDialog();
    home.findViewById(R.id.llSync).performClick();
    // The wait ends only when a new dialog is showing and contains the requested option, so the
    // tap below finds its view.
    assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
        && ShadowDialog.getLatestDialog().findViewById(option) != null, 5));
    Dialog d = ShadowDialog.getLatestDialog();
    d.findViewById(option).performClick();
  }
}
