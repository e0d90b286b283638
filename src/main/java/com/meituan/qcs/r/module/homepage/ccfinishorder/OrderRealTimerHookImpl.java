/*
 * Watches real-time order updates and reacts when one reports an order in NOT_PAYED status with
 * endTripByCs set that differs from the last such update. It then plays a spoken notice and shows
 * the main activity with that order's info. lastRealTimeOrder keeps the most recent matching
 * update, so a repeated push for the same order does not replay the notice. The OrderInfo comes
 * from OrderInfoCache, or is built from the order id alone, and its nextOrder is always
 * overwritten with the update's value.
 */
package com.meituan.qcs.r.module.homepage.ccfinishorder;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.andorid.order.datasource.IOrderRealTimerHook;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.bean.order.realtime.RealtimeOrder;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.homepage.utils.MainActivityUtils;
import com.meituan.qcs.r.module.order.going.OrderInfoCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderRealTimerHookImpl implements IOrderRealTimerHook {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final static String TAG = "OrderRealHookImpl";
    private IMainActivityRouter mainActivityRouter;
    /**
     * Assigned only inside the matching branch of onRealtimeOrderChanged, so it holds the last
     * update that passed shouldCloseByCc.
     */
    private RealtimeOrder lastRealTimeOrder;

    public OrderRealTimerHookImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4737c5a91053776094860c3b2967064d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4737c5a91053776094860c3b2967064d");
            return;
        }
        mainActivityRouter = ServiceLocator.getDefaultService(IMainActivityRouter.class);
    }

    @Override
    public final void onRealtimeOrderChanged(@Nullable RealtimeOrder realtimeOrder) {
        if (PatchProxy.isSupport(new Object[]{realtimeOrder}, this, changeQuickRedirect, false, "53e5395fcb7f1602acd7a6534913cad5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{realtimeOrder}, this, changeQuickRedirect, false, "53e5395fcb7f1602acd7a6534913cad5");
            return;
        }
        if (shouldCloseByCc(realtimeOrder)) {
            Logger.trace(TAG, "close by cc OrderRealTimerHookImpl is end by cs");
            //记录传过来的数据，
            lastRealTimeOrder = realtimeOrder;
            // realtimeOrder is non-null here because shouldCloseByCc rejects null.
            OrderInfo orderInfo = OrderInfoCache.getInstance().getOrderInfo(realtimeOrder.orderId);
            if (orderInfo == null) {
                Logger.error(TAG, "close by cc OrderRealTimerHookImpl orderInfo is null");
                // Fallback when the cache has no entry: an OrderInfo that carries only the order
                // id and the nextOrder set below.
                orderInfo = new OrderInfo();
                orderInfo.orderId = realtimeOrder.orderId;
            }
            // Replaces any cached nextOrder, including with null, so the update decides whether a
            // next order exists.
            orderInfo.nextOrder = realtimeOrder.nextOrder;
            String text = AppContextHolder.appContext.getString(R.string.order_finish_by_cc_tts_content);
            // The player type comes from getTtsVolume.
            SoundSession session = new SoundSession
                    .Builder().setType(getTtsVolume())
                    .addText(2, text)
                    .build();
            QcsSoundsPlayerHandler.getInstance().play(session);
            MainActivityUtils.showMainActivity(orderInfo);
        }
    }

    /**
     * 获取Tts播放通路
     */
    private int getTtsVolume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c21d22854f6300f26c697004a6f35d4", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c21d22854f6300f26c697004a6f35d4");
        }
        IHomePageConfig.BadgeCounts basicConfig = HomePageProvider.getInstance().getBasicConfig();
        // Uses the config's getTotalCount when the basic config exists, and otherwise returns 104.
        return basicConfig != null ? basicConfig.getTotalCount() : 104;
    }

    /**
     * 是否应该主动关闭订单
     */
    private boolean shouldCloseByCc(RealtimeOrder realtimeOrder) {
        // Example: status NOT_PAYED, endTripByCs true, id "A", no earlier match gives true. A
        // second identical push for "A" gives false through isOrderChanged. A null update gives
        // false.
        return PatchProxy.isSupport(new Object[]{realtimeOrder}, this, changeQuickRedirect, false, "248534be697d4deff4800af35b5f22e4", 4611686018427387904L) ? (boolean) PatchProxy.accessDispatch(new Object[]{realtimeOrder}, this, changeQuickRedirect, false, "248534be697d4deff4800af35b5f22e4") : realtimeOrder != null && realtimeOrder.orderStatus == OrderStatus.NOT_PAYED.getValue() && realtimeOrder.endTripByCs && isOrderChanged(realtimeOrder);
    }

    /**
     * 订单是否发生了变化
     */
    private boolean isOrderChanged(RealtimeOrder realtimeOrder) {
        // True when nothing matched before, when the order id differs (last "A", new "B"), or when
        // the stored update's endTripByCs is false.
        return PatchProxy.isSupport(new Object[]{realtimeOrder}, this, changeQuickRedirect, false, "800498bd3fedcb0ece00b6a6c18d5511", 4611686018427387904L) ? (boolean) PatchProxy.accessDispatch(new Object[]{realtimeOrder}, this, changeQuickRedirect, false, "800498bd3fedcb0ece00b6a6c18d5511") : lastRealTimeOrder == null || !TextUtils.equals(lastRealTimeOrder.orderId, realtimeOrder.orderId) || !lastRealTimeOrder.endTripByCs;
    }
}
