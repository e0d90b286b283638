// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapCarInfo (not served by any registry).
package com.amap.api.navi.model;

/** The car being navigated: plate number and type. */
public class AMapCarInfo {

    String carNumber;
    String carType;

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
