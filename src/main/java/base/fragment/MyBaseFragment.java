/*
 * Provides a base fragment that inflates the subclass layout, runs the subclass view and data
 * setup, and wires up USB printer attach, detach and permission handling. When a device without
 * permission attaches, the listener posts an event. The main-thread subscriber then asks
 * UsbManager for permission through a broadcast PendingIntent, and the result returns to
 * onUsbPermission, which updates both printer managers. onAttach must run before onCreateView,
 * because that method reads context; onDestroy unregisters the bus and releases the receiver.
 */
package base.fragment;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melterio.yugu.goretail.event.EvenData;
import com.melterio.yugu.goretail.event.EvenDataUtil;
import com.melterio.yugu.goretail.print.esc.EscPrinterManager;
import com.melterio.yugu.goretail.print.xprint.XPrinterManager;
import com.melterio.yugu.goretail.printer.bixolon.UsbBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MyBaseFragment extends Fragment {
    /**
     * Set in onAttach, so it stays null until the fragment is attached.
     */
    public Context context;
    protected final String TAG = getClass().getSimpleName();

    protected abstract void initData(Context mActivity);

    protected abstract void initView(View view);

    /**
     * Returns the layout resource id that onCreateView inflates.
     */
    protected abstract int initLyout();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
    }


    private UsbManager usbManager;
    private UsbBroadcastReceiver usbBroadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLyout(), container, false);
        // initView runs before initData, so data setup can rely on views already looked up from
        // the inflated layout.
        initView(view);
        initData(context);

        // onCreateView can run again for the same fragment instance, and EventBus throws if an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        usbBroadcastReceiver = new UsbBroadcastReceiver(context);
        usbBroadcastReceiver.setOnUsbReceiveListener(new UsbBroadcastReceiver.OnUsbReceiveListener() {
            @Override
            public void onUsbAttached(Intent intent) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Only devices still lacking permission trigger a request; the event is handled by
                // the main-thread onEvent subscriber below.
                if (usbDevice != null && !usbManager.hasPermission(usbDevice)) {
                    // Ask for permission on the main thread via the event bus
                    EvenDataUtil.postEven(EvenDataUtil.REQUESTING_USB_PRINTER_PERMISSION, usbDevice);
                }
            }

            @Override
            public void onUsbDetached(Intent intent) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (usbDevice != null) {
                    // A device key is built as vendorId-productId, for example 1234-5678 without
                    // permission or 1234-5678-serial with it.
                    String vendorIdproductId = "";
                    // The serial number is read only once permission is held, because newer
                    // Android versions refuse it without permission.
                    if (!usbManager.hasPermission(usbDevice)) {
                        vendorIdproductId = usbDevice.getVendorId() + "-" + usbDevice.getProductId();
                    } else {
                        vendorIdproductId = usbDevice.getVendorId() + "-" + usbDevice.getProductId() + "-" + usbDevice.getSerialNumber();
                    }
                    // The same key goes to both managers, so whichever one holds the device
                    // receives it.
                    EscPrinterManager.discountPrinter(vendorIdproductId);
                    XPrinterManager.discountPrinter(vendorIdproductId);
                }
            }

            @Override
            public void onUsbPermission(Intent intent) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                boolean hasPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                // The permission extra defaults to false, so a missing extra is treated as a
                // denial.
                if (hasPermission) {
                    // Permission granted
                    if (usbDevice != null) {
                        Log.d("SearchUsbPrinterDialog", usbDevice.getDeviceName() + "已获取USB权限，即将打开");
                        String vendorIdproductId = usbDevice.getVendorId() + "-" + usbDevice.getProductId() + "-" + usbDevice.getSerialNumber();
                        EscPrinterManager.refreshRequestPermissionState(vendorIdproductId);
                        XPrinterManager.refreshRequestPermissionState(vendorIdproductId);
                    } else {
                        // With no device in the intent, both managers get an empty key, the same
                        // as on denial.
                        EscPrinterManager.refreshRequestPermissionState("");
                        XPrinterManager.refreshRequestPermissionState("");
                    }
                } else {
                    EscPrinterManager.refreshRequestPermissionState("");
                    XPrinterManager.refreshRequestPermissionState("");
                    // Permission denied
                    Log.d("SearchUsbPrinterDialog", "USB权限已被拒绝，Permission denied for device" + (usbDevice != null ? usbDevice.getDeviceName() : null));
                }
            }
        });
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, so the registration lasts as long as the
        // fragment instance.
        EventBus.getDefault().unregister(this);
        usbBroadcastReceiver.onDestroy();
        usbBroadcastReceiver = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvenData<Object> usbDeviceEvenData) {
        // Events with any other code are ignored by this subscriber.
        if (usbDeviceEvenData != null && usbDeviceEvenData.getCode() == EvenDataUtil.REQUESTING_USB_PRINTER_PERMISSION) {
            if (usbDeviceEvenData.getData() != null) {
                UsbDevice usbDevice = (UsbDevice) usbDeviceEvenData.getData();
                // Request permission if it was not granted
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 on, a PendingIntent must state its mutability, so
                    // FLAG_MUTABLE is used there, letting the system add the device and result extras.
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.melterio.yugu.USB_PERMISSION").setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
                    // Request code 0 means later requests reuse the same PendingIntent slot.
                    usbManager.requestPermission(usbDevice, permissionIntent);
                } else {
                    // Before Android 12 no mutability flag is required, and FLAG_UPDATE_CURRENT
                    // refreshes the existing PendingIntent instead of creating another.
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.melterio.yugu.USB_PERMISSION"), PendingIntent.FLAG_UPDATE_CURRENT);
                    usbManager.requestPermission(usbDevice, permissionIntent);
                }
            }
        }
    }
}
