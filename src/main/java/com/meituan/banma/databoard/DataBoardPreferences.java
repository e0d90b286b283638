/*
 * Wraps another PreferenceStore. While CipsSwitch reports enabled, each typed write is also
 * mirrored into the DataBoard singleton, and each read prefers the DataBoard copy and falls back
 * to the wrapped store. The wrapped store always receives writes and removals, so it stays the
 * full record and DataBoard is a second copy. When the switch is off, a write drops the DataBoard
 * entry for that key, so the value written while off is not hidden by an older DataBoard copy once
 * the switch is on again. Every method first offers its arguments to PatchProxy through
 * redirectTarget and returns early when that dispatch handles the call.
 */
package com.meituan.banma.databoard;

import android.support.annotation.NonNull;

import com.meituan.banma.base.common.sharepreferences.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 包装了一个PreferenceStore.
 * 开关打开时，写入同时存到DataBoard，读取优先从DataBoard取
 */
public final class DataBoardPreferences implements PreferenceStore {
    /**
     * Static patch hook shared by all instances; when PatchProxy reports support for a method, its
     * dispatched result is used instead of the code below.
     */
    public static ChangeQuickRedirect redirectTarget;//change quick redirect flag
    /**
     * Backing store that every put and remove reaches regardless of the switch; reads fall back to
     * it whenever the switch is off or DataBoard lacks the key.
     */
    private PreferenceStore delegate;

    /**
     * Only keeps a reference to the given store; nothing is moved into DataBoard here, so keys
     * written before wrapping are found through the delegate alone.
     */
    public DataBoardPreferences(@NonNull PreferenceStore delegate) {
        Object[] objArr = {delegate};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c6a33a932082a693b37ab6a4e78a0ac7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c6a33a932082a693b37ab6a4e78a0ac7");
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public void putString(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea1113551992a3a0b11cbac9923619cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea1113551992a3a0b11cbac9923619cd");
            return;
        }
        // The delegate is written first and unconditionally, so it already holds the value even if
        // the DataBoard step below throws.
        delegate.putString(key, value);
        if (CipsSwitch.isCipsEnable()) {
            DataBoard.getInstance().putValueLocal(key, value);
        } else {
            // Worked case: switch on, putString("k","a") stores "a" in both stores; switch off,
            // putString("k","b") stores "b" in the delegate and removes "k" here; switch on again,
            // getString("k", ...) finds no DataBoard entry and returns "b" from the delegate
            // instead of the stale "a".
            DataBoard.getInstance().remove(key);
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "457276098bcdbf22863074f88c052a63", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "457276098bcdbf22863074f88c052a63");
        } else if (!CipsSwitch.isCipsEnable() || !DataBoard.getInstance().contains(key)) {
            // Taken when the switch is off or DataBoard has no entry, so a leftover DataBoard
            // entry is never read while the switch is off.
            return this.delegate.getString(key, defaultValue);
        } else {
            // With the switch on and the key present, the DataBoard copy wins over whatever the
            // delegate holds.
            return DataBoard.getInstance().getString(key, defaultValue);
        }
    }

    @Override
    public void putInt(String key, int value) {
        Object[] objArr = {key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0641cdb90640adecde95f4a1a94d5a12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0641cdb90640adecde95f4a1a94d5a12");
            return;
        }
        delegate.putInt(key, value);
        if (CipsSwitch.isCipsEnable()) {
            // The value is boxed before mirroring; the long, boolean and float writers box the
            // same way, so DataBoard always receives object values.
            DataBoard.getInstance().putValueLocal(key, Integer.valueOf(value));
        } else {
            DataBoard.getInstance().remove(key);
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Object[] objArr = {key, Integer.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f61a03b77b475b62eec30e12ce41b011", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f61a03b77b475b62eec30e12ce41b011");
        } else if (!CipsSwitch.isCipsEnable() || !DataBoard.getInstance().contains(key)) {
            return this.delegate.getInt(key, defaultValue);
        } else {
            // The typed getters all keep the precedence of getString: DataBoard only when the
            // switch is on and it contains the key, otherwise the delegate.
            return DataBoard.getInstance().getInt(key, defaultValue);
        }
    }

    @Override
    public void putLong(String key, long value) {
        Object[] objArr = {key, Long.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa709c210253bea94191075bd9c22878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa709c210253bea94191075bd9c22878");
            return;
        }
        delegate.putLong(key, value);
        if (CipsSwitch.isCipsEnable()) {
            DataBoard.getInstance().putValueLocal(key, Long.valueOf(value));
        } else {
            DataBoard.getInstance().remove(key);
        }
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Object[] objArr = {key, Long.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d47fdb73e9b4c287e831da4ca72c3674", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d47fdb73e9b4c287e831da4ca72c3674");
        } else if (!CipsSwitch.isCipsEnable() || !DataBoard.getInstance().contains(key)) {
            return this.delegate.getLong(key, defaultValue);
        } else {
            return DataBoard.getInstance().getLong(key, defaultValue);
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // The boolean travels to PatchProxy as byte 1 or 0 in the argument array.
        Object[] objArr = {key, Byte.valueOf(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fca5bb9e5fea48b21e696870eff5de48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fca5bb9e5fea48b21e696870eff5de48");
            return;
        }
        delegate.putBoolean(key, value);
        if (CipsSwitch.isCipsEnable()) {
            DataBoard.getInstance().putValueLocal(key, Boolean.valueOf(value));
        } else {
            DataBoard.getInstance().remove(key);
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object[] objArr = {key, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1baad82565c4f1b514ab5b9f3eadeeb", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1baad82565c4f1b514ab5b9f3eadeeb");
        } else if (!CipsSwitch.isCipsEnable() || !DataBoard.getInstance().contains(key)) {
            return this.delegate.getBoolean(key, defaultValue);
        } else {
            return DataBoard.getInstance().getBoolean(key, defaultValue);
        }
    }

    @Override
    public void putFloat(String key, float value) {
        Object[] objArr = {key, Float.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae2e2d9273f8c5d147075793f431ed8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae2e2d9273f8c5d147075793f431ed8e");
            return;
        }
        delegate.putFloat(key, value);
        if (CipsSwitch.isCipsEnable()) {
            DataBoard.getInstance().putValueLocal(key, Float.valueOf(value));
        } else {
            DataBoard.getInstance().remove(key);
        }
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        Object[] objArr = {key, Float.valueOf(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03673df05114012be312b828b741d2e6", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03673df05114012be312b828b741d2e6");
        } else if (!CipsSwitch.isCipsEnable() || !DataBoard.getInstance().contains(key)) {
            return this.delegate.getFloat(key, defaultValue);
        } else {
            return DataBoard.getInstance().getFloat(key, defaultValue);
        }
    }

    @Override
    public void remove(String key) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "ce5f5054c4055c1990fe25d92eb7868a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "ce5f5054c4055c1990fe25d92eb7868a");
            return;
        }
        // Both stores are cleared without checking the switch, so a key removed while the switch
        // is off cannot reappear from DataBoard once it is turned back on.
        DataBoard.getInstance().remove(key);
        this.delegate.remove(key);
    }

    @Override
    public boolean contains(String key) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "3221109494a698163a222d6f3074daf5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "3221109494a698163a222d6f3074daf5");
        } else if (CipsSwitch.isCipsEnable()) {
            // With the switch on, a key in either store counts, matching reads that fall back to
            // the delegate when DataBoard lacks it.
            return DataBoard.getInstance().contains(key) || this.delegate.contains(key);
        } else {
            // With the switch off only the delegate is asked, as reads ignore DataBoard then.
            return this.delegate.contains(key);
        }
    }
}
