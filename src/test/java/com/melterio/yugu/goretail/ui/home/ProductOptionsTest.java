/*
 * Sells products that need input from the cashier before they go in the cart, using the SaleTest
 * helpers on the home screen. Wine raises an age dialog: Decline leaves the cart empty and Accept
 * adds the line. Cheese opens a number dialog, and the weight typed there becomes the line's unit
 * count. Ham is rung up from a scale price barcode, but only after scale barcodes are switched on
 * and the till has gone through a restart.
 */
package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.dialog.AgeRestrictionDialog;
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog;
import com.melterio.yugu.goretail.ui.preferences.PreferencesViewModel;
import org.junit.Test;

/** Products that ask before they go in the cart: an age check, a weight typed in. */
public class ProductOptionsTest extends SaleTest {

  @Override
  protected String foods() {
    // Cheese and Ham share the count_model and unit_type extras that make them weighed; Ham's
    // sku_code 12345 is the item the scanned barcode carries.
    return "[" + food("Wine", "15.00", "9300000000035", ",\"eighteen_prohibitions\":\"1\"") + ","
        + food("Cheese", "20.00", "9300000000042", ",\"count_model\":\"1\",\"unit_type\":\"2\"") + ","
        + food("Ham", "30.00", "9300000000066", ",\"count_model\":\"1\",\"unit_type\":\"2\",\"sku_code\":\"12345\"") + "]";
  }

  @Test
  public void ageCheckDeclinedThenAccepted() {
    tapProduct(0);
    dialog(AgeRestrictionDialog.class).getView().findViewById(R.id.btDecline).performClick();
    idle(1);
    // Declining must leave nothing behind, so the cart is checked before the second tap.
    assertTrue(cart().isEmpty());
    idle(1); // a second tap within half a second is ignored
    tapProduct(0);
    dialog(AgeRestrictionDialog.class).getView().findViewById(R.id.btAccept).performClick();
    waitCart(() -> line("Wine") != null);
  }

  @Test
  public void weightTypedIn() {
    tapProduct(1);
    EditNumberDialog weight = dialog(EditNumberDialog.class);
    ((TextView) weight.getView().findViewById(R.id.tvContent)).setText("0.35");
    weight.getView().findViewById(R.id.ivConfirm).performClick();
    waitCart(() -> line("Cheese") != null);
    assertEquals(0.35, line("Cheese").getUnit(), 1e-9);
    // 0.35 of a $20.00 product is $7.00; compareTo ignores the scale of the stored price string,
    // where equals would not.
    assertEquals(0, new java.math.BigDecimal("7.00").compareTo(new java.math.BigDecimal(line("Cheese").getSide_price())));
  }

  @Test
  public void weightFromPriceBarcode() {
    // the owner turns scale barcodes on in the settings, then comes back to the till
    new PreferencesViewModel().updateBarcodesEnable(true);
    assertTrue("not saved", idleUntil(() -> new com.melterio.yugu.goretail.litepal.service.PreferencesDBServices().getPreferencesData().isBarcodesEnable(), 5));
    // The till is stopped and brought back so that it reads the saved preference again; the next
    // line waits until the global flag shows it did.
    store.home.pause().stop().restart().start().resume();
    assertTrue("till not told", idleUntil(com.melterio.yugu.goretail.constans.GlobalValueManager::isBarcodesEnable, 5));
    scan("2012345007500"); // "20", item 12345, $7.50
    waitCart(() -> line("Ham") != null);
    // $7.50 at $30.00 a unit gives 0.25 units, while the line keeps the barcode's $7.50 as its
    // price.
    assertEquals(0.25, line("Ham").getUnit(), 1e-9);
    assertEquals(0, new java.math.BigDecimal("7.50").compareTo(new java.math.BigDecimal(line("Ham").getSide_price())));
  }
}
