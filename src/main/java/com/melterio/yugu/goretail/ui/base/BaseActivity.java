package com.melterio.yugu.goretail.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.melterio.yugu.goretail.utils.ActivityUtils;

/**
 * Base of the Java screens (shop login, store creation, map). onCreate calls setLayout (set the
 * content view and title), then initView and initData. Clicks of views given this activity as
 * their listener arrive in onClick, which subclasses override and chain to super.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityUtils.addActivity(this);
        setLayout();
        initView();
        initData();
    }

    public abstract void setLayout();

    public abstract void initView();

    protected abstract void initData();

    /** Shows or hides the window's title bar (the action bar, when the theme has one). */
    protected void setBaseTitle(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        if (show) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /** A short toast; empty text shows nothing. */
    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }
}
