/*
 * Picks the starting guide type from the IGuidePermission state and ignores the type passed in.
 * FLOAT_WINDOW wins when isGuideGranted is true, BACK_START follows when only shouldShowGuide is
 * true, and NONE is returned otherwise. A NONE result makes GuidePermissionManager stop the chain.
 * Every branch writes a log line naming the outcome.
 */
package com.meituan.qcs.r.module.homepage.permission.guide.processor;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.homepage.api.IGuidePermission;
import com.meituan.qcs.r.module.homepage.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AlreadyShowProcessor implements IPermissionDialogProcessor {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Set once in the constructor and read on every process call.
     */
    private IGuidePermission guidePermission;

    public AlreadyShowProcessor(@NonNull final IGuidePermission guidePermission) {
        if (PatchProxy.isSupport(new Object[]{guidePermission}, this, redirectTarget, false, "e2499f3aaf5d196312b6b71b99fce80b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{guidePermission}, this, redirectTarget, false, "e2499f3aaf5d196312b6b71b99fce80b");
            return;
        }
        this.guidePermission = guidePermission;
    }

    @Override
    public final IPermissionDialogProcessor.PermissionType process(final IPermissionDialogProcessor.PermissionType permissionType) {
        if (PatchProxy.isSupport(new Object[]{permissionType}, this, redirectTarget, false, "beba4bcc96aa7d2b046008244ef2c42b", 4611686018427387904L)) {
            return (IPermissionDialogProcessor.PermissionType) PatchProxy.accessDispatch(new Object[]{permissionType}, this, redirectTarget, false, "beba4bcc96aa7d2b046008244ef2c42b");
        }
        // Both flags are queried before any branch, so shouldShowGuide runs even when the
        // float-window case already decides the result.
        final boolean canFloatShow = guidePermission.isGuideGranted();
        final boolean canBackShow = guidePermission.shouldShowGuide();
        // Example: with both flags true the result is FLOAT_WINDOW, not BACK_START, because this
        // test comes first.
        if (canFloatShow) {
            PermissionUtils.logPermission("AlreadyShowProcessorImpl", "onProcess canFloatShow");
            return IPermissionDialogProcessor.PermissionType.FLOAT_WINDOW;
        } else if (canBackShow) {
            PermissionUtils.logPermission("AlreadyShowProcessorImpl", "onProcess canBackShow");
            return IPermissionDialogProcessor.PermissionType.BACK_START;
        } else {
            PermissionUtils.logPermission("AlreadyShowProcessorImpl", "onProcess not show");
            return IPermissionDialogProcessor.PermissionType.NONE;
        }
    }
}
