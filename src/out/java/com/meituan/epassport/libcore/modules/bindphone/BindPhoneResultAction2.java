/*
 * Action1 that finishes a successful bind-phone call. It hides loading and, when the response's
 * PhoneResult has result 1, reports success to the view with the intercode and mobile values taken
 * from the request params. The presenter and params map come from create, so each instance belongs
 * to one request. The two patch checks, this class's changeQuickRedirect and then
 * BindPhonePresenter.patchRedirect, run before any view update.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Action1;

public final class BindPhoneResultAction2 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Presenter whose view gets hideLoading and, on success, onBindPhoneSuccess.
     */
    private final BindPhonePresenter presenter;
    /**
     * Request params. They must be non-null whenever the result is 1, because get is then called
     * on them.
     */
    private final Map params;

    public BindPhoneResultAction2(BindPhonePresenter bindPhonePresenter, Map map) {
        this.presenter = bindPhonePresenter;
        this.params = map;
    }

    /**
     * Returns a new instance for this request, unless a patch on changeQuickRedirect supplies the
     * Action1.
     */
    public static Action1 create(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = BindPhoneResultAction2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9d720f6dcbd541c1b7f8d7d4ed98ee86", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9d720f6dcbd541c1b7f8d7d4ed98ee86");
        }
        return new BindPhoneResultAction2(bindPhonePresenter, map);
    }

    private static Action1 createInternal(BindPhonePresenter bindPhonePresenter, Map map) {
        Object[] objArr = new Object[]{bindPhonePresenter, map};
        ChangeQuickRedirect changeQuickRedirect = BindPhoneResultAction2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a2b7f948168e2077315c5d90da56bd47", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a2b7f948168e2077315c5d90da56bd47");
        }
        return new BindPhoneResultAction2(bindPhonePresenter, map);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = BindPhoneResultAction2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fe298e98b9bfa07fa44acd6e742aa0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fe298e98b9bfa07fa44acd6e742aa0c");
            return;
        }
        BindPhonePresenter presenter = this.presenter;
        Map params = this.params;
        // The cast assumes a BizApiResponse. A null value is tolerated and filtered by the check
        // below.
        BizApiResponse response = (BizApiResponse) obj;
        // patch hook of the presenter-side handler
        Object[] presenterArgs = new Object[]{params, response};
        ChangeQuickRedirect presenterRedirect = BindPhonePresenter.patchRedirect;
        if (PatchProxy.isSupport(presenterArgs, presenter, presenterRedirect, false, "e8bc84658a2d7fbaa1053f43bdfed5a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(presenterArgs, presenter, presenterRedirect, false, "e8bc84658a2d7fbaa1053f43bdfed5a8");
            return;
        }
        presenter.view.hideLoading();
        // Reads the public result field directly. A null response, null data, or a result other
        // than 1 (say 0) ends after hideLoading with no success callback.
        if (response != null && response.getData() != null && ((PhoneResult) response.getData()).result == 1) {
            // Both values are cast to String, so a missing key yields null and a non-String value
            // throws ClassCastException.
            presenter.view.onBindPhoneSuccess((String) params.get("intercode"), (String) params.get("mobile"));
        }
    }
}
