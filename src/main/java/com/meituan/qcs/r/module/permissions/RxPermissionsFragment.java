/*
 * Holds runtime permission requests for its host. A caller registers a PublishSubject per
 * permission with putSubject, then calls requestPermissionsFor, and the platform's answer comes
 * back through onRequestPermissionsResult. That method adds a rationale flag for each permission
 * and passes everything to onPermissionsResult. onPermissionsResult removes each answered
 * permission from the pending map and emits one PermissionResult, followed by completion, on its
 * subject. hasPending and getSubject look up a request that is still waiting, and the instance is
 * retained across configuration changes so the map survives while the system dialog is showing.
 */
package com.meituan.qcs.r.module.permissions;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;

/**
 * 请求权限Fragment
 */
public class RxPermissionsFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Contains all the current permission requests.
    // Once granted or denied, they are removed from it.
    Map<String, PublishSubject<PermissionResult>> pendingRequests;


    /**
     * Tags requests made here so that onRequestPermissionsResult ignores results carrying any
     * other code.
     */
    private static final int REQUEST_CODE = 42;

    public RxPermissionsFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4707db96a5b67585b9d9cd79404586b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4707db96a5b67585b9d9cd79404586b");
            return;
        }
        // Filled by putSubject and emptied entry by entry as results arrive; it is keyed by
        // permission name, so one permission has at most one pending subject.
        pendingRequests = new HashMap<>();
    }

    /**
     * Keep it alive even if the configuration changes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "eba65ccf392c6d46350c9111b09d3cc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "eba65ccf392c6d46350c9111b09d3cc4");
            return;
        }

        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingRequests and its subscribers alive when the activity
        // is recreated during the permission dialog.
        setRetainInstance(true);
    }

    /**
     * Calls android {@code requestPermissions}
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermissionsFor(@NonNull String permissions[]) {
        if (PatchProxy.isSupport(new Object[]{(Object[]) permissions}, this, changeQuickRedirect, false, "d7bb930f0d8fb725b0d092a7d5a9e21e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(Object[]) permissions}, this, changeQuickRedirect, false, "d7bb930f0d8fb725b0d092a7d5a9e21e");
            return;
        }

        // Subjects for these permissions are expected to be in pendingRequests already; a result
        // for a permission that is not there is not delivered by onPermissionsResult.
        requestPermissions(permissions, REQUEST_CODE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "7691a7d6e22141d28c030d97daf192e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "7691a7d6e22141d28c030d97daf192e0");
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            // Rationale flags are read while the result is being handled and kept in the same
            // order as permissions, so index i lines up across all three arrays.
            boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

            for (int i = 0; i < permissions.length; i++) {
                shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }

            onPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationale);
        }
    }

    /**
     * Called when the permissions are delivered.
     *
     * @param permissions                      permissions
     * @param grantResults                     grantResults
     * @param shouldShowRequestPermissionRationales the shouldShowRequestPermissionRationales
     */
    public final void onPermissionsResult(String permissions[], int[] grantResults, boolean[] shouldShowRequestPermissionRationales) {
        if (PatchProxy.isSupport(new Object[]{permissions, grantResults, shouldShowRequestPermissionRationales}, this, changeQuickRedirect, false, "0e79c4a5c00976022d96a94e8121e198", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{permissions, grantResults, shouldShowRequestPermissionRationales}, this, changeQuickRedirect, false, "0e79c4a5c00976022d96a94e8121e198");
            return;
        }

        PublishSubject<PermissionResult> subject;
        // permissions, grantResults and the rationale flags are matched by index, so all three
        // must have the same length.
        for (int i = 0, size = permissions.length; i < size; i++) {
            subject = pendingRequests.get(permissions[i]);
            if (subject == null) {
                // Not a request this Fragment has made.
                return;
            }
            // The entry is removed before emitting, so a subscriber reacting to the result already
            // sees hasPending as false for this permission.
            pendingRequests.remove(permissions[i]);
            // Any code other than PERMISSION_GRANTED, such as PERMISSION_DENIED, counts as not
            // granted.
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationales[i]));
            // Each subject handled here gets one result and then completes, so its subscribers see
            // a single-item stream.
            subject.onCompleted();
        }
    }

    /**
     * @param permission 权限
     * @return 权限请求结果
     */
    public final PublishSubject<PermissionResult> getSubject(@NonNull String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, "2b6d10e0da97809c0d8a62b7d52c18b8", 4611686018427387904L)) {
            return (PublishSubject<PermissionResult>) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, "2b6d10e0da97809c0d8a62b7d52c18b8");
        }

        // Returns null when no request for the permission is waiting.
        return pendingRequests.get(permission);
    }

    public final boolean hasPending(@NonNull String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, "ad64782cca31be879e87d88f59fd4825", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, "ad64782cca31be879e87d88f59fd4825");
        }
        // True from putSubject until the permission's result has been delivered.
        return pendingRequests.containsKey(permission);
    }

    public final PublishSubject<PermissionResult> putSubject(@NonNull String permission, @NonNull PublishSubject<PermissionResult> subject) {
        if (PatchProxy.isSupport(new Object[]{permission, subject}, this, changeQuickRedirect, false, "8ef7d3640288dbbffb330fb907cb0636", 4611686018427387904L)) {
            return (PublishSubject<PermissionResult>) PatchProxy.accessDispatch(new Object[]{permission, subject}, this, changeQuickRedirect, false, "8ef7d3640288dbbffb330fb907cb0636");
        }
        // Follows HashMap.put: it replaces any subject already registered for this permission and
        // returns that old subject, or null, so the replaced subject never receives a result.
        return pendingRequests.put(permission, subject);
    }
}
