/*
 * Exercises the printer settings screen under Robolectric: a network printer that sends a test
 * page to a local socket, the same printer switched to another model, the "print from" count that
 * skips deleted categories, the saved item-grouping order and the QR order switch. Each flow opens
 * the screen through Settings, waits with idleUntil for views that are inflated later, and reads
 * back the LitePal row that the click should have written. The static helpers find views in dialog
 * fragments that are showing, find list rows by their text and find the printer list's new-printer
 * row; the other printer tests in the package use them too.
 */
package com.melterio.yugu.goretail.ui.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys;
import com.melterio.yugu.goretail.litepal.model.Tb_PrintSetup;
import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.print.set.PrinterAdvanceActivity;
import com.melterio.yugu.goretail.ui.print.set.SettingPrinterActivity;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;
import org.litepal.LitePal;

public class PrinterSetupTest extends AppTest {

  @Test
  public void networkPrinterByIpPrintsATestPage() throws Exception {
    // Collects the bytes of every connection; the writer and the polling reads both lock on it.
    ByteArrayOutputStream received = new ByteArrayOutputStream();
    // Bound on port 9100 of the loopback address with a backlog of 5; the label printer test binds
    // the same port on a loopback address of its own, so both tests can hold the port.
    try (ServerSocket printer = new ServerSocket(9100, 5, InetAddress.getByName("127.0.0.1"))) {
      Thread t = new Thread(() -> {
        for (;;) // each print connects anew
          try (Socket c = printer.accept(); InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) synchronized (received) { received.write(b, 0, n); }
          } catch (Exception e) {
            // accept throws once the try-with-resources closes the server, and that is the only
            // way out; an error on one connection just leads to the next accept.
            if (printer.isClosed()) return;
          }
      });
      t.setDaemon(true);
      t.start();

      Settings s = Settings.open(server);
      SettingPrinterActivity p = s.setting(2, SettingPrinterActivity.class);
      newPrinterRow(p).performClick(); // the list's last row: new printer
      idleUntil(() -> p.findViewById(R.id.coiPrinterInterface) != null && p.findViewById(R.id.coiPrinterInterface).isShown(), 5);
      p.findViewById(R.id.coiPrinterInterface).performClick();
      Settings.clickRow(p, 0); // Ethernet / Wi-Fi
      p.findViewById(R.id.coiPrinterModel).performClick();
      Settings.clickRow(p, rowOf(p, "Other Printer"));
      p.findViewById(R.id.ceoiPrinterIP).performClick();
      idleUntil(() -> dialogView(p, R.id.ivConfirm) != null, 5);
      ((TextView) dialogView(p, R.id.tvContent)).setText("127.0.0.1");
      dialogView(p, R.id.ivConfirm).performClick();
      // The assertions read the row right after the confirm click, with no wait, so the row must
      // already be stored by then.
      Tb_Printer saved = LitePal.findFirst(Tb_Printer.class);
      assertEquals("127.0.0.1", saved.getPrinter_ip());
      // The sibling tests expect 7 for the label model and 4 for USB; this value belongs to this
      // model on a network interface.
      assertEquals(3, saved.getPrinterTactics());
      p.findViewById(R.id.coiPrinterTest).performClick();
      // Any bytes at all count as the page, because content is not compared; the limit passed to
      // idleUntil is 15.
      assertTrue("the printer got nothing", idleUntil(() -> { synchronized (received) { return received.size() > 0; } }, 15));

      // the same printer as an Epson: its test page arrives, and its driver's transaction ends without error
      Throwable[] thrown = {null};
      // Records the last exception that escapes any thread, so a failure in the driver's
      // background transaction reaches the assertion below instead of being lost.
      Thread.setDefaultUncaughtExceptionHandler((th, e) -> thrown[0] = e);
      // The first page's bytes form the baseline, and the second page must add to them.
      int before = received.size();
      p.findViewById(R.id.coiPrinterModel).performClick();
      Settings.clickRow(p, rowOf(p, "Epson Printer"));
      p.findViewById(R.id.coiPrinterTest).performClick();
      assertTrue("the Epson printer got nothing", idleUntil(() -> { synchronized (received) { return received.size() > before; } }, 15));
      // Extra idle time after the bytes arrive lets the transaction finish, so an exception thrown
      // late is still recorded.
      idle(2);
      assertNull(String.valueOf(thrown[0]), thrown[0]);
    }
  }

  /** A category deleted at the till is not counted: a printer for Grocery alone prints from 1 of 2 (Grocery, Misc). */
  @Test
  public void printFromCountsOnlyLiveCategories() throws Exception {
    Settings s = Settings.open(server);
    // Id 9 is neither of the live ids 7 and -2, so counting this row would make the total 3 and
    // the label read 1 of 3.
    Tb_FoodCategorys gone = new Tb_FoodCategorys("9", "Old", MyMMKVUtils.getLangID(), MyMMKVUtils.getRestaurantId());
    gone.setIs_delete("1"); // as the category job leaves a deleted category
    gone.save();
    SettingPrinterActivity p = kitchenPrinterOpened(s);
    idleUntil(() -> p.findViewById(R.id.coiPrinterFrom) != null, 5);
    TextView from = p.findViewById(R.id.coiPrinterFrom).findViewById(R.id.tvOptionValue);
    // The label fills in after the categories load, so it is polled; the failure message shows the
    // last text seen.
    assertTrue("shows " + from.getText(), idleUntil(() -> "1 of 2".contentEquals(from.getText()), 5));
  }

  /** Item grouping switched on in a printer's advanced settings keeps the categories' order: Grocery (7), then Misc (-2). */
  @Test
  public void itemGroupingSavesTheCategoryOrder() throws Exception {
    Settings s = Settings.open(server);
    SettingPrinterActivity p = kitchenPrinterOpened(s);
    idleUntil(() -> p.findViewById(R.id.coiPrinterAdvance) != null, 5);
    p.findViewById(R.id.coiPrinterAdvance).performClick();
    // The advanced screen is started for a result, so its intent is taken from the shadow and the
    // test launches it.
    PrinterAdvanceActivity a = AppTest.launch(PrinterAdvanceActivity.class, shadowOf(p).getNextStartedActivityForResult().intent).get();
    idleUntil(() -> !a.getDataViewModel().getCategoriesSortStr().isEmpty(), 5); // the categories are loaded
    UsbPrinterTest.flip(a, R.id.csoiItemGroup);
    // Category ids are joined by commas in the categories' order.
    assertEquals("7,-2", LitePal.findFirst(Tb_Printer.class).getPrinterSortClass());
  }

  /** The QR order switch of the default settings is kept. */
  @Test
  public void qrOrderSwitchIsSaved() throws Exception {
    Settings s = Settings.open(server);
    SettingPrinterActivity p = s.setting(2, SettingPrinterActivity.class);
    newPrinterRow(p); // the list shows
    // This rvContent, inside flLeft, is the printer list itself, not the one inside a list dialog.
    androidx.recyclerview.widget.RecyclerView list = p.findViewById(R.id.flLeft).findViewById(R.id.rvContent);
    list.findViewHolderForAdapterPosition(0).itemView.performClick(); // the default settings
    idleUntil(() -> p.findViewById(R.id.csoiOtherOrder) != null && p.findViewById(R.id.csoiOtherOrder).isShown(), 5);
    // The current value is read first, so the check works whichever state the setting starts in.
    boolean on = LitePal.findFirst(Tb_PrintSetup.class).printReceiptQROrderIsOpen();
    // A lone ACTION_UP at (1,1) is the same tap that flip in UsbPrinterTest sends to a switch.
    p.findViewById(R.id.csoiOtherOrder).findViewById(R.id.iosSwitch).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    assertTrue("not saved", idleUntil(() -> LitePal.findFirst(Tb_PrintSetup.class).printReceiptQROrderIsOpen() != on, 5));
  }

  /**
   * Looks only in dialog fragments that are added and have a view, and returns the first view with
   * this id, or null while no such dialog shows; callers poll until it is not null.
   */
  static View dialogView(SettingPrinterActivity a, int id) {
    for (Fragment f : a.getSupportFragmentManager().getFragments())
      if (f instanceof androidx.fragment.app.DialogFragment && f.isAdded() && f.getView() != null && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
    return null;
  }

  /** The position of the row showing this text in the shown list dialog. */
  static int rowOf(SettingPrinterActivity a, String text) {
    idleUntil(() -> dialogView(a, R.id.rvContent) != null, 5);
    androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) dialogView(a, R.id.rvContent);
    // The list is measured and laid out at a fixed 1000 by 2000 so that view holders are bound; a
    // row beyond that height would have no holder, and findViewHolderForAdapterPosition would
    // return null for it.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1000, 2000);
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
      if (hasText(rv.findViewHolderForAdapterPosition(i).itemView, text)) return i;
    // With no match, the failure lists the texts of every row, separated by " | ".
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) b.append(texts(rv.findViewHolderForAdapterPosition(i).itemView)).append(" | ");
    throw new AssertionError("no row " + text + " in " + b);
  }

  /**
   * A depth-first search for a TextView whose text equals the string exactly.
   */
  static boolean hasText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
    if (v instanceof android.view.ViewGroup)
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
        if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
    return false;
  }

  /** The printer list's last row (new printer), once the list shows. */
  static View newPrinterRow(SettingPrinterActivity p) {
    // A one-element array lets the lambda hand the row found back out.
    View[] row = {null};
    assertTrue("printer list not shown", idleUntil(() -> {
      // The window is laid out on each poll so that the list's rows exist before they are
      // searched.
      Settings.layout(p);
      return (row[0] = lastTitle(p.getWindow().getDecorView(), new View[1])[0]) != null;
    }, 5));
    return row[0];
  }

  /**
   * Walks the tree depth first and overwrites last[0] at each match, so the result is the tvTitle
   * visited last among those whose parent also holds a spaceView; the new-printer row is told
   * apart from other titles by being last.
   */
  static View[] lastTitle(View v, View[] last) {
    if (v.getId() == R.id.tvTitle && ((View) v.getParent()).findViewById(R.id.spaceView) != null) last[0] = v;
    if (v instanceof android.view.ViewGroup)
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) lastTitle(((android.view.ViewGroup) v).getChildAt(i), last);
    return last;
  }

  /**
   * Joins the texts of all TextViews, each followed by a comma, for failure messages.
   */
  static String texts(View v) {
    if (v instanceof TextView) return ((TextView) v).getText() + ",";
    String t = "";
    if (v instanceof android.view.ViewGroup)
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) t += texts(((android.view.ViewGroup) v).getChildAt(i));
    return t;
  }

  /** A kitchen printer for Grocery (7), opened from the printer settings' list. */
  private static SettingPrinterActivity kitchenPrinterOpened(Settings s) {
    // Saved before the screen opens so that the list loads it; printer class "7" is the Grocery
    // category that the tests using it expect.
    Tb_Printer kitchen = new Tb_Printer();
    kitchen.setName("Kitchen");
    kitchen.setCategory(true);
    kitchen.setPrinter_class("7");
    kitchen.setPrinterTactics(6);
    kitchen.save();
    SettingPrinterActivity p = s.setting(2, SettingPrinterActivity.class);
    newPrinterRow(p); // the list shows
    androidx.recyclerview.widget.RecyclerView list = p.findViewById(R.id.flLeft).findViewById(R.id.rvContent);
    list.findViewHolderForAdapterPosition(1).itemView.performClick(); // the row under the default settings
    return p;
  }
}
