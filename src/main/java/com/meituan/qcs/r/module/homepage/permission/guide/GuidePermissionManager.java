/*
 * Decides which permission guide, if any, to show by passing a PermissionType through a fixed
 * chain of processors. The singleton's constructor builds the chain from two processors.
 * AlreadyShowProcessor, backed by a GuidePermissionImpl, comes first, and BusinessCanShowProcessor
 * follows it. resolvePermissionType starts from null, feeds each processor's result to the next,
 * and stops early on NONE. setAgreementKey writes the key that the business processor reads, so it
 * needs to be called before resolving for that check to use it.
 */
package com.meituan.qcs.r.module.homepage.permission.guide;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.homepage.api.IGuidePermission;
import com.meituan.qcs.r.module.homepage.homeflutterimpl.GuidePermissionImpl;
import com.meituan.qcs.r.module.homepage.permission.guide.processor.AlreadyShowProcessor;
import com.meituan.qcs.r.module.homepage.permission.guide.processor.BusinessCanShowProcessor;
import com.meituan.qcs.r.module.homepage.permission.guide.processor.IPermissionDialogProcessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class GuidePermissionManager {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static GuidePermissionManager instance = new GuidePermissionManager();
    private List<IPermissionDialogProcessor> processors;
    private IGuidePermission guidePermission;
    private BusinessCanShowProcessor businessCanShowProcessor;
    private IPermissionDialogProcessor alreadyShowProcessor;

    public static GuidePermissionManager getInstance() {
        return instance;
    }

    public final void setAgreementKey(final String agreementKey) {
        if (PatchProxy.isSupport(new Object[]{agreementKey}, this, redirectTarget, false, "45297671cc61e14615415b79eb007341", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{agreementKey}, this, redirectTarget, false, "45297671cc61e14615415b79eb007341");
            return;
        }
        // Writes the processor's public field directly; the processor keeps the key until the next
        // call replaces it.
        this.businessCanShowProcessor.agreementKey = agreementKey;
    }

    public GuidePermissionManager() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "7fbde57514ac81231b15b66b5f877647", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "7fbde57514ac81231b15b66b5f877647");
            return;
        }
        this.guidePermission = new GuidePermissionImpl();
        this.processors = new ArrayList<IPermissionDialogProcessor>();
        this.alreadyShowProcessor = new AlreadyShowProcessor(guidePermission);
        this.businessCanShowProcessor = new BusinessCanShowProcessor();
        // Order matters: the first processor picks a type and ignores its input, while the
        // business processor can only keep or veto the type it receives, so it must come after.
        this.processors.add(alreadyShowProcessor);
        this.processors.add(businessCanShowProcessor);
    }

    @Nullable
    public final IPermissionDialogProcessor.PermissionType resolvePermissionType() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "fb841867168606929912f58c013e5598", 4611686018427387904L)) {
            return (IPermissionDialogProcessor.PermissionType) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "fb841867168606929912f58c013e5598");
        }
        // Starts as null, which is why the result is @Nullable; each branch of
        // AlreadyShowProcessor.process returns a non-null type, so the value is set by the first
        // step of this chain.
        IPermissionDialogProcessor.PermissionType permissionType = null;
        for (final IPermissionDialogProcessor aProcessor : processors) {
            permissionType = aProcessor.process(permissionType);
            // Example: if the first processor returns NONE, the loop ends and the business checks
            // are skipped; if it returns FLOAT_WINDOW but the driver is online, the second step
            // turns it into NONE.
            if (permissionType == IPermissionDialogProcessor.PermissionType.NONE) {
                break;
            }
        }
        return permissionType;
    }
}
