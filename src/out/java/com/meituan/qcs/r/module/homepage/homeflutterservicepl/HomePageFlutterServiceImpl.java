/*
 * Handles calls from the Flutter homepage on the native side. It recovers or opens orders, hands
 * out driver-info and status observables from helpers, starts and stops the work-status checker,
 * and finishes orders sent as maps. Native code sets or clears a static pending callback through
 * static methods, and the Flutter side triggers it through runPendingCallback. The instance holds
 * no state of its own, so every instance works on the same callback and singletons.
 */
package com.meituan.qcs.r.module.homepage.homeflutterservicepl;

import com.google.gson.Gson;
import com.meituan.qcs.commonpush.utils.AppStatusHelper;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.homepage.api.IHomePageFlutterService;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.homepage.push.WorkStatusCheckManager;
import com.meituan.qcs.r.module.homepage.utils.OrderFinishUtils;
import com.meituan.qcs.r.module.toolkit.AppContextHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * q4 flutter homepage plugin实现类
 */
public class HomePageFlutterServiceImpl implements IHomePageFlutterService {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HomePageFlutterServiceImpl";

    /**
     * Static, so one callback is shared by all instances; native code sets and clears it with the
     * static methods below.
     */
    private static PendingOrderCallback pendingCallback;

    @Override
    public void recoverOrderNotice(Map args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "708b771c0b2886f6110da56898f632b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "708b771c0b2886f6110da56898f632b5");
        } else {
            // Null args from Dart are logged and the call does nothing.
            if (args == null) {
                Logger.log(TAG, "q4 flutter homepage recoverOrderNotice,args from dart is null");
                return;
            }
            // orderId is null when the key is absent; a non-string value makes this cast throw
            // ClassCastException.
            String orderId = (String) args.get("orderId");
            boolean isUnderwayOrder = false;
            // An absent or null isUnderwayOrder counts as false, which leads to the new-order
            // branch below.
            if (args.get("isUnderwayOrder") != null) {
                isUnderwayOrder = (Boolean) args.get("isUnderwayOrder");
            }
            boolean isBackground = AppStatusHelper.getInstance().isBackground();
            Logger.log(TAG, "q4 flutter homepage recoverOrderNotice,orderId:" + orderId + "isUnderwayOrder:" + isUnderwayOrder + "isBg:" + isBackground);
            // Underway orders take the helper's recovery path; any other order opens MainActivity
            // with an OrderInfo that holds only the orderId, e.g. {orderId: "123"} with no flag
            // shows MainActivity for order 123.
            if (isUnderwayOrder) {
                HomeFlutterOrderHelper.recoverUnderwayOrder(orderId);
            } else {
                Logger.log(TAG, "new_order_from_poll :" + orderId + "isBg:" + isBackground);
                OrderInfo info = new OrderInfo();
                info.orderId = orderId;
                MainActivity.show(AppContextHelper.getContext(), info);
            }
        }
    }

    @Override
    public rx.Observable<String> getCheckStatusObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5b789e8b5a7ea18af6e968fc5669b16", 4611686018427387904L)) {
            return (rx.Observable<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5b789e8b5a7ea18af6e968fc5669b16");
        } else {
            return HomeFlutterOrderHelper.getCheckStatusObservable();
        }
    }

    @Override
    public rx.Observable<DriverInfo> getDriverInfoObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "401b4ac00cbab9bdd95a7212aac1284e", 4611686018427387904L)) {
            return (rx.Observable<DriverInfo>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "401b4ac00cbab9bdd95a7212aac1284e");
        } else {
            return DriverInfoProvider.getDriverInfoObservable();
        }
    }

    @Override
    public void stopCheckWorkStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac8646bbbf2e39a513b75b9bfddcddf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac8646bbbf2e39a513b75b9bfddcddf7");
        } else {
            Logger.log(TAG, "q4 flutter stopCheckWorkStatus");
            // Start and stop both act on the WorkStatusCheckManager singleton, so calls through
            // any instance control the same checker.
            WorkStatusCheckManager.getInstance().stop();
        }
    }

    @Override
    public void startCheckWorkStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9262393e6e9744a80b00e0ffb9eacb7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9262393e6e9744a80b00e0ffb9eacb7c");
        } else {
            Logger.log(TAG, "q4 flutter startCheckWorkStatus");
            WorkStatusCheckManager.getInstance().start();
        }
    }

    /**
     * Replaces any earlier callback; only the latest one can run.
     */
    public static void setPendingCallback(PendingOrderCallback pendingOrderCallback) {
        pendingCallback = pendingOrderCallback;
    }

    public static void clearPendingCallback() {
        pendingCallback = null;
    }

    @Override
    public void runPendingCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67f9e30757d23cef94474db07b1e0f5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67f9e30757d23cef94474db07b1e0f5b");
        } else {
            // Reads the static field once into a local, so a clear between the null check and
            // run() cannot cause a NullPointerException.
            PendingOrderCallback callback = pendingCallback;
            if (callback != null) {
                // The callback is not cleared after it runs, so each later call runs it again
                // until clearPendingCallback.
                callback.run();
            }
        }
    }

    @Override
    public void finishOrderByCC(Map orderInfoMap) {
        if (PatchProxy.isSupport(new Object[]{orderInfoMap}, this, changeQuickRedirect, false, "6996add06756008a16c750f5ddeb58c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoMap}, this, changeQuickRedirect, false, "6996add06756008a16c750f5ddeb58c9");
        } else {
            // The map is turned into an OrderInfo first; only its orderStatus is logged before the
            // whole object goes to OrderFinishUtils.
            OrderInfo orderInfo = convertToOrderInfo(orderInfoMap);
            Logger.log(TAG, "finishOrderByCC orderInfo:" + orderInfo.orderStatus);
            OrderFinishUtils.finishOrder(orderInfo);
        }
    }

    private OrderInfo convertToOrderInfo(Map orderInfoMap) {
        if (PatchProxy.isSupport(new Object[]{orderInfoMap}, this, changeQuickRedirect, false, "80c38ce3b8bc3a3098022ccf0ba61ae7", 4611686018427387904L)) {
            return (OrderInfo) PatchProxy.accessDispatch(new Object[]{orderInfoMap}, this, changeQuickRedirect, false, "80c38ce3b8bc3a3098022ccf0ba61ae7");
        } else {
            Gson gson = new Gson();
            // Round-trips the map through JSON so Gson matches its keys to OrderInfo fields; keys
            // with no matching field are ignored, and values are converted to the field types
            // while parsing.
            OrderInfo orderInfo = gson.fromJson(gson.toJson(orderInfoMap), OrderInfo.class);
            return orderInfo;
        }
    }

    @Override
    public void reset() {

    }

    /**
     * Package-private, so only code in this package can supply a pending callback.
     */
    interface PendingOrderCallback {
        void run();
    }
}
