/*
 * Holds the static user parameters that log uploads need (token, user id, phone, city id, app key,
 * access key), kept in memory and backed by ShadowPrefs. Each getter returns the field and, while
 * the field is null or empty, reads it from ShadowPrefs and caches the result. The setters for
 * token, user id, phone and city id write both the field and the stored copy. App key and access
 * key have no setter here, so they come only from ShadowPrefs. The shared context and the log type
 * codes are read by other classes.
 */
package com.meituan.banma.shadow;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.banma.shadow.dao.ShadowPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShadowUserInfo {
    /**
     * Robust hot-patch hook: when a patch covers a method, PatchProxy.isSupport is true and
     * accessDispatch runs the patch in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by ShadowXService before it runs any task; while this is null, queued work does
     * nothing.
     */
    public static Context context;
    public static String dynamicChannelProcess;//渠道宝进程名
    //一些上传日志需要用到的参数
    private static String token;
    private static String mtuserid;
    private static String phone;
    private static String cityid;
    private static String appkey;
    private static String accessKey;
    /**
     * Held only in memory and never written to ShadowPrefs, so it is false again after the process
     * restarts.
     */
    private static boolean isPraise;

    public static boolean getIsPraise() {
        return isPraise;
    }

    public static void setIsPraise(boolean praise) {
        isPraise = praise;
    }

    public static String getAccessKey() {
        // If a patch is installed, its result is returned and the lookup below is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bda3d25725fb41268ae85f78b20d8892", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bda3d25725fb41268ae85f78b20d8892");
        }
        // An empty string counts as missing, so each call reads ShadowPrefs again until a
        // non-empty value is cached.
        if (TextUtils.isEmpty(accessKey)) {
            accessKey = ShadowPrefs.getAccesskey();
        }
        return accessKey;
    }

    public static String getAppKey() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9010dc5a7330a971a86de59285ef14a1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9010dc5a7330a971a86de59285ef14a1");
        }
        if (TextUtils.isEmpty(appkey)) {
            appkey = ShadowPrefs.getAppkey();
        }
        return appkey;
    }

    public static String getToken() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4cde554fa8e7609c73ab5e807c221296", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4cde554fa8e7609c73ab5e807c221296");
        }
        if (TextUtils.isEmpty(token)) {
            token = ShadowPrefs.getToken();
        }
        return token;
    }


    public static void setToken(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, null, changeQuickRedirect, true, "48b25cb9f8d230ad788afb628b481767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token}, null, changeQuickRedirect, true, "48b25cb9f8d230ad788afb628b481767");
            return;
        }
        // The field is set before the value is stored, so a later getToken returns it without
        // reading prefs, as long as it is non-empty.
        ShadowUserInfo.token = token;
        // Storing it lets getToken recover the value after the process restarts and the static
        // field is lost.
        ShadowPrefs.saveToken(token);
    }


    public static String getMtuserid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d376abed01945c1c037e9b67b424d45a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d376abed01945c1c037e9b67b424d45a");
        }
        // Same lazy load as the token: a null or empty cached id triggers a ShadowPrefs read on
        // every call.
        if (TextUtils.isEmpty(mtuserid)) {
            mtuserid = ShadowPrefs.getMtuserid();
        }
        return mtuserid;
    }

    public static void setMtuserid(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, null, changeQuickRedirect, true, "67ca1fc69ec2d1c86ef9049472b32fd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id}, null, changeQuickRedirect, true, "67ca1fc69ec2d1c86ef9049472b32fd3");
            return;
        }
        ShadowUserInfo.mtuserid = id;
        ShadowPrefs.saveMtuserid(id);
    }


    public static String getPhone() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2178ef2b8369df8e938b4e7e277ebe9c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2178ef2b8369df8e938b4e7e277ebe9c");
        }
        if (TextUtils.isEmpty(phone)) {
            phone = ShadowPrefs.getPhone();
        }
        return phone;
    }

    /**
     * Passing null or an empty string clears the cache, so the next getPhone falls back to
     * whatever ShadowPrefs returns.
     */
    public static void setPhone(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, null, changeQuickRedirect, true, "be963101987c545039cd109ccc25a02c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phone}, null, changeQuickRedirect, true, "be963101987c545039cd109ccc25a02c");
            return;
        }
        ShadowUserInfo.phone = phone;
        ShadowPrefs.savePhone(phone);
    }


    public static String getCityId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "229ea51531db3026469fd1f8bc136e91", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "229ea51531db3026469fd1f8bc136e91");
        }
        if (TextUtils.isEmpty(cityid)) {
            cityid = ShadowPrefs.getCityid();
        }
        return cityid;
    }

    public static void setCityId(String cityId) {
        if (PatchProxy.isSupport(new Object[]{cityId}, null, changeQuickRedirect, true, "d440711be347f9aaf7052b908c79bd22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cityId}, null, changeQuickRedirect, true, "d440711be347f9aaf7052b908c79bd22");
            return;
        }
        ShadowUserInfo.cityid = cityId;
        // The city id is persisted like the other setters, keeping the field and ShadowPrefs in
        // step.
        ShadowPrefs.saveCityid(cityId);
    }

    /**
     * These are distinct codes, not bit flags: 1 | 2 would be 3, which is the location type, so
     * the combined upload has its own code 4.
     */
    public static final int COLLECTLOG_APPENV_TYPE    = 0;
    public static final int COLLECTLOG_CHANNEL_TYPE   = 1;  //上传渠道日志
    public static final int COLLECTLOG_BEHAVIOR_TYPE  = 2;  //上传用户行为日志
    public static final int COLLECTLOG_LOCATION_TYPE  = 3;  //上传位置流水日志
    public static final int COLLECTLOG_ALLIN_TYPE     = 4;  //上传渠道/行为/位置流水日志
    public static final int COLLECTLOG_MONARCH_TYPE   = 5; //只上传行为/位置流水
}
