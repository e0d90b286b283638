/*
 * Fingerprints the set of installed packages as an MD5 hex digest over their sorted names, paired
 * with the package count.
 */
package com.meituan.android.common.fingerprint.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.common.fingerprint.info.HashInfoWithNumber;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MD5 over the sorted names of the installed packages, with how many there are.
 */
public final class HashInfoCollector {

    private HashInfoCollector() {
    }

    public static HashInfoWithNumber collect(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        // Sorting makes the hash depend only on which packages exist, not on the order the package
        // manager lists them.
        Collections.sort(names);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (String name : names) {
                md5.update(name.getBytes("UTF-8"));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // Masking with 0xff and %02x gives two lowercase hex digits per byte, so a digest
                // is 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return new HashInfoWithNumber(hex.toString(), names.size());
        } catch (Exception e) {
            // If hashing fails, the count is still reported, with DEFAULT_STRING as the hash.
            return new HashInfoWithNumber(Constants.DEFAULT_STRING, names.size());
        }
    }
}
