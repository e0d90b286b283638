package com.meituan.qcs.location.city;

import android.support.annotation.Nullable;

/**
 * Adapts the server's CityInfo to the location library's CityInfo interface. A null wrapped object
 * gives a null code and name and isOpen false.
 */
public class CityInfoResult implements com.meituan.qcs.android.location.interceptor.city.CityInfo {

    public CityInfo cityInfo;

    public CityInfoResult(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    @Nullable
    @Override
    public final String getCityCode() {
        // The city code is the server's cityId.
        return cityInfo == null ? null : this.cityInfo.cityId;
    }

    @Nullable
    @Override
    public final String getCityName() {
        return cityInfo == null ? null : this.cityInfo.cityName;
    }

    public final boolean isOpen() {
        return cityInfo != null && cityInfo.isOpen;
    }
}
