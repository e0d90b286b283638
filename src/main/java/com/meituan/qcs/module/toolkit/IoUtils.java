/*
 * Closes a resource, ignoring null and swallowing checked exceptions such as IOException, while
 * runtime exceptions from close still reach the caller.
 */
package com.meituan.qcs.module.toolkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;

public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, null, patchRedirect, true, "bba9f49ed00e5d954e52d700aa5e9ad7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, null, patchRedirect, true, "bba9f49ed00e5d954e52d700aa5e9ad7");
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                // This catch must stay above the Exception one, or runtime failures would be
                // swallowed too.
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static ChangeQuickRedirect patchRedirect;
}
