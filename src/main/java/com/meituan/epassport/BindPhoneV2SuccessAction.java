/*
 * Adapts a captured Context into an RxJava Action1 for successful results. call casts its argument
 * to BizInfoResult and passes it with the Context to EPassportSDK._lambda$bindPhoneV2$162. The two
 * static factories each return a new instance for the given Context.
 */
package com.meituan.epassport;

import android.content.Context;

import com.meituan.epassport.modules.bindphone.model.BizInfoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class BindPhoneV2SuccessAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for the life of the action and passed on unchanged at every call.
     */
    private final Context context;

    public BindPhoneV2SuccessAction(Context context) {
        this.context = context;
    }

    /**
     * Differs from lambdaFactory$ only in visibility and patch key; each call allocates a fresh
     * action rather than reusing one.
     */
    private static Action1 get$Lambda(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "3c4cd933b54cd2a7be6b75085a2e64b8", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, redirect, true, "3c4cd933b54cd2a7be6b75085a2e64b8");
        }
        return new BindPhoneV2SuccessAction(context);
    }

    public static Action1 lambdaFactory$(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "09d2622ce1fa34f8aeb45663727064f8", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, redirect, true, "09d2622ce1fa34f8aeb45663727064f8");
        }
        return new BindPhoneV2SuccessAction(context);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "fea2060e2f2c2c3b896abf68e271939b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "fea2060e2f2c2c3b896abf68e271939b");
        } else {
            EPassportSDK._lambda$bindPhoneV2$162(this.context, (BizInfoResult) obj);
        }
    }
}
