/*
 * Implements the LBS debug interface by handing each getter and setter to the LbsConfigStore owned
 * by the LbsDebugManager singleton, so values persist in that store's preferences.
 * startMockLocation is the only method with its own logic: it turns mocking on if the stored flag
 * is off, then, by mock type, stops, mocks one point or mocks a route through the manager's
 * MockLocationController. Results are reported as emphasized toasts on the current top activity.
 */
package com.meituan.qcs.r.module.dev.core.lbs;

import android.app.Activity;

import com.meituan.android.qcs.location.assistant.mock.AstLocation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.r.module.dev.api.ILbsDebugConfig;
import com.meituan.qcs.r.module.dev.api.bean.MockLocData;
import com.meituan.qcs.r.module.dev.api.bean.MockLocation;
import com.meituan.qcs.r.module.dev.api.bean.MockLocationType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * ILbsDebugConfig的实现类
 */
public class ILbsDebugConfigImpl implements ILbsDebugConfig {
    /**
     * Normalized provider names written into AstLocation; any provider other than network becomes
     * gps.
     */
    private static final String GPS_PROVIDER = "gps";
    private static final String NETWORK_PROVIDER = "network";

    @Override
    public final int getMapSdk() {
        return LbsDebugManager.getInstance().getConfigStore().getMapSdk();
    }

    @Override
    public final Observable<Integer> observeMapSdk() {
        return LbsDebugManager.getInstance().getConfigStore().observeMapSdk();
    }

    @Override
    public final int getLocSdk() {
        return LbsDebugManager.getInstance().getConfigStore().getLocSdk();
    }

    @Override
    public final Observable<Integer> observeLocSdk() {
        return LbsDebugManager.getInstance().getConfigStore().observeLocSdk();
    }

    @Override
    public final String getNewMockLocInfo() {
        return LbsDebugManager.getInstance().getConfigStore().getNewMockLocInfo();
    }

    @Override
    public final void setNewMockLocInfo(final String newMockLocInfo) {
        LbsDebugManager.getInstance().getConfigStore().setNewMockLocInfo(newMockLocInfo);
    }

    @Override
    public final void setMapSdk(final int sdk) {
        LbsDebugManager.getInstance().getConfigStore().setMapSdk(sdk);
    }

    @Override
    public final void setLocSdk(final int sdk) {
        LbsDebugManager.getInstance().getConfigStore().setLocSdk(sdk);
    }

    @Override
    public final String getMockNaviConfig() {
        return LbsDebugManager.getInstance().getConfigStore().getMockNaviConfig();
    }

    @Override
    public final void setMockNaviConfig(final String config) {
        LbsDebugManager.getInstance().getConfigStore().setMockNaviConfig(config);
    }

    @Override
    public final void startMockLocation(final MockLocData mockLocData) {
        // A null request is ignored with no toast and no change to mock state.
        if (null == mockLocData) {
            return;
        }
        MockLocationController locGenerator = LbsDebugManager.getInstance().mockProvider;
        LbsConfigStore configStore = LbsDebugManager.getInstance().getConfigStore();
        List<MockLocation> mockLocations = mockLocData.mockLocations;
        // Mocking is switched on before the type is read, so a STOP request first stores the flag
        // as true and enables the mock provider, then the default branch disables the provider;
        // the stored flag is not reset there.
        if (!configStore.isMockLocEnabled()) {
            configStore.setMockLocEnabled(true);
            LbsDebugManager.getInstance().setMockLocationEnabled(AppContextHolder.getAppContext(), true);
        }
        // Codes 0 and 1 and any unknown value all reach the default branch, so MOCK_FAILED also
        // stops mocking.
        switch (MockLocationType.fromValue(mockLocData.mockType)) {
            default:
                LbsDebugManager.getInstance().setMockLocationEnabled(AppContextHolder.getAppContext(), false);
                showToast("停止模拟定位");
                break;
            case MOCK_SINGLE_POINT:
                // A missing or empty point list only shows a failure toast; the mock provider
                // keeps the state the enabling step left.
                if (null == mockLocations || mockLocations.isEmpty()) {
                    showToast("开始模拟定位失败");
                } else if (mockLocations.size() == 1) {
                    // Exactly one point mocks a fixed location: horizontal accuracy is narrowed to
                    // float, randomOffset goes to mockSinglePoint, and vertical accuracy is
                    // dropped.
                    MockLocation mockLocation = mockLocations.get(0);
                    AstLocation location = new AstLocation();
                    location.latitude = mockLocation.latitude;
                    location.longitude = mockLocation.longitude;
                    location.accuracy = (float) mockLocation.horizontalAccuracy;
                    // Matching ignores case, so NETWORK becomes network, while a null provider or
                    // any other name becomes gps.
                    if (null != mockLocation.provider
                            && mockLocation.provider.equalsIgnoreCase(NETWORK_PROVIDER)) {
                        location.provider = NETWORK_PROVIDER;
                    } else {
                        location.provider = GPS_PROVIDER;
                    }
                    location.version = 2;
                    locGenerator.mockSinglePoint(location, mockLocation.randomOffset);
                } else {
                    // Two or more points form a route keeping only latitude and longitude in list
                    // order; three points give a three-point LatLng line.
                    List<LatLng> pointsList = new ArrayList<>();
                    for (MockLocation mLocation : mockLocations) {
                        LatLng latLng = new LatLng(mLocation.latitude, mLocation.longitude);
                        pointsList.add(latLng);
                    }
                    locGenerator.mockLine(pointsList);
                    showToast("当前正在模拟路线点");
                }
                break;
        }

    }

    /**
     * Toast
     *
     * @param msg 要toast的字符串
     */
    private void showToast(String msg) {
        // The toast is skipped when no activity is on top or it is finishing, so calls made with
        // no visible activity show nothing.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            ToastUtils2.showEmphasis(activity, msg);
        }
    }
}
