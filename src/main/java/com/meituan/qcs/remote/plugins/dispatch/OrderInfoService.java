/*
 * Takes order updates sent as JSON text and forwards them to FlutterOrderAdapter. register() adds
 * a new instance to ServiceBridge, and the constructor creates the Gson used for parsing. Each
 * call to a(String, Map, e) ignores the service name and passes the args to handleOrderUpdate.
 * That method reads lifeCycleType and orderInfo, parses orderInfo into an OrderInfo, calls
 * onOrderAction only when parsing yields an object, and then answers the callback with
 * Boolean.TRUE.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.order.going.flutterorderadapter.FlutterOrderAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OrderInfoService implements c_2<Object> {
    public static ChangeQuickRedirect redirect;
    private static final String logTag = "Flutter-QcsrPageChannelService_OrderInfo";

    /**
     * Created in the constructor. If a patch skips that step and gson stays null,
     * handleOrderUpdate treats every order as unparsed.
     */
    private Gson gson;

    public OrderInfoService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy
                .isSupport(objArr, this, changeQuickRedirect, false, "00c040db58caaf0fd12de459a41a103d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "00c040db58caaf0fd12de459a41a103d");
            return;
        }
        gson = new Gson();
    }

    @Override
    public boolean a(String service,
                     Map args,
                     e<Object> callback) {
        Object[] objArr = {service, args, callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy
                .isSupport(objArr, this, changeQuickRedirect, false, "b0ea75e6d9a28f863cd75984e19ce149", 4611686018427387904L)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "b0ea75e6d9a28f863cd75984e19ce149"))
                    .booleanValue();
        }
        // Always returns true here. The callback is answered inside handleOrderUpdate, not in this
        // method.
        handleOrderUpdate(args, callback);
        return true;
    }

    private void handleOrderUpdate(Map<String, Object> params, e<Object> callback) {
        Object[] objArr = {params, callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy
                .isSupport(objArr, this, changeQuickRedirect, false, "cf027c18c73d10cef041ac43009b4870", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "cf027c18c73d10cef041ac43009b4870");
        } else {
            // Unboxing to int means a missing lifeCycleType key throws NullPointerException, and a
            // value that is not an Integer throws ClassCastException. Either happens before the
            // callback is reached.
            int lifeCycleType = (Integer) params.get("lifeCycleType");
            String orderInfoStr = (String) params.get("orderInfo");

            OrderInfo orderInfo = null;

            // Parsing is skipped for null, empty or "{}" text. For example, orderInfo "{}" leaves
            // orderInfo null, so nothing is forwarded, yet the callback still gets TRUE.
            if (!TextUtils.isEmpty(orderInfoStr) && !orderInfoStr.equals("{}")) {
                try {
                    orderInfo = gson != null ? gson.fromJson(orderInfoStr, OrderInfo.class)
                            : null;
                } catch (Exception e) {
                    // Parse failures are only logged. orderInfo stays null and the flow goes on to
                    // the callback.
                    Logger.trace(logTag, "q4 flutter,json converter failed" + e.getMessage());
                }
            }

            // Gson also returns null for the JSON text null, and this check catches that case
            // along with failed or skipped parses.
            if (orderInfo != null) {
                FlutterOrderAdapter.onOrderAction(orderInfo, lifeCycleType);
            }

            // Reached for both parsed and skipped orders, so TRUE does not mean the order was
            // applied.
            callback.a(Boolean.TRUE);
        }
    }

    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy
                .isSupport(objArr, this, changeQuickRedirect, false, "b8d6cd9283c1027032ceb7923ab6f5d3", 4611686018427387904L)) {
            return (List) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "b8d6cd9283c1027032ceb7923ab6f5d3");
        }
        // The single name listed here is not compared against service in a(String, Map, e), which
        // handles any service the same way.
        List<String> result = new ArrayList<>();
        result.add("updateOrderInfo");

        return result;
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object object) {

    }

    @Override
    public String c() {
        return "QcsrService";
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy
                .isSupport(objArr, null, changeQuickRedirect, true, "7927bb83f3cf70fa9184f17248d73e25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true,
                    "7927bb83f3cf70fa9184f17248d73e25");
            return;
        }
        // Each registration creates a fresh instance with its own Gson.
        ServiceBridge.getInstance().addHandler(new OrderInfoService());
    }
}
