/*
 * Adapts a View click into a call to the controller's onStopClick, passing the clicked view. The
 * static create builds instances, and both create and onClick first defer to an installed Robust
 * patch when one supports them.
 */
package com.meituan.qcs.r.navigation.core.mode;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A {@link View.OnClickListener} that forwards click to {@link ProfessionalModeController#onModeClick(View)}.
 */
public final class ModeClickListener implements View.OnClickListener {
    /**
     * Patch hook that PatchProxy reads at the start of each method below; with no supporting
     * patch, the original bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ProfessionalModeController controller;

    public ModeClickListener(ProfessionalModeController controller) {
        this.controller = controller;
    }

    public static View.OnClickListener create(ProfessionalModeController controller) {
        Object[] objArr = {controller};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supporting patch supplies the listener; otherwise a new ModeClickListener wraps the
        // controller.
        return PatchProxy.isSupport(objArr, null, redirect, true, "ad46b6f9ca27dd7e841297be08b9766c", 4611686018427387904L)
                ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "ad46b6f9ca27dd7e841297be08b9766c")
                : new ModeClickListener(controller);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2ff0fd52e22883ade20a7a83516d75cb", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2ff0fd52e22883ade20a7a83516d75cb");
        } else {
            // Each click, including repeated ones, reaches the controller, since nothing here
            // filters them.
            this.controller.onStopClick(view);
        }
    }
}
