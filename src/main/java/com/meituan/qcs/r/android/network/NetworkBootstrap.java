/*
 * Wires the network service at startup. It picks the base URL for the default factory, initializes
 * the NetworkServiceImpl singleton with QcsSafeRetrofitFactory, and maps three service interfaces
 * to their own factories. It then hands the configured service to FlutterBridge.
 */
package com.meituan.qcs.r.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.android.smart.FlutterBridge;
import com.meituan.qcs.r.driverrest.IDriverRestWsApi;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.ride.service.transport.IUploadWsApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.image.BridgeImageRetrofitService;

public final class NetworkBootstrap {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerServices(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "1cffb474b464acd73c6101e00f49dff4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "1cffb474b464acd73c6101e00f49dff4");
            return;
        }
        final NetworkService service = NetworkServiceImpl.getInstance();
        // The base URL is set before init, so the default factory is already configured when init
        // receives it.
        // The API host setting (qcs.api.host), when given, points the app API elsewhere.
        String apiHost = System.getProperty(AppConstants.H5Urls.KEY_API_HOST);
        // TextUtils.isEmpty treats both an unset (null) property and an empty one as absent, and
        // either selects the built-in default.
        QcsSafeRetrofitFactory.setBaseUrl(TextUtils.isEmpty(apiHost) ? "https://safe-api.example/r/api/" : apiHost);
        service.init(context, QcsSafeRetrofitFactory.class);
        service.registerFactory(BridgeImageRetrofitService.class, BridgeImageRetrofitFactory.class);
        // Both socket APIs share the protobuf factory, while the image-upload bridge gets the JSON
        // one.
        service.registerFactory(IUploadWsApi.class, QcsWsRetrofitFactory.class);
        service.registerFactory(IDriverRestWsApi.class, QcsWsRetrofitFactory.class);

        // Done last, so the bridge receives the service only after every factory has been
        // registered.
        FlutterBridge.registerNetworkService(service);
    }

}
