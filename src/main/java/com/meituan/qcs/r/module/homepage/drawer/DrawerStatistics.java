/*
 * Page-level analytics for the drawer, kept as one shared instance. getInstance returns the object
 * created by the nested holder class, and getPageCid supplies the fixed page id to the base class.
 * reportSidebarClick sends one click event carrying the clicked sidebar item under the key
 * "sidebar".
 */
package com.meituan.qcs.r.module.homepage.drawer;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class DrawerStatistics extends BasePageStatistics {
    public static ChangeQuickRedirect patchRedirect = null;
    private static final String PAGE_ID = "c_0x3wzber";

    /**
     * The JVM initialises this class, and so creates INSTANCE, on its first access through
     * getInstance, which gives lazy, thread-safe creation without locking.
     */
    static final class DrawerStatisticsHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static DrawerStatistics INSTANCE = new DrawerStatistics();

        public DrawerStatisticsHolder() {
        }

        public static DrawerStatistics getInstance() {
            return INSTANCE;
        }
    }

    public static DrawerStatistics getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Returns the patched result when a patch is registered, and the holder's instance
        // otherwise.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9936dbd11c00b7682e9f2ebbc2e4dfd6", 4611686018427387904L) ? (DrawerStatistics) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9936dbd11c00b7682e9f2ebbc2e4dfd6") : DrawerStatisticsHolder.getInstance();
    }

    @Override
    public final String getPageCid() {
        return PAGE_ID;
    }

    @Override
    public final void detach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b33bf7b9f4c5b1d370f05a9733b55a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b33bf7b9f4c5b1d370f05a9733b55a4");
            return;
        }
        // Adds nothing to the base behaviour apart from the patch check.
        super.detach();
    }

    public final void reportSidebarClick(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c1b6bd0311a0ac1f99c2723a6aaa31a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c1b6bd0311a0ac1f99c2723a6aaa31a9");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("sidebar", str);
        // mPageInfoKey comes from BasePageStatistics. The map is built fresh on each call, so each
        // event carries only the sidebar value.
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_ijfwwvm0", PAGE_ID, hashMap);
    }
}
