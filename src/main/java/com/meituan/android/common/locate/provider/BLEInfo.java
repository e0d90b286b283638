/*
 * Turns raw Bluetooth LE scan bytes into one of two record kinds that share a base of time, RSSI,
 * raw hex, name, address and UUID. parseScanData reads a sensor record at fixed byte offsets from
 * the start of the packet. parseBeacon instead reads from a caller-given offset to build a beacon
 * record with UUID, major, minor and transmit power. BeaconInfo.isSameBeacon decides whether two
 * beacon records describe the same beacon.
 */
package com.meituan.android.common.locate.provider;

import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;

import com.meituan.android.common.locate.util.AdvertisingParser;
import com.meituan.android.common.locate.util.ByteUtils;
import com.meituan.android.common.locate.util.LogUtils;

public class BLEInfo {

    private static final String logPrefix = "BLEInfo ";

    public long updateTime;//本次广告包更新时间
    public int rssi;//本次的rssi
    public String rawData;//原始数据
    public String name;//蓝牙名称
    public String address;//MAC
    public String uuid;

    /**
     * 将广播数据解析为BLEInfo.
     *
     * @param scanData 广播数据
     * @param rssi     rssi
     * @return BLEInfo
     */
    public static SensorInfo parseScanData(byte[] scanData, int rssi) {
        // Fields follow the same fixed layout as BLEAdvInfo.fromScanData, read through ByteUtils;
        // packets of 28 bytes or fewer keep only the time, RSSI and hex data.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.updateTime = System.currentTimeMillis();
        sensorInfo.rssi = rssi;
        sensorInfo.rawData = ByteUtils.toHex(scanData, 0, scanData.length);
        if (scanData.length > 28) {
            try {
                sensorInfo.name = ByteUtils.readNullTerminatedString(scanData, 5, 6);
                sensorInfo.address = ByteUtils.toHex(scanData, 17, 6);
                sensorInfo.code = ByteUtils.byteAt(scanData, 13);
                sensorInfo.label = ByteUtils.toHex(scanData, 23, 5);
                sensorInfo.level = ByteUtils.byteAt(scanData, 15);
            } catch (Throwable e) {
                // A failed read leaves the remaining sensor fields at their defaults, and the
                // record is still returned.
                LogUtils.log(e);
            }
        }
        return sensorInfo;
    }

    public static BeaconInfo parseBeacon(BluetoothDevice device, int rssi, int offset, byte[] scanData) {
        //数据截取兼容
        if (offset + 24 >= scanData.length) {
            LogUtils.d(logPrefix + "beacon byte is too short,start" + offset + "size" + scanData.length);
            return null;
        }
        BeaconInfo beaconInfo = new BeaconInfo();
        // for iOS beacon
        byte[] proximityUuidBytes = new byte[16];
        // The sixteen UUID bytes start four bytes after offset.
        System.arraycopy(scanData, offset + 4, proximityUuidBytes, 0, 16);
        String hexString = ByteUtils.bytesToHex(proximityUuidBytes);
        // The hex text is split into groups of 8, 4, 4, 4 and 12 characters joined by hyphens;
        // beaconUuid holds the same string and is what isSameBeacon compares.
        beaconInfo.uuid =
                hexString.substring(0, 8)
                        + '-'
                        + hexString.substring(8, 12)
                        + '-'
                        + hexString.substring(12, 16)
                        + '-'
                        + hexString.substring(16, 20)
                        + '-'
                        + hexString.substring(20, 32);
        beaconInfo.beaconUuid = beaconInfo.uuid;

        // Major and minor each come from two adjacent bytes, at offset + 20 and offset + 22.
        int major = AdvertisingParser.bytesToInt(scanData[offset + 20], scanData[offset + 21]);
        int minor = AdvertisingParser.bytesToInt(scanData[offset + 22], scanData[offset + 23]);
        beaconInfo.major = major;
        beaconInfo.minor = minor;
        beaconInfo.address = device.getAddress();

        // 校准
        beaconInfo.beaconTxPower = scanData[offset + 24];
        return beaconInfo;
    }

    /**
     * 传感器
     */
    public static final class SensorInfo extends BLEInfo {
        public int code;
        public int level;
        public String label;

    }

    /**
     * beacon
     */
    public static final class BeaconInfo extends BLEInfo {
        public String beaconUuid;
        public int major;
        public int minor;
        public int beaconTxPower;

        /**
         * Identity is major, minor and the UUID ignoring letter case; address, RSSI and transmit
         * power are not compared.
         */
        public final boolean isSameBeacon(@NonNull BeaconInfo newBeacon) {
            return (this.major == newBeacon.major)
                    && (this.minor == newBeacon.minor)
                    && (this.beaconUuid.equalsIgnoreCase(newBeacon.beaconUuid));
        }
    }
}
