/*
 * Receives the outcome of the verify request that submitName starts and restores the fragment's UI
 * state. Every outcome first hides the loading indicator. Success, failure and the response code
 * are forwarded to the fragment's resultListener when it is set, but a cancel is not. The next
 * button is re-enabled on success, failure and cancel; on an error it is re-enabled only when
 * handleError returns false, and onYodaResponse leaves it untouched.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;

import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NameVerifyCallback implements YodaResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Strong reference to the screen that started the request; every callback acts on it.
     */
    public final CompleteNameFragment fragment;

    public NameVerifyCallback(CompleteNameFragment completenamefragment) {
        fragment = completenamefragment;
    }

    @Override
    public final void onFailure(String s, int i, Bundle bundle)
    {
        if (PatchProxy.isSupport(new Object[] {
    s, Integer.valueOf(i), bundle
}, this, changeQuickRedirect, false, "2d9363abbbe3ca01632a6ff7ff5c4bb3", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[] {
    s, Integer.valueOf(i), bundle
}, this, changeQuickRedirect, false, "2d9363abbbe3ca01632a6ff7ff5c4bb3");
            return;
        }
        // Loading is hidden before forwarding, and the button is re-enabled afterwards so the user
        // can correct the name and try again.
        fragment.hideLoading();
        if (fragment.resultListener != null)
            fragment.resultListener.onFailure(s, i, bundle);
        fragment.setButtonEnabled(CompleteNameFragment.getNextButton(fragment), true);
    }

    @Override
    public final void onCancel(String s)
    {
        if (PatchProxy.isSupport(new Object[] {
    s
}, this, changeQuickRedirect, false, "7e18a2f1f054beaa5e1583dd01058379", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[] {
    s
}, this, changeQuickRedirect, false, "7e18a2f1f054beaa5e1583dd01058379");
            return;
        }
        // A cancel only restores the UI and is not reported to resultListener.
        fragment.hideLoading();
        fragment.setButtonEnabled(CompleteNameFragment.getNextButton(fragment), true);
    }

    @Override
    public final void onError(String s, com.meituan.android.yoda.retrofit.Error error)
    {
        if (PatchProxy.isSupport(new Object[] {
    s, error
}, this, changeQuickRedirect, false, "5fd0c8c425ff2ae495f651168ffec1ab", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[] {
    s, error
}, this, changeQuickRedirect, false, "5fd0c8c425ff2ae495f651168ffec1ab");
            return;
        }
        fragment.hideLoading();
        // An error is the only outcome that wipes what the user typed before the error handling
        // runs.
        CompleteNameFragment.getNameInputView(fragment).clear();
        // When handleError returns true the button stays disabled; otherwise it is re-enabled for
        // a retry.
        if (!fragment.handleError(s, error, true))
            fragment.setButtonEnabled(CompleteNameFragment.getNextButton(fragment), true);
    }

    @Override
    public final void onSuccess(String s, int i, Bundle bundle)
    {
        if (PatchProxy.isSupport(new Object[] {
    s, Integer.valueOf(i), bundle
}, this, changeQuickRedirect, false, "02b3bea6b4abdae1592c9118d91b861a", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[] {
    s, Integer.valueOf(i), bundle
}, this, changeQuickRedirect, false, "02b3bea6b4abdae1592c9118d91b861a");
            return;
        }
        // The button is re-enabled here too, after resultListener has been told about the success.
        fragment.hideLoading();
        if (fragment.resultListener != null)
            fragment.resultListener.onSuccess(s, i, bundle);
        fragment.setButtonEnabled(CompleteNameFragment.getNextButton(fragment), true);
    }

    @Override
    public final void onYodaResponse(String requestCode, String responseCode)
    {
        if (PatchProxy.isSupport(new Object[] {
    requestCode, responseCode
}, this, changeQuickRedirect, false, "4615c1c71901a0c554b92e75ded2fdf8", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(new Object[] {
    requestCode, responseCode
}, this, changeQuickRedirect, false, "4615c1c71901a0c554b92e75ded2fdf8");
            return;
        }
        // Unlike the other outcomes, this one does not re-enable the next button.
        fragment.hideLoading();
        if (fragment.resultListener != null)
            fragment.resultListener.onYodaResponse(requestCode, responseCode);
    }
}
