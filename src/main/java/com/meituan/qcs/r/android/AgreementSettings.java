/*
 * Supplies a FeatureFlags configuration in which nearly every value is a constant. Only
 * getWhitelist does real work: it asks the IAgreementLegalRouter registered with ServiceLocator
 * for the agreement URL, content and title, built with null and 0 arguments, plus the link when
 * that is non-empty. getUrls returns that same list, getUuid reads UUIDProvider, and isDebug
 * follows isDebugEnabled, so it is false.
 */
package com.meituan.qcs.r.android;

import android.text.TextUtils;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.UUIDProvider;
import com.meituan.qcs.r.module.general.api.IAgreementLegalRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class AgreementSettings implements FeatureFlags {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public List<String> getWhitelist() {
        List<String> whitelist;
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a92f018299f11bb7d8236f92fbb2aad9", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a92f018299f11bb7d8236f92fbb2aad9");
        }
        // A new list is built on each call, so changes a caller makes to it do not carry over to
        // later calls.
        whitelist = new ArrayList<>();
        IAgreementLegalRouter router = ServiceLocator.getDefaultService(IAgreementLegalRouter.class);
        whitelist.add(router.buildAgreementUrl(null, 0, null));
        whitelist.add(router.buildAgreementContent(null, 0, null));
        whitelist.add(router.buildAgreementTitle(null, 0, null));
        // The link is optional and is added only when the router builds a non-empty string, while
        // the other three entries are added whatever they are.
        if (!TextUtils.isEmpty(router.buildAgreementLink(null, 0, null))) {
            whitelist.add(router.buildAgreementLink(null, 0, null));
        }
        return whitelist;
    }

    @Override
    public int getEnvironmentCode() {
        return 90;
    }

    @Override
    public String getServerTag() {
        return "";
    }

    @Override
    public boolean isOfflineMode() {
        return false;
    }

    @Override
    public boolean isTracingEnabled() {
        return false;
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    @Override
    public boolean isDriverModeEnabled() {
        return false;
    }

    @Override
    @Deprecated
    public boolean isLegacyEnabled() {
        return true;
    }

    @Override
    public boolean isOrderPushEnabled() {
        return false;
    }

    @Override
    public List<String> getUrls() {
        // Delegates to getWhitelist, so each call queries the router again and returns a new list.
        return getWhitelist();
    }

    @Override
    public String getUuid() {
        return UUIDProvider.getUuid();
    }

    @Override
    public boolean isDebug() {
        // Kept in step with isDebugEnabled, so both flags change together.
        return isDebugEnabled();
    }

    @Override
    public boolean isTestEnvironment() {
        return false;
    }

    @Override
    public boolean isTaxi() {
        return false;
    }

    @Override
    public int getDriverType() {
        return 0;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public boolean isHelpEnabled() {
        return true;
    }

    @Override
    public boolean isCustomerServiceEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRiskControlEnabled() {
        return true;
    }

    @Override
    public boolean isShadowEnabled() {
        return true;
    }

    @Override
    public boolean isFeedbackEnabled() {
        return true;
    }

}
