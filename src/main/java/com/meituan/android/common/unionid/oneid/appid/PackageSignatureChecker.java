/*
 * Decides whether an installed package is signed with one of a fixed set of certificates. getSign
 * asks PackageManager for the package's signatures and returns the bytes of the first one that is
 * non-null. checkSign turns those bytes into a String, hashes that text with
 * TomDigest.getStringMd5 and looks the result up in SIGN_MD5S. Any failure along the way makes
 * checkSign answer false.
 */
package com.meituan.android.common.unionid.oneid.appid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.common.unionid.TomDigest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public class PackageSignatureChecker {

    /**
     * Accepted digests; the lookup is exact string equality, so a match needs getStringMd5 to
     * produce text in this same form.
     */
    private static final List<String> SIGN_MD5S = Arrays.asList("69898dff4a7be36cf36a49cf9970d19a",
            "e5c418104f3e3e404b254ebcd484bc8a", "70e6aa01811e50d4f114125e9a0e09d9","c5004af5f0b10acbcb031e9e61df2fd8");
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint("PackageManagerGetSignatures")
    public static byte[] getSign(Context ctx, String pkgName) {
        if (PatchProxy.isSupport(new Object[]{ctx, pkgName}, null, changeQuickRedirect, true, "b0b0349a187f8cca530df5369282c010",
                4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{ctx, pkgName}, null, changeQuickRedirect, true, "b0b0349a187f8cca530df5369282c010");
        } else {
            try {
                PackageInfo pis = ctx.getPackageManager().getPackageInfo(pkgName,
                        PackageManager.GET_SIGNATURES);
                byte[] bytes=null;
                // With zero signatures the loop never runs and null is returned.
                int length = pis.signatures.length;
                int index=0;
                // first non-null signature wins
                while(bytes==null&&index< length){
                    byte[] bytes_temp = pis.signatures[index].toByteArray();
                    if(bytes_temp!=null){
                        bytes=bytes_temp;
                    }
                    index++;
                }
                return bytes;
            } catch (PackageManager.NameNotFoundException e){

            }
            // Also reached after a NameNotFoundException, so an uninstalled package yields null.
            return null;

        }

    }

    public static boolean checkSign(Context ctx, String pkgName) {
        if (PatchProxy.isSupport(new Object[]{ctx, pkgName}, null, changeQuickRedirect, true, "f681f84f58062ac076f9d313615cc925",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ctx, pkgName}, null, changeQuickRedirect, true, "f681f84f58062ac076f9d313615cc925");
        } else {
            // A null or empty name is rejected before any package lookup.
            if (TextUtils.isEmpty(pkgName))
                return false;
            try {
                // The bytes are decoded with the platform default charset, so the digest is taken
                // over that decoded text, not over the raw bytes; a null from getSign makes this
                // constructor throw, which the catch below turns into false.
                String sign = new String(getSign(ctx, pkgName));
                String signMD5 = TomDigest.getStringMd5(sign);
                return SIGN_MD5S.contains(signMD5);
            } catch (Exception e) {
                return false;
            }

        }

    }
}
