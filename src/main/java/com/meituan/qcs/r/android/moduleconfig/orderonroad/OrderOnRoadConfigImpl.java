/*
 * Builds the four on-road sub-stores once and hands them out through the OnRoadModels getters. The
 * constructor creates the navigation, bill, on-road order and finish stores in that order. Each
 * one comes from a private factory that passes this config in as the parent, and the getters then
 * return those same instances for the life of the object. Every method except the four getters
 * first offers the call to PatchProxy and returns its result when PatchProxy.isSupport reports
 * support.
 */
package com.meituan.qcs.r.android.moduleconfig.orderonroad;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.onroad.OnRoadModels;
import com.meituan.qcs.r.module.onroad.OnRoadModels.BillStore;
import com.meituan.qcs.r.module.onroad.OnRoadModels.FinishStore;
import com.meituan.qcs.r.module.onroad.OnRoadModels.NaviStore;
import com.meituan.qcs.r.module.onroad.OnRoadModels.OnRoadOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能：行程模块
 */
public final class OrderOnRoadConfigImpl implements OnRoadModels {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned last in the constructor; getFinishStore declares it non-null to callers.
     */
    @NonNull
    private FinishStore finishStore;

    /**
     * 订单语音阈值
     */
    @NonNull
    private OnRoadOrder onRoadOrder;

    /**
     * 导航配置
     */
    @NonNull
    private NaviStore naviStore;

    /**
     * 功能开关
     */
    @NonNull
    private BillStore billStore;

    public OrderOnRoadConfigImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43fd06900a368985cb56867c344497f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43fd06900a368985cb56867c344497f8");
            // If PatchProxy handles the constructor, it returns here and none of the four store
            // fields is assigned by the steps below.
            return;
        }
        // Each factory passes this to a store constructor before the remaining fields are set, so
        // a store must not read its parent's stores while it is being built. For example, when
        // naviStore is created, billStore, onRoadOrder and finishStore are still null.
        this.naviStore = createNaviStore();
        this.billStore = createBillStore();
        this.onRoadOrder = createOnRoadOrder();
        this.finishStore = createFinishStore();
    }

    /**
     * The create methods are private and called only from the constructor, so changing which class
     * backs a store means editing just its factory.
     */
    private FinishStore createFinishStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a3508a7688c2e1100ff8266e2cbac0b", 4611686018427387904L)) {
            return (FinishStore) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a3508a7688c2e1100ff8266e2cbac0b");
        }
        return new OrderFinishStore(this);
    }

    private NaviStore createNaviStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5404a4b67159bcfac61a470753fa4f8b", 4611686018427387904L)) {
            return (NaviStore) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5404a4b67159bcfac61a470753fa4f8b");
        }
        // The navigation store is backed by OrderTitleConfig.
        return new OrderTitleConfig(this);
    }

    private BillStore createBillStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f26610e9e8cc38e773e869e92b2a8916", 4611686018427387904L)) {
            return (BillStore) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f26610e9e8cc38e773e869e92b2a8916");
        }
        // The feature-switch store is backed by OrderFeatureFlags.
        return new OrderFeatureFlags(this);
    }

    private OnRoadOrder createOnRoadOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5991bf7acb51e5f6afb9f0b104e49cc", 4611686018427387904L)) {
            return (OnRoadOrder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5991bf7acb51e5f6afb9f0b104e49cc");
        }
        // The voice-threshold store is backed by OrderVoiceThresholds.
        return new OrderVoiceThresholds(this);
    }

    @Override
    public final NaviStore getNaviStore() {
        // The getters skip the PatchProxy check and return the instance built in the constructor,
        // so repeated calls share one store object.
        return this.naviStore;
    }

    @Override
    public final OnRoadOrder getOnRoadOrder() {
        return this.onRoadOrder;
    }

    @Override
    public final BillStore getBillStore() {
        return this.billStore;
    }

    @Override
    @NonNull
    public final FinishStore getFinishStore() {
        return this.finishStore;
    }
}
