/*
 * Passes every message a Handler receives to the nine-diagram fragment's handleMessage. create
 * wraps one fragment, and handleMessage consults the Robust redirector and otherwise returns the
 * fragment's result unchanged. That result tells the Handler whether the message is consumed: true
 * stops the Handler's own handleMessage from running.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramMessageHandler implements Handler.Callback {

    // Robust patch redirect; a supporting patch takes over the guarded methods.
    public static ChangeQuickRedirect redirector;

    /**
     * The single fragment all messages are routed to, fixed at construction.
     */
    private final NineDiagramDialogFragment fragment;

    public NineDiagramMessageHandler(final NineDiagramDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Yields the patch's callback when a patch claims creation, otherwise a new callback wrapping
     * the fragment.
     */
    public static Handler.Callback create(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ca21b9410342b3a2e9cfc9edef2403f1", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ca21b9410342b3a2e9cfc9edef2403f1");
        }
        return new NineDiagramMessageHandler(fragment);
    }

    private static Handler.Callback newInstance(final NineDiagramDialogFragment fragment) {
        Object[] args = new Object[]{fragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f7aa7c9bd2d83dad9cd85dad5c0c5af3", 4611686018427387904L)) {
            return (Handler.Callback) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f7aa7c9bd2d83dad9cd85dad5c0c5af3");
        }
        return new NineDiagramMessageHandler(fragment);
    }

    @Override
    public final boolean handleMessage(final Message message) {
        Object[] args = new Object[]{message};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0d662d530e2e9bb18878f69807d07aba", 4611686018427387904L)) {
            // A patch must hand back a non-null Boolean, because the cast result is unboxed to the
            // primitive return type.
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0d662d530e2e9bb18878f69807d07aba");
        }
        return fragment.handleMessage(message);
    }
}
