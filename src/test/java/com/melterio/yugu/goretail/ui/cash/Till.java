package com.melterio.yugu.goretail.ui.cash;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.litepal.service.PreferencesDBServices;
import com.melterio.yugu.goretail.printer.CreatePrintListHelper;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import goretail.server.StandInServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A signed-in cashier of a store with a network receipt printer that also drives the cash drawer: a listener on
 * 127.0.0.13:9100 stands for the printer and keeps every byte it is sent.
 */
public final class Till {
  public static final String PRINTER_IP = "127.0.0.13";
  public final SignedInStore store;
  public final String storeId;
  public final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private ServerSocket printer;

  /** A cashier signed in on the home screen of a synced, paid store (the account fixture). */
  public Till(StandInServer server) throws Exception {
    this(SignedInStore.open(server));
  }

  /** The till of a store signed in some other way. */
  public Till(SignedInStore store) {
    this.store = store;
    storeId = store.restaurantId;
  }

  /** Home → "More", as the cashier opens it. */
  public MoreMineActivity more() {
    store.home.get().findViewById(R.id.llMore).performClick();
    Intent i = SignedInStore.next(5);
    assertEquals(MoreMineActivity.class.getName(), i.getComponent().getClassName());
    return AppTest.launch(MoreMineActivity.class, i).get();
  }

  /** Sets a Preferences column as the Preferences screen's view model does, and reloads it. */
  public static void preference(String column, int value) {
    new PreferencesDBServices().getPreferencesData();
    ContentValues v = new ContentValues();
    v.put(column, value);
    new PreferencesDBServices().updatePreferencesValues(v);
    GlobalValueManager.notifyPreferenceData();
  }

  /** Adds an enabled Wi-Fi ESC printer (tactic 6) for receipts and the drawer, as the printer settings save it. */
  public Till withPrinter() throws Exception {
    printer = receiptPrinter(storeId, printed);
    return this;
  }

  /** The printer of {@link #withPrinter()} for any signed-in store: its bytes go to sink; close the socket after. */
  public static ServerSocket receiptPrinter(String storeId, ByteArrayOutputStream sink) throws Exception {
    ServerSocket printer = new ServerSocket(9100, 5, InetAddress.getByName(PRINTER_IP));
    Thread t = new Thread(() -> {
      while (!printer.isClosed()) {
        try {
          Socket s = printer.accept();
          new Thread(() -> drain(s, sink)).start();
        } catch (Exception e) {
          return;
        }
      }
    });
    t.setDaemon(true);
    t.start();
    Tb_Printer p = new Tb_Printer();
    p.setName("Printer1");
    p.setEnable(true);
    p.setReceipt(true);
    p.setCashBox(true);
    p.setPrinterTactics(6);
    p.setPrinter_ip(PRINTER_IP);
    p.setRestaurant_id(storeId);
    p.save();
    CreatePrintListHelper.init();
    return printer;
  }

  private static void drain(Socket s, ByteArrayOutputStream printed) {
    byte[] buf = new byte[4096];
    try (InputStream in = s.getInputStream()) {
      for (int n; (n = in.read(buf)) > 0; ) {
        synchronized (printed) {
          printed.write(buf, 0, n);
        }
      }
    } catch (Exception ignored) {
      // the app closed the link
    }
  }

  public int printedBytes() {
    synchronized (printed) {
      return printed.size();
    }
  }

  public void close() throws Exception {
    if (printer != null) printer.close();
  }
}
