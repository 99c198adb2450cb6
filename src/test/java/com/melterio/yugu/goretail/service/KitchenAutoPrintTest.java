/*
 * Stands up a fake network printer on the loopback address, saves a kitchen printer record that
 * points at it, makes a cash sale and passes once the socket has received a ticket. A daemon
 * thread accepts one connection and copies every byte it reads into a shared buffer. The test
 * thread polls that buffer under the same lock until it holds more than 100 bytes or 20 seconds
 * pass.
 */
package com.melterio.yugu.goretail.service;

import static org.junit.Assert.assertTrue;

import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.printer.CreatePrintListHelper;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.Test;

/** A paid order prints its ticket on the kitchen printer of the products' category. */
public class KitchenAutoPrintTest extends SaleTest {

  @Test
  public void paidOrderPrintsToKitchenOfItsCategory() throws Exception {
    ByteArrayOutputStream got = new ByteArrayOutputStream();
    try (ServerSocket printer = new ServerSocket()) {
      printer.setReuseAddress(true);
      // Reuse is set before bind so a socket from an earlier run still in TIME_WAIT does not block
      // binding port 9100.
      printer.bind(new InetSocketAddress("127.0.0.1", 9100));
      Thread t = new Thread(() -> {
        try (Socket c = printer.accept(); InputStream in = c.getInputStream()) {
          byte[] b = new byte[4096];
          // The reader appends and the polling assertion reads size() on the same buffer, so both
          // take its lock.
          for (int n; (n = in.read(b)) > 0; ) synchronized (got) { got.write(b, 0, n); }
        } catch (Exception ignored) {
        }
      });
      // As a daemon, a thread still blocked in accept() cannot keep the JVM alive after the test
      // ends.
      t.setDaemon(true);
      t.start();
      Tb_Printer p = new Tb_Printer(); // a kitchen printer (no receipts) for category 7, as the printer settings save it
      p.setName("Kitchen");
      p.setEnable(true);
      p.setCategory(true);
      p.setPrinter_class("7");
      p.setPrinterTactics(6);
      p.setPrinter_ip("127.0.0.1");
      p.save();
      // Called after save() so the printer row already exists when the helper is set up.
      CreatePrintListHelper.init();

      sellForCash(0);
      assertTrue("the kitchen printer got nothing", idleUntil(() -> { synchronized (got) { return got.size() > 100; } }, 20));
    }
  }
}
