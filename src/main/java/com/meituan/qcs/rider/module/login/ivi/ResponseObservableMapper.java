/*
 * Maps a BizApiResponse to the Observable from the presenter's networkHelper.rLogin, chaining one
 * login response into the next request in an rx stream. create returns a mapper bound to one
 * presenter. call casts the value, checks this class's PatchProxy redirect and then the
 * presenter's, and delegates to rLogin only when neither is supported. Its behaviour is the same
 * as LoginResultMapper and LoginStepMapper.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.functions.Func1;

public final class ResponseObservableMapper implements Func1 {
    /**
     * Static redirect shared by create and every instance of this mapper.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;

    public ResponseObservableMapper(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Func1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = new Object[]{iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cc01eaa41b7e8d9496e4922a56fe401e", 4611686018427387904L)) {
            return (Func1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cc01eaa41b7e8d9496e4922a56fe401e");
        }
        // Each create call builds a separate mapper for the given presenter.
        return new ResponseObservableMapper(iviLoginPresenter);
    }

    @Override
    public final Object call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05f9288efa26857a71a4aac9e02bdcb6", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05f9288efa26857a71a4aac9e02bdcb6");
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        // The cast throws ClassCastException when the value is not a BizApiResponse.
        BizApiResponse bizApiResponse = (BizApiResponse) obj;
        Object[] objArr2 = new Object[]{bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        // A supported presenter redirect returns its own Observable, and rLogin is never reached.
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "a9aab7546a3350414546e0dfab1547b2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "a9aab7546a3350414546e0dfab1547b2");
        }
        // The response goes to rLogin unchanged; the returned Observable becomes this step's
        // output and leaves the view untouched.
        return iviLoginPresenter.networkHelper.rLogin(bizApiResponse);
    }
}
