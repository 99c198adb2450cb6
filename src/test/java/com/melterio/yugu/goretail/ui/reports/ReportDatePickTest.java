/*
 * Opens the daily summary once it lists an app payment posted for today, then picks an earlier
 * year in the date picker with a tap on the wheel. It checks that the dialog's label shows the
 * chosen day and that the reloaded report no longer lists app payments. The app payment row is the
 * marker: present for today, absent for the chosen day.
 */
package com.melterio.yugu.goretail.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.reports.bean.DailySummaryItem;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Daily summary: the date picker's chosen day relabels the report and reloads it for that day. */
public class ReportDatePickTest extends AppTest {

  @Test
  public void pickAnotherDay() throws Exception {
    Settings s = Settings.open(server);
    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    // The form fields are given as name and value pairs, with payList in plain JSON.
    s.store.post("Pushorder/pushCashierOrder", "restaurant_id", s.store.restaurantId, "order_no", "A1",
        "order_status", "1", "order_from", "app", "create_time", now,
        "payList", "[{\"orderPayType\":\"9\",\"payPrice\":\"12.50\"}]");
    s.more.findViewById(R.id.civReport).performClick();
    Settings.clickRow(s.more, 1);
    DailySummaryDialog[] d = new DailySummaryDialog[1];
    // The fragments are scanned again on each poll, until the dialog exists and has loaded today's
    // rows.
    assertTrue(idleUntil(() -> {
      for (Fragment f : s.more.getSupportFragmentManager().getFragments())
        if (f instanceof DailySummaryDialog && f.getView() != null) d[0] = (DailySummaryDialog) f;
      return d[0] != null && hasAppPayments(d[0]);
    }, 20));

    d[0].requireView().findViewById(R.id.llDate).performClick();
    Dialog picker = ShadowDialog.getLatestDialog();
    WheelView year = picker.findViewById(R.id.year);
    // A wheel that has no height yet would put the tap in the wrong place, so the test waits for
    // layout.
    assertTrue("picker not laid out", idleUntil(() -> year.getHeight() > 0, 5));
    // a tap on the year wheel above its middle row moves it to an earlier year
    int[] at = new int[2];
    year.getLocationInWindow(at);
    // x is the middle of the wheel and y two pixels below its top, in window coordinates, which
    // lies above the middle row.
    float x = at[0] + year.getWidth() / 2f, y = at[1] + 2;
    long t = SystemClock.uptimeMillis();
    View window = picker.getWindow().getDecorView();
    // The events go to the dialog's decor view, so normal dispatch routes them to the wheel by
    // position; the up follows 50 ms after the down, as a short tap.
    window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    Calendar chosen = Calendar.getInstance();
    // getCurrentItem counts from the picker's first year; month and day keep today's values.
    chosen.set(Calendar.YEAR, 2021 + year.getCurrentItem()); // the picker starts at 1 January 2021
    assertTrue("year not moved", chosen.before(Calendar.getInstance()));
    picker.findViewById(R.id.tv_finish).performClick();

    TextView label = d[0].requireView().findViewById(R.id.tvDate);
    // The label shows "Date: " then the day as dd/MM/yyyy, with today's day and month in the
    // chosen year.
    assertEquals("Date: " + new SimpleDateFormat("dd/MM/yyyy").format(chosen.getTime()), label.getText().toString());
    // Polls until the print button is enabled again and the app payment row is gone.
    assertTrue("report of that day", idleUntil(() -> d[0].requireView().findViewById(R.id.tvPrint).isEnabled()
        && !hasAppPayments(d[0]), 20));
    // The finish button also closes the picker.
    assertFalse(picker.isShowing());
  }

  /**
   * True when any row of the adapter's data has the app payment label; the data is read, not the
   * views.
   */
  private static boolean hasAppPayments(DailySummaryDialog d) {
    RecyclerView rv = d.requireView().findViewById(R.id.rvReport);
    for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData())
      if ("Payment from Store QR/App".equals(((DailySummaryItem) o).getLeftContent())) return true;
    return false;
  }
}
