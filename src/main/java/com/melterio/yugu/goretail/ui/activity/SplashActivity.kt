/*
 * Runs the startup flow: it asks for storage permissions, then picks the first screen from cached
 * login data. initData builds the permission list and passes it to requestPremission. A full grant
 * leads through fillData to startHome, which routes to login, verification or home. A denial opens
 * showDeniedPermissionsDialog. deniedNever is set in onDenied and read by the dialog's confirm,
 * and settingsPending is set by that confirm and read in onResume. Together they re-request the
 * permissions after the user comes back from the system settings screen.
 */
package com.melterio.yugu.goretail.ui.activity

import android.Manifest
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.app.MyApplication
import com.melterio.yugu.goretail.constans.Constants
import com.melterio.yugu.goretail.constans.GlobalValueManager
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.base.BaseActivity1
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.tencent.mmkv.MMKV

class SplashActivity: BaseActivity1() {

    /**
     * Holds the never flag from the latest onDenied. The dialog's confirm reads it to choose
     * between an in-app retry and opening the settings screen.
     */
    private var deniedNever = false
    /**
     * Non-null only between the dialog's confirm (when deniedNever is true) and the next onResume.
     */
    private var settingsPending: List<String>? = null

    override fun onResume() {
        super.onResume()
        // Cleared before the re-request, so a later resume does not ask again unless the dialog
        // stores the list anew.
        val pending = settingsPending ?: return
        settingsPending = null
        requestPremission(pending)
    }

    override fun initLayout() {
        setContentView(R.layout.activity_splash)
    }

    override fun initView() {
    }

    override fun initData() {
        // 权限处理
        val permissionList: MutableList<String> = ArrayList()
        // In both branches the XXPermissions list holds only WRITE_EXTERNAL_STORAGE. The
        // read/media permissions are asked for separately through ActivityCompat with request code
        // 100, and the navigation below does not wait on them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                ),
                100
            )
        } else {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                100
            )
        }
        // Only the outcome of this request decides whether startup continues to fillData.
        requestPremission(permissionList)
    }

    private fun requestPremission(permission: List<String>) {
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                // A partial grant does not proceed; the permissions still missing are reported
                // through onDenied.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        fillData()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // An empty denied list is treated as nothing blocking, so startup continues as
                    // if all were granted.
                    if (permissions.isEmpty()) {
                        fillData()
                    } else {
                        deniedNever = never
                        showDeniedPermissionsDialog(permissions)
                    }
                }
            })
    }

    private fun fillData() {
        // Runs before startHome reads cached values through MyMMKVUtils.
        MMKV.initialize(MyApplication.context)
        // Only device models listed in Constants.I_MIN_MODEL get this system setting written.
        if (Constants.I_MIN_MODEL.contains(Build.MODEL)) {
            Settings.System.putString(
                contentResolver,
                "imin_system_add",
                "com.melterio.yugu.poscashier"
            )
        }
        startHome()
    }

    private fun startHome() {
        //从缓存部分读取
        val s = MyMMKVUtils.getKv().decodeString("restaurant_info", "")
        // A missing or empty cached restaurant_info is treated as never logged in and goes to the
        // login screen.
        if (StringUtils.isNullOrEmpty(s)) {

            //未登录过
            ARouter.getInstance().build("/ui/ShopLogin").navigation(this)
            finish()

        } else {
            try {
                //登录过
                val tbRestaurant = GsonUtils.fromJson(s, Tb_Restaurant::class.java)
                LogByDBUtil.record("restaurantInfoJson解析成功，允许进入", "")
                // Defaults to "0". "0" and "1" both route to login, while "2" goes on to the
                // cashier check. Any other value navigates nowhere and leaves the splash screen
                // open.
                val peizhi = MyMMKVUtils.getKv().decodeString("peizhi", "0")
                if (peizhi != null) {
                    when (peizhi) {
                        "0" -> {
                            ARouter.getInstance().build("/ui/ShopLogin").navigation(this)
                            finish()
                        }
                        "1" -> {

                            ARouter.getInstance().build("/ui/ShopLogin").navigation(this)
                            finish()

                        }
                        "2" -> {
                            // With at least one stored cashier, the user must pass the
                            // verification screen. With none, shared data is refreshed and home
                            // opens directly.
                            if (Tb_Cashier.getCashierList().size > 0) {
                                ARouter.getInstance().build("/ui/YanzhengActivity")
                                    .navigation(this)
                                finish()

                            } else {
                                GlobalValueManager.notifyData()
                                ARouter.getInstance().build("/ui/HomeActivity")
                                    .navigation(this)
                                finish()
                            }

                        }

                    }
                }


            } catch (e: Exception) {
                LogByDBUtil.record("restaurantInfoJson解析失败，需要重新登录", "")
                ARouter.getInstance().build("/ui/ShopLogin").navigation(this)
                finish()
                return
            }

        }

    }

    /**
     * The dialog has only a confirm button. It retries the same denied permissions, or opens the
     * app settings when they were permanently denied and retries on return.
     */
    private fun showDeniedPermissionsDialog(permission: List<String>) {
        // showNow commits the fragment synchronously before the setters and callback below are
        // applied.
        val view = ConfirmSecondaryDialog().apply {
            this.showNow(supportFragmentManager, null)
            this.setOnlyConfirm()
            this.setTips(R.string.please_grant_the_required_permissions_to_the_application)
            setOnConfirmCallBack {
                // For a permanent denial the list is saved and the settings screen opens, and
                // onResume retries when the user returns. Otherwise the same list is requested
                // again at once.
                if (deniedNever) {
                    settingsPending = permission
                    XXPermissions.startPermissionActivity(this@SplashActivity, permission)
                } else {
                    requestPremission(permission)
                }
            }
        }


    }
}
