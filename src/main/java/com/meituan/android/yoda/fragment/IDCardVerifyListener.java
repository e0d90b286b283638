/*
 * Receives the outcome of the verify call made in submitIdentity. Each callback first hides the
 * loading indicator that submitIdentity showed. Success, failure, response and cancel then go
 * unchanged to the fragment's resultListener when one is set. onError instead may show a toast,
 * always calls handleError with true, and clears the input in some cases.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IDCardVerifyListener implements YodaResultListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment whose loading state, resultListener and input this listener updates.
     */
    public final CompleteIDCardFragment fragment;

    public IDCardVerifyListener(CompleteIDCardFragment target) {
        this.fragment = target;
    }

    @Override
    public final void onSuccess(String token, int requestCode, @Nullable Bundle tokenReissueInfo) {
        if (PatchProxy.isSupport(new Object[]{token, Integer.valueOf(requestCode), tokenReissueInfo}, this, patchRedirect, false, "9408d409c4b7a8c588a6f2de43f936d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token, Integer.valueOf(requestCode), tokenReissueInfo}, this, patchRedirect, false, "9408d409c4b7a8c588a6f2de43f936d0");
            return;
        }
        this.fragment.hideLoading();
        // With no resultListener set, the result is dropped after loading is hidden.
        if (this.fragment.resultListener != null) this.fragment.resultListener.onSuccess(token, requestCode, tokenReissueInfo);
    }

    @Override
    public final void onFailure(String token, int errorCode, @Nullable Bundle tokenReissueInfo) {
        if (PatchProxy.isSupport(new Object[]{token, Integer.valueOf(errorCode), tokenReissueInfo}, this, patchRedirect, false, "f61626bfe11e0605945f1848c1fc1ea2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token, Integer.valueOf(errorCode), tokenReissueInfo}, this, patchRedirect, false, "f61626bfe11e0605945f1848c1fc1ea2");
            return;
        }
        this.fragment.hideLoading();
        // The token, error code and reissue bundle are relayed exactly as received.
        if (this.fragment.resultListener != null) this.fragment.resultListener.onFailure(token, errorCode, tokenReissueInfo);
    }

    @Override
    public final void onYodaResponse(String data, String errorDesc) {
        if (PatchProxy.isSupport(new Object[]{data, errorDesc}, this, patchRedirect, false, "1bd0df6f0204c500a747fd6ab12eb3c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, errorDesc}, this, patchRedirect, false, "1bd0df6f0204c500a747fd6ab12eb3c5");
            return;
        }
        this.fragment.hideLoading();
        // Relays the raw response data and error description.
        if (this.fragment.resultListener != null) this.fragment.resultListener.onYodaResponse(data, errorDesc);
    }

    @Override
    public final void onCancel(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, patchRedirect, false, "f86bce84098a8da43372b53325274cec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, patchRedirect, false, "f86bce84098a8da43372b53325274cec");
            return;
        }

        this.fragment.hideLoading();
        // The cancel action string goes on as is.
        if (this.fragment.resultListener != null) this.fragment.resultListener.onCancel(action);
    }

    @Override
    public final void onError(String action, Error error) {
        if (PatchProxy.isSupport(new Object[]{action, error}, this, patchRedirect, false, "4a4214a269be4d0d95a28a4497531489", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action, error}, this, patchRedirect, false, "4a4214a269be4d0d95a28a4497531489");
            return;
        }
        this.fragment.hideLoading();
        // When shouldShowToast accepts the error, its message is toasted and the entered
        // characters are cleared so the user can type again.
        if (this.fragment.shouldShowToast(action, error)) {
            YodaUtils.showToast(this.fragment.getActivity(), error.message);
            CompleteIDCardFragment.getIdInput(this.fragment).clear();
        }
        // handleError is called for every error. If it returns false, the input is cleared, so it
        // can be cleared twice when a toast was also shown.
        if (!this.fragment.handleError(action, error, true)) {
            CompleteIDCardFragment.getIdInput(this.fragment).clear();
        }
    }
}
