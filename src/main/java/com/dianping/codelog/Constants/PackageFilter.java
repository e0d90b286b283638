/*
 * Returns true only when a package name starts with one of four fixed dotted prefixes; null or
 * empty names give false.
 */
package com.dianping.codelog.Constants;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PackageFilter {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isAppPackage(String packageName) {
        if (PatchProxy.isSupport(new Object[]{packageName}, null, patchRedirect, true, "66879bcc65a8cd78f74f0eee0083920f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageName}, null, patchRedirect, true, "66879bcc65a8cd78f74f0eee0083920f")).booleanValue();
        } else if (packageName == null || packageName.isEmpty()) {
            return false;
        } else {
            // Each prefix ends in a dot, so a bare root name with no following segment fails,
            // while any deeper subpackage passes.
            if (!packageName.startsWith("com.dianping.") && !packageName.startsWith("com.meituan.") && !packageName.startsWith("com.sankuai.") && !packageName.startsWith("com.google.zxing.")) {
                return false;
            }
            return true;
        }
    }
}
