/*
 * Runs the printer settings screen as two panes: a printer list on the left and a detail pane on
 * the right. The right pane follows the view model's selectPrinter value. A null value shows the
 * default settings fragment, and any printer shows the per-printer data fragment. On start the
 * screen asks only for the location permissions that are not yet granted. Closing from the header
 * shuts down the four printer managers before finishing, and destroying the screen calls
 * CreatePrintListHelper.init.
 */
package com.melterio.yugu.goretail.ui.print.set

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.melterio.yugu.goretail.databinding.ActivityPrintSetBinding
import com.melterio.yugu.goretail.print.bixolon.BixolonPrinterHelper
import com.melterio.yugu.goretail.print.esc.EscPrinterManager
import com.melterio.yugu.goretail.print.label.LabelPrinterManager
import com.melterio.yugu.goretail.print.xprint.XPrinterManager
import com.melterio.yugu.goretail.printer.CreatePrintListHelper
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import java.lang.ref.WeakReference

class SettingPrinterActivity :
    BaseAbstractMVActivity<SettingPrinterActivityViewModel, ActivityPrintSetBinding>() {


    /**
     * Both right-pane fragments are held only weakly. Once nothing else references one, its getter
     * below builds a new instance instead of reusing the old one.
     */
    private var printerDataFragment: WeakReference<SettingPrinterDataFragment>? = null        //Fragment

    private var printerDefaultDataFragment: WeakReference<PrinterDefaultSetFragment>? = null        //Fragment


    /**
     * 需要声明的权限
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun createViewBinding(): ActivityPrintSetBinding {
        viewBinding = ActivityPrintSetBinding.inflate(layoutInflater, null, false)
        return viewBinding
    }

    override fun initData() {
        super.initData()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The left pane is added once here. After this only the right pane changes, through
        // replaceRightFragment.
        fragmentTransaction.add(viewBinding.flLeft.id, SettingPrinterListFragment())
        fragmentTransaction.add(
            viewBinding.flRight.id,
            getWRPrinterDefaultSetFragment()
        )
        fragmentTransaction.commit()
        startCheckPermission()
    }


    private fun startCheckPermission() {
        val permissionList: MutableList<String> =
            ArrayList()
        // Only permissions that are not yet granted are collected. If both location permissions
        // are already held, no request is made.
        for (per in permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                    this,
                    per
                )
            ) {
                //当还没赋权
                permissionList.add(per)
            }
        }
        if (permissionList.isNotEmpty()) {
            requestNeedPermission(permissionList.toTypedArray())
        }
    }

    private fun requestNeedPermission(reqPermissionArray: Array<String>) {
        XXPermissions.with(this)
            .permission(
                arrayOf<String>(*reqPermissionArray)
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // When the grant is partial, the toast shows the first name in the granted
                    // list.
                    if (!all) {
                        ToastUtils.show(permissions[0])
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {

                    // The never flag marks a permanent denial, so the user is sent to the app's
                    // system permission page. Otherwise the first denied permission name is shown.
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@SettingPrinterActivity,
                            permissions
                        )
                    } else {
                        ToastUtils.show(permissions[0])
                    }
                }
            })

    }


    override fun initEven() {
        // This close action calls onDestroy on all four printer managers before finish(). The
        // onDestroy override below does not call them.
        viewBinding.cstbHeader.setOnCloseListener {
            EscPrinterManager.onDestroy()
            XPrinterManager.onDestroy()
            LabelPrinterManager.onDestroy()
            BixolonPrinterHelper.onDestroy()
            finish()
        }
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()
        // A null selection swaps in the default settings fragment. Any printer swaps in the data
        // fragment, which is reused while its weak reference still holds it.
        dataViewModel.selectPrinter.observe(this) {
            if (it == null) {
                replaceRightFragment(
                    getWRPrinterDefaultSetFragment()
                )
            } else {
                replaceRightFragment(
                    getWRPrinterDataFragment()
                )
            }
        }
    }

    private fun replaceRightFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(viewBinding.flRight.id, fragment)
        transaction.commit()
    }


    private fun getWRPrinterDataFragment(): SettingPrinterDataFragment {
        // The reference may be unset or its fragment may have been collected. In both cases a new
        // fragment is created and wrapped.
        if (printerDataFragment?.get() == null) {
            printerDataFragment = WeakReference(SettingPrinterDataFragment())
        }
        return printerDataFragment!!.get()!!
    }

    private fun getWRPrinterDefaultSetFragment(): PrinterDefaultSetFragment {
        // Follows the same rule as getWRPrinterDataFragment. An unset or cleared reference gets a
        // new PrinterDefaultSetFragment.
        if (printerDefaultDataFragment?.get() == null) {
            printerDefaultDataFragment = WeakReference(
                PrinterDefaultSetFragment()
            )
        }
        return printerDefaultDataFragment!!.get()!!
    }

    override fun evenBusEnable(): Boolean {
        return true
    }

    override fun getActivityDataViewModelClass(): Class<SettingPrinterActivityViewModel> {
        return SettingPrinterActivityViewModel::class.java
    }

    override fun onDestroy() {
        // CreatePrintListHelper is reinitialised whenever this screen is destroyed, before the
        // base class cleanup runs.
        CreatePrintListHelper.init()
        super.onDestroy()
    }

}
