/*
 * Checks each login BizApiResponse by passing the presenter's view, the response and a
 * UserSuccessNotifier to RxRequestRewriter.handleWeakPassword. create binds an instance to one
 * presenter. call first lets this class's PatchProxy redirect answer, then the presenter's, and
 * otherwise returns whatever handleWeakPassword decides. Unlike the sibling mappers, every path
 * here yields a Boolean rather than an Observable.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

/**
 * Filter function. It returns a Boolean for the response, as decided by
 * RxRequestRewriter.handleWeakPassword, so it fits a filter-style step.
 */
public final class ResponseCheckMapper implements Func1 {
    /**
     * Static redirect read by create and by every instance's call.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;

    public ResponseCheckMapper(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = new Object[]{iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e775b48c9c3969aaea6782bf18da5749", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e775b48c9c3969aaea6782bf18da5749");
        }
        // A new checker per create call, holding only the presenter.
        return new ResponseCheckMapper(iviLoginPresenter);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5649f1a89f07288c90b8b2c2b37978d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5649f1a89f07288c90b8b2c2b37978d");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        // Any value that is not a BizApiResponse fails this cast with ClassCastException.
        BizApiResponse bizApiResponse = (BizApiResponse) obj;
        Object[] objArr2 = new Object[]{bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "df052da2dabbef63a6e464673b466cdf", 4611686018427387904L)) {
            // The presenter-level redirect result is cast to Boolean, matching the type
            // handleWeakPassword returns below.
            return (Boolean) PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "df052da2dabbef63a6e464673b466cdf");
        }
        // UserSuccessNotifier is built from the same presenter and handed to handleWeakPassword as
        // a callback; the view is passed as is.
        return RxRequestRewriter.handleWeakPassword(iviLoginPresenter.view, bizApiResponse, UserSuccessNotifier.create(iviLoginPresenter));
    }
}
