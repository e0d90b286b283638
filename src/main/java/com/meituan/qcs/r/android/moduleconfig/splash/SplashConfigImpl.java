/*
 * Gives the splash module its configuration: the server url is the H5 base url from
 * AppConstants.H5Urls, and the module name is the fixed string "splash".
 */
package com.meituan.qcs.r.android.moduleconfig.splash;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.module.splash.SplashConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SplashConfigImpl implements SplashConfig {
    /**
     * Patch hook used by getServerUrl; a patch found here returns its own string instead of the H5
     * base url.
     */
    public static ChangeQuickRedirect patchRedirect;
    @Override
    public final String getServerUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f55f495fa40c641f7520ba6f86509d3d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f55f495fa40c641f7520ba6f86509d3d");
        }
        return AppConstants.H5Urls.getH5BaseUrl();
    }

    /**
     * This method has no PatchProxy guard, so no patch can change the returned name.
     */
    @Override
    public final String getModuleName() {
        return "splash";
    }
}
