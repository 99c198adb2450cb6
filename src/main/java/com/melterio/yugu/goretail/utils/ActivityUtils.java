/*
 * Keeps a shared static list of open activities and offers helpers to restart the app, reset the
 * task stack and finish chosen activities. Callers register and unregister activities with
 * addActivity and removeActivity, and removeSomeActivity can only finish activities that are in
 * that list.
 */
package com.melterio.yugu.goretail.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.melterio.yugu.goretail.app.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class ActivityUtils {

    public static List<Activity> activities = new ArrayList<>();

    /**
     * 重启app
     */
    public static void restartApp(Activity act1, Class<?> act2) {
        Intent intent = new Intent(MyApplication.context, act2);
        // NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task and drops every
        // activity already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act1.startActivity(intent);
        // The launch is requested before this process is ended. Once killProcess and System.exit
        // run, nothing in the caller after this call executes.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * 清除activity  栈信息,然后跳转到新的activity,
     */
    public static void clearActivityTaskAndStartActivity(Activity act, Class<?> actClass) {
        Intent intent = new Intent(MyApplication.context, actClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }


    /**
     * 向集合中加入activity
     */
    public static void addActivity(Activity act) {
        activities.add(act);
    }

    /**
     * 从集合中移除activity
     */
    public static void removeActivity(Activity act) {
        activities.remove(act);
    }


    /**
     * 删除指定的activity
     */
    public static void removeSomeActivity(List<Class<?>> allowActivityClass) {
        if (activities.isEmpty()) {
            return;
        }

        // The allowed classes are keyed by full class name, so each open activity is matched with
        // a single map lookup. Matching activities are finished, but this loop does not take them
        // out of activities.
        Map<String, Class<?>> map = List2MapUtils.convert2Map(allowActivityClass, (Function1<Class<?>, String>) from -> from.getName());

        for (Activity activity : activities) {
            Class<?> aClass = map.get(activity.getClass().getName());
            if (null != aClass) {
                activity.finish();
            }
        }

    }


}
