/*
 * Binds an Error to a Handler callback for NineDiagramDialogFragment. Each delivered message is
 * answered by the fragment's instance method handleRetryOnce, given the captured error and the
 * message. Unlike the image-selection handler, it calls the fragment directly rather than through
 * a static helper. Construction and handling both check PatchProxy with patchRedirect first.
 */
package com.meituan.android.yoda.fragment;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramErrorHandler implements Handler.Callback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once, so every message this callback receives is paired with the same error.
     */
    private final Error error;
    private final NineDiagramDialogFragment fragment;

    /**
     * Stores the two references without validating them. The fragment must be non-null by the time
     * a message arrives, or the call throws NullPointerException.
     */
    public NineDiagramErrorHandler(NineDiagramDialogFragment nineDiagramDialogFragment, Error error2) {
        this.fragment = nineDiagramDialogFragment;
        this.error = error2;
    }

    /**
     * Redirectable factory, typed as Handler.Callback so callers depend only on that interface.
     */
    public static Handler.Callback create(NineDiagramDialogFragment nineDiagramDialogFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{nineDiagramDialogFragment, error2}, null, patchRedirect, true, "661f4c684d3d1a6b36a2c2ac54691256", 4611686018427387904L)) {
            return new NineDiagramErrorHandler(nineDiagramDialogFragment, error2);
        }
        return (Handler.Callback) PatchProxy.accessDispatch(new Object[]{nineDiagramDialogFragment, error2}, null, patchRedirect, true, "661f4c684d3d1a6b36a2c2ac54691256");
    }

    private static Handler.Callback instantiate(NineDiagramDialogFragment nineDiagramDialogFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{nineDiagramDialogFragment, error2}, null, patchRedirect, true, "49c0f6239b554ab6cfc20765cf4564c7", 4611686018427387904L)) {
            return new NineDiagramErrorHandler(nineDiagramDialogFragment, error2);
        }
        return (Handler.Callback) PatchProxy.accessDispatch(new Object[]{nineDiagramDialogFragment, error2}, null, patchRedirect, true, "49c0f6239b554ab6cfc20765cf4564c7");
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // The fragment's boolean is returned directly. Under Android's Handler contract, true
        // means the message is consumed.
        if (!PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "7ca61839c07bfdb984908b2d730d11a8", 4611686018427387904L)) {
            return this.fragment.handleRetryOnce(this.error, message);
        }
        // The redirected value is unboxed from Boolean, so a null result throws
        // NullPointerException.
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "7ca61839c07bfdb984908b2d730d11a8")).booleanValue();
    }
}
