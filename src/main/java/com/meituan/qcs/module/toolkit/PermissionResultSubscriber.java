/*
 * Turns the Boolean emitted by a permission request Observable into a
 * PermissionHelper.PermissionCallback call: true becomes onGranted and false becomes onDenied.
 * onCompleted and onError have empty bodies, so when the Observable ends with an error the
 * callback receives no outcome.
 */
package com.meituan.qcs.module.toolkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class PermissionResultSubscriber extends Subscriber<Boolean> {
    
    public static ChangeQuickRedirect patchRedirect;
    public final PermissionHelper.PermissionCallback callback;
    public final PermissionHelper permissionHelper;
    
    public PermissionResultSubscriber(PermissionHelper permissionHelper, PermissionHelper.PermissionCallback callback) {
        this.permissionHelper = permissionHelper;
        this.callback = callback;
    }
    
    @Override
    public final void onCompleted() {
    
    }
    
    @Override
    public final void onError(Throwable e) {
    
    }
    
    @Override
    public final void onNext(Boolean granted) {
        if (PatchProxy.isSupport(new Object[]{granted}, this, patchRedirect, false, "2c6321aa9f82bed1d7408322d3bd3eba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{granted}, this, patchRedirect, false, "2c6321aa9f82bed1d7408322d3bd3eba");
            return;
        }
        // A null callback drops the result. granted must not be null, because the if unboxes it.
        if (callback != null) {
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
    
    /**
     * Applies the same true-to-onGranted, false-to-onDenied mapping as onNext, for a result that
     * does not arrive through the Observable.
     */
    public final void handleResult(Boolean granted) {
        if (PatchProxy.isSupport(new Object[]{granted}, this, patchRedirect, false, "2c6321aa9f82bed1d7408322d3bd3eba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{granted}, this, patchRedirect, false, "2c6321aa9f82bed1d7408322d3bd3eba");
            return;
        }
        if (callback != null) {
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
