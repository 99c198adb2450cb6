/*
 * Drives the area and preset-table screens end to end and checks each change on the server and in
 * the local LitePal table. The one test creates a table, then its area, then renames and deletes
 * the table, then the area. Each click's started Intent is launched by hand as a fresh activity,
 * and results are passed back with receiveResult. save and delete wait for an edit screen to load
 * its record and then to finish. desktops re-reads the server's lists on every call, and only and
 * none assert a list's size, printing the rows on failure.
 */
package com.melterio.yugu.goretail.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.area.library.AreaLibraryActivity;
import com.melterio.yugu.goretail.ui.area.manager.AreaManagerActivity;
import com.melterio.yugu.goretail.ui.area.modify.AreaModifyActivity;
import com.melterio.yugu.goretail.ui.tables.library.TablesAreaLibraryActivity;
import com.melterio.yugu.goretail.ui.tables.modify.TableModifyActivity;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

/** Areas and preset tables added, edited and deleted on their screens, kept on the server. */
public class TablesAreasTest extends AppTest {
  /**
   * Set at the start of the test and read by desktops, so desktops works only after that
   * assignment.
   */
  private SignedInStore s;

  @Test
  public void tablesAndAreasAreKeptOnTheServer() throws Exception {
    s = SignedInStore.open(server);
    // Tables library → create table "T1" → pick area → create area "Patio"
    Activity lib = launch(TablesAreaLibraryActivity.class, new Intent()).get();
    lib.findViewById(R.id.tvCreate).performClick();
    // The Intent the click started; the screen is not opened by itself, so the test launches it
    // from this Intent.
    Intent toTable = nextStarted(5);
    TableModifyActivity table = launch(TableModifyActivity.class, toTable).get();
    ((EditText) table.findViewById(R.id.cetTableName)).setText("T1");
    table.findViewById(R.id.coiArea).performClick();
    Intent toAreas = nextStarted(5);
    AreaLibraryActivity areas = launch(AreaLibraryActivity.class, toAreas).get();
    areas.findViewById(R.id.tvCreate).performClick();
    Intent toArea = nextStarted(5);
    // Three screens are now stacked: the area screen over the area library over the table screen.
    AreaModifyActivity area = save(launch(AreaModifyActivity.class, toArea).get(), R.id.cetAreaName, "Patio");
    JsonObject patio = only(desktops("area_list"));
    assertEquals("Patio", patio.get("name_en").getAsString());
    // Kept for the table check and for opening the area manager later.
    String areaId = patio.get("area_id").getAsString();
    // The area screen's result goes back to the library by hand; the library then finishes and its
    // own result carries the area to the table screen.
    shadowOf(areas).receiveResult(toArea, Activity.RESULT_OK, shadowOf(area).getResultIntent());
    assertTrue(areas.isFinishing());
    shadowOf(table).receiveResult(toAreas, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
    // save types the name again before tapping the header action.
    save(table, R.id.cetTableName, "T1");
    JsonObject t1 = only(desktops("desktop_list"));
    assertEquals("T1", t1.get("number").getAsString());
    // The server row links the table to the area created above.
    assertEquals(areaId, t1.get("area_id").getAsString());
    assertEquals(1, LitePal.where("number = ?", "T1").find(Tb_PresetTable.class).size());

    // The area's tables → tap T1 → rename to "T2", then delete it
    Activity manager = launch(AreaManagerActivity.class, new Intent().putExtra("data", areaId)).get();
    RecyclerView list = manager.findViewById(R.id.rvContent);
    // The manager's list fills later, so this waits for a bound holder; position 0 is T1, the only
    // table.
    assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5));
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent edit = nextStarted(5);
    // The same edit Intent is launched again for the delete, so both act on one table.
    save(launch(TableModifyActivity.class, edit).get(), R.id.cetTableName, "T2");
    assertEquals("T2", only(desktops("desktop_list")).get("number").getAsString());
    delete(launch(TableModifyActivity.class, edit).get());
    none(desktops("desktop_list"));
    // After the delete, no local row has is_delete other than '1'.
    assertEquals(0, LitePal.where("is_delete <> '1'").count(Tb_PresetTable.class));

    // Edit area → rename to "Garden", then delete it
    manager.findViewById(R.id.tvActionLeft).performClick();
    Intent editArea = nextStarted(5);
    save(launch(AreaModifyActivity.class, editArea).get(), R.id.cetAreaName, "Garden");
    assertEquals("Garden", only(desktops("area_list")).get("name_en").getAsString());
    delete(launch(AreaModifyActivity.class, editArea).get());
    none(desktops("area_list"));
  }

  /**
   * Returns the screen so the caller can read its result Intent.
   */
  private <T extends Activity> T save(T screen, int nameField, String name) {
    loaded(screen);
    ((EditText) screen.findViewById(nameField)).setText(name);
    // tvAction is looked up inside ctbHeader.
    screen.findViewById(R.id.ctbHeader).findViewById(R.id.tvAction).performClick();
    // The screen finishing is the only sign of a save that is checked.
    assertTrue("not saved", idleUntil(screen::isFinishing, 10));
    return screen;
  }

  private void delete(Activity screen) {
    loaded(screen);
    screen.findViewById(R.id.tvDelete).performClick();
    // The confirm button is on the latest dialog, the one tvDelete opened.
    ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    assertTrue("not deleted", idleUntil(screen::isFinishing, 10));
  }

  /** An edit screen (an id in "data1") has read its table or area before it is typed in. */
  private static void loaded(Activity screen) {
    // Any screen other than TableModifyActivity is read as an area screen.
    String read = screen instanceof TableModifyActivity ? "tableLiveData" : "areaLiveData";
    // A new record (no data1 extra) passes at once; an edit waits until the loaded value is
    // non-null, so the name is typed after the record arrives.
    assertTrue("not read", idleUntil(() -> !screen.getIntent().hasExtra("data1") || loadedValue(screen, read) != null, 5));
  }

  private JsonArray desktops(String list) throws Exception {
    // list names the array inside desktop_info, either area_list or desktop_list.
    return s.post("Cashiersetting/syncCashierSetting", "restaurant_id", s.restaurantId).getAsJsonObject()
        .getAsJsonObject("desktop_info").getAsJsonArray(list);
  }

  private static void none(JsonArray rows) {
    // The rows' JSON is the failure message, so a failure shows what the server held.
    assertEquals(rows.toString(), 0, rows.size());
  }

  private static JsonObject only(JsonArray rows) {
    assertEquals(rows.toString(), 1, rows.size());
    return rows.get(0).getAsJsonObject();
  }
}
