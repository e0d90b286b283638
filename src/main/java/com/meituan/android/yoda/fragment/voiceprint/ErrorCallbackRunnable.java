/*
 * Wraps a RequestCallback and an Error in a Runnable, so the error reaches
 * VoicePrintSubFragment2.RequestCallback.handleError whenever the runnable is executed. The pair
 * is captured at construction and never reassigned, so the same error is delivered on every run.
 * The two static factories build identical instances. Each factory, like run, first lets
 * PatchProxy take over the call when a patch is present.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorCallbackRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Error error;
    private final VoicePrintSubFragment2.RequestCallback callback;

    public ErrorCallbackRunnable(VoicePrintSubFragment2.RequestCallback callback, Error error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(VoicePrintSubFragment2.RequestCallback callback, Error error) {
        // A patched factory returns the patch's Runnable directly instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{callback, error}, null, changeQuickRedirect, true, "3acc78cdc98d2b1241d682fcf3de96c4", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback, error}, null, changeQuickRedirect, true, "3acc78cdc98d2b1241d682fcf3de96c4");
        }
        return new ErrorCallbackRunnable(callback, error);
    }

    private static Runnable createRunnable(VoicePrintSubFragment2.RequestCallback callback, Error error) {
        if (PatchProxy.isSupport(new Object[]{callback, error}, null, changeQuickRedirect, true, "8b1ae7a039ecba69f54f1d179f72be8e", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback, error}, null, changeQuickRedirect, true, "8b1ae7a039ecba69f54f1d179f72be8e");
        }
        return new ErrorCallbackRunnable(callback, error);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b94c19b9f78f1a4fcf5a4729c1f23ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b94c19b9f78f1a4fcf5a4729c1f23ba");
            return;
        }
        // The stored values are passed on unchecked, so a null callback or error reaches
        // handleError as it is.
        VoicePrintSubFragment2.RequestCallback.handleError(callback, error);
    }
}
