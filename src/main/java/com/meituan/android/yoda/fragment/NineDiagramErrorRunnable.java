/*
 * Holds a NineDiagramDialogFragment and an Error, and when run calls the fragment's instance
 * method showErrorAndNotify with that error. It is the nine-diagram counterpart of the
 * image-selection error runnable, but calls the fragment method directly. Each method first
 * consults PatchProxy using patchRedirect.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.retrofit.Error;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramErrorRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fixed at construction. Every run passes this same error object.
     */
    private final Error error;
    private final NineDiagramDialogFragment fragment;

    /**
     * Captures references only. The fragment call waits until run.
     */
    public NineDiagramErrorRunnable(NineDiagramDialogFragment nineDiagramDialogFragment, Error error2) {
        this.fragment = nineDiagramDialogFragment;
        this.error = error2;
    }

    /**
     * Static factory whose body can be replaced via PatchProxy. By default it builds a new
     * runnable from both arguments.
     */
    public static Runnable create(NineDiagramDialogFragment nineDiagramDialogFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{nineDiagramDialogFragment, error2}, null, patchRedirect, true, "e75269312adb9e9900a7f37e246c84e9", 4611686018427387904L)) {
            return new NineDiagramErrorRunnable(nineDiagramDialogFragment, error2);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{nineDiagramDialogFragment, error2}, null, patchRedirect, true, "e75269312adb9e9900a7f37e246c84e9");
    }

    private static Runnable instantiate(NineDiagramDialogFragment nineDiagramDialogFragment, Error error2) {
        if (!PatchProxy.isSupport(new Object[]{nineDiagramDialogFragment, error2}, null, patchRedirect, true, "0512b1300ae15a4de0a9ccff1485fe7e", 4611686018427387904L)) {
            return new NineDiagramErrorRunnable(nineDiagramDialogFragment, error2);
        }
        return (Runnable) PatchProxy.accessDispatch(new Object[]{nineDiagramDialogFragment, error2}, null, patchRedirect, true, "0512b1300ae15a4de0a9ccff1485fe7e");
    }

    @Override // java.lang.Runnable
    public final void run() {
        // With no run parameters, an empty array is sent, along with this as receiver.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e81d91b345f338023577d4422d5f4db8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e81d91b345f338023577d4422d5f4db8");
            return;
        }
        // Requires a non-null fragment at run time, since this is an instance call on the captured
        // reference.
        this.fragment.showErrorAndNotify(this.error);
    }
}
