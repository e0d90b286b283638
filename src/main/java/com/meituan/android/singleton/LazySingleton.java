/*
 * Caches the first non-null result of a subclass's create(), using double-checked locking on a
 * volatile field.
 */
package com.meituan.android.singleton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LazySingleton<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private volatile T value;

    public final T get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52362afe43f6f4953841fcc674d4ca09", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52362afe43f6f4953841fcc674d4ca09");
        }
        // double-checked lazy initialization
        if (value == null) {
            synchronized (this) {
                // The second check under the lock stops a waiting thread from calling create
                // again. If create returns null, the next get tries it again.
                if (value == null)
                    value = create();
            }
        }
        return value;
    }

    public abstract T create();
}
