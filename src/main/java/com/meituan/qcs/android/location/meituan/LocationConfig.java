/*
 * Supplies settings through getters: a session id that may be null, plus an app key, token,
 * LocationUtils channel and RawCall factory that must never be null.
 */
package com.meituan.qcs.android.location.meituan;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.common.locate.util.LocationUtils;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public interface LocationConfig {
    @Nullable
    String getSessionId();

    @NonNull
    String getAppKey();

    @NonNull
    String getToken();

    @NonNull
    LocationUtils.CHANNEL getChannel();

    @NonNull
    RawCall.Factory getCallFactory();
}
