/*
 * Adds a USB printer to Robolectric's UsbManager, then walks the printer settings through choosing
 * USB, a model and the printer that the search finds. It checks the saved LitePal row after each
 * step, sets two copies in the advanced settings, and expects a test print to leave a job file for
 * the device. The static helpers are shared with the other printer tests: plugPrinter builds the
 * device by reflection, flip toggles a settings switch and waits until the printer row changes,
 * and jobs counts a device's job files.
 */
package com.melterio.yugu.goretail.ui.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.print.set.PrinterAdvanceActivity;
import com.melterio.yugu.goretail.ui.print.set.SettingPrinterActivity;
import java.io.File;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A USB printer found by the search, what it prints, its advanced settings, a test print. */
public class UsbPrinterTest extends AppTest {

  @Test
  public void usbPrinterChosenSetAndTestPrinted() throws Exception {
    // The ids and the serial reappear in the expected serial key and in the device tag below, so
    // they must change together.
    plugPrinter(0x0FE6, 0x811E, "SN42");
    Settings s = Settings.open(server);
    SettingPrinterActivity p = s.setting(2, SettingPrinterActivity.class);
    PrinterSetupTest.newPrinterRow(p).performClick(); // new printer
    idleUntil(() -> p.findViewById(R.id.coiPrinterInterface) != null && p.findViewById(R.id.coiPrinterInterface).isShown(), 5);
    p.findViewById(R.id.coiPrinterInterface).performClick();
    Settings.clickRow(p, 1); // USB
    p.findViewById(R.id.coiPrinterModel).performClick();
    Settings.clickRow(p, PrinterSetupTest.rowOf(p, "Other Printer"));
    p.findViewById(R.id.coiPrinterSearch).performClick();
    Settings.clickRow(p, 0); // the one USB printer found
    Tb_Printer saved = LitePal.findFirst(Tb_Printer.class);
    assertEquals(4, saved.getPrinterTactics());
    // The key joins vendor id, product id and serial with dashes, with the ids in decimal: 0x0FE6
    // is 4070 and 0x811E is 33054, giving 4070-33054-SN42.
    assertEquals(0x0FE6 + "-" + 0x811E + "-SN42", saved.getUsbSerialNumber());

    // what it prints: receipts off, the cash drawer on
    boolean receipt = saved.isReceipt();
    flip(p, R.id.csoiPrintReceiptStatus);
    flip(p, R.id.csoiCashDrawerConnected);
    saved = LitePal.findFirst(Tb_Printer.class);
    // The flag's value is read before the flip, so the check holds whatever default the model
    // gives.
    assertEquals(!receipt, saved.isReceipt());
    assertTrue(saved.isCashBox());

    // advanced: two copies of each receipt
    p.findViewById(R.id.coiPrinterAdvance).performClick();
    // The advanced screen is started for a result, so its intent is taken from the shadow and
    // launched by the test.
    Intent adv = shadowOf(p).getNextStartedActivityForResult().intent;
    assertEquals(PrinterAdvanceActivity.class.getName(), adv.getComponent().getClassName());
    PrinterAdvanceActivity a = AppTest.launch(PrinterAdvanceActivity.class, adv).get();
    a.findViewById(R.id.coiReceiptCopies).performClick();
    View d = Settings.dialogRoot(a);
    ((TextView) d.findViewById(R.id.tvContent)).setText("2");
    d.findViewById(R.id.ivConfirm).performClick();
    // Read right after the confirm click, so the copies must be stored at once.
    assertEquals(2, LitePal.findFirst(Tb_Printer.class).getReceipt_copies());
    a.findViewById(R.id.cstbHeader).findViewById(R.id.imClose).performClick();
    assertTrue(a.isFinishing());

    File out = new File(System.getProperty("goretail.printOut"));
    // The USB tag has no serial, only the ids in decimal (…-usb-4070-33054); job file names carry
    // it between underscores.
    String device = "gprinter-usb-" + 0x0FE6 + "-" + 0x811E;
    int before = jobs(out, device);
    p.findViewById(R.id.coiPrinterTest).performClick();
    assertTrue("nothing printed on the USB printer", idleUntil(() -> jobs(out, device) > before, 20));
  }

  /** A USB printer (interface class 7) attached, with the app's permission. */
  static UsbDevice plugPrinter(int vendor, int product, String serial) {
    // Shadow.newInstanceOf creates the device without running a constructor, so each field that is
    // read is set by reflection.
    UsbDevice d = Shadow.newInstanceOf(UsbDevice.class);
    // The path ends in vendor % 7; for 0x0FE6 (4070) that is 3, giving /dev/bus/usb/001/003.
    ReflectionHelpers.setField(d, "mName", "/dev/bus/usb/001/00" + (vendor % 7));
    ReflectionHelpers.setField(d, "mProductName", "POS-80");
    ReflectionHelpers.setField(d, "mVendorId", vendor);
    ReflectionHelpers.setField(d, "mProductId", product);
    // Arguments are id 0, alternate setting 0, the name, class 7 (the USB printer class), subclass
    // 1 and protocol 2.
    UsbInterface printer = ReflectionHelpers.callConstructor(UsbInterface.class, ClassParameter.from(int.class, 0),
        ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "printer"), ClassParameter.from(int.class, 7),
        ClassParameter.from(int.class, 1), ClassParameter.from(int.class, 2));
    ReflectionHelpers.setField(d, "mInterfaces", new UsbInterface[] {printer});
    // The serial number is read through the hidden IUsbSerialReader, so a dynamic proxy answers
    // getSerial with the given serial and every other call with null.
    Class<?> reader = ReflectionHelpers.loadClass(UsbDevice.class.getClassLoader(), "android.hardware.usb.IUsbSerialReader");
    ReflectionHelpers.setField(d, "mSerialNumberReader", Proxy.newProxyInstance(reader.getClassLoader(), new Class<?>[] {reader},
        (proxy, m, args) -> m.getName().equals("getSerial") ? serial : null));
    UsbManager usb = (UsbManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    // true grants the app permission for the device.
    shadowOf(usb).addOrUpdateUsbDevice(d, true);
    return d;
  }

  /** Flips the switch of a settings row as a tap does. */
  static void flip(android.app.Activity a, int row) {
    View sw = a.findViewById(row).findViewById(R.id.iosSwitch);
    assertNotNull(sw);
    assertFalse(row + " hidden", a.findViewById(row).getVisibility() == View.GONE);
    // The first printer row is serialized whole before the tap, so a change to any of its fields
    // counts as saved; a tap that leaves that row unchanged fails once the wait of 5 runs out.
    String before = new com.google.gson.Gson().toJson(LitePal.findFirst(Tb_Printer.class));
    // A lone ACTION_UP at (1,1) with times of 0 is what the switch takes as a tap.
    sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    assertTrue(row + " not saved", idleUntil(() -> !before.equals(new com.google.gson.Gson().toJson(LitePal.findFirst(Tb_Printer.class))), 5));
  }

  /** The print jobs kept for this device. */
  static int jobs(File out, String device) {
    // The tag must sit between underscores, so a tag that merely starts with this one is not
    // matched.
    String[] names = out.list((dir, n) -> n.contains("_" + device + "_"));
    // File.list returns null when the directory is missing or can't be read, and that counts as no
    // jobs.
    return names == null ? 0 : names.length;
  }
}
