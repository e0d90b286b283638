/*
 * Click handler that ends the face detection flow as an error: it dismisses the fragment's dialog,
 * clears actionInProgress, reports the fragment's errorStatus and forwards its stored reason and
 * Error to the result listener's onError. It follows the same order as the cancel listeners, but
 * with the error status and the error callback. Two patch checks, one for this class and one keyed
 * on the callback, run before any of this, and either one can replace it.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorClickListener implements View.OnClickListener {
    // Robust hotfix redirect for this class
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FaceDetectionCallback callback;
    /**
     * Reason text passed as the first argument of onError.
     */
    private final String reason;
    /**
     * Error stored at construction and handed to onError unchanged. It is also passed to the
     * callback-side patch.
     */
    private final Error error;

    public ErrorClickListener(final FaceDetectionCallback callback, final String reason, final Error error) {
        this.callback = callback;
        this.reason = reason;
        this.error = error;
    }
    
    /**
     * Factory taking the callback, reason and error in the same order as the constructor. A patch
     * for this method may return a different listener.
     */
    public static View.OnClickListener create(final FaceDetectionCallback callback, final String reason, final Error error) {
        if (PatchProxy.isSupport(new Object[]{callback, reason, error}, null, changeQuickRedirect, true, "965520f13edc1c966aebca11c94f5f8e", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback, reason, error}, null, changeQuickRedirect, true, "965520f13edc1c966aebca11c94f5f8e");
        }
        return new ErrorClickListener(callback, reason, error);
    }
    
    private static View.OnClickListener createInstance(final FaceDetectionCallback callback, final String reason, final Error error) {
        if (PatchProxy.isSupport(new Object[]{callback, reason, error}, null, changeQuickRedirect, true, "df2497657efffbed658e33bb791c2209", 4611686018427387904L)) {
            return (View.OnClickListener)PatchProxy.accessDispatch(new Object[]{callback, reason, error}, null, changeQuickRedirect, true, "df2497657efffbed658e33bb791c2209");
        }
        return new ErrorClickListener(callback, reason, error);
    }
    
    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1efa602075686d1596a467e2fb14ed0c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1efa602075686d1596a467e2fb14ed0c");
            return;
        }
        // The callback-side patch receives its arguments in the order reason, error, view.
        if (PatchProxy.isSupport(new Object[]{this.reason, this.error, view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "55f08cb2c6a17fb958deb36ce4ffdd44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this.reason, this.error, view}, this.callback, FaceDetectionCallback.changeQuickRedirect, false, "55f08cb2c6a17fb958deb36ce4ffdd44");
            return;
        }
        FaceDetectionLoginFragment fragment = this.callback.fragment;
        FaceDetectionLoginFragment.getDialog(fragment).dismiss();
        fragment.actionInProgress = false;
        // Reporting errorStatus rather than cancelStatus is what separates this path from the
        // cancel listeners in the status report.
        FaceDetectionLoginFragment.reportStatus(fragment, fragment.errorStatus);
        // Without a result listener the error is only reported through the status; onError is not
        // called.
        if (fragment.resultListener != null) {
            fragment.resultListener.onError(this.reason, this.error);
        }
    }
}
