/*
 * Exposes driver status and driver info as rx Observables with Map-based update methods, plus
 * init, refresh, onResume and onPause hooks, a status stream and the current page name.
 */
package com.meituan.qcs.r.module.homepage.api;

import com.meituan.qcs.r.bean.user.DriverInfo;
import com.meituan.qcs.r.bean.user.DriverStatus;

import java.util.Map;

import rx.Observable;

public interface IHomePageFlutterService {

    Observable<DriverStatus> getDriverStatus();

    void updateDriverStatus(Map status);

    Observable<DriverInfo> getDriverInfo();

    void updateDriverInfo(Map info);

    void init();

    void refresh();

    void onResume();

    void onPause();

    Observable<Object> getStatusStream();

    String getCurrentPage();
}
