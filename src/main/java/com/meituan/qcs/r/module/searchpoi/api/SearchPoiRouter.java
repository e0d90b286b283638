package com.meituan.qcs.r.module.searchpoi.api;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * 查找poi模块路由
 */
public interface SearchPoiRouter {
    /**
     * Values for the mode argument of both router methods.
     */
    int MODE_NONE = 0;
    int MODE_ORIGIN = 1;
    int MODE_DESTINATION = 2;
    /**
     * Key under which the chosen POI is expected in a result Intent.
     */
    String EXTRA_POI_KEY = "extra_key_poi";

    /**
     * 通过intent启动查找poi的页面
     * @param activity activity
     * @param requestCode 请求码
     * @param cityId 城市id
     */
    void startSearchPoiForResult(@NonNull Activity activity, int requestCode, int cityId, int mode);

    /**
     * 获取进入的intent
     * @param activity activity
     * @param cityId 城市id
     * @return 进入查找poi页面的intent
     */
    Intent getSearchPoiIntent(@NonNull Activity activity, int cityId, int mode);
}
