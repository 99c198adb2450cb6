/*
 * Shows one of two web pages in a WebView, chosen by the "isPrivacy" extra. initView sets the
 * title and configures the WebView, and initData loads the matching URL. Links open inside the
 * WebView. Back steps through the page history before it leaves the screen. The WebView is
 * destroyed along with the activity.
 */
package com.melterio.yugu.goretail.ui.shoplogin;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.Constants;
import com.melterio.yugu.goretail.databinding.ActivityServicePrivacyBinding;
import com.melterio.yugu.goretail.ui.base.BaseActivity;

/**
 * Shows the privacy policy ("isPrivacy" true) or the terms of service ("isPrivacy" false) in a
 * WebView. Opened from the sign-up screen ("/ui/ServicePrivacyActivity").
 */
public class ServicePrivacyActivity extends BaseActivity {

    public boolean isPrivacy;

    private ActivityServicePrivacyBinding binding;

    @Override
    public void setLayout() {
        binding = ActivityServicePrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setBaseTitle(false);
    }

    @Override
    public void initView() {
        // The field's own value is the default, and it is false unless set, so a missing extra
        // shows the terms of service.
        isPrivacy = getIntent().getBooleanExtra("isPrivacy", isPrivacy);
        binding.llClose.setOnClickListener(this);
        binding.tvTitle.setText(isPrivacy ? R.string.string_privacy_policy : R.string.terms_of_service);

        WebSettings settings = binding.webView.getSettings();
        // JavaScript and DOM storage are on for pages that need them. Wide viewport with overview
        // mode fits the page's width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this screen rather than in a browser.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the URL in this view keeps the system from handing
                // the link to another app.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        binding.webView.loadUrl(isPrivacy ? Constants.PRIVACY_URL : Constants.TERMS_OF_SERVICE_URL);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.llClose) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Only at the first page of the history does back leave the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the WebView's resources are released together with
        // the screen.
        binding.webView.destroy();
        super.onDestroy();
    }
}
