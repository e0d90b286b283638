/*
 * Supplies the homepage's web base URL by returning AppConstants.H5Urls.getH5BaseUrl() on each
 * call. When PatchProxy reports a Robust patch for getBaseUrl, the patched value is returned
 * instead.
 */
package com.meituan.qcs.r.android.moduleconfig.flutter;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.module.homepage.api.IBaseWebUrl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseUrlConfigImpl implements IBaseWebUrl {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getBaseUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a6cbec6e7ae325da9ab1998617465a6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a6cbec6e7ae325da9ab1998617465a6");
        }
        return AppConstants.H5Urls.getH5BaseUrl();
    }
}
