/*
 * Maps a BizApiResponse to the Observable returned by the presenter's networkHelper.rLogin, so one
 * network result can drive the next login request inside an rx chain. create binds an instance to
 * one presenter; call casts the response and delegates. This class's PatchProxy redirect is
 * checked first, then the presenter's, and either can return a dispatched result instead of
 * calling rLogin. The logic is the same as LoginResultMapper and ResponseObservableMapper.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func1;

public final class LoginStepMapper implements Func1 {
    /**
     * Static redirect shared by create and all instances of this mapper.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;

    public LoginStepMapper(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = new Object[]{iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "91fbbdf7cb7609492dae651b27cc10f6", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "91fbbdf7cb7609492dae651b27cc10f6");
        }
        // A separate mapper per create call, holding only the presenter.
        return new LoginStepMapper(iviLoginPresenter);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a90556cd860b2641e79124c298451583", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a90556cd860b2641e79124c298451583");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        // A value that is not a BizApiResponse fails here with ClassCastException.
        BizApiResponse bizApiResponse = (BizApiResponse) obj;
        Object[] objArr2 = new Object[]{bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        // When the presenter's redirect is supported, the dispatched Observable is returned and
        // rLogin is skipped.
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "766b2cf21c2fc5106647d4b17d2f6c5b", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "766b2cf21c2fc5106647d4b17d2f6c5b");
        }
        // No loading view is hidden here; this step only produces the next Observable, and the
        // success or failure actions later in the chain handle the view.
        return iviLoginPresenter.networkHelper.rLogin(bizApiResponse);
    }
}
