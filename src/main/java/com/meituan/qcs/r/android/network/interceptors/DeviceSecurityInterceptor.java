/*
 * Adds shadow device-security headers to two rider endpoints once the user has agreed. The
 * changeStatus request gets them only while the driver is not online, and the getRiderStatus
 * request always gets them. Every other URL is rebuilt without changes and sent on.
 */
package com.meituan.qcs.r.android.network.interceptors;

import android.text.TextUtils;

import com.meituan.qcs.r.android.shadow.ShadowBridge;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class DeviceSecurityInterceptor implements Interceptor {
  @Override
  public RawResponse intercept(Chain chain) throws IOException {

    // Before the user has agreed to the agreement the request passes through untouched, not even
    // rebuilt.
    if (!MockLegalConfig.isAgreed()) {
      return chain.proceed(chain.request());
    }

    Request request = chain.request();
    String url = request.url();
    Request.Builder builder = request.newBuilder();
    // Because && binds tighter than ||, this reads as (changeStatus and driver offline) or
    // getRiderStatus.
    if (url != null
        && (url.contains("v1/rider/changeStatus") && !DriverManagerImpl.getInstance().getDriver().isOnline()
        || url.contains("v1/rider/getRiderStatus"))) {
      addShadowHeaders(builder);
    }
    return chain.proceed(builder.build());
  }

  private void addShadowHeaders(Request.Builder builder) {
    String shadow_yrsf_header = ShadowBridge.sniff();
    // An empty sniff result drops only the shadowyrsf header; the two key headers below are still
    // added.
    if (!TextUtils.isEmpty(shadow_yrsf_header)) {
      builder.addHeader("shadowyrsf", shadow_yrsf_header);  //请求头内增加shadowyrsf字段
    }
    builder.addHeader("shadowappkey", "YOUR_SHADOW_APP_KEY");
    builder.addHeader("shadowaccesskey", "YOUR_SHADOW_ACCESS_KEY");
  }
}
