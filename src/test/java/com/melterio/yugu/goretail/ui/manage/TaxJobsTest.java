/*
 * A single test creates the tax rate GST at 15 on the Grocery category row and checks that the
 * server's rate_list links it to category 7. It then reopens the rate from the list, renames it,
 * and checks that the rename replaced the old name. openModify opens TaxRatesManagerActivity with
 * extra "data" false, taps either the create entry or the row of the named rate, and returns the
 * TaxRateModifyActivity that was started.
 */
package com.melterio.yugu.goretail.ui.manage;

import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.clickRow;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.dialog;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.find;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.screen;
import static com.melterio.yugu.goretail.ui.manage.ProductJobsTest.action;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog;
import com.melterio.yugu.goretail.ui.tax.manager.TaxRatesManagerActivity;
import com.melterio.yugu.goretail.ui.tax.modify.TaxRateModifyActivity;
import org.junit.Test;

public class TaxJobsTest extends AppTest {

  @Test
  public void addTaxRateOnCategoryThenEditIt() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    TaxRateModifyActivity add = openModify(null);
    ((EditText) add.findViewById(R.id.cetName)).setText("GST");
    // The value field opens an EditNumberDialog. The 15 is set on its display and confirmed there.
    add.findViewById(R.id.tvValue).performClick();
    EditNumberDialog value = dialog(add, EditNumberDialog.class);
    ((TextView) value.getView().findViewById(R.id.tvContent)).setText("15");
    value.getView().findViewById(R.id.ivConfirm).performClick();
    // Clicking the Grocery row attaches the rate to that category, which is checked below as
    // cate_id 7.
    assertTrue(idleUntil(() -> clickRow(add.getWindow().getDecorView(), "Grocery"), 10));
    action(add);
    assertTrue("not saved", idleUntil(add::isFinishing, 10));
    String rates = store.serverRows("rate_list");
    // Name, value and category must all reach the server row.
    assertTrue(rates, rates.contains("\"rate_name\":\"GST\"") && rates.contains("\"rate_val\":\"15\"") && rates.contains("\"cate_id\":\"7\""));

    TaxRateModifyActivity edit = openModify("GST");
    // The edit screen loads the saved rate asynchronously, so the new name is typed only after GST
    // appears.
    assertTrue(idleUntil(() -> "GST".equals(((EditText) edit.findViewById(R.id.cetName)).getText().toString()), 10));
    ((EditText) edit.findViewById(R.id.cetName)).setText("GST 15%");
    action(edit);
    assertTrue("not saved", idleUntil(edit::isFinishing, 10));
    rates = store.serverRows("rate_list");
    // The quoted old name must be gone while the category link stays, which shows the row was
    // renamed, not duplicated.
    assertTrue(rates, rates.contains("\"rate_name\":\"GST 15%\"") && rates.contains("\"cate_id\":\"7\"") && !rates.contains("\"GST\""));
  }

  /** Tax rates as More opens them; create (name null) or the row of the named rate. */
  private TaxRateModifyActivity openModify(String name) {
    TaxRatesManagerActivity list = launch(TaxRatesManagerActivity.class,
        new Intent(app, TaxRatesManagerActivity.class).putExtra("data", false)).get();
    // With a null name, the create entry is found by its create_tax_rate text. Otherwise the named
    // row is clicked once the list has loaded.
    if (name == null) find(list.getWindow().getDecorView(), list.getString(R.string.create_tax_rate)).performClick();
    else assertTrue(idleUntil(() -> clickRow(list.getWindow().getDecorView(), name), 10));
    return screen(TaxRateModifyActivity.class);
  }
}
