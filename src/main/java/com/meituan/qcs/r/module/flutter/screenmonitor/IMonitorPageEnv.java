package com.meituan.qcs.r.module.flutter.screenmonitor;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

/**
 * 该接口需要由被监测的页面实现
 */
public interface IMonitorPageEnv {
    /**
     * 获取当前页面的显示内容
     *
     * @return 页面Bitmap
     */
    @Nullable
    Bitmap getMonitorPageBitmap();

    /**
     * 获取页面名称，一般用于标识不同页面从而使用不同的配置参数，亦可用于结果数据上传
     * 此名称需要与{@link com.meituan.qcs.r.module.flutter.screenmonitor.api.IScreenMonitorRequest#pageName()}一致
     *
     * @return 页面名称
     */
    String getMonitorPageName();

}
