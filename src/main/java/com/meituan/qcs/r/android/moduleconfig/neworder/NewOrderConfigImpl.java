/*
 * Supplies the new-order settings. The timeouts, sound, card and hidden-field flags come from the
 * server-driven common config, and two counts come from the TTS priority lookup. Auto-assign is
 * fixed off and keep-screen-on is fixed true. Each getter reads its source anew on every call.
 */
package com.meituan.qcs.r.android.moduleconfig.neworder;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.neworder.NewOrderConfig;

public class NewOrderConfigImpl implements NewOrderConfig {

    @Override
    public final boolean isAutoAssign() {
        return false;
    }

    @Override
    public final int getAssignTimeout() {
        // Both timeouts are passed through from the config as they are, with no range or zero
        // check here.
        return CommonConfigManager.getInstance().getConfig().newOrderShowTime;
    }

    @Override
    public final int getGrabTimeout() {
        return CommonConfigManager.getInstance().getConfig().newOrderCountdown;
    }

    @Override
    public final boolean isSoundEnabled() {
        return CommonConfigManager.getInstance().getConfig().newOrderSoundEnabled;
    }

    @Override
    public final int getRetryCount() {
        // Unlike its neighbours, this reads from the TTS priority fetcher, returning its answer
        // for this key and number, the same as the navigation page's TTS getters.
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00021", 103);
    }

    @Override
    public final int getMaxOrders() {
        // Same lookup with a different key and number, so the value changes only with the
        // fetcher's data.
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00019", 105);
    }

    public final boolean isKeepScreenOn() {
        // 屏幕常亮
        return true;
    }

    public final boolean isNewOrderCardEnabled() {
        return CommonConfigManager.getInstance().getConfig().newOrderCardEnabled;
    }

    /** Grab cards hide the destination where the server says so. */
    @Override
    public final boolean isAutoGrab() {
        return CommonConfigManager.getInstance().getConfig().needHiddenDestination;
    }

    /** Assign cards hide the distance where the server says so. */
    @Override
    public final boolean isVibrateEnabled() {
        // Passes the server flag through unchanged, so its value is whatever the current common
        // config holds.
        return CommonConfigManager.getInstance().getConfig().hiddenDistanceForAssignCard;
    }
}
