/*
 * Completes a successful login as an rx Action1 that receives a BizApiResponse carrying a User.
 * call hides the loading view, saves the user with UserSessionHelper, logs the user in through
 * DriverManagerImpl with a PairHolder of account id and access token, writes a trace log and then
 * tells the view via onLoginSuccess. The order means the session is stored and the driver manager
 * is logged in before the view learns of success. As elsewhere, PatchProxy redirects on this class
 * and on the presenter can each take over first.
 */
package com.meituan.qcs.rider.module.login.ivi;

import com.meituan.epassport.core.extra.UserSessionHelper;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class LoginSuccessAction2 implements Action1 {
    /**
     * Static redirect shared by create and every instance.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final IviLoginPresenter presenter;

    public LoginSuccessAction2(IviLoginPresenter iviLoginPresenter) {
        this.presenter = iviLoginPresenter;
    }

    public static Action1 create(IviLoginPresenter iviLoginPresenter) {
        Object[] objArr = new Object[]{iviLoginPresenter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e2a587a2c179badfd3464520eabadc60", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e2a587a2c179badfd3464520eabadc60");
        }
        return new LoginSuccessAction2(iviLoginPresenter);
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d8906bb38d638cda9397d0627619e35c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d8906bb38d638cda9397d0627619e35c");
            // The dispatched value is dropped, since this method returns nothing, and none of the
            // session steps run.
            return;
        }
        IviLoginPresenter iviLoginPresenter = this.presenter;
        // The cast throws ClassCastException for values that are not BizApiResponse.
        BizApiResponse bizApiResponse = (BizApiResponse) obj;
        Object[] objArr2 = new Object[]{bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = IviLoginPresenter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "6659ff347fd9548f63e1708850f7ad01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, iviLoginPresenter, changeQuickRedirect2, false, "6659ff347fd9548f63e1708850f7ad01");
            return;
        }
        iviLoginPresenter.view.hideLoading();
        // The payload is cast to User. If getData returns a different type, ClassCastException is
        // thrown after the loading view has already been hidden.
        User data = (User) bizApiResponse.getData();
        // The user is saved against the presenter view's activity before the driver manager login.
        UserSessionHelper.saveUser(iviLoginPresenter.view.getFragmentActivity(), data);
        // The account id is turned into a string, so an id of 1024 becomes the key "1024". If data
        // is null, this is the first place it is dereferenced, unless saveUser throws first.
        DriverManagerImpl.getInstance().login(new PairHolder(String.valueOf(data.getBizAcctId()), data.getAccessToken(), null), true);
        Logger.trace("IVI-LOGIN-LoginModuleInstance", "Login user : " + data.toString());
        // getData is read a second time rather than reusing data; the view is notified only after
        // saving, logging in and tracing have all completed.
        iviLoginPresenter.view.onLoginSuccess((User) bizApiResponse.getData());
    }
}
