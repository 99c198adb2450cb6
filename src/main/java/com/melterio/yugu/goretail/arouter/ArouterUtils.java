/*
 * Thin wrappers that each build an ARouter Postcard from a path or Uri and navigate with it.
 * Variants add a scale-up transition, a request code for a result, or string extras.
 */
package com.melterio.yugu.goretail.arouter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class ArouterUtils {
    public static void jumpToUri(Uri uri) {
        ARouter.getInstance()
                .build(uri)
                .navigation();
    }

    public static void jumpToStr(String path) {
        ARouter.getInstance()
                .build(path)
                .navigation();
    }

    public static void jumpToStr(String path, View view) {
        // The zoom grows from the view's centre out of a zero-size start, so a 200×80 view grows
        // from (100, 40). The view must be non-null and already laid out, because its width and
        // height are read at call time.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
        ARouter.getInstance().build(path).withOptionsCompat(compat).navigation();
    }

    /**
     * navigation(activity, requestCode) starts the target for a result, so the reply reaches
     * mActivity's onActivityResult with this requestCode.
     */
    public static void jumpToStr(Activity mActivity, String path, int requestCode) {
        ARouter.getInstance()
                .build(path)
                .navigation(mActivity, requestCode);
    }

    public static void jumpToStr(Activity mActivity, String path, Map<String, String> params, int requestCode) {
        Postcard postCard = ARouter.getInstance()
                .build(path);
        // Each entry becomes a string extra under its key. params must not be null; an empty map
        // just navigates with no extras.
        for (Map.Entry<String, String> param : params.entrySet()) {
            postCard.withString(param.getKey(), param.getValue());
        }
        postCard.navigation(mActivity, requestCode);
    }

    public static void jumpToStr(String path, Map<String, String> params) {
        Postcard postCard = ARouter.getInstance()
                .build(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each pair is also printed to standard output before it is added.
            System.out.println("Key: " + param.getKey() + " Value: " + param.getValue());
            postCard.withString(param.getKey(), param.getValue());
        }
        postCard.navigation();
    }
}
