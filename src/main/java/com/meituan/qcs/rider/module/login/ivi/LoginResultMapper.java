/*
 * Chains a successful BizApiResponse into a second login request by returning the Observable from
 * the presenter's networkHelper.rLogin, so it fits an rx flatMap-style step. create binds an
 * instance to one presenter; call casts the incoming value and delegates. Before delegating, call
 * checks this class's PatchProxy redirect and then the presenter's, and either one can return its
 * own result in place of the rLogin call. The code matches LoginStepMapper and
 * ResponseObservableMapper.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func1;

public final class LoginResultMapper implements Func1 {
    /**
     * Static redirect read by create and by every instance's call.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;

    public LoginResultMapper(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = new Object[]{iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "251659f98ca0cdbdade1779d89481cb6", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "251659f98ca0cdbdade1779d89481cb6");
        }
        // Each call to create yields a new mapper that holds only the given presenter.
        return new LoginResultMapper(iviLoginPresenter);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28116f1624b012de5f8f441aa41fa64e", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28116f1624b012de5f8f441aa41fa64e");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        // The value must be a BizApiResponse, or this cast throws ClassCastException before any
        // redirect on the presenter is checked.
        BizApiResponse bizApiResponse = (BizApiResponse) obj;
        Object[] objArr2 = new Object[]{bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        // With presenter as receiver, a supported redirect returns its dispatched Observable and
        // rLogin is never called.
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "dec426c1fb10ba73470c07e80087e7b8", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "dec426c1fb10ba73470c07e80087e7b8");
        }
        // The response is passed unchanged, and whatever Observable rLogin returns becomes the
        // output of this step.
        return iviLoginPresenter.networkHelper.rLogin(bizApiResponse);
    }
}
