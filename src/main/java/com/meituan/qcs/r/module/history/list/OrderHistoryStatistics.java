/*
 * Reports analytics for the order history page. A single shared instance gives its base class the
 * page id through getPageCid, and its pageView, which this class does not declare, records page
 * views. trackOrderClick sends a model-view event carrying an order id. The instance is created
 * lazily by InstanceHolder.
 */
package com.meituan.qcs.r.module.history.list;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class OrderHistoryStatistics extends BasePageStatistics {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Page id handed to BasePageStatistics through getPageCid.
     */
    public static final String PAGE_CID = "c_ibtDg";

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private OrderHistoryStatistics() {
    }

    @Override // com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics
    public final String getPageCid() {
        return PAGE_CID;
    }

    public static OrderHistoryStatistics getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Unless a patch replaces this method, returns the holder's instance, which is built when
        // InstanceHolder is first used.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "44ce7a767f5bcd4d2cd6473afe227f2c", 4611686018427387904L) ? (OrderHistoryStatistics) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "44ce7a767f5bcd4d2cd6473afe227f2c") : InstanceHolder.getInstance();
    }

    public final void trackOrderClick(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06d34555e7c6c03419b1fa2572f583ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06d34555e7c6c03419b1fa2572f583ea");
            return;
        }
        // The event's only parameter maps order_id to the given string.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", str);
        // mPageInfoKey is inherited from BasePageStatistics and passed along with two fixed event
        // ids.
        PageStatistics.sendModelView((Object) this.mPageInfoKey, "b_dst3dp3c", "c_akn0pexu", hashMap);
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Created during InstanceHolder's class initialisation, which the JVM runs once and
         * thread-safely, giving a lazy singleton.
         */
        private static OrderHistoryStatistics INSTANCE = new OrderHistoryStatistics();

        public InstanceHolder() {
        }

        public static OrderHistoryStatistics getInstance() {
            return INSTANCE;
        }
    }
}
