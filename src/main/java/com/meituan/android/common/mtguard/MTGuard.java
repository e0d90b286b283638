// Stand-in for the MTGuard security SDK's core (the maker's native guard library is not part of this build):
// it keeps the adapter, runs its init, and never marks the native core loaded, so signing and native checks stay refused.
package com.meituan.android.common.mtguard;

import android.content.Context;

import com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter;
import com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapterImpl;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static home of the guard: the single adapter, the id fields and the flags that gate native work.
 * verify() needs both isLoaded and initSuccess, so setting only one of them still leaves verify()
 * false, and the environment probes and click count report nothing.
 */
public class MTGuard {
    /** True once the native core is loaded; the core is not shipped here, so it stays false. */
    public static volatile boolean isLoaded;
    public static volatile boolean initSuccess;
    public static final AtomicBoolean isDaemon = new AtomicBoolean(false);
    /**
     * Read by GuardInfoProvider.getUUID as the request's UUID.
     */
    public static volatile String DfpId;
    /**
     * Written by MTGConfigs.DfpIdCallback with an unexpired server id, and passed by
     * CandyPreprocessor into the signature request.
     */
    public static volatile String mDfpID;

    /**
     * Checked in order by isrootDetect; the first path that exists ends the search.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
    private static MTGAdapter adapter;

    /**
     * Only the first call with a non-null context makes the adapter, and later calls reuse it. An
     * init with key "b" after one with "a" therefore keeps "a", yet each call runs onInit again.
     */
    public static synchronized void init(Context context, String appKey, String picName, String secName) {
        if (context == null) {
            return;
        }
        if (adapter == null) {
            adapter = new MTGAdapterImpl(context, BuildConfig.MTG_VN, appKey, picName, secName);
        }
        adapter.onInit();
    }

    /**
     * Synchronized with init, so a caller on another thread sees the adapter once init has
     * assigned it.
     */
    public static synchronized MTGAdapter getAdapter() {
        return adapter;
    }

    public static Context getApplicationContext() {
        MTGAdapter a = getAdapter();
        return a == null ? null : a.mContext;
    }

    public static boolean verify() {
        return isLoaded && initSuccess;
    }

    public static Map<String, String> requestSignatureForBabelV4(String dfpid, String token, String appKey, String timestamp, String picPath, byte[] stc) {
        return null;
    }

    public static String requestSignatureForBabel(String dfpid, String token, String appKey, String timestamp, String picPath, byte[] stc) {
        return null;
    }

    public static Map<String, String> requestSignatureForWebViewV4(String dfpid, String token, String appKey, String timestamp, String picPath, byte[] stc) {
        return null;
    }

    public static String requestSignatureForWebView(String dfpid, String token, String appKey, String timestamp, String picPath, byte[] stc) {
        return null;
    }

    /**
     * Null until init has made an adapter; after that, the adapter's SIUA bytes.
     */
    public static byte[] userIdentification(Context context) {
        MTGAdapter a = getAdapter();
        return a == null ? null : a.siua();
    }

    public static boolean isAccessibilityEnable() {
        MTGAdapter a = getAdapter();
        return a != null && a.accStatus();
    }

    public static String getAccessibilityInfos() {
        MTGAdapter a = getAdapter();
        return a == null ? null : a.accInfo();
    }

    /** The click counter lives in the native core; without it nothing is counted. */
    public static int uiAutomatorClickCount() {
        MTGAdapter a = getAdapter();
        return a != null && verify() ? a.uiAutomatorCount() : 0;
    }

    public static boolean isrootDetect() {
        // File.exists is also false when a path cannot be checked, so an unreadable directory
        // reads as no root.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static byte[] encryptAES(byte[] data, byte[] key, String algorithm) {
        return aes(Cipher.ENCRYPT_MODE, data, key, algorithm);
    }

    public static byte[] decryptAES(byte[] data, byte[] key, String algorithm) {
        return aes(Cipher.DECRYPT_MODE, data, key, algorithm);
    }

    /**
     * Returns null for any null argument and for any failure, such as a wrong key length or bad
     * padding, so callers cannot tell the two apart.
     */
    private static byte[] aes(int mode, byte[] data, byte[] key, String algorithm) {
        if (data == null || key == null || algorithm == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            // The same string names both the transformation and the key algorithm, so a plain
            // "AES" fits both. AES needs a 16, 24 or 32 byte key; any other length makes init
            // throw, and null comes back.
            cipher.init(mode, new SecretKeySpec(key, algorithm));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
