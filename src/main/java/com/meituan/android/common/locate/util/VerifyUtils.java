/*
 * Computes file MD5 digests and extracts signing certificates, both for the running app through
 * the package manager and for an APK on disk by walking its jar entries. Each method first asks
 * PatchProxy whether redirect supplies a replacement, and if so returns that result instead of
 * running its own body. Failures are logged and turned into empty or null results rather than
 * thrown. A static flag records whether signature verification is switched on, and this class only
 * stores and reports it.
 */
package com.meituan.android.common.locate.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.Signature;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 验签
 *
 */
public final class VerifyUtils {

    /**
     * Hook checked at the start of every method; when PatchProxy reports no support, the local
     * body runs.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Starts false as a static boolean and changes only through setSignatureVerifyEnabled.
     */
    private static boolean signatureVerifyEnabled;

    /**
     * Returns the lowercase hex MD5 of the file contents, or an empty string when the path is not
     * a regular file or reading fails. Because BigInteger drops leading zeros, a digest whose
     * first byte is 0x0a yields 31 characters instead of 32.
     */
    public static String md5(File fileName) {
        Object[] objArr = {fileName};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d34bf8e7d5e96b0be6a9764e47d68040", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d34bf8e7d5e96b0be6a9764e47d68040");
        } else if (!fileName.isFile()) {
            return "";
        } else {
            byte[] buffer = new byte[4096];
            MessageDigest digest;
            FileInputStream in = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(fileName);
                while (true) {
                    // Each pass reads at most 1024 bytes into the 4096-byte buffer, and -1 marks
                    // end of stream and triggers the final digest.
                    int len = in.read(buffer, 0, 1024);
                    if (len != -1) {
                        digest.update(buffer, 0, len);
                    } else {
                        in.close();
                        // Signum 1 makes the digest bytes read as a positive number, so the hex
                        // string never carries a minus sign.
                        BigInteger bigInt = new BigInteger(1, digest.digest());
                        return bigInt.toString(16);
                    }
                }
            } catch (Exception e) {
                // The stream is still open if reading failed after it was created, so it is closed
                // here before returning the empty result.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e2) {
                        LogUtils.d("md5 close exception: " + e2.getMessage());
                    }
                }
                return "";
            }
        }
    }

    /**
     * Returns the bytes of the first signature the package manager reports for this app, or an
     * empty array when there are none or the lookup throws.
     */
    @SuppressLint({"PackageManagerGetSignatures"})
    public static byte[] getSelfCert(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8b89be16158d531789ea2540f988727e", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8b89be16158d531789ea2540f988727e");
        }
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which is required for the signatures field
            // to be filled in.
            Signature[] allSigs = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            if (allSigs.length > 0) {
                return allSigs[0].toByteArray();
            }
        } catch (Throwable tr) {
            LogUtils.d("getSelfCert exception: " + tr.getMessage());
        }
        // Reached both when the array is empty and after a caught error, so callers cannot tell
        // the two cases apart.
        return new byte[0];
    }

    /**
     * Returns the encoded first certificate shared by every non-META-INF file, or null when any file
     * lacks it, the files disagree, or on any error.
     */
    public static byte[] getApkSignature(String apkPath) {
        Object[] objArr = {apkPath};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a17db0b578c07e6f0d2c27640a0c0190", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a17db0b578c07e6f0d2c27640a0c0190");
        }
        // One 64000-byte buffer is reused for every entry drained in readCertificates.
        byte[] buffer = new byte[64000];
        JarFile jarFile = null;
        try {
            try {
                jarFile = new JarFile(apkPath);
                Certificate[] jarCerts = null;
                Enumeration<JarEntry> entryList = jarFile.entries();
                while (entryList.hasMoreElements()) {
                    JarEntry jarEntry = entryList.nextElement();
                    if (!jarEntry.isDirectory()) {
                        String entryName = jarEntry.getName();
                        // Entries under META-INF/ hold the signature files themselves rather than
                        // signed content, so they are skipped.
                        if (!entryName.startsWith("META-INF/")) {
                            Certificate[] entryCerts = readCertificates(jarFile, jarEntry, buffer);
                            if (entryCerts == null || entryCerts.length <= 0) {
                                return null;
                            }
                            // Only the first certificate of each entry is compared with the
                            // previous entry's first one. If entries A and B both lead with
                            // certificate X they pass, but if B leads with Y the result is null.
                            if (jarCerts != null && !jarCerts[0].equals(entryCerts[0])) {
                                return null;
                            }
                            jarCerts = entryCerts;
                        }
                    }
                }
                // An archive with no files outside META-INF leaves jarCerts null and returns null.
                if (jarCerts == null || jarCerts.length <= 0) {
                    return null;
                }
                return jarCerts[0].getEncoded();
            } catch (Exception e) {
                LogUtils.d("getApkSignInfo " + e.getMessage());
                return null;
            }
        } finally {
            // Runs on every return path above, including the early nulls, so an opened jar is
            // closed, and a failure to close is only logged.
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e2) {
                    LogUtils.d("jarFile close exception: " + e2.getMessage());
                }
            }
        }
    }

    /**
     * Drains the entry to its end, then returns its certificates, or null on any exception.
     */
    private static Certificate[] readCertificates(JarFile jarFile, JarEntry zipEntry, byte[] buffer) {
        Object[] objArr = {jarFile, zipEntry, buffer};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2e90b54d7118a826fc10aadb470e0513", 4611686018427387904L)) {
            return (Certificate[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2e90b54d7118a826fc10aadb470e0513");
        }
        try {
            // JarEntry.getCertificates is only filled in after the entry's data has been read
            // completely, which is why the loop reads and discards every byte.
            InputStream is = jarFile.getInputStream(zipEntry);
            do {
            } while (is.read(buffer, 0, 64000) != -1);
            is.close();
            return zipEntry != null ? zipEntry.getCertificates() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the flag later read by isSignatureVerifyEnabled and logs the new value.
     */
    public static void setSignatureVerifyEnabled(boolean flag) {
        // The boolean is passed as a byte, 1 or 0, in the dispatch argument array.
        Object[] objArr = {Byte.valueOf(flag ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "01bdbf169b1f0fa9e4453cef372f9893", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "01bdbf169b1f0fa9e4453cef372f9893");
            return;
        }
        LogUtils.d("VerifyUtils set signature verify function to: " + flag);
        signatureVerifyEnabled = flag;
    }

    /**
     * Returns the stored flag and logs it on every call.
     */
    public static boolean isSignatureVerifyEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2cb4f87654ed6a3d3d92c78bf75db542", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2cb4f87654ed6a3d3d92c78bf75db542")).booleanValue();
        }
        LogUtils.d("VerifyUtils get signature verify function state: " + signatureVerifyEnabled);
        return signatureVerifyEnabled;
    }
}
