/*
 * Sells the first two products, tenders 10 in cash, emails the bill from the result screen, and
 * then checks the one saved transaction and the emptied cart.
 */
package com.melterio.yugu.goretail.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import java.util.List;
import android.widget.EditText;
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog;
import com.melterio.yugu.goretail.ui.pay.v2.PayResultActivity;
import org.junit.Test;
import org.litepal.LitePal;

/** A cart paid in cash with change; the order is closed and the cart emptied. */
public class CashPaymentTest extends SaleTest {

  @Test
  public void cashWithChange() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    // Cart total is 5.50, as the total assertion below shows.
    PaymentActivity pay = openPayment();
    // The amount tendered in cash, more than the bill, so change is due.
    typeAmount(pay, "10");
    pay.findViewById(R.id.llCashPay).performClick();

    // the pay result screen: the bill emailed to the customer
    PayResultActivity result = launch(PayResultActivity.class, startedScreen(PayResultActivity.class)).get();
    // The result screen is launched from the intent the payment screen started.
    result.findViewById(R.id.llEmail).performClick();
    EditConfirmDialog email = dialog(result.getSupportFragmentManager(), EditConfirmDialog.class);
    ((EditText) email.getView().findViewById(R.id.etContent)).setText("buyer@mail.test");
    email.getView().findViewById(R.id.tvConfirm).performClick();
    // The result screen finishing after the address is confirmed is taken as the bill having gone
    // out.
    assertTrue("bill not sent", idleUntil(result::isFinishing, 20));
    returnToHome(pay);

    List<Tb_Transaction> paid = LitePal.findAll(Tb_Transaction.class);
    assertEquals(1, paid.size());
    // The transaction must carry pay type 1, which the cash button records.
    assertEquals(1, paid.get(0).getOrderPayType());
    assertEquals(0, new java.math.BigDecimal("5.50").compareTo(new java.math.BigDecimal(paid.get(0).getTotalPrice())));
    // Change is the tender less the total: 10.00 − 5.50 = 4.50.
    assertEquals(0, new java.math.BigDecimal("4.50").compareTo(new java.math.BigDecimal(paid.get(0).getChangePrice())));
    waitCart(() -> cart().isEmpty());
  }
}
