/*
 * Forwards one analytics log event, built from the request map, to Carrier. The isRT flag decides
 * whether it goes through the immediate path or the normal one. The four-argument a ignores the
 * method name, calls sendCarrierLog and returns true, and b lists carrierLog as the only name. As
 * elsewhere in this package, each method first lets a PatchProxy redirect in changeQuickRedirect
 * take over, and register adds a new instance to ServiceBridge.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Flutter层通过此Channel给底层发送信号
 * 1）可以发送埋点日志数据
 */
public final class CarrierChannel implements c_2<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 发送日志
     */
    private static final String CARRIER_LOG = "carrierLog";


    private static final String channelName = "Flutter-MethodChannel-Carrier";

    @Override
    public final String c() {
        return "QcsrService";
    }

    @Override
    public final boolean a(String method, Map map,
                           e<Boolean> resultCallback) {
        /**
         * 发送carrier日志log
         */
        if (PatchProxy.isSupport(new Object[]{method, map, resultCallback}, this, changeQuickRedirect, false, "c0bcbf91a666e5756192a0e6096f15ce", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{method, map, resultCallback}, this, changeQuickRedirect, false, "c0bcbf91a666e5756192a0e6096f15ce");
        }
        // Every method name reaches sendCarrierLog, not only carrierLog.
        sendCarrierLog(map, resultCallback);
        return true;
    }

    private void sendCarrierLog(Map<String, Object> map, e<Boolean> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "5b0c896057a55be0d2c45184486f2837", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map, resultCallback}, this, changeQuickRedirect, false, "5b0c896057a55be0d2c45184486f2837");
            return;
        }
        // The map must be non-null, and type, subType and info must each be a String or absent,
        // because any other type fails the cast with ClassCastException.
        String type = (String) map.get("type");
        String subType = (String) map.get("subType");
        String info = (String) map.get("info");
        // isRT must be present: a missing key gives null, which fails when unboxed to a primitive
        // boolean.
        boolean isRT = (Boolean) map.get("isRT");
        // Example: isRT true sends the event through logEventImmediate, and false sends it through
        // logEvent, with the same three strings in both cases.
        if (isRT) {
            Carrier.logEventImmediate(type, subType, info);
        } else {
            Carrier.logEvent(type, subType, info);
        }
        // Reached only after the Carrier call returns, so any exception above leaves
        // resultCallback uncalled.
        resultCallback.a(true);

    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(Object o) {

    }

    @Override
    public final List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad91c17529435d40f20ec166a619f96f", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad91c17529435d40f20ec166a619f96f");
        }
        // A new single-entry list is built on each call.
        List<String> list = new ArrayList<>();
        list.add(CARRIER_LOG);
        return list;
    }

    public static void register() {
        // register is static, so null is passed where the instance methods pass this.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dfff9bc60f30fa79379d29e5af930d85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dfff9bc60f30fa79379d29e5af930d85");
            return;
        }
        // Each call creates and adds another new instance.
        ServiceBridge.getInstance().addHandler(new CarrierChannel());
    }
}
