/*
 * Receives the outcome of the verify call made by submitPhone and forwards it to the fragment's
 * resultListener when one is set. Every callback hides loading first. Success, failure and cancel
 * then re-enable the next button that submitPhone disabled. onError re-enables it only when
 * handleError returns false, and onYodaResponse leaves it disabled.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;

import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubmitResultListener implements YodaResultListener{
    public static ChangeQuickRedirect redirect;
    /**
     * The fragment whose listener, loading indicator and next button are updated; getNextButton is
     * needed because the button field is private.
     */
    public final CompletePhoneFragment owner;

    public SubmitResultListener(CompletePhoneFragment fragment){
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(String requestCode, int errorType, Bundle extra) {
        if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(errorType), extra}, this, redirect, false, "caadd142f71f259e386ef726e8106875", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(errorType), extra}, this, redirect, false, "caadd142f71f259e386ef726e8106875");
        } else {
            this.owner.hideLoading();
            // The outer listener is optional; when it is null, forwarding is skipped but the
            // button is still re-enabled.
            if (this.owner.resultListener != null) {
                this.owner.resultListener.onSuccess(requestCode, errorType, extra);
            }

            this.owner.setButtonEnabled(CompletePhoneFragment.getNextButton(this.owner), true);
        }
    }

    @Override
    public final void onYodaResponse(String requestCode, String response) {
        if (PatchProxy.isSupport(new Object[]{requestCode, response}, this, redirect, false, "bd9ea60b63bf3086db62e19be0c5b027", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, response}, this, redirect, false, "bd9ea60b63bf3086db62e19be0c5b027");
        } else {
            // This is the only callback that never touches the button, so after a raw response the
            // button stays disabled.
            this.owner.hideLoading();
            if (this.owner.resultListener != null) {
                this.owner.resultListener.onYodaResponse(requestCode, response);
            }

        }
    }

    @Override
    public final void onFailure(String requestCode, int errorType, Bundle extra) {
        if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(errorType), extra}, this, redirect, false, "f13fcc591818acb043c09ee55b2739df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(errorType), extra}, this, redirect, false, "f13fcc591818acb043c09ee55b2739df");
        } else {
            this.owner.hideLoading();
            if (this.owner.resultListener != null) {
                this.owner.resultListener.onFailure(requestCode, errorType, extra);
            }

            this.owner.setButtonEnabled(CompletePhoneFragment.getNextButton(this.owner), true);
        }
    }

    @Override
    public final void onCancel(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, redirect, false, "ac7b78a653297f98287cef4096e4af82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, redirect, false, "ac7b78a653297f98287cef4096e4af82");
        } else {
            // Nothing is forwarded on cancel; only the loading indicator and the button are
            // restored.
            this.owner.hideLoading();
            this.owner.setButtonEnabled(CompletePhoneFragment.getNextButton(this.owner), true);
        }
    }

    @Override
    public final void onError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, redirect, false, "00426e8198167ec9f129643ca16ff45c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, redirect, false, "00426e8198167ec9f129643ca16ff45c");
        } else {
            this.owner.hideLoading();
            // handleError gets true here, unlike in the prompt callback. The button is re-enabled
            // only when handleError returns false.
            if (!this.owner.handleError(requestCode, error, true)) {
                this.owner.setButtonEnabled(CompletePhoneFragment.getNextButton(this.owner), true);
            }

        }
    }
}
