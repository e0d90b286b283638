/*
 * Callback contract that receives a finished screen monitor result, with separate entry points for
 * a normal outcome and an exception outcome.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor.api;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.flutter.screenmonitor.bean.ScreenMonitorResult;

public interface IMonitorResultListener {
    void onMonitorResultNormal(@NonNull ScreenMonitorResult result);

    void onMonitorResultException(@NonNull ScreenMonitorResult result);
}
