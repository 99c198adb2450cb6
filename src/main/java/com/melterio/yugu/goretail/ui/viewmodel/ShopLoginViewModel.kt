/*
 * Drives the shop login screen: two login paths and a check for a newer app build, all through
 * LoginApiDataService callbacks. Either login reports success with postResult(1) and failure with
 * posApiErrorMsg, both inherited from BaseViewModel, while update details arrive on newApkData.
 */
package com.melterio.yugu.goretail.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import com.blankj.utilcode.util.GsonUtils
import com.melterio.yugu.goretail.R
import com.melterio.yugu.goretail.entity.ApkUpdateBean
import com.melterio.yugu.goretail.http.OnServiceResponseCallBack
import com.melterio.yugu.goretail.service.db.LogByDBUtil
import com.melterio.yugu.goretail.ui.shoplogin.LoginApiDataService
import com.melterio.yugu.goretail.utils.LanguageUtil
import com.melterio.yugu.goretail.utils.StringUtils
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopLoginViewModel : BaseViewModel() {

    private val loginApiDataService: LoginApiDataService by lazy { LoginApiDataService() }

    val newApkData: MutableLiveData<ApkUpdateBean> by lazy { MutableLiveData<ApkUpdateBean>() }


    /**
     * 用户登录
     */
    fun login(account: String, pwd: String) {
        loginApiDataService.login(account, pwd, object : OnServiceResponseCallBack<String>() {
            override fun onErrorResponse(e: NetErrorException) {
                // The server error is ignored here, so every failure shows the fixed incorrect
                // email or password text.
                posApiErrorMsg(LanguageUtil.getString(R.string.incorrect_email_or_password))
            }

            override fun onSuccess(t: String?) {
                postResult(1)
            }
        })
    }

    fun loginByShopID(shopID: String) {
        loginApiDataService.loginByShopID(shopID, object : OnServiceResponseCallBack<String>() {
            override fun onErrorResponse(e: NetErrorException) {
                // Unlike login, this passes the exception message to StringUtils.getNotNullValue,
                // with the error_password text as the fallback.
                posApiErrorMsg(StringUtils.getNotNullValue(e.message, LanguageUtil.getString(R.string.error_password)))
            }

            override fun onSuccess(t: String?) {
                postResult(1)
            }
        })
    }


    fun checkApkData() {
        // The request starts from the IO scope, so results reach the UI only through the postValue
        // and posApiErrorMsg calls in the callback.
        CoroutineUtil.ioScope.launch {
            withContext(Dispatchers.IO) {
                loginApiDataService.getNewApkData(object : OnServiceResponseCallBack<ApkUpdateBean>() {
                    override fun onErrorResponse(e: NetErrorException) {
                        posApiErrorMsg()
                    }

                    override fun onSuccess(t: ApkUpdateBean?) {
                        // A successful response without a body is reported as an error, so this
                        // method posts only non-null beans.
                        if (t != null) {
                            // The bean is recorded as JSON in the debug log before it is
                            // published.
                            LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(t),"更新")
                            newApkData.postValue(t)
                        } else {
                            posApiErrorMsg()
                        }
                    }
                })
            }
        }
    }
}
