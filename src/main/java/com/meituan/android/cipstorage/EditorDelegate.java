/*
 * Adapts a CipStorage to the CipStorage.Editor interface by turning each editor call into the
 * matching call on one wrapped storage object. Every method, the constructor included, first packs
 * its arguments into an Object array and asks PatchProxy.isSupport whether the shared static
 * quickRedirect should take over. If it should, the result of PatchProxy.accessDispatch is
 * returned and the method body is skipped; otherwise the storage call runs and the method returns
 * this. The delegate keeps no pending edits of its own, so puts, removes and clears reach the
 * storage at once. The apply, commit, sync, flush and discard methods only pass through to the
 * storage methods of the same names.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

// Editor that forwards every call to the backing CipStorage and returns itself for chaining.
@Deprecated
public final class EditorDelegate implements CipStorage.Editor {
    /**
     * Static, so one value is shared by every instance; each method copies it into a local once,
     * so isSupport and accessDispatch in a single call both see the same value.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set only in the constructor and never reassigned afterwards; every forwarding method reads
     * it without checking it first.
     */
    private CipStorage storage;

    /**
     * Keeps the given storage reference as is, with no null check, so any problem with the
     * argument shows up only when a later method calls through it.
     */
    public EditorDelegate(CipStorage storage) {
        Object[] objArr = {storage};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The string constant differs for every method in this class and must be passed unchanged
        // to both isSupport and accessDispatch, so the check and the dispatch refer to the same
        // call site.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c009c10215f1f1041aba9ceba73e7bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c009c10215f1f1041aba9ceba73e7bb");
            // When the redirect handles construction, this return comes before the assignment
            // below, and the storage field stays null.
            return;
        }
        // Reached only when isSupport returned false.
        this.storage = storage;
    }

    @Override
    public final CipStorage.Editor putBoolean(String key, boolean value) {
        // The boolean is boxed as a Byte, not a Boolean: putBoolean("k", true) builds {"k", (byte)
        // 1}, and false gives (byte) 0. Anything that reads objArr sees this form.
        Object[] objArr = {key, Byte.valueOf(value ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e00715c7f9efdfff8afffb3dbc64008c", 4611686018427387904L)) {
            // The dispatch result is cast to CipStorage.Editor, so a redirect that returns another
            // type fails here with a ClassCastException. A redirected call may also return an
            // editor other than this.
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e00715c7f9efdfff8afffb3dbc64008c");
        }
        // Written to the storage at once, not held in this editor until apply or commit.
        this.storage.setBoolean(key, value);
        return this;
    }

    /**
     * Same as the two-argument form, except that mode goes third in objArr and is handed unchanged
     * to the storage's three-argument setter.
     */
    @Override
    public final CipStorage.Editor putBoolean(String key, boolean value, CipStorageMode mode) {
        Object[] objArr = {key, Byte.valueOf(value ? (byte) 1 : (byte) 0), mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c15f6a558c6410d820ea362a6cd58983", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c15f6a558c6410d820ea362a6cd58983");
        }
        // The two-argument overloads never fill in a default mode; they call the storage's
        // two-argument method and leave that choice to it.
        this.storage.setBoolean(key, value, mode);
        return this;
    }

    @Override
    public final CipStorage.Editor putInt(String key, int value) {
        // Example: putInt("count", 5) builds {"count", Integer 5}. With no redirect it calls
        // storage.setInt("count", 5) and returns this, so putInt(...).putLong(...) keeps writing
        // to the same storage.
        Object[] objArr = {key, Integer.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71d54a00acd246382301c99017aa24a5", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71d54a00acd246382301c99017aa24a5");
        }
        this.storage.setInt(key, value);
        return this;
    }

    @Override
    public final CipStorage.Editor putInt(String key, int value, CipStorageMode mode) {
        Object[] objArr = {key, Integer.valueOf(value), mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1d34c800378341a5495eae8f48cc538", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1d34c800378341a5495eae8f48cc538");
        }
        this.storage.setInt(key, value, mode);
        return this;
    }

    @Override
    public final CipStorage.Editor putLong(String key, long value) {
        // The long is boxed only for the argument array; the storage still receives the primitive
        // value.
        Object[] objArr = {key, Long.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47cf8663e392ce9bfddc89914170e919", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47cf8663e392ce9bfddc89914170e919");
        }
        this.storage.setLong(key, value);
        return this;
    }

    @Override
    public final CipStorage.Editor putLong(String key, long value, CipStorageMode mode) {
        Object[] objArr = {key, Long.valueOf(value), mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "933432c6418a10c2b84273b9e43b2b10", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "933432c6418a10c2b84273b9e43b2b10");
        }
        this.storage.setLong(key, value, mode);
        return this;
    }

    @Override
    public final CipStorage.Editor putFloat(String key, float value) {
        // Float and double values are boxed only for objArr, and the storage setters get the
        // primitives unchanged.
        Object[] objArr = {key, Float.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5c1c9154bf80a7e8b764b17ea24808f", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d5c1c9154bf80a7e8b764b17ea24808f");
        }
        this.storage.setFloat(key, value);
        return this;
    }

    @Override
    public final CipStorage.Editor putFloat(String key, float value, CipStorageMode mode) {
        Object[] objArr = {key, Float.valueOf(value), mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "32b24f11b5ed50c1bc1b2c45858dd0d0", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32b24f11b5ed50c1bc1b2c45858dd0d0");
        }
        this.storage.setFloat(key, value, mode);
        return this;
    }

    @Override
    public final CipStorage.Editor putDouble(String key, double value) {
        Object[] objArr = {key, Double.valueOf(value)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f3f82073816277ede986441c1193c89", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f3f82073816277ede986441c1193c89");
        }
        this.storage.setDouble(key, value);
        return this;
    }

    @Override
    public final CipStorage.Editor putDouble(String key, double value, CipStorageMode mode) {
        Object[] objArr = {key, Double.valueOf(value), mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52b7e3b72a526f5c8b70bd494089617b", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52b7e3b72a526f5c8b70bd494089617b");
        }
        this.storage.setDouble(key, value, mode);
        return this;
    }

    @Override
    public final CipStorage.Editor putString(String key, String value) {
        // Both key and value go into objArr and then to the storage exactly as given, nulls
        // included; nothing is validated before forwarding.
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "862a2f3f4c019bee200026c233d0530b", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "862a2f3f4c019bee200026c233d0530b");
        }
        this.storage.setString(key, value);
        return this;
    }

    @Override
    public final CipStorage.Editor putString(String key, String value, CipStorageMode mode) {
        Object[] objArr = {key, value, mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c2e19cf14502a375cf248af964f2071", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c2e19cf14502a375cf248af964f2071");
        }
        this.storage.setString(key, value, mode);
        return this;
    }

    @Override
    public final CipStorage.Editor putStringSet(String key, Set<String> values) {
        // The same Set reference goes into the argument array and to the storage. This class makes
        // no copy, so later changes to the caller's set are not isolated here.
        Object[] objArr = {key, values};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d15aab5000629515f5cd9ec37eff12d2", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d15aab5000629515f5cd9ec37eff12d2");
        }
        this.storage.setStringSet(key, values);
        return this;
    }

    @Override
    public final CipStorage.Editor putStringSet(String key, Set<String> values, CipStorageMode mode) {
        Object[] objArr = {key, values, mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8673de57cdd6136abe96b59b63961ff6", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8673de57cdd6136abe96b59b63961ff6");
        }
        this.storage.setStringSet(key, values, mode);
        return this;
    }

    @Override
    public final CipStorage.Editor remove(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ade1364d3a41ff9c8480b890e210f77b", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ade1364d3a41ff9c8480b890e210f77b");
        }
        // Removes a single key through the storage; how an absent key is treated is up to the
        // storage.
        this.storage.remove(key);
        return this;
    }

    @Override
    public final CipStorage.Editor remove(String key, CipStorageMode mode) {
        Object[] objArr = {key, mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "60331815ea80104d019533384822d7e4", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "60331815ea80104d019533384822d7e4");
        }
        this.storage.remove(key, mode);
        return this;
    }

    @Override
    public final CipStorage.Editor clear() {
        // Methods without arguments still pass an empty array rather than null, so the check
        // always gets an array of arguments.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76f63d951e85a524fd77f6ba1a84fc91", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76f63d951e85a524fd77f6ba1a84fc91");
        }
        this.storage.clear();
        return this;
    }

    @Override
    public final CipStorage.Editor clear(CipStorageMode mode) {
        // The mode is the only element of the argument array, so a redirect can tell this call
        // apart from the argument-free clear.
        Object[] objArr = {mode};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "032442983dc0727392b291777a11daf1", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "032442983dc0727392b291777a11daf1");
        }
        this.storage.clear(mode);
        return this;
    }

    @Override
    public final CipStorage.Editor apply() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2590b6aec962de3807a9912d8af151b4", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2590b6aec962de3807a9912d8af151b4");
        }
        // Passes straight through. Because every put, remove and clear has already gone to the
        // storage, apply adds no buffered edits of its own.
        this.storage.apply();
        return this;
    }

    @Override
    public final CipStorage.Editor commit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "79bbb6c13b6e930c6c3e8a03eccb3599", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "79bbb6c13b6e930c6c3e8a03eccb3599");
        }
        // Returns this rather than any outcome of the commit, so callers cannot learn from this
        // editor whether the storage write succeeded.
        this.storage.commit();
        return this;
    }

    @Override
    public final CipStorage.Editor sync() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57246de4f80a9ce954f8c72b112969e0", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57246de4f80a9ce954f8c72b112969e0");
        }
        // Forwarded with no ordering enforced; the editor does not track whether writes came
        // before or after sync.
        this.storage.sync();
        return this;
    }

    @Override
    public final CipStorage.Editor flush() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f116b9cccfce1d8dd246c25ab321d6c4", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f116b9cccfce1d8dd246c25ab321d6c4");
        }
        // Forwarded like sync; the delegate holds no data that flush would need to push first.
        this.storage.flush();
        return this;
    }

    @Override
    public final CipStorage.Editor discard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0643be306b07ace2120b89576290bef", 4611686018427387904L)) {
            return (CipStorage.Editor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0643be306b07ace2120b89576290bef");
        }
        // Calls storage.discard directly. Since edits were already passed to the storage one by
        // one, whatever discard drops is decided entirely by the storage.
        this.storage.discard();
        return this;
    }
}
