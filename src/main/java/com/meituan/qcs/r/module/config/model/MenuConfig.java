/*
 * Carries the menu entry switches and the charge shortcut URL that Gson reads from the menu key of
 * DriverConfig. Every boolean defaults to false except driverWallet, which defaults to true, and
 * shortCutChargeUrl stays null unless sent.
 */
package com.meituan.qcs.r.module.config.model;

import com.google.gson.annotations.SerializedName;

/**
 * With only the implicit no-argument constructor, Gson creates instances through it, so the
 * driverWallet initializer holds for JSON that omits that key.
 */
public final class MenuConfig {

    /**
     * 推薦好運
     */
    @SerializedName("recommendedPrizes")
    public boolean recommendedPrizes;

    /**
     * 推荐新车主返利(拉新有礼)
     */
    @SerializedName("rewardActivity")
    public boolean rewardActivity;

    /**
     * 招募专员
     */
    @SerializedName("driverRecruitment")
    public boolean driverRecruitment;

    /**
     * 充电
     */
    @SerializedName("shortCutCharge")
    public boolean shortCutCharge;

    /**
     * 充电地址
     */
    @SerializedName("shortCutChargeUrl")
    public String shortCutChargeUrl;

    /**
     * 推薦好運 打星标志
     */
    @SerializedName("recommendedPrizesStar")
    public boolean recommendedPrizesStar;

    /**
     * 推荐新车主返利(拉新有礼) 打星标志
     */
    @SerializedName("rewardActivityStar")
    public boolean rewardActivityStar;

    /**
     * 消息中心
     */
    @SerializedName("messageCenterRed")
    public boolean messageCenterRed;
    /**
     * 钱包入口是否展示
     */
    @SerializedName("driverWallet")
    public boolean driverWallet = true;
    /**
     * 一键联系客服开关
     */
    @SerializedName("customServiceEntry")
    public boolean customServiceEntry = false;
    /**
     * 问题申诉开关
     */
    @SerializedName("appealService")
    public boolean appealService = false;

}
