/*
 * Collects an email, password, phone and region for a new shop account and checks them on the
 * device. It then makes two network calls in a chain: an email check, and if that passes, a
 * request that sends a verification code. Only after the code request succeeds does it open the
 * code-entry screen with all four values, using request code 123; any result returned for that
 * code closes this screen. The create button stays disabled until the agreement checkbox is
 * ticked, and a locationId of "0" means no region has been picked yet.
 */
package com.melterio.yugu.goretail.ui.shoplogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.app.MyApplication;
import com.melterio.yugu.goretail.entity.BaseBean;
import com.melterio.yugu.goretail.http.ErrorCodeUtils;
import com.melterio.yugu.goretail.ui.base.BaseActivity;
import com.melterio.yugu.goretail.ui.shoplogin.bean.BetectEmailBean;
import com.melterio.yugu.goretail.utils.SignUtils;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CreateAccountActivity extends BaseActivity {

    public static Activity loginActivity;

    private LinearLayout llClose;
    private EditText etEmailAddress;
    private EditText etVerificationCode;
    private EditText etSetPassword;
    private EditText etPhone;
    private Button btnCreate;
    private TextView tvSendCode;
    private TextView tvPrivacy, tvTerms;
    private ToggleButton tbIsShow;
    private CheckBox cbBox;
    /**
     * "0" marks that no region is chosen; onClick refuses to submit while it holds "0", and the
     * picker's ids are "1" and "2", so any pick clears it.
     */
    private String locationId = "0";
    private TextView tvLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_create_account);
        setBaseTitle(false);
    }

    @Override
    public void initView() {
        llClose = findViewById(R.id.ll_close);
        llClose.setOnClickListener(this);
        etEmailAddress = findViewById(R.id.et_email_address);
        etVerificationCode = findViewById(R.id.et_verification_code);
        etSetPassword = findViewById(R.id.et_set_password);
        etPhone = findViewById(R.id.et_phone);
        btnCreate = findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(this);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(this);
        tvTerms = findViewById(R.id.tv_terms);
        tvTerms.setOnClickListener(this);
        tvLocation = findViewById(R.id.selectLocation);
        tvLocation.setOnClickListener(this);
        tbIsShow = findViewById(R.id.tb_is_show);
        cbBox = findViewById(R.id.cb_box);
        // The button starts disabled, so it cannot be pressed before the agreement box is ticked;
        // the checkbox listener below is the only code here that enables it.
        btnCreate.setEnabled(false);
        cbBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnCreate.setEnabled(true);
                    // The background changes with the enabled state, so the button's look matches
                    // whether it can be pressed.
                    btnCreate.setBackground(getResources().getDrawable(R.color.black));
                } else {
                    btnCreate.setEnabled(false);
                    btnCreate.setBackground(getResources().getDrawable(R.color.color_tv_999));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // When the toggle is checked the password shows as plain text; when unchecked it is
        // masked.
        tbIsShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 明文显示
                    etSetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 密文显示
                    etSetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 光标移至文字末尾
                etSetPassword.setSelection(etSetPassword.length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_close) {
            finish();
        } else if (v.getId() == R.id.tv_privacy) {
            // Both links open the same route; the isPrivacy extra selects the privacy text (true)
            // or the terms text (false).
            ARouter.getInstance().build("/ui/ServicePrivacyActivity").withBoolean("isPrivacy", true).navigation();
        } else if (v.getId() == R.id.tv_terms) {
            ARouter.getInstance().build("/ui/ServicePrivacyActivity").withBoolean("isPrivacy", false).navigation();
        } else if (v.getId() == R.id.selectLocation) {
            showSelectLocationDialog();
        } else if (v.getId() == R.id.btn_create) {
            // The checks run in a fixed order and stop at the first failure, showing one toast:
            // empty email, empty password, password under 8 characters after trimming, empty
            // phone, no region, then bad email format. For example, "  abc1234 " trims to 7
            // characters and fails the length check.
            String email = etEmailAddress.getText().toString().trim();
            String password = etSetPassword.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                Toast.makeText(this, getString(R.string.string_please_enter_your_email_account), Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, getString(R.string.string_please_enter_your_password), Toast.LENGTH_LONG).show();
                return;
            }
            if (password.length() < 8) {
                Toast.makeText(this, getString(R.string.string_password_must_not_8), Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, getString(R.string.string_please_enter_your_phone), Toast.LENGTH_LONG).show();
                return;
            }
            if ("0".equals(locationId)) {
                Toast.makeText(this, getString(R.string.string_tips_location), Toast.LENGTH_LONG).show();
                return;
            }
            // The format check comes last, so an empty email gets the "enter your email" message
            // rather than the format error.
            if (validateEmail(email)) {
                detectEmail(email, password, phone);
            } else {
                Toast.makeText(this, getString(R.string.string_email_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showSelectLocationDialog() {
        // The dialog opens with the current locationId preselected; choosing an item stores its id
        // and shows its name in tvLocation.
        IosItemListDialog iosItemListDialog = new IosItemListDialog();
        iosItemListDialog.setTitle(getString(R.string.string_choose_pos));
        iosItemListDialog.bindData(getLocationList());
        iosItemListDialog.setDefaultSelectID(locationId);
        iosItemListDialog.setOnItemClickListener(new Function1<ItemEnum, Unit>() {
            @Override
            public Unit invoke(ItemEnum itemEnum) {
                locationId = itemEnum.getId();
                tvLocation.setText(itemEnum.getName());
                return null;
            }
        });
        iosItemListDialog.showNow(getSupportFragmentManager(), null);
    }

    /**
     * A fixed two-entry list; the ids here are the values later passed on as locationId.
     */
    private List<ItemEnum> getLocationList() {
        List<ItemEnum> locationList = new ArrayList<>();
        locationList.add(new ItemEnum("1", "New Zealand", R.drawable.icon_new_zealand, ""));
        locationList.add(new ItemEnum("2", "Australia", R.drawable.icon_australia, ""));
        return locationList;
    }

    /*** true,电子邮件确认,否则错误
     * @param email str
     * @return result
     */
    public static boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            String pattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]*@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
            return Pattern.compile(pattern).matcher(email).matches();
        }
    }

    public void detectEmail(String email, String password, String phone) {
        // The request is signed with a timestamp and signYugu. A network or API error shows a
        // toast and ends the chain, so no code is requested.
        PostRequest postRequest = EasyHttp.post("/Gomenushopregister/checkEmail");
        postRequest.params("email", email)
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(this))
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<BetectEmailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ErrorCodeUtils.showToast(e);
                    }

                    @Override
                    public void onSuccess(BetectEmailBean response) {
                        // Only code 1006 stops the flow and shows the server's message; any other
                        // code goes on to request a verification code.
                        if (response.getCode() == 1006) {
                            Toast.makeText(CreateAccountActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            getCode(email, password, phone);
                        }
                    }
                });
    }


    public void getCode(String email, String password, String phone) {
        PostRequest postRequest = EasyHttp.post("/basic/verify");
        postRequest.params("email", email)
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ErrorCodeUtils.showToast(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The raw response is parsed as a BaseBean; code 0 means the code was
                        // sent, and any other code shows the server message and stays on this
                        // screen.
                        BaseBean baseBean = MyApplication.gson.fromJson(response, BaseBean.class);
                        if (baseBean.getCode() == 0) {
                            Toast.makeText(CreateAccountActivity.this, getString(R.string.string_verification_code_has_been_sent), Toast.LENGTH_LONG).show();
                            // All entered values, including the password, travel as route extras
                            // to the code screen. Request code 123 is matched in onActivityResult.
                            ARouter.getInstance().build("/ui/SendCodeActivity")
                                    .withString("email", email)
                                    .withString("password", password)
                                    .withString("phone", phone)
                                    .withString("locationId", locationId)
                                    .navigation(CreateAccountActivity.this, 123);
                        } else {
                            ToastUtils.show(baseBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 123 closes this screen, whatever resultCode is, so leaving the
        // code screen in any way also leaves this one.
        if (requestCode == 123) {
            finish();
        }

    }
}
