/*
 * Routes navigation requests either to a Flutter page or to the native NavigationActivity.
 * startNavigation and createNavigationIntent take the same branch: the Flutter page is used only
 * when the current NavigationConfig supports the feature named by PAGE_ID and an IFlutterRouter
 * service is registered, and the coordinates travel as a lat/lng map. release closes the native
 * path by notifying the stop listener and finishing NavigationActivity instances.
 */
package com.meituan.qcs.r.module.navigation.page;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.ActivityStack;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.navigation.page.api.INavigationRouter;

import java.util.HashMap;
import java.util.Map;

public class NavigationRouterImpl implements INavigationRouter {

    /**
     * Serves both as the Flutter page id and as the feature key checked in isFlutterNaviEnabled.
     */
    private static final String PAGE_ID = "qcsHeatNav";
    private static final String TAG = "NavigationRouterImpl";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LNG = "lng";

    /**
     * Used here only for its page cid, which is handed to the Flutter page.
     */
    private NavigationStatistics statisticsReporter;

    public NavigationRouterImpl() {
        statisticsReporter = new NavigationStatistics();
    }

    @Override
    public final void startNavigation(Context context, double lat, double lng, @Nullable String clickPlace, @Nullable String pageInfo) {
        if (context == null) {
            Logger.error(TAG, "context == null");
            return;
        }
        IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        // Needs both the feature switch and a registered service; if either is missing the native
        // page is shown.
        if (isFlutterNaviEnabled() && flutterRouter != null) {
            Carrier.logEvent(TAG, "showNavigationActivity", "show flutter page");
            Logger.trace(TAG, "show flutter page");
            flutterRouter.startFlutterActivity(context, PAGE_ID, statisticsReporter.getPageCid(), buildLocationParams(lat, lng));
        } else {
            Logger.trace(TAG, "show native page");
            // clickPlace and pageInfo are not forwarded to the native page; null is passed for
            // both.
            NavigationActivity.show(context, lat, lng, null, null);
        }
    }

    @Override
    public final Intent createNavigationIntent(Context context, double lat, double lng, @Nullable String clickPlace, @Nullable String pageInfo) {
        IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        if (isFlutterNaviEnabled() && flutterRouter != null) {
            Carrier.logEvent(TAG, "getNavigationIntent", "get flutter intent");
            Logger.trace(TAG, "get flutter intent");
            return flutterRouter.getFlutterIntent(context, PAGE_ID, statisticsReporter.getPageCid(), buildLocationParams(lat, lng));
        } else {
            Logger.trace(TAG, "get native intent");
            return NavigationActivity.getIntent(context, lat, lng, null, null);
        }
    }

    @Override
    public final void release() {
        // Does nothing while the Flutter switch is on; native pages are closed only when it is
        // off.
        if (!isFlutterNaviEnabled()) {
            Logger.trace(TAG, "finish native page ");
            // Checked for null because setStopListener accepts null and no listener may be
            // registered.
            if (NavigationManager.getInstance().getStopListener() != null) {
                NavigationManager.getInstance().getStopListener().triggerStopNavigation();
            }
            ActivityStack.getInstance().finishActivities(NavigationActivity.class);
        }
    }

    /**
     * 开关
     */
    private boolean isFlutterNaviEnabled() {
        // With the default InnerNavigationConfig this is always false.
        return NavigationManager.getInstance().getConfig().isFeatureSupported(PAGE_ID);
    }

    /**
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return 封装传参数据
     */
    private Map<String, Object> buildLocationParams(double latitude, double longitude) {
        // Sized for the two entries; latitude goes under "lat" and longitude under "lng", boxed as
        // Double.
        Map<String, Object> map = new HashMap<>(2);
        map.put(KEY_LAT,latitude);
        map.put(KEY_LNG,longitude);
        return map;
    }


}
