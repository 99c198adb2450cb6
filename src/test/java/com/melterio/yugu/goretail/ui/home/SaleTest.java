package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import java.util.List;
import org.junit.Before;
import androidx.fragment.app.Fragment;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import android.content.Intent;
import androidx.lifecycle.ViewModelProvider;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentAdjustAmoDialog;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentViewModel;
import com.melterio.yugu.goretail.utils.calculate.BizCalculate;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in cashier on the home screen of a store with a few products, and the moves of a sale. */
public abstract class SaleTest extends AppTest {
  /** Products as the back office sends them (lang_id 1 is the shop's language). */
  static String food(String name, String price, String barcode, String extra) {
    return "{\"food_name\":\"" + name + "\",\"price\":\"" + price + "\",\"bar_code\":\"" + barcode
        + "\",\"type_id\":\"7\",\"lang_id\":\"1\",\"has_side\":\"0\",\"sold_out\":\"0\",\"count_model\":\"0\""
        + ",\"unit_type\":\"0\",\"eighteen_prohibitions\":\"0\"" + extra + "}";
  }

  /** The store's products; tests of other rules override it. */
  protected String foods() {
    return "[" + food("Milk", "2.50", "9300000000011", "") + "," + food("Bread", "3.00", "9300000000028", "") + "]";
  }

  protected SignedInStore store;
  protected HomeActivity home;

  @Before
  public void signIn() throws Exception {
    store = SignedInStore.open(server, foods());
    home = store.home.get();
  }

  /** The scanner helper is static: this test's screens stop hearing scans (the next test's till starts clean). */
  @org.junit.After
  public void closeTill() {
    com.melterio.yugu.goretail.scangun.ScanKeyEventHelper.Companion.clearAllCallBack();
  }

  /** The rows of the cart. */
  @SuppressWarnings("unchecked")
  protected List<Bt_OrderFoods> cart() {
    RecyclerView rv = home.findViewById(R.id.flCartContent).findViewById(R.id.rvFood);
    return ((BaseQuickAdapter<Bt_OrderFoods, ?>) rv.getAdapter()).getData();
  }

  protected Bt_OrderFoods line(String name) {
    for (Bt_OrderFoods f : cart()) if (f.getFood_name().equals(name)) return f;
    return null;
  }

  protected void waitCart(java.util.function.BooleanSupplier cond) {
    assertTrue("cart: " + describe(), idleUntil(cond, 10));
  }

  /** Waits until the cart shows this total. */
  protected void waitTotal(String total) {
    TextView shown = home.findViewById(R.id.tvTotal);
    assertTrue("total " + shown.getText(), idleUntil(() -> total.equals(shown.getText().toString()), 10));
  }

  protected String describe() {
    StringBuilder b = new StringBuilder();
    for (Bt_OrderFoods f : cart()) b.append(f.getFood_name()).append(" x").append(f.getNum()).append("; ");
    return b.toString();
  }

  /** Taps the product at a position of the first category page on the home screen. */
  protected void tapProduct(int position) {
    tapItem(home.findViewById(R.id.flFoodListContent).findViewById(R.id.rvFood), position);
  }

  /** Taps a row of a list once the list holds it. */
  protected static void tapItem(RecyclerView rv, int position) {
    assertTrue("no row " + position, idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > position
        && rv.findViewHolderForAdapterPosition(position) != null, 10));
    rv.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** Taps the row showing the product of this name once the list shows it alone (a search result). */
  protected static void tapOnly(RecyclerView rv, String name) {
    assertTrue("not found alone: " + name, idleUntil(() -> {
      List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
      return data.size() == 1 && name.equals(((com.melterio.yugu.goretail.litepal.model.Tb_Foods) data.get(0)).getFood_name())
          && rv.findViewHolderForAdapterPosition(0) != null;
    }, 10));
    rv.findViewHolderForAdapterPosition(0).itemView.performClick();
  }

  /** Clicks a child view of a cart row. */
  protected void tapInCart(int position, int viewId) {
    tapInList(home.findViewById(R.id.flCartContent).findViewById(R.id.rvFood), position, viewId);
  }

  /** Clicks a child view of a list row, scrolled into view first as a finger would. */
  protected static void tapInList(RecyclerView rv, int position, int viewId) {
    rv.scrollToPosition(position);
    assertTrue(idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 5));
    View v = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    v.performClick();
  }

  /** A cart of these products (positions on the category page) paid in cash with the exact amount. */
  protected void sellForCash(int... products) {
    for (int p : products) {
      int before = cart().size();
      tapProduct(p);
      waitCart(() -> cart().size() > before);
    }
    PaymentActivity pay = openPayment();
    String no = org.robolectric.util.ReflectionHelpers.getField(new ViewModelProvider(pay).get(PaymentViewModel.class), "orderNo");
    pay.findViewById(R.id.llCashPay).performClick();
    returnToHome(pay);
    waitCart(() -> cart().isEmpty());
    assertTrue("sale not recorded paid", idleUntil(() -> org.litepal.LitePal.where("orderNo = ? and orderStatus = ?", no, "2")
        .count(com.melterio.yugu.goretail.litepal.model.Tb_OrderList.class) == 1, 10));
  }

  /** The screen of this class that the home screen starts for a result. */
  protected Intent startedForResult(Class<?> cls) {
    Intent[] next = new Intent[1];
    assertTrue("not started: " + cls.getSimpleName(), idleUntil(() -> {
      org.robolectric.shadows.ShadowActivity.IntentForResult i = shadowOf(home).getNextStartedActivityForResult();
      if (i != null && i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(cls.getName())) {
        next[0] = i.intent;
      }
      return next[0] != null;
    }, 10));
    return next[0];
  }

  /** The next screen of this class that the app starts. */
  protected Intent startedScreen(Class<?> cls) {
    Intent[] next = new Intent[1];
    assertTrue("not started: " + cls.getSimpleName(), idleUntil(() -> {
      Intent i = shadowOf(app).getNextStartedActivity();
      if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) next[0] = i;
      return next[0] != null;
    }, 10));
    return next[0];
  }

  /** Taps Pay on the cart: the payment screen the app opens, started. */
  protected PaymentActivity openPayment() {
    home.findViewById(R.id.llPayment).performClick();
    payIntent = startedForResult(PaymentActivity.class);
    PaymentActivity pay = launch(PaymentActivity.class, payIntent).get();
    PaymentViewModel vm = new ViewModelProvider(pay).get(PaymentViewModel.class);
    assertTrue("order not loaded", idleUntil(() -> BizCalculate.greaterZero(vm.getBalanceAmo()), 10));
    return pay;
  }

  protected Intent payIntent;

  /** Types an amount on the payment screen's number pad. */
  protected static void typeAmount(PaymentActivity pay, String amount) {
    View pad = pay.findViewById(R.id.keyBoardNumber);
    int[] keys = {R.id.tvZero, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive, R.id.tvSix,
        R.id.tvSeven, R.id.tvEight, R.id.tvNine};
    for (char c : amount.toCharArray()) pad.findViewById(c == '.' ? R.id.tvDecimal : keys[c - '0']).performClick();
  }

  /** Hands the payment screen's result back to the home screen, as Android does when it closes. */
  protected void returnToHome(PaymentActivity pay) {
    assertTrue("payment screen stays", idleUntil(pay::isFinishing, 10));
    shadowOf(home).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    waitCart(() -> cart().isEmpty()); // the home has closed the paid order
  }

  /** Taps a button of the cart's function grid (ids of Constants.FUNCTION_ITEM_*). */
  /** Cart function 9, the discount off the bill: $1 (minus, dollars, 1, confirm), saved as the order's first transaction. */
  protected void oneDollarOffTheBill() {
    tapFunction("9");
    PaymentAdjustAmoDialog adjust = dialog(PaymentAdjustAmoDialog.class);
    adjust.getView().findViewById(R.id.tvSub).performClick();
    adjust.getView().findViewById(R.id.tvSymbol).performClick();
    adjust.getView().findViewById(R.id.keyBoard).findViewById(R.id.tvOne).performClick();
    adjust.getView().findViewById(R.id.tvConfirm).performClick();
    assertTrue("no discount", idleUntil(() -> org.litepal.LitePal.findAll(Tb_Transaction.class).size() == 1, 10));
  }

  protected void tapFunction(String id) {
    RecyclerView rv = home.findViewById(R.id.rv_function);
    List<?> items = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    int pos = -1;
    for (int i = 0; i < items.size(); i++) if (((ItemEnum) items.get(i)).getId().equals(id)) pos = i;
    assertTrue("no function " + id, pos >= 0);
    tapInList(rv, pos, R.id.llRoot);
  }

  /** The dialog of this class the screen shows, once it shows. */
  protected <T extends Fragment> T dialog(Class<T> cls) {
    return dialog(home.getSupportFragmentManager(), cls);
  }

  protected static <T extends Fragment> T dialog(androidx.fragment.app.FragmentManager fm, Class<T> cls) {
    Object[] found = new Object[1];
    assertTrue("no " + cls.getSimpleName(), idleUntil(() -> {
      for (Fragment f : fm.getFragments()) {
        if (cls.isInstance(f) && f.isResumed()) found[0] = f;
      }
      return found[0] != null;
    }, 10));
    return cls.cast(found[0]);
  }

  /** Types a barcode as a keyboard-wedge scanner does: its keys, then Enter. */
  protected void scan(String code) {
    for (char c : (code + "\n").toCharArray()) {
      int key = c == '\n' ? KeyEvent.KEYCODE_ENTER
          : Character.isLetter(c) ? KeyEvent.KEYCODE_A + (Character.toLowerCase(c) - 'a') : KeyEvent.KEYCODE_0 + (c - '0');
      home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
      home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }
  }
}
