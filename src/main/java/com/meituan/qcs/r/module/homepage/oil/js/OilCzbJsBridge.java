/*
 * Lets a WebView page start in-app navigation and store two extra-info strings through its
 * JavascriptInterface methods. The navigation router is looked up once at construction and used
 * with the activity given there. The extra-info fields are shared: the page writes both with
 * setExtraInfoHead, and Java code reads them through the getters or overwrites them one at a time
 * with the update methods.
 */
package com.meituan.qcs.r.module.homepage.oil.js;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.navigation.page.api.INavigationRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OilCzbJsBridge {
    /**
     * When set and PatchProxy.isSupport accepts a call, each guarded method passes its arguments
     * to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until set by setExtraInfoHead or updateExtraInfo.
     */
    public String extraInfo;
    public String extraInfoHead;
    private Activity activity;
    private INavigationRouter navigationRouter;
    private static final String TAG = "OilCzbJsObject";

    public OilCzbJsBridge(Activity activity) {
        Object[] args = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On dispatch the constructor returns early, so the router and activity fields are not
        // assigned here.
        if (PatchProxy.isSupport(args, this, redirect, false, "5acb9206424b4b2eb31c887bb6100f4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5acb9206424b4b2eb31c887bb6100f4a");
            return;
        }
        // Looked up once and reused for every startNavigate call.
        this.navigationRouter = ServiceLocator.getDefaultService(INavigationRouter.class);
        this.activity = activity;
    }

    @JavascriptInterface
    public final void startNavigate(String startLat, String startLng, String endLat, String endLng) {
        Object[] args = {startLat, startLng, endLat, endLng};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f4b23921984d06f1405f9befb79715c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f4b23921984d06f1405f9befb79715c9");
        } else if (TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLng) || TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLng)) {
            Logger.error(TAG, "startNavigate startLat:" + startLat + ",startLng:" + startLng + ",endLat:" + endLat + ",endLng:" + endLng);
        } else {
            // A value such as "abc" makes parseDouble throw NumberFormatException, and an Error
            // from the router is caught too; both are logged, so neither reaches the page's
            // caller.
            try {
                // Only the destination is passed on; the router starts from the current position.
                this.navigationRouter.startNavigation(this.activity, Double.parseDouble(endLat), Double.parseDouble(endLng), null, null);
            } catch (Error e) {
                Logger.error(TAG, "navigation error:" + e.getLocalizedMessage());
            } catch (NumberFormatException e) {
                Logger.error(TAG, "navigation error:" + e.getLocalizedMessage());
            }
        }
    }

    public final String getExtraInfoHead() {
        return extraInfoHead;
    }

    /**
     * Carries no JavascriptInterface annotation, so only Java code can call it.
     */
    public final void updateExtraInfoHead(String extraInfoHead) {
        this.extraInfoHead = extraInfoHead;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final void updateExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @JavascriptInterface
    public final void setExtraInfoHead(String extraInfoHead, String extraInfo) {
        Object[] args = {extraInfoHead, extraInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b4043d0cdfb95c0e379fcc95ae523477", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b4043d0cdfb95c0e379fcc95ae523477");
            return;
        }
        this.extraInfoHead = extraInfoHead;
        this.extraInfo = extraInfo;
    }
}
