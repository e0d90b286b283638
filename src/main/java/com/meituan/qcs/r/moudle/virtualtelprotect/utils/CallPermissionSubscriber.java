/*
 * Turns the result of a CALL_PHONE permission request into a phone call. A true result starts an
 * ACTION_CALL intent for phoneNo. A false result, or a call intent that throws, falls back to
 * PhoneCallUtils.dialPhone, and either path then reports a make-call success to GlobalSniffer. An
 * error from the permission stream reports a failure instead and places no call.
 * PhoneCallUtils.callWithPermission creates one subscriber per request and gives it the number and
 * activity, which stay fixed in final fields.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class CallPermissionSubscriber extends Subscriber<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number put into the tel: URI exactly as given; nothing here formats or checks it.
     */
    public final String phoneNo;
    /**
     * Activity used to start both the call and the dialer intents.
     */
    public final FragmentActivity activity;

    /**
     * Completion needs no work because onNext has already acted on the result.
     */
    @Override
    public final void onCompleted() {
    }

    public CallPermissionSubscriber(String str, FragmentActivity fragmentActivity) {
        this.phoneNo = str;
        this.activity = fragmentActivity;
    }

    /**
     * On this path the user gets neither a call nor the dialer; only the failure is reported.
     */
    @Override
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport finds a replacement for this method, accessDispatch runs it
        // and the body is skipped. onNext and onPermissionResult open with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3adb3a9a6f07f895bc883f0872edb644", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3adb3a9a6f07f895bc883f0872edb644");
        } else {
            GlobalSniffer.getInstance().reportFailure("qcs_r", "model_virtual_tel", "type_failed_make_call");
        }
    }

    /**
     * Lint's CALL_PHONE check is suppressed because a true value is taken as the grant. The try
     * still catches a SecurityException or a missing handler and falls back to the dialer, which
     * needs no permission. The success report runs after either branch, including when dialPhone
     * itself swallows a failure.
     */
    @SuppressLint({"MissingPermission"})
    @Override
    public final void onNext(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3d6aaa6e325abc1d92039caecd2d4c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3d6aaa6e325abc1d92039caecd2d4c2");
            return;
        }
        if (bool.booleanValue()) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNo)));
            } catch (Exception unused) {
                PhoneCallUtils.dialPhone(this.activity, this.phoneNo);
            }
        } else {
            PhoneCallUtils.dialPhone(this.activity, this.phoneNo);
        }
        GlobalSniffer.getInstance().reportSuccess("qcs_r", "model_virtual_tel", "type_success_make_call");
    }

    /**
     * Repeats onNext step for step, for a grant result passed in directly instead of emitted by an
     * Observable.
     */
    @SuppressLint({"MissingPermission"})
    public final void onPermissionResult(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3d6aaa6e325abc1d92039caecd2d4c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3d6aaa6e325abc1d92039caecd2d4c2");
            return;
        }
        if (bool.booleanValue()) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNo)));
            } catch (Exception unused) {
                PhoneCallUtils.dialPhone(this.activity, this.phoneNo);
            }
        } else {
            PhoneCallUtils.dialPhone(this.activity, this.phoneNo);
        }
        GlobalSniffer.getInstance().reportSuccess("qcs_r", "model_virtual_tel", "type_success_make_call");
    }
}
