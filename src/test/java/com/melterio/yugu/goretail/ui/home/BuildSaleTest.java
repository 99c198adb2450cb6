/*
 * Builds a two-line cart by tapping a product, using fuzzy search and scanning a barcode, then
 * changes quantities with the lines' plus and minus buttons.
 */
package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.melterio.yugu.goretail.R;
import org.junit.Test;

/** A sale built by tapping, searching and scanning products, quantities changed in the cart. */
public class BuildSaleTest extends SaleTest {

  @Test
  public void tapSearchScanAndChangeQuantities() {
    tapProduct(0);
    waitCart(() -> line("Milk") != null);

    ((EditText) home.findViewById(R.id.cetContent)).setText("Brea");
    tapOnly(home.findViewById(R.id.flFuzzy).findViewById(R.id.rvContent), "Bread");
    waitCart(() -> line("Bread") != null);

    // Scanning milk's barcode raises the existing milk line to quantity 2 instead of adding a
    // line.
    scan("9300000000011");
    waitCart(() -> "2".equals(line("Milk").getNum()));

    tapInCart(cart().indexOf(line("Bread")), R.id.imInc);
    waitCart(() -> "2".equals(line("Bread").getNum()));
    tapInCart(cart().indexOf(line("Milk")), R.id.imDec);
    waitCart(() -> "1".equals(line("Milk").getNum()));
    // The quantity changes leave the line count at two.
    assertEquals(2, cart().size());
  }
}
