/*
 * Adapts a CipStorage to the Android SharedPreferences interface, so code written against
 * SharedPreferences can read and write it. Each getter forwards directly to the matching storage
 * call. edit() hands out a CipEditor that writes every put, remove and clear through to the same
 * storage at once instead of buffering them, which is why commit() only returns true and apply()
 * is empty. Change listeners are not supported. Both constructors and every overridden method
 * except commit and apply first offer the call to PatchProxy and return its dispatched result when
 * one is reported.
 */
package com.meituan.android.common.locate.util;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.meituan.android.cipstorage.CipStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;

public final class CipSharedPreferences implements SharedPreferences {

    /**
     * Static and shared by every instance of the outer class. The inner CipEditor has its own
     * separate instance field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Backing store for all reads and writes. It is set only by the constructor, and CipEditor
     * reads it through getStorage.
     */
    private CipStorage storage;


    /**
     * Wraps the given storage without checking it. If the call is dispatched through PatchProxy,
     * the assignment below is skipped and storage keeps its default null.
     */
    public CipSharedPreferences(CipStorage cipStorage) {
        Object[] objArr = {cipStorage};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98fb5c3d0b84b53883418bfdf5d6b0c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98fb5c3d0b84b53883418bfdf5d6b0c4");
            return;
        }
        this.storage = cipStorage;
    }

    /**
     * Retrieve all values from the preferences.
     * <p>
     * Note that you <em>must not</em> modify the collection returned
     * by this method, or alter any of its contents.  The consistency of your
     * stored data is not guaranteed if you do.
     *
     * @return Returns a map containing a list of pairs key->value representing
     * the preferences.
     */
    @Override
    public final Map<String, ?> getAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc7fc3e64b48374f3f4e57e92c752c50", 4611686018427387904L)) {
            return (Map<String, ?>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc7fc3e64b48374f3f4e57e92c752c50");
        }
        return storage.getAll();

    }

    @Nullable
    @Override
    public final String getString(String key, @Nullable String defValue) {
        Object[] objArr = new Object[]{key, defValue};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87e5aee3d4dd5896089523c8fcf8b454", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87e5aee3d4dd5896089523c8fcf8b454");
        }
        return storage.getString(key, defValue);
    }

    @Nullable
    @Override
    public final Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        Object[] objArr = new Object[]{key, defValues};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17a549fc1094cf2b4f9b1cc92181c835", 4611686018427387904L)) {
            return (Set<String>)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17a549fc1094cf2b4f9b1cc92181c835");
        }
        return storage.getStringSet(key, defValues);
    }

    @Override
    public final int getInt(String key, int defValue) {
        Object[] objArr = new Object[]{key, defValue};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "064a3e4e6f39f7b5dee4dbae1c37bc96", 4611686018427387904L)) {
            return (Integer)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "064a3e4e6f39f7b5dee4dbae1c37bc96");
        }
        // SharedPreferences.getInt maps onto CipStorage.getInteger, with both arguments passed
        // through unchanged.
        return storage.getInteger(key, defValue);
    }

    @Override
    public final long getLong(String key, long defValue) {
        // The default is boxed into the argument array for the dispatcher. Unboxing the dispatched
        // result means it must be a non-null Long, or a NullPointerException follows.
        Object[] objArr = new Object[]{key, new Long(defValue)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8bef85d3287f53ebfa01cebe89a16bc", 4611686018427387904L)) {
            return (Long)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8bef85d3287f53ebfa01cebe89a16bc");
        }
        return storage.getLong(key, defValue);
    }

    @Override
    public final float getFloat(String key, float defValue) {
        Object[] objArr = new Object[]{key, new Float(defValue)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39dbba25e5675dfab6967f8bfc7509b8", 4611686018427387904L)) {
            // As with getLong, the dispatched value is unboxed, so a null there throws
            // NullPointerException.
            return (Float)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39dbba25e5675dfab6967f8bfc7509b8");
        }
        return storage.getFloat(key, defValue);
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        // The boolean default travels in the argument array as byte 1 or 0, not as a Boolean.
        Object[] objArr = new Object[]{key, defValue ? (byte)1 : (byte)0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdb9d213a6a0fa3b578251ced8a91175", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdb9d213a6a0fa3b578251ced8a91175");
        }
        return storage.getBoolean(key, defValue);
    }

    @Override
    public final boolean contains(String key) {
        Object[] objArr = new Object[]{key};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6a4a88952c1dcc906211f0c64de8edf", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6a4a88952c1dcc906211f0c64de8edf");
        }
        return storage.contains(key);
    }

    @Override
    public final Editor edit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "594dfaa1e5111746dd8f80be8dc8dc51", 4611686018427387904L)) {
            return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "594dfaa1e5111746dd8f80be8dc8dc51");
        }
        // Each call returns a fresh CipEditor bound to this instance. Since every editor writes to
        // the same storage, edits made through two editors are not isolated from each other.
        return new CipEditor();
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        Object[] objArr = new Object[]{listener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b99fda6b266f52b3964aa59fd85017e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b99fda6b266f52b3964aa59fd85017e1");
            return;
        }
        // Unless dispatched, this always throws UnsupportedOperationException, so callers must not
        // rely on change callbacks from this class.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        Object[] objArr = new Object[]{listener};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7a1427e40bf7e1f9afabe15e778b1f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7a1427e40bf7e1f9afabe15e778b1f0");
            return;
        }
        // This throws too, so a register/unregister pair already fails at the register call.
        throw new UnsupportedOperationException();
    }

    /**
     * Inner, non-static class: each editor holds its outer CipSharedPreferences and reaches the
     * backing storage through getStorage(CipSharedPreferences.this).
     */
    public final class CipEditor implements Editor {

        /**
         * Per-editor field, separate from the outer static quickRedirect and not assigned anywhere
         * in this class.
         */
        public ChangeQuickRedirect quickRedirect;

        @Override
        public final Editor putString(String key, @Nullable String value) {
            Object[] objArr = new Object[]{key, value};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e83c836495fe9d9ddd257f3161586c6", 4611686018427387904L)) {
                return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e83c836495fe9d9ddd257f3161586c6");
            }

            // Writes to storage immediately; there is no pending map to flush later. Returning
            // this lets calls chain, e.g. edit().putString(k, v).putInt(k2, 1).
            getStorage(CipSharedPreferences.this).setString(key, value);
            return this;
        }

        @Override
        public final Editor putStringSet(String key, @Nullable Set<String> values) {
            Object[] objArr = new Object[]{key, values};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8907202d1c35ffbbb0e6371c4f7aa2da", 4611686018427387904L)) {
                return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8907202d1c35ffbbb0e6371c4f7aa2da");
            }
            // Like putString, this writes through at once and returns the same editor.
            getStorage(CipSharedPreferences.this).setStringSet(key, values);
            return this;
        }

        @Override
        public final Editor putInt(String key, int value) {
            Object[] objArr = new Object[]{key, value};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14f41eae793f068b5aa6674ee961dd0a", 4611686018427387904L)) {
                return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14f41eae793f068b5aa6674ee961dd0a");
            }
            // putInt maps onto CipStorage.setInteger.
            getStorage(CipSharedPreferences.this).setInteger(key, value);
            return this;
        }

        @Override
        public final Editor putLong(String key, long value) {
            // The value is boxed for the argument array only; storage receives the primitive long.
            Object[] objArr = new Object[]{key, new Long(value)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa30ccb225c59d24cc4509fb233feb51", 4611686018427387904L)) {
                return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa30ccb225c59d24cc4509fb233feb51");
            }
            getStorage(CipSharedPreferences.this).setLong(key, value);
            return this;
        }

        @Override
        public final Editor putFloat(String key, float value) {
            Object[] objArr = new Object[]{key, new Float(value)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a759b647eb028956bf883df5d33ed668", 4611686018427387904L)) {
                return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a759b647eb028956bf883df5d33ed668");
            }
            getStorage(CipSharedPreferences.this).setFloat(key, value);
            return this;
        }

        @Override
        public final Editor putBoolean(String key, boolean value) {
            // Uses the same byte 1/0 encoding of the boolean as getBoolean.
            Object[] objArr = new Object[]{key, value ? (byte)1 : (byte)0};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96946bced5a23edda2ade45962eee495", 4611686018427387904L)) {
                return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96946bced5a23edda2ade45962eee495");
            }
            getStorage(CipSharedPreferences.this).setBoolean(key, value);
            return this;
        }

        @Override
        public final Editor remove(String key) {
            Object[] objArr = new Object[]{key};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf8ef326983ac78bca9786a4ae978fa1", 4611686018427387904L)) {
                return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf8ef326983ac78bca9786a4ae978fa1");
            }
            // The removal happens at once, so a later put on the same key, through this or any
            // editor, stores the value again.
            getStorage(CipSharedPreferences.this).remove(key);
            return this;
        }

        @Override
        public final Editor clear() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6fa5b6691fa62f94d6593175f0ef7ace", 4611686018427387904L)) {
                return (Editor)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fa5b6691fa62f94d6593175f0ef7ace");
            }
            // Acts immediately, so call order matters. clear after putX wipes that value, while
            // putX after clear keeps it.
            getStorage(CipSharedPreferences.this).clear();
            return this;
        }


        @Override
        public final boolean commit() {
            // Always true, because each put, remove or clear call has already written its change
            // itself.
            return true;
        }

        /**
         * Empty for the same reason: nothing is buffered and left to write.
         */
        @Override
        public final void apply() {

        }

        public CipEditor() {
            // The outer instance is the only argument handed to the dispatcher.
            Object[] objArr = {CipSharedPreferences.this};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "008df8080b9ebdcf1812273972ffbddf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "008df8080b9ebdcf1812273972ffbddf");
                return;
            }
        }
    }

    /**
     * Static accessor for the private storage field, used by CipEditor. A null argument throws
     * NullPointerException.
     */
    public static CipStorage getStorage(CipSharedPreferences cipSharedPreferences) {
        return cipSharedPreferences.storage;
    }

}
