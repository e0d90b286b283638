/*
 * Sends the bind request with forcebind 1 each time the view's publishBindObservable emits, on the
 * path BindErrorFunc opens for error 1018. It takes the mobile and intercode from the presenter's
 * bindParams, runs the response through RxRequestRewriter.responseTransformer and subscribes on
 * the io scheduler. bindMobileForced and call share one body, and the Void argument carries no
 * data.
 */
package com.meituan.epassport.modules.bindphone.presenter;

import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public final class ForceBindFunc implements Func1<Void, Observable<BizApiResponse<PhoneResult>>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gives access to the presenter's bindParams and schedulers through the BindErrorFunc that
     * created it.
     */
    public final BindErrorFunc parent;

    public ForceBindFunc(BindErrorFunc bindErrorFunc) {
        this.parent = bindErrorFunc;
    }

    public final Observable<BizApiResponse<PhoneResult>> bindMobileForced(Void v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34b2ef279f07bb78bd12d12bdf76aaf1", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34b2ef279f07bb78bd12d12bdf76aaf1");
        }
        HashMap hashMap = new HashMap();
        // The only difference from BindWithoutForceFunc is forcebind 1 instead of 0.
        hashMap.put("forcebind", "1");
        hashMap.put("mobile", this.parent.presenter.bindParams.get("mobile"));
        hashMap.put("intercode", this.parent.presenter.bindParams.get("intercode"));
        // The transformer and scheduler are applied here because this request starts inside
        // BindErrorFunc, downstream of the main chain's transformer and subscribeOn; without
        // subscribeOn it would be subscribed on whatever thread the view emits on.
        return EPassportApiProxy.getInstance().bindMobile(hashMap).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(this.parent.presenter.schedulers.io());
    }

    @Override // rx.functions.Func1
    public final Observable<BizApiResponse<PhoneResult>> call(Void v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34b2ef279f07bb78bd12d12bdf76aaf1", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34b2ef279f07bb78bd12d12bdf76aaf1");
        }
        HashMap hashMap = new HashMap();
        hashMap.put("forcebind", "1");
        hashMap.put("mobile", this.parent.presenter.bindParams.get("mobile"));
        hashMap.put("intercode", this.parent.presenter.bindParams.get("intercode"));
        return EPassportApiProxy.getInstance().bindMobile(hashMap).compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(this.parent.presenter.schedulers.io());
    }
}
