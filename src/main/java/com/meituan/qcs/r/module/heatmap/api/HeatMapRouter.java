/*
 * Declares two ways to reach the heat map page: open it now, or get its Intent.
 */
package com.meituan.qcs.r.module.heatmap.api;

import android.content.Context;
import android.content.Intent;

/**
 * 热力图路由服务，用于跳转热力图页面
 *
 */
public interface HeatMapRouter {
    void show(Context context);
    Intent getIntent(Context context);
}
