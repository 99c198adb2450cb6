package com.melterio.yugu.goretail.ui.order;

import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.printer.CreatePrintListHelper;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A network receipt printer (raw TCP, port 9100) on a loopback address of its own, so that tests of
 * other areas printing to 127.0.0.1 at the same time don't mix in; set up in the app as the printer
 * settings save it: receipts, QR receipts and dockets, and kitchen tickets of category 7.
 */
public final class NetPrinter implements AutoCloseable {
  private final ServerSocket socket = new ServerSocket();
  /** Bytes received so far, over every connection. */
  public final AtomicLong received = new AtomicLong();
  /** Connections open now: a print job still coming in. */
  public final AtomicInteger open = new AtomicInteger();

  public NetPrinter(String ip) throws Exception {
    socket.setReuseAddress(true);
    socket.bind(new InetSocketAddress(ip, 9100));
    Thread accept = new Thread(() -> {
      while (!socket.isClosed()) {
        try {
          Socket c = socket.accept();
          open.incrementAndGet();
          Thread read = new Thread(() -> {
            try (Socket in = c; InputStream s = in.getInputStream()) {
              byte[] b = new byte[4096];
              for (int n; (n = s.read(b)) > 0; ) received.addAndGet(n);
            } catch (Exception ignored) {
            } finally {
              open.decrementAndGet();
            }
          });
          read.setDaemon(true);
          read.start();
        } catch (Exception e) {
          return;
        }
      }
    });
    accept.setDaemon(true);
    accept.start();
    Tb_Printer p = new Tb_Printer();
    p.setName("Front");
    p.setEnable(true);
    p.setReceipt(true);
    p.setQrReceipt(true);
    p.setQrDocket(true);
    p.setCategory(true);
    p.setPrinter_class("7");
    p.setPrinterTactics(6);
    p.setPrinter_ip(ip);
    p.save();
    CreatePrintListHelper.init();
  }

  @Override
  public void close() throws Exception {
    socket.close();
  }
}
