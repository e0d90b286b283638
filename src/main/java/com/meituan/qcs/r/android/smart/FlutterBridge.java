/*
 * Static helpers around FlutterBoost: one returns a bitmap from its renderer, one returns a String
 * reached through its static members, and one registers the Flutter network interface with a
 * Retrofit factory.
 */
package com.meituan.qcs.r.android.smart;

import android.graphics.Bitmap;

import com.idlefish.flutterboost.FlutterBoost;
import com.meituan.qcs.r.android.network.QcsFlutterRetrofitFactory;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.plugins.network.IFlutterNetworkSerivce;

/**
 * 桥接类，提供 Flutter 渲染截图、网络服务注册等方法
 */
public final class FlutterBridge {

    public static Bitmap getRendererBitmap() {
        return FlutterBoost.b().c.getRenderer().getBitmap();
    }

    public static String getFlutterValue() {
        FlutterBoost.b();
        return FlutterBoost.e.b_3.a().b().q();
    }

    /**
     * Hard-coded to true; no condition is checked.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * A null service is ignored. Otherwise IFlutterNetworkSerivce is bound to
     * QcsFlutterRetrofitFactory.
     */
    public static void registerNetworkService(NetworkService networkService) {
        if (networkService != null) {
            networkService.registerFactory(IFlutterNetworkSerivce.class, QcsFlutterRetrofitFactory.class);
        }
    }
}
