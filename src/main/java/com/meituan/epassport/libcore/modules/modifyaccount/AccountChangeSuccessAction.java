/*
 * Adapts an RxJava success callback: it captures the requested login name and, when the response
 * arrives, passes both to the presenter's onChangeSuccess, which stores the name and notifies the
 * view.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import com.meituan.epassport.network.model.BizApiResponse;

import rx.functions.Action1;

public final class AccountChangeSuccessAction implements Action1 {
    private final ModifyAccountPresenterImpl presenter;
    /**
     * The name sent in the request, kept so the success path can save it without reading anything
     * from the response.
     */
    private final String newLogin;

    public AccountChangeSuccessAction(ModifyAccountPresenterImpl presenter, String newLogin) {
        this.presenter = presenter;
        this.newLogin = newLogin;
    }

    @Override
    public void call(Object response) {
        this.presenter.onChangeSuccess(this.newLogin, (BizApiResponse) response);
    }

    public static Action1 of(ModifyAccountPresenterImpl presenter, String newLogin) {
        return new AccountChangeSuccessAction(presenter, newLogin);
    }

    private static Action1 create(ModifyAccountPresenterImpl presenter, String newLogin) {
        return new AccountChangeSuccessAction(presenter, newLogin);
    }
}
