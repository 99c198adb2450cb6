/*
 * Tests menu editing: timed menus are made through MenuManagerActivity and its name dialog, pages
 * and sections are added through ModifyPageOrSectionDialog and the kinds popup, and the
 * home-button layout is edited in NormalMenuManagerActivity with a product picked in
 * ProductMultiChoseActivity. newMenu, pageWithSection, named and picked are the shared steps.
 * named must follow a click that opens the page or section dialog, and picked must follow a click
 * that shows a popup list. Results are read from the server's menu_list and food_menu_list rows
 * once the edit screen has finished saving, and one test checks that the preview dialog is rebuilt
 * when the activity is recreated.
 */
package com.melterio.yugu.goretail.ui.manage;

import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.dialog;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.screen;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.lifecycle.ViewModelProvider;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.menu.manager.MenuManagerActivity;
import com.melterio.yugu.goretail.ui.menu.modify.MenuModifyActivity;
import com.melterio.yugu.goretail.ui.menu.modify.MenuModifyViewModel;
import com.melterio.yugu.goretail.ui.menu.modify.ModifyMenuNameDialog;
import com.melterio.yugu.goretail.ui.menu.modify.ModifyPageOrSectionDialog;
import com.melterio.yugu.goretail.ui.menu.modify.preview.MenuPreviewDialog;
import org.junit.Test;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.clickRow;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.next;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView;
import com.melterio.yugu.goretail.ui.manage.menu.normal.NormalMenuManagerActivity;
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseActivity;

public class MenuJobsTest extends AppTest {

  @Test
  public void createTimedMenuWithAPage() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Latte\",\"price\":\"4.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    MenuModifyActivity menu = newMenu("Breakfast");
    // A provider with menu as owner returns the same view model the screen uses, so the times are
    // set on it directly instead of through the screen's pickers.
    MenuModifyViewModel times = new ViewModelProvider(menu).get(MenuModifyViewModel.class);
    times.setStartTime("06:00");
    times.setEndTime("11:00");
    menu.findViewById(R.id.tvAddCategory).performClick();
    named(menu, "Morning");
    menu.findViewById(R.id.flBasic).findViewById(R.id.tvSave).performClick();
    assertTrue("not saved", idleUntil(menu::isFinishing, 15));
    // The two lists are joined so that each expected text may come from either one.
    String rows = store.serverRows("food_menu_list") + store.serverRows("menu_list");
    assertTrue(rows, rows.contains("Breakfast") && rows.contains("06:00") && rows.contains("11:00") && rows.contains("Morning"));
  }

  @Test
  public void homeButtonLayoutGetsARowAndAProductInIt() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\"},"
        + "{\"food_name\":\"Bread\",\"price\":\"3.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    NormalMenuManagerActivity buttons = launch(NormalMenuManagerActivity.class, new Intent(app, NormalMenuManagerActivity.class)).get();
    RecyclerView grid = buttons.findViewById(R.id.rvFood);
    assertTrue(idleUntil(() -> grid.getAdapter().getItemCount() == 3, 20)); // Milk, Bread, the row footer
    // click() lays out the screen's lists before tapping tvSelectOption; the wait below expects
    // the grid to go from 3 to 8 items.
    CatalogueStore.click(buttons.getWindow().getDecorView(), R.id.tvSelectOption);
    assertTrue(idleUntil(() -> grid.getAdapter().getItemCount() == 8, 10));
    // Lays out the grid so that findViewHolderForAdapterPosition finds a holder for position 2.
    CatalogueStore.lists(grid);
    grid.findViewHolderForAdapterPosition(2).itemView.performClick();
    // The slot click starts the product chooser; its intent is kept so the result can be delivered
    // against it later.
    Intent pick = next();
    ProductMultiChoseActivity chooser = launch(ProductMultiChoseActivity.class, pick).get();
    CatalogueStore.firstOf(chooser.getWindow().getDecorView(), ComSearchCancelView.class).getEditText().setText("Bread"); // this chooser finds products by search
    assertTrue(idleUntil(() -> clickRow(chooser.getWindow().getDecorView(), "Bread"), 10));
    // Clicking a row in this chooser finishes it at once, with no confirm step.
    assertTrue(chooser.isFinishing());
    // The chooser's result intent is passed to the layout screen by hand, against the intent that
    // started it.
    shadowOf(buttons).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    // Waits until loadedValue reports a value for replaceFoodLiveData on the layout screen.
    assertTrue("product not put in", idleUntil(() -> loadedValue(buttons, "replaceFoodLiveData") != null, 5));
    ProductJobsTest.action(buttons);
    assertTrue("not saved", idleUntil(buttons::isFinishing, 15));
    String rows = store.serverRows("menu_list");
    String bread = store.s.foodIds[1];
    // The expected content is Milk's id, Bread's id twice, then four empty entries: seven
    // comma-separated slots in all, with 2.00 and 3.00 products seeded in that order.
    assertTrue(rows, rows.contains("\"content\":\"" + store.s.foodIds[0] + "," + bread + "," + bread + ",,,,\""));
  }

  @Test
  public void pageOfATimedMenuGetsATitledSection() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Latte\",\"price\":\"4.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    MenuModifyActivity menu = pageWithSection("Lunch", "Drinks", 0); // a section with a title
    named(menu, "Hot drinks");
    menu.findViewById(R.id.flBasic).findViewById(R.id.tvSave).performClick();
    assertTrue("not saved", idleUntil(menu::isFinishing, 15));
    String rows = store.serverRows("food_menu_list");
    assertTrue(rows, rows.contains("Drinks") && rows.contains("Hot drinks"));
  }

  @Test
  public void menuPreviewStaysOpenWhenTheScreenTurns() throws Exception {
    CatalogueStore.open(server, "[{\"food_name\":\"Latte\",\"price\":\"4.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    MenuModifyActivity menu = newMenu("Dinner");
    menu.findViewById(R.id.tvAddCategory).performClick();
    named(menu, "Mains");
    menu.findViewById(R.id.flBasic).findViewById(R.id.tvPreview).performClick();
    assertTrue("no preview", dialog(menu, MenuPreviewDialog.class) != null);
    assertTrue("preview not rebuilt", dialog(turn(menu), MenuPreviewDialog.class) != null); // rotated
  }

  @Test
  public void blankSlotIsSavedBlank() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Latte\",\"price\":\"4.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    // Kind 1 is the section without a title, where kind 0 (used by the Lunch test) has one.
    MenuModifyActivity menu = pageWithSection("Supper", "Mains", 1); // a section without a title
    menu.findViewById(R.id.tvAddItem).performClick();
    picked(1); // a blank slot
    menu.findViewById(R.id.flBasic).findViewById(R.id.tvSave).performClick();
    assertTrue("not saved", idleUntil(menu::isFinishing, 15));
    String rows = store.serverRows("food_menu_list");
    // The escaped quotes show that food_list is stored as a JSON string inside the row; the
    // expected value is a list holding one empty string.
    assertTrue(rows, rows.contains("\\\"food_list\\\":[\\\"\\\"]")); // the slot stays blank, no made-up food id
  }

  /** Timed menus → Create menu with this name: its edit screen. */
  private MenuModifyActivity newMenu(String name) {
    MenuManagerActivity menus = launch(MenuManagerActivity.class, new Intent(app, MenuManagerActivity.class)).get();
    // click() lays out the lists under the window before tapping tvCreateMenu.
    CatalogueStore.click(menus.getWindow().getDecorView(), R.id.tvCreateMenu);
    ModifyMenuNameDialog dialog = dialog(menus, ModifyMenuNameDialog.class);
    ((EditText) dialog.getView().findViewById(R.id.cetMenuName)).setText(name);
    dialog.getView().findViewById(R.id.tvSave).performClick();
    // Saving the name starts the edit screen, which screen() launches.
    return screen(MenuModifyActivity.class);
  }

  /** A new menu with one named page, and a section of the kind at the given place in the kinds list. */
  private MenuModifyActivity pageWithSection(String name, String page, int kind) {
    MenuModifyActivity menu = newMenu(name);
    // tvAddCategory opens the page dialog that named fills in.
    menu.findViewById(R.id.tvAddCategory).performClick();
    named(menu, page);
    // tvAddSection shows the popup of section kinds that picked chooses from.
    menu.findViewById(R.id.tvAddSection).performClick();
    picked(kind);
    return menu;
  }

  /** Picks the item at the given place in the list that the shown popup holds. */
  private void picked(int position) {
    ((ListView) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0)).performItemClick(null, position, position);
  }

  /** Names the page or section that the shown dialog adds. */
  private static void named(MenuModifyActivity menu, String title) {
    // dialog() waits until the page or section dialog has a view.
    ModifyPageOrSectionDialog d = dialog(menu, ModifyPageOrSectionDialog.class);
    ((EditText) d.getView().findViewById(R.id.cetSectionName)).setText(title);
    d.getView().findViewById(R.id.tvDone).performClick();
    // Waiting until the dialog is no longer added stops a later dialog() call from finding this
    // same dialog again.
    assertTrue("not named", idleUntil(() -> !d.isAdded(), 5));
  }
}
