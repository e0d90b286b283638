/*
 * Models scanned Bluetooth devices as a small type hierarchy whose base records a one-byte kind:
 * beacons get kind 0, while classic and low-energy devices get kind 1 plus a sub-type byte (1
 * classic, 2 low-energy, 3 dual mode).
 */
package com.sankuai.meituan.location.collector.provider;

import com.meituan.robust.ChangeQuickRedirect;

public class BluetoothType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static byte BLUETOOTH_TYPE_BEACON = (byte) 0;
    public final static byte BLUETOOTH_TYPE_NO_BEACON = (byte) 1;
    /**
     * The constructor narrows its int argument to a byte, so values outside -128..127 wrap; for
     * example, 256 becomes 0.
     */
    public byte bletype = 0;

    public BluetoothType(int type) {
        bletype = (byte)type;
    }

    public static final class BluetoothBeacon extends BluetoothType {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String uuid;
        public int minor;
        public int major;
        public byte rssi;
        public byte txpower;
        public short age;
        public byte[] mac = new byte[6];

        public BluetoothBeacon() {
            super(BLUETOOTH_TYPE_BEACON);
        }
    }

    public static class BluetoothClassic extends BluetoothType {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final static byte BLUETOOTH_SUB_TYPE_CLASSIC = (byte) 1;

        public BluetoothClassic() {
            super(BLUETOOTH_TYPE_NO_BEACON);
            // With no argument, the sub-type defaults to classic (1).
            blesubtype = BLUETOOTH_SUB_TYPE_CLASSIC;
        }

        public BluetoothClassic(byte blesubtype) {
            super(BLUETOOTH_TYPE_NO_BEACON);
            this.blesubtype = blesubtype;
        }

        public byte[] mac = new byte[6];
        public byte blesubtype;
    }

    public static final class BluetoothBle extends BluetoothClassic {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final static byte BLUETOOTH_SUB_TYPE_BLE = (byte) 2;
        public final static byte BLUETOOTH_SUB_TYPE_DUAL_MODE = (byte) 3;

        /**
         * The sub-type is passed through unchecked, so the caller picks the low-energy or
         * dual-mode constant.
         */
        public BluetoothBle(byte subType) {
            super(subType);
        }
    }
}
