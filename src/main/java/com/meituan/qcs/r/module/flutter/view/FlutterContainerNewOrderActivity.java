/*
 * Flutter container activity that runs the parent's onCreate and then releases the navigation
 * router found through ServiceLocator. It also records Flutter navigation options in NaviCache,
 * with a flag telling whether the page route is "assignOrder". It is launched like the other
 * containers: show starts the intent from getFlutterIntent, which stores the FlutterRouterConfig
 * under "flutter_config". onDestroy logs the destruction together with the app's background state.
 * Each method first defers to PatchProxy through changeQuickRedirect.
 */
package com.meituan.qcs.r.module.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;
import com.meituan.qcs.r.module.navigation.page.api.INavigationRouter;
import com.meituan.qcs.r.navigation.tools.NaviCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FlutterContainerNewOrderActivity extends FlutterContainerActivity implements FlutterContract.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "flutter-FlutterContainerNewOrderActivity";
    /**
     * Implicit action; setPackage below keeps resolution inside the caller's own package.
     */
    private static final String ACTION_FLUTTER = "com.meituan.qcs.r.action.newOrder";

    public static void show(@NonNull Context context, @NonNull FlutterRouterConfig flutterRouterConfig) {
        if (PatchProxy.isSupport(new Object[]{context, flutterRouterConfig}, null, changeQuickRedirect, true, "314b11d7a96afb172b6921fd33f0a3f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flutterRouterConfig}, null, changeQuickRedirect, true, "314b11d7a96afb172b6921fd33f0a3f5");
            return;
        }
        context.startActivity(getFlutterIntent(context, flutterRouterConfig));
    }


    public static Intent getFlutterIntent(@NonNull Context mContext, @NonNull FlutterRouterConfig flutterRouterConfig) {
        if (PatchProxy.isSupport(new Object[]{mContext, flutterRouterConfig}, null, changeQuickRedirect, true, "213657ff88a9954f71a112e74c3e27fb", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{mContext, flutterRouterConfig}, null, changeQuickRedirect, true, "213657ff88a9954f71a112e74c3e27fb");
        }
        Intent intent = new Intent(ACTION_FLUTTER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flutter_config", flutterRouterConfig);
        intent.putExtras(bundle);
        intent.setPackage(mContext.getPackageName());
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7259d116c293c9fa4789888047b3ff6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7259d116c293c9fa4789888047b3ff6b");
            return;
        }
        super.onCreate(savedInstanceState);
        // config is read only after super.onCreate has returned. When no INavigationRouter service
        // is registered, neither the release nor the NaviCache update happens.
        INavigationRouter router = ServiceLocator.getDefaultService(INavigationRouter.class);
        if (router != null) {
            router.release();
            boolean isAssignOrder = false;
            // The route is compared ignoring case, so "assignOrder" or "ASSIGNORDER" give true; a
            // null config, an empty route or any other route gives false.
            if (config != null && !TextUtils.isEmpty(config.getPageRoute())) {
                isAssignOrder = config.getPageRoute().equalsIgnoreCase("assignOrder");
            }
            NaviCache.setFlutterOptions(true, isAssignOrder);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d380d3e2901cb7090ecc49b402e08012", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d380d3e2901cb7090ecc49b402e08012");
            return;
        }
        // The event records whether ActivityTracker reports the app in the background, read before
        // super.onDestroy runs.
        Carrier.logEvent("qcs_r", "new_order_activity", "destroy" + ",inBackground:" + ActivityTracker.getInstance().isBackground());
        super.onDestroy();
    }

}
