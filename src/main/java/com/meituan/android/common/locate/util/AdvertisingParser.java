/*
 * Turns the raw bytes of a BLE advertisement into readable fields. parse walks the AD structures
 * one after another, each a length byte followed by a type byte and length-1 data bytes, and fills
 * the public fields of a new instance for each packet. UUIDs and service data keys are reversed
 * from the packet's little-endian order before being turned into hex, while manufacturer data
 * stays in packet order. Parsing stops at a zero length or a structure that runs past the end, and
 * keeps what was read before it. The static byte and hex helpers are used by parse and also serve
 * callers that format packet bytes.
 */
package com.meituan.android.common.locate.util;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads a BLE advertising packet: its AD structures (length, type, data) give the service UUIDs,
 * local name, TX power level, service data and manufacturer data; static helpers read bytes at
 * fixed offsets and format them as hex.
 */
public final class AdvertisingParser {
    /**
     * AD type codes from the Bluetooth assigned numbers; parse skips any structure of another
     * type.
     */
    private static final int TYPE_UUID16_INCOMPLETE = 0x02;
    private static final int TYPE_UUID16 = 0x03;
    private static final int TYPE_UUID128_INCOMPLETE = 0x06;
    private static final int TYPE_UUID128 = 0x07;
    private static final int TYPE_SHORT_NAME = 0x08;
    private static final int TYPE_NAME = 0x09;
    private static final int TYPE_TX_POWER = 0x0A;
    private static final int TYPE_SERVICE_DATA16 = 0x16;
    private static final int TYPE_MANUFACTURER = 0xFF;

    /** The first service UUID, as hex. */
    public String serviceUuid;
    /** All service UUIDs, as hex, joined by ','. */
    public String serviceUuids = "";
    /** Manufacturer specific data as hex (company code first, little endian). */
    public String manufacturerData;
    /** The company code's two bytes as they stand in the packet, as hex. */
    public String companyCodeOriginal;
    public String localName;
    /**
     * Integer.MIN_VALUE until a TX power structure that carries data is seen.
     */
    public int txPower = Integer.MIN_VALUE;
    /**
     * Set together with txPower, from the same byte.
     */
    public int txPowerLevel = Integer.MIN_VALUE;
    /** Service data by its 16-bit UUID (hex). */
    public Map<String, byte[]> serviceData;

    /**
     * A null array gives an instance with every field at its default and serviceUuids set to "";
     * each call makes a new instance.
     */
    public static AdvertisingParser parse(byte[] data) {
        AdvertisingParser parser = new AdvertisingParser();
        if (data == null) {
            return parser;
        }
        StringBuilder uuids = new StringBuilder();
        int pos = 0;
        while (pos < data.length) {
            // The length counts the type byte plus the data, so a structure spans length + 1 bytes
            // starting at pos.
            int length = data[pos] & 0xFF;
            // A zero length marks padding that ends the significant part, and a length past the
            // array end stops parsing; fields read so far are kept.
            if (length == 0 || pos + length >= data.length + 1) {
                break;
            }
            int type = data[pos + 1] & 0xFF;
            int start = pos + 2;
            int dataLength = length - 1;
            // Stops at a structure whose data would run past the array, for example a length of 5
            // with only 3 bytes left.
            if (start + dataLength > data.length) {
                break;
            }
            switch (type) {
                case TYPE_UUID16_INCOMPLETE:
                case TYPE_UUID16:
                    // Each 16-bit UUID is stored low byte first, so bytes 0x78 0x56 become "5678";
                    // an odd trailing byte is ignored.
                    for (int i = start; i + 1 < start + dataLength; i += 2) {
                        appendUuid(parser, uuids, toHex(new byte[]{data[i + 1], data[i]}, 0, 2));
                    }
                    break;
                case TYPE_UUID128_INCOMPLETE:
                case TYPE_UUID128:
                    // Takes whole 16-byte UUIDs only; each is byte-reversed so it reads most
                    // significant byte first, as 32 hex digits without dashes.
                    for (int i = start; i + 15 < start + dataLength; i += 16) {
                        byte[] reversed = new byte[16];
                        for (int j = 0; j < 16; j++) {
                            reversed[j] = data[i + 15 - j];
                        }
                        appendUuid(parser, uuids, toHexString(reversed));
                    }
                    break;
                case TYPE_SHORT_NAME:
                case TYPE_NAME:
                    // A later name structure replaces an earlier one, so the complete name is kept
                    // only if it comes after the short one.
                    parser.localName = readString(data, start, dataLength);
                    break;
                case TYPE_TX_POWER:
                    if (dataLength > 0) {
                        // Read as a signed byte, so 0xF4 gives -12 (dBm).
                        parser.txPower = data[start];
                        parser.txPowerLevel = data[start];
                    }
                    break;
                case TYPE_SERVICE_DATA16:
                    if (dataLength >= 2) {
                        if (parser.serviceData == null) {
                            parser.serviceData = new LinkedHashMap<>();
                        }
                        // The value is the data after the 2-byte UUID and may be empty; when the
                        // same UUID appears twice, the later value replaces the earlier one.
                        byte[] value = new byte[dataLength - 2];
                        System.arraycopy(data, start + 2, value, 0, value.length);
                        // The key is the UUID in reading order, so bytes 0x34 0x12 give "1234".
                        parser.serviceData.put(toHex(new byte[]{data[start + 1], data[start]}, 0, 2), value);
                    }
                    break;
                case TYPE_MANUFACTURER:
                    // Kept in packet order, so the company code leads, low byte first;
                    // parseCompanyCode reads it back.
                    parser.manufacturerData = toHex(data, start, dataLength);
                    if (dataLength >= 2) {
                        // Set only when at least two bytes exist; otherwise companyCodeOriginal
                        // stays null.
                        parser.companyCodeOriginal = toHex(data, start, 2);
                    }
                    break;
                default:
                    break;
            }
            // Moves past the length byte and the length bytes it counts.
            pos += length + 1;
        }
        // Set only after the loop, so a parse that stops early still reports the UUIDs it read
        // before stopping.
        parser.serviceUuids = uuids.toString();
        return parser;
    }

    private static void appendUuid(AdvertisingParser parser, StringBuilder uuids, String uuid) {
        // The first UUID found in the packet, whether 16-bit or 128-bit, becomes serviceUuid.
        if (parser.serviceUuid == null) {
            parser.serviceUuid = uuid;
        }
        if (uuids.length() > 0) {
            uuids.append(',');
        }
        uuids.append(uuid);
    }

    /** The company code that starts manufacturer data given as hex (little endian), or -1. */
    public int parseCompanyCode(String manufacturerHex) {
        if (manufacturerHex == null || manufacturerHex.length() < 4) {
            return -1;
        }
        try {
            // Reads the first two hex pairs as low byte then high byte: "3412ab" gives 0x34 | 0x12
            // << 8 = 4660; a pair that is not hex gives -1.
            int low = Integer.parseInt(manufacturerHex.substring(0, 2), 16);
            int high = Integer.parseInt(manufacturerHex.substring(2, 4), 16);
            return (high << 8) | low;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int byteAt(byte[] data, int index) {
        // Masks to 0..255 so bytes above 0x7f do not come out negative; an index outside the array
        // throws.
        return data[index] & 0xFF;
    }

    public static String readString(byte[] data, int offset, int length) {
        // Clamps the end to the array, so a length past it reads only what is there, and an offset
        // at or past the end gives "".
        int end = Math.min(data.length, offset + length);
        if (offset >= end) {
            return "";
        }
        // Decodes as UTF-8 and trims the whitespace around the text.
        return new String(data, offset, end - offset, Charset.forName("UTF-8")).trim();
    }

    /** Two bytes, high byte first, as an unsigned number. */
    public static int bytesToInt(byte high, byte low) {
        // For example, (byte) 0x12 and (byte) 0xF4 give 0x12F4 = 4852; the masking stops 0xF4 from
        // sign-extending.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static String toHex(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        // Writes two lowercase digits per byte; the end is clamped to the array, so a range that
        // runs past it is cut short.
        int end = Math.min(data.length, offset + length);
        for (int i = offset; i < end; i++) {
            sb.append(String.format(Locale.US, "%02x", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String toHexString(byte[] data) {
        // A null array gives "" instead of throwing.
        return data == null ? "" : toHex(data, 0, data.length);
    }

    public static String bytesToHexString(byte[] data, int offset, int length) {
        return data == null ? "" : toHex(data, offset, length);
    }

    public static String formatServiceData(byte[] value) {
        return toHexString(value);
    }

    /** Service data entries as "uuid'hex", joined by ':'. */
    public static String formatServiceData(Map<String, byte[]> serviceData) {
        if (serviceData == null) {
            // Returns null for a null map; an empty map gives "".
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, byte[]> entry : serviceData.entrySet()) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            // For example, {"1234": {0x01, 0x02}} is formatted as "1234'0102".
            sb.append(entry.getKey()).append('\'').append(formatServiceData(entry.getValue()));
        }
        return sb.toString();
    }
}
