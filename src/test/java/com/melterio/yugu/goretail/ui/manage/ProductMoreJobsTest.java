/*
 * Robolectric tests drive the product screens against a server seeded by CatalogueStore.open with
 * the single MILK row. Each test clicks and types through real activities, dialogs and lists, and
 * polls with idleUntil whenever a list, a save or a server call finishes asynchronously. It then
 * checks both the local LitePal tables and the rows the server holds, read through
 * store.serverRows("food_list"). The create helper opens Products, presses Create and waits for
 * the SKU code before typing a name. The typing and confirm helpers come from ProductJobsTest, and
 * the screen and dialog lookups come from CatalogueStore.
 */
package com.melterio.yugu.goretail.ui.manage;

import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.dialog;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.screen;
import static com.melterio.yugu.goretail.ui.manage.ProductJobsTest.action;
import static com.melterio.yugu.goretail.ui.manage.ProductJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Foods;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.manage.product.ProductManagerActivity;
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import android.view.inputmethod.EditorInfo;
import com.melterio.yugu.goretail.litepal.model.Variant;
import com.melterio.yugu.goretail.ui.dialog.chosevariant.VariantDialog;
import com.melterio.yugu.goretail.ui.manage.variant.VariantManagerActivity;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class ProductMoreJobsTest extends AppTest {
  /**
   * One product row as JSON: Milk at 2.00 in type 7 with barcode 111 and sold_out "0". The barcode
   * test reuses 111 to force a clash, and the sold-out test starts from this sellable state.
   */
  static final String MILK = "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"bar_code\":\"111\",\"sold_out\":\"0\"}]";

  @Test
  public void markSoldOutOnTheTillThenItCannotBeSold() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, MILK);
    HomeActivity home = store.s.home.get();
    RecyclerView grid = home.findViewById(R.id.flFoodListContent).findViewById(R.id.rvFood);
    // The sale grid fills asynchronously, so the first tile's view holder is waited for before it
    // is pressed.
    assertTrue(idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 20));
    // A long press on a grid tile is the action under test, and the assertions below expect it to
    // mark Milk sold out.
    grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
    // The server change is checked first, through the wrapper that turns the checked exception
    // into a runtime one so it can run inside the lambda.
    assertTrue("not on the server", idleUntil(() -> serverRows(store).contains("\"sold_out\":\"1\""), 20));
    // The view holder is fetched again on every poll because the grid may rebind after the
    // refresh. The sold-out overlay clSoldOut must become visible on tile 0.
    assertTrue("not shown sold out", idleUntil(() -> !CatalogueStore.lists(grid).isEmpty() && grid.findViewHolderForAdapterPosition(0) != null
        && grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clSoldOut).getVisibility() == View.VISIBLE, 30));
    // The local row must carry the flag as well, not only the screen.
    assertTrue(LitePal.where("food_name = ?", "Milk").findFirst(Tb_Foods.class).isSoldOut());
    // A plain tap on the sold-out tile would normally add it to the cart, but here the cart must
    // stay at zero lines.
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    idle(2);
    // Both the grid and the cart use the id rvFood, so each list is looked up inside its own
    // container.
    RecyclerView cart = home.findViewById(R.id.flCartContent).findViewById(R.id.rvFood);
    assertEquals(0, ((BaseQuickAdapter<?, ?>) cart.getAdapter()).getData().size());
  }

  @Test
  public void productWithATakenBarcodeIsRefused() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, MILK);
    // Bread is given barcode 111, which Milk already holds.
    ModifyProductActivity mp = create("Bread");
    type(mp.findViewById(R.id.ettiBarcode), "111");
    action(mp);
    ConfirmSecondaryDialog refused = dialog(mp, ConfirmSecondaryDialog.class);
    // The refusal must be a ConfirmSecondaryDialog whose view contains the barcode_already_exists
    // text.
    assertTrue("no refusal", refused != null && CatalogueStore.find(refused.getView(), mp.getString(R.string.barcode_already_exists)) != null);
    idle(2);
    // After idling, the edit screen is still open, so the product was not saved and closed.
    assertFalse(mp.isFinishing());
    // The server's food list gains no Bread row.
    assertFalse(store.serverRows("food_list").contains("Bread"));
  }

  @Test
  public void pickedImageIsUploadedWithTheProduct() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, MILK);
    ModifyProductActivity mp = create("Bread");
    // Tapping the empty-image area starts a picker for a result, and the test expects request code
    // 188.
    mp.findViewById(R.id.llNotImg).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(mp).getNextStartedActivityForResult();
    assertTrue("no picture picker", picker != null && picker.requestCode == 188);
    // A real 40x30 PNG is written to the cache directory so the picked path points at an existing
    // image file.
    File png = new File(mp.getCacheDir(), "bread.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    LocalMedia picked = new LocalMedia();
    picked.setRealPath(png.getPath());
    // The pick result is built with PictureSelector.putIntentResult and delivered as RESULT_OK
    // against the same intent the screen sent.
    shadowOf(mp).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
    action(mp);
    // Saving finishes the edit screen.
    assertTrue("not saved", idleUntil(mp::isFinishing, 20));
    String image = LitePal.where("food_name = ?", "Bread").findFirst(Tb_Foods.class).getImage();
    // The stored image reference is expected to contain "/files/", rather than being the cache
    // path that was picked.
    assertTrue(image, image != null && image.contains("/files/"));
    String rows = store.serverRows("food_list");
    // The server row must carry exactly the same image string as the local row.
    assertTrue(rows, rows.contains("\"image\":\"" + image + "\""));
  }

  @Test
  public void variantsMadeInTheVariantManagerAreSavedWithTheProduct() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, MILK);
    ModifyProductActivity mp = create("Tee");
    mp.findViewById(R.id.addItemVariant).performClick();
    ShadowActivity.IntentForResult open = shadowOf(mp).getNextStartedActivityForResult();
    // Robolectric does not start the next activity by itself, so the variant manager is launched
    // here with the intent the edit screen sent.
    VariantManagerActivity vm = launch(VariantManagerActivity.class, open.intent).get();
    // The variant manager is expected to show a VariantDialog as soon as it opens.
    VariantDialog size = dialog(vm, VariantDialog.class);
    type(size.getView().findViewById(R.id.ettiName), "Size");
    EditText value = size.getView().findViewById(R.id.variantValueName);
    // Each value is typed and then committed with the IME Done action, which gives two values, S
    // and L.
    for (String v : new String[] {"S", "L"}) {
      value.setText(v);
      value.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
    size.getView().findViewById(R.id.catbHeader).findViewById(R.id.tvAction).performClick();
    RecyclerView tags = vm.findViewById(R.id.recycler);
    // After the dialog is saved, the manager's list must hold two entries, one per value.
    assertTrue("no tags", idleUntil(() -> tags.getAdapter().getItemCount() == 2, 10));
    vm.findViewById(R.id.catbHeader).findViewById(R.id.tvAction).performClick();
    assertTrue(vm.isFinishing());
    // The manager's result intent is fed back to the edit screen, which is how the variants reach
    // the product before it is saved.
    shadowOf(mp).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(vm).getResultIntent());
    action(mp);
    assertTrue("not saved", idleUntil(mp::isFinishing, 20));
    String teeId = LitePal.where("food_name = ?", "Tee").findFirst(Tb_Foods.class).getFood_id();
    // Variant rows are keyed by the new product's food_id, and there must be two of them, one per
    // value.
    assertEquals(2, LitePal.where("food_id = ?", teeId).count(Variant.class));
    String rows = store.serverRows("food_list");
    // The flag is accepted either as a number or as a string.
    assertTrue(rows, rows.contains("\"has_variant\":1") || rows.contains("\"has_variant\":\"1\""));
  }

  /** A variant opened for editing (as variantsMadeInTheVariantManagerAreSavedWithTheProduct makes it) is still shown after the screen turns. */
  @Test
  public void variantBeingEditedStaysOpenWhenTheScreenTurns() throws Exception {
    CatalogueStore.open(server, MILK);
    ModifyProductActivity mp = create("Tee");
    mp.findViewById(R.id.addItemVariant).performClick();
    // The controller is kept, not just the activity, so the screen can be recreated later.
    org.robolectric.android.controller.ActivityController<VariantManagerActivity> vm = launch(VariantManagerActivity.class, shadowOf(mp).getNextStartedActivityForResult().intent);
    VariantDialog size = dialog(vm.get(), VariantDialog.class);
    type(size.getView().findViewById(R.id.ettiName), "Size");
    EditText value = size.getView().findViewById(R.id.variantValueName);
    value.setText("S");
    value.onEditorAction(EditorInfo.IME_ACTION_DONE);
    size.getView().findViewById(R.id.catbHeader).findViewById(R.id.tvAction).performClick();
    RecyclerView groups = vm.get().findViewById(R.id.topRecycle);
    // The group list topRecycle must show the saved Size group with its edit button.
    assertTrue("no variant", idleUntil(() -> groups.findViewHolderForAdapterPosition(0) != null
        && groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit) != null, 10));
    groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
    // Edit replaces the first dialog: the old one is no longer added and a new VariantDialog is
    // present.
    assertTrue("not editing", idleUntil(() -> !size.isAdded() && dialog(vm.get(), VariantDialog.class) != null, 5));
    // recreate() simulates a configuration change, so the activity and its fragments are rebuilt.
    VariantManagerActivity turned = vm.recreate().get();
    // The rebuilt activity's fragments are searched for a VariantDialog whose name field, the
    // cetContent inside ettiName, still reads Size.
    assertTrue("the variant being edited is gone", idleUntil(() -> turned.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof VariantDialog && f.getView() != null
            && "Size".equals(((EditText) f.getView().findViewById(R.id.ettiName).findViewById(R.id.cetContent)).getText().toString())), 5));
  }

  static String serverRows(CatalogueStore store) {
    // idleUntil lambdas cannot throw checked exceptions, so this wrapper rethrows any failure
    // unchecked.
    try {
      return store.serverRows("food_list");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Products → Create: the edit screen with the server's SKU code and the given name typed. */
  static ModifyProductActivity create(String name) {
    ProductManagerActivity pm = launch(ProductManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProductManagerActivity.class)).get();
    pm.findViewById(R.id.tvCreate).performClick();
    // screen returns the ModifyProductActivity that Create started.
    ModifyProductActivity mp = screen(ModifyProductActivity.class);
    View sku = mp.findViewById(R.id.ettiSkuCode);
    // The SKU code arrives from the server asynchronously. The name is typed only after the SKU
    // field is non-empty, waiting up to a bound of 20.
    assertTrue("no SKU code", idleUntil(() -> !((EditText) sku.findViewById(R.id.cetContent)).getText().toString().isEmpty(), 20));
    type(mp.findViewById(R.id.ettiName), name);
    return mp;
  }
}
