/*
 * Supplies the home page's strings: an H5 base URL and a help URL from AppConstants, a fixed
 * scheme, and the title, subtitle and button text, which are read at call time from
 * CommonConfigManager's config. getBaseUrl and getHelpUrl first offer the call to PatchProxy and
 * return the dispatched String when isSupport accepts it.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageLabelsImpl implements IHomePageConfig.PageLabels {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomePageConfigProvider provider;

    public PageLabelsImpl(HomePageConfigProvider homePageConfigProvider) {
        this.provider = homePageConfigProvider;
    }

    @Override
    public final String getBaseUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "796d70ac7a802150b5f171209f4ba504", 4611686018427387904L)
               ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "796d70ac7a802150b5f171209f4ba504")
               : AppConstants.H5Urls.getH5BaseUrl();
    }

    public final String getHelpUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db02dad1e87a1eb7431e41db4f322148", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db02dad1e87a1eb7431e41db4f322148");
        } else if (!SettingsHolder.getSettings().isHelpEnabled()) {
            return "";
        } else {
            return AppConstants.CustomerServiceUrls.getHelpUrl(2, null);
        }
    }

    @Override
    public final String getScheme() {
        return "meituanqcsct";
    }

    @Override
    public final String getTitle() {
        // Reads the same homeTitle field as TopBarInfoImpl.getText, so for one config the page
        // title and the top bar text match.
        return CommonConfigManager.getInstance().getConfig().homeTitle;
    }

    @Override
    public final String getSubtitle() {
        return CommonConfigManager.getInstance().getConfig().homeSubtitle;
    }

    @Override
    public final String getButtonText() {
        return CommonConfigManager.getInstance().getConfig().homeButtonText;
    }
}
