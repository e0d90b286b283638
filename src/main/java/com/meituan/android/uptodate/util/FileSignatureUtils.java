/*
 * Computes a digest string that identifies the signer of an archive file, using one of three
 * routes. The routes are the platform's package archive parser, a raw read of the signature block
 * files under META-INF, or JarFile certificate checks on the manifest entry and one randomly
 * chosen entry. Each route yields a Signature array, and hashSignatures digests one element of it
 * through DigestUtils. isSignatureMatch compares that digest with an expected string. Failures
 * mostly become an empty string or null rather than an exception. Skipping bytes reuses one lazily
 * created static buffer across all calls.
 */
package com.meituan.android.uptodate.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public final class FileSignatureUtils {
    public static String logTag = "FileSignatureUtils ";

    /**
     * Returns false for a null context, an empty path or target, or a missing file; otherwise it
     * compares the target with the archive-parser digest.
     */
    public static boolean isSignatureMatch(Context context, String path, String targetSignature) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.isEmpty(targetSignature)) {
            return false;
        }

        File file = new File(path);
        if(!file.exists()) {
            return false;
        }

        // The target was already checked to be non-empty, so the empty string returned on any
        // extraction failure can never match.
        if (TextUtils.equals(targetSignature, getSignatureString(context, file))) {
            return true;
        } else {
            return false;
        }
    }

    //=============================Object Signature===================

    public static String getSignatureString(Context context, File file) {
        // Starting from an empty string means any failure returns "" rather than null.
        String signature = "";
        try {
            // A null result from getArchiveSignatures makes the loop in hashSignatures throw; that
            // is caught there and gives "".
            Signature[] signatures = getArchiveSignatures(context, file);//存在Archive里的签名
            signature = hashSignatures(signatures);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return signature;
    }


    // 读取Apk内的signature文件信息，对签名二进制内容做摘要
    public static String getFileSignature(File file) {
        String signature = "";
        try {
            Signature[] signatures = getSignatures(file); //存在signature文件里的签名
            signature = hashSignatures(signatures);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }

    public static String getJarSignature(File file) {
        String signature = "";
        try {
            Signature[] signatures = getJarSignatures(file);
            signature = hashSignatures(signatures);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }

    //获取签名的摘要
    private static String hashSignatures(Signature[] signatures) {
        try {
            byte[] bytes = null;
            for (Signature signature : signatures) {
                if ((bytes = signature.toByteArray()) != null) {
                    return DigestUtils.digest(bytes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    // -------------------------Obtain signatures via PackageManager's archive info-----------------
    public static Signature[] getArchiveSignatures(Context context, File sourceFile) {
        Signature[] mSignatures = null;
        PackageInfo pkg = null;

        PackageManager pm = context.getPackageManager();

        if (!sourceFile.exists()) {
            return null;
        }
        try {
            pkg = pm.getPackageArchiveInfo(sourceFile.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            // An archive the platform can't parse leaves pkg null, so this dereference throws, is
            // caught, and null is returned.
            pkg.applicationInfo.sourceDir = sourceFile.getAbsolutePath();
            pkg.applicationInfo.publicSourceDir = sourceFile.getAbsolutePath();
            mSignatures = pkg.signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSignatures;
    }

    // ----------------Obtain Apk signature from the signature block files in META-INF-------------------
    public static Signature[] getSignatures(File packageFile) {
        return readZipSignatures(packageFile);
    }

    // ---------------Obtain Jar(zip) signature from certificates-------------------
    public static Signature[] getJarSignatures(File packageFile) throws IOException {
        Signature[] mSignatures = null;
        try {
            JarFile jarFile = new JarFile(packageFile);
            //随机选择一个文件校验
            JarEntry jarEntry = pickVerificationEntry(jarFile, "AndroidManifest.xml");

            //AndroidManifest.xml 对应的证书
            Certificate[] normal = readCertificates(jarFile, jarFile.getJarEntry("AndroidManifest.xml"));
            //随机的Entry
            Certificate[] test = readCertificates(jarFile, jarEntry);

            jarFile.close();
            if (!certificatesMatch(normal, test)) {
                return null;
            }
            if(normal != null && normal.length > 0) {
                mSignatures = new Signature[normal.length];
                for (int i = 0; i < normal.length; i++) {
                    mSignatures[i] = new Signature(normal[i].getEncoded());
                }
            }
        } catch (CertificateEncodingException e) {
            // 编码失败时返回已得到的结果
        }
        return mSignatures;
    }

    /**
     * The META-INF test is a substring match on the full name, so any path containing it anywhere
     * is excluded.
     */
    private static boolean isSignableEntry(JarEntry entry) {
        return !entry.isDirectory() && !entry.getName().contains("META-INF");
    }

    /**
     * The first pass counts the entries that are neither directories nor META-INF and records the
     * 1-based position of the suggested entry among them. A random position in 1..count that
     * differs from it is then drawn, and the second pass walks to that position. Example: 5 such
     * entries with the manifest 2nd; draws of 0, 2 and 4 settle on 4, so the 4th is returned.
     */
    private static JarEntry pickVerificationEntry(JarFile jarFile,
                                                  String suggest) {
        int count = 0;
        int pick = 0;
        Enumeration<JarEntry> e = jarFile.entries();
        while (e.hasMoreElements()) {
            JarEntry entry = e.nextElement();
            if (isSignableEntry(entry)) {
                count++;
            }
            if (entry.getName().equalsIgnoreCase(suggest)) {
                pick = count;
            }
        }
        e = jarFile.entries();
        Random rand = new Random();
        int front = 0;
        // With a single such entry that is also the suggested one, only 0 or 1 can be drawn. All
        // 1000 tries then fail, and the last draw decides whether the suggested entry itself is
        // kept.
        for (int i = 0; i < 1000; i++) {
            try {
                front = rand.nextInt(count + 1);
                if (front != pick && front != 0) {
                    break;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                break;
            }
        }
        if (front > 0) {
            pick = front;
        }
        JarEntry pickEntry = null;
        count = 0;
        // The count rises only on counted entries, so the break lands on the chosen one. When pick
        // is 0 (an empty jar or no suggested entry), it stops at the first entry, and it returns
        // null when there are no entries.
        while (e.hasMoreElements()) {
            pickEntry = e.nextElement();
            if (isSignableEntry(pickEntry)) {
                count++;
            }
            if (count == pick) {
                break;
            }
        }
        return pickEntry;
    }

    /**
     * Pairs certificates by index and compares their encoded bytes, so the same certificates in a
     * different order count as a mismatch.
     */
    private static boolean certificatesMatch(Certificate[] normal,
                                             Certificate[] test) {
        if (normal == null || test == null) {
            return false;
        }
        if (normal.length != test.length) {
            return false;
        }

        for (int i = 0, n = normal.length; i < n; i++) {
            Certificate cn = normal[i];
            Certificate ct = test[i];
            try {
                if (!Arrays.equals(cn.getEncoded(), ct.getEncoded())) {
                    return false;
                }
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * JarFile verifies an entry while its stream is consumed, so the entry must be read to the end
     * before getCertificates can report anything. An unsigned entry, an I/O error or a null entry
     * all give null.
     */
    private static Certificate[] readCertificates(JarFile jarFile,
                                                  JarEntry jarEntry) {
        byte[] buffer = new byte[1024];
        try {
            InputStream is = jarFile.getInputStream(jarEntry);
            while ((is.read(buffer, 0, 1024)) != -1) {
            }
            is.close();
            return jarEntry.getCertificates();
        } catch (IOException | RuntimeException e) {
        }
        return null;
    }

    //------------ Obtain certificates from Meta-inf files in zip files------------
    //-------------Obtain META-INF files from zip files-----------------------------
    private static List<String> listSignatureFileNames(File apkFile) throws IOException {
        List<String> result = new ArrayList<String>(1);
        ZipInputStream zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(apkFile)));
        try {
            while (true) {
                ZipEntry entry = zipIn.getNextEntry();
                if (entry == null) {
                    break;
                }
                String entryName = entry.getName();
                if (endsWithIgnoreCase(entryName, CERT_SF_NAME_SUFFIX)) {
                    result.add(entryName.substring(0,
                            entryName.length() - CERT_SF_NAME_SUFFIX.length()));
                }
            }
        } finally {
            zipIn.close();
        }
        return result;
    }

    private static boolean endsWithIgnoreCase(String s, String suffix) {
        // When s is shorter than the suffix the start offset is negative, and regionMatches
        // returns false.
        return s.regionMatches(true, s.length() - suffix.length(), suffix, 0,
                suffix.length());
    }

    private static final String CERT_SF_NAME_SUFFIX = ".SF";
    /**
     * Chunk size for the discarding reads in skipBytes.
     */
    private static final int BUFFER_SIZE = 2048;
    /**
     * The value read returns at end of stream.
     */
    private static final int INVALID_INDEX = -1;

    //在Meta-inf文件里读取文件签名
    private static Signature[] readZipSignatures(File apkFile) {
        try {
            ZipFile apk = new ZipFile(apkFile);
            try {
            ArrayList<Signature> signatures = new ArrayList<>();
            for (String name : listSignatureFileNames(apkFile)) {
                ZipEntry rsaEntry = apk.getEntry(name +
                        CERT_RSA_NAME_SUFFIX);
                ZipEntry dsaEntry = apk.getEntry(name +
                        CERT_DSA_NAME_SUFFIX);
                ZipEntry ecEntry = apk.getEntry(name +
                        CERT_EC_NAME_SUFFIX);
                InputStream is = null;
                // bytes skipped before the two-byte length of the certificate data
                int offset = 0;
                if (rsaEntry != null) {
                    is = apk.getInputStream(rsaEntry);
                    offset = 54;
                } else if (dsaEntry != null) {
                    is = apk.getInputStream(dsaEntry);
                    offset = 54;
                } else if (ecEntry != null) {
                    is = apk.getInputStream(ecEntry);
                    offset = 58;
                }
                if (is != null) {
                    try {
                        Signature signature = new Signature(
                                readSignatureBlock(is, offset));
                        signatures.add(signature);
                    } finally {
                        is.close();
                    }
                }
            }
            // Signatures come out in the order the .SF files appear in the stream scan, which is
            // the order hashSignatures picks from.
            return signatures.toArray(new Signature[signatures.size()]);
            } finally {
                apk.close();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final String CERT_RSA_NAME_SUFFIX = ".RSA";
    private static final String CERT_DSA_NAME_SUFFIX = ".DSA";
    private static final String CERT_EC_NAME_SUFFIX = ".EC";

    private static byte[] readSignatureBlock(InputStream in, int offset)
            throws IOException {
        skipFully(in, offset);
        // Combines two bytes big-endian: 0x03 then 0x2A gives 810. If either read hits end of
        // stream the expression is -1, the array allocation throws, and readZipSignatures returns
        // null.
        int sequenceLength = in.read() << 8 | in.read();
        byte[] result = new byte[sequenceLength];
        readFully(in, result, 0, result.length);
        return result;
    }

    /**
     * Throws EOFException when the stream ends before count bytes have been consumed.
     */
    private static void skipFully(InputStream in, long count)
            throws IOException {
        if (count < 0) {
            throw new IllegalArgumentException(
                    "Bytes to skip must not be negative: " + count);
        }
        long skipped = skipBytes(in, count);
        if (skipped != count) {
            throw new EOFException("Bytes to skip: " + count + " actual: "
                    + skipped);
        }
    }

    /**
     * Throws EOFException when the stream ends before length bytes have been filled.
     */
    private static void readFully(InputStream in, byte[] b, int offset,
                                  int length) throws IOException {
        int actual = readBytes(in, b, offset, length);
        if (actual != length) {
            throw new EOFException("Length to read: " + length + " actual: "
                    + actual);
        }
    }

    /**
     * Created on first use and shared by every skip; its contents are discarded.
     */
    private static byte[] skipBuffer;

    /**
     * Consumes bytes by reading into the scratch buffer, at most 2048 per call, and stops at end
     * of stream. It returns how many were really consumed; a skip of 54 on a 40-byte stream
     * returns 40.
     */
    private static long skipBytes(InputStream in, long count)
            throws IOException {
        if (count < 0) {
            throw new IllegalArgumentException(
                    "Skip count must be non-negative, actual: " + count);
        }
        if (skipBuffer == null) {
            skipBuffer = new byte[BUFFER_SIZE];
        }
        long remaining = count;
        while (remaining > 0) {
            long skipped = in.read(skipBuffer, 0,
                    (int) Math.min(remaining, BUFFER_SIZE));
            if (skipped < 0) {
                break;
            }
            remaining -= skipped;
        }
        return count - remaining;
    }

    /**
     * Loops because one read may return fewer bytes than asked. It returns the number filled,
     * which is below length only at end of stream; a length of 0 returns 0 without reading.
     */
    private static int readBytes(InputStream in, byte[] b, int offset,
                                 int length) throws IOException {
        if (length < 0) {
            throw new IllegalArgumentException(
                    "Length must not be negative: " + length);
        }
        int remaining = length;
        while (remaining > 0) {
            int location = length - remaining;
            int count = in.read(b, offset + location, remaining);
            if (INVALID_INDEX == count) {
                break;
            }
            remaining -= count;
        }
        return length - remaining;
    }
}
