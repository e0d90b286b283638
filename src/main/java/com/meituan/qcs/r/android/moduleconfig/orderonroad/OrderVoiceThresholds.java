/*
 * Maps each voice prompt slot of the OnRoadOrder interface to a priority number from the
 * TtsPriorityFetcher singleton, which is queried on every call with a fixed five-digit key string
 * and a fixed integer. Nothing here caches a result. Every priority getter begins with the
 * PatchProxy redirect check; isVoiceEnabled alone skips it and reads a flag from the
 * CommonConfigManager config instead.
 */
package com.meituan.qcs.r.android.moduleconfig.orderonroad;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.module.onroad.OnRoadModels.OnRoadOrder;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单语音阈值
 */
public final class OrderVoiceThresholds implements OnRoadOrder {
    /**
     * Static hook that PatchProxy.isSupport checks at the top of each priority getter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning OrderOnRoadConfigImpl, kept from construction; none of the queries below go through
     * it.
     */
    public final OrderOnRoadConfigImpl parent;

    /**
     * Only stores the owner, so it works while the owner's constructor is still running.
     */
    public OrderVoiceThresholds(OrderOnRoadConfigImpl bounceTask) {
        this.parent = bounceTask;
    }

    /**
     * Each getter reads the priority of one voice prompt under its key.
     */
    @Override
    public final int getBillingType() {
        // A redirected result is unboxed with intValue, so the redirect must supply a non-null
        // Integer.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb49ad0d4f0894376cda2e98ca29538a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb49ad0d4f0894376cda2e98ca29538a")).intValue();
        }
        // Key "00003" with 106; getNextOrderSpeakType passes the same 106 with key "00001", so
        // those two calls differ only by key.
        return TtsPriorityFetcher.getInstance().queryPriority("00003", 106);
    }

    @Override
    public final int getNoSmokingType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7adaae9500ebc3a3c17ee1890b6adddf", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7adaae9500ebc3a3c17ee1890b6adddf")).intValue();
        }
        // Key "00005" with 405, the only 4xx number passed in this class.
        return TtsPriorityFetcher.getInstance().queryPriority("00005", 405);
    }

    @Override
    public final int getPrimaryLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28650dbd86a7ed970ea016455da6795f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28650dbd86a7ed970ea016455da6795f")).intValue();
        }
        // getPrimaryLevel and getSecondaryLevel use neighbouring keys "00024" and "00025" but
        // different numbers, 206 and 204.
        return TtsPriorityFetcher.getInstance().queryPriority("00024", 206);
    }

    @Override
    public final int getSecondaryLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b48261291dee656783c5ae961b2f8ecd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b48261291dee656783c5ae961b2f8ecd")).intValue();
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00025", 204);
    }

    @Override
    public final int getSoundType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "948220a982447e39db1f27b6e667586a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "948220a982447e39db1f27b6e667586a")).intValue();
        }
        // Key "00023" with 201.
        return TtsPriorityFetcher.getInstance().queryPriority("00023", 201);
    }

    @Override
    public final int getPickedType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63c0a26ab10f809d6e5af36b6ee30daa", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63c0a26ab10f809d6e5af36b6ee30daa")).intValue();
        }
        // Key "00004" with 107, one above the 106 used by getBillingType.
        return TtsPriorityFetcher.getInstance().queryPriority("00004", 107);
    }

    @Override
    public final int getVoiceLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba0e45ffe9af714da46a4202ca9d9431", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba0e45ffe9af714da46a4202ca9d9431")).intValue();
        }
        // Key "00026" with 202.
        return TtsPriorityFetcher.getInstance().queryPriority("00026", 202);
    }

    @Override
    public final int getType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6168663407ec1d89319c9500ad519c66", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6168663407ec1d89319c9500ad519c66")).intValue();
        }
        // Key "00006" with 301, the only 3xx number here other than 306.
        return TtsPriorityFetcher.getInstance().queryPriority("00006", 301);
    }

    @Override
    public final int getNextOrderSpeakType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22fd39d91ed6ae3c9cfde66798447442", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22fd39d91ed6ae3c9cfde66798447442")).intValue();
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00001", 106);
    }

    @Override
    public final int newChainOrderType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc540815d89e66d9824bc0d6249fa698", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc540815d89e66d9824bc0d6249fa698")).intValue();
        }
        // newChainOrderType, changeDestinationType, arrivedDestinationType and
        // getDirectOrderSpeakType all pass 306 and differ only in key: "00036", "00040", "00039"
        // and "00038".
        return TtsPriorityFetcher.getInstance().queryPriority("00036", 306);
    }

    @Override
    public final int changeDestinationType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68072edccde740f387a04c6f19969705", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68072edccde740f387a04c6f19969705")).intValue();
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00040", 306);
    }

    @Override
    public final int arrivedDestinationType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f557e0a27d563d3ad660d170318f2c0e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f557e0a27d563d3ad660d170318f2c0e")).intValue();
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00039", 306);
    }

    @Override
    public final int getDirectOrderSpeakType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13d21f4067f338d1b2f633558a4f8407", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13d21f4067f338d1b2f633558a4f8407")).intValue();
        }
        return TtsPriorityFetcher.getInstance().queryPriority("00038", 306);
    }

    public final int getThreshold00041() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c60d49caab7939cb514f2b2680a50fd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c60d49caab7939cb514f2b2680a50fd")).intValue();
        }
        // Same query shape as the getters above, with key "00041" and 203, but this method carries
        // no @Override annotation.
        return TtsPriorityFetcher.getInstance().queryPriority("00041", 203);
    }

    /** Whether the navigation engine itself speaks the on-road prompts. */
    @Override
    public final boolean isVoiceEnabled() {
        // Unlike the priority getters, there is no redirect check here, and
        // CommonConfigManager.getInstance() is fetched on each call, so a config change is seen on
        // the next call.
        return CommonConfigManager.getInstance().getConfig().naviVoiceEnabled;
    }
}
