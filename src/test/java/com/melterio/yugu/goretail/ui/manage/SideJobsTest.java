/*
 * Tests of option sets, which are side types holding named options. Each set is built in
 * SideManagerActivity through ModifySideDataDialog, and every option is committed by typing its
 * name and pressing IME Done. The first test opens the manager with extra "data3" 0, applies the
 * new set to Latte through ProductMultiChoseActivity, and checks the server's side_type_list,
 * side_list and food_list rows. The other two start from milkTypeSearched, which opens the manager
 * with "data3" 1, saves Milk type with Oat and searches for it. They then choose through
 * SideChooseDialog and read the map the manager leaves in WeakDataHolder under "resultData1".
 */
package com.melterio.yugu.goretail.ui.manage;

import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.clickRow;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.dialog;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.next;
import static com.melterio.yugu.goretail.ui.manage.ProductJobsTest.action;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Sides;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseActivity;
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog;
import com.melterio.yugu.goretail.ui.manage.side.SideManagerActivity;
import com.melterio.yugu.goretail.ui.manage.side.modify.ModifySideDataDialog;
import com.melterio.yugu.goretail.ui.manage.side.side.SideChooseDialog;
import com.melterio.yugu.goretail.utils.WeakDataHolder;
import com.melterio.yugu.goretail.widget.search.ComSearchCancelView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class SideJobsTest extends AppTest {

  @Test
  public void createOptionSetAndApplyItToChosenProducts() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Latte\",\"price\":\"4.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    // Here the manager is opened with extra "data3" 0, whereas milkTypeSearched opens it with 1.
    SideManagerActivity sides = launch(SideManagerActivity.class, new Intent(app, SideManagerActivity.class).putExtra("data3", 0)).get();
    sides.findViewById(R.id.tvCreate).performClick();
    ModifySideDataDialog set = dialog(sides, ModifySideDataDialog.class);
    ((EditText) set.getView().findViewById(R.id.cetCateName)).setText("Milk type");
    EditText option = set.getView().findViewById(R.id.cetNewOptionsName);
    // Each option is typed and committed with IME Done, which gives two options, Oat and Soy.
    for (String name : new String[] {"Oat", "Soy"}) {
      option.setText(name);
      option.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
    // Apply-to-products starts the product chooser, and next() returns the intent it was started
    // with.
    set.getView().findViewById(R.id.llApplySet).performClick();
    Intent pick = next();
    ProductMultiChoseActivity chooser = launch(ProductMultiChoseActivity.class, pick).get();
    // The Grocery row is clicked first, then Latte. clickRow returns false until the row exists,
    // so each click is retried until its list loads.
    assertTrue(idleUntil(() -> clickRow(chooser.getWindow().getDecorView(), "Grocery"), 10));
    assertTrue(CatalogueStore.texts(chooser.getWindow().getDecorView()), idleUntil(() -> clickRow(chooser.getWindow().getDecorView(), "Latte"), 10));
    action(chooser);
    // The chooser's result reaches the manager as RESULT_OK with no data intent.
    shadowOf(sides).receiveResult(pick, Activity.RESULT_OK, null);
    set.getView().findViewById(R.id.tvAction).performClick();
    // A save counts as done once the dialog has lost its view or is no longer added.
    assertTrue("not saved", idleUntil(() -> set.getView() == null || !set.isAdded(), 15));
    String types = store.serverRows("side_type_list"), options = store.serverRows("side_list");
    // The set name and both option names must appear in the server's side type and option lists.
    assertTrue(types + options, types.contains("Milk type") && options.contains("\"side_name\":\"Oat\"") && options.contains("\"side_name\":\"Soy\""));
    String foods = store.serverRows("food_list");
    // Latte is now flagged as having options.
    assertTrue(foods, foods.contains("\"has_side\":\"1\""));
  }

  /** Choosing a product's option sets: a set found by search and removed whole is not returned to the product. */
  @Test
  public void optionSetFoundBySearchIsRemovedWhole() throws Exception {
    SideManagerActivity sides = milkTypeSearched();
    // Search results are shown in the fragment tagged chooseSearchFragment, which
    // milkTypeSearched's keyword brings up.
    View found = sides.getSupportFragmentManager().findFragmentByTag("chooseSearchFragment").requireView();
    assertTrue(idleUntil(() -> clickRow(found, "Milk type"), 10));
    // Remove and then its confirmation take the whole set off the choice.
    dialog(sides, SideChooseDialog.class).getView().findViewById(R.id.tvRemove).performClick();
    dialog(sides, ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
    // Confirming the manager writes its choice into WeakDataHolder under "resultData1". An empty
    // map there means nothing is returned to the product.
    action(sides);
    Map<?, ?> chosen = WeakDataHolder.getInstance().getData("resultData1", new HashMap<>());
    assertTrue("still chosen: " + chosen.keySet(), chosen.isEmpty());
  }

  /** A chosen option's price edited in the option dialog and then discarded stays as it was. */
  @Test
  public void optionPriceEditDiscardedKeepsTheChosenPrice() throws Exception {
    SideManagerActivity sides = milkTypeSearched();
    View found = sides.getSupportFragmentManager().findFragmentByTag("chooseSearchFragment").requireView();
    assertTrue(idleUntil(() -> clickRow(found, "Milk type"), 10));
    SideChooseDialog first = dialog(sides, SideChooseDialog.class);
    assertTrue(idleUntil(() -> CatalogueStore.row(first.getView(), "Oat") != null, 10));
    // The first pass confirms the set unchanged, so Oat is chosen at its saved price.
    first.getView().findViewById(R.id.tvAction).performClick();
    assertTrue(idleUntil(() -> !first.isAdded(), 5));

    assertTrue(clickRow(found, "Milk type"));
    SideChooseDialog again = dialog(sides, SideChooseDialog.class);
    assertTrue(idleUntil(() -> CatalogueStore.row(again.getView(), "Oat") != null, 10));
    // The second pass opens Oat's price in EditPriceDialog and confirms 9.00 there.
    CatalogueStore.row(again.getView(), "Oat").findViewById(R.id.tvPrice).performClick();
    EditPriceDialog price = dialog(sides, EditPriceDialog.class);
    ((TextView) price.getView().findViewById(R.id.tvContent)).setText("9.00");
    price.getView().findViewById(R.id.ivConfirm).performClick();
    // Closing the option dialog and confirming the prompt discards that pending price edit.
    again.getView().findViewById(R.id.imClose).performClick();
    dialog(sides, ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
    action(sides);
    Map<String, List<Tb_Sides>> chosen = WeakDataHolder.getInstance().getData("resultData1", new HashMap<>());
    // The first list's first option is Oat, the only option in the set.
    Tb_Sides oat = chosen.values().iterator().next().get(0);
    // Oat was saved without a price, so it must still equal 0. BigDecimal.compareTo treats "0" and
    // "0.00" as equal.
    assertEquals("discarded price kept: " + oat.getPrice(), 0, new java.math.BigDecimal("0").compareTo(new java.math.BigDecimal(oat.getPrice())));
  }

  /** Choosing a product's option sets: a new set, Milk type with Oat, saved and searched for. */
  private SideManagerActivity milkTypeSearched() throws Exception {
    CatalogueStore.open(server, "[{\"food_name\":\"Latte\",\"price\":\"4.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    // Choosing mode is opened with extra "data3" 1.
    SideManagerActivity sides = launch(SideManagerActivity.class, new Intent(app, SideManagerActivity.class).putExtra("data3", 1)).get();
    sides.findViewById(R.id.tvCreate).performClick();
    ModifySideDataDialog set = dialog(sides, ModifySideDataDialog.class);
    ((EditText) set.getView().findViewById(R.id.cetCateName)).setText("Milk type");
    EditText option = set.getView().findViewById(R.id.cetNewOptionsName);
    option.setText("Oat");
    option.onEditorAction(EditorInfo.IME_ACTION_DONE);
    // The set is saved with the single option Oat, without applying it to any product.
    set.getView().findViewById(R.id.tvAction).performClick();
    assertTrue("not saved", idleUntil(() -> set.getView() == null || !set.isAdded(), 15));
    ((ComSearchCancelView) sides.findViewById(R.id.cscvKeyword)).getEditText().setText("Milk");
    return sides;
  }
}
