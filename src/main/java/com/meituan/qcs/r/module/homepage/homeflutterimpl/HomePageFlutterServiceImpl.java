/*
 * Bridges calls from the Flutter home page to native Android code by implementing
 * IHomePageFlutterService. Maps arriving from Dart are either read key by key (updateDriverStatus)
 * or turned into an OrderInfo through a Gson round trip (updateDriverInfo), and are then used to
 * open MainActivity or show a recover dialog. The status, info and stream getters hand back
 * observables owned by the presenters and DispatchTypeChangeHandler, while onResume starts the
 * work-status poller and refresh stops it. Each method except init first asks PatchProxy whether a
 * patch replaces it and, if so, returns the patch's result instead of running its own body. A
 * single static callback, set and cleared from outside, is fired from onPause.
 */
package com.meituan.qcs.r.module.homepage.homeflutterimpl;

import com.google.gson.Gson;
import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.bean.user.DriverStatus;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;
import com.meituan.qcs.r.module.homepage.flavor.HomePageUrls;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.rider.module.homepage.push.DispatchTypeChangeHandler;
import com.meituan.qcs.rider.module.homepage.push.WorkStatusPollHandler;
import com.meituan.qcs.r.module.homepage.utils.MainActivityUtils;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;

public class HomePageFlutterServiceImpl implements IHomePageFlutterService {

    /**
     * Static patch hook handed to PatchProxy at the top of each method, so one value covers every
     * instance of this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    private static final String logTag = "HomePageFlutterServiceImpl";
    /**
     * Static, so one callback slot is shared by all instances; setCallback overwrites any earlier
     * value and onPause invokes whichever one is set at that moment.
     */
    private static HomePageFlutterServiceImpl.Callback2 callback;

    /**
     * Hook with no arguments and no result, fired from onPause.
     */
    interface Callback2 {
        void call();
    }

    @Override
    public final void updateDriverStatus(Map orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e7f69204dd346bc9e76cec1d12b3a29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e7f69204dd346bc9e76cec1d12b3a29");
            return;
        }
        // A null map from Dart is only logged; no dialog or activity is shown.
        if (orderInfo == null) {
            Logger.trace(logTag, "q4 flutter homepage recoverOrderNotice,args from dart is null");
            return;
        }
        // The casts assume Dart sent orderId as a String or nothing and isUnderwayOrder as a
        // Boolean; any other type throws ClassCastException here. A missing isUnderwayOrder counts
        // as false, so a map holding only orderId opens MainActivity, and a missing orderId still
        // goes on with a null id.
        String orderId = (String) orderInfo.get("orderId");
        boolean isUnderwayOrder = false;
        if (orderInfo.get("isUnderwayOrder") != null) {
            isUnderwayOrder = (Boolean) orderInfo.get("isUnderwayOrder");
        }
        // The background flag is only logged; both branches below run the same way in the
        // foreground and in the background.
        boolean isBg = ActivityLifecycleTracker.getInstance().isInBackground();
        Logger.trace(logTag, "q4 flutter homepage recoverOrderNotice,orderId:" + orderId + "isUnderwayOrder:" + isUnderwayOrder + "isBg:" + isBg);
        // An underway order gets the recover dialog; any other id is wrapped in a fresh OrderInfo
        // with only orderId set and passed to MainActivity.show with the application context.
        if (isUnderwayOrder) {
            FlutterMainPresenter.showRecoverDialog(orderId);
        } else {
            Logger.trace(logTag, "new_order_from_poll :" + orderId + "isBg:" + isBg);
            OrderInfo orderInfo2 = new OrderInfo();
            orderInfo2.orderId = orderId;
            MainActivity.show(AppContextHolder.appContext, orderInfo2);
        }
    }

    /**
     * Does nothing, and unlike the other overrides it has no patch check either.
     */
    @Override
    public final void init() {
    }

    @Override
    public final Observable<DriverStatus> getDriverStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdfca13fd5e080e4db67ed4397409ec4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdfca13fd5e080e4db67ed4397409ec4");
        }
        // Delegates to FlutterMainPresenter; the observable is whatever that presenter returns,
        // not built here.
        return FlutterMainPresenter.checkForUpdate();
    }

    @Override
    public final Observable<DriverInfo> getDriverInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ca286474183649d8e5d4e0dc21ce752e", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ca286474183649d8e5d4e0dc21ce752e") : FlutterDrawPresenter.driverInfoStream();
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Stops the work-status poller that onResume starts, so after this call polling stays off
        // until the next onResume.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c2ac73049eb6b2797240ebd0250cb9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c2ac73049eb6b2797240ebd0250cb9f");
        } else {
            Logger.trace(logTag, "q4 flutter stopCheckWorkStatus");
            WorkStatusPollHandler.getInstance().stopPolling();
        }
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eaf343a99352e865c5327471fe3b4948", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eaf343a99352e865c5327471fe3b4948");
            return;
        }
        Logger.trace(logTag, "q4 flutter startCheckWorkStatus");
        // Paired with refresh, which stops the same poller.
        WorkStatusPollHandler.getInstance().startPolling();
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ab25c5430d65157c42e191b64473083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ab25c5430d65157c42e191b64473083");
            return;
        }
        // The static field is read once into a local, so a clearCallback between the null check
        // and the call cannot cause a NullPointerException.
        HomePageFlutterServiceImpl.Callback2 callback2 = callback;
        if (callback2 != null) {
            callback2.call();
        }
    }

    @Override
    public final Observable<Object> getStatusStream() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Hands out DispatchTypeChangeHandler's subject, so subscribers see whatever that handler
        // pushes rather than data produced here.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb86811f17d5cd352a8ce7751bbbb88e", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb86811f17d5cd352a8ce7751bbbb88e") : DispatchTypeChangeHandler.getSubject();
    }

    @Override
    public final void updateDriverInfo(Map driverOrderInfo) {
        Object[] objArr = new Object[]{driverOrderInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b516f5a53e94331348a60cc8b87731d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b516f5a53e94331348a60cc8b87731d5");
            return;
        }
        // toOrderInfo gives null for a null map, so that case ends at the log below; keys that
        // match no OrderInfo field are ignored and simply leave fields unset.
        OrderInfo orderInfo = toOrderInfo(driverOrderInfo);
        if (orderInfo == null) {
            Logger.trace(logTag, "finishOrderByCC,args from dart is null");
            return;
        }
        Logger.trace(logTag, "finishOrderByCC orderInfo:" + orderInfo.orderStatus);
        MainActivityUtils.showMainActivity(orderInfo);
    }

    @Override
    public final String getCurrentPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // The result is the driver-status base URL from HomePageUrls, not anything read from the
        // page being shown.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6951741ae691860d949ee553b457af3", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6951741ae691860d949ee553b457af3") : HomePageUrls.getDriverStatusBaseUrl();
    }

    /**
     * Converts by serialising the map to JSON and parsing it back as OrderInfo, so keys must match
     * OrderInfo field names and values must be JSON-compatible; for example {"orderId": "a1"}
     * yields an OrderInfo with only orderId set. A null map serialises to the JSON literal null,
     * which Gson parses back to null.
     */
    private OrderInfo toOrderInfo(Map driverOrderInfo) {
        Object[] objArr = new Object[]{driverOrderInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e083f94c5fc313b1e8f3095608c66e8b", 4611686018427387904L) ? (OrderInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e083f94c5fc313b1e8f3095608c66e8b") : (OrderInfo) new Gson().fromJson(new Gson().toJson(driverOrderInfo), OrderInfo.class);
    }

    /**
     * Replaces any earlier callback, since there is one slot for the whole class.
     */
    public static void setCallback(HomePageFlutterServiceImpl.Callback2 callback2) {
        callback = callback2;
    }

    /**
     * After this, onPause does nothing beyond its patch check until a new callback is set.
     */
    public static void clearCallback() {
        callback = null;
    }
}
