/* Stand-in for XXPermissions (com.hjq.permissions), not served by Maven Central: the calls this app makes, on Android's runtime-permission API. */
package com.hjq.permissions;

import java.util.List;

/** Answer to {@link XXPermissions#request}: onGranted with what was granted, onDenied with what was not. */
public interface OnPermissionCallback {

    /** @param all true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when Android will no longer show its dialog for one of them ("don't ask again") */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
