package com.meituan.android.common.locate.provider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One beacon the BLE scan has heard, known by UUID, major and minor; time, RSSI and TX power are
 * those of the latest sighting, the rest as first seen.
 */
public final class BeaconInfo {

    public long updateTime;
    public String mac;
    public String uuid;
    public int major;
    public int minor;
    public int txPower;
    public int rssi;
    public String serviceUuids;
    public String name;
    public String manufacturerData;
    public String serviceData;
    public String data;
    public String txPowerLevel;

    public BeaconInfo(long updateTime, String mac, String uuid, int major, int minor, int txPower, int rssi,
            String serviceUuids, String name, String manufacturerData, String serviceData, String data,
            String txPowerLevel) {
        this.updateTime = updateTime;
        this.mac = mac;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
        this.rssi = rssi;
        this.serviceUuids = serviceUuids;
        this.name = name;
        this.manufacturerData = manufacturerData;
        this.serviceData = serviceData;
        this.data = data;
        this.txPowerLevel = txPowerLevel;
    }

    public boolean isSameBeacon(String uuid, int major, int minor) {
        return this.major == major && this.minor == minor && this.uuid != null && this.uuid.equalsIgnoreCase(uuid);
    }

    /** The beacon as the text of one JSON object, for the location request's "ble" extra. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("time", updateTime);
            json.put("mac", mac);
            json.put("uuid", uuid);
            json.put("major", major);
            json.put("minor", minor);
            json.put("txpower", txPower);
            json.put("rssi", rssi);
            json.put("service_uuids", serviceUuids);
            json.put("name", name);
            json.put("manufacturer_data", manufacturerData);
            json.put("service_data", serviceData);
            json.put("data", data);
            json.put("txpower_level", txPowerLevel);
        } catch (JSONException e) {
            // keys are fixed and values plain, so put does not fail
        }
        return json.toString();
    }
}
