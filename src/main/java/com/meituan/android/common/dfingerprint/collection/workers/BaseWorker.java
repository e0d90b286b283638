/*
 * Base state for collection workers: each holds an application context, optionally the provider it
 * was built from, and a fingerprint string that starts as "unknown" until a subclass sets it.
 * Errors are passed to the shared DfpLogger.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.Context;

import com.meituan.android.common.dfingerprint.interfaces.DeviceInfoProvider;
import com.meituan.android.common.dfingerprint.utils.log.DfpLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseWorker {
    /**
     * Hot-patch hook: when PatchProxy.isSupport reports a patch for a method, the call goes to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    /** The value a reading has when it cannot be had. */
    public static final String NO_FILED_DEFAULT_VALUE = "unknown";
    public String fingerprint;
    protected Context appContext;
    protected DeviceInfoProvider dataSource;

    public BaseWorker(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "885d505bc667dd07c207471d5e0f795d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "885d505bc667dd07c207471d5e0f795d");
            return;
        }
        // Set before the null check, so a worker built with a null context still has the default
        // fingerprint but a null appContext.
        this.fingerprint = "unknown";
        if (context == null) {
            return;
        }
        // Keeps the application-wide context rather than the caller's own one.
        this.appContext = context.getApplicationContext();
    }

    public BaseWorker(DeviceInfoProvider deviceInfoProvider) {
        Object[] objArr = {deviceInfoProvider};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5a6b5ddd98e1376555e019bb92f4a13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5a6b5ddd98e1376555e019bb92f4a13");
            return;
        }
        this.fingerprint = "unknown";
        // A null provider leaves both dataSource and appContext null.
        if (deviceInfoProvider == null) {
            return;
        }
        this.dataSource = deviceInfoProvider;
        this.appContext = deviceInfoProvider.getContext();
    }

    /**
     * Final, so subclasses cannot override how errors are reported; they all go through DfpLogger.
     */
    public final void logException(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a120c47b54902b37d62be73672de1987", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a120c47b54902b37d62be73672de1987");
        } else {
            DfpLogger.logException(th);
        }
    }
}
