package com.melterio.yugu.goretail.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import java.util.List;
import org.junit.Test;
import org.litepal.LitePal;

/** Self-scan orders come in through the pull loop, become a held order of their table, are printed, and a later one of the same order is merged into it; one of another number asks first. */
public class SelfScanOrdersTest extends SaleTest {

  @Test
  public void selfScanOrdersArePulledPrintedAndMerged() throws Exception {
    try (NetPrinter printer = new NetPrinter("127.0.0.32")) {
      server.placeSelfScanOrder(store.restaurantId, order("QR7", "T5", store.foodIds[0], "2.50"));
      assertTrue("not pulled", idleUntil(() -> lines("QR7").size() == 1
          && LitePal.where("orderNo = ?", "QR7").count(Tb_OrderList.class) == 1, 30)); // its lines are saved first
      Tb_OrderList o = LitePal.where("orderNo = ?", "QR7").findFirst(Tb_OrderList.class);
      assertEquals("T5", o.getCustomTableNo());
      assertEquals("0", o.getOrderStatus()); // unpaid: held on its table
      assertEquals("Milk", lines("QR7").get(0).getFood_name());
      assertTrue("not printed", idleUntil(() -> printer.received.get() > 100, 20));

      server.placeSelfScanOrder(store.restaurantId, order("QR7", "T5", store.foodIds[1], "3.00"));
      assertTrue("not merged", idleUntil(() -> lines("QR7").size() == 2, 30));
      assertEquals(1, LitePal.where("customTableNo = ?", "T5").count(Tb_OrderList.class));
    }
  }

  /** An order of another number for a table that holds an open one: the till asks over its screen, then merges it or keeps it apart. */
  @Test
  public void anotherOrderForAnOpenTableAsksToMerge() throws Exception {
    try (NetPrinter printer = new NetPrinter("127.0.0.32")) {
      server.placeSelfScanOrder(store.restaurantId, order("QR8", "T8", store.foodIds[0], "2.50"));
      assertTrue("not pulled", idleUntil(() -> LitePal.where("orderNo = ?", "QR8").count(Tb_OrderList.class) == 1, 30));
      long printed = printer.received.get();
      server.placeSelfScanOrder(store.restaurantId, order("QR9", "T8", store.foodIds[1], "3.00"));
      answer(R.id.tv_new_merge_order);
      assertTrue("not merged", idleUntil(() -> lines("QR9").size() == 2, 30));
      assertEquals(1, LitePal.where("customTableNo = ?", "T8").count(Tb_OrderList.class)); // the open order, now under QR9
      assertTrue("not printed", idleUntil(() -> printer.received.get() > printed + 100, 20));

      long printed2 = printer.received.get();
      server.placeSelfScanOrder(store.restaurantId, order("QR10", "T8", store.foodIds[0], "2.50"));
      answer(R.id.tv_new_order);
      assertTrue("not kept apart", idleUntil(() -> LitePal.where("orderNo = ?", "QR10").count(Tb_OrderList.class) == 1, 30));
      assertEquals(1, lines("QR10").size());
      assertEquals(2, lines("QR9").size());
      assertEquals(2, LitePal.where("customTableNo = ? and orderStatus = ?", "T8", "0").count(Tb_OrderList.class));
      assertTrue("not printed", idleUntil(() -> printer.received.get() > printed2 + 100, 20));
    }
  }

  /** Answers the merge question, shown over the home screen, with one of its buttons. */
  private void answer(int button) {
    assertTrue("not asked", idleUntil(() -> {
      PopupWindow p = shadowOf(app).getLatestPopupWindow();
      return p != null && p.isShowing() && p.getContentView().findViewById(button) != null;
    }, 30));
    PopupWindow popup = shadowOf(app).getLatestPopupWindow();
    View ask = popup.getContentView();
    assertEquals("An order for T8 already exists", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
    assertSame(home.getWindow().getDecorView().getWindowToken(), ask.getApplicationWindowToken());
    ask.findViewById(button).performClick();
    assertTrue("still asking", idleUntil(() -> !popup.isShowing(), 10));
  }

  /** One item of a customer's order at a table (the same order number again: the table's open order). */
  private static String order(String no, String table, String foodId, String price) {
    return "{\"order_no\":\"" + no + "\",\"number\":\"" + table + "\",\"order_from\":\"4\",\"status\":0,"
        + "\"food_update\":[{\"food_id\":\"" + foodId + "\",\"price\":\"" + price + "\",\"count\":\"1\"}]}";
  }

  private static List<Bt_OrderFoods> lines(String orderNo) {
    return LitePal.where("orderNo = ?", orderNo).find(Bt_OrderFoods.class);
  }
}
