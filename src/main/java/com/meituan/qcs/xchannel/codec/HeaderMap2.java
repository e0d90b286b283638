/*
 * Wraps a HashMap of string names to string values that message types such as OneWayMessage use
 * for headers and that MessageSizer iterates to compute encoded sizes. Names are compared exactly,
 * case included, and a later put under the same name replaces the earlier value, so each name
 * holds one value. Every accessor first checks PatchProxy through the static patchRedirect and
 * otherwise delegates straight to the map.
 */
package com.meituan.qcs.xchannel.codec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class HeaderMap2 implements Iterable<Map.Entry<String, String>> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public and mutable: callers may read or replace it directly, bypassing the methods below,
     * and every method assumes it is non-null.
     */
    public Map<String, String> entries;

    public HeaderMap2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0dd679433c4ef4638dee78c961f14b82", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0dd679433c4ef4638dee78c961f14b82");
        } else {
            this.entries = new HashMap();
        }
    }

    /**
     * Returns the value that was stored under name, or null when there was none.
     */
    public final String remove(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3682a3dfd27922db0534a641b051abfc", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3682a3dfd27922db0534a641b051abfc") : this.entries.remove(name);
    }

    public final void put(String name, String value) {
        Object[] objArr = {name, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01ef7bc296051827451876dfa6554074", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01ef7bc296051827451876dfa6554074");
        } else {
            this.entries.put(name, value);
        }
    }

    /**
     * Returns null both for an absent name and for a name stored with a null value, since HashMap
     * accepts nulls.
     */
    public final String get(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d03922b41767453733f0cbd40c8f4cb", 5188146770730811392L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d03922b41767453733f0cbd40c8f4cb") : this.entries.get(name);
    }

    @Override // java.lang.Iterable
    public final Iterator<Map.Entry<String, String>> iterator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0c9eff9682f11a0607838903f5c6195", 5188146770730811392L) ? (Iterator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0c9eff9682f11a0607838903f5c6195") : this.entries.entrySet().iterator();
    }

    /**
     * Counts distinct names; MessageSizer sizes this count as a prefix before the entries.
     */
    public final int size() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3951ab91f224806d6d74cd8519ab1bc8", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3951ab91f224806d6d74cd8519ab1bc8")).intValue() : this.entries.size();
    }

    /**
     * Returns the live key view, not a copy: removing a name from it removes that entry from the
     * map.
     */
    public final Set<String> keys() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "534f2169f7553fc4522d8ff72e212002", 5188146770730811392L) ? (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "534f2169f7553fc4522d8ff72e212002") : this.entries.keySet();
    }

    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac49960556f9225b9ec421fd0848f68b", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac49960556f9225b9ec421fd0848f68b");
        } else {
            this.entries.clear();
        }
    }
}
