/*
 * Keeps the latest OrderInfo for each order id in one process-wide map, reached through a single
 * shared instance. getInstance defers to the nested Holder, whose static field builds the cache
 * when Holder is first used. The private constructor keeps other code from making more instances.
 * Every method first lets PatchProxy run a replacement body if one is installed.
 */
package com.meituan.qcs.r.module.order.going;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class OrderInfoCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by order id; as a HashMap it accepts a null key and matches ids with equals.
     */
    private Map<String, OrderInfo> orderInfos;

    private OrderInfoCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbf412b0933e89dd6cbc7d98d1b7635c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbf412b0933e89dd6cbc7d98d1b7635c");
        } else {
            this.orderInfos = new HashMap<>();
        }
    }

    /**
     * Java runs Holder's static initializer once, on first use, so INSTANCE is created then rather
     * than when OrderInfoCache loads.
     */
    static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static OrderInfoCache INSTANCE = new OrderInfoCache();

        public Holder() {
        }

        public static OrderInfoCache getInstance() {
            return INSTANCE;
        }
    }

    public static OrderInfoCache getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "f6278bf778943b67fd27f61629d325d1", 4611686018427387904L)) {
            return (OrderInfoCache) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "f6278bf778943b67fd27f61629d325d1");
        }
        return Holder.getInstance();
    }

    public final void putOrderInfo(String str, OrderInfo orderInfo) {
        Object[] objArr = {str, orderInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07a82ec246bd71e4188d1ac9a5519487", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07a82ec246bd71e4188d1ac9a5519487");
            return;
        }
        // Overwrites any entry already stored for the id; for example, a second put for the same
        // id keeps only the newer OrderInfo.
        this.orderInfos.put(str, orderInfo);
    }

    public final void removeOrderInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4610dcbbc10d99e6cba952db02c087da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4610dcbbc10d99e6cba952db02c087da");
            return;
        }
        // Removing an id that was never stored does nothing.
        this.orderInfos.remove(str);
    }

    @Nullable
    public final OrderInfo getOrderInfo(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ebf5c0fc4399ac79bb526414af75a74", 4611686018427387904L)) {
            return (OrderInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ebf5c0fc4399ac79bb526414af75a74");
        }
        // Returns null both when the id is absent and when null was stored for it.
        return this.orderInfos.get(str);
    }

    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29614a037f3991b0ba825aa5572426e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29614a037f3991b0ba825aa5572426e6");
        } else {
            // Empties the map but keeps the same cache instance, so references that callers hold
            // still work.
            this.orderInfos.clear();
        }
    }
}
