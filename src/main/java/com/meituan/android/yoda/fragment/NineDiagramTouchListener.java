/*
 * Adapts TouchView.TouchListener to NineDiagramDialogFragment. Each touch callback's int is
 * forwarded unchanged to the fragment's handleMotion. Only the fragment is captured, so one
 * listener can serve every event from a view. Creation and event handling both go through the
 * PatchProxy check on patchRedirect first.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NineDiagramTouchListener implements TouchView.TouchListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Target of every forwarded touch event. It must be non-null when an event arrives, or the
     * call throws NullPointerException.
     */
    private final NineDiagramDialogFragment fragment;

    /**
     * Stores the reference. Attaching the listener to a TouchView is done elsewhere.
     */
    public NineDiagramTouchListener(NineDiagramDialogFragment nineDiagramDialogFragment) {
        this.fragment = nineDiagramDialogFragment;
    }

    /**
     * Redirectable factory, exposed as TouchView.TouchListener. By default it wraps the given
     * fragment.
     */
    public static TouchView.TouchListener create(NineDiagramDialogFragment nineDiagramDialogFragment) {
        if (!PatchProxy.isSupport(new Object[]{nineDiagramDialogFragment}, null, patchRedirect, true, "dad1571e6744f420b27ed3034d387e03", 4611686018427387904L)) {
            return new NineDiagramTouchListener(nineDiagramDialogFragment);
        }
        return (TouchView.TouchListener) PatchProxy.accessDispatch(new Object[]{nineDiagramDialogFragment}, null, patchRedirect, true, "dad1571e6744f420b27ed3034d387e03");
    }

    private static TouchView.TouchListener instantiate(NineDiagramDialogFragment nineDiagramDialogFragment) {
        if (!PatchProxy.isSupport(new Object[]{nineDiagramDialogFragment}, null, patchRedirect, true, "1f83789e60119a573adb151768f603db", 4611686018427387904L)) {
            return new NineDiagramTouchListener(nineDiagramDialogFragment);
        }
        return (TouchView.TouchListener) PatchProxy.accessDispatch(new Object[]{nineDiagramDialogFragment}, null, patchRedirect, true, "1f83789e60119a573adb151768f603db");
    }

    @Override // com.meituan.android.yoda.widget.view.TouchView.TouchListener
    public final void onTouchEvent(int typeElseCurrYZ) {
        // The int is boxed with Integer.valueOf, because PatchProxy takes arguments as an Object
        // array.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(typeElseCurrYZ)}, this, patchRedirect, false, "034e1af70eaa76181a8cfc2121294ca7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(typeElseCurrYZ)}, this, patchRedirect, false, "034e1af70eaa76181a8cfc2121294ca7");
            return;
        }
        // The value reaches the fragment exactly as received. This listener does not interpret it.
        this.fragment.handleMotion(typeElseCurrYZ);
    }
}
