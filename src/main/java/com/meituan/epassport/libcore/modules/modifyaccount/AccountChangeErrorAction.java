/*
 * Adapts an RxJava error callback to the modify-account presenter: each error is cast to Throwable
 * and passed to onChangeError, which hides loading and shows the error.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import rx.functions.Action1;

public final class AccountChangeErrorAction implements Action1 {

    private final ModifyAccountPresenterImpl presenter;

    public AccountChangeErrorAction(ModifyAccountPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object error) {
        // An argument that is not a Throwable would throw ClassCastException here.
        presenter.onChangeError((Throwable) error);
    }

    public static Action1 of(ModifyAccountPresenterImpl presenter) {
        return new AccountChangeErrorAction(presenter);
    }

    private static Action1 create(ModifyAccountPresenterImpl presenter) {
        return new AccountChangeErrorAction(presenter);
    }
}
