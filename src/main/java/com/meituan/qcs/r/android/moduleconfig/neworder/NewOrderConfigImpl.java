package com.meituan.qcs.r.android.moduleconfig.neworder;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.neworder.NewOrderConfig;

public class NewOrderConfigImpl implements NewOrderConfig {

    @Override
    public final boolean isLegacyEnabled() {
        return false;
    }

    @Override
    public final int getNewOrderShowTime() {
        return CommonConfigManager.getInstance().getConfig().newOrderShowTime;
    }

    @Override
    public final int getNewOrderCountdown() {
        return CommonConfigManager.getInstance().getConfig().newOrderCountdown;
    }

    @Override
    public final boolean isSoundEnabled() {
        return CommonConfigManager.getInstance().getConfig().newOrderSoundEnabled;
    }

    @Override
    public final int getRejectOrderTtsPriority() {
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00021", 103);
    }

    @Override
    public final int getOrderStartTtsPriority() {
        return TtsPriorityFetcher.getInstance().queryPriority(
                "00019", 105);
    }

    @Override
    public final boolean isKeepScreenOn() {
        // 屏幕常亮
        return true;
    }

    @Override
    public final boolean isNewOrderCardEnabled() {
        return CommonConfigManager.getInstance().getConfig().newOrderCardEnabled;
    }
}
