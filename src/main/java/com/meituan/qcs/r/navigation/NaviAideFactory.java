/*
 * Contract for building a NaviController from a required NaviHost. Its four createNavi overloads
 * differ only in whether optional NaviSettings and an optional NaviViewProvider are passed, and
 * all four return the same controller type.
 */
package com.meituan.qcs.r.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.navigation.core.NaviViewProvider;

public interface NaviAideFactory {

    NaviController createNavi(@NonNull NaviHost naviHost);

    NaviController createNavi(
            @NonNull NaviHost naviHost, @Nullable NaviViewProvider provider);

    NaviController createNavi(
            @NonNull NaviHost naviHost, @Nullable NaviSettings settings);

    NaviController createNavi(@NonNull NaviHost naviHost,
                          @Nullable NaviSettings settings, @Nullable NaviViewProvider provider);
}
