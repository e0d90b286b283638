/*
 * Acts as a veto on the type chosen earlier in the chain. It returns NONE when the driver is
 * online, when PermissionChecker2 reports that not all permissions are granted, or when
 * AgreementLegalPresenter reports a new signature for agreementKey. The checks run in that order
 * and the first match wins, each with its own log line. When none match, the incoming type is
 * returned unchanged.
 */
package com.meituan.qcs.r.module.homepage.permission.guide.processor;

import com.meituan.qcs.r.module.homepage.legal.AgreementLegalPresenter;
import com.meituan.qcs.r.module.homepage.permission.danger.PermissionChecker2;
import com.meituan.qcs.r.module.homepage.utils.PermissionUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BusinessCanShowProcessor implements IPermissionDialogProcessor {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Public and written directly by GuidePermissionManager.setAgreementKey; it stays null until
     * set, and it is passed unchanged to hasNewSignature.
     */
    public String agreementKey;

    public final void setAgreementKey(final String agreementStr) {
        this.agreementKey = agreementStr;
    }

    @Override
    public final IPermissionDialogProcessor.PermissionType process(final IPermissionDialogProcessor.PermissionType permissionType) {
        if (PatchProxy.isSupport(new Object[]{permissionType}, this, redirectTarget, false, "625ca08bdc53944b013cbfe1871a7190", 4611686018427387904L)) {
            return (IPermissionDialogProcessor.PermissionType) PatchProxy.accessDispatch(new Object[]{permissionType}, this, redirectTarget, false, "625ca08bdc53944b013cbfe1871a7190");
        }
        // Example: an online driver gets NONE here even if the permission and agreement checks
        // would pass, since those later checks are not reached.
        if (DriverManagerImpl.getInstance().getDriver().isOnline()) {
            PermissionUtils.logPermission("BusinessCanShowProcessorImpl", "isWorkStatusOn");
            return IPermissionDialogProcessor.PermissionType.NONE;
        } else if (!PermissionChecker2.getInstance().hasAllPermissions()) {
            PermissionUtils.logPermission("BusinessCanShowProcessorImpl", "dangerous Permission not have");
            return IPermissionDialogProcessor.PermissionType.NONE;
        } else if (AgreementLegalPresenter.hasNewSignature(agreementKey)) {
            PermissionUtils.logPermission("BusinessCanShowProcessorImpl", "needAgreement");
            return IPermissionDialogProcessor.PermissionType.NONE;
        } else {
            PermissionUtils.logPermission("BusinessCanShowProcessorImpl", "gogo:" + permissionType);
            // Passes the incoming type through unchanged, so the result is whatever the previous
            // processor chose, or null if this processor were called first.
            return permissionType;
        }
    }
}
