/*
 * Converts a login error into the Observable from ErrorHandler.handleError, pairing the request
 * parameter map with a MapStoreAction built from the presenter. create captures the presenter and
 * the map. call hides the presenter's loading view and then delegates. Before any of this, a
 * PatchProxy redirect on this class, and next one on the presenter, can take over and return its
 * own result. The structure matches LoginErrorRetryHandler; only the follow-up action differs.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func1;

import java.util.Map;

public final class LoginErrorWithParamsHandler implements Func1 {
    /**
     * Static redirect shared by create and all instances; a patch installed here intercepts every
     * handler of this class.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;
    private final Map params;

    public LoginErrorWithParamsHandler(IviLoginPresenter iviLoginPresenter, Map map) {
        this.presenter = iviLoginPresenter;
        this.params = map;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter, Map map) {
        Object[] objArr = new Object[]{iviLoginPresenter, map};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7202300ac3c624953da0dece1f14fd95", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7202300ac3c624953da0dece1f14fd95");
        }
        // Each create call returns a separate handler bound to its own map.
        return new LoginErrorWithParamsHandler(iviLoginPresenter, map);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0e413ba09a55097b8a6cce8b7fb7f20", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0e413ba09a55097b8a6cce8b7fb7f20");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        Map map = this.params;
        // The cast throws ClassCastException for any non-Throwable value.
        Throwable th = (Throwable) obj;
        Object[] objArr2 = new Object[]{map, th};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        // When the presenter's redirect is supported, the dispatched Observable replaces the body,
        // so neither hideLoading nor handleError runs.
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "4845aa185e57e73d607fd0b452a5850c", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "4845aa185e57e73d607fd0b452a5850c");
        }
        // Hiding the loading view comes before the error handler, so it is cleared even if error
        // handling throws.
        iviLoginPresenter.view.hideLoading();
        return ErrorHandler.handleError(iviLoginPresenter.view.getFragmentActivity(), th, map, MapStoreAction.create(iviLoginPresenter));
    }
}
