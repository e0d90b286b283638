/*
 * Static facade over one shared PreferenceStore for typed reads and writes by key. The store is
 * created once, when the class is initialized, as a DataBoardPreferences wrapping a
 * StringFileSharedPreference built from ShadowUserInfo.context, so it captures whatever context
 * that field holds at that moment. Each getter passes its key and default straight to the store,
 * and each save overload and remove forwards to the matching store method. The exception is when
 * PatchProxy reports a redirect for that method; then the dispatched result is used instead.
 */
package com.meituan.banma.shadow.dao;

import com.meituan.banma.base.common.sharepreferences.PreferenceStore;
import com.meituan.banma.databoard.DataBoardPreferences;
import com.meituan.banma.shadow.ShadowUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SPUtil {
    /**
     * Each method hands its argument array to PatchProxy.isSupport and, when that accepts, returns
     * accessDispatch's result without touching SP.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built during static initialization; reassigning ShadowUserInfo.context afterwards does not
     * change the context this store was given.
     */
    private static PreferenceStore SP = new DataBoardPreferences(new StringFileSharedPreference(ShadowUserInfo.context));

    private static PreferenceStore getSP() {
        return SP;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, only for the argument array
        // given to PatchProxy; the store itself receives the original boolean.
        Object[] args = {key, new Byte(defValue ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "268482822191eed2073abbe672820a46", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "268482822191eed2073abbe672820a46")).booleanValue() : getSP().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        // The Integer box exists only for the PatchProxy argument array; what an absent key
        // returns is up to the store's getInt, which receives defValue unchanged.
        Object[] args = {key, new Integer(defValue)};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c59ebe2390cb28707d3c6e5c06a9c8c5", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c59ebe2390cb28707d3c6e5c06a9c8c5")).intValue() : getSP().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        Object[] args = {key, defValue};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "1338d0b8bdab2f8226e6918255525b33", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "1338d0b8bdab2f8226e6918255525b33") : getSP().getString(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        Object[] args = {key, new Long(defValue)};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "bc5ad6f2732f28f61e76a949d577d0a5", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "bc5ad6f2732f28f61e76a949d577d0a5")).longValue() : getSP().getLong(key, defValue);
    }

    public static float getFloat(String key) {
        Object[] args = {key};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        // Without a redirect this calls the two-argument getFloat with 0.0f as the default, so
        // that overload's own PatchProxy check also runs.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "72faf4fe83237d68c3d3f530d21e0778", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "72faf4fe83237d68c3d3f530d21e0778")).floatValue() : getFloat(key, 0.0f);
    }

    public static float getFloat(String key, float defValue) {
        Object[] args = {key, new Float(defValue)};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "7b04eb74a131ef5037a1d1d43f808d4a", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "7b04eb74a131ef5037a1d1d43f808d4a")).floatValue() : getSP().getFloat(key, defValue);
    }

    /**
     * Overloads are picked by the argument's static type: save("k", 5) takes the int version,
     * save("k", 5L) the long one, save("k", 1.5f) the float one. byte, short and char values widen
     * to int, while a double argument matches none of them and does not compile.
     */
    public static void save(String key, boolean value) {
        // As in getBoolean, the Byte 1/0 exists only for the PatchProxy argument array.
        Object[] args = {key, new Byte(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "6c5fdf5a4b316f19e06343b69709e15f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "6c5fdf5a4b316f19e06343b69709e15f");
        } else {
            getSP().putBoolean(key, value);
        }
    }

    public static void save(String key, int value) {
        Object[] args = {key, new Integer(value)};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a613315a18e355520d41d4fcb8f1d7b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a613315a18e355520d41d4fcb8f1d7b3");
        } else {
            getSP().putInt(key, value);
        }
    }

    /**
     * Chosen for long arguments such as 5L or System.currentTimeMillis(); an int literal like 5
     * goes to the int overload and putInt instead.
     */
    public static void save(String key, long value) {
        Object[] args = {key, new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b7e895b07aee39cc1a4d291cd470b97a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b7e895b07aee39cc1a4d291cd470b97a");
        } else {
            getSP().putLong(key, value);
        }
    }

    public static void save(String key, float value) {
        Object[] args = {key, new Float(value)};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "1502f0304717a7a834301ad6209ee751", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "1502f0304717a7a834301ad6209ee751");
        } else {
            getSP().putFloat(key, value);
        }
    }

    /**
     * Forwards value unchanged, including null, to putString.
     */
    public static void save(String key, String value) {
        Object[] args = {key, value};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c866988da584c3fdf73a6020375dfff8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c866988da584c3fdf73a6020375dfff8");
        } else {
            getSP().putString(key, value);
        }
    }

    /**
     * Takes only the key, so one call serves keys written by any save overload; the effect is
     * whatever the store's remove does.
     */
    public static void remove(String key) {
        Object[] args = {key};
        ChangeQuickRedirect changeQuickRedirect = SPUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b15b972b5cd6bfef4ecd6d3edd8d99be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b15b972b5cd6bfef4ecd6d3edd8d99be");
        } else {
            getSP().remove(key);
        }
    }
}
