/*
 * A LinkedHashMap that keeps at most five entries. When a put brings it to six, it drops the entry
 * used least recently.
 */
package com.meituan.qcs.r.module.xvoice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;

public class XvoiceLruMap<K, V> extends LinkedHashMap<K, V> implements Map<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so this limit of 5 is shared by every instance.
     */
    private static int capacity = 5;

    private static final long serialVersionUID = 1;

    public XvoiceLruMap() {
        // 16 and 0.75 are the usual initial capacity and load factor. true selects access order,
        // so each get or put moves its key to the end, and the eldest entry is the one used least
        // recently.
        super(16, 0.75f, true);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5249ecbf2a93ae79fec3c70585705ec8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5249ecbf2a93ae79fec3c70585705ec8");
        }
    }

    @Override // java.util.LinkedHashMap
    public boolean removeEldestEntry(Map.Entry<K, V> entry) {
        // LinkedHashMap calls this after each insertion. With keys a to e, calling get(a) and then
        // put(f) makes six entries, so b, now the eldest, is removed.
        return PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, false, "aa879cbd30237442a4d140840e76579f", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, false, "aa879cbd30237442a4d140840e76579f") : size() > capacity;
    }
}
