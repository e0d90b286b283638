/*
 * Gson model for the checkCityOpen response; each field maps to the JSON key named in its
 * annotation.
 */
package com.meituan.qcs.location.city;

import com.google.gson.annotations.SerializedName;

public final class CityInfo {
    @SerializedName("isOpen")
    public boolean isOpen;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("cityId")
    public String cityId;
}
