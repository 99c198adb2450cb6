/*
 * Runs till flows on preset tables: opening a tab on a table, moving all of a tab's items to
 * another table or into another tab, and listing two open tabs on one table. signIn seeds tables
 * T1 and T2 before the cashier signs in, so the tabs screen lists them. openTabs stores the Intent
 * it launched in tabsIntent so that openTab can hand the tabs screen's result back to the home
 * activity. Orders are checked in Tb_OrderList. There status "1" is an open tab, and "4" is a tab
 * whose items all moved away.
 */
package com.melterio.yugu.goretail.ui.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentValues;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog;
import com.melterio.yugu.goretail.utils.MyTimeUtils;
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.tabs.adapter.TabsChildNode;
import com.melterio.yugu.goretail.ui.tabs.library.TabsManagerActivity;
import com.melterio.yugu.goretail.ui.tabs.transfer.TransferOrderDialog;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;

/** A tab opened on a preset table, transferred to another table, and another tab merged into it. */
public class TabsTest extends SaleTest {

  /** The store of SaleTest with two preset tables, T1 and T2, set up in the back office before the cashier signs in. */
  @Before
  @Override
  public void signIn() throws Exception {
    // Replaces the default handler, so exceptions left uncaught on any thread are only printed.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    // foods() here is SaleTest's product list, not the order-name helper below.
    store = SignedInStore.seed(server, foods());
    // Both tables have area_id 0.
    store.sync("desktop", "[{\"number\":\"T1\",\"area_id\":0},{\"number\":\"T2\",\"area_id\":0}]");
    server.setPaid(store.restaurantId, true);
    CashierLoginActivity login = launch(CashierLoginActivity.class,
        SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD)).get();
    // The cashier login screen gives home only after the PIN is entered.
    store.home = launch(HomeActivity.class, SignedInStore.enterPin(login, SignedInStore.PIN));
    home = store.home.get();
  }

  @Test
  public void tabIsOpenedTransferredAndMerged() {
    String first = openTab("T1", 0); // Milk on T1

    // The target is the T2 table entry, so the whole tab moves to that table.
    move(first, n -> "T2".equals(n.getTableNo()));
    assertEquals("4", order(first).getOrderStatus()); // all moved: the tab on T1 is closed
    // The move leaves an open tab on T2.
    Tb_OrderList onT2 = LitePal.where("customTableNo = ? and orderStatus = ?", "T2", "1").findFirst(Tb_OrderList.class);
    assertEquals(List.of("Milk"), foods(onT2.getOrderNo()));

    // T1 is empty again after the first move, so openTab finds its empty entry.
    String second = openTab("T1", 1); // Bread on T1
    // The target is the T2 tab itself, by order number, so the items are merged into it.
    move(second, n -> onT2.getOrderNo().equals(n.getOrderNo()));
    assertEquals("4", order(second).getOrderStatus());
    // Sorted because the order in which food rows come back is not fixed.
    assertEquals(List.of("Bread", "Milk"), foods(onT2.getOrderNo()).stream().sorted().collect(Collectors.toList()));
    // compareTo ignores scale, so a stored "5.5" also matches "5.50".
    assertEquals(0, new java.math.BigDecimal("5.50").compareTo(new java.math.BigDecimal(order(onT2.getOrderNo()).getTotalPrice())));
  }

  /** A tab left open on T1 past midnight, and today's tab typed onto T1 on the till: the tabs screen lists both. */
  @Test
  public void twoTabsOnOneTableAreBothListed() {
    String overnight = openTab("T1", 0);
    ContentValues yesterday = new ContentValues();
    // 60000 ms before the value of getTimesmorning, so the tab's time falls on the day before.
    yesterday.put("orderTime", String.valueOf(MyTimeUtils.getTimesmorning() - 60000));
    LitePal.updateAll(Tb_OrderList.class, yesterday, "orderNo = ?", overnight);
    // The table number is typed in a dialog on the till, not picked on the tabs screen.
    home.findViewById(R.id.llTableNo).performClick();
    EditConfirmDialog number = dialog(home.getSupportFragmentManager(), EditConfirmDialog.class);
    ((EditText) number.requireView().findViewById(R.id.etContent)).setText("T1");
    number.requireView().findViewById(R.id.tvConfirm).performClick();
    tapProduct(1);
    waitCart(() -> cart().size() == 1);
    home.findViewById(R.id.llConfirm).performClick();
    waitCart(() -> cart().isEmpty());
    // A one-slot array lets the polling lambda keep the row it found.
    Tb_OrderList[] today = new Tb_OrderList[1];
    // Excluding the overnight order number makes the match the new tab.
    assertTrue("no second tab on T1", idleUntil(() -> (today[0] = LitePal.where("customTableNo = ? and orderStatus = ? and orderNo <> ?",
        "T1", "1", overnight).findFirst(Tb_OrderList.class)) != null, 10));
    RecyclerView list = openTabs().findViewById(R.id.rvContent);
    // Only TabsChildNode entries carry order numbers; both tabs must be listed, in any order.
    assertTrue("a tab on T1 is not listed", idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
        .filter(n -> n instanceof TabsChildNode).map(n -> ((TabsChildNode) n).getOrderNo())
        .collect(Collectors.toList()).containsAll(List.of(overnight, today[0].getOrderNo())), 10));
  }

  /** Tabs button → tap the table → back on the till with that table → a product → Confirm: the new tab's order number. */
  private String openTab(String table, int product) {
    TabsManagerActivity tabs = openTabs();
    // The entry must be the empty table, not an existing tab on it.
    tap(tabs, n -> table.equals(n.getTableNo()) && n.isEmptyOrderTables(), false);
    assertTrue(tabs.isFinishing());
    // Handing back the result puts the chosen table on the till.
    shadowOf(home).receiveResult(tabsIntent, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
    tapProduct(product);
    waitCart(() -> cart().size() == 1);
    home.findViewById(R.id.llConfirm).performClick();
    waitCart(() -> cart().isEmpty());
    Tb_OrderList[] o = new Tb_OrderList[1];
    // Polls until an open tab shows up on the table; findFirst takes the first one if there are
    // several.
    assertTrue("no tab on " + table, idleUntil(() ->
        (o[0] = LitePal.where("customTableNo = ? and orderStatus = ?", table, "1").findFirst(Tb_OrderList.class)) != null, 10));
    return o[0].getOrderNo();
  }

  /** Tabs screen: long-press the order → Move → tap the target → move all items → Confirm, until the dialog closes. */
  private void move(String orderNo, Predicate<TabsChildNode> target) {
    TabsManagerActivity tabs = openTabs();
    tap(tabs, n -> orderNo.equals(n.getOrderNo()), true);
    IosItemListDialog menu = dialog(tabs.getSupportFragmentManager(), IosItemListDialog.class);
    RecyclerView items = menu.requireView().findViewById(R.id.rvContent);
    List<?> data = ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData();
    int pos = -1;
    // Scans for the Move item; the last match wins, and pos stays -1 if there is none.
    for (int i = 0; i < data.size(); i++) if (((ItemEnum) data.get(i)).getId().equals("Move")) pos = i;
    tapItem(items, pos);
    // tvCancelMove becoming visible marks the screen as moving.
    assertTrue("not moving", idleUntil(() -> tabs.findViewById(R.id.tvCancelMove).getVisibility() == android.view.View.VISIBLE, 5));
    RecyclerView list = tabs.findViewById(R.id.rvContent);
    assertTrue("list not redrawn", idleUntil(() -> !list.hasPendingAdapterUpdates(), 5)); // the list is redrawn for the move first
    tap(tabs, target, false);
    TransferOrderDialog transfer = dialog(tabs.getSupportFragmentManager(), TransferOrderDialog.class);
    RecyclerView from = transfer.requireView().findViewById(R.id.rvFromTransferFood);
    // Transfer all is tapped only once the source items have loaded.
    assertTrue(idleUntil(() -> from.getAdapter().getItemCount() > 0, 10));
    transfer.requireView().findViewById(R.id.llTransferAll).performClick();
    transfer.requireView().findViewById(R.id.tvConfirm).performClick();
    // Status "4" on the source order is taken as the move being done.
    assertTrue("not moved", idleUntil(() -> "4".equals(order(orderNo).getOrderStatus()), 10));
    // its result closes the dialog and its loading window within this test, not in the next test's looper
    assertTrue("transfer dialog not closed", idleUntil(() -> !transfer.isAdded(), 10));
  }

  /**
   * Each openTabs overwrites it, so it holds the Intent of the latest tabs screen.
   */
  private Intent tabsIntent;

  private TabsManagerActivity openTabs() {
    home.findViewById(R.id.llTabs).performClick();
    tabsIntent = startedForResult(TabsManagerActivity.class);
    return launch(TabsManagerActivity.class, tabsIntent).get();
  }

  /** Taps (or long-presses) the tabs list's entry that matches, once the list shows it. */
  private static void tap(Activity tabs, Predicate<TabsChildNode> which, boolean longPress) {
    RecyclerView rv = tabs.findViewById(R.id.rvContent);
    // A one-slot array lets the lambda report the position.
    int[] pos = {-1};
    assertTrue("not on the tabs screen", idleUntil(() -> {
      BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
      List<?> data = a.getData();
      for (int i = 0; i < data.size(); i++) {
        // Adds the header count to turn a data index into an adapter position; the last match
        // wins.
        if (data.get(i) instanceof TabsChildNode && which.test((TabsChildNode) data.get(i))) pos[0] = i + a.getHeaderLayoutCount();
      }
      // The holder must be bound as well, or the click below has no view.
      return pos[0] >= 0 && rv.findViewHolderForAdapterPosition(pos[0]) != null;
    }, 10));
    if (longPress) rv.findViewHolderForAdapterPosition(pos[0]).itemView.performLongClick();
    else rv.findViewHolderForAdapterPosition(pos[0]).itemView.performClick();
  }

  private static Tb_OrderList order(String orderNo) {
    // null when no order has that number.
    return LitePal.where("orderNo = ?", orderNo).findFirst(Tb_OrderList.class);
  }

  private static List<String> foods(String orderNo) {
    return LitePal.where("orderNo = ?", orderNo).find(Bt_OrderFoods.class).stream()
        .map(Bt_OrderFoods::getFood_name).collect(Collectors.toList());
  }
}
