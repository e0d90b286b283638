// Stand-in for Meituan Robust's PatchProxy (hot-fix dispatch at the head of each instrumented method).
package com.meituan.robust;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each instrumented method starts with
 * {@code if (PatchProxy.isSupport(args, this, changeQuickRedirect, isStatic, id, flags)) return PatchProxy.accessDispatch(...)}.
 * Without a redirect in place the method runs its own body.
 */
public final class PatchProxy {

    private static final CopyOnWriteArrayList<RobustExtension> extensions = new CopyOnWriteArrayList<>();

    private PatchProxy() {
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect,
                                    boolean isStatic, String methodId, long flags) {
        for (RobustExtension extension : extensions) {
            extension.onMethodEnter(methodId, args, current, isStatic);
        }
        if (redirect == null) {
            return false;
        }
        return redirect.isSupport(methodId, args, current, isStatic);
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect,
                                        boolean isStatic, String methodId) {
        if (redirect == null) {
            throw new IllegalStateException("no redirect for " + methodId);
        }
        return redirect.accessDispatch(methodId, args, current, isStatic);
    }

    /** Adds an observer of instrumented methods; a second register of the same one is ignored. */
    public static void register(RobustExtension extension) {
        if (extension != null) {
            extensions.addIfAbsent(extension);
        }
    }

    public static void unregister(RobustExtension extension) {
        extensions.remove(extension);
    }
}
