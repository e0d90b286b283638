/*
 * Error callback for the modify request that SenseModifyPresenter starts. It hides loading, picks
 * a message, shows it through the presenter's view and logs it under the "SenseModify" tag.
 * Everything runs inside a try block.
 */
package com.meituan.epassport.component;

import android.text.TextUtils;

import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SenseModifyErrorHandler implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;

    public final SenseModifyPresenter presenter;

    public SenseModifyErrorHandler(SenseModifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        // Bridges the untyped Action1 entry point to the typed overload. A non-Throwable argument
        // throws ClassCastException here, outside the try block.
        call((Throwable) obj);
    }

    public void call(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, patchRedirect, false, "386aae8bc50b272a2cc2fa15d8935f00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, patchRedirect, false, "386aae8bc50b272a2cc2fa15d8935f00");
        } else {
            try {
                presenter.view.hideLoading();

                String error;

                // A ServerException supplies its own error message. Other throwables use
                // getMessage, which may be null.
                if (t instanceof ServerException) {
                    error = ((ServerException) t).getErrorMsg();
                } else {
                    error = t.getMessage();
                }

                // A null or empty message becomes "has err", so showError and the log always
                // receive non-empty text.
                if (TextUtils.isEmpty(error)) {
                    error = "has err";
                }

                presenter.view.showError(error);
                Logger.logError("SenseModify", error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
