/*
 * Routes callers to the order history list and order detail screens, choosing between a Flutter
 * page and the native activities. Two feature switches pick the path, one for the list and one for
 * the detail, and they are read from HistoryConfigHolder on every call. The open methods and
 * startHistoryForResult launch a screen directly, while historyIntent and orderDetailIntent only
 * build an Intent for the caller to start. On the Flutter path the IFlutterRouter is looked up
 * from ServiceLocator each time, and a missing router or missing switches leads to the native
 * activities. Every method first offers its call to PatchProxy through patchRedirect.
 */
package com.meituan.qcs.r.module.history.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.qcs.r.module.history.HistoryConfig;
import com.meituan.qcs.r.module.history.HistoryConfigHolder;
import com.meituan.qcs.r.module.history.api.HistoryRouter;
import com.meituan.qcs.r.module.history.detail.HistoryOrderDetailActivity;
import com.meituan.qcs.r.module.history.list.OrderListActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史订单模块路由实现。
 */

public class HistoryRouterImpl implements HistoryRouter {
  /**
   * Shared by every method. Each method first asks PatchProxy.isSupport with its own arguments,
   * and if that returns true it hands the call to accessDispatch and returns that result instead
   * of running its body.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Tag for trace and error logs. The null-context errors in openHistory and openOrderDetail use
   * the literal class name instead, so filtering by this tag alone misses them.
   */
  private static final String TAG = "fluttet-HistoryRouterImpl";


  /**
   * Launches the list screen. A null context is rejected before the switch is read, so nothing
   * opens and only an error is logged. Otherwise the list switch picks Flutter or the native
   * OrderListActivity.
   */
  @Override
  public final void openHistory(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb8cd49c5e228d7bf47555019af783c2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb8cd49c5e228d7bf47555019af783c2");
      return;
    }
    if (context == null) {
      Logger.error("HistoryRouterImpl", "showOrderListActivity: context == null");
      return;
    }
    if (isFlutterListEnabled()) {
      showFlutterOrderList(context);
    } else {
      OrderListActivity.showActivity(context);
      Logger.trace(TAG, "showOrderListActivity native");
    }
  }


  /**
   * Starts the Flutter list through the router obtained from ServiceLocator. When no router is
   * registered it opens the native list instead, so the caller still gets a screen.
   * getFlutterOrderListIntent passes the same two strings when it builds the Intent form.
   */
  private void showFlutterOrderList(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f7bac6a444629eee66318934e23df336", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f7bac6a444629eee66318934e23df336");
      return;
    }
    IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
    if (flutterRouter != null) {
      flutterRouter.startFlutterActivity(context, "myHistoryWayill", "c_ibtDg");
      Logger.trace(TAG, "showOrderListActivity flutter");

    } else {
      OrderListActivity.showActivity(context);
      Logger.trace(TAG, "showOrderListActivity flutter router is null");
    }
  }

  /**
   * Builds, without starting, the Intent for the list screen, chosen by the same switch as
   * openHistory. Unlike openHistory, this method has no null-context check.
   */
  @Override
  public final Intent historyIntent(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "156b45b386db3691a189ea39d8cd3262", 4611686018427387904L)) {
      return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "156b45b386db3691a189ea39d8cd3262");
    }
    if (this.isFlutterListEnabled()) {
      Logger.trace(TAG, "getOrderListActivityIntent flutter list");
      return getFlutterOrderListIntent(context);
    } else {
      Logger.trace(TAG, "getOrderListActivityIntent native list");
      return new Intent(context, OrderListActivity.class);
    }
  }

  /**
   * Unlike the detail Intent builder, this checks only the router and not the context. A missing
   * router logs an error and returns the native list Intent.
   */
  private Intent getFlutterOrderListIntent(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d2bfa26c1d3fd492f8ee50eb71f7667", 4611686018427387904L)) {
      return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d2bfa26c1d3fd492f8ee50eb71f7667");
    }
    IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
    if (flutterRouter != null) {
      return flutterRouter.getFlutterIntent(context, "myHistoryWayill", "c_ibtDg");
    }
    Logger.error(TAG, "getFluttetHistoryListIntent flutter router is null");
    return new Intent(context, OrderListActivity.class);
  }


  /**
   * When the Flutter detail switch is on, this returns before the null-context check below.
   * showFlutterHistoryDetail then only logs if context is missing, and opens the native page if
   * the router is missing.
   */
  @Override
  public final void openOrderDetail(Context context, String orderId) {
    Object[] objArr = {context, orderId};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1eeb31a18a1c8a0409bf9f6117dabb0b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1eeb31a18a1c8a0409bf9f6117dabb0b");
      return;
    }
    if (isFlutterDetailEnabled()) {
      showFlutterHistoryDetail(context, orderId);
      return;
    }
    if (context != null) {
      HistoryOrderDetailActivity.showActivity(context, orderId);
    } else {
      Logger.error("HistoryRouterImpl", "showHistoryOrderDetailActivity: context == null");
    }
  }

  /**
   * A missing router falls back to the native detail page. A missing context only logs, and no
   * page opens.
   */
  private void showFlutterHistoryDetail(Context context, String orderId) {
    Object[] objArr = {context, orderId};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36cf891a3f4197973f817e7de8643d3e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36cf891a3f4197973f817e7de8643d3e");
      return;
    }
    IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
    // Both the router and the context must be present to take the Flutter path. The order id goes
    // into an arguments map under "orderId", while the native page receives it through
    // HistoryOrderDetailActivity.showActivity.
    if (flutterRouter != null && context != null) {
      Map<String, Object> arguments = new HashMap<>();
      arguments.put("orderId", orderId);
      flutterRouter.startFlutterActivity(context, "historyOrderDetail", "c_6deN9", arguments);
    } else {
      Logger.error(TAG, "showFlutterHistoryDetail flutterRouter:" + flutterRouter + ",context:" + context);
      if (context != null) {
        HistoryOrderDetailActivity.showActivity(context, orderId);
      }
    }
  }

  /**
   * Builds the detail Intent without starting it. With the detail switch on, the Flutter builder
   * is used, and it returns the native Intent when the router or context is null. With the switch
   * off, the native Intent is built directly.
   */
  @Override
  public final Intent orderDetailIntent(Context context, String orderId) {
    Object[] objArr = {context, orderId};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f07560583e98cfa7621d24f0af9c7f2", 4611686018427387904L)) {
      return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f07560583e98cfa7621d24f0af9c7f2");
    }
    if (this.isFlutterDetailEnabled()) {
      Logger.trace(TAG, "getOrderListActivityIntent flutter list");
      return getFlutterHistoryDetailIntent(context, orderId);
    }
    return getNativeHistoryDetailIntent(context, orderId);
  }

  private Intent getFlutterHistoryDetailIntent(Context context, String orderId) {
    Object[] objArr = {context, orderId};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a26cf2c473f9ad31e10d4a286d678473", 4611686018427387904L)) {
      return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a26cf2c473f9ad31e10d4a286d678473");
    }
    IFlutterRouter flutterRouter = ServiceLocator.getDefaultService(IFlutterRouter.class);
    // Same condition as in showFlutterHistoryDetail. For orderId "42" the router receives the map
    // {orderId=42}. On fallback the native Intent carries "42" under "extra_order_id", so the two
    // paths use different keys for the id.
    if (flutterRouter != null && context != null) {
      Map<String, Object> arguments = new HashMap<>();
      arguments.put("orderId", orderId);
      return flutterRouter.getFlutterIntent(context, "historyOrderDetail", "c_6deN9", arguments);

    } else {
      Logger.error(TAG, "getHistoryDetailFlutterIntent flutterRouter:" + flutterRouter + ",context:" + context);
      return  getNativeHistoryDetailIntent(context, orderId);
    }
  }

  /**
   * The order id is stored under "extra_order_id". A null orderId is put as a null extra, not
   * rejected.
   */
  private Intent getNativeHistoryDetailIntent(Context context, String orderId) {
    Object[] objArr = {context, orderId};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12a072e07c4772821240b7ff25e454ca", 4611686018427387904L)) {
      return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12a072e07c4772821240b7ff25e454ca");
    }
    Intent intent = new Intent(context, HistoryOrderDetailActivity.class);
    intent.putExtra("extra_order_id", orderId);
    return intent;
  }

  /**
   * The requestCode argument is passed to the native detail activity. On the Flutter path nothing is
   * started for result, so no result comes back to the activity.
   */
  @Override
  public final void startHistoryForResult(Activity activity, int requestCode, String orderId) {
    Object[] objArr = {activity, Integer.valueOf(requestCode), orderId};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "67f4ab9e947f4136e002a2d7c13e9501", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "67f4ab9e947f4136e002a2d7c13e9501");
      return;
    }
    // An Activity is a Context, so it is passed straight to the Flutter detail helper. When the
    // router is missing, that helper opens the native page through showActivity, which takes no
    // request code.
    if (isFlutterDetailEnabled()) {
      showFlutterHistoryDetail(activity, orderId);
    } else {
      HistoryOrderDetailActivity.showActivityForResult(activity, requestCode, orderId);
    }
  }

  /**
   * Reads the switches from HistoryConfigHolder on each call, so a config change takes effect on
   * the next routing call. Missing switches log an error and yield false, which sends callers to
   * the native screens.
   */
  private boolean isFlutterListEnabled() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcca80ed802eff243918f07e174b6e06", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcca80ed802eff243918f07e174b6e06")).booleanValue();
    }
    HistoryConfig.FeatureSwitches featureSwitches = HistoryConfigHolder.getInstance().getSwitches();
    if (featureSwitches != null) {
      return featureSwitches.isFeatureThreeEnabled();
    }
    Logger.error(TAG, "enableFlutterHistoryList uiConfig is null");
    return false;
  }

  /**
   * Same lookup as isFlutterListEnabled, but reads the detail switch. It logs the same message on
   * null, so the log does not tell which of the two checks failed.
   */
  private boolean isFlutterDetailEnabled() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ceb9ef62ec4366184fd9add48e32d0ce", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ceb9ef62ec4366184fd9add48e32d0ce")).booleanValue();
    }
    HistoryConfig.FeatureSwitches featureSwitches = HistoryConfigHolder.getInstance().getSwitches();
    if (featureSwitches != null) {
      return featureSwitches.isFeatureFourEnabled();
    }
    Logger.error(TAG, "enableFlutterHistoryList uiConfig is null");
    return false;
  }

}
