/*
 * Opens, or builds intents for, the trip pages of an order, choosing for each either a Flutter
 * page or a native activity. Every route reads the shared BillStore from OnroadHolder. When that
 * store exists and reports Flutter enabled, the Flutter route named by a page name and cid is
 * tried; otherwise the native activity is used. The open methods go through showFlutterPage and
 * fall back to the native activity only when it returns false. The build methods go through
 * createFlutterIntent and fall back to the native intent when it returns null, while
 * buildNewTaskIntent does its own router lookup.
 */
package com.meituan.qcs.r.module.onroad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.onroad.api.IOnRoadRouter;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.onroad.ui.OnRoadActivity;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailActivity;
import com.meituan.qcs.r.module.onroad.ui.finish.OrderFinishActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Open and build methods come in pairs that share one Flutter page name and cid. The in-trip page
 * uses an empty cid.
 */
public class OnRoadRouterImpl implements IOnRoadRouter {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "OnRoadRouterImpl";

    @Override
    public final void openPage(@NonNull Context context, @NonNull String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad0480e473c01d2ffdd921c00fe11893", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad0480e473c01d2ffdd921c00fe11893");
            return;
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // Reads as: use the native page when the store is missing, when Flutter is off, or when
        // showFlutterPage returns false. Because of short-circuiting, showFlutterPage runs only
        // when Flutter is enabled.
        if (!(billStore != null && billStore.isFlutterEnabled()) || !showFlutterPage(context, "waybillInTrip", orderId, "")) {
            // Passes no checkBoxStatus and false for naviSuccess.
            OnRoadActivity.show(context, orderId, null, false);
        }
    }

    @Override
    public final void openPageWithArgs(@NonNull Context context, @NonNull String orderId, @Nullable String checkBoxStatus) {
        Object[] objArr = {context, orderId, checkBoxStatus};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01dc16ef5075efdc8736f7b27bdd5ed2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01dc16ef5075efdc8736f7b27bdd5ed2");
            return;
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // Makes the same decision as openPage. checkBoxStatus reaches only the native page,
        // because the Flutter route receives just the order id.
        if (!(billStore != null && billStore.isFlutterEnabled()) || !showFlutterPage(context, "waybillInTrip", orderId, "")) {
            OnRoadActivity.show(context, orderId, checkBoxStatus, false);
        }
    }

    @Override
    public final void openPageWithOptions(Context context, String orderId, String checkBoxStatus, boolean naviSuccess) {
        // The boolean enters the redirect argument array as a Byte: 1 for true and 0 for false.
        Object[] objArr = {context, orderId, checkBoxStatus, Byte.valueOf(naviSuccess ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b7789dee1474ef0aac25865358be2a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b7789dee1474ef0aac25865358be2a4");
            return;
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        if (!(billStore != null && billStore.isFlutterEnabled()) || !showFlutterPage(context, "waybillInTrip", orderId, "")) {
            // Only this variant forwards naviSuccess, besides checkBoxStatus, to the native page.
            // The Flutter page receives just the order id.
            OnRoadActivity.show(context, orderId, checkBoxStatus, naviSuccess);
        }
    }

    @Override
    @NonNull
    public final Intent buildPageIntent(@NonNull Context context, @NonNull String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a68954a31728aab43ffbe399831d6eb", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a68954a31728aab43ffbe399831d6eb");
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        Intent intent = null;
        // The Flutter intent is built here but not started. A null result, caused by a missing
        // router or context, falls back to the native intent.
        if (billStore != null && billStore.isFlutterEnabled()) {
            intent = createFlutterIntent(context, "waybillInTrip", orderId, "");
        }
        return intent == null ? OnRoadActivity.getIntent(context, orderId) : intent;
    }

    @Override
    public final void startPage(@NonNull Context context, @NonNull String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9885665e02e5d1d558f326a33dc79ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9885665e02e5d1d558f326a33dc79ad");
            return;
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // Same flow as openPage, but with the ConfirmWaybillVC route and its own cid. The native
        // fallback is the same OnRoadActivity page with no extras.
        if (!(billStore != null && billStore.isFlutterEnabled()) || !showFlutterPage(context, "ConfirmWaybillVC", orderId, "c_sq3svi9")) {
            OnRoadActivity.show(context, orderId, null, false);
        }
    }

    @Override
    @NonNull
    public final Intent buildStartIntent(@NonNull Context context, @NonNull String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "337ca18cf37d1d50596cd1d376d3b8d1", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "337ca18cf37d1d50596cd1d376d3b8d1");
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        Intent intent = null;
        if (billStore != null && billStore.isFlutterEnabled()) {
            intent = createFlutterIntent(context, "ConfirmWaybillVC", orderId, "c_sq3svi9");
        }
        return intent == null ? OnRoadActivity.getIntent(context, orderId) : intent;
    }

    @Override
    public final void launchPage(@NonNull Context context, @NonNull String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33dcb64da4eadfdfc1ba56d5cc5daec1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33dcb64da4eadfdfc1ba56d5cc5daec1");
            return;
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // The detail route, whose native fallback is OnRoadOrderDetailActivity rather than
        // OnRoadActivity.
        if (!(billStore != null && billStore.isFlutterEnabled()) || !showFlutterPage(context, "waybillInTripOrderDetail", orderId, "c_kwctkksn")) {
            OnRoadOrderDetailActivity.show(context, orderId);
        }
    }

    @Override
    @NonNull
    public final Intent buildLaunchIntent(@NonNull Context context, @NonNull String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7067748d9837e0fcdc6dc22671bf21a", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7067748d9837e0fcdc6dc22671bf21a");
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        Intent intent = null;
        if (billStore != null && billStore.isFlutterEnabled()) {
            intent = createFlutterIntent(context, "waybillInTripOrderDetail", orderId, "c_kwctkksn");
        }
        return intent == null ? OnRoadOrderDetailActivity.getIntent(context, orderId) : intent;
    }

    @Override
    public final void openPageInNewTask(@NonNull Context context, @NonNull String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77d17a6d40d9aef1b0b27fc9e71a54b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77d17a6d40d9aef1b0b27fc9e71a54b5");
            return;
        }
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        // Launch flags are added only inside showFlutterPage, and only for a non-Activity context.
        // The native OrderFinishActivity.show receives the context unchanged.
        if (!(billStore != null && billStore.isFlutterEnabled()) || !showFlutterPage(context, "tripFinish", orderId, "c_08j2jc2")) {
            OrderFinishActivity.show(context, orderId);
        }
    }

    @Override
    @NonNull
    public final Intent buildNewTaskIntent(@NonNull Context context, @NonNull String orderId) {
        Object[] objArr = {context, orderId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "980fc9c34e822200a84dcc9775d34e73", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "980fc9c34e822200a84dcc9775d34e73");
        }
        // The native intent is built first and is replaced when Flutter applies. Its order id
        // travels under the extra key extra_order_id.
        Intent intent = new Intent(context, OrderFinishActivity.class);
        intent.putExtra("extra_order_id", orderId);
        OnRoadModels.BillStore billStore = OnroadHolder.getInstance().getBillStore();
        IFlutterRouter iFlutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        // Unlike createFlutterIntent, this path adds no launch flags, so the Flutter intent is
        // returned exactly as the router built it.
        if (billStore != null && billStore.isFlutterEnabled() && iFlutterRouter != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            intent = iFlutterRouter.getFlutterIntent(context, "tripFinish", "c_08j2jc2", params);
        }
        return intent;
    }

    @Nullable
    private Intent createFlutterIntent(Context context, String pageName, String orderId, String cid) {
        Object[] objArr = {context, pageName, orderId, cid};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c598c715cb1780bf98ef775e769e824", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c598c715cb1780bf98ef775e769e824");
        }
        IFlutterRouter iFlutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        // A missing router or context is logged and reported as null, which the build methods
        // treat as the signal to use the native intent.
        if (iFlutterRouter == null || context == null) {
            Logger.error(TAG, "show flutter page failed: " + pageName);
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        // The order id is the only parameter passed to the Flutter page.
        params.put("orderId", orderId);
        Intent flutterIntent = iFlutterRouter.getFlutterIntent(context, pageName, cid, params);
        // A non-Activity context has no task of its own, and Android requires NEW_TASK to start an
        // activity from one. CLEAR_TOP additionally closes any activities that sit above an
        // existing instance of the target.
        if (!(context instanceof Activity)) {
            flutterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return flutterIntent;
    }

    private boolean showFlutterPage(Context context, String pageName, String orderId, String cid) {
        Object[] objArr = {context, pageName, orderId, cid};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b24b99f4b7ff086ecd6514204e677834", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b24b99f4b7ff086ecd6514204e677834")).booleanValue();
        }
        IFlutterRouter iFlutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        // This is the only place that returns false, and false is the only result that makes the
        // callers open the native page.
        if (iFlutterRouter == null || context == null) {
            Logger.error(TAG, "show flutter page failed: " + pageName);
            return false;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Intent flutterIntent = iFlutterRouter.getFlutterIntent(context, pageName, cid, params);
        // Only NEW_TASK is added here, not the CLEAR_TOP that createFlutterIntent also adds.
        if (!(context instanceof Activity)) {
            flutterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        IMainActivityRouter iMainActivityRouter = ServiceLocator.getDefaultService(IMainActivityRouter.class);
        if (iMainActivityRouter != null) {
            // Start the main page underneath the flutter page; fall back to the main page alone.
            Intent createIntent = iMainActivityRouter.createIntent(context);
            try {
                context.startActivities(new Intent[]{createIntent, flutterIntent});
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
                // After a failure the method still returns true, so the caller does not open its
                // native page and the user lands on the main page alone.
                context.startActivity(createIntent);
                return true;
            }
        } else {
            // Without a main-page router the Flutter page is started by itself. An exception
            // thrown here is not caught and reaches the caller.
            context.startActivity(flutterIntent);
        }
        // A true result means some page was started, not necessarily the Flutter page.
        return true;
    }
}
