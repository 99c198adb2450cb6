/*
 * A single test edits the store through the first setting that Settings.open offers,
 * ModifyStoreActivity. It changes the name and address, sets the receipt footer through its
 * dialog, and saves without a logo. It then checks the Tb_Restaurant row that RestaurantDBService
 * returns. Finally it passes the edit screen's result back to the More screen, whose header must
 * then show the new name.
 */
package com.melterio.yugu.goretail.ui.manage.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant;
import com.melterio.yugu.goretail.litepal.service.RestaurantDBService;
import com.melterio.yugu.goretail.ui.more.Settings;
import org.junit.Test;

public class StoreInfoTest extends AppTest {

  @Test
  public void storeInfoAndReceiptFooterAreSaved() throws Exception {
    Settings s = Settings.open(server);
    ModifyStoreActivity m = s.setting(0, ModifyStoreActivity.class);
    // The stored name loads asynchronously, so it is waited for before being overwritten.
    idleUntil(() -> ((TextView) m.findViewById(R.id.cetStoreName)).length() > 0, 10);
    ((TextView) m.findViewById(R.id.cetStoreName)).setText("Corner Deli");
    ((TextView) m.findViewById(R.id.cetStoreAddress)).setText("1 Main St");
    // The footer row opens a dialog, and its etContent text is saved with tvSave.
    m.findViewById(R.id.cioReceiptFooter).performClick();
    ((TextView) Settings.dialogRoot(m).findViewById(R.id.etContent)).setText("Thanks, come again");
    Settings.dialogRoot(m).findViewById(R.id.tvSave).performClick();
    // The footer row shows the new text before the store is saved.
    assertEquals("Thanks, come again", ((TextView) m.findViewById(R.id.tvReceiptFooterValue)).getText().toString());
    m.findViewById(R.id.tvSave).performClick(); // no logo chosen: the logo stays optional
    assertTrue("not saved", idleUntil(m::isFinishing, 10));
    Tb_Restaurant r = new RestaurantDBService().getRestaurantData();
    assertEquals("Corner Deli", r.getRestaurant_name());
    assertEquals("1 Main St", r.getAddress());
    assertEquals("Thanks, come again", r.getReceip_footer());
    // back on More, its header shows the new name
    shadowOf(s.more).receiveResult(m.getIntent(), shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
    assertEquals("Corner Deli", ((TextView) s.more.findViewById(R.id.tvShopName)).getText().toString());
  }
}
