/*
 * Holds one Bluetooth LE advertisement as a flat record and converts it from raw scan bytes, to
 * JSON and to text. fromScanData stamps the time and RSSI and keeps the whole packet as hex. It
 * then fills generic fields from AdvertisingParser and, for packets over 28 bytes, reads device
 * fields at fixed byte offsets. Each of these two stages has its own catch, so a failure leaves
 * that stage's remaining fields at their defaults without stopping the other stage. The copy
 * constructor and matchesOriginData let callers duplicate a record and compare packets by their
 * hex text.
 */
package com.meituan.android.common.locate.provider;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.AdvertisingParser;
import com.meituan.android.common.locate.util.LogUtils;

import org.json.JSONObject;

/**
 * 广告包JavaBean
 */
public final class BLEAdvInfo {

    /*data of broadcast from ble*/
    public long updateTime;
    public int type;
    public int flags;
    public String deviceMac;
    public String deviceName;
    public int manufactureId;
    public String bikeId;
    public int txPower;
    public int rssi;
    public boolean isLeGeneral = false;
    public int version;
    public String svcUuid;
    public int manufacDataCompanyCode;
    public String originData;

    public String dataCompanyCodeOriginal;
    public String localName;
    public String serviceData;
    /**
     * @param bleAdv 构造，深拷贝
     */
    public BLEAdvInfo(BLEAdvInfo bleAdv) {
        // A null source leaves every field at its Java default, the same result as the no-argument
        // constructor.
        if (bleAdv == null) {
            return;
        }
        // Every field is a primitive or an immutable String, so copying values and references is
        // enough to give an independent copy.
        this.updateTime = bleAdv.updateTime;
        this.type = bleAdv.type;
        this.flags = bleAdv.flags;

        this.deviceMac = bleAdv.deviceMac;
        this.deviceName = bleAdv.deviceName;
        this.manufactureId = bleAdv.manufactureId;
        this.bikeId = bleAdv.bikeId;
        this.txPower = bleAdv.txPower;
        this.rssi = bleAdv.rssi;
        this.isLeGeneral = bleAdv.isLeGeneral;
        this.version = bleAdv.version;
        this.svcUuid = bleAdv.svcUuid;
        this.manufacDataCompanyCode = bleAdv.manufacDataCompanyCode;
        this.originData = bleAdv.originData;

        this.dataCompanyCodeOriginal = bleAdv.dataCompanyCodeOriginal;
        this.localName = bleAdv.localName;
        this.serviceData = bleAdv.serviceData;
    }

    /**
     * 构造，初始化对象
     */
    public BLEAdvInfo() {

    }

    @Override
    public final String toString() {
        return "BLEAdvInfo{" +
                "updateTime=" + updateTime +
                ", type=" + type +
                ", flags=" + flags +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", manufactureID=" + manufactureId +
                ", bikeId='" + bikeId + '\'' +
                ", txPower=" + txPower +
                ", rssi=" + rssi +
                ", isLeGeneral=" + isLeGeneral +
                ", version=" + version +
                ", svcUuid='" + svcUuid + '\'' +
                ", manufacDataCompanyCode=" + manufacDataCompanyCode +
                ", dataCompanyCodeOriginal='" + dataCompanyCodeOriginal + '\'' +
                ", originData='" + originData + '\'' +
                ", serviceData='" + serviceData + '\'' +
                ", localName='" + localName + '\'' +
                '}';
    }


    /**
     * @param scanData 广告包
     * @param rssi     rssi
     * @return 将原始广告包转化为BLEAdvInfo对象
     */
    public static BLEAdvInfo fromScanData(byte[] scanData, int rssi) {
        BLEAdvInfo bleAdvInfo = new BLEAdvInfo();
        // The time is taken when the bytes are parsed, not when the radio received them.
        bleAdvInfo.updateTime = System.currentTimeMillis();
        bleAdvInfo.rssi = rssi;
        // matchesOriginData compares records by this hex text of the full packet.
        bleAdvInfo.originData = AdvertisingParser.toHex(scanData, 0, scanData.length);
        LogUtils.d("BLEAdvInfo fromScanData - originData is " + bleAdvInfo.originData);

        // parse runs outside the try, so only the field reads that follow it are caught.
        AdvertisingParser advertisingParser = AdvertisingParser.parse(scanData);
        try {
            // Concatenating with an empty string always yields a String, so a null serviceUuid
            // becomes the text "null" rather than null.
            bleAdvInfo.svcUuid = advertisingParser.serviceUuid + "";
            bleAdvInfo.manufacDataCompanyCode = advertisingParser.parseCompanyCode(advertisingParser.manufacturerData);
            bleAdvInfo.txPower = advertisingParser.txPower;
            bleAdvInfo.dataCompanyCodeOriginal = advertisingParser.companyCodeOriginal;
            bleAdvInfo.localName = advertisingParser.localName;
            bleAdvInfo.serviceData = AdvertisingParser.formatServiceData(advertisingParser.serviceData);
            LogUtils.d("BLEAdvInfo fromScanData - serviceData is " + bleAdvInfo.serviceData);
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        // Device fields sit at fixed positions, and this length check keeps every read below
        // within the array, since the highest index read is 27 (five bytes from index 23).
        if (scanData.length > 28) {
            try {
                // isLeGeneral becomes true only when the byte at index 2 is exactly 0x06;
                // otherwise it keeps its false default.
                if(AdvertisingParser.byteAt(scanData,2) == 0x06){
                    bleAdvInfo.isLeGeneral = true;
                }
                bleAdvInfo.deviceName = AdvertisingParser.readString(scanData, 5, 6);
                bleAdvInfo.deviceMac = AdvertisingParser.toHex(scanData, 17, 6);
                bleAdvInfo.manufactureId = AdvertisingParser.byteAt(scanData, 13);
                bleAdvInfo.bikeId = AdvertisingParser.toHex(scanData, 23, 5);
                bleAdvInfo.version = AdvertisingParser.byteAt(scanData, 15);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
        return bleAdvInfo;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a missing MAC, name, local name, UUID or company code
            // string leaves its key out instead of writing null, while the primitive fields are
            // always written.
            json.putOpt("update_time", this.updateTime);
            json.putOpt("type", this.type);
            json.putOpt("flags", this.flags);

            json.putOpt("mac", this.deviceMac);
            json.putOpt("name", this.deviceName);
            json.putOpt("local_name", this.localName);
            json.putOpt("tx_power", this.txPower);
            json.putOpt("rssi", this.rssi);
            json.putOpt("svc_uuid", this.svcUuid);
            json.putOpt("manufac_data_company_code", this.manufacDataCompanyCode);
            json.putOpt("originalCompanyCode", this.dataCompanyCodeOriginal);
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return json;
    }

    /**
     * 判断两个广告包的原始数据是否一致
     *
     * @param object 待对比的
     * @return true一致，false不一致
     */
    public final boolean matchesOriginData(BLEAdvInfo object) {
        // A null or empty originData on the other record counts as a match, so a record without
        // raw data matches any packet; otherwise the hex strings must be exactly equal, case
        // included.
        if (TextUtils.isEmpty(object.originData)) {
            return true;
        }

        return this.originData.equals(object.originData);
    }

}
