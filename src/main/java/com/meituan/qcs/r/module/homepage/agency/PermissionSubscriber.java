/*
 * Collects the results of one permission request stream into a map supplied by the caller, then
 * passes that map to a MapListener when the stream ends. Each PermissionResult adds one entry. The
 * key is the short name from WorkBenchPermissionAgency.toShortPermissionName. The value is 1 if
 * the permission is granted, 3 if it is denied and no rationale will be shown, and 2 otherwise.
 * Both completion and error end with the same listener call.
 */
package com.meituan.qcs.r.module.homepage.agency;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.homepage.api.listener.MapListener;
import com.meituan.qcs.r.module.permissions.PermissionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Subscriber;

public final class PermissionSubscriber extends Subscriber {

    /**
     * This field is not assigned in this class. While it is null, the PatchProxy guard at the top
     * of each method is skipped and the method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    private final MapListener listener;
    /**
     * onNext fills this map in place, and the listener receives this same instance. Entries added
     * before an error therefore still reach it.
     */
    private final Map results;
    private final WorkBenchPermissionAgency agency;

    public PermissionSubscriber(WorkBenchPermissionAgency agency, MapListener listener, Map results) {
        this.agency = agency;
        this.listener = listener;
        this.results = results;
    }

    @Override
    public final void onCompleted() {
        // If PatchProxy reports that it supports this method, the call is dispatched there and
        // this method does not call the listener.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a8bac4f69a3f5fccc604ad76a2f1f7ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a8bac4f69a3f5fccc604ad76a2f1f7ec");
            return;
        }
        listener.onResult(results);
    }

    @Override
    public final void onError(Throwable th) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, "4f6d5c39fd8d5a27127a1f1b20e235eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, "4f6d5c39fd8d5a27127a1f1b20e235eb");
        } else {
            // Logged, then the listener gets the results collected so far.
            Carrier.logEvent("WorkBenchPermissionAgency", "applyPermissions error =", th.getMessage());
            listener.onResult(results);
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{(PermissionResult) obj}, this, patchRedirect, false, "f1ef598d04a95f4985299b85435ef8f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(PermissionResult) obj}, this, patchRedirect, false, "f1ef598d04a95f4985299b85435ef8f0");
            return;
        }
        PermissionResult permissionResult = (PermissionResult) obj;
        // A null emission adds nothing to the map.
        if (permissionResult != null) {
            String permission = WorkBenchPermissionAgency.toShortPermissionName(agency, permissionResult.name);
            // Examples: granted=false with shouldShowRationale=true gives 2, and both flags false
            // gives 3. granted=true gives 1 whatever the rationale flag is.
            int type = permissionResult.granted ? 1 : !permissionResult.shouldShowRationale ? 3 : 2;
            // Read and write storage both map to "storage". If both are requested, the map keeps
            // only the value that arrived last.
            results.put(permission, type);
        }
    }

    public final void handlePermissionResult(PermissionResult permissionResult) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{permissionResult}, this, patchRedirect, false, "f1ef598d04a95f4985299b85435ef8f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{permissionResult}, this, patchRedirect, false, "f1ef598d04a95f4985299b85435ef8f0");
            return;
        }
        if (permissionResult != null) {
            String permission = WorkBenchPermissionAgency.toShortPermissionName(agency, permissionResult.name);
            int type = permissionResult.granted ? 1 : !permissionResult.shouldShowRationale ? 3 : 2;
            results.put(permission, type);
        }
    }
}
