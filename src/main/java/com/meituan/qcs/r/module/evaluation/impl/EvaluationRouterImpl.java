/*
 * Routes evaluation requests to either a Flutter page or the native EvaluationActivity. Both
 * services are looked up once in the constructor. Each public method then asks shouldUseFlutter():
 * the Flutter path builds a params map of orderId and rating for the route evaluatePassenger, and
 * the native path starts the activity or builds an Intent carrying order_id and, for the star
 * variant, star_count. Every method first offers the call to the patch hook and skips its own body
 * if a patch takes it.
 */
package com.meituan.qcs.r.module.evaluation.impl;

import android.content.Context;
import android.content.Intent;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.evaluation.IEvaluationConfig;
import com.meituan.qcs.r.module.evaluation.api.EvaluationRouter;
import com.meituan.qcs.r.module.evaluation.ui.EvaluationActivity;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class EvaluationRouterImpl implements EvaluationRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Either field can be null when the service is not registered; shouldUseFlutter() treats that
     * as "use native".
     */
    public IEvaluationConfig evaluationConfig;
    public IFlutterRouter flutterRouter;
    public EvaluationRouterImpl() {
        // If a patch takes the constructor, the body below does not run and both services remain
        // null, so every request goes to the native page.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "32e480b054cc85ee044de38738bc0330", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "32e480b054cc85ee044de38738bc0330");
            return;
        }
        flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
        evaluationConfig = ServiceLocator.getDefaultService(IEvaluationConfig.class);
    }

    /**
     * 启动去评价页面,不传星级-去评价
     *
     * @param context 拉起的上下文
     * @param orderId 订单id
     */
    @Override
    public final void startEvaluation(Context context, String orderId) {
        if (PatchProxy.isSupport(new Object[]{context, orderId}, this, changeQuickRedirect, false, "bc770b5e4d740181356edd8e7c06b06b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderId}, this, changeQuickRedirect, false, "bc770b5e4d740181356edd8e7c06b06b");
            return;
        }
        // On the Flutter path this delegates with 0 stars, and startEvaluationWithStars evaluates
        // shouldUseFlutter() again before routing.
        if (shouldUseFlutter()) {
            startEvaluationWithStars(context, orderId, 0);
        } else {
            // 原生
            if (context != null) {
                EvaluationActivity.show(context, orderId);
            } else {
                // With a null context the native page is not opened, and only an error is logged.
                Logger.error("EvaluationRouterImpl", "showEvaluationActivity: context == null");
            }
        }
    }

    /**
     * 启动去评价页面,星级固定传0-去评价
     *
     * @param context   拉起的上下文
     * @param orderId   订单id
     * @param starCount 星级(未使用)
     */
    @Override
    public final void startEvaluationWithStars(Context context, String orderId, int starCount) {
        if (PatchProxy.isSupport(new Object[]{context, orderId, 0}, this, changeQuickRedirect, false, "a4e6ce3c4cd660a1c437634beec9e7ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderId, 0}, this, changeQuickRedirect, false, "a4e6ce3c4cd660a1c437634beec9e7ec");
            return;
        }
        // Whatever starCount is passed, both branches open the page with a rating of 0.
        if (shouldUseFlutter()) {
            startFlutterEvaluation(context, orderId, 0);
        } else {
            // 原生
            if (context != null) {
                EvaluationActivity.show(context, orderId, 0);
            } else {
                Logger.error("EvaluationRouterImpl", "showEvaluationActivity: context == null");
            }
        }
    }

    /**
     * 获取 Intent,不传星级-去评价
     *
     * @param context 拉起的上下文
     * @param orderId 订单id
     */
    @Override
    public final Intent getEvaluationIntent(Context context, String orderId) {
        if (PatchProxy.isSupport(new Object[]{context, orderId}, this, changeQuickRedirect, false, "3cf03fa5506335df0c6efb660488941a", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, orderId}, this, changeQuickRedirect, false, "3cf03fa5506335df0c6efb660488941a");
        }
        // With no star argument the Flutter intent gets rating 0, while the native intent below
        // carries no star_count extra at all.
        if (shouldUseFlutter()) {
            return buildFlutterIntent(context, orderId, 0);
        } else {
            // 原生
            Intent intent = new Intent(context, EvaluationActivity.class);
            intent.putExtra("order_id", orderId);
            return intent;
        }
    }

    /**
     * 获取 Intent,传星级-去评价
     *
     * @param context   拉起的上下文
     * @param orderId   订单id
     * @param starCount 星级
     */
    @Override
    public final Intent getEvaluationIntentWithStars(Context context, String orderId, int starCount) {
        if (PatchProxy.isSupport(new Object[]{context, orderId, starCount}, this, changeQuickRedirect, false, "6481a6e9d3fda5595d8e6fcbe5a9963f", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, orderId, starCount}, this, changeQuickRedirect, false, "6481a6e9d3fda5595d8e6fcbe5a9963f");
        }
        // This is the only public path that forwards the caller's star count: to the rating param
        // on Flutter, or to the star_count extra on native.
        if (shouldUseFlutter()) {
            return buildFlutterIntent(context, orderId, starCount);
        } else {
            // 原生
            Intent intent = new Intent(context, EvaluationActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("star_count", starCount);
            return intent;
        }
    }

    /**
     * 是否要使用flutter的去评价页面
     * @return true使用flutter去评价，false不使用
     */
    private boolean shouldUseFlutter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f2342962affe86dae0dd1f2db3927e1e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f2342962affe86dae0dd1f2db3927e1e");
        }
        // Flutter is used only when the config exists, enables Flutter, and a router exists. For
        // example, config true with a null flutterRouter gives false, and the request goes native.
        // This also guarantees that flutterRouter is non-null in the two Flutter helpers below.
        return evaluationConfig != null && evaluationConfig.isFlutterEvaluationEnabled() && flutterRouter != null;
    }

    /**
     * flutter的去评价页面路由地址 和 页面cid
     */
    private static final String ROUTE = "evaluatePassenger";
    /**
     * Matches the page cid used by EvaluationStatistics.
     */
    private static final String CID = "c_U2NQn";

    /**
     * flutter去评价页面
     * @param context 拉起的上下文
     * @param orderId 订单id
     * @param starCount 星级(未使用,固定传0)
     */
    private void startFlutterEvaluation(Context context, String orderId, int starCount) {
        if (PatchProxy.isSupport(new Object[]{context, orderId, 0}, this, changeQuickRedirect, false, "9df4eeceda8edf88de178a3c5182252c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, orderId, 0}, this, changeQuickRedirect, false, "9df4eeceda8edf88de178a3c5182252c");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // 星级固定传0
        params.put("rating", 0);
        // Called only after shouldUseFlutter() returned true, so flutterRouter is non-null here.
        flutterRouter.startFlutterActivity(context, ROUTE, CID, params);
    }

    /**
     * 构建flutter评价页面的intent
     * @param context 拉起的上下文
     * @param orderId 订单id
     * @param starCount 星级
     */
    private Intent buildFlutterIntent(Context context, String orderId, int starCount) {
        if (PatchProxy.isSupport(new Object[]{context, orderId, starCount}, this, changeQuickRedirect, false, "e67ec53c3b7cdd6e8f91ae89c6e8c1a4", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, orderId, starCount}, this, changeQuickRedirect, false, "e67ec53c3b7cdd6e8f91ae89c6e8c1a4");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("rating", starCount);
        // Unlike startFlutterEvaluation, this passes the given starCount through as rating, for
        // example 5 gives rating=5.
        return flutterRouter.getFlutterIntent(context, ROUTE, CID, params);
    }
}
