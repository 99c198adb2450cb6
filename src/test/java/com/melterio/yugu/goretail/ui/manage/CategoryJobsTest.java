/*
 * Drives the category screens end to end: each test opens a signed-in store through
 * CatalogueStore.open, launches the category library, reaches the create or edit screen through
 * screen(), and checks the result in the server's type_list rows. Saving and deleting finish the
 * edit activity, so each step waits on isFinishing before it reads the server. openEdit launches a
 * fresh library every time, so the rename and delete steps find the category by its current name
 * instead of reusing a screen from the step before.
 */
package com.melterio.yugu.goretail.ui.manage;

import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.clickRow;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.dialog;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.screen;
import static com.melterio.yugu.goretail.ui.manage.ProductJobsTest.action;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerActivity;
import com.melterio.yugu.goretail.ui.manage.category.detail.CategoryDetailActivity;
import com.melterio.yugu.goretail.ui.manage.category.modify.ModifyCategoryActivity;
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView;
import org.junit.Test;

public class CategoryJobsTest extends AppTest {

  @Test
  public void createRenameAndDeleteCategory() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    CategoriesManagerActivity cm = launch(CategoriesManagerActivity.class,
        new Intent(app, CategoriesManagerActivity.class).putExtra("data3", 0)).get();
    // tvCreate only records a started activity; screen() takes that intent from Robolectric's
    // queue, checks it names ModifyCategoryActivity and launches it.
    cm.findViewById(R.id.tvCreate).performClick();
    ModifyCategoryActivity create = screen(ModifyCategoryActivity.class);
    ((EditText) create.findViewById(R.id.etName)).setText("Drinks");
    // action clicks tvAction inside the catbHeader bar when the screen has one, otherwise anywhere
    // in the window; here that is the save.
    action(create);
    // The screen finishes once the save is done, so waiting for it keeps the server read below
    // from running before the request.
    assertTrue("not created", idleUntil(create::isFinishing, 10));
    assertTrue(store.serverRows("type_list").contains("\"type_name\":\"Drinks\""));

    ModifyCategoryActivity edit = openEdit("Drinks");
    ((EditText) edit.findViewById(R.id.etName)).setText("Cold drinks");
    action(edit);
    assertTrue("not saved", idleUntil(edit::isFinishing, 10));
    String rows = store.serverRows("type_list");
    // The rows are the failure message. The quoted "\"Drinks\"" matches the old name only as a
    // whole value, and "Cold drinks" never matches it, so both conditions can hold together.
    assertTrue(rows, rows.contains("\"type_name\":\"Cold drinks\"") && !rows.contains("\"Drinks\""));

    ModifyCategoryActivity del = openEdit("Cold drinks");
    del.findViewById(R.id.tvDelete).performClick();
    // Deleting asks for confirmation first; dialog() waits until the ConfirmSecondaryDialog has a
    // view before its confirm button is clicked.
    dialog(del, ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
    assertTrue("not deleted", idleUntil(del::isFinishing, 10));
    assertFalse(store.serverRows("type_list").contains("Cold drinks"));
  }

  @Test
  public void createCategoryFromSearchText() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    CategoriesManagerActivity cm = launch(CategoriesManagerActivity.class,
        new Intent(app, CategoriesManagerActivity.class).putExtra("data3", 0)).get();
    ((ComSearchCancelView) cm.findViewById(R.id.cscvKeyword)).getEditText().setText("Snacks");
    cm.findViewById(R.id.tvCreate).performClick();
    ModifyCategoryActivity create = screen(ModifyCategoryActivity.class);
    EditText name = create.findViewById(R.id.etName);
    // The wait allows the name field to be filled after the screen launches; the field's current
    // text is the failure message.
    assertTrue(name.getText().toString(), idleUntil(() -> "Snacks".equals(name.getText().toString()), 10));
    action(create);
    assertTrue("not created", idleUntil(create::isFinishing, 10));
    assertTrue(store.serverRows("type_list").contains("\"type_name\":\"Snacks\""));
  }

  /** A fresh category library (as More opens it), the category's detail, then its edit screen. */
  private ModifyCategoryActivity openEdit(String name) {
    CategoriesManagerActivity cm = launch(CategoriesManagerActivity.class,
        new Intent(app, CategoriesManagerActivity.class).putExtra("data3", 0)).get();
    // clickRow is retried because the library's rows appear only once its list has loaded; each
    // try lays out the RecyclerViews so the rows exist to be clicked.
    assertTrue(idleUntil(() -> clickRow(cm.getWindow().getDecorView(), name), 10));
    CategoryDetailActivity detail = screen(CategoryDetailActivity.class);
    // tvActionLeft on the detail screen is the step that opens the edit screen.
    detail.findViewById(R.id.tvActionLeft).performClick();
    return screen(ModifyCategoryActivity.class);
  }
}
