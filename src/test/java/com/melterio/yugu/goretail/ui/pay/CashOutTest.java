/*
 * Checks that the till's More list gains a cash out entry, id "6", only after a VX-Link terminal
 * is connected, then takes a $20 cash out through it. `functions()` opens the More list from the
 * cart and returns the adapter's items, leaving that dialog open. `connectVxLink()` dismisses the
 * dialog, starts a fake terminal on the loopback address and connects it with
 * `VxLinkPaymentTest.connect`. The test then checks what the terminal received and the transaction
 * and order rows saved locally. The terminal field is shared with the `@After` method, which
 * closes it.
 */
package com.melterio.yugu.goretail.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog;
import com.melterio.yugu.goretail.ui.dialog.FunctionMoreDialog;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.print.EditIpDialog;
import com.melterio.yugu.goretail.ui.swipe.v2.SwipeSettingActivity;
import com.melterio.yugu.goretail.ui.swipe.v2.VxLinkSetFragment;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import goretail.server.VxLinkTerminal;
import java.math.BigDecimal;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;

/** Once VX-Link is connected in the settings, the till's More list offers cash out, paid out on the terminal. */
public class CashOutTest extends SaleTest {
  /**
   * Set only inside `connectVxLink`, so it is still null when the test fails before connecting;
   * `closeTerminal` checks for that.
   */
  private VxLinkTerminal terminal;

  @After
  public void closeTerminal() throws Exception {
    if (terminal != null) terminal.close();
  }

  @Test
  public void cashOutOnTheTerminal() throws Exception {
    // Opens the More list a first time; that dialog stays showing until `connectVxLink` dismisses
    // it.
    assertTrue("cash out before VX-Link", functions().stream().noneMatch(i -> i.getId().equals("6")));
    connectVxLink();

    List<ItemEnum> items = functions(); // the More list, opened again after the setting changed
    int at = -1;
    // Keeps the index of the last row with id "6"; `at` stays -1 when there is none.
    for (int i = 0; i < items.size(); i++) if (items.get(i).getId().equals("6")) at = i;
    assertTrue("no cash out in More", at >= 0);
    // Taps the `llRoot` child of that row, in the recycler of the More dialog opened by the second
    // `functions()` call.
    tapInList(dialog(FunctionMoreDialog.class).getView().findViewById(R.id.recycler), at, R.id.llRoot);
    EditNumberDialog amount = dialog(EditNumberDialog.class);
    ((TextView) amount.requireView().findViewById(R.id.tvContent)).setText("20");
    amount.requireView().findViewById(R.id.ivConfirm).performClick();

    // Waits up to 20 for the first `Tb_Transaction` row to appear, which marks the cash out as
    // finished.
    assertTrue("no transaction", idleUntil(() -> !LitePal.findAll(Tb_Transaction.class).isEmpty(), 20));
    // The latest request with the "CO" prefix that the fake terminal received.
    String request = terminal.last("CO");
    assertTrue(request, request.endsWith(",0,2000")); // $20 in cents, cash only
    Tb_Transaction paid = LitePal.findAll(Tb_Transaction.class).get(0);
    // The saved transaction must carry pay type 11.
    assertEquals(11, paid.getOrderPayType());
    // `compareTo` ignores scale, so a stored "20.00" still matches "20".
    assertEquals(0, new BigDecimal("20").compareTo(new BigDecimal(paid.getPayPrice())));
    // The order is found by the transaction's order number, so the cash out amount is checked on
    // that order.
    Tb_OrderList order = LitePal.where("orderNo = ?", paid.getOrderNo()).findFirst(Tb_OrderList.class);
    assertEquals(0, new BigDecimal("20").compareTo(new BigDecimal(order.getCashOutPrice())));
  }

  /** More on the cart: the buttons its list shows. */
  @SuppressWarnings("unchecked")
  private List<ItemEnum> functions() {
    tapFunction("12");
    RecyclerView all = dialog(FunctionMoreDialog.class).getView().findViewById(R.id.recycler);
    // Waits until the adapter holds rows, so `getData` is not read while the list is still empty.
    assertTrue(idleUntil(() -> all.getAdapter().getItemCount() > 0, 5));
    // Unchecked cast: the More recycler's adapter is taken to be a `BaseQuickAdapter` of
    // `ItemEnum`.
    return ((BaseQuickAdapter<ItemEnum, ?>) all.getAdapter()).getData();
  }

  /** Settings → card terminal → VX-Link at this machine, as VxLinkPaymentTest connects it. */
  private void connectVxLink() throws Exception {
    FunctionMoreDialog more = dialog(FunctionMoreDialog.class);
    // The More dialog is closed before the settings are driven. The wait below only passes once
    // its fragment is removed.
    more.dismiss();
    // The loopback address here matches the IP that `connect` types into the settings dialog.
    terminal = new VxLinkTerminal("127.0.0.1");
    VxLinkPaymentTest.connect(store, terminal);
    assertTrue("More list stays", idleUntil(() -> !more.isAdded(), 5));
  }
}
