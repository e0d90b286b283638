package com.meituan.qcs.r.module.flutter.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;

import java.util.Map;

/**
 * Opens Flutter pages; each startFlutterActivity overload has a getFlutterIntent twin that returns
 * the Intent instead of launching it.
 */
public interface IFlutterRouter {

    /**
     * 启动 FlutterActivity
     *
     * @param context 上下文
     * @param pageRoute flutter 页面route
     * @param pageCid  flutter 页面cid
     * @param pageParams flutter 页面参数
     */
    void startFlutterActivity(@NonNull Context context, String pageRoute, String pageCid, Map<String, Object> pageParams);

    /**
     * 启动 FlutterActivity
     *
     * @param context 上下文
     * @param pageRoute flutter 页面route
     * @param pageCid  flutter 页面cid
     */
    void startFlutterActivity(@NonNull Context context, String pageRoute, String pageCid);

    /**
     * 启动 FlutterActivity
     *
     * @param context 上下文
     * @param config flutter 路由配置
     */
    void startFlutterActivity(@NonNull Context context, @NonNull FlutterRouterConfig config);

    /**
     * 获取 FlutterActivity Intent
     *
     * @param context 上下文
     * @param pageRoute flutter 页面route
     * @param pageCid  flutter 页面cid
     * @param pageParams flutter 页面参数
     *
     * @return Flutter Intent
     */
    @NonNull
    Intent getFlutterIntent(@NonNull Context context, String pageRoute, String pageCid, Map<String, Object> pageParams);

    /**
     * 获取 FlutterActivity Intent
     *
     * @param context 上下文
     * @param pageRoute flutter 页面route
     * @param pageCid  flutter 页面cid
     *
     * @return Flutter Intent
     */
    @NonNull
    Intent getFlutterIntent(@NonNull Context context, String pageRoute, String pageCid);

    /**
     * 获取 FlutterActivity Intent
     *
     * @param context 上下文
     * @param config flutter 路由配置
     *
     * @return Flutter Intent
     */
    @NonNull
    Intent getFlutterIntent(@NonNull Context context, @NonNull FlutterRouterConfig config);

}
