package com.melterio.yugu.goretail.ui.home;

import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.printer.CreatePrintListHelper;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A network printer of the store on a loopback address of its own (port 9100), set up as the
 * printer settings save it; its jobs are read back from the print-out folder (goretail.printOut).
 */
final class NetPrinter implements AutoCloseable {
  private final ServerSocket socket;
  private final String ip;
  private final long since = System.currentTimeMillis() - 1000;

  /** A printer at ip: receipt printer and cash drawer, or kitchen printer of category 7. */
  NetPrinter(String ip, boolean kitchen) throws Exception {
    this.ip = ip;
    socket = new ServerSocket(9100, 5, InetAddress.getByName(ip));
    Thread t = new Thread(() -> {
      while (!socket.isClosed()) {
        try {
          Socket c = socket.accept();
          Thread r = new Thread(() -> {
            try (InputStream in = c.getInputStream()) {
              byte[] b = new byte[4096];
              while (in.read(b) > 0) { }
            } catch (Exception ignored) { }
          });
          r.setDaemon(true);
          r.start();
        } catch (Exception e) {
          return;
        }
      }
    });
    t.setDaemon(true);
    t.start();
    Tb_Printer p = new Tb_Printer();
    p.setName(kitchen ? "Kitchen" : "Front");
    p.setEnable(true);
    p.setPrinterTactics(6);
    p.setPrinter_ip(ip);
    if (kitchen) {
      p.setCategory(true);
      p.setPrinter_class("7");
    } else {
      p.setReceipt(true);
      p.setCashBox(true);
    }
    p.save();
    CreatePrintListHelper.init();
  }

  /** The jobs this printer got so far (bytes of each kept file). */
  List<byte[]> jobs() {
    List<byte[]> out = new ArrayList<>();
    File[] files = new File(System.getProperty("goretail.printOut")).listFiles();
    if (files == null) return out;
    java.util.Arrays.sort(files);
    for (File f : files) {
      if (f.getName().contains("-" + ip + "-") && f.lastModified() >= since) {
        try {
          out.add(Files.readAllBytes(f.toPath()));
        } catch (Exception ignored) { }
      }
    }
    return out;
  }

  /** The drawer pulses (ESC p) sent. */
  long kicks() {
    return jobs().stream().filter(j -> {
      for (int i = 0; i + 1 < j.length; i++) if (j[i] == 0x1B && j[i + 1] == 0x70) return true;
      return false;
    }).count();
  }

  /** The pages printed (a drawn page is large; commands alone are a few bytes). */
  long pages() {
    return jobs().stream().filter(j -> j.length > 1000).count();
  }

  @Override
  public void close() throws Exception {
    socket.close();
  }
}
