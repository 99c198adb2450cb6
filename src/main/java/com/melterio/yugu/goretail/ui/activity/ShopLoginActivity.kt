/*
 * Runs the shop sign-in screen: it takes an email and password, asks the view model to log in, and
 * moves to restaurant selection once the view model posts a result. A second path handles app
 * updates: the update button requests install permission, then the view model checks for a newer
 * APK. If one exists, an update dialog is shown and the APK is downloaded through
 * UpdateAppDataUtil. A progress dialog follows the download and the installer opens when it
 * finishes. A language dialog stores the chosen language and restarts this screen so the new
 * locale takes effect.
 */
package com.melterio.yugu.goretail.ui.activity

import android.Manifest
import android.content.Intent
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.language.MultiLanguages
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.arouter.ArouterUtils
import com.melterio.yugu.goretail.databinding.ActivityShopLoginBinding
import com.melterio.yugu.goretail.entity.ApkUpdateBean
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.service.sync.SimpleDownLoadCallBack
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil
import com.melterio.yugu.goretail.service.sync.UpdateAppDataUtil
import com.melterio.yugu.goretail.ui.base.BaseAbstractMVActivity
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog
import com.melterio.yugu.goretail.ui.dialog.ProgressDialog
import com.melterio.yugu.goretail.ui.dialog.UpdateApkDialog
import com.melterio.yugu.goretail.ui.viewmodel.ShopLoginViewModel
import com.melterio.yugu.goretail.utils.ActivityUtils
import com.melterio.yugu.goretail.utils.FilePathUtil
import com.melterio.yugu.goretail.utils.MyMMKVUtils
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.widget.list.IosItemListDialog
import com.melterio.yugu.goretail.widget.list.ItemEnum
import com.zhouyou.http.exception.ApiException
import java.io.File
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class ShopLoginActivity :
    BaseAbstractMVActivity<ShopLoginViewModel, ActivityShopLoginBinding>() {
    /**
     * Read fresh from the field on every access, so the value always matches what is typed now.
     */
    private val account: String
        get() = viewBinding.edShopLoginEmail.text.toString()

    private val pwd: String
        get() = viewBinding.edShopLoginPassword.text.toString()

    override fun initView() {
        super.initView()
        // The agreement sentence is formatted with the two link labels, so the same labels can be
        // found again below to place the spans.
        val agreementText = getString(R.string.by_tapping_the_sign_in_button_you_agree_to_the_x_and_x,getString(R.string.string_privacy_policy),getString(R.string.terms_of_service));

        // Turn the privacy policy and terms of service parts into colored links
        val agreementSpannable = SpannableString(agreementText)
        // Relies on the formatted sentence containing the label; indexOf gives its first
        // occurrence, and the end index is start plus label length.
        val privacyStart = agreementText.indexOf(getString(R.string.string_privacy_policy))
        val privacyEnd = privacyStart + getString(R.string.string_privacy_policy).length
        // Each link range gets two spans: a URLSpan for the click target and a ForegroundColorSpan
        // for the colour.
        agreementSpannable.setSpan(
            URLSpan("https://app.shop.example/privacy.html"),
            privacyStart,
            privacyEnd,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue_light)),
            privacyStart,
            privacyEnd,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val termsStart = agreementText.indexOf(getString(R.string.terms_of_service))
        val termsEnd = termsStart + getString(R.string.terms_of_service).length
        agreementSpannable.setSpan(
            URLSpan("https://app.shop.example/agreement.html"),
            termsStart,
            termsEnd,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this,R.color.blue_light)),
            termsStart,
            termsEnd,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvTips.text = agreementSpannable
        // LinkMovementMethod is what makes the URLSpans respond to taps; without it the text only
        // looks like links.
        viewBinding.tvTips.movementMethod = LinkMovementMethod.getInstance();

        viewBinding.tvVersionDeviceMsg.text = "Version: 1.0.10"
    }

    override fun initData() {
        super.initData()
        // Starts the update service here, before the update button can trigger a download through
        // it.
        UpdateAppDataUtil.initService()
    }


    private fun loginTestClick(view: View?) {
        showLoadingDialog()
        dataViewModel.login("demo_user","YOUR_PASSWORD")
    }

    private fun loginByShopClick(view: View?) {
        val shopID = account
        if (!StringUtils.isNullOrEmpty(shopID)) {
            showLoadingDialog()
            dataViewModel.loginByShopID(shopID)
        }
    }

    /**
     * Wires the buttons. Sign-in and forgot-password read the account field at click time.
     */
    override fun initEven() {
        viewBinding.run {
            llShopLoginLanguage.setOnClickListener {
                showLanguageDialog()
            }
            // Both routes rely on ARouter paths registered elsewhere. Forgot-password passes the
            // typed email under the "email" extra.
            tvCreateAccount.setOnClickListener { ArouterUtils.jumpToStr("/ui/CreateAccountActivity") }
            tvForgotPwd.setOnClickListener {
                ARouter.getInstance().build("/ui/ForgotPasswordActivity")
                    .withString("email", account)
                    .navigation()
            }
            tvSignIn.setOnClickListener {
                val account = this@ShopLoginActivity.account
                val pwd = this@ShopLoginActivity.pwd
                LogByDBUtil.record("account = $account")
                // Nothing happens unless both fields are non-empty; no message is shown in that
                // case.
                if (!StringUtils.isNullOrEmpty(account) && !StringUtils.isNullOrEmpty(pwd)) {
                    showLoadingDialog()
                    dataViewModel.login(account, pwd)
                }
            }
            tvUpdate.setOnClickListener { applyPermission() }

        }
    }


    override fun initViewModelObserve() {
        super.initViewModelObserve()
        dataViewModel.run {
            // Any emission counts as a successful login. The loading dialog is closed, the screen
            // moves on, and this activity finishes so Back does not return to it.
            resultMessage.observe(this@ShopLoginActivity) {
                dismissLoadingDialog()
                ArouterUtils.jumpToStr("/ui/ChooseRestaurant2")
                finish()
            }
            // Answers the update check: an older version opens the update dialog, otherwise a
            // toast says the app is current.
            newApkData.observe(this@ShopLoginActivity) {
                dismissLoadingDialog()
                if (!it.is_latest) {
                    showUpdateAPKDialog(it)
                } else {
                    showToast(msg = getString(R.string.you_are_currently_on_the_latest_version))
                }
            }
        }
    }

    private fun showUpdateAPKDialog(updateBean: ApkUpdateBean) {
        val download = updateBean.version_info.download
        LogByDBUtil.record("下载地址："+download)
        // With no download address nothing is shown, and the loading dialog is already gone.
        if (!StringUtils.isNullOrEmpty(download)) {
            val dialog = UpdateApkDialog(download)
            dialog.setOnConfirmCallBack {
                startDownLoad(download)
            }
            // showNow shows the dialog at once, before its tips are set. Each '#' in the version
            // comment becomes a line break.
            dialog.showNow(supportFragmentManager, null)
            dialog.setUpdateTips(updateBean.version_info.comment.replace("#", "\n"))
        }
    }

    /**
     * Shows a progress dialog, registers the download callback, and only then starts the download,
     * so no early event is missed.
     */
    private fun startDownLoad(uri: String) {
        val timer = Timer()
        val dialog = ProgressDialog()
        dialog.showNow(supportFragmentManager, null)
        // Time limit of 20 * 60 * 1000 = 1,200,000 ms, or 20 minutes. When it fires, the callback
        // is unregistered and the dialog is dismissed on the UI thread. Dismissal allows state
        // loss, since the activity may already have saved its state.
        timer.schedule(object : TimerTask() {
            override fun run() {
                this@ShopLoginActivity.runOnUiThread {
                    UpdateAppDataUtil.setOnSyncCallBack(null)
                    dialog.dismissAllowingStateLoss()
                }
            }
        }, 20 * 60 * 1000)
        UpdateAppDataUtil.setOnSyncCallBack(object :
            SimpleDownLoadCallBack<String>() {
            override fun onDownLoadComplete() {
                super.onDownLoadComplete()
                // Cancelling here stops the 20-minute timeout once the transfer ends.
                timer.cancel()
            }
            override fun onStart() {
                super.onStart()
                this@ShopLoginActivity.runOnUiThread {
                    dialog.setTipsContent(getString(R.string.request_download))
                }
            }
            // On failure the timeout is cancelled, the progress dialog is closed and an error
            // toast is shown.
            override fun onError(e: ApiException?) {
                super.onError(e)
                this@ShopLoginActivity.runOnUiThread {
                    timer.cancel()
                    dialog.dismiss()
                    showToast(msg = getString(R.string.str_apk_error))
                }
            }
            // Progress is shown in decimal megabytes with two decimals. Bytes are divided by
            // 1,000,000, scaled by 100, rounded, then divided by 100. For example, 2,345,678 bytes
            // gives 234.5678, which rounds to 235 and shows as 2.35. A size of 10,500,000 gives
            // 1050, shown as 10.5.
            override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                super.update(bytesRead, contentLength, done)
                this@ShopLoginActivity.runOnUiThread {
                    val MB = bytesRead / 1000000f * 100
                    val MBTotal: Float = (contentLength / 1000000f * 100)
                    val MBL = MB.roundToLong() / 100f
                    val MBLTotal = MBTotal.roundToInt() / 100f
                    dialog.setTipsContent(getString(R.string.downloading_x, MBL.toString(), MBLTotal.toString()))
                }
            }

            override fun onComplete(path: String?) {
                super.onComplete(path)
                this@ShopLoginActivity.runOnUiThread {
                    timer.cancel()
                    dialog.dismiss()
                    // The installer is opened from the fixed download path plus update file name,
                    // not from the path argument. If that file is missing, nothing happens.
                    val file = File(FilePathUtil.getDownLoadDataPath() + FilePathUtil.getUpdateAppName());
                    if (file.exists()) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        // The authority string must match a FileProvider declared in the manifest,
                        // or getUriForFile fails.
                        val uri = FileProvider.getUriForFile(
                            this@ShopLoginActivity,
                            "com.melterio.yugu.goretail.fileProvider",
                            file
                        )
                        // The grant flags let the package installer read the content URI. NEW_TASK
                        // starts it in its own task.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
            }
        });
        UpdateAppDataUtil.getUpdateDataByAPK(uri);
    }

    /**
     * REQUEST_INSTALL_PACKAGES is requested before the update check, because installing the
     * downloaded APK needs it.
     */
    private fun applyPermission() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES)
        requestPermission(permissions)
    }

    private fun requestPermission(permission: List<String>) {
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // The update check runs only when every requested permission was granted.
                    if (all) {
                        fillData()
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // An empty denied list is treated like a grant and the check proceeds.
                    // Otherwise a dialog explains the need and asks again.
                    if (permissions.isEmpty()) {
                        fillData()
                    } else {
                        showDeniedPermissionsDialog(permissions)
                    }
                }
            })
    }

    private fun fillData() {
        showLoadingDialog()
        dataViewModel.checkApkData()
    }

    private fun showDeniedPermissionsDialog(permission: List<String>) {
        // Confirm-only dialog; confirming repeats the same permission request, so the loop ends
        // only when the user grants it or leaves the dialog.
        var confirmSecondaryDialog = ConfirmSecondaryDialog()
        confirmSecondaryDialog.showNow(supportFragmentManager, null)
        confirmSecondaryDialog.setOnlyConfirm()
        confirmSecondaryDialog.setTips(R.string.please_grant_the_required_permissions_to_the_application)
        confirmSecondaryDialog.setOnConfirmCallBack {
            requestPermission(permission)
        }
    }

    private fun showLanguageDialog(){
        val dialog = IosItemListDialog()
        dialog.setTitle(getString(R.string.select_language))
        // The saved language id preselects its matching item. The item ids "zh" and "en" are the
        // values later stored and compared.
        dialog.setDefaultSelectID(MyMMKVUtils.getLanguage())
        val list = mutableListOf<ItemEnum>()
        list.add(ItemEnum("zh","简体中文"))
        list.add(ItemEnum("en","English"))
        dialog.bindData(list)
        dialog.setOnItemClickListener {
            setUpLanguage(it.id)
        }
        dialog.showNow(supportFragmentManager,null);
    }

    /**
     * Saves the choice under the "language" key. Only "en" maps to English; any other id falls
     * back to Chinese.
     */
    private fun setUpLanguage(language : String){
        MyMMKVUtils.encodeString("language",language)
        if ("en" == language) {
            MultiLanguages.setAppLanguage(this, Locale.ENGLISH)
        } else {
            MultiLanguages.setAppLanguage(this, Locale.CHINESE)
        }
        // Clears the task and relaunches this screen so every view is rebuilt with the new locale.
        ActivityUtils.clearActivityTaskAndStartActivity(this,ShopLoginActivity::class.java)
    }

    override fun createViewBinding(): ActivityShopLoginBinding {
        // The base class reads viewBinding, so it is assigned here as well as returned.
        viewBinding = ActivityShopLoginBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getActivityDataViewModelClass(): Class<ShopLoginViewModel> {
        // Tells the base class which view model class to create for dataViewModel.
        return ShopLoginViewModel::class.java
    }
}
