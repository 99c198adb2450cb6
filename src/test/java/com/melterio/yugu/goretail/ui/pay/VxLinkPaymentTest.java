/*
 * Before each test, starts a fake VX-Link terminal on the loopback address and connects it through
 * the card terminal settings with `connect`; `CashOutTest` reuses that static method. One test
 * pays a two-item cart by card and checks the saved transaction against the request the terminal
 * received. The other has the terminal decline and checks that nothing is saved and the sale stays
 * open. The terminal is closed after each test.
 */
package com.melterio.yugu.goretail.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.ui.print.EditIpDialog;
import com.melterio.yugu.goretail.ui.swipe.v2.SwipeSettingActivity;
import com.melterio.yugu.goretail.ui.swipe.v2.VxLinkSetFragment;
import goretail.server.VxLinkTerminal;
import java.math.BigDecimal;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;

/** The VX-Link terminal on this machine connected in the settings, then a sale paid on it. */
public class VxLinkPaymentTest extends SaleTest {
  private VxLinkTerminal terminal;

  @Before
  public void connectTerminal() throws Exception {
    terminal = new VxLinkTerminal("127.0.0.1");
    connect(store, terminal);
  }

  /** More → Setting → card terminal: VX-Link at this machine, its test payment confirmed: connected. */
  static void connect(SignedInStore store, VxLinkTerminal terminal) {
    // Opens the card terminal settings screen the same way `CardPaymentTest` does.
    SwipeSettingActivity a = CardPaymentTest.swipeSettings(store);
    FragmentManager fm = a.getSupportFragmentManager();
    a.findViewById(R.id.coiPayCardType).performClick();
    Settings.clickRow(a, 3); // VX-Link
    // Choosing VX-Link must set the default POS device to "4".
    assertTrue(idleUntil(() -> "4".equals(GlobalValueManager.getDefaultPosDevice()), 5));
    View v = null;
    // Finds the view of the attached `VxLinkSetFragment`. If none is attached, `v` stays null and
    // the next line throws.
    for (Fragment f : fm.getFragments()) if (f instanceof VxLinkSetFragment) v = f.requireView();
    v.findViewById(R.id.coiVxLinkIP).performClick();
    EditIpDialog ip = dialog(fm, EditIpDialog.class);
    ((TextView) ip.requireView().findViewById(R.id.tvContent)).setText("127.0.0.1");
    ip.requireView().findViewById(R.id.ivConfirm).performClick();
    v.findViewById(R.id.tvConnect).performClick(); // a test payment of 0.01, then "did the terminal answer?"
    // Confirms the dialog that asks whether the terminal answered.
    dialog(fm, ConfirmSecondaryDialog.class).requireView().findViewById(R.id.tvConfirm).performClick();
    // `String.valueOf` turns a missing request into "null", so the check fails with a message
    // instead of throwing.
    assertTrue(terminal.last("PR"), String.valueOf(terminal.last("PR")).endsWith(",0,1")); // 0.01 in cents
    // Connected once `isConnectingVerifone` reports true, within 10.
    assertTrue("not connected", idleUntil(GlobalValueManager::isConnectingVerifone, 10));
    assertEquals("127.0.0.1", GlobalValueManager.getVerifoneIP());
    a.finish();
  }

  @After
  public void closeTerminal() throws Exception {
    terminal.close();
  }

  @Test
  public void approvedOnTheTerminal() {
    PaymentActivity pay = cartOfTwo();
    pay.findViewById(R.id.llCardPay).performClick();
    returnToHome(pay);

    List<Tb_Transaction> paid = LitePal.findAll(Tb_Transaction.class);
    assertEquals(1, paid.size());
    // A card payment approved on the terminal records pay type 2.
    assertEquals(2, paid.get(0).getOrderPayType());
    assertEquals(0, new BigDecimal("5.50").compareTo(new BigDecimal(paid.get(0).getPayPrice())));
    String request = terminal.last("PR");
    // 5.50 becomes 550 cents at the end of the purchase request.
    assertTrue(request, request.endsWith(",0,550"));
    // The second comma field of the request is the invoice number, and the transaction must store
    // it as its transaction number.
    assertEquals(request.split(",")[1], paid.get(0).getTransactionNo()); // the invoice sent to the terminal
    waitCart(() -> cart().isEmpty());
  }

  @Test
  public void declinedOnTheTerminal() {
    // Makes the fake terminal answer the purchase with a decline.
    terminal.declines = true;
    PaymentActivity pay = cartOfTwo();
    pay.findViewById(R.id.llCardPay).performClick();
    ConfirmSecondaryDialog said = dialog(pay.getSupportFragmentManager(), ConfirmSecondaryDialog.class);
    assertEquals("DECLINED", ((TextView) said.requireView().findViewById(R.id.tvTitle)).getText().toString());
    said.requireView().findViewById(R.id.tvConfirm).performClick();
    // Gives the screen time to react after the message is dismissed, before checking that it
    // stayed open.
    idle(2);

    assertFalse("payment screen closed", pay.isFinishing());
    assertTrue(LitePal.findAll(Tb_Transaction.class).isEmpty());
    // The cart still holds both items after the decline.
    assertEquals(2, cart().size());
  }

  private PaymentActivity cartOfTwo() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    return openPayment();
  }
}
