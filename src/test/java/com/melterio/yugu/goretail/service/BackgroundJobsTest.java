package com.melterio.yugu.goretail.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Area;
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier;
import com.melterio.yugu.goretail.litepal.model.Tb_PresetTable;
import com.melterio.yugu.goretail.litepal.model.Tb_PriceLevel;
import com.melterio.yugu.goretail.litepal.model.Tb_RestaurantSetting;
import com.melterio.yugu.goretail.litepal.model.Tb_Swipe;
import com.melterio.yugu.goretail.litepal.model.NormalMenu;
import com.melterio.yugu.goretail.litepal.model.menufood.MenuFood;
import com.melterio.yugu.goretail.litepal.model.raxrate.TaxRate;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.home.sync.SyncDataDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.melterio.yugu.goretail.entity.OrderDetailsInfoBean;
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.printer.CreatePrintListHelper;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import com.google.gson.JsonObject;
import com.melterio.yugu.goretail.litepal.model.Tb_MenuOperationList;
import com.melterio.yugu.goretail.litepal.service.OperationDBService;
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper;
import com.melterio.yugu.goretail.utils.PushLogToBackgroundUtils;
import goretail.server.StandInServer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.litepal.LitePal;

/** The background jobs that the home screen starts: store settings, printing, push, pull, logs. */
public class BackgroundJobsTest extends AppTest {

  /** "Sync store data" on the home screen brings the store's settings from the server. */
  @Test
  public void storeSettingsReachTheDevice() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    s.sync("setting", "[{\"setting_type\":\"tip\",\"setting_content\":\"5\"}]");
    // sync returns the ids it stored; the new area's id goes into the table's area_id, so table T1
    // belongs to Patio.
    String area = s.sync("desktop_area", "[{\"area_name\":\"Patio\"}]")[0];
    s.sync("desktop", "[{\"number\":\"T1\",\"area_id\":" + area + "}]");
    s.sync("rate", "[{\"rate_txt\":\"GST\",\"rate_val\":\"15\"}]");
    s.sync("food_menu", "[{\"menu_name\":\"Lunch\"}]");
    s.sync("price_label", "[{\"id\":\"7\",\"name\":\"Happy\",\"price\":\"1\",\"discount\":\"10\",\"week_set\":[],\"date_set\":{}}]");
    // The POS is registered and then bound to the store; its name Till is what Tb_Swipe must hold
    // afterwards.
    String pos = s.post("Cashierpos/registerPos", "restaurant_id", s.restaurantId, "pos_company", "windcave",
        "pos_name", "Till").getAsJsonObject().getAsJsonObject("pos_info").get("pos_id").getAsString();
    s.post("Cashierpos/bangdingPos", "restaurant_id", s.restaurantId, "pos_id", pos);

    HomeActivity home = s.home.get();
    home.findViewById(R.id.llSync).performClick();
    // The dialog appears through a fragment transaction, so the test idles until sync() finds it.
    assertTrue(idleUntil(() -> sync(home) != null, 5));
    sync(home).getView().findViewById(R.id.tvSyncStoreData).performClick();
    // Only Tb_Swipe and TaxRate are waited on; the asserts below expect every other table to be
    // saved by then.
    assertTrue("store settings never arrived",
        idleUntil(() -> LitePal.findFirst(Tb_Swipe.class) != null && LitePal.findFirst(TaxRate.class) != null, 20));

    assertEquals("Ann", LitePal.findFirst(Tb_Cashier.class).getCashier_name());
    assertEquals("5", LitePal.where("setting_type = ?", "tip").findFirst(Tb_RestaurantSetting.class).getSetting_content());
    assertEquals("T1", LitePal.findFirst(Tb_PresetTable.class).getNumber());
    assertEquals("Patio", LitePal.findFirst(Tb_Area.class).getArea_name());
    assertEquals("Happy", LitePal.findFirst(Tb_PriceLevel.class).getName());
    assertEquals("Till", LitePal.findFirst(Tb_Swipe.class).getPos_name());
    assertEquals("GST", LitePal.findFirst(TaxRate.class).getRate_txt());
    assertEquals("Lunch", LitePal.findFirst(MenuFood.class).getMenu_name());
    // Grocery is none of the values synced above, so it must come from what open() set up.
    assertEquals("Grocery", LitePal.findFirst(NormalMenu.class).getMenu_name());
  }

  /** Changes made on the server side reach the device unasked: a product (pulled) and a menu (status flag). */
  @Test
  public void serverChangesArePulled() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    // Reuses the id of the store's first product under a new name, so the pull brings a changed
    // product.
    s.sync("food", "[{\"food_id\":\"" + s.foodIds[0] + "\",\"food_name\":\"Green Apple\",\"price\":\"3\",\"type_id\":\"7\"}]");
    s.sync("food_menu", "[{\"menu_name\":\"Dinner\"}]");
    assertTrue("the product never arrived", idleUntil(() ->
        LitePal.where("food_name = ?", "Green Apple").findFirst(com.melterio.yugu.goretail.litepal.model.Tb_Foods.class) != null, 20));
    // The pulled product must also reach a visible view of the home screen.
    assertTrue("the product is not shown", idleUntil(() -> shows(s.home.get().getWindow().getDecorView(), "Green Apple"), 10));
    assertTrue("the menu never arrived", idleUntil(() ->
        LitePal.where("menu_name = ?", "Dinner").findFirst(MenuFood.class) != null, 10));
  }

  /**
   * Searches depth-first for a TextView whose text equals the given text; a match that is not
   * shown does not end the search, and other branches are still tried.
   */
  private static boolean shows(android.view.View v, String text) {
    if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v.isShown();
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
    }
    return false;
  }

  /** A receipt of an order goes to the network receipt printer at 127.0.0.1 (port 9100). */
  @Test
  public void receiptPrintsToNetworkPrinter() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    ByteArrayOutputStream got = new ByteArrayOutputStream();
    try (ServerSocket printer = new ServerSocket()) {
      // Reuse lets the port be bound again while an earlier socket on 9100 is still closing.
      printer.setReuseAddress(true);
      printer.bind(new InetSocketAddress("127.0.0.1", 9100));
      // Accepts one connection and appends what it reads until the stream ends; writes are locked
      // on got because the test thread reads its size.
      Thread t = new Thread(() -> {
        try (Socket c = printer.accept(); InputStream in = c.getInputStream()) {
          byte[] b = new byte[4096];
          for (int n; (n = in.read(b)) > 0; ) synchronized (got) { got.write(b, 0, n); }
        } catch (Exception ignored) {
        }
      });
      // As a daemon, a thread still blocked in accept cannot keep the JVM running.
      t.setDaemon(true);
      t.start();
      Tb_Printer p = new Tb_Printer();
      p.setName("Front");
      p.setEnable(true);
      p.setReceipt(true);
      p.setPrinterTactics(6);
      p.setPrinter_ip("127.0.0.1");
      p.save();
      // Runs after the printer row is saved.
      CreatePrintListHelper.init();

      Tb_OrderList order = new Tb_OrderList();
      order.setOrderNo("A100");
      order.setTotalPrice("2.50");
      order.setTableNo("5");
      Bt_OrderFoods food = new Bt_OrderFoods();
      food.setFood_name("Apple");
      food.setNum("1");
      food.setPrice("2.50");
      OrderDetailsInfoBean bean = new OrderDetailsInfoBean();
      bean.setTb_orderList(order);
      bean.setTb_foods(java.util.List.of(food));
      CreatePrintListHelper.startCreateReceipt("", GsonUtils.toJson(bean), "A100", "Receipt");
      // Waits for more than 100 bytes, not just any byte, within 20 seconds times BUSY_MACHINE.
      assertTrue("the printer got nothing", idleUntil(() -> { synchronized (got) { return got.size() > 100; } }, 20));
    }
  }

  /** An operation made while the server is down is kept, then pushed and marked sent. */
  @Test
  public void offlineOperationIsPushedWhenServerAnswers() throws Exception {
    SignedInStore.open(server);
    // the home screen starts the push and pull loops after 3 s; their first requests answered
    assertTrue("loops not started", idleUntil(() -> org.robolectric.util.ReflectionHelpers.getField(PushSyncDataHelper.getInstance(), "thisScope") != null
        && org.robolectric.util.ReflectionHelpers.getField(com.melterio.yugu.goretail.service.pull.PullSyncDataHelper.getInstance(), "thisScope") != null
        && com.zhouyou.http.EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0, 10));
    // The server stops only after both loops have started and no call is in flight, so the
    // operation below is made while it is down.
    server.stop();
    Tb_OrderList order = new Tb_OrderList();
    order.setOrderNo("B200");
    order.setOrderStatus("2");
    Tb_MenuOperationList op = new OperationDBService().generateOperation(order, java.util.List.of(), 0);
    PushSyncDataHelper.getInstance().pushOperationItem(op);
    // A fixed wait, since what is checked is that nothing is sent.
    idle(2); // not sent while the server is down
    // An updateStatus of "0" means the operation is still unsent.
    assertEquals("0", LitePal.where("operation_id = ?", op.getOperation_id()).findFirst(Tb_MenuOperationList.class).getUpdateStatus());
    // A new server on the same PORT; the field is reassigned so that kept reads it and @After
    // stops it.
    server = StandInServer.start(PORT);
    assertTrue("never pushed", idleUntil(() -> kept("operations").stream()
        .anyMatch(o -> o.toString().contains("B200")), 20));
    // After the push the row is marked sent, with updateStatus "1".
    assertTrue(idleUntil(() -> "1".equals(LitePal.where("operation_id = ?", op.getOperation_id())
        .findFirst(Tb_MenuOperationList.class).getUpdateStatus()), 10));
  }

  /** The app's log file is uploaded to the server once it is full. */
  @Test
  public void logFileIsUploaded() throws Exception {
    SignedInStore.open(server);
    // a small file a few seconds old is not uploaded: it is sent when full or five minutes old
    for (int i = 0; i < 2; i++) {
      PushLogToBackgroundUtils.INSTANCE.putLog("Order", "test", "small");
      idle(2);
    }
    assertEquals(0, kept("logs").stream().filter(o -> "upload".equals(o.get("_kind").getAsString())).count());
    // 300 lines of 400 x's, about 120,000 characters, to fill the file.
    String line = new String(new char[400]).replace('\0', 'x');
    for (int i = 0; i < 300; i++) PushLogToBackgroundUtils.INSTANCE.putLog("Order", "test", line);
    // Allows 30 seconds times BUSY_MACHINE, 120 seconds in all.
    assertTrue("no log upload", idleUntil(() -> kept("logs").stream()
        .anyMatch(o -> o.toString().contains("upload")), 30));
  }

  /** What the server stand-in kept (its records of orders, operations, logs...). */
  @SuppressWarnings("unchecked")
  private List<JsonObject> kept(String field) {
    try {
      Field b = StandInServer.class.getDeclaredField("backend");
      b.setAccessible(true);
      Object backend = b.get(server);
      Field d = backend.getClass().getDeclaredField("d");
      d.setAccessible(true);
      Object data = d.get(backend);
      Field f = data.getClass().getDeclaredField(field);
      f.setAccessible(true);
      // The list is copied while the server's monitor is held, and callers stream the copy, not
      // the live list.
      synchronized (server) {
        return new ArrayList<>((List<JsonObject>) f.get(data));
      }
    } catch (ReflectiveOperationException e) {
      // A missing field fails the test instead of returning an empty list.
      throw new AssertionError(e);
    }
  }

  /**
   * Each fragment's children are checked before the fragment itself; null means the dialog is not
   * shown yet.
   */
  private static SyncDataDialog sync(HomeActivity home) {
    for (Fragment f : home.getSupportFragmentManager().getFragments()) {
      for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof SyncDataDialog) return (SyncDataDialog) c;
      if (f instanceof SyncDataDialog) return (SyncDataDialog) f;
    }
    return null;
  }
}
