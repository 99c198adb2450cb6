/* Stand-in for XXPermissions (com.hjq.permissions), not served by Maven Central: the calls this app makes, on Android's runtime-permission API. */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checks the permissions with Android, asks for the missing ones through a headless fragment of the
 * FragmentActivity (the system dialog, or the "install unknown apps" settings page), then answers the callback:
 * onGranted(granted, all) when anything is granted, onDenied(denied, never) when anything is not.
 * With a context that is no FragmentActivity it answers at once with the current state.
 * WRITE_EXTERNAL_STORAGE counts as granted from Android 13 on, where Android grants it to no app and it guards nothing.
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        FragmentActivity activity = findActivity(context);
        boolean missing = false;
        for (String permission : permissions) {
            missing |= !isGranted(context, permission);
        }
        if (!missing || activity == null || activity.isFinishing()) {
            answer(context, permissions, callback, false);
        } else {
            PermissionFragment.start(activity, new ArrayList<>(permissions), callback);
        }
    }

    /** Opens the app's page in the system settings, where the user can grant what was permanently denied. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || context.getPackageManager().canRequestPackageInstalls();
        }
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Sorts the permissions by their state now and calls the callback. */
    static void answer(Context context, List<String> permissions, OnPermissionCallback callback, boolean never) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty() || denied.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
