/*
 * Receives a permission request's outcome: grant, or rejection with a list of permission strings.
 */
package com.meituan.qcs.r.module.homepage.permission.danger;

import java.util.List;

public interface PermissionCallback {
    void onPermissionGrant();

    void onPermissionReject(List<String> permissions);
}
