/*
 * Scanning a barcode the store does not know makes the home screen start the quick product form
 * for a result. The test opens the form from the captured intent, fills in the name and price, and
 * saves. It then hands the form's result back to the home screen and checks three places: the cart
 * line, the local product table and the back office's product list.
 */
package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Foods;
import com.melterio.yugu.goretail.ui.activity.CreateNewProductFastActivity;
import com.melterio.yugu.goretail.ui.manage.product.modify.EditPriceDialog;
import org.junit.Test;
import org.litepal.LitePal;

/** An unknown barcode opens the quick product form; the product is saved and sold. */
public class QuickProductTest extends SaleTest {

  @Test
  public void unknownBarcodeCreatesAndSells() {
    scan("9300000000097");
    Intent formIntent = startedForResult(CreateNewProductFastActivity.class);
    CreateNewProductFastActivity form = launch(CreateNewProductFastActivity.class, formIntent).get();
    ((EditText) form.findViewById(R.id.ettiName).findViewById(R.id.cetContent)).setText("Olive oil");
    form.findViewById(R.id.tvItemPrice).performClick();
    // The price dialog belongs to the form, so it is looked up in the form's fragment manager, not
    // the home screen's.
    EditPriceDialog price = dialog(form.getSupportFragmentManager(), EditPriceDialog.class);
    ((TextView) price.getView().findViewById(R.id.tvContent)).setText("7.90");
    price.getView().findViewById(R.id.ivConfirm).performClick();
    form.findViewById(R.id.catbHeader).findViewById(R.id.tvAction).performClick();
    assertTrue("form stays", idleUntil(form::isFinishing, 10));
    // Robolectric does not deliver results between activities, so the form's result code and data
    // are passed to the home screen by hand.
    shadowOf(home).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

    waitCart(() -> line("Olive oil") != null);
    assertEquals(0, new java.math.BigDecimal("7.90").compareTo(new java.math.BigDecimal(line("Olive oil").getPrice())));
    Tb_Foods saved = LitePal.where("bar_code = ?", "9300000000097").findFirst(Tb_Foods.class);
    assertNotNull("product not saved", saved);
    assertEquals("Olive oil", saved.getFood_name());
    assertTrue("not on the server", idleUntil(() -> backOfficeFoods().contains("Olive oil"), 10));
  }

  private String backOfficeFoods() {
    // post throws checked exceptions, so any failure is rethrown as an AssertionError, which lets
    // this method be called inside the idleUntil lambda.
    try {
      return store.post("Cashierfood/getFoodAndCategory", "restaurant_id", store.restaurantId).toString();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
