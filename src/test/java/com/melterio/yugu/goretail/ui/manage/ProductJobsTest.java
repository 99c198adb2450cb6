/*
 * Tests creating, editing and deleting products, and the barcode checks made when saving. type and
 * action are shared helpers, and action is also used by the category, label and menu tests. search
 * opens a product's edit screen through the product list's search box, and savePrice changes a
 * price and saves. Each test seeds products through CatalogueStore.open, works through
 * ModifyProductActivity and its dialogs, then checks the local Tb_Foods table, the server's
 * food_list rows or a refusal dialog.
 */
package com.melterio.yugu.goretail.ui.manage;

import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.clickRow;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.dialog;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.next;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Foods;
import com.melterio.yugu.goretail.ui.dialog.AddMultiBarcodeDialog;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView;
import com.melterio.yugu.goretail.ui.dialog.MultiBarcodeDialog;
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerActivity;
import com.melterio.yugu.goretail.ui.manage.product.ProductManagerActivity;
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog;
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity;
import org.junit.Test;
import org.litepal.LitePal;

public class ProductJobsTest extends AppTest {

  /**
   * The labelled input item is given first because several items on a screen hold a field with the
   * same cetContent id.
   */
  static void type(View item, String text) {
    ((EditText) item.findViewById(R.id.cetContent)).setText(text);
  }

  static void action(Activity a) {
    // Looking in catbHeader first picks the header's tvAction where other views share that id;
    // screens without the header fall back to the whole window.
    View bar = a.findViewById(R.id.catbHeader);
    (bar != null ? bar : a.getWindow().getDecorView()).findViewById(R.id.tvAction).performClick();
  }

  @Test
  public void createProductWithPriceCategoryBarcodeAndServerSku() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"bar_code\":\"111\"}]");
    ProductManagerActivity pm = launch(ProductManagerActivity.class, new Intent(app, ProductManagerActivity.class)).get();
    pm.findViewById(R.id.tvCreate).performClick();
    ModifyProductActivity mp = screen(ModifyProductActivity.class);
    View sku = mp.findViewById(R.id.ettiSkuCode);
    // The SKU field is filled from the server after the screen opens, so the test waits for it to
    // be non-empty before typing.
    assertTrue("no SKU code from the server", idleUntil(() -> !((EditText) sku.findViewById(R.id.cetContent)).getText().toString().isEmpty(), 10));
    type(mp.findViewById(R.id.ettiName), "Bread");
    type(mp.findViewById(R.id.ettiBarcode), "222");
    mp.findViewById(R.id.tvItemPrice).performClick();
    EditPriceDialog price = dialog(mp, EditPriceDialog.class);
    ((TextView) price.getView().findViewById(R.id.tvContent)).setText("3.50");
    price.getView().findViewById(R.id.ivConfirm).performClick();
    mp.findViewById(R.id.tvAddAnotherBarcode).performClick();
    MultiBarcodeDialog barcodes = dialog(mp, MultiBarcodeDialog.class);
    // click() lays out the barcode dialog's list before tapping tvAdd.
    CatalogueStore.click(barcodes.getView(), R.id.tvAdd);
    AddMultiBarcodeDialog add = dialog(mp, AddMultiBarcodeDialog.class);
    type(add.getView().findViewById(R.id.ettiBarcodeName), "Half loaf");
    type(add.getView().findViewById(R.id.ettiBarcode), "333");
    add.getView().findViewById(R.id.tvAction).performClick();
    // The barcode dialog must list 333 before it is closed, or the extra barcode would not be part
    // of the save.
    assertTrue(idleUntil(() -> CatalogueStore.find(barcodes.getView(), "333") != null, 5));
    barcodes.getView().findViewById(R.id.tvAction).performClick();
    mp.findViewById(R.id.clCategories).performClick();
    // clCategories starts the category library for a result; next() returns that intent so the
    // library can be launched and its result delivered against it.
    Intent pick = next();
    CategoriesManagerActivity cm = launch(CategoriesManagerActivity.class, pick).get();
    // The library's texts are the failure message if Grocery never shows.
    assertTrue(CatalogueStore.texts(cm.getWindow().getDecorView()), idleUntil(() -> clickRow(cm.getWindow().getDecorView(), "Grocery"), 10));
    action(cm);
    // The library's result intent is handed back to the product screen by hand.
    shadowOf(mp).receiveResult(pick, Activity.RESULT_OK, shadowOf(cm).getResultIntent());
    action(mp);
    assertTrue("not saved", idleUntil(mp::isFinishing, 15));
    // The local record is read through LitePal: the price string must be 3.50 and type_id must be
    // 7, Grocery's id.
    Tb_Foods bread = LitePal.where("food_name = ?", "Bread").findFirst(Tb_Foods.class);
    assertEquals("3.50", bread.getPrice());
    assertEquals("7", bread.getType_id());
    String rows = store.serverRows("food_list");
    // The server row must carry the same sku_code the app saved locally, showing the SKU from the
    // server was kept.
    assertTrue(rows, rows.contains("\"food_name\":\"Bread\"") && rows.contains("\"bar_code\":\"222\"") && rows.contains("333")
        && rows.contains("\"sku_code\":\"" + bread.getSku_code() + "\""));
  }

  @Test
  public void searchEditThenDeleteProduct() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"sku_code\":\"900001\"}]");
    ModifyProductActivity edit = search("Mil", "Milk");
    // savePrice opens the price dialog, confirms 2.50 and then saves through the header.
    savePrice(edit, "2.50");
    assertTrue("not saved", idleUntil(edit::isFinishing, 15));
    String rows = store.serverRows("food_list");
    assertTrue(rows, rows.contains("\"price\":\"2.50\""));

    ModifyProductActivity del = search("Milk", "Milk");
    // click() lays out the lists before tapping tvDelete.
    CatalogueStore.click(del.getWindow().getDecorView(), R.id.tvDelete);
    dialog(del, ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
    assertTrue("not deleted", idleUntil(del::isFinishing, 15));
    // After the delete no server row names Milk.
    assertFalse(store.serverRows("food_list").contains("Milk"));
  }

  /** The product's price → the price dialog → confirm, then the header's save. */
  private static void savePrice(ModifyProductActivity edit, String amount) {
    edit.findViewById(R.id.tvItemPrice).performClick();
    EditPriceDialog price = dialog(edit, EditPriceDialog.class);
    ((TextView) price.getView().findViewById(R.id.tvContent)).setText(amount);
    price.getView().findViewById(R.id.ivConfirm).performClick();
    action(edit);
  }

  @Test
  public void productKeepsItsOwnExtraBarcodeWhileAnothersIsRefused() throws Exception {
    // Milk gets extra barcode 333 and Bread gets 444; barcode_list is a JSON string inside each
    // product, hence the double escaping.
    CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"sku_code\":\"900001\","
        + "\"barcode_list\":\"[{\\\"barcode\\\":\\\"333\\\",\\\"barcode_name\\\":\\\"Half\\\"}]\"},"
        + "{\"food_name\":\"Bread\",\"price\":\"3.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"sku_code\":\"900002\","
        + "\"barcode_list\":\"[{\\\"barcode\\\":\\\"444\\\",\\\"barcode_name\\\":\\\"Half\\\"}]\"}]");
    ModifyProductActivity milk = search("Mil", "Milk");
    savePrice(milk, "2.50");
    // Milk saved with its own extra barcode 333 must finish, so a product's own barcode is not
    // refused.
    assertTrue("not saved", idleUntil(milk::isFinishing, 15));

    breadsExtraBarcodeChangedTo333IsRefusedAsMilks();
  }

  @Test
  public void extraBarcodeOfAnotherProductIsRefusedPastADeletedProductsBarcode() throws Exception {
    // Old's main bar_code 333 is the same as Milk's extra barcode.
    CatalogueStore.open(server, "[{\"food_name\":\"Old\",\"price\":\"1.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"sku_code\":\"900003\",\"bar_code\":\"333\"},"
        + "{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"sku_code\":\"900001\","
        + "\"barcode_list\":\"[{\\\"barcode\\\":\\\"333\\\",\\\"barcode_name\\\":\\\"Half\\\"}]\"},"
        + "{\"food_name\":\"Bread\",\"price\":\"3.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"sku_code\":\"900002\","
        + "\"barcode_list\":\"[{\\\"barcode\\\":\\\"444\\\",\\\"barcode_name\\\":\\\"Half\\\"}]\"}]");
    ModifyProductActivity old = search("Old", "Old"); // deleted: its barcode 333 still maps to it
    CatalogueStore.click(old.getWindow().getDecorView(), R.id.tvDelete);
    dialog(old, ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
    assertTrue("not deleted", idleUntil(old::isFinishing, 15));

    // With Old deleted, the refusal must still name Milk, not the deleted product.
    breadsExtraBarcodeChangedTo333IsRefusedAsMilks();
  }

  /** Bread's extra barcode 444 changed to 333, Milk's, on the product page: saving is refused naming Milk. */
  private void breadsExtraBarcodeChangedTo333IsRefusedAsMilks() throws Exception {
    ModifyProductActivity bread = search("Bre", "Bread");
    bread.findViewById(R.id.tvAddAnotherBarcode).performClick();
    MultiBarcodeDialog barcodes = dialog(bread, MultiBarcodeDialog.class);
    // Bread's existing extra barcode 444 must show before it is clicked to open its edit dialog.
    assertTrue(idleUntil(() -> CatalogueStore.find(barcodes.getView(), "444") != null, 5));
    CatalogueStore.find(barcodes.getView(), "444").performClick();
    AddMultiBarcodeDialog edit = dialog(bread, AddMultiBarcodeDialog.class);
    type(edit.getView().findViewById(R.id.ettiBarcode), "333");
    edit.getView().findViewById(R.id.tvAction).performClick();
    // The edited value must show in the list before the dialog is closed.
    assertTrue(idleUntil(() -> CatalogueStore.find(barcodes.getView(), "333") != null, 5));
    barcodes.getView().findViewById(R.id.tvAction).performClick();
    action(bread);
    // The refusal is expected as a ConfirmSecondaryDialog; dialog() returns null if none appears,
    // which the check below covers.
    ConfirmSecondaryDialog refused = dialog(bread, ConfirmSecondaryDialog.class);
    assertTrue("no refusal", refused != null && CatalogueStore.find(refused.getView(), "Milk") != null);
  }

  /** Types the keyword in the product list's search box and opens the found product's edit screen. */
  private ModifyProductActivity search(String keyword, String name) {
    ProductManagerActivity pm = launch(ProductManagerActivity.class, new Intent(app, ProductManagerActivity.class)).get();
    ((ComSearchCancelView) pm.findViewById(R.id.cscvKeyword)).getEditText().setText(keyword);
    // Rows are searched only under flContent; the product list's texts are the failure message.
    assertTrue(CatalogueStore.texts(pm.getWindow().getDecorView()), idleUntil(() -> clickRow(pm.findViewById(R.id.flContent), name), 10));
    ModifyProductActivity mp = screen(ModifyProductActivity.class);
    View nameItem = mp.findViewById(R.id.ettiName);
    // The name field may fill after launch; waiting for the expected name makes sure the right
    // product is loaded before it is edited.
    assertTrue(idleUntil(() -> name.equals(((EditText) nameItem.findViewById(R.id.cetContent)).getText().toString()), 10));
    return mp;
  }
}
