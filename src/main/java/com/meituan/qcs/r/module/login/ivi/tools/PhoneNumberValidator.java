/*
 * Static phone-number checks: a format check, a minimum-length check, and a membership check
 * against a built-in list plus a list read from HornConfigFetcher's config. Apart from the fixed
 * built-in list, none of them keeps state between calls. Each method first lets PatchProxy take
 * over the call when it reports support.
 */
package com.meituan.qcs.r.module.login.ivi.tools;

import android.text.TextUtils;

import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class PhoneNumberValidator {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * A fixed-size list from Arrays.asList; contains compares with equals, so a null phone is
     * simply not found.
     */
    private static List<String> blockedPhones = Arrays.asList(
            "10000000001",
            "10000000002",
            "10000000003",
            "10000000004",
            "10000000005"
    );

    public static boolean isAllowedPhone(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, null, quickRedirect, true, "2fd9cb65b17d338bc194fc4cf8513f87", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{phone}, null, quickRedirect, true, "2fd9cb65b17d338bc194fc4cf8513f87");
        }
        // 命中内置名单或配置名单任一即返回 true
        if (!isInBlockedList(phone) && !isInConfigList(phone)) {
            return false;
        }

        return true;
    }

    public static boolean isValidPhone(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, null, quickRedirect, true, "6d4f8e64055c1fb9f7797dd9f1f763ba", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{phone}, null, quickRedirect, true, "6d4f8e64055c1fb9f7797dd9f1f763ba");
        }
        if(phone == null || phone.length() != 11){
            return false;
        }
        // Requires a leading 1, then one character from the bracket class, then nine more digits,
        // 11 in all: "13000000000" passes, while "12000000000" fails on its second digit.
        String regularNuumber = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
        // The pattern is compiled anew on every call.
        return Pattern.compile(regularNuumber).matcher(phone).matches();
    }

    private static boolean isInConfigList(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, null, quickRedirect, true, "bc114a4d941de3ab0da24476d4ee858a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{phone}, null, quickRedirect, true, "bc114a4d941de3ab0da24476d4ee858a");
        }
        // Reads the config on every call rather than caching the list in this class.
        return HornConfigFetcher.getInstance().getConfig().iviPhone.contains(phone);
    }

    private static boolean isInBlockedList(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, null, quickRedirect, true, "37a8544d6095a5e45cdd414d1df0147f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{phone}, null, quickRedirect, true, "37a8544d6095a5e45cdd414d1df0147f");
        }
        return blockedPhones.contains(phone);
    }

    public static boolean isValidLength(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, null, quickRedirect, true, "5bcebe8c8ccff592eed4a656932f6b52", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{phone}, null, quickRedirect, true, "5bcebe8c8ccff592eed4a656932f6b52");
        }
        // Checks only for at least six characters, not for digits or format: "12345" gives false
        // and "abcdef" gives true.
        return !TextUtils.isEmpty(phone) && phone.length() >= 6;
    }
}
