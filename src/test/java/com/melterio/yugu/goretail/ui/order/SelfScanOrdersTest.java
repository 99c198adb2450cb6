package com.melterio.yugu.goretail.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import java.util.List;
import org.junit.Test;
import org.litepal.LitePal;

/** Job 4: self-scan orders come in through the pull loop, become a held order of their table, are printed, and a later one of the same order is merged into it. */
public class SelfScanOrdersTest extends SaleTest {

  @Test
  public void selfScanOrdersArePulledPrintedAndMerged() throws Exception {
    try (NetPrinter printer = new NetPrinter("127.0.0.32")) {
      server.placeSelfScanOrder(store.restaurantId, order(store.foodIds[0], "2.50"));
      assertTrue("not pulled", idleUntil(() -> lines().size() == 1
          && LitePal.where("orderNo = ?", "QR7").count(Tb_OrderList.class) == 1, 30)); // its lines are saved first
      Tb_OrderList o = LitePal.where("orderNo = ?", "QR7").findFirst(Tb_OrderList.class);
      assertEquals("T5", o.getCustomTableNo());
      assertEquals("0", o.getOrderStatus()); // unpaid: held on its table
      assertEquals("Milk", lines().get(0).getFood_name());
      assertTrue("not printed", idleUntil(() -> printer.received.get() > 100, 20));

      server.placeSelfScanOrder(store.restaurantId, order(store.foodIds[1], "3.00"));
      assertTrue("not merged", idleUntil(() -> lines().size() == 2, 30));
      assertEquals(1, LitePal.where("customTableNo = ?", "T5").count(Tb_OrderList.class));
    }
  }

  /** One item of a customer's order at table T5 (the same order number each time: the table's open order). */
  private static String order(String foodId, String price) {
    return "{\"order_no\":\"QR7\",\"number\":\"T5\",\"order_from\":\"4\",\"status\":0,"
        + "\"food_update\":[{\"food_id\":\"" + foodId + "\",\"price\":\"" + price + "\",\"count\":\"1\"}]}";
  }

  private static List<Bt_OrderFoods> lines() {
    return LitePal.where("orderNo = ?", "QR7").find(Bt_OrderFoods.class);
  }
}
