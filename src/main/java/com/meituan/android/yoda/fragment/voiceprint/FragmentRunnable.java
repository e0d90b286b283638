/*
 * Runnable that, when executed, calls the static VoicePrintSubFragment2.handleDelayedTask with the
 * fragment it was created for. The fragment reference is fixed at construction, so the task always
 * targets that same instance whenever it runs. Both factories build the same instance type and,
 * like run, defer to PatchProxy when a patch exists.
 */
package com.meituan.android.yoda.fragment.voiceprint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VoicePrintSubFragment2 fragment;

    public FragmentRunnable(VoicePrintSubFragment2 fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(VoicePrintSubFragment2 fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "c52357b22e131939ad176a70a87a89c8", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "c52357b22e131939ad176a70a87a89c8");
        }
        return new FragmentRunnable(fragment);
    }

    private static Runnable createRunnable(VoicePrintSubFragment2 fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "a6b2141b8f7f2daa0297a22226df1d71", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "a6b2141b8f7f2daa0297a22226df1d71");
        }
        return new FragmentRunnable(fragment);
    }

    @Override
    public final void run() {
        // With a patch present, the patch replaces the delayed-task call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec063a84a032bd55428668fc5ea96488", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec063a84a032bd55428668fc5ea96488");
            return;
        }
        VoicePrintSubFragment2.handleDelayedTask(fragment);
    }
}
