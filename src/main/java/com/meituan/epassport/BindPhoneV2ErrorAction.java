/*
 * Adapts a captured Context into an RxJava Action1 for errors. call casts its argument to
 * Throwable and passes both to EPassportSDK._lambda$bindPhoneV2$163. The two static factories each
 * return a new instance for the given Context.
 */
package com.meituan.epassport;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class BindPhoneV2ErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for the life of the action and passed on unchanged at every call.
     */
    private final Context context;

    public BindPhoneV2ErrorAction(Context context) {
        this.context = context;
    }

    /**
     * Differs from lambdaFactory$ only in visibility and patch key; each call allocates a fresh
     * action.
     */
    private static Action1 get$Lambda(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "7de1e1a0b2ffdfea30314d829aa43a3b", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, redirect, true, "7de1e1a0b2ffdfea30314d829aa43a3b");
        }
        return new BindPhoneV2ErrorAction(context);
    }

    public static Action1 lambdaFactory$(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "0a9cf4870dedcff06c245ae7b6f9ddd4", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, redirect, true, "0a9cf4870dedcff06c245ae7b6f9ddd4");
        }
        return new BindPhoneV2ErrorAction(context);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ce4c6995c091995f8954d3312f1ab5aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ce4c6995c091995f8954d3312f1ab5aa");
        } else {
            EPassportSDK._lambda$bindPhoneV2$163(this.context, (Throwable) obj);
        }
    }
}
