/*
 * Decodes encoded configuration text, checks it against a SHA-1 hex digest, and separately
 * decrypts a JSON array of strings. A lazily created shared instance owns one MessageDigest made
 * in its constructor. verifyDigest is the only caller of decodeString, and it hands the decoded
 * text back through the caller's StringBuilder only when the digests match. Each method first asks
 * PatchProxy whether it supports the call; if so, the call is dispatched there and the body is
 * skipped. Most failures become false or null, but decryptStringArray lets JSON parsing exceptions
 * propagate.
 */
package com.meituan.android.common.locate.provider.rconf;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.meituan.android.common.locate.reporter.AESUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

// 配置解码器
public class ConfigDecoder {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile ConfigDecoder instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when SHA1 is unavailable, or when the constructor is dispatched through
     * PatchProxy. In either case verifyDigest returns false.
     */
    private MessageDigest digest;
    public ConfigDecoder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e94cf883e045e2b4b412f3076ec240b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e94cf883e045e2b4b412f3076ec240b2");
            return;
        }
        this.digest = null;
        try {
            this.digest = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            this.digest = null;
        }
    }
    public static ConfigDecoder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "49e7b354f8d2e08392c7e0f723c80070", 4611686018427387904L)) {
            return (ConfigDecoder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "49e7b354f8d2e08392c7e0f723c80070");
        }
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ConfigDecoder.class) {
                if (instance == null) {
                    instance = new ConfigDecoder();
                }
            }
        }
        return instance;
    }
    // Hex-decodes twice, drops zero bytes, then undoes the byte shuffling in groups of three.
    private String decodeString(String str) throws Exception {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "efb03b087e65b3e7e5cda7f54eac6f6f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "efb03b087e65b3e7e5cda7f54eac6f6f");
        }
        // Odd-length input returns null, which verifyDigest treats as a failure. Non-hex pairs
        // make parseInt throw, and verifyDigest catches that too.
        if (str.length() % 2 != 0) {
            return null;
        }
        int length = str.length() / 2;
        char[] cArr = new char[length];
        for (int i = 0; i < cArr.length; i++) {
            int i2 = i * 2;
            int i3 = i2 + 2;
            // Because the length is even, every pair is complete. For example, "3431" becomes the
            // two characters "41", which the next pass reads as hex again.
            String substring = i3 < str.length() ? str.substring(i2, i3) : i3 == str.length() ? str.substring(i2) : null;
            cArr[i] = (char) Integer.parseInt(substring, 16);
        }
        String str2 = new String(cArr);
        if (str2.length() % 2 != 0) {
            return null;
        }
        List arrayList = new ArrayList<>();
        for (int i4 = 0; i4 < str2.length() / 2; i4++) {
            int i5 = i4 * 2;
            int i6 = i5 + 2;
            String substring2 = i6 < str2.length() ? str2.substring(i5, i6) : i6 == str2.length() ? str2.substring(i5) : null;
            byte parseInt = (byte) Integer.parseInt(substring2, 16);
            // Zero bytes are dropped before regrouping, so the group positions count only the
            // bytes that remain.
            if (parseInt != 0) {
                arrayList.add(Byte.valueOf(parseInt));
            }
        }
        byte[] bArr = new byte[arrayList.size()];
        int i7 = 0;
        // Each full group of three at positions i, i+1 and i+2 comes out as in[i+1], in[i+2],
        // in[i]. A trailing pair is swapped, and a single leftover byte is kept. For example, A B
        // C D E becomes B C A E D.
        while (i7 < arrayList.size()) {
            int i8 = i7 + 2;
            if (i8 < arrayList.size()) {
                bArr[i7 + 1] = ((Byte) arrayList.get(i8)).byteValue();
                bArr[i8] = ((Byte) arrayList.get(i7)).byteValue();
                bArr[i7] = ((Byte) arrayList.get(i7 + 1)).byteValue();
                i7 += 3;
            } else {
                int i9 = i7 + 1;
                if (i9 < arrayList.size()) {
                    bArr[i7] = ((Byte) arrayList.get(i9)).byteValue();
                    bArr[i9] = ((Byte) arrayList.get(i7)).byteValue();
                    i7 = i8;
                } else {
                    bArr[i7] = ((Byte) arrayList.get(i7)).byteValue();
                    i7 = i9;
                }
            }
        }
        // Builds the result using the platform default charset.
        return new String(bArr);
    }
    /**
     * The first argument is the encoded text and the second is the expected hex digest. The third
     * argument receives the decoded text, which is appended only on success.
     */
    public final boolean verifyDigest(String str, String str2, StringBuilder sb) {
        if (PatchProxy.isSupport(new Object[]{str, str2, sb}, this, changeQuickRedirect, false, "13bb943d8e5b2d22836333b7a2784c68", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str, str2, sb}, this, changeQuickRedirect, false, "13bb943d8e5b2d22836333b7a2784c68")).booleanValue();
        }
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return false;
        }
        String decodeString;
        try {
            decodeString = decodeString(str);
        } catch (Throwable th) {
            LogUtils.log(th);
            return false;
        }
        if (TextUtils.isEmpty(decodeString)) {
            return false;
        }
        if (this.digest == null) {
            return false;
        }
        try {
            // The text is hashed as GBK bytes. digest() then resets the MessageDigest for the next
            // call.
            this.digest.update(decodeString.getBytes("GBK"));
            StringBuilder sb2 = new StringBuilder();
            byte[] digest = this.digest.digest();
            // Each byte becomes two lowercase hex digits, with a 0 added in front of single-digit
            // values, giving 40 characters for SHA-1.
            for (int i = 0; i < digest.length; i++) {
                String hexString = Integer.toHexString(digest[i] & 255);
                if (hexString.length() == 1) {
                    sb2.append("0");
                }
                sb2.append(hexString);
            }
            String sb3 = sb2.toString();
            // Whitespace around the expected digest and letter case are ignored when comparing.
            if (str2.trim().equalsIgnoreCase(sb3)) {
                sb.append(decodeString);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    public final String[] decryptStringArray(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "5d4429fc3a06bd7c10b1c864c3ffb583", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "5d4429fc3a06bd7c10b1c864c3ffb583");
        }
        // Empty or null input returns null rather than an empty array.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The input is decrypted with AESUtils.b and a fixed key string, and the result must be a
        // JSON array. getAsString throws if any element cannot be read as a string.
        String b = AESUtils.b("LOCATE_ENCRTYPT_KEYZ", str);
        JsonArray asJsonArray = new JsonParser().parse(b).getAsJsonArray();
        String[] strArr = new String[asJsonArray.size()];
        for (int i = 0; i < asJsonArray.size(); i++) {
            strArr[i] = asJsonArray.get(i).getAsString();
        }
        return strArr;
    }
}
