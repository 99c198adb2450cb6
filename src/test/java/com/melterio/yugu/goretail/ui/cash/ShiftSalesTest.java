/*
 * Starts a cash shift with a float of 100, sells milk for cash, and then reads the shift detail to
 * check that both cash payments and expected cash grew by the sale.
 */
package com.melterio.yugu.goretail.ui.cash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import org.junit.Test;

/** A cash sale during a shift counts in the shift's cash payments and its expected cash. */
public class ShiftSalesTest extends SaleTest {

  @Test
  public void cashSaleRaisesExpectedCash() {
    Till.preference("cashManagementEnable", 1);
    CashManagementActivity cm = launch(CashManagementActivity.class, new Intent(app, CashManagementActivity.class)).get();
    View start = CashShiftTest.shown(cm, StartShiftFragment.class);
    ((TextView) start.findViewById(R.id.tvValue)).setText("100");
    start.findViewById(R.id.tvAction).performClick();
    start.findViewById(R.id.tvAction).performClick();
    idleUntil(cm::isFinishing, 5);

    sellForCash(0); // Milk 2.50

    cm = launch(CashManagementActivity.class, new Intent(app, CashManagementActivity.class)).get();
    View detail = CashShiftTest.shown(cm, ShiftDetailFragment.class);
    assertEquals("2.50", money(detail, R.id.tvCashPayment));
    // Expected cash is the float plus the cash taken: 100 + 2.50 = 102.50.
    assertEquals("102.50", money(detail, R.id.tvExpected));
  }

  private static String money(View v, int id) {
    // Everything but digits and dots is dropped, so a shown $102.50 compares as 102.50.
    return ((TextView) v.findViewById(id)).getText().toString().replaceAll("[^0-9.]", "");
  }
}
