/*
 * Runs the cash drawer shift screens on a Till with a printer. A shift opens with a float, takes
 * cash in and out and ends with a counted amount, then the saved CashReport and the drawer history
 * are checked. The helpers poll for fragments, dialogs and list rows instead of reading them at
 * once, as the screens load their report before showing it. The cashManagementEnable preference
 * decides whether More's cash box icon opens cash management or only pulses the drawer.
 */
package com.melterio.yugu.goretail.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.CashReport;
import com.melterio.yugu.goretail.litepal.service.CashManagementDBService;
import com.melterio.yugu.goretail.ui.cash.drawer.DrawerHistoryActivity;
import com.melterio.yugu.goretail.ui.dialog.EditNumberDialog;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Cash management from More: a shift from its float through cash in and out to the counted cash. */
public class CashShiftTest extends AppTest {
  /**
   * Created fresh in store() before each test and closed in unplug() after it.
   */
  private Till till;

  @Before
  public void store() throws Exception {
    till = new Till(server).withPrinter();
  }

  @After
  public void unplug() throws Exception {
    // The null check covers a store() that threw before assigning, so a close error does not hide
    // the first failure.
    if (till != null) till.close();
  }

  @Test
  public void shiftFromFloatToCountedCashAndDrawerHistory() {
    // With this preference on, the cash box icon starts CashManagementActivity.
    // moreOpensTheDrawerWhenCashManagementIsOff covers it off.
    Till.preference("cashManagementEnable", 1);
    MoreMineActivity more = till.more();
    more.findViewById(R.id.civOpenCashBox).performClick();
    Intent cash = nextStarted(5);
    assertEquals(CashManagementActivity.class.getName(), cash.getComponent().getClassName());

    // start the shift with a float of 100
    CashManagementActivity cm = launch(CashManagementActivity.class, cash).get();
    startShiftOf100(cm);
    // Any printer output after starting the shift counts as the drawer being opened.
    assertTrue("drawer opened", idleUntil(() -> till.printedBytes() > 0, 10));

    // cash in 20 and out 5, each with its reason
    cm = launch(CashManagementActivity.class, new Intent(app, CashManagementActivity.class)).get();
    // A fresh CashManagementActivity now shows the open shift's detail instead of the start form.
    View detail = shown(cm, ShiftDetailFragment.class);
    detail.findViewById(R.id.tvCashRecord).performClick();
    Intent inOut = nextStarted(5);
    CashInOutActivity io = launch(CashInOutActivity.class, inOut).get();
    cashMove(io, "20", R.id.tvIn, "change float");
    cashMove(io, "5", R.id.tvOut, "window cleaner");
    assertEquals(2, rows(io));

    // end the shift: expected 100 + 20 - 5, counted 110
    cm = launch(CashManagementActivity.class, new Intent(app, CashManagementActivity.class)).get();
    View detail2 = shown(cm, ShiftDetailFragment.class);
    // Expected cash is 100 float + 20 in − 5 out = 115. Stripping all but digits and the dot drops
    // any currency sign or label.
    assertEquals("115.00", text(detail2, R.id.tvExpected).replaceAll("[^0-9.]", ""));
    detail2.findViewById(R.id.tvEndShift).performClick();
    Intent end = nextStarted(5);
    EndShiftActivity es = launch(EndShiftActivity.class, end).get();
    assertEquals("115.00", ((TextView) es.findViewById(R.id.tvExpected)).getText().toString().replaceAll("[^0-9.]", ""));
    ((TextView) es.findViewById(R.id.tvValue)).setText("110");
    // Read just before ending, so only this step's output counts. More than 1000 new bytes is
    // taken as the printed report.
    int before = till.printedBytes();
    es.findViewById(R.id.tvAction).performClick();
    es.findViewById(R.id.tvAction).performClick();
    assertTrue("shift ended", idleUntil(es::isFinishing, 10));
    assertTrue("cash report printed", idleUntil(() -> till.printedBytes() > before + 1000, 20));

    List<CashReport> ended = new CashManagementDBService().getAllFinishReport(1, 20);
    assertEquals(1, ended.size());
    CashReport r = ended.get(0);
    // Amounts are stored as strings of whole cents: float 100 is 10000, in 20 is 2000, out 5 is
    // 500, and counted 110 is 11000.
    assertEquals(List.of(10000, 2000, 500, 11000), List.of(cents(r.getStartCash()), cents(r.getPayIn()), cents(r.getPayOut()), cents(r.getCashActual())));

    DrawerHistoryActivity history = launch(DrawerHistoryActivity.class, new Intent(app, DrawerHistoryActivity.class)).get();
    // The one ended shift shows as a single history row.
    assertTrue(idleUntil(() -> rows(history) == 1, 5));
  }

  /** Two cash-ins on one screen: the shift's pay-in is their sum, not the last one alone. */
  @Test
  public void twoCashInsOnOneScreenAddUp() {
    Till.preference("cashManagementEnable", 1);
    MoreMineActivity more = till.more();
    more.findViewById(R.id.civOpenCashBox).performClick();
    CashManagementActivity cm = launch(CashManagementActivity.class, nextStarted(5)).get();
    startShiftOf100(cm);

    cm = launch(CashManagementActivity.class, new Intent(app, CashManagementActivity.class)).get();
    shown(cm, ShiftDetailFragment.class).findViewById(R.id.tvCashRecord).performClick();
    CashInOutActivity io = launch(CashInOutActivity.class, nextStarted(5)).get();
    cashMove(io, "20", R.id.tvIn, "change float");
    cashMove(io, "30", R.id.tvIn, "more change");
    // 20 + 30 = 50 in, which is 5000 cents on the shift still open.
    assertEquals(5000, cents(new CashManagementDBService().getNotEndShiftReport().getPayIn()));
  }

  /** An ended shift, opened from the drawer history, shows its difference as the end-shift screen did: 10 over is +10. */
  @Test
  public void endedShiftShowsTheDifferenceOfTheEndShiftScreen() {
    Till.preference("cashManagementEnable", 1);
    CashManagementActivity cm = launch(CashManagementActivity.class, new Intent(app, CashManagementActivity.class)).get();
    startShiftOf100(cm);

    cm = launch(CashManagementActivity.class, new Intent(app, CashManagementActivity.class)).get();
    shown(cm, ShiftDetailFragment.class).findViewById(R.id.tvEndShift).performClick();
    EndShiftActivity es = launch(EndShiftActivity.class, nextStarted(5)).get();
    // Typing 1, 1, 0 on the keypad instead of setting the text lets the screen compute the
    // difference as a user would see it.
    for (int key : new int[] {R.id.btn1, R.id.btn1, R.id.btn0}) es.findViewById(key).performClick(); // counted 110
    // Captured before ending, to be compared with the ended report's own rendering of 110 counted
    // against 100 expected.
    String atEnd = ((TextView) es.findViewById(R.id.tvDifference)).getText().toString();
    es.findViewById(R.id.tvAction).performClick();
    es.findViewById(R.id.tvAction).performClick();
    assertTrue("shift ended", idleUntil(es::isFinishing, 10));

    String id = new CashManagementDBService().getAllFinishReport(1, 20).get(0).getReportID();
    // The report id passed as data opens that ended shift instead of the open one.
    CashManagementActivity report = launch(CashManagementActivity.class, new Intent(app, CashManagementActivity.class).putExtra("data", id)).get();
    assertEquals(atEnd, text(shown(report, ShiftDetailFragment.class), R.id.tvDifference));
  }

  @Test
  public void moreOpensTheDrawerWhenCashManagementIsOff() {
    MoreMineActivity more = till.more();
    more.findViewById(R.id.civOpenCashBox).performClick();
    // With the preference off, the only check is that a drawer pulse reaches the printer.
    assertTrue("drawer pulse sent", idleUntil(() -> till.printedBytes() > 0, 10));
  }

  /**
   * Sets the amount through the EditNumberDialog and types the reason, then taps In or Out. The
   * row count taken before the tap is what the wait compares against.
   */
  private static void cashMove(CashInOutActivity io, String amount, int button, String reason) {
    io.findViewById(R.id.clAmount).performClick();
    idleUntil(() -> dialog(io) != null, 5);
    View d = dialog(io).getView();
    ((TextView) d.findViewById(R.id.tvContent)).setText(amount);
    d.findViewById(R.id.ivConfirm).performClick();
    ((TextView) io.findViewById(R.id.cetDescription)).setText(reason);
    int count = rows(io);
    io.findViewById(button).performClick();
    io.findViewById(button).performClick();
    assertTrue(idleUntil(() -> rows(io) > count, 10));
  }

  /** The rows a list screen shows (its adapter's data, without header views). */
  static int rows(android.app.Activity a) {
    // Counts getData, the adapter's list, so header views in the RecyclerView are never included.
    return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rvContent)).getAdapter()).getData().size();
  }

  private static EditNumberDialog dialog(FragmentActivity a) {
    for (Fragment f : a.getSupportFragmentManager().getFragments())
      if (f instanceof EditNumberDialog && f.getView() != null) return (EditNumberDialog) f;
    // Null until a number dialog has a view, which is what cashMove waits for.
    return null;
  }

  /** The view of the fragment the page shows once its report has loaded. */
  static View shown(FragmentActivity a, Class<? extends Fragment> cls) {
    Fragment[] f = new Fragment[1];
    // The last visible match in the fragment list wins. Hidden fragments are skipped, so of a
    // start form and a shift detail, the one on screen is returned.
    assertTrue(cls.getSimpleName() + " shown", idleUntil(() -> {
      for (Fragment x : a.getSupportFragmentManager().getFragments())
        if (cls.isInstance(x) && !x.isHidden()) f[0] = x;
      return f[0] != null;
    }, 10));
    return f[0].getView();
  }

  private static int cents(String s) {
    // intValueExact throws on a fraction or an int overflow, so a stored amount that isn't whole
    // cents fails the test.
    return new java.math.BigDecimal(s).intValueExact();
  }

  private static String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  /** Start shift with a float of 100: the sale screen follows. */
  private void startShiftOf100(CashManagementActivity cm) {
    View start = shown(cm, StartShiftFragment.class);
    ((TextView) start.findViewById(R.id.tvValue)).setText("100");
    start.findViewById(R.id.tvAction).performClick();
    start.findViewById(R.id.tvAction).performClick();
    // Starting the shift must make home the next started screen.
    assertEquals(HomeActivity.class.getName(), nextStarted(5).getComponent().getClassName());
  }
}
