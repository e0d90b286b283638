/*
 * Keeps one long value under the key "pdd_lat" in a settings store that BounceTask opens under the
 * name "sec_mtg_settings", reading it with readLong and writing it with writeLong. Each method
 * first asks PatchProxy.isSupport whether a hot patch replaces it and, if so, runs the patch
 * through accessDispatch instead of its own body.
 */
package com.meituan.android.common.mtguard.utils;

import android.content.Context;

import com.meituan.android.common.dfingerprint.store.BounceTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTGSharedPref extends BounceTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MTGSharedPref(Context context) {
        // Java requires the super call first, so the store name is bound even when a patch then
        // takes over the rest of the constructor.
        super(context, "sec_mtg_settings");
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7ab66ce3328f4a21b810e0bea992d9b4", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7ab66ce3328f4a21b810e0bea992d9b4");
        }
    }

    public long getLastPDDTime() {
        Object[] args = new Object[0];
        // Reads the same key that setPDDTime writes, so renaming the key in only one of the two
        // methods breaks the pairing.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a43d53bbdbfac4917fe77e7ce2028591", 5188146770730811392L) ? ((Long) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a43d53bbdbfac4917fe77e7ce2028591")).longValue() : readLong("pdd_lat");
    }

    public void setPDDTime(long time) {
        Object[] args = {Long.valueOf(time)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3cff45b7a46e0decc9734ac370c16f76", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3cff45b7a46e0decc9734ac370c16f76");
        } else {
            writeLong("pdd_lat", time);
        }
    }
}
