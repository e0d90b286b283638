/*
 * Compares map entries whose values are SessionCache objects by their lastAccessTime and returns
 * only -1, 0 or 1. Both methods apply the same rule: compare takes raw objects and casts them,
 * while compareEntries takes typed entries.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;
import java.util.Map;

// Orders session caches by ascending last access time
public final class EntryComparator implements Comparator {
    /**
     * Checked at the start of each method. When PatchProxy reports support, the call is dispatched
     * through it and its result is returned in place of the comparison below.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache cache;

    public EntryComparator(MessageCache cache) {
        this.cache = cache;
    }

    public final int compareEntries(Map.Entry<String, MessageCache.SessionCache> entry1, Map.Entry<String, MessageCache.SessionCache> entry2) {
        Object[] objArr = new Object[2];
        objArr[0] = entry1;
        objArr[1] = entry2;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dade9050cfc759d39dc54a48c438813e", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dade9050cfc759d39dc54a48c438813e")).intValue();
        }
        // Only the sign of the difference is returned. For times 100 and 250 the delta is -150,
        // which gives -1, so the first entry sorts earlier.
        long delta = entry1.getValue().lastAccessTime - entry2.getValue().lastAccessTime;
        if (delta < 0) {
            return -1;
        }
        return delta == 0 ? 0 : 1;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry entry1 = (Map.Entry) o1;
        Map.Entry entry2 = (Map.Entry) o2;
        Object[] objArr = new Object[2];
        objArr[0] = entry1;
        objArr[1] = entry2;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dade9050cfc759d39dc54a48c438813e", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dade9050cfc759d39dc54a48c438813e")).intValue();
        }
        // Both values are cast to SessionCache, so an entry holding any other value type throws
        // ClassCastException here.
        long delta = ((MessageCache.SessionCache) entry1.getValue()).lastAccessTime - ((MessageCache.SessionCache) entry2.getValue()).lastAccessTime;
        if (delta < 0) {
            return -1;
        }
        return delta == 0 ? 0 : 1;
    }
}
