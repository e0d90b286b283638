/*
 * Turns a Flutter page route into an Intent or a started screen, choosing one of five container
 * activities by the route string. The three getFlutterIntent overloads and the three
 * startFlutterActivity overloads each turn their arguments into a FlutterRouterConfig. They pass
 * it, together with a route string, to getRealIntent or startRealActivity. Those two apply the
 * same ordered exact-match checks: "waybillInTrip" goes to the on-road container, "assignOrder" or
 * "grabOrder" to the new-order container, "driverSessionList" to the IM-list container,
 * "workbench" to the workbench container, and anything else, null included, to
 * FlutterContainerActivity. Every method first consults PatchProxy and returns the redirected
 * result when one is registered.
 */
package com.meituan.qcs.r.module.flutter.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerActivity;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerImListActivity;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerNewOrderActivity;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerOnRoadActivity;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerWorkbenchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class FlutterRouterImpl implements IFlutterRouter {
    private static final String TAG = "Flutter-FlutterRouterImpl";
    /**
     * Static redirect handle read by every PatchProxy guard below; nothing shown assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public Intent getFlutterIntent(@NonNull Context context, String pageRoute, String pageCid) {
        Object[] objArr = {context, pageRoute, pageCid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1a745a2fddbc7440b70a61523d98413f", 4611686018427387904L)) {
            // A redirected call's result is cast to Intent; the @NonNull contract then rests on
            // what the redirect returns.
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1a745a2fddbc7440b70a61523d98413f");
        }
        // The raw pageRoute is passed twice: once into the builder and once as the string
        // getRealIntent matches on. Routing therefore depends on the argument, not on the built
        // config.
        return getRealIntent(context, new FlutterRouterConfig.Builder().pageCid(pageCid).build(pageRoute), pageRoute);

    }

    @NonNull
    @Override
    public Intent getFlutterIntent(@NonNull Context context, String pageRoute, String pageCid, Map<String, Object> pageParams) {
        Object[] objArr = {context, pageRoute, pageCid, pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c02d84f668e0e0fcbb3cd5bd6ce8f2f", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c02d84f668e0e0fcbb3cd5bd6ce8f2f");
        }
        // Same as the two-argument form, but the pageParams map is also carried in the config for
        // the container to receive.
        return getRealIntent(context, new FlutterRouterConfig.Builder().pageCid(pageCid).pageParams(pageParams).build(pageRoute), pageRoute);
    }

    @NonNull
    @Override
    public Intent getFlutterIntent(@NonNull Context context, @NonNull FlutterRouterConfig flutterRouterConfig) {
        Object[] objArr = {context, flutterRouterConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c48de76de2d6e9f101ac411866175472", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c48de76de2d6e9f101ac411866175472");
        }
        // Here the config is the only source of the route, so routing uses getPageRoute from the
        // caller's config.
        return getRealIntent(context, flutterRouterConfig, flutterRouterConfig.getPageRoute());
    }

    @Override
    public void startFlutterActivity(@NonNull Context context, String pageRoute, String pageCid) {
        Object[] objArr = {context, pageRoute, pageCid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30ac7bd94affeb603511f05e849af204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30ac7bd94affeb603511f05e849af204");
            return;
        }
        FlutterRouterConfig config = new FlutterRouterConfig.Builder().pageCid(pageCid).build(pageRoute);
        // Unlike the other convenience overloads, this one reads the route back from the built
        // config rather than using the pageRoute argument.
        startRealActivity(context, config, config.getPageRoute());
    }

    @Override
    public void startFlutterActivity(@NonNull Context context, String pageRoute, String pageCid, Map<String, Object> pageParams) {
        Object[] objArr = {context, pageRoute, pageCid, pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ae41355217f2d93b0485e4bc6d86004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ae41355217f2d93b0485e4bc6d86004");
            return;
        }
        // Routing here matches on the pageRoute argument, while the params map is carried in the
        // config.
        startRealActivity(context, new FlutterRouterConfig.Builder().pageCid(pageCid).pageParams(pageParams).build(pageRoute), pageRoute);
    }

    @Override
    public void startFlutterActivity(@NonNull Context context, @NonNull FlutterRouterConfig flutterRouterConfig) {
        Object[] objArr = {context, flutterRouterConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "971be4e1a2d1a2f39d2532b2af39f97e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "971be4e1a2d1a2f39d2532b2af39f97e");
            return;
        }
        startRealActivity(context, flutterRouterConfig, flutterRouterConfig.getPageRoute());
    }

    private void startRealActivity(Context context, FlutterRouterConfig flutterRouterConfig, String str) {
        Object[] objArr = {context, flutterRouterConfig, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "72c627c1315cb0c83a3312184da595e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "72c627c1315cb0c83a3312184da595e6");
            return;
        }
        // The route is logged before routing, so a wrong container can be traced to the string
        // received.
        Logger.trace(TAG, "startRealActivity..scheme:" + str);
        // Each check matches a distinct exact string, so at most one branch can match and the
        // order does not change the result. The final else catches every unmatched route,
        // including null.
        if (isOnRoadScheme(str)) {
            FlutterContainerOnRoadActivity.show(context, flutterRouterConfig);
        } else if (isNewOrderScheme(str)) {
            FlutterContainerNewOrderActivity.show(context, flutterRouterConfig);
        } else if (isImListScheme(str)) {
            FlutterContainerImListActivity.show(context, flutterRouterConfig);
        } else if (isWorkBenchScheme(str)) {
            FlutterContainerWorkbenchActivity.show(context, flutterRouterConfig);
        } else {
            FlutterContainerActivity.show(context, flutterRouterConfig);
        }
    }

    private boolean isWorkBenchScheme(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17a46712b4b3e0a8d5b49437ff9fdf92", 4611686018427387904L)) {
            // The dispatched result is unboxed from Boolean. This assumes the redirect returns a
            // non-null Boolean.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17a46712b4b3e0a8d5b49437ff9fdf92")).booleanValue();
        }
        // TextUtils.equals is exact and case-sensitive and handles null. For example, "Workbench"
        // or null both return false and fall through to the generic container.
        return TextUtils.equals("workbench", str);
    }

    private boolean isImListScheme(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d542a305e9950874de50d71e33a229f6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d542a305e9950874de50d71e33a229f6")).booleanValue();
        }
        // Only the exact route "driverSessionList" selects the IM-list container.
        return TextUtils.equals("driverSessionList", str);
    }

    private Intent getRealIntent(Context context, FlutterRouterConfig flutterRouterConfig, String str) {
        Object[] objArr = {context, flutterRouterConfig, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db9ff28b59b289ee4c79f1b931f832df", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db9ff28b59b289ee4c79f1b931f832df");
        }
        // Mirrors startRealActivity's branch order. A new route must be added to both methods so
        // that the returned Intent and the direct launch pick the same container.
        Logger.trace(TAG, "getRealIntent..scheme:" + str);
        if (isOnRoadScheme(str)) {
            return FlutterContainerOnRoadActivity.getFlutterIntent(context, flutterRouterConfig);
        } else if (isNewOrderScheme(str)) {
            return FlutterContainerNewOrderActivity.getFlutterIntent(context, flutterRouterConfig);
        } else {
            // The nested ifs behave the same as further else-if branches, because each earlier
            // branch returns.
            if (isImListScheme(str)) {
                return FlutterContainerImListActivity.getFlutterIntent(context, flutterRouterConfig);
            }
            if (isWorkBenchScheme(str)) {
                return FlutterContainerWorkbenchActivity.getFlutterIntent(context, flutterRouterConfig);
            }
            // The default for every route not matched above, including null or an empty string.
            return FlutterContainerActivity.getFlutterIntent(context, flutterRouterConfig);
        }
    }

    private boolean isOnRoadScheme(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d564e6ea1d889e9033ca34386355b49", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d564e6ea1d889e9033ca34386355b49")).booleanValue();
        }
        // Only the exact route "waybillInTrip" selects the on-road container.
        return TextUtils.equals("waybillInTrip", str);
    }

    private boolean isNewOrderScheme(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "adf46709cb66ae1b62cd1bf76ea56769", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "adf46709cb66ae1b62cd1bf76ea56769")).booleanValue();
        }
        // Two routes share one container: "assignOrder" and "grabOrder" both return true here,
        // while any other value, such as "grab", returns false.
        return TextUtils.equals("assignOrder", str) || TextUtils.equals("grabOrder", str);
    }
}
