/*
 * Handles the outcome of the birthday verify request sent by CompleteBirthdayFragment.submit,
 * which shows loading and locks the input before sending. Every callback first hides loading.
 * Success and failure are forwarded to the fragment's resultListener when one is set, and then the
 * input is unlocked. A Yoda response is forwarded but leaves the input locked, and cancel unlocks
 * without forwarding. Errors go to handleError, and the input is unlocked and emptied only when it
 * returns false.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;

import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BirthdaySubmitListener implements YodaResultListener {
    public static ChangeQuickRedirect patchRedirect;
    public final CompleteBirthdayFragment fragment;

    public BirthdaySubmitListener(CompleteBirthdayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String str, int i, Bundle bundle) {
        Object[] objArr = {str, Integer.valueOf(i), bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Patch dispatch guard: with a replacement present, the whole body is skipped, including
        // hideLoading.
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "67837fbb85475cebddf6557991bf3359", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "67837fbb85475cebddf6557991bf3359");
            return;
        }
        this.fragment.hideLoading();
        // resultListener may be null; in that case the outcome only changes this page.
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onSuccess(str, i, bundle);
        }
        CompleteBirthdayFragment.restoreInput(this.fragment, true);
    }

    @Override
    public final void onFailure(String str, int i, Bundle bundle) {
        Object[] objArr = {str, Integer.valueOf(i), bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "44e2fd910768fb000a1035f6cc8f1e65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "44e2fd910768fb000a1035f6cc8f1e65");
            return;
        }
        this.fragment.hideLoading();
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onFailure(str, i, bundle);
        }
        CompleteBirthdayFragment.restoreInput(this.fragment, true);
    }

    @Override
    public final void onYodaResponse(String requestCode, String responseCode) {
        Object[] objArr = {requestCode, responseCode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "c5f753268e35fb0e28a844aaa8b5d575", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "c5f753268e35fb0e28a844aaa8b5d575");
            return;
        }
        // Unlike the other outcomes, this one does not call restoreInput, so locked stays true and
        // the field and next button stay disabled.
        this.fragment.hideLoading();
        if (this.fragment.resultListener != null) {
            this.fragment.resultListener.onYodaResponse(requestCode, responseCode);
        }
    }

    @Override
    public final void onCancel(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "503a4d4f2cae2f275ac67055d95e5286", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "503a4d4f2cae2f275ac67055d95e5286");
            return;
        }
        // Cancel is not passed on to resultListener; the page just unlocks for another try.
        this.fragment.hideLoading();
        CompleteBirthdayFragment.restoreInput(this.fragment, true);
    }

    @Override
    public final void onError(String str, Error error) {
        Object[] objArr = {str, error};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "dcaf573d5b649ce42eee045a776729fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "dcaf573d5b649ce42eee045a776729fb");
            return;
        }
        this.fragment.hideLoading();
        // A true result leaves the input locked; false unlocks the page and clears the text.
        if (!this.fragment.handleError(str, error, true)) {
            CompleteBirthdayFragment.restoreInput(this.fragment, true);
            // Unlocking comes first so the watcher's updateViews is not skipped because of locked;
            // it then hides the clear button and disables next for the empty text. In the reverse
            // order, next would be left enabled with no text.
            CompleteBirthdayFragment.getBirthdayInput(this.fragment).setText("");
        }
    }
}
