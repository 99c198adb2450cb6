package com.melterio.yugu.goretail.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.order.local.LocalOrderManagerActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.litepal.LitePal;

/** Orders not yet uploaded are kept, listed with their count, and pushed once the upload loop runs again. */
public class NotUploadedOrdersTest extends SaleTest {

  @Test
  public void unsentOrderIsListedAndUploadedWhenTheAppStartsAgain() throws Exception {
    uploadLoopStarted(); // the home screen starts the upload loop 3 s after it opens
    PushSyncDataHelper.getInstance().stop(); // the app ends (as at log-out) before the sale went up
    sellForCash(0);
    String no = LitePal.findFirst(Tb_OrderList.class).getOrderNo();

    LocalOrderManagerActivity local = launch(LocalOrderManagerActivity.class, new Intent()).get();
    assertTrue("not listed", idleUntil(() -> listed(local).contains(no), 10));
    // the count names every listed order (the till's open, empty order is one of them)
    assertTrue("count", idleUntil(() -> syncTitle(local).equals(local.getString(R.string.sync) + "(" + listed(local).size() + ")"), 10));
    assertEquals(0, serverOrders());

    launch(HomeActivity.class, store.home.getIntent()); // the app starts again
    // up on the server and marked uploaded on the till before the list is refreshed
    assertTrue("not uploaded", idleUntil(() -> serverOrders() == 1 && "1".equals(sale(no).getOrderUpdate()), 30));
    local.findViewById(R.id.tvSubAction).performClick(); // Refresh
    assertTrue("still listed", idleUntil(() -> !listed(local).contains(no)
        && syncTitle(local).equals(local.getString(R.string.sync) + "(" + listed(local).size() + ")"), 10));
  }

  /** What the code does while the server can't be reached: the order is listed while it fails, and the fifth quick failure writes it off as uploaded. */
  @Test
  public void orderIsWrittenOffAfterFiveFailedPushes() throws Exception {
    uploadLoopStarted();
    server.stop();
    sellForCash(0);
    String no = LitePal.where("orderStatus = ?", "2").findFirst(Tb_OrderList.class).getOrderNo();
    LocalOrderManagerActivity local = launch(LocalOrderManagerActivity.class, new Intent()).get();
    assertTrue("not listed", idleUntil(() -> listed(local).contains(no), 10));
    assertTrue("not written off", idleUntil(() -> "1".equals(sale(no).getOrderUpdate()), 60));
    assertEquals(4, new java.math.BigDecimal(sale(no).getUpdateFailureNum()).intValue());
    local.findViewById(R.id.tvSubAction).performClick(); // Refresh
    assertTrue("still listed", idleUntil(() -> !listed(local).contains(no), 10));
  }

  private static void uploadLoopStarted() {
    assertTrue("upload loop not started",
        idleUntil(() -> org.robolectric.util.ReflectionHelpers.getField(PushSyncDataHelper.getInstance(), "thisScope") != null, 5));
  }

  private static Tb_OrderList sale(String no) {
    return LitePal.where("orderNo = ?", no).findFirst(Tb_OrderList.class);
  }

  private static List<?> listed(LocalOrderManagerActivity local) {
    RecyclerView rv = local.findViewById(R.id.rvContent);
    return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
        .map(o -> ((Tb_OrderList) o).getOrderNo()).collect(java.util.stream.Collectors.toList());
  }

  private static String syncTitle(LocalOrderManagerActivity local) {
    return ((TextView) local.findViewById(R.id.tvAction)).getText().toString();
  }

  /** Today's orders on the server (its statistics). */
  private int serverOrders() {
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    try {
      return store.post("Statistics/getStatisticaldata", "restaurant_id", store.restaurantId, "startTime", today,
          "endTime", today).getAsJsonObject().getAsJsonObject("order").get("orderNum").getAsInt();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
