/*
 * Default IVersionUpdateService built from one UpdateCheckExecutor and one UpdateViewHelper, both
 * created in the constructor. checkUpdate binds the helper to the given Activity before asking the
 * executor to fetch, the two dialog methods go through the helper's notifier, and release unbinds
 * both objects. setUpdateEnabled passes its flag straight to c_2.a. Every method first checks
 * PatchProxy and, when a patch handles the call, skips its own body.
 */
package com.meituan.qcs.r.module.update.defaultimpl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.android.uptodate.c_2;
import com.meituan.qcs.r.module.update.api.IVersionUpdateService;
import com.meituan.qcs.r.module.update.api.IVersionUpdateService.AlertCallback;
import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateListener;
import com.meituan.qcs.r.module.update.view.UpdateViewHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VersionUpdateServiceImpl implements IVersionUpdateService {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Both fields stay null if the constructor's patch branch returns early, which is why each
     * method null-checks them before use.
     */
    private UpdateCheckExecutor updateCheckExecutor;
    private UpdateViewHelper updateDialog;

    public VersionUpdateServiceImpl() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "39f4923c6b5dc86f8c083cc20550f9b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "39f4923c6b5dc86f8c083cc20550f9b6");
            return;
        }
        // The constructor is the only place either field is assigned, so one helper and one
        // executor serve every call on this service.
        this.updateCheckExecutor = new UpdateCheckExecutor();
        this.updateDialog = new UpdateViewHelper();
    }

    @Override
    public final void setUpdateEnabled(boolean enable) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The boolean is placed in the argument array as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                "9a899a8145c8cdd3ef1e7c34aa4975d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false,
                    "9a899a8145c8cdd3ef1e7c34aa4975d6");
        } else {
            c_2.a(enable);
        }
    }

    /**
     * Binding comes before the fetch, so the helper is already bound to this Activity when the
     * executor hands it to OrderLinkConfig.
     */
    @Override
    public final void checkUpdate(@NonNull Activity activity, @NonNull UpdateListener listener) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{activity, listener}, this, changeQuickRedirect, false,
                "7b6d11b6b907a5d456f1787b7c12d95e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, listener}, this, changeQuickRedirect, false,
                    "7b6d11b6b907a5d456f1787b7c12d95e");
            return;
        }
        if (updateDialog != null) {
            updateDialog.bind(activity);
        }
        if (updateCheckExecutor != null) {
            // The executor passes this same helper on to OrderLinkConfig, which feeds it into the
            // c_2 chain when an update is accepted.
            updateCheckExecutor.fetchVersionInfo(listener, updateDialog);
        }
    }

    @Override
    public final void showUpdateDialog(@NonNull Activity activity, @NonNull UpdateInfo updateInfo) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{activity, updateInfo}, this, changeQuickRedirect, false,
                "2d7a27744fabb4b3d8e3006034683324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, updateInfo}, this, changeQuickRedirect, false,
                    "2d7a27744fabb4b3d8e3006034683324");
            return;
        }
        // updateInfo must be the module's pojo UpdateInfo, such as the one passed to onUpdate; any
        // other implementation of the interface makes this cast throw ClassCastException.
        if (updateDialog != null) {
            updateDialog.notifier.show(((com.meituan.qcs.r.module.update.pojo.UpdateInfo) updateInfo));
        }
    }

    @Override
    public final void showUpdateDialogWithCallback(@NonNull Activity activity, @NonNull UpdateInfo updateInfo,
            @NonNull AlertCallback callback) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{activity, updateInfo, callback}, this, changeQuickRedirect, false,
                "8906239022e0ec2be9834ea0e813c6f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, updateInfo, callback}, this, changeQuickRedirect, false,
                    "8906239022e0ec2be9834ea0e813c6f3");
            return;
        }
        if (updateDialog != null) {
            // callback.onResult receives whatever buildDialog returns, and is not invoked at all
            // when the helper is null.
            callback.onResult(updateDialog.notifier.buildDialog((com.meituan.qcs.r.module.update.pojo.UpdateInfo) updateInfo));
        }
    }

    @Override
    public final void release() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ae330f27f40daf305a03202098fce894", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ae330f27f40daf305a03202098fce894");
            return;
        }
        // The helper is unbound before the executor, whose unbind runs only its patch check.
        if (updateDialog != null) {
            updateDialog.unbind();
        }
        if (updateCheckExecutor != null) {
            updateCheckExecutor.unbind();
        }
    }
}
