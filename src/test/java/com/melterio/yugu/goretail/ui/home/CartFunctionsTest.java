/*
 * Exercises the cart's function buttons, each reached by its function id through tapFunction: a
 * misc item, a note, hold, a bill discount, and the More menu's wastage and weighed-item entries.
 * Each test starts from the SaleTest home screen, fills in and confirms the function's dialog, and
 * then checks the cart, the home screen's totals or the rows LitePal stores.
 */
package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.dialog.EditConfirmDialog;
import com.melterio.yugu.goretail.ui.home.cart.MiscDialog;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentAdjustAmoDialog;
import static org.junit.Assert.assertTrue;
import com.melterio.yugu.goretail.ui.dialog.FunctionMoreDialog;
import com.melterio.yugu.goretail.ui.dialog.WeightDialog;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import org.junit.Test;
import org.litepal.LitePal;

/** The cart's functions. */
public class CartFunctionsTest extends SaleTest {

  @Test
  public void miscItemAndNote() {
    tapFunction("1");
    MiscDialog misc = dialog(MiscDialog.class);
    ((EditText) misc.getView().findViewById(R.id.cetName)).setText("Gift wrap");
    ((TextView) misc.getView().findViewById(R.id.tvPrice)).setText("4.00");
    misc.getView().findViewById(R.id.tvAdd).performClick();
    waitCart(() -> line("Gift wrap") != null);
    // The price typed as 4.00 is kept on the cart line as the same text.
    assertEquals("4.00", line("Gift wrap").getPrice());

    tapFunction("8");
    EditConfirmDialog note = dialog(EditConfirmDialog.class);
    ((EditText) note.getView().findViewById(R.id.etContent)).setText("No bag");
    note.getView().findViewById(R.id.tvConfirm).performClick();
    assertEquals("No bag", ((TextView) home.findViewById(R.id.tvNote)).getText().toString());
  }

  @Test
  public void holdOrder() {
    tapProduct(0);
    waitTotal("$2.50");
    tapFunction("2");
    dialog(ConfirmSecondaryDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
    waitCart(() -> cart().isEmpty());
    // The held order is the first stored order whose hold flag is set.
    Tb_OrderList held = LitePal.findAll(Tb_OrderList.class).stream().filter(Tb_OrderList::isHold).findFirst().orElse(null);
    // BigDecimal.compareTo ignores scale, so a stored total of 2.5 or 2.50 passes either way.
    assertEquals(0, new java.math.BigDecimal("2.50").compareTo(new java.math.BigDecimal(held.getTotalPrice())));
  }

  @Test
  public void discountOffTheBill() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    // The two lines come to $5.50, so one dollar off leaves the $4.50 balance checked below.
    oneDollarOffTheBill();
    Tb_Transaction discount = LitePal.findFirst(Tb_Transaction.class);
    // The discount is stored as a transaction row whose flag is "0" and whose pay price is 1.
    assertEquals("0", discount.getIs_DiscountOrCash());
    assertEquals(0, new java.math.BigDecimal("1").compareTo(new java.math.BigDecimal(discount.getPayPrice())));
    assertTrue(idleUntil(() -> "$4.50".equals(((TextView) home.findViewById(R.id.tvBalance)).getText().toString()), 10));
  }

  /** 80 typed as a percent and then switched to dollars is more than the $2.50 bill: refused. */
  @Test
  public void discountSwitchedToDollarsAboveTheBillIsRefused() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapFunction("9");
    PaymentAdjustAmoDialog adjust = dialog(PaymentAdjustAmoDialog.class);
    // Sub, percent and the keys 8 and 0 enter an 80% reduction. The symbol key then switches it to
    // dollars, which makes $80 against a $2.50 bill.
    adjust.getView().findViewById(R.id.tvSub).performClick();
    adjust.getView().findViewById(R.id.tvPercent).performClick();
    adjust.getView().findViewById(R.id.keyBoard).findViewById(R.id.tvEight).performClick();
    adjust.getView().findViewById(R.id.keyBoard).findViewById(R.id.tvZero).performClick();
    adjust.getView().findViewById(R.id.tvSymbol).performClick();
    assertEquals("no error shown", View.VISIBLE, adjust.getView().findViewById(R.id.tvErrTips).getVisibility());
    adjust.getView().findViewById(R.id.tvConfirm).performClick();
    idle(3);
    // After the refused confirm, no transaction row may exist.
    assertEquals("discount above the bill taken", 0, LitePal.findAll(Tb_Transaction.class).size());
  }

  @Test
  public void wastageFromTheMoreMenu() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapFunction("12");
    FunctionMoreDialog more = dialog(FunctionMoreDialog.class);
    androidx.recyclerview.widget.RecyclerView all = more.getView().findViewById(R.id.recycler);
    assertTrue(idleUntil(() -> all.getAdapter().getItemCount() > 0, 5));
    java.util.List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) all.getAdapter()).getData();
    int wastage = -1;
    // The wastage entry is found by its id "13" in the More menu's data, not by its position.
    for (int i = 0; i < items.size(); i++) if (((ItemEnum) items.get(i)).getId().equals("13")) wastage = i;
    tapInList(all, wastage, R.id.llRoot);
    IosItemListDialog reasons = dialog(IosItemListDialog.class);
    // The first wastage reason is taken. The cart then empties, and the order is stored with
    // is_wastage 1.
    tapItem(reasons.getView().findViewById(R.id.rvContent), 0);
    waitCart(() -> cart().isEmpty());
    Tb_OrderList wasted = LitePal.where("is_wastage = ?", "1").findFirst(Tb_OrderList.class);
    assertEquals(0, new java.math.BigDecimal("2.50").compareTo(new java.math.BigDecimal(wasted.getTotalPrice())));
  }

  /** Nuts weighed by hand, 1234 g at $10.00 a kilo: $12.34. */
  @Test
  public void weighedMiscItemInGrams() {
    tapFunction("12"); // the weight function sits in the More menu
    FunctionMoreDialog more = dialog(FunctionMoreDialog.class);
    androidx.recyclerview.widget.RecyclerView all = more.getView().findViewById(R.id.recycler);
    assertTrue(idleUntil(() -> all.getAdapter().getItemCount() > 0, 5));
    java.util.List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) all.getAdapter()).getData();
    // Every entry with id "11", the weight entry, is tapped.
    for (int i = 0; i < items.size(); i++) if (((ItemEnum) items.get(i)).getId().equals("11")) tapInList(all, i, R.id.llRoot);
    WeightDialog weight = dialog(WeightDialog.class);
    ((EditText) weight.getView().findViewById(R.id.cetName)).setText("Nuts");
    ((TextView) weight.getView().findViewById(R.id.tvWeight)).setText("1234");
    ((TextView) weight.getView().findViewById(R.id.tvUnit)).setText("G");
    ((TextView) weight.getView().findViewById(R.id.tvPrice)).setText("10.00");
    weight.getView().findViewById(R.id.tvAdd).performClick();
    waitCart(() -> line("Nuts") != null);
    // 1234 g is 1.234 kg, and at $10.00 a kilo that makes $12.34.
    waitTotal("$12.34");
  }
}
