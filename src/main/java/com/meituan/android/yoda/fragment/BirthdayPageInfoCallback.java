/*
 * Receives the result of the page-info request that CompleteBirthdayFragment starts in
 * setupCallback. On success it waits 300 ms through the fragment's runDelayed and then runs a
 * BirthdayFocusRunnable built from this callback. On error it passes the error to the fragment's
 * handleError. focusBirthdayInput reads the fragment's birthdayInput field, so the fragment's view
 * must already have been created when it runs.
 */
package com.meituan.android.yoda.fragment;

import android.support.annotation.NonNull;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BirthdayPageInfoCallback implements DetectionCallback<YodaResult> {
    /**
     * Static, so every instance reads the same value before its dispatch check.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final CompleteBirthdayFragment fragment;

    public BirthdayPageInfoCallback(CompleteBirthdayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String str, @NonNull YodaResult yodaResult) {
        Object[] objArr = {str, yodaResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy reports a replacement for this method, the call goes through
        // accessDispatch and the body below is skipped; each method here opens with the same
        // guard.
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "ef08021fa855149761544f75f38ef79a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "ef08021fa855149761544f75f38ef79a");
            return;
        }
        // The YodaResult is not read; success only schedules the focus task.
        fragment.runDelayed(BirthdayFocusRunnable.create(this), 300L);
    }

    @Override
    public final void onError(String str, @NonNull Error error) {
        Object[] objArr = {str, error};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "8e2c4f8e1b3f9c1d84232c922c3a6301", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "8e2c4f8e1b3f9c1d84232c922c3a6301");
            return;
        }
        // Passes false as the third argument. The submit error path in BirthdaySubmitListener
        // passes true instead.
        fragment.handleError(str, error, false);
    }

    private void focusBirthdayInput() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect, false, "a4809727b7ff572c03e8f96605968bd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect, false, "a4809727b7ff572c03e8f96605968bd9");
            return;
        }
        // Focus goes to the field before the keyboard is requested, so the keyboard opens for that
        // field.
        CompleteBirthdayFragment.getBirthdayInput(this.fragment).requestFocus();
        ActivityUtils2.showKeyboard(CompleteBirthdayFragment.getBirthdayInput(this.fragment));
    }

    // Entry point for the delayed focus task.
    public static void requestInputFocus(BirthdayPageInfoCallback callback) {
        callback.focusBirthdayInput();
    }
}
