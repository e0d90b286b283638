/*
 * Sends a password change request and routes its outcome back to a PasswordResultView.
 * modifyPassword puts both passwords into a parameter map and runs the API call on the io
 * scheduler. Results are delivered on the Android main thread, and each subscription is kept in
 * one CompositeSubscription. Success reaches view.showSuccess and failure reaches view.showError
 * through the static bridge methods, and retry() unsubscribes everything held so far.
 */
package com.meituan.epassport.libcore.modules.modifypassword;

import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ModifyPasswordPresenterImpl implements PasswordFormView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once in the constructor and used for every result callback.
     */
    PasswordResultView view;
    /**
     * Holds every request subscription so retry() can cancel them together. Once it is
     * unsubscribed, RxJava cancels any later add at once, so requests made after retry() never
     * deliver.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public ModifyPasswordPresenterImpl(PasswordResultView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "bfb2baea6ff23fb110eb74da6735f4dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "bfb2baea6ff23fb110eb74da6735f4dd");
            return;
        }

        subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view = view;
    }

    @Override
    public final void modifyPassword(final String oldPassword, final String newPassword) {
        if (PatchProxy.isSupport(new Object[]{oldPassword, newPassword}, this, patchRedirect, false, "058e8c9c451e7534f4e128907a328953", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oldPassword, newPassword}, this, patchRedirect, false, "058e8c9c451e7534f4e128907a328953");
            return;
        }

        // The server reads the two values under the keys "oldpassword" and "newpassword"; both are
        // sent as given, with no trimming.
        HashMap<String, String> params = new HashMap<>();
        params.put("oldpassword", oldPassword);
        params.put("newpassword", newPassword);
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) is
        // needed because the callbacks touch views and toasts. Both terminal actions receive this
        // presenter, so results flow back through the static bridges below.
        subscriptions.add(
                EPassportApiProxy.getInstance().changePassword(params)
                        .compose(RxRequestRewriter.<IntResult>responseTransformer())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PasswordSuccessAction.create(this), PasswordErrorAction.create(this))
        );
    }

    private void onPasswordChanged(final BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "66fb7dc4674641becd174b16f780a8a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "66fb7dc4674641becd174b16f780a8a1");
            return;
        }

        // The response body is ignored, and reaching this handler alone counts as success.
        this.view.showSuccess();
    }

    private void onPasswordChangeError(final Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "92a30952e908dab59abe3850bc36525c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "92a30952e908dab59abe3850bc36525c");
            return;
        }

        // Passes the raw throwable through; turning it into a user message is left to the view.
        this.view.showError(error);
    }

    @Override
    public final void retry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a83504680e87fe14004d5c00c7e331db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a83504680e87fe14004d5c00c7e331db");
            return;
        }

        // Cancels all held subscriptions, so no callbacks arrive afterwards.
        subscriptions.unsubscribe();
    }

    /**
     * Static entry that lets the success action reach the private handler.
     */
    public static void onPasswordChanged(ModifyPasswordPresenterImpl presenter, BizApiResponse response) {
        presenter.onPasswordChanged(response);
    }

    public static void onPasswordChangeError(ModifyPasswordPresenterImpl presenter, Throwable error) {
        presenter.onPasswordChangeError(error);
    }

    /**
     * Empty body, so the flag is ignored.
     */
    @Override
    public final void setProgressShown(final boolean progressShown) {
    }

    /**
     * Only the patch guard runs. Without a redirect the call has no effect, so the fragment's
     * onPause call changes nothing here.
     */
    @Override
    public final void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "48b20d5e31aac02589e55bf6ad8bb4f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "48b20d5e31aac02589e55bf6ad8bb4f0");
            return;
        }
    }

}
