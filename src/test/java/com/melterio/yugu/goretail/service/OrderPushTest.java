package com.melterio.yugu.goretail.service;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;

/** A sale made on the till is pushed to the server as an order of the day it was made. */
public class OrderPushTest extends SaleTest {

  @Test
  public void saleIsPushedWithItsTime() throws Exception {
    sellForCash(0); // Milk 2.50
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    assertTrue("today's statistics on the server lack the sale", idleUntil(() -> {
      try {
        JsonObject o = store.post("Statistics/getStatisticaldata", "restaurant_id", store.restaurantId,
            "startTime", today, "endTime", today).getAsJsonObject().getAsJsonObject("order");
        return "1".equals(o.get("orderNum").getAsString()) && "2.50".equals(o.get("cashTotal").getAsString());
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }, 30));
  }
}
