/*
 * Holds one simulated location point as public fields. Gson maps the fields by the keys in
 * @SerializedName, so renaming a Java field leaves the JSON keys unchanged. Being Serializable,
 * the object can also go through Java serialization.
 */
package com.meituan.qcs.r.module.dev.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 模拟定位点数据
 */
public class MockLocation implements Serializable {

    /**
     * 纬度
     */
    @SerializedName("latitude")
    public double latitude;
    /**
     * 经度
     */
    @SerializedName("longitude")
    public double longitude;
    /**
     * 精度
     */
    @SerializedName("horizontalAccuracy")
    public double horizontalAccuracy;
    /**
     * Vertical counterpart of horizontalAccuracy. No range is checked here. When the JSON key is
     * absent the field stays at its default of 0.0.
     */
    @SerializedName("verticalAccuracy")
    public double verticalAccuracy;
    /**
     * network、gps
     */
    @SerializedName("provider")
    public String provider;

    /**
     * 随机偏移量
     */
    @SerializedName("randomOffset")
    public double randomOffset;

    /**
     * The provider value is wrapped in single quotes in this output.
     */
    @Override
    public String toString() {
        return "MockLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", horizontalAccuracy=" + horizontalAccuracy +
                ", verticalAccuracy=" + verticalAccuracy +
                ", provider='" + provider + '\'' +
                ", randomOffset=" + randomOffset +
                "}";
    }
}
