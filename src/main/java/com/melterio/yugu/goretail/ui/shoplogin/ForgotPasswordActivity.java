/*
 * Lets the user ask for a password reset by email. initView prefills the field from the "email"
 * extra, and onClick rejects an empty or badly formed address with a toast before calling
 * forgotPassword. forgotPassword posts the address with a timestamp and a signature. The Next
 * button stays disabled while the request runs and is re-enabled in both callbacks, so a second
 * request can't start until the first has ended. The screen closes only when the server's code is
 * 0.
 */
package com.melterio.yugu.goretail.ui.shoplogin;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.app.MyApplication;
import com.melterio.yugu.goretail.databinding.ActivityForgotPasswordBinding;
import com.melterio.yugu.goretail.entity.BaseBean;
import com.melterio.yugu.goretail.http.API;
import com.melterio.yugu.goretail.http.ErrorCodeUtils;
import com.melterio.yugu.goretail.ui.base.BaseActivity;
import com.melterio.yugu.goretail.utils.SignUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Forgot password ("/ui/ForgotPasswordActivity", extra "email" from the login screen). The shop's
 * email goes to API.URL_FORGOT_PASSWORD, and the server mails the password reset to that address.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Holds the extra as received. onClick reads the edit text instead, so whatever the user has
     * typed by then is what gets sent.
     */
    public String email;

    private ActivityForgotPasswordBinding binding;

    @Override
    public void setLayout() {
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setBaseTitle(false);
    }

    @Override
    public void initView() {
        email = getIntent().getStringExtra("email");
        binding.llClose.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        if (!TextUtils.isEmpty(email)) {
            binding.etEmail.setText(email);
            // Puts the cursor after the prefilled text, so typing carries on at its end.
            binding.etEmail.setSelection(email.length());
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.llClose) {
            finish();
        } else if (v == binding.btnNext) {
            String email = binding.etEmail.getText() == null ? "" : binding.etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                Toast.makeText(this, getString(R.string.string_please_enter_your_email_account), Toast.LENGTH_LONG).show();
                return;
            }
            if (!CreateAccountActivity.validateEmail(email)) {
                Toast.makeText(this, getString(R.string.string_email_error), Toast.LENGTH_LONG).show();
                return;
            }
            forgotPassword(email);
        }
    }

    public void forgotPassword(String email) {
        binding.btnNext.setEnabled(false);
        // Caching is off, so each tap reaches the server instead of reusing an earlier answer.
        EasyHttp.post(API.URL_FORGOT_PASSWORD)
                .params("email", email)
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(this))
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        binding.btnNext.setEnabled(true);
                        ErrorCodeUtils.showToast(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        binding.btnNext.setEnabled(true);
                        // A nonzero code leaves the screen open, so the user can correct the
                        // address and try again.
                        BaseBean baseBean = MyApplication.gson.fromJson(response, BaseBean.class);
                        // The server's message says where the reset mail went (or why it failed).
                        showToast(baseBean.getMsg());
                        if (baseBean.getCode() == 0) {
                            finish();
                        }
                    }
                });
    }
}
