/*
 * Drives the app from More through the settings to create a network label printer aimed at a local
 * socket that reads and discards whatever arrives. It then checks the saved printer row, two test
 * labels, and the labels printed after a cash sale. Printing is judged by counting job files in
 * the directory named by the goretail.printOut property whose names carry a device tag built from
 * the IP and port, each count compared with one taken just before the click. It relies on SaleTest
 * for the signed-in home screen and sellForCash, and on the row, dialog and switch helpers of
 * PrinterSetupTest and UsbPrinterTest.
 */
package com.melterio.yugu.goretail.ui.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.print.set.SettingPrinterActivity;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A network label printer set up with a test label, then a sale prints its labels. */
public class LabelPrinterTest extends SaleTest {
  /**
   * The same value is part of the device tag that the job file names carry, so the tag below must
   * change with it.
   */
  static final String IP = "127.0.0.62"; // a loopback address of its own: port 9100 stays free for other tests

  @Test
  public void labelPrinterTestLabelThenLabelsAfterASale() throws Exception {
    try (ServerSocket printer = new ServerSocket()) {
      // Address reuse lets the bind succeed while a socket from an earlier run on the same address
      // is still winding down.
      printer.setReuseAddress(true);
      printer.bind(new InetSocketAddress(IP, 9100));
      Thread t = new Thread(() -> {
        // The loop ends only after the try-with-resources closes the server; accept then throws,
        // the exception is swallowed and this check stops the loop.
        while (!printer.isClosed()) {
          try (Socket c = printer.accept(); InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            // Drains each connection to its end and drops the bytes, since output is checked
            // through the job files rather than through the socket.
            while (in.read(b) > 0) { }
          } catch (Exception ignored) {
          }
        }
      });
      // As a daemon, a thread still blocked in accept cannot keep the JVM alive after the test.
      t.setDaemon(true);
      t.start();

      home.findViewById(R.id.llMore).performClick();
      // Robolectric does not start activities by itself, so the More screen is launched from the
      // intent that the click queued.
      MoreMineActivity more = AppTest.launch(MoreMineActivity.class, SignedInStore.next(5)).get();
      more.findViewById(R.id.civSetting).performClick();
      Settings.clickRow(more, 2); // printers
      Intent i = SignedInStore.next(5);
      assertEquals(SettingPrinterActivity.class.getName(), i.getComponent().getClassName());
      // setup() runs create, start and resume; the controller is kept so that the screen can be
      // torn down later, which is what makes the app reload its printers.
      ActivityController<SettingPrinterActivity> c = Robolectric.buildActivity(SettingPrinterActivity.class, i).setup();
      SettingPrinterActivity p = c.get();
      PrinterSetupTest.newPrinterRow(p).performClick(); // new printer
      // The form is shown only after the row tap is processed, so the test polls until the
      // interface option is both inflated and visible.
      idleUntil(() -> p.findViewById(R.id.coiPrinterInterface) != null && p.findViewById(R.id.coiPrinterInterface).isShown(), 5);
      p.findViewById(R.id.coiPrinterInterface).performClick();
      Settings.clickRow(p, 0); // Ethernet / Wi-Fi
      p.findViewById(R.id.coiPrinterModel).performClick();
      // The model is found by its text, so the test does not depend on the order of the list.
      Settings.clickRow(p, PrinterSetupTest.rowOf(p, "Other Label Printer"));
      p.findViewById(R.id.ceoiPrinterIP).performClick();
      idleUntil(() -> PrinterSetupTest.dialogView(p, R.id.ivConfirm) != null, 5);
      ((TextView) PrinterSetupTest.dialogView(p, R.id.tvContent)).setText(IP);
      PrinterSetupTest.dialogView(p, R.id.ivConfirm).performClick();
      UsbPrinterTest.flip(p, R.id.csoiPrintOrderDocket); // it prints the order's items
      Tb_Printer saved = LitePal.findFirst(Tb_Printer.class);
      // The sibling tests expect 3 for a network printer of another model and 4 for a USB printer,
      // so this value depends on both the model and the interface.
      assertEquals(7, saved.getPrinterTactics());
      assertTrue(saved.isCategory());

      File out = new File(System.getProperty("goretail.printOut"));
      String device = "gprinter-net-" + IP + "-9100";
      int before = UsbPrinterTest.jobs(out, device);
      // A snapshot of live threads taken before the first test label, so the threads that this
      // print starts can be picked out afterwards.
      Set<Thread> threads = Thread.getAllStackTraces().keySet();
      p.findViewById(R.id.coiPrinterTest).performClick();
      assertTrue("no test label", idleUntil(() -> UsbPrinterTest.jobs(out, device) > before, 20));
      Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet()); // the printer's polling timer is named ""
      // Keeps only the new threads with an empty name; if there are none, the assertion below
      // fails on isEmpty instead of passing with nothing to check.
      timers.removeIf(x -> threads.contains(x) || !x.getName().isEmpty());
      int first = UsbPrinterTest.jobs(out, device);
      p.findViewById(R.id.coiPrinterTest).performClick(); // a second test label replaces that printer
      assertTrue("no second test label", idleUntil(() -> UsbPrinterTest.jobs(out, device) > first, 20));
      assertTrue("the replaced printer's timer still runs", !timers.isEmpty() && idleUntil(() -> timers.stream().noneMatch(Thread::isAlive), 5));
      c.pause().stop().destroy(); // leaving the printer settings: the app reloads its printers

      int afterTest = UsbPrinterTest.jobs(out, device);
      sellForCash(0, 1);
      // The required two extra jobs match the two items passed to sellForCash, one label each.
      assertTrue("no label for each item sold", idleUntil(() -> UsbPrinterTest.jobs(out, device) >= afterTest + 2, 20));
    }
  }
}
