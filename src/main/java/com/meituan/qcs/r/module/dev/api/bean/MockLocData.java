/*
 * Serializable, Gson-mapped mock request: mockType selects the mode, locations lists the points
 * and speed is an integer from JSON.
 */
package com.meituan.qcs.r.module.dev.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 模拟定位数据
 */
public class MockLocData implements Serializable {
    /**
     * Read through MockLocationType.fromValue: 2 mocks points, while 1 or any other value ends
     * mocking.
     */
    @SerializedName("mockType")
    public int mockType;

    @SerializedName("locations")
    public List<MockLocation> mockLocations;

    @SerializedName("speed")
    public int speed;

    @Override
    public String toString() {
        return "MockLocData{" +
                "mockType=" + mockType +
                ", mockLocations=" + mockLocations +
                ", speed=" + speed +
                '}';
    }
}
