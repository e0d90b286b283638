/*
 * Supplies the finish-stage settings for an on-road order by reading the shared common config on
 * every call. It provides two integer thresholds, an optional refer URL that needs both a settings
 * flag and a config flag, and an order link built from a configured base URL. Each method first
 * offers the call to PatchProxy and returns the dispatched result when PatchProxy.isSupport
 * reports support.
 */
package com.meituan.qcs.r.android.moduleconfig.orderonroad;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.onroad.OnRoadModels.FinishStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderFinishStore implements FinishStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The config object that created this store, set once in the constructor.
     */
    public final OrderOnRoadConfigImpl parent;

    public OrderFinishStore(OrderOnRoadConfigImpl parent) {
        this.parent = parent;
    }

    @Override
    public final int getFirstThreshold() {
        // When PatchProxy reports support for this method, its dispatched Integer is unboxed and
        // returned instead of the config value below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e73feb86241ab8f7b41480fb72dffc05", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e73feb86241ab8f7b41480fb72dffc05")).intValue();
        }
        // Read fresh from the CommonConfigManager singleton on each call, so a config update shows
        // up without rebuilding this store.
        return CommonConfigManager.getInstance().getConfig().firstThreshold;
    }

    @Override
    public final int getSecondThreshold() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8db9bd7b4263e9e1c2a04523fc43c9c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8db9bd7b4263e9e1c2a04523fc43c9c")).intValue();
        }
        return CommonConfigManager.getInstance().getConfig().secondThreshold;
    }

    @Override
    @Nullable
    public final String getOrderReferUrl(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "d4b28248be9351f89a166d070c7636b1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "d4b28248be9351f89a166d070c7636b1");
        } else if (SettingsHolder.getSettings().isCustomerServiceEnabled() && CommonConfigManager.getInstance().getConfig().referUrlEnabled) {
            return AppConstants.CustomerServiceUrls.getReferUrl(orderId);
        } else {
            return null;
        }
    }

    @Override
    public final String getOrderLink(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "e4da1febb95e406443ae48dc29348f1c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "e4da1febb95e406443ae48dc29348f1c");
        }
        String baseUrl = CommonConfigManager.getInstance().getConfig().orderLinkUrl;
        // TextUtils.isEmpty treats both a null and an empty base URL as missing, so no link is
        // produced unless one is configured.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        // orderId is appended as is, without URL encoding: base B and id 123 give B?orderId=123,
        // and a null id gives B?orderId=null through string concatenation.
        return baseUrl + "?orderId=" + orderId;
    }
}
