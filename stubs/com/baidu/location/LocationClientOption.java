// Stand-in for the Baidu location SDK class com.baidu.location.LocationClientOption (not served by any registry).
package com.baidu.location;

/** What a {@link LocationClient} is asked for. */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    String coorType = "gcj02";
    boolean openGps;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean needAddress;
    boolean needDeviceDirect;
    int scanSpan;
    boolean needLocationDescribe;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    boolean needLocationPoiList;
    boolean ignoreCacheException = true;
    boolean needAltitude;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /**
     * This stub keeps the flag but never acts on it; BDLocation's address getters always give
     * null, while the SDK fills the address in when asked.
     */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    /** Milliseconds between fixes; below 1000 means a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    public void setIsNeedAltitude(boolean needAltitude) {
        this.needAltitude = needAltitude;
    }
}
