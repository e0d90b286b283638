/*
 * Gives the top bar a visibility flag that is always true and a text that is read on each call
 * from the config's homeTitle. HomePageConfigProvider re-emits this same object on every driver
 * config change, so subscribers that call getText afterwards see the current title.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopBarInfoImpl implements IHomePageConfig.TopBarInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomePageConfigProvider provider;

    public TopBarInfoImpl(HomePageConfigProvider homePageConfigProvider) {
        this.provider = homePageConfigProvider;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    @Nullable
    public final String getText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Only getText is routed through PatchProxy; isVisible has no hook.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6a744edfb41943b2fea236037ae1cda", 4611686018427387904L)
               ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6a744edfb41943b2fea236037ae1cda")
               : CommonConfigManager.getInstance().getConfig().homeTitle;
    }
}
