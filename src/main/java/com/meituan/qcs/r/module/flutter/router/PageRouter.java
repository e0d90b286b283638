/*
 * Routes a URL string to a native screen or a web view. openPageByUrl sorts the string three ways.
 * Relative paths under /r/fe/ get a base URL prepended, and strings starting with http go straight
 * to the web view. Anything else has its scheme rewritten and is matched by path substring against
 * history detail, POI search and workbench, falling back to the web view. The two static service
 * fields are resolved once when the class loads, while the other routers are fetched from
 * ServiceLocator on each call. Every method first asks PatchProxy whether changeQuickRedirect
 * supplies a replacement and, if so, returns what accessDispatch yields instead of running its own
 * body.
 */
package com.meituan.qcs.r.module.flutter.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.flutter.init.FlutterManager;
import com.meituan.qcs.r.module.flutter.inter.IFlutterHook;
import com.meituan.qcs.r.module.history.api.HistoryRouter;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.module.searchpoi.api.SearchPoiRouter;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PageRouter {

    private static final String TAG = "Flutter-PageRouter";

    /**
     * Passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once at class initialization and may be null; showNormalPage null-checks it on
     * every call.
     */
    private static IWebViewService mWebViewService = ServiceLocator.getDefaultService(IWebViewService.class);
    /**
     * Also resolved once; when it is null, /r/fe/ relative URLs are only logged and nothing opens.
     */
    private static IFlutterHook flutterHook = ServiceLocator.getDefaultService(IFlutterHook.class);

    public static boolean openPageByUrl(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "925e9b8a1456123954db734b5e2a7cca", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "925e9b8a1456123954db734b5e2a7cca");
        }
        // Delegates with flags 0, so both overloads share the same routing and return value.
        return openPageByUrl(context, url, 0);
    }

    /**
     * 打开新的页面
     */
    public static boolean openPageByUrl(Context context, String url, int flags) {
        // Returns false only for a null or empty url. Every other input returns true, even when
        // nothing opened because a service was missing or the context was not an Activity.
        if (PatchProxy.isSupport(new Object[]{context, url, flags}, null, changeQuickRedirect, true, "90ee5d9677dfeb6bd0b01b03780633f5", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, url, flags}, null, changeQuickRedirect, true, "90ee5d9677dfeb6bd0b01b03780633f5");
        }
        // TextUtils.isEmpty covers both null and "", so the log and the sniffer report fire for
        // either.
        if (TextUtils.isEmpty(url)) {
            Logger.error(TAG, "openPageByUrl,url is null");
            GlobalSniffer.getInstance().report("qcs_r", "flutter_module_method_channel", "route_url_empty");
            return false;
        }
        // 相对路径拼接 baseUrl 后用 H5 打开
        if (url.startsWith("/r/fe/")) {
            if (flutterHook != null) {
                // For example, "/r/fe/order" becomes the value of flutterHook.baseUrl() followed
                // directly by "/r/fe/order"; no slash is added or removed.
                showNormalPage(context, flutterHook.baseUrl() + url);
            } else {
                Logger.error(TAG, "mUrlConfig is null line 219");
            }
        } else if (url.startsWith("http")) {
            showNormalPage(context, url);
        } else {
            // Only the scheme is replaced, by the environment's schemeHost() value; host, path and
            // query stay as parsed, so a path of /qcsPoiSearch with from=1 keeps both.
            Uri uri = Uri.parse(url).buildUpon().scheme(FlutterManager.getIFlutterEnv().schemeHost()).build();
            // Checks run in this order, so a path containing both /historyOrderDetail and
            // /workbench opens history detail.
            if (historyDetailShow(uri)) {
                showHistoryDetail(context, uri);
            } else if (poiSearchShow(uri)) {
                showPoiSearch(context, uri);
            } else if (workbenchShow(uri)) {
                showWorkBench(context, uri);
            } else {
                // Unmatched paths open in the web view with the rewritten scheme, not the caller's
                // original string.
                showNormalPage(context, uri.toString());
            }
        }
        return true;
    }

    private static void showWorkBench(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, "0cfdfaa5e882157fb145f8f7012940ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, "0cfdfaa5e882157fb145f8f7012940ba");
        } else {
            // Resolved before the branch, so it is computed even when only the plain-intent path
            // runs and never uses it.
            Activity currentActivity = getCurrentActivity(context);
            IMainActivityRouter mainActivity = ServiceLocator.getDefaultService(IMainActivityRouter.class);
            final String driverOffLine = uri.getQueryParameter("driverOffLine");
            Logger.trace(TAG, "getMainActivityIntent driverOffLine:" + driverOffLine);
            // "0" opens the main page with true, "1" with false, and any other non-empty value
            // does nothing. A null mainActivity does nothing on either branch.
            if (!TextUtils.isEmpty(driverOffLine) && mainActivity != null) {
                if (TextUtils.equals("0", driverOffLine)) {
                    mainActivity.openMainWithFlag(currentActivity, true);
                } else if (TextUtils.equals("1", driverOffLine)) {
                    mainActivity.openMainWithFlag(currentActivity, false);
                }
            } else {
                if (mainActivity != null) {
                    // Without a driverOffLine value, the main screen is started through a plain
                    // intent from the given context rather than through openMainWithFlag.
                    context.startActivity(mainActivity.createIntent(context));
                }
            }
        }
    }

    private static Activity getCurrentActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "05c5ba8e818d8d32f44704dea872fc5c", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "05c5ba8e818d8d32f44704dea872fc5c");
        }
        // instanceof is already false for null; any non-Activity context falls back to the
        // tracker's top activity.
        if (context != null && context instanceof Activity) {
            return (Activity) context;
        }
        return ActivityTracker.getInstance().getTopActivity();
    }


    private static boolean workbenchShow(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "5e250433dccfcc577bed5131edfd761f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "5e250433dccfcc577bed5131edfd761f");
        }
        // This is a substring match on the path alone, so "/x/workbenchList" also matches; a null
        // uri or path yields false.
        return (uri == null || uri.getPath() == null) ? false : uri.getPath().contains("/workbench");
    }

    private static void showPoiSearch(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, "f34be1765a97a2eea74138c849a14de3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, "f34be1765a97a2eea74138c849a14de3");
        } else {
            final String from = uri.getQueryParameter("from");
            final String mapProvider = uri.getQueryParameter("mapProvider");

            SearchPoiRouter searchPoiRouter = ServiceLocator.getDefaultService(SearchPoiRouter.class);
            // A missing router or a non-Activity context skips the search silently, without a log
            // entry.
            if (searchPoiRouter != null && context instanceof Activity) {
                int fromInt, mapProviderInt;
                // Both values are parsed in one try, so if either is missing or non-numeric both
                // fall back. For example, from="1" with no mapProvider gives fromInt 2 and
                // mapProviderInt -1, because Integer.parseInt(null) throws NumberFormatException.
                try {
                    fromInt = Integer.parseInt(from);
                    mapProviderInt = Integer.parseInt(mapProvider);
                } catch (NumberFormatException e) {
                    fromInt = 2;
                    mapProviderInt = -1;
                }
                // Uses request code 2, distinct from the 1 used by showHistoryDetail.
                searchPoiRouter.startSearchPoiForResult((Activity) context, 2, fromInt, mapProviderInt);
            }
        }
    }

    private static boolean poiSearchShow(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "302eccb962b469c9847f209e5da24333", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "302eccb962b469c9847f209e5da24333");
        }
        // Same substring rule as workbenchShow, applied to "/qcsPoiSearch".
        return (uri == null || uri.getPath() == null) ? false : uri.getPath().contains("/qcsPoiSearch");
    }

    private static void showHistoryDetail(Context context, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, uri}, null, changeQuickRedirect, true, "b9e351c0874a2c37fe84672538fc6341", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, null, changeQuickRedirect, true, "b9e351c0874a2c37fe84672538fc6341");
        } else {
            HistoryRouter historyRouter = ServiceLocator.getDefaultService(HistoryRouter.class);
            // The value is passed on as read and is null when the query has no orderId.
            final String orderIdStr = uri.getQueryParameter("orderId");
            if (historyRouter != null && context instanceof Activity) {
                // Uses request code 1 and needs an Activity so a result can be delivered;
                // otherwise only an error is logged.
                historyRouter.startHistoryForResult((Activity) context, 1, orderIdStr);
            } else {
                Logger.error(TAG, "history Order detail web is null");
            }
        }
    }


    private static boolean historyDetailShow(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, "f188480c7d8fc0ed6573d0184fd930f2", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, "f188480c7d8fc0ed6573d0184fd930f2");
        }
        // Same substring rule, applied to "/historyOrderDetail"; openPageByUrl checks this one
        // first.
        return (uri == null || uri.getPath() == null) ? false : uri.getPath().contains("/historyOrderDetail");
    }

    private static void showNormalPage(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, "3ee74d6db56264c5eead17e5796284e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, changeQuickRedirect, true, "3ee74d6db56264c5eead17e5796284e6");
        } else {
            // The static field is read once into a local, so the null check and the call use the
            // same reference.
            final IWebViewService webViewService = mWebViewService;
            if (webViewService != null) {
                webViewService.openWebView(context, url);
            } else {
                Logger.error(TAG, "showPage webViewService is null");
            }
        }
    }

}
