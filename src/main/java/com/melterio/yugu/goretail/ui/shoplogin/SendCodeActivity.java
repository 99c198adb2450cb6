/*
 * Verification screen for shop registration. It shows the address a code was sent to, runs a
 * 60-second resend countdown, and registers the shop once the full code is typed. After
 * registering, it logs in with the same email and password. Login saves each returned restaurant
 * to the local database and the shop details to MMKV, opens the restaurant chooser and finishes
 * with result 123. The email, password, phone and locationId fields are filled by ARouter
 * injection in initView before anything reads them. MyHandler drives the countdown by posting
 * GET_CODE back to itself each second, and a resend request starts it again.
 */
package com.melterio.yugu.goretail.ui.shoplogin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.app.MyApplication;
import com.melterio.yugu.goretail.arouter.ArouterUtils;
import com.melterio.yugu.goretail.entity.BaseBean;
import com.melterio.yugu.goretail.entity.ShopLoginBean;
import com.melterio.yugu.goretail.http.ErrorCodeUtils;
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant;
import com.melterio.yugu.goretail.ui.base.BaseActivity;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.SignUtils;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.lang.ref.WeakReference;

public class SendCodeActivity extends BaseActivity implements VerifyCodeEditText.OnInputListener {

    /**
     * Filled from the "email" extra. It is shown in the status text and used as the registration
     * email, the login account and the resend target.
     */
    public String email;
    /**
     * Sent to both the registration and login requests, and stored in MMKV under shop_password
     * after login.
     */
    public String password;
    /**
     * Message code for one countdown tick; handleMessage ignores every other code.
     */
    public static final int GET_CODE = 1;

    Guideline guideline9;
    TextView tvStatus;
    VerifyCodeEditText verifyCodeEdit;
    TextView tvNoCode;
    TextView tvSendCode;
    LinearLayout llClose;
    /**
     * Seconds left before resending is offered. It starts at 60, and the first tick lowers it to
     * 59 before it is displayed.
     */
    int num = 60;
    public String phone;
    public String locationId;

    /**
     * Created during field initialisation, so it exists before initView posts the first tick.
     */
    public MyHandler handler = new MyHandler(this);

    // Counts down the resend timer once per second
    public class MyHandler extends Handler {

        private WeakReference<SendCodeActivity> sendCodeActivityWeakReference;

        private MyHandler(SendCodeActivity sendCodeActivity) {
            sendCodeActivityWeakReference = new WeakReference<>(sendCodeActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each tick does nothing once the weakly held activity has been collected.
            SendCodeActivity sendCodeActivity = sendCodeActivityWeakReference.get();
            if (sendCodeActivity != null) {
                switch (msg.what) {
                    case GET_CODE:
                        // Each tick decrements first and then tests. With num at 1, the tick gives
                        // 0, so the resend link shows and num resets to 60 for the next run.
                        num--;
                        if (num <= 0) {
                            num = 60;
                            tvNoCode.setVisibility(View.VISIBLE);
                            tvSendCode.setVisibility(View.GONE);
                            // Drops every queued tick, including any second chain started by a
                            // resend, so no further tick runs until one is posted again.
                            handler.removeCallbacksAndMessages(null);
                        } else {
                            tvNoCode.setVisibility(View.GONE);
                            tvSendCode.setVisibility(View.VISIBLE);
                            // The text is the resend prefix, a space, the remaining seconds and
                            // the suffix string; with num at 42 it reads prefix + " 42" + suffix.
                            tvSendCode.setText(getString(R.string.string_resend_code_in) + " " + num + getString(R.string.string_resend_code_in_s));
                            // Schedules the next tick one second later; this self-posting is the
                            // only thing that keeps the countdown going.
                            handler.sendEmptyMessageDelayed(GET_CODE, 1000);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_send_code);
        setBaseTitle(false);
    }

    @Override
    public void initView() {
        guideline9 = (Guideline) findViewById(R.id.guideline9);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        verifyCodeEdit = (VerifyCodeEditText) findViewById(R.id.verify_code_edit);
        tvNoCode = (TextView) findViewById(R.id.tv_no_code);
        // Both clickable views route to this activity's onClick, which tells them apart by view
        // id.
        tvNoCode.setOnClickListener(this);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        llClose = (LinearLayout) findViewById(R.id.ll_close);
        llClose.setOnClickListener(this);

        // Must run before the status text below reads email; until then the injected fields still
        // hold their defaults.
        ARouter.getInstance().inject(this);


        String s = getResources().getString(R.string.string_yifasongdaoyouxiang);
        tvStatus.setText(s + "\n\n" + email);

        // Starts the countdown as soon as the views are ready, with no code request made from this
        // screen.
        handler.sendEmptyMessage(GET_CODE);
    }

    @Override
    protected void initData() {
        // From here on, typing a complete code calls onComplete, which starts registration.
        verifyCodeEdit.setOnInputListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_close) {
            finish();
        } else if (id == R.id.tv_no_code) {
            // Requests a fresh code; the countdown restarts only if that request succeeds.
            getCode(email);
        }
    }

    @Override
    public void onComplete(String verifyCode) {

        // Registers using the typed code together with the four injected values.
        createAccount(email, verifyCode, password, phone, locationId);

    }

    /**
     * Partial input is ignored; only a complete code triggers a request.
     */
    @Override
    public void onChange(String verifyCode) {

    }

    @Override
    public void onClear() {

    }

    public void createAccount(String email, String verifyCode, String password, String phone, String locationId) {
        // Sends the registration without caching. phone_area is fixed to "021", locationId goes
        // out as shop_state, and the timestamp and signYugu values come from SignUtils.
        EasyHttp.post("/Gomenushopregister/registerShop")
                .params("email", email)
                .params("verify_code", verifyCode)
                .params("password", password)
                .params("phone_area", "021")
                .params("shop_phone", phone)
                .params("shop_state", locationId)
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(this))
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ErrorCodeUtils.showToast(e);
                    }

                    @Override
                    public void onSuccess(String s) {

                        BaseBean baseBean = MyApplication.gson.fromJson(s, BaseBean.class);
                        // A response code of 0 means the shop was created and moves on to login.
                        // Any other code shows the server's message and leaves the user on this
                        // screen.
                        if (baseBean.getCode() == 0) {
                            login();
                        } else {
                            ToastUtils.show(baseBean.getMsg());
                        }
                    }
                });
    }

    private void login() {
        // Logs in with the same email and password just registered, with system_type fixed to
        // "retail".
        EasyHttp.post("/Cashierlogin/shopLogin")
                .params("account", email)
                .params("password", password)
                .params("system_type","retail")
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<ShopLoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ErrorCodeUtils.showToast(e);
                    }

                    @Override
                    public void onSuccess(ShopLoginBean s) {
                        // Each restaurant is written with saveOrUpdate keyed on restaurant_id, so
                        // a repeated login updates the existing row instead of adding a duplicate.
                        // The shop_url comes from the top-level response, and the last constructor
                        // value is the literal "[]".
                        for (int i = 0; i < s.getRestaurant_list().size(); i++) {
                            ShopLoginBean.RestaurantListBean restaurantListBean = s.getRestaurant_list().get(i);

                            Tb_Restaurant tb_restaurant = new Tb_Restaurant(
                                    restaurantListBean.getShop_id(),
                                    s.getShop_url(),
                                    restaurantListBean.getLogo(),
                                    restaurantListBean.getRestaurant_id(),
                                    restaurantListBean.getRestaurant_name(),
                                    restaurantListBean.getGst_number(),
                                    restaurantListBean.getContacts(),
                                    restaurantListBean.getAddress(),
                                    restaurantListBean.getConsumption(),
                                    restaurantListBean.getCurrency(),
                                    restaurantListBean.getTake_number_mark(),
                                    restaurantListBean.getTake_start_num(),
                                    "[]"
                            );
                            tb_restaurant.saveOrUpdate("restaurant_id = ?", restaurantListBean.getRestaurant_id());
                        }

                        MyMMKVUtils.getKv().encode("peizhi", "1");

                        // Stores the shop id, sandbox flag, shop URL, credentials and creation
                        // flag, plus the whole login response serialised back to JSON under
                        // shop_info.
                        MyMMKVUtils.getKv().encode("shop_id", s.getShop_id());
                        MyMMKVUtils.getKv().encode("use_sanbox", s.getUse_sanbox());
                        MyMMKVUtils.getKv().encode("shop_url", s.getShop_url());
                        MyMMKVUtils.getKv().encode("shop_account", email);
                        MyMMKVUtils.getKv().encode("shop_password", password);
                        MyMMKVUtils.getKv().encode("create_restaurant", s.isCreate_restaurant());
                        MyMMKVUtils.getKv().encode("shop_info", GsonUtils.toJson(s));

                        // Opens the restaurant chooser, then returns result 123 to the caller and
                        // closes this screen.
                        ArouterUtils.jumpToStr("/ui/ChooseRestaurant2");

                        setResult(123);
                        finish();


                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending ticks so that no countdown message is handled after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Asks the server to send a new code to the given email, without caching.
     */
    public void getCode(String email) {
        EasyHttp.post("/basic/verify")
                .params("email", email)
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ErrorCodeUtils.showToast(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        Toast.makeText(SendCodeActivity.this, getString(R.string.string_verification_code_has_been_sent), Toast.LENGTH_LONG).show();
                        // Restarts the ticks; the resend link stays visible until the first tick
                        // hides it.
                        handler.sendEmptyMessage(GET_CODE);
                    }
                });
    }
}
