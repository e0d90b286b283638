/*
 * Persists four login values (uid, mtid, mttoken and company code) as strings in the default
 * PreferenceStore, through static setter and getter pairs. Getters return an empty string when
 * nothing was stored. clearUser overwrites all four with empty strings, so a cleared value reads
 * back the same as one never set. DriverManagerImpl.destroy calls clearUser when it resets the
 * session. Every method first offers the call to a PatchProxy redirect and skips its body when the
 * redirect handles it.
 */
package com.meituan.qcs.driver.user;

import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserStore {
    /**
     * These key names match the literals the methods pass to PreferenceStore. The methods don't
     * read these constants, so renaming a key means changing both the constant and the literal.
     */
    private static final String KEY_COMPANY_CODE = "key_company_code";
    private static final String KEY_MTID = "key_mtid";
    private static final String KEY_MT_TOKEN = "key_mttoken";
    private static final String KEY_UID = "key_uid";
    public static ChangeQuickRedirect redirect;

    /**
     * Each setter writes one string under its key, with no validation or trimming of the value.
     */
    public static void setUid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "138b7429e0fbf9eb5430b54628e9637d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "138b7429e0fbf9eb5430b54628e9637d");
            return;
        }
        PreferenceStore.getDefault().putString("key_uid", str);
    }

    public static String getUid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "07f097a1296cbc7a403d89e9ad22a936", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "07f097a1296cbc7a403d89e9ad22a936");
        }
        // The empty default makes an unset uid read the same as one blanked by clearUser.
        return PreferenceStore.getDefault().getString("key_uid", "");
    }

    public static void setMtid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "83d9d81aa2c3fcc35880095c4c6062a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "83d9d81aa2c3fcc35880095c4c6062a3");
            return;
        }
        PreferenceStore.getDefault().putString("key_mtid", str);
    }

    public static String getMtid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "389b02e1a8c38e7e45cd87c56cb08301", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "389b02e1a8c38e7e45cd87c56cb08301");
        }
        return PreferenceStore.getDefault().getString("key_mtid", "");
    }

    public static void setMtToken(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b427f3d5d3944551d50e1fa3111e2340", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b427f3d5d3944551d50e1fa3111e2340");
            return;
        }
        PreferenceStore.getDefault().putString("key_mttoken", str);
    }

    /**
     * Returns the stored token, or an empty string when none was saved or after clearUser. Nothing
     * here checks whether the token is still valid.
     */
    public static String getMtToken() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f63f7493d816aae559880677598b2225", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f63f7493d816aae559880677598b2225");
        }
        return PreferenceStore.getDefault().getString("key_mttoken", "");
    }

    public static void setCompanyCode(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "997a03f544d0dd4f4d9814a88ca7c1df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "997a03f544d0dd4f4d9814a88ca7c1df");
            return;
        }
        PreferenceStore.getDefault().putString("key_company_code", str);
    }

    public static String getCompanyCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f2ec8b30279d384b8720da9315e61791", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f2ec8b30279d384b8720da9315e61791");
        }
        return PreferenceStore.getDefault().getString("key_company_code", "");
    }

    /**
     * Blanks the values through the public setters, one put each in the order mtid, uid, token,
     * company code, so each write also passes that setter's own redirect check.
     */
    public static void clearUser() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a4899ad98d7dd4e4456f98a3710bbd2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a4899ad98d7dd4e4456f98a3710bbd2e");
            return;
        }
        setMtid("");
        setUid("");
        setMtToken("");
        setCompanyCode("");
    }
}
