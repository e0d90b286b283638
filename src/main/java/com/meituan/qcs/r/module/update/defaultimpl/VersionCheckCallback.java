/*
 * Handles the result of the version check started by UpdateCheckExecutor and forwards it to the
 * caller's listener. onSuccess acts only when the info is non-null, marked updated and accepted by
 * the listener's filter. Then it saves the info to UpdatePrefs, stores the current version code,
 * passes the info with the view helper to c_2, and calls listener.onUpdate. onError always reports
 * code 0 with the exception's message.
 */
package com.meituan.qcs.r.module.update.defaultimpl;

import com.meituan.android.uptodate.c_2;
import com.meituan.android.uptodate.interfac.OnVersionInfoErrorListener;
import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.util.UpdatePrefs;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.update.api.listener.UpdateListener;
import com.meituan.qcs.r.module.update.data.VersionStorage;
import com.meituan.qcs.r.module.update.view.UpdateViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VersionCheckCallback implements OnVersionInfoErrorListener {
    public static ChangeQuickRedirect patchRedirect;
    public final UpdateCheckExecutor executor;
    public final UpdateListener listener;
    public final UpdateViewHelper viewHelper;

    public VersionCheckCallback(UpdateCheckExecutor executor, UpdateListener listener, UpdateViewHelper viewHelper) {
        this.executor = executor;
        this.listener = listener;
        this.viewHelper = viewHelper;
    }

    @Override
    public final void onSuccess(VersionInfo info) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false,
                "f08ad33999d9fd13de17e8bcd5a2a7b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false,
                    "f08ad33999d9fd13de17e8bcd5a2a7b3");
            return;
        }
        // This wrapper is built before the null check and is the object the listener's filter
        // judges.
        com.meituan.qcs.r.module.update.pojo.UpdateInfo update = new com.meituan.qcs.r.module.update.pojo.UpdateInfo(info);
        // The && order matters: info is null-checked before isUpdated is read, and the filter is
        // consulted only for updated versions. For example, isUpdated false means nothing is saved
        // and onUpdate is never called.
        if (info != null && info.isUpdated
                && listener.getFilter().accept(update)) {
            // The prefs entry and the version code are written before c_2 receives the info, so
            // both are already stored if that later call throws.
            UpdatePrefs.getInstance(AppContextHolder.getAppContext()).saveVersionInfo(update.versionInfo);

            VersionStorage.setAppVersionCode(String.valueOf(update.versionInfo.currentVersion));
            c_2.a(AppContextHolder.getAppContext()).a(1).a("qcs_update").a(viewHelper)
                    .a(update.versionInfo, "638c81261479c2104ede3f2518e91725");

            // The listener receives a newly built UpdateInfo from the same info, not the instance
            // that passed the filter.
            listener.onUpdate(new com.meituan.qcs.r.module.update.pojo.UpdateInfo(info));
        }
    }

    @Override
    public final void onError(Exception e) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false,
                "3f2b84b6288ce06d79706e035bcb597a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false,
                    "3f2b84b6288ce06d79706e035bcb597a");
            return;
        }
        // The code is fixed at 0; only the message varies, and a null exception gives an empty
        // message.
        int code = 0;
        String msg = e == null ? "" : e.getLocalizedMessage();

        listener.onError(code, msg);
    }
}
