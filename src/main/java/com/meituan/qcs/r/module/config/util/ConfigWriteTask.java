/*
 * Runnable that commits a SharedPreferences edit prepared elsewhere, so the disk write happens on
 * whichever thread runs it. PreferenceHelper.putStringAsync builds the edit and hands this task to
 * an executor.
 */
package com.meituan.qcs.r.module.config.util;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfigWriteTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    public final SharedPreferences.Editor editor;
    public final PreferenceHelper helper;

    public ConfigWriteTask(PreferenceHelper preferenceHelper, SharedPreferences.Editor editor) {
        this.helper = preferenceHelper;
        this.editor = editor;
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c0b836277c29360208671e142e3ea88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c0b836277c29360208671e142e3ea88");
        } else {
            // commit blocks until the write finishes. That is why it runs inside this task rather
            // than on the thread that built the edit.
            this.editor.commit();
        }
    }
}
