package com.sankuai.meituan.location.collector.provider;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Packs collected location records from JSON into one compact binary upload. Each record is a run
 * of little-endian integers, flag bytes and length-prefixed UTF-8 strings, followed by a CRC32
 * trailer. Fields are written in a fixed order with no tags, so the reader depends on that exact
 * order. Adding, removing or reordering any write shifts every later field.
 */
public final class CollectorDataSerializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String logTag = "CollectorDataTran ";
    private static final int[] supportedCgiTypes = new int[]{1, 2};
    public int bufferSize;
    private byte[] buffer;
    private int writeOffset;
    private static final int maxRecordCount = 400;

    public CollectorDataSerializer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        // When a Robust patch is registered for this method, the call is forwarded to it and the
        // body below is skipped. Every method here starts with this same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cba16a47bf7c216cffdc20125856cdb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cba16a47bf7c216cffdc20125856cdb8");
        } else {
            // Per-record capacity in bytes. serialize sizes its buffers from it, so a smaller
            // value can overflow on large records.
            this.bufferSize = 5120;
        }
    }

    public final byte[] serialize(JSONArray jSONArray, CollectorDataBuilder dataBuilder) {
        Object[] objArr = {jSONArray, dataBuilder};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d83c4c829a872756385dd0ddaacb2c9", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d83c4c829a872756385dd0ddaacb2c9");
        }
        // An empty array yields null, not an empty byte array.
        if (jSONArray.length() == 0) {
            return null;
        }
        int length = jSONArray.length();
        // At most 400 records are encoded. Entries past index 399 are ignored.
        int recordCount = maxRecordCount;
        if (length <= maxRecordCount) {
            recordCount = length;
        }
        int bufferOffset = 0;
        // Scratch space is sized for the worst case of bufferSize bytes per record. Records are
        // packed back to back from offset 0, and the result is trimmed to bufferOffset at the end.
        // For example, records of 200, 150 and 180 bytes (CRC included) return a 530-byte array.
        byte[] baUploadReal = new byte[(recordCount * this.bufferSize)];
        for (int count = 0; count < recordCount; count++) {
            JSONObject jsonItem = jSONArray.optJSONObject(count);
            // Each record gets a fresh 5120-byte buffer and writeOffset restarts at 0. A record
            // that needs more than bufferSize bytes throws ArrayIndexOutOfBoundsException out of
            // this method.
            this.buffer = new byte[this.bufferSize];
            this.writeOffset = 0;
            int version = jsonItem.optInt("ver");
            // Byte.parseByte only accepts text for -128..127, so any single-byte field outside
            // that range throws NumberFormatException rather than wrapping. That makes the range
            // checks below load-bearing.
            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(version));
            this.writeOffset++;
            byte[] baGpsTimeBytes = longToBytes(jsonItem.optLong("gpstime"));
            System.arraycopy(baGpsTimeBytes, 0, this.buffer, this.writeOffset, baGpsTimeBytes.length);
            this.writeOffset += baGpsTimeBytes.length;
            byte[] baSysTimeBytes = longToBytes(jsonItem.optLong("systime"));
            System.arraycopy(baSysTimeBytes, 0, this.buffer, this.writeOffset, baSysTimeBytes.length);
            this.writeOffset += baSysTimeBytes.length;
            String imei = jsonItem.optString("imeimeid");
            // The limit counts chars, not bytes. 30 chars of UTF-8 is at most 90 bytes, so the
            // one-byte length prefix stays within 127.
            if (imei.length() > 30) {
                imei = imei.substring(0, 30);
            }
            try {
                byte[] baIMEIBytes = imei.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baIMEIBytes.length));
                this.writeOffset++;
                System.arraycopy(baIMEIBytes, 0, this.buffer, this.writeOffset, baIMEIBytes.length);
                this.writeOffset += baIMEIBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            String imsi = jsonItem.optString("imsi");
            if (imsi.length() > 30) {
                imsi = imsi.substring(0, 30);
            }
            try {
                byte[] baIMSIBytes = imsi.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baIMSIBytes.length));
                this.writeOffset++;
                System.arraycopy(baIMSIBytes, 0, this.buffer, this.writeOffset, baIMSIBytes.length);
                this.writeOffset += baIMSIBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            String smacBssid = jsonItem.optString("smacbssid");
            // A presence flag comes first: 0 means no MAC follows, 1 means exactly 6 MAC bytes
            // follow.
            if (TextUtils.isEmpty(smacBssid)) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
            } else {
                this.buffer[this.writeOffset] = (byte) 1;
                this.writeOffset++;
                byte[] baSmacBytes = macToBytes(smacBssid);
                System.arraycopy(baSmacBytes, 0, this.buffer, this.writeOffset, baSmacBytes.length);
                this.writeOffset += baSmacBytes.length;
            }
            String uuid = jsonItem.optString("uuid");
            // 100 chars can encode to more than 127 UTF-8 bytes, for example 100 three-byte
            // characters make 300. The length byte then throws, and the catch below writes an
            // empty string instead.
            if (uuid.length() > 100) {
                uuid = uuid.substring(0, 100);
            }
            try {
                byte[] baUuidBytes = uuid.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baUuidBytes.length));
                this.writeOffset++;
                System.arraycopy(baUuidBytes, 0, this.buffer, this.writeOffset, baUuidBytes.length);
                this.writeOffset += baUuidBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            // The int is narrowed to a short, keeping only the low 16 bits, and written as 2
            // little-endian bytes.
            byte[] ba = shortToBytes((short) jsonItem.optInt("apilevel"));
            System.arraycopy(ba, 0, this.buffer, this.writeOffset, ba.length);
            this.writeOffset = ba.length + this.writeOffset;
            String model = jsonItem.optString("model");
            if (model.length() > 30) {
                model = model.substring(0, 30);
            }
            try {
                byte[] baModelBytes = model.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baModelBytes.length));
                this.writeOffset++;
                System.arraycopy(baModelBytes, 0, this.buffer, this.writeOffset, baModelBytes.length);
                this.writeOffset += baModelBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            String appName = jsonItem.optString("appname");
            if (appName.length() > 100) {
                appName = appName.substring(0, 100);
            }
            try {
                byte[] baAppNameBytes = appName.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baAppNameBytes.length));
                this.writeOffset++;
                System.arraycopy(baAppNameBytes, 0, this.buffer, this.writeOffset, baAppNameBytes.length);
                this.writeOffset += baAppNameBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            String appUid = jsonItem.optString("appuid");
            if (appUid.length() > 100) {
                appUid = appUid.substring(0, 100);
            }
            try {
                byte[] baAppUIDBytes = appUid.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baAppUIDBytes.length));
                this.writeOffset++;
                System.arraycopy(baAppUIDBytes, 0, this.buffer, this.writeOffset, baAppUIDBytes.length);
                this.writeOffset += baAppUIDBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            JSONArray optJSONArray = jsonItem.optJSONArray("cgi");
            int cgi_num = optJSONArray.length();
            // An array whose JSON text is under 10 chars, such as "[]" or "[{}]", is treated as
            // carrying no cells.
            if (optJSONArray.toString().length() < 10) {
                cgi_num = 0;
            }
            // Cell block layout: a count byte, then roaming, age, type and net-type bytes, then
            // count entries in the layout chosen by cgiType. With no cells, only a single 0 count
            // byte is written.
            if (cgi_num > 0) {
                int cgiRoaming = jsonItem.optInt("cgiroaming");
                int cgiAge = jsonItem.optInt("cgiage");
                int cgiType = jsonItem.optInt("cgitype");
                int iCgiNetType = jsonItem.optInt("cginettype");
                int cgiTypeSupported = 0;
                for (int supportedType : supportedCgiTypes) {
                    if (supportedType == cgiType) {
                        cgiTypeSupported = 1;
                        break;
                    }
                }
                if (cgiTypeSupported != 0) {
                    this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(cgi_num));
                    this.writeOffset++;
                    this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(cgiRoaming));
                    this.writeOffset++;
                    // Age is forced into 0..127 so it fits the signed byte. Any negative or larger
                    // value becomes 127.
                    if (cgiAge < 0 || cgiAge > 127) {
                        cgiAge = 127;
                    }
                    this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(cgiAge));
                    this.writeOffset++;
                    this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(cgiType));
                    this.writeOffset++;
                    this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(iCgiNetType));
                    this.writeOffset++;
                } else {
                    // unsupported cell type: count 0 and no cell entries follow
                    this.buffer[this.writeOffset] = (byte) 0;
                    this.writeOffset++;
                    LogUtils.d("cgitype error");
                    // Setting cgiType to 9 sends the switch to default, so no entries are written
                    // after the 0 count.
                    cgiType = 9;
                }
                byte[] ba1;
                switch (cgiType) {
                    // Type 1 entry is 11 bytes: mcc, mnc and lac as shorts, cid as an int, and a
                    // signal byte.
                    case 1:
                        for (int idx = 0; idx < cgi_num; idx++) {
                            int optInt;
                            JSONObject joCgi = optJSONArray.optJSONObject(idx);
                            StringBuilder sb = new StringBuilder();
                            sb.append(logTag);
                            sb.append(" joCgi : ");
                            sb.append(joCgi == null ? null : joCgi.toString());
                            LogUtils.d(sb.toString());
                            ba1 = shortToBytes((short) joCgi.optInt("mcc"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = shortToBytes((short) joCgi.optInt("mnc"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = shortToBytes((short) joCgi.optInt("lac"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = intToBytes(joCgi.optInt("cid"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            optInt = joCgi.optInt("cgisig");
                            // Integer.MAX_VALUE marks an unknown signal. It is replaced by -99 so
                            // that it fits in one byte.
                            if (optInt == Integer.MAX_VALUE) {
                                LogUtils.d(logTag + " iCgiSig = Int.MAX_VALUE ");
                                optInt = -99;
                            }
                            LogUtils.d(logTag + " iCgiSig = " + optInt);
                            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(optInt));
                            this.writeOffset = this.writeOffset + 1;
                        }
                        break;
                    // Type 2 entry is 19 bytes: mcc, mnc, sid, nid and bid as shorts, lon and lat
                    // as ints, and a signal byte.
                    case 2:
                        for (int idx = 0; idx < cgi_num; idx++) {
                            int optInt2;
                            JSONObject cdma = optJSONArray.optJSONObject(idx);
                            ba1 = shortToBytes((short) cdma.optInt("mcc"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = shortToBytes((short) cdma.optInt("mnc"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = shortToBytes((short) cdma.optInt("sid"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = shortToBytes((short) cdma.optInt("nid"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = shortToBytes((short) cdma.optInt("bid"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = intToBytes(cdma.optInt("cdmalon"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            ba1 = intToBytes(cdma.optInt("cdmalat"));
                            System.arraycopy(ba1, 0, this.buffer, this.writeOffset, ba1.length);
                            this.writeOffset += ba1.length;
                            optInt2 = cdma.optInt("cgisig");
                            if (optInt2 == Integer.MAX_VALUE) {
                                LogUtils.d(logTag + " iCgiSig = Int.MAX_VALUE ");
                                optInt2 = -99;
                            }
                            LogUtils.d(logTag + " iCgiSig = " + optInt2);
                            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(optInt2));
                            this.writeOffset++;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
            }
            String mmacBssid = jsonItem.optString("mmacbssid");
            // Same presence-flag scheme as smacbssid. When the flag is 1, the SSID string follows
            // the MAC, and an empty SSID is written as length 0.
            if (TextUtils.isEmpty(mmacBssid)) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
            } else {
                this.buffer[this.writeOffset] = (byte) 1;
                this.writeOffset++;
                byte[] baMmacBytes = macToBytes(mmacBssid);
                System.arraycopy(baMmacBytes, 0, this.buffer, this.writeOffset, baMmacBytes.length);
                this.writeOffset += baMmacBytes.length;
                String mmacSsid = jsonItem.optString("mmacssid");
                if (mmacSsid.length() > 30) {
                    mmacSsid = mmacSsid.substring(0, 30);
                }
                try {
                    if (TextUtils.isEmpty(mmacSsid)) {
                        this.buffer[this.writeOffset] = (byte) 0;
                        this.writeOffset++;
                    } else {
                        byte[] baSSIDBytes = mmacSsid.getBytes("UTF-8");
                        this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baSSIDBytes.length));
                        this.writeOffset++;
                        System.arraycopy(baSSIDBytes, 0, this.buffer, this.writeOffset, baSSIDBytes.length);
                        this.writeOffset += baSSIDBytes.length;
                    }
                } catch (Exception e) {
                    this.buffer[this.writeOffset] = (byte) 0;
                    this.writeOffset++;
                    LogUtils.log(getClass(), e);
                }
            }
            JSONArray jaWifi = jsonItem.optJSONArray("wifi");
            int wifiNum = jaWifi.length();
            // Same short-text rule as the cell array: "[]" or "[{}]" counts as zero Wi-Fi entries.
            if (jaWifi.toString().length() < 10) {
                wifiNum = 0;
            }
            // The count is taken from the array itself. A disagreement with the "wifinum" field is
            // only logged and does not change what is written.
            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(wifiNum));
            this.writeOffset++;
            if (wifiNum != jsonItem.optInt("wifinum")) {
                LogUtils.d("wifinum error");
            }
            if (wifiNum > 0) {
                // The age byte is present only when at least one entry follows. It defaults to 127
                // when the key is missing.
                String baAge2 = String.valueOf(jsonItem.optInt("wifiage", 127));
                LogUtils.d(logTag + "wifiage: " + baAge2);
                this.buffer[this.writeOffset] = Byte.parseByte(baAge2);
                this.writeOffset++;
                for (int i = 0; i < wifiNum; i++) {
                    JSONObject wifiItem = jaWifi.optJSONObject(i);
                    byte[] baBSSID = macToBytes(wifiItem.optString("bssid"));
                    System.arraycopy(baBSSID, 0, this.buffer, this.writeOffset, baBSSID.length);
                    this.writeOffset += baBSSID.length;
                    String ssid = wifiItem.optString("ssid");
                    if (ssid.length() > 30) {
                        ssid = ssid.substring(0, 30);
                    }
                    try {
                        byte[] baSSIDBytes = ssid.getBytes("UTF-8");
                        this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baSSIDBytes.length));
                        this.writeOffset++;
                        System.arraycopy(baSSIDBytes, 0, this.buffer, this.writeOffset, baSSIDBytes.length);
                        this.writeOffset += baSSIDBytes.length;
                    } catch (Exception e) {
                        this.buffer[this.writeOffset] = (byte) 0;
                        this.writeOffset++;
                        LogUtils.log(getClass(), e);
                    }
                    int wifiSig = wifiItem.optInt("wifisig");
                    // Signals outside the signed byte range -128..127 are written as 0 rather than
                    // clamped.
                    if (wifiSig <= 127) {
                        if (wifiSig < -128) {
                            wifiSig = 0;
                        }
                    } else {
                        wifiSig = 0;
                    }
                    this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(wifiSig));
                    this.writeOffset++;
                    int wifiFrequency = wifiItem.optInt("wififrequency");
                    if (wifiFrequency > Integer.MAX_VALUE) {
                        wifiFrequency = Integer.MAX_VALUE;
                    }
                    if (wifiFrequency < Integer.MIN_VALUE) {
                        wifiFrequency = Integer.MIN_VALUE;
                    }
                    byte[] baFrequencyBytes = intToBytes(wifiFrequency);
                    System.arraycopy(baFrequencyBytes, 0, this.buffer, this.writeOffset, baFrequencyBytes.length);
                    this.writeOffset = baFrequencyBytes.length + this.writeOffset;
                    // Missing or non-boolean "wifiencrypt" becomes 0.
                    int wifiEncrypt = wifiItem.optBoolean("wifiencrypt") ? 1 : 0;
                    this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(wifiEncrypt));
                    this.writeOffset++;
                    // Unlike the parseByte writes, this cast keeps only the low 8 bits, so 200 is
                    // stored as -56 instead of throwing.
                    byte subAge = (byte) wifiItem.optInt("wifisubage");
                    LogUtils.d(logTag + "wifisubage" + (int) subAge);
                    this.buffer[this.writeOffset] = subAge;
                    this.writeOffset++;
                    String encryptType = wifiItem.optString("wifiencrypttype");
                    if (encryptType.length() > 100) {
                        encryptType = encryptType.substring(0, 100);
                    }
                    try {
                        byte[] baEncryptTypeBytes = encryptType.getBytes("UTF-8");
                        this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baEncryptTypeBytes.length));
                        this.writeOffset++;
                        System.arraycopy(baEncryptTypeBytes, 0, this.buffer, this.writeOffset, baEncryptTypeBytes.length);
                        this.writeOffset += baEncryptTypeBytes.length;
                    } catch (Exception e) {
                        this.buffer[this.writeOffset] = (byte) 0;
                        this.writeOffset++;
                        LogUtils.log(getClass(), e);
                    }
                }
            }
            // GPS block: a flag byte, then mock, age, lon, lat, altitude, accuracy, speed,
            // bearing, hdop, pdop, vdop, status, satellite count and used-in-fix count. Without
            // GPS, only the 0 flag is written.
            if (jsonItem.optBoolean("hasgps", false)) {
                this.buffer[this.writeOffset] = (byte) 1;
                this.writeOffset++;
                // A missing "ismock" is reported as mocked (1).
                int isMock = jsonItem.optBoolean("ismock", true) ? 1 : 0;
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(isMock));
                this.writeOffset++;
                // Missing age defaults to 127. Values outside -128..127 throw in parseByte.
                int gpsAge = jsonItem.optInt("gpsage", 127);
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(gpsAge));
                this.writeOffset++;
                byte[] baFidelityLng = intToBytes(jsonItem.optInt("gpslon"));
                System.arraycopy(baFidelityLng, 0, this.buffer, this.writeOffset, baFidelityLng.length);
                this.writeOffset += baFidelityLng.length;
                baFidelityLng = intToBytes(jsonItem.optInt("gpslat"));
                System.arraycopy(baFidelityLng, 0, this.buffer, this.writeOffset, baFidelityLng.length);
                this.writeOffset += baFidelityLng.length;
                byte[] baUnFidelityLng = shortToBytes((short) jsonItem.optInt("altitude"));
                System.arraycopy(baUnFidelityLng, 0, this.buffer, this.writeOffset, baUnFidelityLng.length);
                this.writeOffset += baUnFidelityLng.length;
                // The short cast runs before the sign check. For example, 40000 wraps to -25536,
                // which is negative and therefore becomes 127.
                short accuracy = (short) jsonItem.optInt("accu");
                if (accuracy < 0) {
                    accuracy = 127;
                }
                byte[] baAltitudeBytes = shortToBytes(accuracy);
                System.arraycopy(baAltitudeBytes, 0, this.buffer, this.writeOffset, baAltitudeBytes.length);
                this.writeOffset += baAltitudeBytes.length;
                int iValue = jsonItem.optInt("speed");
                // Speed outside 0..127 becomes 127.
                if (iValue < 0 || iValue > 127) {
                    iValue = 127;
                }
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(iValue));
                this.writeOffset++;
                baAltitudeBytes = shortToBytes((short) jsonItem.optInt("bearing"));
                System.arraycopy(baAltitudeBytes, 0, this.buffer, this.writeOffset, baAltitudeBytes.length);
                this.writeOffset = baAltitudeBytes.length + this.writeOffset;
                baAltitudeBytes = intToBytes(jsonItem.optInt("hdop"));
                System.arraycopy(baAltitudeBytes, 0, this.buffer, this.writeOffset, baAltitudeBytes.length);
                this.writeOffset = baAltitudeBytes.length + this.writeOffset;
                int pdop = jsonItem.optInt("pdop");
                baAltitudeBytes = intToBytes(pdop);
                System.arraycopy(baAltitudeBytes, 0, this.buffer, this.writeOffset, baAltitudeBytes.length);
                this.writeOffset = baAltitudeBytes.length + this.writeOffset;
                int vdop = jsonItem.optInt("vdop");
                baAltitudeBytes = intToBytes(vdop);
                System.arraycopy(baAltitudeBytes, 0, this.buffer, this.writeOffset, baAltitudeBytes.length);
                this.writeOffset = baAltitudeBytes.length + this.writeOffset;
                int gpsStatus = jsonItem.optInt("gpsstatus");
                // Values outside -128..127 are written as 0 so that parseByte cannot throw. The
                // same rule applies to satellite and used-in-fix counts.
                if (gpsStatus <= 127) {
                    if (gpsStatus < -128) {
                        gpsStatus = 0;
                    }
                } else {
                    gpsStatus = 0;
                }
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(gpsStatus));
                this.writeOffset++;
                int satelliteNum = jsonItem.optInt("satenum");
                if (satelliteNum <= 127) {
                    if (satelliteNum < -128) {
                        satelliteNum = 0;
                    }
                } else {
                    satelliteNum = 0;
                }
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(satelliteNum));
                this.writeOffset++;
                int usedInFixNum = jsonItem.optInt("usedinfixnum");
                if (usedInFixNum <= 127) {
                    if (usedInFixNum < -128) {
                        usedInFixNum = 0;
                    }
                } else {
                    usedInFixNum = 0;
                }
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(usedInFixNum));
                this.writeOffset++;
            } else {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
            }
            int isVpn = jsonItem.optBoolean("isvpn", false) ? 1 : 0;
            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(isVpn));
            this.writeOffset++;
            int netType = jsonItem.optInt("nettype");
            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(netType));
            this.writeOffset++;
            String brand = jsonItem.optString("brand");
            if (brand.length() > 30) {
                brand = brand.substring(0, 30);
            }
            try {
                byte[] baZoneBytes = brand.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baZoneBytes.length));
                this.writeOffset++;
                System.arraycopy(baZoneBytes, 0, this.buffer, this.writeOffset, baZoneBytes.length);
                this.writeOffset += baZoneBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            int isRooted = jsonItem.optBoolean("isrooted", false) ? 1 : 0;
            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(isRooted));
            this.writeOffset++;
            String screenParam = jsonItem.optString("screenparam");
            if (screenParam.length() > 30) {
                screenParam = screenParam.substring(0, 30);
            }
            try {
                byte[] baZoneBytes = screenParam.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baZoneBytes.length));
                this.writeOffset++;
                System.arraycopy(baZoneBytes, 0, this.buffer, this.writeOffset, baZoneBytes.length);
                this.writeOffset += baZoneBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            String osLanguage = jsonItem.optString("os_language");
            if (osLanguage.length() > 30) {
                osLanguage = osLanguage.substring(0, 30);
            }
            try {
                byte[] baZoneBytes = osLanguage.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baZoneBytes.length));
                this.writeOffset++;
                System.arraycopy(baZoneBytes, 0, this.buffer, this.writeOffset, baZoneBytes.length);
                this.writeOffset += baZoneBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            String deviceName = jsonItem.optString("devicename");
            if (deviceName.length() > 30) {
                deviceName = deviceName.substring(0, 30);
            }
            try {
                byte[] baZoneBytes = deviceName.getBytes("UTF-8");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(baZoneBytes.length));
                this.writeOffset++;
                System.arraycopy(baZoneBytes, 0, this.buffer, this.writeOffset, baZoneBytes.length);
                this.writeOffset += baZoneBytes.length;
            } catch (Exception e) {
                this.buffer[this.writeOffset] = (byte) 0;
                this.writeOffset++;
                LogUtils.log(getClass(), e);
            }
            byte[] baLngBytes = longToBytes(jsonItem.optLong("devicestartedtime"));
            System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
            this.writeOffset += baLngBytes.length;
            int hasSensorData = jsonItem.optInt("hassensordata");
            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(hasSensorData));
            this.writeOffset++;
            // The sensor fields follow only when the flag equals exactly 1. Any other flag value
            // ends the record at the flag byte.
            if (hasSensorData == 1) {
                baLngBytes = intToBytes(jsonItem.optInt("sensor_gpsx"));
                System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
                this.writeOffset += baLngBytes.length;
                baLngBytes = intToBytes(jsonItem.optInt("sensor_gpsy"));
                System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
                this.writeOffset += baLngBytes.length;
                baLngBytes = longToBytes(jsonItem.optLong("sensor_gpstime"));
                System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
                this.writeOffset += baLngBytes.length;
                baLngBytes = shortToBytes((short) jsonItem.optInt("sensor_gpsaltitude"));
                System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
                this.writeOffset += baLngBytes.length;
                int magneticAccuracy = jsonItem.optInt("sensor_magnetic_accu");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(magneticAccuracy));
                this.writeOffset++;
                baLngBytes = intToBytes(jsonItem.optInt("sensor_magnetic_x"));
                System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
                this.writeOffset += baLngBytes.length;
                baLngBytes = intToBytes(jsonItem.optInt("sensor_magnetic_y"));
                System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
                this.writeOffset += baLngBytes.length;
                baLngBytes = intToBytes(jsonItem.optInt("sensor_magnetic_z"));
                System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
                this.writeOffset += baLngBytes.length;
                int screenOn = jsonItem.optInt("sensor_screen_on");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(screenOn));
                this.writeOffset++;
                int sensorPos = jsonItem.optInt("sensor_pos");
                this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(sensorPos));
                this.writeOffset++;
                baLngBytes = intToBytes(jsonItem.optInt("sensor_step_count"));
                System.arraycopy(baLngBytes, 0, this.buffer, this.writeOffset, baLngBytes.length);
                this.writeOffset += baLngBytes.length;
            }
            LogUtils.d("before appendBluetooths" + this.writeOffset);
            // Bluetooth data, the gps model int and the charge byte come from dataBuilder, not
            // from the JSON item. The same values are therefore appended to every record in the
            // batch.
            appendBluetooths(dataBuilder);
            LogUtils.d("after appendBluetooths" + this.writeOffset);
            writeInt(dataBuilder.gpsModelValue);
            writeByte((byte) (dataBuilder.isCharge ? 1 : 0));
            // each record is followed by the CRC32 of its content as 8 little-endian bytes
            byte[] baContentWithoutCrc32 = new byte[this.writeOffset];
            // The checksum covers exactly the bytes written so far for this record, starting from
            // its version byte.
            System.arraycopy(this.buffer, 0, baContentWithoutCrc32, 0, this.writeOffset);
            // The per-record buffer is dropped here. Any write after this point needs a new
            // buffer.
            this.buffer = null;
            CRC32 crc32 = new CRC32();
            crc32.update(baContentWithoutCrc32);
            // CRC32 values fit in 32 bits, so of the 8 little-endian bytes the upper four are
            // always 0.
            byte[] baCrc32 = longToBytes(crc32.getValue());
            byte[] baRealRecord = new byte[(baCrc32.length + this.writeOffset)];
            System.arraycopy(baContentWithoutCrc32, 0, baRealRecord, 0, this.writeOffset);
            System.arraycopy(baCrc32, 0, baRealRecord, this.writeOffset, baCrc32.length);
            LogUtils.d(logTag + "after baContentWithoutCrc32" + baContentWithoutCrc32.length);
            LogUtils.d(logTag + "after baCrc32" + baCrc32.length);
            this.writeOffset = this.writeOffset + baCrc32.length;
            System.arraycopy(baRealRecord, 0, baUploadReal, bufferOffset, baRealRecord.length);
            // writeOffset now includes the 8 CRC bytes, so the next record starts right after this
            // record's trailer.
            bufferOffset += this.writeOffset;
        }
        byte[] baReturn = new byte[bufferOffset];
        LogUtils.d("after baUploadReal" + baReturn.length);
        System.arraycopy(baUploadReal, 0, baReturn, 0, bufferOffset);
        return baReturn;
    }

    /**
     * Appends a count byte and then one entry per Bluetooth device. A null list is written as
     * count 0 with no entries.
     */
    private void appendBluetooths(CollectorDataBuilder dataBuilder) {
        Object[] objArr = {dataBuilder};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99cda7296b99a10d976b3e1f92e36a86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99cda7296b99a10d976b3e1f92e36a86");
            return;
        }
        LogUtils.d("appendBluetooths");
        int i;
        if (dataBuilder.bles == null) {
            i = 0;
        } else {
            i = dataBuilder.bles.size();
        }
        // The cast keeps the low 8 bits. For example, 300 devices are recorded as count 44.
        writeByte((byte) i);
        if (i == 0) {
            return;
        }
        for (BluetoothType x : dataBuilder.bles) {
            int subType;
            // bletype 0 is written in the beacon layout, and bletype 1 by subtype: 1 is classic, 2
            // and 3 are BLE or dual. Any other bletype writes nothing.
            if (x.bletype == 0) {
                if (x instanceof BluetoothType.BluetoothBeacon) {
                    appendBeacon((BluetoothType.BluetoothBeacon) x);
                }
            } else if (x.bletype != 1) {
                continue;
            } else if (x instanceof BluetoothType.BluetoothClassic) {
                subType = ((BluetoothType.BluetoothClassic) x).blesubtype;
                if (subType == 1) {
                    appendClassicBluetooth((BluetoothType.BluetoothClassic) x);
                } else if (subType == 2 || subType == 3) {
                    appendBleOrDual((BluetoothType.BluetoothBle) x);
                }
            }
        }
    }

    private void appendBeacon(BluetoothType.BluetoothBeacon beacon) {
        Object[] objArr = {beacon};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e177da45989eb258bf3abab9bc68d42f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e177da45989eb258bf3abab9bc68d42f");
            return;
        }
        LogUtils.d("parseBeacon");
        // Beacon layout: type byte, UUID string of at most 127 chars, major and minor as ints,
        // rssi and txpower bytes, age as a short, and a 6-byte MAC.
        writeByte(beacon.bletype);
        writeLimitedString(beacon.uuid, 127);
        writeInt(beacon.major);
        writeInt(beacon.minor);
        writeByte(beacon.rssi);
        writeByte(beacon.txpower);
        writeShort(beacon.age);
        writeMac(beacon.mac);
    }

    private void appendClassicBluetooth(BluetoothType.BluetoothClassic classicBluetooth) {
        Object[] objArr = {classicBluetooth};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8665c12d80984580c630243bbf18017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8665c12d80984580c630243bbf18017");
            return;
        }
        LogUtils.d("parseClassicBluetooth");
        writeByte(classicBluetooth.bletype);
        writeMac(classicBluetooth.mac);
    }

    private void appendBleOrDual(BluetoothType.BluetoothBle bleOrDual) {
        Object[] objArr = {bleOrDual};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46c17476c8956180fb4af6571873ec43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46c17476c8956180fb4af6571873ec43");
            return;
        }
        LogUtils.d("parseBLE OR DUAL");
        writeByte(bleOrDual.bletype);
        writeMac(bleOrDual.mac);
    }

    /**
     * Parses a colon-separated hex MAC into 6 bytes. For example, "0a:1b:2c:3d:4e:5f" becomes
     * {0x0a, 0x1b, 0x2c, 0x3d, 0x4e, 0x5f}.
     */
    private static byte[] macToBytes(String strMac) {
        Object[] objArr = new Object[]{strMac};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c5c4baaa60478bfba632e7f604057d7c", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c5c4baaa60478bfba632e7f604057d7c");
        }
        String[] split = strMac.split(":");
        // Any string that does not split into exactly 6 parts becomes 00:00:00:00:00:00.
        if (split == null || split.length != 6) {
            split = new String[6];
            for (int i = 0; i < 6; i++) {
                split[i] = "0";
            }
        }
        byte[] bytes = new byte[6];
        for (int i = 0; i < split.length; i++) {
            // Each part is cut to its first two chars before parsing. A part that is not hex,
            // including an empty one, throws NumberFormatException to the caller.
            if (split[i].length() > 2) {
                split[i] = split[i].substring(0, 2);
            }
            bytes[i] = (byte) Integer.parseInt(split[i], 16);
        }
        return bytes;
    }

    private static byte[] longToBytes(long num) {
        Object[] objArr = new Object[]{Long.valueOf(num)};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3164fbed23edca3bc82a759f00987137", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3164fbed23edca3bc82a759f00987137");
        }
        // Little-endian, lowest byte first. For example, 0x0102 gives {0x02, 0x01, 0, 0, 0, 0, 0,
        // 0}. The >> shift is arithmetic, so negative values keep their two's-complement bytes.
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) ((int) ((num >> (i * 8)) & 255));
        }
        return bytes;
    }

    private static byte[] shortToBytes(short num) {
        Object[] objArr = new Object[]{Short.valueOf(num)};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b6a3bf24eeb3196cb47bf1bbebddfcd3", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b6a3bf24eeb3196cb47bf1bbebddfcd3");
        }
        // 2-byte little-endian. For example, -1 gives {0xFF, 0xFF}.
        byte[] bytes = new byte[2];
        for (int i = 0; i < 2; i++) {
            bytes[i] = (byte) ((num >> (i * 8)) & 255);
        }
        return bytes;
    }

    private static byte[] intToBytes(int num) {
        Object[] objArr = new Object[]{Integer.valueOf(num)};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2f4daa2389d0ce88803c791b82eb27a7", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2f4daa2389d0ce88803c791b82eb27a7");
        }
        // 4-byte little-endian. For example, 258 gives {0x02, 0x01, 0x00, 0x00}.
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) ((num >> (i * 8)) & 255);
        }
        return bytes;
    }

    private void writeInt(int value) {
        Object[] objArr = new Object[]{Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7da0c1e5d69d35c919a51a87df47b88e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7da0c1e5d69d35c919a51a87df47b88e");
            return;
        }
        byte[] bytes = intToBytes(value);
        System.arraycopy(bytes, 0, this.buffer, this.writeOffset, bytes.length);
        this.writeOffset = bytes.length + this.writeOffset;
    }

    private void writeShort(short s) {
        Object[] objArr = new Object[]{Short.valueOf(s)};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ffc986cbe884f4b2d3eb71f5e4bac34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ffc986cbe884f4b2d3eb71f5e4bac34");
            return;
        }
        byte[] bytes = shortToBytes(s);
        System.arraycopy(bytes, 0, this.buffer, this.writeOffset, bytes.length);
        this.writeOffset = bytes.length + this.writeOffset;
    }

    private void writeByte(byte value) {
        Object[] objArr = new Object[]{Byte.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83bec72b27ae4490f56404d1e094290b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83bec72b27ae4490f56404d1e094290b");
            return;
        }
        byte[] bArr = this.buffer;
        int i = this.writeOffset;
        bArr[i] = value;
        this.writeOffset = i + 1;
    }

    private void writeMac(byte[] mac) {
        Object[] objArr = new Object[]{mac};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6bf9ac7c2ee853774ca42b60ff7d8081", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6bf9ac7c2ee853774ca42b60ff7d8081");
            return;
        }
        // A null MAC is written as six zero bytes, so the layout keeps its width.
        if (mac == null) {
            mac = new byte[6];
        }
        // A wrong length is only logged. All bytes are still written, which shifts every field
        // after it.
        if (mac.length != 6) {
            LogUtils.d("exception,the length of bytes not 6");
        }
        writeBytes(mac);
    }

    private void writeBytes(byte[] bs) {
        Object[] objArr = new Object[]{bs};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f41930cf3dc7bb3c1f791306c8ab9462", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f41930cf3dc7bb3c1f791306c8ab9462");
            return;
        }
        if (bs == null) {
            LogUtils.d("writeBytes null obj");
        }
        System.arraycopy(bs, 0, this.buffer, this.writeOffset, bs.length);
        this.writeOffset += bs.length;
    }

    private void writeLimitedString(String src, int maxLen) {
        Object[] objArr = new Object[]{src, 127};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1c0753530d514a4257e59f478085ff1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f1c0753530d514a4257e59f478085ff1");
            return;
        }
        if (TextUtils.isEmpty(src)) {
            src = "";
        }
        // The limit is 127 chars. UTF-8 output over 127 bytes makes the length byte throw inside
        // writeString, and then a single 0 length byte is written instead.
        writeString(src.length() > 127 ? src.substring(0, 127) : src);
    }

    /**
     * Writes a one-byte length followed by the UTF-8 bytes. Null or empty is written as a single 0
     * byte.
     */
    private void writeString(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a60411213fc35f1ae3afe50071324ef4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a60411213fc35f1ae3afe50071324ef4");
            return;
        }
        try {
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            byte[] bytes = str.getBytes("UTF-8");
            this.buffer[this.writeOffset] = Byte.parseByte(String.valueOf(bytes.length));
            this.writeOffset++;
            System.arraycopy(bytes, 0, this.buffer, this.writeOffset, bytes.length);
            this.writeOffset += bytes.length;
        } catch (Exception e) {
            // writeOffset has not moved when the length byte fails, so this 0 takes the length
            // byte's place and no string bytes follow.
            this.buffer[this.writeOffset] = (byte) 0;
            this.writeOffset++;
            LogUtils.log(getClass(), e);
        }
    }

    /**
     * Reads little-endian bytes as longToBytes writes them. For example, {0x02, 0x01} gives 258.
     * Input longer than 8 bytes does not fit the result.
     */
    public static long bytesToLong(byte[] bytes) {
        Object[] objArr = {bytes};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "de0b62ce79d656adbd8b134fff0cb2df", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "de0b62ce79d656adbd8b134fff0cb2df")).longValue();
        }
        long j = 0;
        for (int i = 0; i < bytes.length; i++) {
            j += ((long) (bytes[i] & 255)) << (i * 8);
        }
        return j;
    }

    public static int bytesToInt(byte[] input) {
        Object[] objArr = {input};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "51dd02b283b88fb85f3dd9019bc5d370", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "51dd02b283b88fb85f3dd9019bc5d370")).intValue();
        }
        int iRet = 0;
        for (int i = 0; i < input.length; i++) {
            // Same little-endian order. With 4 bytes, a set top bit yields a negative int, for
            // example {0xFF, 0xFF, 0xFF, 0xFF} gives -1.
            iRet += (input[i] & 255) << (i * 8);
        }
        return iRet;
    }

    /**
     * For 2-byte input the result is 0..65535. For example, {0xFF, 0xFF} gives 65535, where
     * bytesToShort gives -1.
     */
    public static int bytesToUnsignedShort(byte[] input) {
        Object[] objArr = {input};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1e3850f38c4cab9207aa448ea040ace4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1e3850f38c4cab9207aa448ea040ace4")).intValue();
        }
        int i = 0;
        for (int idx = 0; idx < input.length; idx++) {
            i += (input[idx] & 255) << (idx * 8);
        }
        if (i < 0) {
            return i + 65536;
        }
        return i;
    }

    public static short bytesToShort(byte[] input) {
        Object[] objArr = {input};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "05ac69c3750d0e408d89b45870c886bf", 4611686018427387904L)) {
            return ((Short) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "05ac69c3750d0e408d89b45870c886bf")).shortValue();
        }
        short s = 0;
        for (int idx = 0; idx < input.length; idx++) {
            // The sum is narrowed to a short at each step. For example, {0xFF, 0xFF} gives -1.
            s = (short) (s + ((input[idx] & 255) << (idx * 8)));
        }
        return s;
    }

    /**
     * Formats bytes as lowercase, zero-padded hex joined by colons. For example, {0x0a, 0x1b}
     * gives "0a:1b". Empty input has no colon, so the substring call throws.
     */
    public static String bytesToMac(byte[] input) {
        Object[] objArr = {input};
        ChangeQuickRedirect changeQuickRedirect = CollectorDataSerializer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e8e05f45cb61d8017442480b6983a55f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e8e05f45cb61d8017442480b6983a55f");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length; i++) {
            String strTemp = Integer.toHexString(input[i] & 255);
            if (strTemp.length() == 1) {
                sb.append("0");
            }
            sb.append(strTemp);
            sb.append(":");
        }
        return sb.substring(0, sb.lastIndexOf(":"));
    }
}
