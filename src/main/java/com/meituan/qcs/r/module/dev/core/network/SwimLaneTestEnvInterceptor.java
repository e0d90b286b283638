/*
 * Adds a swimlane header carrying the configured lane tag to outgoing requests. This happens only
 * while the dev tools are initialized and the environment is DEV or TEST; other requests go
 * through unchanged.
 */
package com.meituan.qcs.r.module.dev.core.network;

import android.text.TextUtils;

import com.meituan.qcs.r.module.dev.DevManager;
import com.meituan.qcs.r.module.dev.NetEnvironment;
import com.meituan.qcs.r.module.dev.core.DevConfigManager;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

public class SwimLaneTestEnvInterceptor implements Interceptor {
    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (DevManager.getInstance().initialized) {
            Request.Builder builder = request.newBuilder();
            if (DevConfigManager.getInstance().netEnvironment == NetEnvironment.DEV || DevConfigManager.getInstance().netEnvironment == NetEnvironment.TEST) {
                String swimLaneTag = DevConfigManager.getInstance().getSwimLane();
                // An empty or null lane tag adds no header, but the request is still rebuilt from
                // its builder before it proceeds.
                if (!TextUtils.isEmpty(swimLaneTag)) {
                    builder.addHeader("swimlane", swimLaneTag);
                }
            }
            return chain.proceed(builder.build());
        } else {
            return chain.proceed(request);
        }
    }
}
