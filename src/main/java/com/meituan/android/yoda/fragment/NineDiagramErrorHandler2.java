/*
 * Lets a Handler pass its messages to the nine-diagram fragment's retry logic together with an
 * Error captured when the callback was built. create pairs one fragment with one Error, and
 * handleMessage, unless a Robust patch claims it, returns whatever handleRetry decides for that
 * Error and the incoming message. The boolean goes back to the Handler, where true means the
 * message was handled and the Handler's own handleMessage is not called.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramErrorHandler2 implements Handler.Callback {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    private final NineDiagramDialogFragment fragment;
    /**
     * Captured once, so every message this callback sees is handled against the same Error.
     */
    private final Error error;

    public NineDiagramErrorHandler2(final NineDiagramDialogFragment fragment,
                                    final Error error) {
        this.fragment = fragment;
        this.error = error;
    }

    public static Handler.Callback create(final NineDiagramDialogFragment fragment,
                                          final Error error) {
        // Both arguments go to the patch in this order, fragment first and then the Error.
        Object[] args = new Object[]{fragment, error};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "4f5e0fb24b275274d0d29a3ac04ac967", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "4f5e0fb24b275274d0d29a3ac04ac967");
        }
        return new NineDiagramErrorHandler2(fragment, error);
    }

    private static Handler.Callback newInstance(final NineDiagramDialogFragment fragment,
                                                final Error error) {
        Object[] args = new Object[]{fragment, error};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "eafcc1a32fdc03fafd3465d3fc795580", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "eafcc1a32fdc03fafd3465d3fc795580");
        }
        return new NineDiagramErrorHandler2(fragment, error);
    }

    @Override
    public final boolean handleMessage(final Message message) {
        Object[] args = new Object[]{message};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0f9c6f70b2b8badf242f2cbd7f9aca7b", 4611686018427387904L)) {
            // The patch's result is cast to Boolean and unboxed, so a patch must return a non-null
            // Boolean or this line throws.
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0f9c6f70b2b8badf242f2cbd7f9aca7b");
        }
        // Returning the fragment's answer unchanged lets handleRetry decide whether the Handler
        // treats the message as consumed.
        return fragment.handleRetry(error,
                message);
    }
}
