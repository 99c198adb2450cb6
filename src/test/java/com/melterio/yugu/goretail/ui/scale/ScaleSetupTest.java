/*
 * Covers scale support: the settings wizard from the brand choice through a weight read to an
 * enabled scale, frame parsing in CASSerialManager for the second brand, and the lifecycle of
 * CASService against USB devices added to Robolectric's UsbManager. The service tests count new
 * threads named SerialInputOutputManager against a snapshot taken before the service starts, so a
 * port left open or opened twice shows as a wrong count. attachScale adds the scale with
 * permission granted, and StandInSerialPort.setReply sets what the serial port answers.
 */
package com.melterio.yugu.goretail.ui.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.widget.TextView;
import com.hoho.android.usbserial.driver.StandInSerialPort;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.serial.CASSerialManager;
import com.melterio.yugu.goretail.service.CASService;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.scale.set.*;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.util.ReflectionHelpers;

public class ScaleSetupTest extends AppTest {

  @Test
  public void wizardReadsAWeightAndEnablesTheScale() throws Exception {
    // The scale must be attached before the wizard, so that it is listed when the wizard connects.
    attachScale();
    StandInSerialPort.setReply("01.250KG00\r".getBytes(StandardCharsets.US_ASCII)); // CAS PD-II answers "W\r"

    Settings s = Settings.open(server);
    s.more.findViewById(R.id.civSetting).performClick();
    Settings.clickRow(s.more, 7); // Scale
    Settings.clickRow(s.more, 0); // CAS PD-II
    // The first brand row stores "1"; the Magellan test expects "2" for the second row.
    assertEquals("1", GlobalValueManager.getScaleBrand());
    // Each wizard screen is launched from the intent that the previous click queued, and its class
    // is checked first.
    Activity a = step(ScaleSettingActivity.class);
    a.findViewById(R.id.tvEnable).performClick();
    a = step(ScaleSettingPreparationActivity.class);
    a.findViewById(R.id.tvNext).performClick();
    a = step(ScaleSettingECRTypeActivity.class);
    a.findViewById(R.id.tvNext).performClick();
    a = step(ScaleSettingStepOneActivity.class);
    a.findViewById(R.id.tvNext).performClick();
    a = step(ScaleSettingStepTwoActivity.class);
    a.findViewById(R.id.tvNext).performClick();
    ScaleSettingStepThreeActivity three = (ScaleSettingStepThreeActivity) step(ScaleSettingStepThreeActivity.class);
    // The serial device must be open before the next click asks for a weight.
    assertTrue("scale not connected", idleUntil(com.melterio.yugu.goretail.serial.UsbSerialHelper.Companion::isCASSerialDeviceInitialized, 5));
    three.findViewById(R.id.tvNext).performClick(); // asks the scale for a weight
    TextView tips = Settings.dialogRoot(three).findViewById(R.id.tvTitle);
    // The dialog shows the reply only up to its unit, without the trailing 00 and the carriage
    // return.
    assertEquals("01.250KG", tips.getText().toString());
    Settings.dialogRoot(three).findViewById(R.id.tvConfirm).performClick();
    step(ScaleSettingResultActivity.class);
    assertTrue("scale not enabled", idleUntil(GlobalValueManager::isScaleEnable, 5));
    // Resets the reply set at the start of this test.
    StandInSerialPort.setReply(null);
  }

  /** A Magellan scale frame the reader can't use (status digit 0) is dropped, so the next weight still reads. */
  @Test
  public void magellanReadsAWeightAfterAFrameItCannotUse() throws Exception {
    Settings s = Settings.open(server);
    s.more.findViewById(R.id.civSetting).performClick();
    Settings.clickRow(s.more, 7); // Scale
    Settings.clickRow(s.more, 1); // Datalogic Magellan
    assertEquals("2", GlobalValueManager.getScaleBrand());
    List<String> weights = new ArrayList<>();
    // The manager is built directly and fed strings, so no device or port is involved.
    CASSerialManager scale = new CASSerialManager();
    scale.setOnCasSerialListener(new CASSerialManager.CASSerialListener() {
      @Override public void onDriverToManyCallBack(List<? extends UsbSerialDriver> driverList) {}
      @Override public void onNeedPermissionCallBack(boolean need, int vID, int pID) {}
      @Override public void onErrorReceiveCallBack(String code) {}
      @Override public void onNotChangeDataCallBack(String data) {}
      @Override public void onDataReceiveListener(String weight, String unit, String status) {
        weights.add(weight + unit);
      }
    });
    // This short frame, with status digit 0, must be dropped without spoiling the next one.
    scale.onDataReceive("S140\r");
    scale.onDataReceive("S14400445\r");
    // Only the second frame gives a weight, so the list holds exactly one entry.
    assertEquals(List.of("00.445KG"), weights);
  }

  /** The scale service closes its port and stops listening when it is destroyed. */
  @Test
  public void casServiceReleasesTheScaleWhenDestroyed() {
    attachScale();
    // Threads that already exist are left out of the count.
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    ServiceController<CASService> c = Robolectric.buildService(CASService.class).create();
    // Opening the port starts one reader thread.
    assertTrue("scale not opened", idleUntil(() -> serialThreads(before) == 1, 5));
    c.destroy();
    assertTrue("scale port still read", idleUntil(() -> serialThreads(before) == 0, 5));
    // Any receiver whose class name starts with the service's name, including its inner classes,
    // counts as still registered.
    assertTrue("receivers still registered", shadowOf(app).getRegisteredReceivers().stream()
        .noneMatch(w -> w.broadcastReceiver.getClass().getName().startsWith(CASService.class.getName())));
  }

  /** A second permission broadcast opens the scale anew in place of the port it had, not beside it. */
  @Test
  public void casServiceReopensTheScaleInPlaceOfItsPort() {
    attachScale();
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    ServiceController<CASService> c = Robolectric.buildService(CASService.class).create();
    // The permission broadcast arrives while the port is already open, and the count must still be
    // one afterwards.
    app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION"));
    // Lets the main looper handle the broadcast before counting.
    idle(1);
    assertTrue("ports read at once", idleUntil(() -> serialThreads(before) == 1, 5));
    c.destroy();
  }

  /** A scale plugged in without permission opens once the user allows it in the system's dialog. */
  @Test
  public void casServiceOpensTheScaleOnceThePermissionIsGranted() throws Exception {
    attachScale();
    UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
    UsbDevice scale = usb.getDeviceList().values().iterator().next();
    // Adding the same device again with false withdraws the permission, so the service has to ask
    // for it.
    shadowOf(usb).addOrUpdateUsbDevice(scale, false); // not allowed yet: the service asks
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    ServiceController<CASService> c = Robolectric.buildService(CASService.class).create();
    shadowOf(usb).addOrUpdateUsbDevice(scale, true); // allowed; the system sends the service's intent
    // The shadow's private list of created PendingIntents is read by reflection, and the last one
    // is taken as the service's request, sent here as the system would on a grant.
    List<PendingIntent> sent = ReflectionHelpers.getStaticField(ShadowPendingIntent.class, "createdIntents");
    sent.get(sent.size() - 1).send();
    assertTrue("scale not opened after the grant", idleUntil(() -> serialThreads(before) == 1, 5));
    c.destroy();
  }

  /** A keyboard listed before the scale is passed over, and the scale is still opened. */
  @Test
  public void casServiceOpensTheScaleListedAfterAKeyboard() {
    UsbDevice keyboard = Shadow.newInstanceOf(UsbDevice.class);
    ReflectionHelpers.setField(keyboard, "mName", "/dev/bus/usb/001/006"); // listed before the scale
    ReflectionHelpers.setField(keyboard, "mVendorId", 0x046d);
    ReflectionHelpers.setField(keyboard, "mProductId", 0xc31c);
    // One configuration with a single HID interface, so the device's interfaces mark it as a
    // keyboard and not a scale.
    UsbConfiguration hid = new UsbConfiguration(1, "Keyboard", 0, 50);
    hid.setInterfaces(new UsbInterface[] {new UsbInterface(0, 0, "Keyboard", UsbConstants.USB_CLASS_HID, 1, 1)});
    ReflectionHelpers.setField(keyboard, "mConfigurations", new UsbConfiguration[] {hid});
    shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(keyboard, true);
    attachScale();
    Set<Thread> before = Thread.getAllStackTraces().keySet();
    ServiceController<CASService> c = Robolectric.buildService(CASService.class).create();
    assertTrue("scale not opened", idleUntil(() -> serialThreads(before) == 1, 5));
    c.destroy();
  }

  /** A CAS scale on an FTDI serial chip, attached with permission (the cart's scale job too). */
  public static void attachScale() {
    // Only the name and the ids are set; the device has no interfaces or configurations.
    UsbDevice scale = Shadow.newInstanceOf(UsbDevice.class);
    ReflectionHelpers.setField(scale, "mName", "/dev/bus/usb/001/002");
    ReflectionHelpers.setField(scale, "mVendorId", 0x0403);
    ReflectionHelpers.setField(scale, "mProductId", 0x6001);
    // true grants the app permission for the device.
    shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(scale, true);
  }

  /** The serial ports being read now by threads that were not there before. */
  private static long serialThreads(Set<Thread> before) {
    // Counts reader threads by their exact name, leaving out those in the snapshot.
    return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("SerialInputOutputManager") && !before.contains(t)).count();
  }

  /**
   * Takes the next started intent, asserts it opens cls, and launches that screen.
   */
  static Activity step(Class<? extends Activity> cls) {
    android.content.Intent i = SignedInStore.next(5);
    assertEquals(cls.getName(), i.getComponent().getClassName());
    return AppTest.launch(cls, i).get();
  }
}
