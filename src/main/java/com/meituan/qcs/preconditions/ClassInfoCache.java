/*
 * Process-wide cache that keeps one PreconditionChecker per class in a static ConcurrentHashMap.
 * getOrCreate builds a checker on first use and hands back the stored one afterwards. remove drops
 * the entry, so the next getOrCreate builds a fresh checker.
 */
package com.meituan.qcs.preconditions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

public final class ClassInfoCache {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Entries stay until remove is called for their class; nothing else evicts them.
     */
    private static ConcurrentHashMap<Class, PreconditionChecker> cache = new ConcurrentHashMap<>();

    public static PreconditionChecker getOrCreate(Class cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "35ff5ba2902d58db253d7f9ffccbc3e0", 4611686018427387904L)) {
            return (PreconditionChecker) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "35ff5ba2902d58db253d7f9ffccbc3e0");
        }
        // Concurrent first calls for the same class may each build a checker, but only the first
        // one stored is kept and returned to every caller.
        PreconditionChecker preconditionChecker = cache.get(cls);
        if (preconditionChecker != null) {
            return preconditionChecker;
        }
        PreconditionChecker preconditionChecker2 = new PreconditionChecker(cls);
        PreconditionChecker existing = cache.putIfAbsent(cls, preconditionChecker2);
        return existing != null ? existing : preconditionChecker2;
    }

    public static PreconditionChecker remove(Class cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2631a105391772f800525f5eceb83626", 4611686018427387904L)) {
            return (PreconditionChecker) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2631a105391772f800525f5eceb83626");
        }
        // Returns the removed checker, or null when the class had no entry; holders of the old
        // checker keep it, while later getOrCreate calls get a new one.
        return cache.remove(cls);
    }
}
