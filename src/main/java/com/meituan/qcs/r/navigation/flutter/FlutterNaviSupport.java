/*
 * Contract for starting navigation from a raw argument map, with results reported through
 * ResultCallback.
 */
package com.meituan.qcs.r.navigation.flutter;

import java.util.Map;

/**
 * Abstraction of flutter support external dependence.
 */
public interface FlutterNaviSupport {
    void startNavigation(Map args, ResultCallback callback);

    interface ResultCallback {
        void onResult(int time, String text, boolean ok, Exception e);
    }
}
