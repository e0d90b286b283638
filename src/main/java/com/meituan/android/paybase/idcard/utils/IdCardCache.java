/*
 * Holds the name, ID card number and hold URL in three public static fields, so any code in the
 * process can read or change them through the accessors or directly, and every value stays null
 * until a setter or direct write supplies one.
 */
package com.meituan.android.paybase.idcard.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class IdCardCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String cachedName;
    public static String cachedIdCard;
    public static String cachedHoldUrl;

    /**
     * Returns whatever was last stored, with no copy or check, so callers must handle null.
     */
    public static String getCachedName() {
        return cachedName;
    }

    public static void setCachedName(String name) {
        cachedName = name;
    }

    public static String getCachedIdCard() {
        return cachedIdCard;
    }

    public static void setCachedIdCard(String cachedIdCard) {
        IdCardCache.cachedIdCard = cachedIdCard;
    }

    public static String getCachedHoldUrl() {
        return cachedHoldUrl;
    }

    public static void setCachedHoldUrl(String cachedHoldUrl) {
        IdCardCache.cachedHoldUrl = cachedHoldUrl;
    }
}
