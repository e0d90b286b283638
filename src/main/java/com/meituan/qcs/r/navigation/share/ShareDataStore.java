/*
 * Keeps one process-wide ShareEntry in a static field, so that one part of the code can publish a
 * named entry carrying a NaviAide and any other part can read it back. setEntry replaces the held
 * entry, and passing null clears it. getEntry returns whatever was set last, or null if nothing
 * was set.
 */
package com.meituan.qcs.r.navigation.share;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareDataStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ShareDataStore";
    /**
     * Null until setEntry runs. There is one copy for the whole process, and reads and writes are
     * not synchronized.
     */
    public static ShareEntry entry;

    public static final class ShareEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        @NonNull
        public String name;
        public NaviAide core;

        public ShareEntry(@NonNull String name) {
            Object[] objArr = {name};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c600f30f7ef93d57c46ff3d1292e472", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c600f30f7ef93d57c46ff3d1292e472");
            } else if (name != null) {
                this.name = name;
            } else {
                throw new IllegalArgumentException();
            }
        }

        @NonNull
        public final String getName() {
            return this.name;
        }

        public final void setCore(NaviAide naviAide) {
            this.core = naviAide;
        }

        public final NaviAide getCore() {
            return this.core;
        }
    }

    public static void setEntry(@Nullable ShareEntry shareEntry) {
        entry = shareEntry;
    }

    public static ShareEntry getEntry() {
        return entry;
    }
}
