package com.meituan.qcs.r.android.aop;

import com.meituan.qcs.android.aop.interfaces.AopConfigProvider;
import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.qcs.module.toolkit.AppContextHolder;

/**
 * AOP 业务配置
 */
public final class AopConfig implements AopConfigProvider {
    /**
     * The channel comes from the channel SDK; the other values are fixed identifiers returned as strings.
     */
    @Override
    public String getChannel() {
        return ChannelUtils.getChannel(AppContextHolder.getAppContext());
    }

    @Override
    public String getBizId() {
        return "349";
    }

    @Override
    public String getSubId() {
        return "71";
    }

    @Override
    public String getCategoryId() {
        return "10";
    }

    @Override
    public String getScene() {
        return "119";
    }

    @Override
    public String getSource() {
        return "4";
    }
}
