/*
 * Tests the shelf-label flow: labelsFor saves a network label printer at IP, picks it on the start
 * screen and moves on to the label list. There, products are added through the multi-choice
 * product picker, content options are set in LabelPreviewDialog, and a print is sent. A local
 * ServerSocket on IP port 9100 accepts the printer's connection and discards what it receives,
 * while the test checks the job file that appears in the directory named by the goretail.printOut
 * system property. The other two tests open the options dialog, or the printer list it opens, and
 * check that it is rebuilt after turn() recreates the activity.
 */
package com.melterio.yugu.goretail.ui.manage;

import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.clickRow;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.dialog;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.find;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.screen;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.printer.CreatePrintListHelper;
import com.melterio.yugu.goretail.ui.label.LabelManagerPrintActivity;
import com.melterio.yugu.goretail.ui.label.LabelManagerStartActivity;
import com.melterio.yugu.goretail.ui.label.LabelPreviewDialog;
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseActivity;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.shadows.ShadowActivity;

public class LabelJobsTest extends AppTest {
  static final String IP = "127.0.0.63"; // a loopback address of its own

  @Test
  public void pickProductsPreviewAndPrintShelfLabels() throws Exception {
    CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"sku_code\":\"900001\",\"bar_code\":\"9300000000011\"},"
        + "{\"food_name\":\"Bread\",\"price\":\"3.00\",\"type_id\":\"7\",\"lang_id\":\"1\",\"sku_code\":\"900002\",\"bar_code\":\"9300000000028\"}]");
    // Closing the socket at the end of the block makes the blocked accept throw; the exception is
    // caught, and isClosed then ends the reader thread's loop.
    try (ServerSocket printer = new ServerSocket()) {
      printer.bind(new InetSocketAddress(IP, 9100));
      Thread t = new Thread(() -> {
        while (!printer.isClosed()) {
          try (Socket c = printer.accept()) {
            // Reads until the client closes its stream, when read returns -1, so the sender can
            // write the whole job.
            while (c.getInputStream().read(new byte[4096]) > 0) { }
          } catch (Exception ignored) {
          }
        }
      });
      // A daemon thread cannot keep the JVM running if it is still blocked in accept when the
      // tests end.
      t.setDaemon(true);
      t.start();
      LabelManagerPrintActivity labels = labelsFor("Shelf");
      View root = labels.getWindow().getDecorView();
      find(root, labels.getString(R.string.add_by_product_category)).performClick();
      // The add button starts the picker for a result; the test takes the recorded intent and
      // launches the picker itself.
      ShadowActivity.IntentForResult pick = shadowOf(labels).getNextStartedActivityForResult();
      ProductMultiChoseActivity chooser = launch(ProductMultiChoseActivity.class, pick.intent).get();
      // The Grocery category row is clicked first, then the Milk row inside it.
      assertTrue(idleUntil(() -> clickRow(chooser.getWindow().getDecorView(), "Grocery"), 10));
      assertTrue(idleUntil(() -> clickRow(chooser.getWindow().getDecorView(), "Milk"), 10));
      ProductJobsTest.action(chooser);
      // The result reaches the label screen with no data intent; the next wait checks that Milk
      // then shows in the list.
      shadowOf(labels).receiveResult(pick.intent, Activity.RESULT_OK, null);
      assertTrue("Milk not listed", idleUntil(() -> CatalogueStore.row(root, "Milk") != null, 10));

      find(root, labels.getString(R.string.label_content_options)).performClick();
      LabelPreviewDialog options = dialog(labels, LabelPreviewDialog.class);
      options.getView().findViewById(R.id.clSku).performClick(); // labels carry the SKU code
      options.getView().findViewById(R.id.tvAction).performClick();
      // Milk was seeded with SKU 900001, so a row showing that text means the SKU option took
      // effect.
      assertTrue("no SKU column", idleUntil(() -> CatalogueStore.row(root, "900001") != null, 10));

      File out = new File(System.getProperty("goretail.printOut"));
      String device = "_gprinter-net-" + IP + "-9100_";
      // File names already present are recorded first so that only a file made by this print
      // counts; a missing directory counts as empty.
      List<String> before = out.isDirectory() ? List.of(out.list()) : List.of();
      // The print button is found by its label, the print_x string formatted with "1".
      find(root, labels.getString(R.string.print_x, "1")).performClick();
      File[] job = new File[1];
      assertTrue("no labels printed", idleUntil(() -> {
        // listFiles returns null while the directory does not exist, hence the null check below.
        File[] f = out.listFiles((d, n) -> n.contains(device) && !before.contains(n));
        if (f != null && f.length > 0) job[0] = f[0];
        return job[0] != null;
      }, 20));
      // ISO-8859-1 turns each byte into one char, so binary bitmap bytes cannot break the text
      // search.
      String printed = new String(Files.readAllBytes(job[0].toPath()), "ISO-8859-1");
      assertTrue(job[0].getName(), printed.contains("BITMAP") && printed.contains("PRINT 1,1")); // one label, drawn as a picture
    }
  }

  /** The label options (opened as pickProductsPreviewAndPrintShelfLabels opens them) still show the chosen printer after the screen turns. */
  @Test
  public void labelOptionsStayOpenWhenTheScreenTurns() throws Exception {
    CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    LabelManagerPrintActivity labels = labelsFor("Shelf");
    find(labels.getWindow().getDecorView(), labels.getString(R.string.label_content_options)).performClick();
    assertTrue("no options", dialog(labels, LabelPreviewDialog.class) != null);
    // turn() returns the activity that replaces labels after the screen turns; the dialog is
    // looked up again on that new activity.
    FragmentActivity turned = turn(labels);
    LabelPreviewDialog options = dialog(turned, LabelPreviewDialog.class);
    // Finding "Shelf" in the rebuilt dialog shows that the printer chosen on the start screen
    // survives recreation.
    assertTrue("options not rebuilt with the printer", options != null && find(options.getView(), "Shelf") != null);
  }

  /** The printer list that the label options open is still shown after the screen turns. */
  @Test
  public void printerListStaysOpenWhenTheScreenTurns() throws Exception {
    CatalogueStore.open(server, "[{\"food_name\":\"Milk\",\"price\":\"2.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    LabelManagerPrintActivity labels = labelsFor("Shelf");
    find(labels.getWindow().getDecorView(), labels.getString(R.string.label_content_options)).performClick();
    // coiPrinter in the options dialog opens the printer list, an IosItemListDialog.
    dialog(labels, LabelPreviewDialog.class).getView().findViewById(R.id.coiPrinter).performClick();
    assertTrue("no printer list", dialog(labels, IosItemListDialog.class) != null);
    assertTrue("printer list not rebuilt", dialog(turn(labels), IosItemListDialog.class) != null);
  }

  /** The Products screen, a network label printer of this name (as the printer settings save it) chosen and Next tapped: the label list. */
  private LabelManagerPrintActivity labelsFor(String printer) {
    Tb_Printer p = new Tb_Printer();
    p.setName(printer);
    p.setEnable(true);
    p.setPrinterTactics(7);
    p.setPrinter_ip(IP);
    // The printer is saved with these fields before the start screen launches, so the screen can
    // list it by name.
    p.save();
    // init runs after the save, so any printer list it builds from saved records includes this
    // printer.
    CreatePrintListHelper.init();
    LabelManagerStartActivity start = launch(LabelManagerStartActivity.class, new Intent(app, LabelManagerStartActivity.class)).get();
    // The printer's row is clicked by its name; the retry covers the list filling after launch.
    assertTrue(idleUntil(() -> clickRow(start.getWindow().getDecorView(), printer), 10));
    find(start.getWindow().getDecorView(), start.getString(R.string.string_next)).performClick();
    return screen(LabelManagerPrintActivity.class);
  }
}
