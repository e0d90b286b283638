/*
 * Contract for navigation toward a latitude/longitude point with an optional address and wifiName:
 * startNavigation acts on it directly, createNavigationIntent only returns an Intent, and release
 * is a separate call.
 */
package com.meituan.qcs.r.module.navigation.page.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

public interface INavigationRouter {

    void startNavigation(Context context,
                         double latitude,
                         double longitude,
                         @Nullable String address,
                         @Nullable String wifiName);

    Intent createNavigationIntent(Context context,
                                  double latitude,
                                  double longitude,
                                  @Nullable String address,
                                  @Nullable String wifiName);

    void release();
}
