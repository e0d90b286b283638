/*
 * Gives the UGC report module its web page url, which is the LBS report url from
 * AppConstants.H5Urls; a patch found through patchRedirect can return a different string.
 */
package com.meituan.qcs.r.android.moduleconfig.ugcreport;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.module.ugcreport.IUgcWebUrlService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UgcReportWebService implements IUgcWebUrlService {
    /**
     * Patch hook for getUrl; when a patch is found, its result is cast to String and returned.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "646d37b819d5b6154ab0d645ee2c08c2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "646d37b819d5b6154ab0d645ee2c08c2");
        }
        return AppConstants.H5Urls.getLbsReportUrl();

    }
}
