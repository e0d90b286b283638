/*
 * Provides device-bound text encryption plus small byte, hex and buffer conversion helpers for the
 * log package. init reads the phone's device id once into shared static state, and only when
 * READ_PHONE_STATE is granted. Later, getKey derives a key from that id through AesUtils on first
 * use and caches it. So init must run before encrypt or decrypt with useDefaultKey false, or they
 * return an empty string. The buffer helpers flip a ByteBuffer that was just filled and read all
 * of its bytes, either as text or as 8 bytes of hex text. That hex text is turned back into an int
 * in the little-endian order that intToBytes produces.
 */
package com.sankuai.xm.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.log.utils.AesUtils;
import com.sankuai.xm.log.utils.HexUtils;

import java.nio.ByteBuffer;

/**
 * Keeps all state in static fields; encrypt and decrypt are the only instance methods, called on
 * the object from getInstance.
 */
public class LogUtil2 {
    public static ChangeQuickRedirect changeRedirect;
    private static final String DEFAULT_KEY_TEXT = "";
    /**
     * Cache for the useDefaultKey true branch of getKey.
     */
    private static byte[] defaultKey;
    /**
     * Derived on the first getKey(false) call that finds a non-empty deviceId, then kept for the
     * life of the process.
     */
    private static byte[] sessionKey;
    /**
     * Volatile, so a thread that reads true also sees the deviceId written just before it in init.
     */
    private static volatile boolean initialized;
    private static LogUtil2 instance;
    private static String deviceId = "";

    public static LogUtil2 getInstance() {
        // When PatchProxy reports a replacement registered through changeRedirect, its result is
        // returned instead of running the body.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "", 5188146770730811392L)) {
            return (LogUtil2) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "");
        }
        // Double-checked locking: the outer test avoids taking the lock on every call. The inner
        // test stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (LogUtil2.class) {
                if (instance == null) {
                    instance = new LogUtil2();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "");
            return;
        }
        // Only the first call reads the id. A first call with a null context, or without the
        // permission, leaves the id empty, and later calls return here without retrying.
        if (initialized) {
            return;
        }
        deviceId = readDeviceId(context);
        initialized = true;
    }

    public static String getDeviceId2() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "");
        }
        // Copies the field once so the test and the return see the same value; a null or empty id
        // yields an empty string.
        String deviceId2 = deviceId;
        if (!TextUtils.isEmpty(deviceId2)) {
            return deviceId2;
        }
        return "";
    }

    public static String getDeviceIdRaw() {
        // Returns the stored id as is, without the emptiness check that getDeviceId2 applies.
        return deviceId;
    }

    public final String encrypt(String text, boolean useDefaultKey) {
        if (PatchProxy.isSupport(new Object[]{text, Byte.valueOf(useDefaultKey ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text, Byte.valueOf(useDefaultKey ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "");
        }
        // Returns an empty string for empty input or when getKey yields no key, so callers cannot
        // tell these cases from an empty result; otherwise returns AesUtils.encrypt output.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        byte[] key = getKey(useDefaultKey);
        if (key != null && key.length > 0) {
            return AesUtils.encrypt(getKey(useDefaultKey), text);
        }
        return "";
    }

    /**
     * Mirror of encrypt; the same useDefaultKey value used at encryption must be passed, because
     * true and false select different cached keys.
     */
    public final String decrypt(String text, boolean useDefaultKey) {
        if (PatchProxy.isSupport(new Object[]{text, Byte.valueOf(useDefaultKey ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{text, Byte.valueOf(useDefaultKey ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "");
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        byte[] key = getKey(useDefaultKey);
        if (key != null && key.length > 0) {
            return AesUtils.decrypt(getKey(useDefaultKey), text);
        }
        return "";
    }

    public static String readString(ByteBuffer byteBuffer) {
        if (PatchProxy.isSupport(new Object[]{byteBuffer}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{byteBuffer}, null, changeRedirect, true, "");
        }
        // Precondition: the buffer is still in write mode, with position at the end of the data;
        // flip then sets limit to that position and position to 0. Calling this on a buffer
        // already flipped to position 0 gives limit 0 and an empty string. Bytes are decoded with
        // the platform default charset.
        if (byteBuffer == null) {
            return "";
        }
        byteBuffer.flip();
        if (byteBuffer.remaining() <= 0) {
            return "";
        }
        byte[] bArr = new byte[byteBuffer.remaining()];
        byteBuffer.get(bArr);
        return new String(bArr);
    }

    public static String intToHex(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, null, changeRedirect, true, "");
        }
        // Example: 0x01020304 becomes bytes {04, 03, 02, 01}, then HexUtils turns them into text;
        // hexToInt expects text in this form.
        return HexUtils.bytesToHex(intToBytes(i));
    }

    public static int readHexInt(ByteBuffer byteBuffer) {
        if (PatchProxy.isSupport(new Object[]{byteBuffer}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{byteBuffer}, null, changeRedirect, true, "")).intValue();
        }
        // Returns 0 when the buffer is null or, after flip, does not hold exactly getByteCount()
        // (8) bytes. A valid field that encodes zero also gives 0, so the result cannot signal
        // failure.
        if (byteBuffer == null) {
            return 0;
        }
        byteBuffer.flip();
        if (byteBuffer.remaining() != getByteCount()) {
            return 0;
        }
        byte[] bArr = new byte[byteBuffer.remaining()];
        byteBuffer.get(bArr);
        return hexToInt(new String(bArr));
    }

    public static byte[] intToBytes(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, null, changeRedirect, true, "");
        }
        // Little-endian: index 0 holds the lowest byte. The mask after each arithmetic shift keeps
        // 8 bits, so negative values work too: -1 gives four 0xFF bytes.
        byte[] bArr = new byte[4];
        bArr[3] = (byte) ((i >> 24) & 255);
        bArr[2] = (byte) ((i >> 16) & 255);
        bArr[1] = (byte) ((i >> 8) & 255);
        bArr[0] = (byte) (i & 255);
        return bArr;
    }

    public static int hexToInt(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, null, changeRedirect, true, "")).intValue();
        }
        // Null or empty text gives 0 without calling HexUtils.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        return bytesToInt(HexUtils.hexToBytes(str));
    }

    public static int bytesToInt(byte[] bArr) {
        if (PatchProxy.isSupport(new Object[]{bArr}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{bArr}, null, changeRedirect, true, "")).intValue();
        }
        // Any array whose length is not exactly 4, or a null array, gives 0.
        if (bArr == null || bArr.length != 4) {
            return 0;
        }
        // Inverse of intToBytes. Each byte is masked with 255 before shifting so sign extension
        // cannot spill into higher bits; {FF, FF, FF, FF} rebuilds -1 because the top byte shifts
        // into the sign bit.
        return ((bArr[2] & 255) << 16) | (bArr[0] & 255) | ((bArr[1] & 255) << 8) | ((bArr[3] & 255) << 24);
    }

    // useDefaultKey selects the built-in key; otherwise the key is derived from the device id
    private static byte[] getKey(boolean useDefaultKey) {
        if (PatchProxy.isSupport(new Object[]{useDefaultKey ? (byte) 1 : (byte) 0}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(useDefaultKey ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, "");
        }
        if (useDefaultKey) {
            if (defaultKey == null && !TextUtils.isEmpty("")) {
                synchronized (LogUtil2.class) {
                    if (defaultKey == null) {
                        defaultKey = AesUtils.deriveKey("".getBytes(), 128);
                    }
                }
            }
            return defaultKey;
        }
        // Derivation waits until deviceId is non-empty; until then this returns null, which makes
        // encrypt and decrypt return an empty string. The re-check inside the lock keeps the key
        // derived at most once.
        if (sessionKey == null && !TextUtils.isEmpty(deviceId)) {
            synchronized (LogUtil2.class) {
                if (sessionKey == null) {
                    sessionKey = AesUtils.deriveKey(deviceId.getBytes(), 128);
                }
            }
        }
        return sessionKey;
    }

    private static String readDeviceId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "");
        }
        // A null context gives an empty id, which init then keeps for good.
        if (context == null) {
            return "";
        }
        String str = "";
        // Any exception from the lookup, such as a SecurityException, is swallowed and leaves the
        // id empty.
        try {
            // The permission is checked first, so the id is read only when this process holds it.
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                str = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            }
        } catch (Exception unused) {
        }
        return str;
    }

    private static boolean hasPermission(Context context, String permission) {
        if (PatchProxy.isSupport(new Object[]{context, permission}, null, changeRedirect, true, "", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, permission}, null, changeRedirect, true, "")).booleanValue();
        }
        // Throws on an empty permission name instead of returning false.
        if (TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("permission is null");
        }
        // Checks the permission against this process's own pid and uid.
        if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * The exact byte count a buffer must hold for readHexInt to parse it.
     */
    public static int getByteCount() {
        return 8;
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static int getMaxFileSize() {
        return 10 * 1024 * 1024;
    }

    public static String getEmptyString() {
        return "";
    }
}
