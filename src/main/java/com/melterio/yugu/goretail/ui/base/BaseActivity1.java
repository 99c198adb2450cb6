package com.melterio.yugu.goretail.ui.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melterio.yugu.goretail.utils.ActivityUtils;

/**
 * The plain base of the start screen: onCreate calls initLayout (set the content view), then
 * initView and initData. The screen stays on, and the activity is listed in ActivityUtils while it
 * lives.
 */
public abstract class BaseActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityUtils.addActivity(this);
        initLayout();
        initView();
        initData();
    }

    protected abstract void initLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }
}
