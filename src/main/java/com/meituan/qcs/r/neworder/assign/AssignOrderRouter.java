/*
 * Decides how the assign-order page is shown. When the new-order config exists and reports auto
 * assign, it uses a Flutter page named "assignOrder" through the flutter router service; otherwise
 * it uses the native AssignOrderActivity. route launches the page itself, while buildIntent and
 * buildReturnIntent only build an Intent for the caller. The native launch path drops orders with
 * an empty id or the same id as the current ongoing order, and reports foreground status before
 * starting the activity. Both the config and the flutter router come from the service locator, and
 * a missing router falls back to native.
 */
package com.meituan.qcs.r.neworder.assign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.annotation.path.SnifferForward;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.toolkit.jsonconvert.JsonHelper;
import com.meituan.qcs.r.module.bean.order.neworder.AcceptableOrder;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.neworder.NewOrderConfig;
import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.api.IAssignOrderRouter;
import com.meituan.qcs.r.neworder.report.NewOrderReport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class AssignOrderRouter implements IAssignOrderRouter {
    /**
     * Every method here first asks PatchProxy whether a patch applies; if so the patch result is
     * used and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "AssignOrderRouter";

    /**
     * Fetched once in the constructor; if the locator returns null, every path below takes the
     * native page.
     */
    public NewOrderConfig orderConfig;

    public AssignOrderRouter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ade661a5dcec8dee884e35958a0a54a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ade661a5dcec8dee884e35958a0a54a2");
            return;
        }
        orderConfig = ServiceLocator.getDefaultService(NewOrderConfig.class);
    }

    @Override
    public final void route(Context context, AcceptableOrder acceptableOrder) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder}, this, patchRedirect, false, "3b57deab0b32c034c7f2bbdb7f7c8a65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, acceptableOrder}, this, patchRedirect, false, "3b57deab0b32c034c7f2bbdb7f7c8a65");
            return;
        }
        // With no context nothing can be launched, so the call is logged and ends here.
        if (context == null) {
            Logger.error(TAG, "showAssignOrderActivity: context == null");
            return;
        }

        // Flutter is chosen only when isFlutterEnabled is true; the duplicate and empty-id checks
        // live only on the native branch.
        if (isFlutterEnabled()) {
            showFlutterOrNative(context, acceptableOrder);
        } else {
            showOrderIfNew(context, acceptableOrder);
        }
    }

    private void showOrderIfNew(Context context,AcceptableOrder acceptableOrder) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder}, this, patchRedirect, false, "98e4dca9c6bc5151d73b50412a60e566", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, acceptableOrder}, this, patchRedirect, false, "98e4dca9c6bc5151d73b50412a60e566");
           return;
        }
        AcceptableOrder mAssignOrder = acceptableOrder;
        // Id of the order now in progress, read before the checks so a repeat of the same order
        // can be caught below.
        String goingOrderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
        //invalid order id
        if (TextUtils.isEmpty(mAssignOrder.orderId)) {
            // An order with a null or empty id is reported as invalid_order_id and never shown.
            NewOrderReport.reportAssignShow("invalid_order_id", "");
            Logger.trace(TAG, "q4 flutter,assign order id is null");
            return;
        }

        //same
        if (TextUtils.equals(goingOrderId, mAssignOrder.orderId)) {
            // The id is non-empty here, so this only matches when the assigned order is already
            // the ongoing one, e.g. ongoing "A1" and assigned "A1"; it is logged, reported with
            // the assign_showed tag and not opened again.
            Logger.trace(TAG, "q4 flutter,assign duplicate [" + mAssignOrder.orderId + "]");
            NewOrderReport.reportAssignShow("assign_showed");
            return;
        }
        //current activity
        AssignOrderStatistics.getInstance()
                .reportAssignOrderStatus(mAssignOrder.orderId, ActivityTracker.getInstance().isForeground());
        // Reached only for a non-empty id that differs from the ongoing one; the foreground status
        // report just above goes out before the activity starts.
        startAssignOrderActivity(context, mAssignOrder);
    }

    private void showFlutterOrNative(Context context, AcceptableOrder acceptableOrder) {
        if (PatchProxy.isSupport(new Object[]{context, acceptableOrder}, this, patchRedirect, false, "a08edeee6a2b68605304820b1eb321d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, acceptableOrder}, this, patchRedirect, false, "a08edeee6a2b68605304820b1eb321d4");
            return;
        }
        // The router service may be absent from the locator; the else branch then falls back to
        // the native path with its checks.
        IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        if (flutterRouter != null) {
            // The Flutter page always gets hideMap false here and uses the statistics page id;
            // this branch runs no empty-id or duplicate check.
            flutterRouter.startFlutterActivity(context, "assignOrder", AssignOrderStatistics.PAGE_CID,
                    buildPageParams(acceptableOrder, false));
            Logger.trace(TAG, "q4 flutter,showFlutterAssignOrderActivity flutter");
        } else {
            showOrderIfNew(context, acceptableOrder);
            Logger.trace(TAG, "q4 flutter,showNativeAssignOrderActivity,flutter router is null");
        }
    }

    @Override
    public final Intent buildReturnIntent(Context context, AcceptableOrder acceptableOrder) {
        if( PatchProxy.isSupport(new Object[]{context, acceptableOrder},this,patchRedirect,false,"f960bab05c4e21d87c78dcac84eaccac",4611686018427387904L)){
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, acceptableOrder},this,patchRedirect,false,"f960bab05c4e21d87c78dcac84eaccac");
        }
        // Same choice as buildIntent, except that the Flutter page is always built with hideMap
        // false.
        if (isFlutterEnabled()) {
            Logger.trace(TAG, "q4 flutter,getAssignOrderActivityIntent flutter");
            return createFlutterIntent(context, acceptableOrder, false);
        } else {
            Logger.trace(TAG, "q4 flutter,getAssignOrderActivityIntent native list");
            return AssignOrderActivity.getIntent(context, acceptableOrder);
        }
    }

    @Override
    @NonNull
    public final Intent buildIntent(Context context, AcceptableOrder acceptableOrder, boolean hideMap) {
        if( PatchProxy.isSupport(new Object[]{context, acceptableOrder, new Byte((byte) (hideMap ? 1 : 0))},this,patchRedirect,false,"9224944247b9883636a458680eaef696",4611686018427387904L)){
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, acceptableOrder, new Byte((byte) (hideMap ? 1 : 0))},this,patchRedirect,false,"9224944247b9883636a458680eaef696");
        }

        if (isFlutterEnabled()) {
            Logger.trace(TAG, "q4 flutter,getAssignOrderActivityIntent flutter");
            return createFlutterIntent(context, acceptableOrder, hideMap);
        } else {
            Logger.trace(TAG, "q4 flutter,getAssignOrderActivityIntent native list");
            // The native intent takes no hideMap, so that flag only affects the Flutter page.
            return AssignOrderActivity.getIntent(context, acceptableOrder);
        }
    }

    private boolean isFlutterEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3408213756a464590f385b5718cd10d2", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3408213756a464590f385b5718cd10d2");
        }
        // A missing config is logged and treated as Flutter disabled rather than causing an
        // exception.
        if (orderConfig == null) {
            Logger.error(TAG, "q4 flutter,mNewOrderConfig is null");
            return false;
        }
        return orderConfig != null && orderConfig.isAutoAssign();
    }

    private Intent createFlutterIntent(Context context, AcceptableOrder acceptableOrder, boolean hideMap) {
        if( PatchProxy.isSupport(new Object[]{ context, acceptableOrder, new Byte((byte) (hideMap ? 1 : 0))},this,patchRedirect,false,"13718a1f38328a6f6025b4eb0ce1e3b2",4611686018427387904L)){
            return (Intent) PatchProxy.accessDispatch(new Object[]{ context, acceptableOrder, new Byte((byte) (hideMap ? 1 : 0))},this,patchRedirect,false,"13718a1f38328a6f6025b4eb0ce1e3b2");
            }
        IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        // Needs both the router and a context; otherwise it falls back to AssignOrderActivity's
        // intent, passing the same context through.
        if (flutterRouter != null && context != null) {
            Map<String, Object> params = buildPageParams(acceptableOrder, hideMap);
            // The config names the page "assignOrder", the same name route uses, and carries the
            // enter and exit animations along with the page params.
            Intent intent = flutterRouter.getFlutterIntent(context, new FlutterRouterConfig.Builder()
                    .enterAnimId(R.anim.neworder_anim_enter)
                    .exitAnimId(R.anim.neworder_anim_exit)
                    .pageParams(params).build("assignOrder"));
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android rejects the launch.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // CLEAR_TOP makes a launch reuse an existing instance of the target in the task and
            // finish the activities above it instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        } else {
            Logger.error(TAG, "q4 flutter,getAssignOrderActivityIntent flutter router is null");
            return AssignOrderActivity.getIntent(context, acceptableOrder);
        }
    }

    private Map<String, Object> buildPageParams(AcceptableOrder acceptableOrder, boolean hideMap) {
        if( PatchProxy.isSupport(new Object[]{ acceptableOrder, new Byte((byte) (hideMap ? 1 : 0))},this,patchRedirect,false,"f2e1b5b1a388654a33317c866d36fe7a",4611686018427387904L)){
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{ acceptableOrder, new Byte((byte) (hideMap ? 1 : 0))},this,patchRedirect,false,"f2e1b5b1a388654a33317c866d36fe7a");
        }
        Map<String, Object> params = new HashMap<>();
        // JsonHelper turns the order into a map, so the Flutter side receives the order under its
        // JSON field names.
        Map<String,Object> orderMap = JsonHelper.toMap(acceptableOrder);
        // noDestinationService is overwritten with a number, e.g. true becomes 1 and false becomes
        // 0.
        orderMap.put("noDestinationService",acceptableOrder.noDestinationService?1:0);
        params.put("order", orderMap);
        // hideMap is sent as the string "true" or "false", not as a boolean.
        params.put("hideMap", hideMap ? "true" : "false");
        return params;
    }

    /**
     * Single place where the native page is launched; the annotation names AssignOrderActivity as
     * the target under the neworder business.
     */
    @SnifferForward(business = "neworder", module = "new_order_assign_forward", targetClass = "com.meituan.qcs.r.neworder.assign.AssignOrderActivity")
    private void startAssignOrderActivity(Context context, AcceptableOrder acceptableOrder) {
        if( PatchProxy.isSupport(new Object[]{ context, acceptableOrder},this,patchRedirect,false,"058c671e64cf454acac843f093539a66",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{ context, acceptableOrder},this,patchRedirect,false,"058c671e64cf454acac843f093539a66");
            return;
        }
        AssignOrderActivity.show(context, acceptableOrder);
    }

}
