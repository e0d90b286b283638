/*
 * Converts a login error into the Observable from ErrorHandler.handleError, supplying a
 * MapDispatchAction built from the presenter as the follow-up action. create stores the presenter
 * and the request parameter map. call casts the incoming value to Throwable, hides the presenter's
 * loading view and then delegates. A PatchProxy redirect on this class, and then one on the
 * presenter, may each take over and return a result before the body runs.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func1;

import java.util.Map;

public final class LoginErrorRetryHandler implements Func1 {
    /**
     * Static redirect shared by create and all instances; PatchProxy.isSupport checks it first.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;
    private final Map params;

    public LoginErrorRetryHandler(IviLoginPresenter iviLoginPresenter, Map map) {
        this.presenter = iviLoginPresenter;
        this.params = map;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter, Map map) {
        Object[] objArr = new Object[]{iviLoginPresenter, map};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2a93dd9df502d806795428617b3cceaa", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2a93dd9df502d806795428617b3cceaa");
        }
        // Always a new handler, holding only the presenter and the map it was given.
        return new LoginErrorRetryHandler(iviLoginPresenter, map);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d10618b745b5659b92333e05109a1056", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d10618b745b5659b92333e05109a1056");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        Map map = this.params;
        // A value that is not a Throwable fails here with ClassCastException.
        Throwable th = (Throwable) obj;
        Object[] objArr2 = new Object[]{map, th};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        // When the presenter-level redirect is supported, its dispatched Observable is returned as
        // is, and the loading view stays visible.
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "14c96c75dab287ee80bc28a225d68dcf", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "14c96c75dab287ee80bc28a225d68dcf");
        }
        // The loading view is hidden before delegation, so it is cleared even if handleError
        // throws.
        iviLoginPresenter.view.hideLoading();
        return ErrorHandler.handleError(iviLoginPresenter.view.getFragmentActivity(), th, map, MapDispatchAction.create(iviLoginPresenter));
    }
}
