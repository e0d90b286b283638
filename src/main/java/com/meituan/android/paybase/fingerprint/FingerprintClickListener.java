/*
 * Builds a click listener bound to one OfflineVerifyFingerprintActivity. Each click calls that
 * activity's onCancel, so the listener keeps no state besides the activity reference.
 */
package com.meituan.android.paybase.fingerprint;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击事件监听，将点击转交给 OfflineVerifyFingerprintActivity 中 initViews 里定义的点击处理。
 */
public final class FingerprintClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A strong reference: while a view holds this listener, the activity stays reachable.
     */
    private final OfflineVerifyFingerprintActivity activity;

    public FingerprintClickListener(OfflineVerifyFingerprintActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener forActivity(OfflineVerifyFingerprintActivity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When an installed hot-fix patch claims this method, the patch's result is returned and
        // the body is skipped. Otherwise a new listener is built on every call.
        if (PatchProxy.isSupport(args, null, redirect, true, "5a564a03fae72774b0f578a08a2bc1da", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true, "5a564a03fae72774b0f578a08a2bc1da");
        }
        FingerprintClickListener listener = new FingerprintClickListener(activity);
        return listener;
    }

    private static View.OnClickListener forActivityPrivate(OfflineVerifyFingerprintActivity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "4feb016d3c0acdab8b12348922b46d41", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true, "4feb016d3c0acdab8b12348922b46d41");
        }
        FingerprintClickListener listener = new FingerprintClickListener(activity);
        return listener;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cde6b716db990ed188f73cf24c3bbb36", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cde6b716db990ed188f73cf24c3bbb36");
            return;
        }
        // Every click is treated as a cancel, whichever view it comes from. The view is only
        // handed to the patch check.
        activity.onCancel();
    }
}
