/*
 * Records two sales of different origins, a cash sale made on the till and an order posted
 * straight to the local test server as paid in the store's app. It then checks the sales summary
 * on the More screen, the daily summary dialog's rows per payment type, and that printing the
 * summary sends a large block of bytes to a local receipt printer socket. The print button doubles
 * as the readiness signal: it is polled until enabled before the rows are read.
 */
package com.melterio.yugu.goretail.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.reports.bean.DailySummaryItem;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/**
 * A cash sale on this till and an order paid in the store's app (on the server): the sales summary
 * in More, then More → Reports → Daily summary with today's local figures and the server's statistics.
 */
public class DailySummaryTest extends SaleTest {

  @Test
  public void salesSummaryDailySummaryAndItsPrint() throws Exception {
    java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
    // The printer's bytes are collected in printed, read through size under the stream's own lock;
    // the socket is closed by hand at the end.
    java.net.ServerSocket printer = com.melterio.yugu.goretail.ui.cash.Till.receiptPrinter(store.restaurantId, printed);
    sellForCash(0); // Milk 2.50
    // Used as the order's create time, so the order falls within today's summary.
    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    // payList is URL-encoded JSON with one payment of type 9 for 12.50, the same payload
    // ReportDatePickTest posts in plain form; the space in the time is sent as %20.
    post("Pushorder/pushCashierOrder", "restaurant_id=" + GlobalValueManager.getRestaurantID()
        + "&order_no=A1&order_status=1&order_from=app&create_time=" + now.replace(" ", "%20")
        + "&payList=%5B%7B%22orderPayType%22%3A%229%22%2C%22payPrice%22%3A%2212.50%22%7D%5D");

    home.findViewById(R.id.llMore).performClick();
    MoreMineActivity more = launch(MoreMineActivity.class, startedScreen(MoreMineActivity.class)).get();
    // The summary loads after the screen shows, so the sales count is polled.
    assertTrue("sales summary", idleUntil(() -> "1".equals(sub(more, R.id.ivSales)), 10));
    // Everything except digits and the point is dropped, so a currency sign does not matter.
    assertEquals("2.50", sub(more, R.id.ivGross).replaceAll("[^0-9.]", ""));

    more.findViewById(R.id.civReport).performClick();
    // Row 1 of the reports list opens the daily summary.
    Settings.clickRow(more, 1);
    DailySummaryDialog[] d = new DailySummaryDialog[1];
    assertTrue("daily summary shown", idleUntil(() -> (d[0] = dialog(more)) != null, 5));
    assertTrue("report loaded", idleUntil(() -> d[0].getView().findViewById(R.id.tvPrint).isEnabled(), 20));
    RecyclerView rv = d[0].getView().findViewById(R.id.rvReport);
    Map<String, String> rows = new HashMap<>();
    // A label can occur more than once in the data, and putIfAbsent keeps its first row.
    for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
      DailySummaryItem i = (DailySummaryItem) o;
      // Count and amount are joined by a space and stripped to digits, points and spaces, e.g. "1
      // 2.50".
      rows.putIfAbsent(i.getLeftContent(), (i.getCenterContent() + " " + i.getRightContent()).replaceAll("[^0-9. ]", "").trim());
    }
    assertEquals("1 2.50", rows.get("Cash"));
    assertEquals("1 12.50", rows.get("Payment from Store QR/App"));

    // The baseline already holds the cash sale's receipt.
    int receipt = size(printed);
    d[0].getView().findViewById(R.id.tvPrint).performClick();
    // The summary must add more than 1000 bytes beyond that baseline, so a small write does not
    // pass.
    assertTrue("daily summary printed", idleUntil(() -> size(printed) > receipt + 1000, 20));
    printer.close();
  }

  /**
   * Locks on the stream itself, as the writer of the printed bytes must.
   */
  private static int size(java.io.ByteArrayOutputStream b) {
    synchronized (b) {
      return b.size();
    }
  }

  private static String sub(MoreMineActivity more, int id) {
    return ((TextView) more.findViewById(id).findViewById(R.id.tvSubName)).getText().toString();
  }

  /**
   * Returns the first daily summary fragment that has a view, or null while none is shown.
   */
  private static DailySummaryDialog dialog(MoreMineActivity a) {
    for (Fragment f : a.getSupportFragmentManager().getFragments())
      if (f instanceof DailySummaryDialog && f.getView() != null) return (DailySummaryDialog) f;
    return null;
  }

  /**
   * Sends form data straight to the test server, bypassing the app; getResponseCode sends the
   * request and waits for the status.
   */
  private void post(String path, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
    assertEquals(200, c.getResponseCode());
  }
}
