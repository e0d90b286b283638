package com.meituan.qcs.r.module.ugcreport.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Ugc申诉页面 导航接口
 */
public interface IUgcReportRouter {

    /**
     * Kept equal to the adapter's private TYPE_HEADER; changing one without the other would desync
     * the values callers pass.
     */
    int TYPE_HEADER = 0;

    /**
     * Matches the adapter's private TYPE_ITEM value of 1.
     */
    int TYPE_ITEM = 1;

    // 跳转

    /**
     * 直接启动申诉页
     *
     * @param context context
     * @param type    类型 参见{@link IUgcReportRouter#TYPE_HEADER} {@link IUgcReportRouter#TYPE_ITEM}
     * @param orderId 订单Id(可为空)
     * @param source  传入的来源
     */
    void show(Context context, int type, @Nullable String orderId, @NonNull String source);

    /**
     * 获取 申诉页面的 intent
     *
     * @param context context
     * @param type    类型 参见{@link IUgcReportRouter#TYPE_HEADER} {@link IUgcReportRouter#TYPE_ITEM}
     * @param orderId 订单Id(可为空)
     * @param source  传入的来源
     */
    Intent getIntent(Context context, int type, @Nullable String orderId, @NonNull String source);

}
