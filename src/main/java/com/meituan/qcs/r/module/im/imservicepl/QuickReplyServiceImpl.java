package com.meituan.qcs.r.module.im.imservicepl;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.im.api.QuickReplyService;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyFragment;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyFragmentControl;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyManager;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyModel;
import com.meituan.qcs.rider.module.im.inner.quickreply.QuickReplyPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Public entry point to the quick-reply card; each method drives the QuickReplyManager singleton,
 * so all callers share one card's state.
 */
public final class QuickReplyServiceImpl implements QuickReplyService {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void show(@NonNull FragmentManager fragmentManager, @IdRes int containerId, @Nullable QuickReplyService.Listener listener, @Nullable QuickReplyService.Callback callback) {
        Object[] objArr = {fragmentManager, Integer.valueOf(containerId), listener, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Robust hotfix hook: a loaded patch replaces this method's body
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4479e32e39269e186ec3866e18fbd9bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4479e32e39269e186ec3866e18fbd9bb");
            return;
        }
        QuickReplyManager manager = QuickReplyManager.getInstance();
        Object[] managerArgs = {fragmentManager, Integer.valueOf(containerId), listener, callback};
        ChangeQuickRedirect managerRedirect = QuickReplyManager.patchRedirect;
        // The manager has its own patch hook; when it is taken, show ends here and none of the
        // fields below are rebuilt.
        if (PatchProxy.isSupport(managerArgs, manager, managerRedirect, false, "6228abb1837ab35fd80fabc36a830ad6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(managerArgs, manager, managerRedirect, false, "6228abb1837ab35fd80fabc36a830ad6");
            return;
        }
        // The control, model and presenter are rebuilt on every call, and each wraps the one
        // before it, so this order has to stay.
        manager.fragmentControl = new QuickReplyFragmentControl(fragmentManager, containerId, listener);
        manager.model = new QuickReplyModel(manager.fragmentControl);
        manager.presenter = new QuickReplyPresenter(manager.model);
        manager.callback = callback;
        // loaded is reset here so a new show never reuses the loaded state of an earlier session.
        manager.loaded = false;
        // A null callback means the caller is never told that the card is unavailable.
        if (manager.callback != null && !manager.isAvailable()) {
            manager.callback.onUnavailable();
        }
    }

    @Override
    public final void setEnabled(boolean clearCache) {
        // The patch hook is handed the boolean boxed as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(clearCache ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e132a08b78bc2fe5f01c73178c3d632e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e132a08b78bc2fe5f01c73178c3d632e");
            return;
        }
        QuickReplyManager manager = QuickReplyManager.getInstance();
        Object[] managerArgs = {Byte.valueOf(clearCache ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect managerRedirect = QuickReplyManager.patchRedirect;
        if (PatchProxy.isSupport(managerArgs, manager, managerRedirect, false, "ba1f067b1dbe85ed26754c8da4f6a3c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(managerArgs, manager, managerRedirect, false, "ba1f067b1dbe85ed26754c8da4f6a3c7");
            return;
        }
        // The cached replies are dropped only when clearCache is true; otherwise they outlive the
        // teardown below.
        if (clearCache && manager.cachedReplies != null) {
            manager.cachedReplies.clear();
        }
        // Each teardown step is skipped when its object is null, so this method can run before
        // show or twice in a row.
        if (manager.model != null) {
            manager.model.clear();
        }
        if (manager.presenter != null) {
            manager.presenter.destroy();
        }
        if (manager.fragmentControl != null) {
            QuickReplyFragmentControl fragmentControl = manager.fragmentControl;
            Object[] controlArgs = new Object[0];
            ChangeQuickRedirect controlRedirect = QuickReplyFragmentControl.patchRedirect;
            if (PatchProxy.isSupport(controlArgs, fragmentControl, controlRedirect, false, "4e5850dcd6606073c16efa40bfefad15", 4611686018427387904L)) {
                PatchProxy.accessDispatch(controlArgs, fragmentControl, controlRedirect, false, "4e5850dcd6606073c16efa40bfefad15");
            } else {
                // The control detaches before its listener and fragment manager are nulled,
                // because detaching may still use them.
                fragmentControl.detach();
                fragmentControl.listener = null;
                fragmentControl.fragmentManager = null;
            }
        }
        // The presenter is dropped here, but fragmentControl and model stay set until the next
        // show replaces them.
        manager.presenter = null;
        manager.callback = null;
        manager.loaded = false;
    }

    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c44e6331939c73a7adffc8d44d47959", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c44e6331939c73a7adffc8d44d47959");
            return;
        }
        QuickReplyManager manager = QuickReplyManager.getInstance();
        Object[] managerArgs = new Object[0];
        ChangeQuickRedirect managerRedirect = QuickReplyManager.patchRedirect;
        if (PatchProxy.isSupport(managerArgs, manager, managerRedirect, false, "09ae9d9f9775ea99f3fc17f0d1d08401", 4611686018427387904L)) {
            PatchProxy.accessDispatch(managerArgs, manager, managerRedirect, false, "09ae9d9f9775ea99f3fc17f0d1d08401");
            return;
        }
        // Unlike setEnabled, reset removes the card's fragment and leaves the manager's fields as
        // they are.
        if (manager.fragmentControl != null) {
            QuickReplyFragmentControl fragmentControl = manager.fragmentControl;
            Object[] controlArgs = new Object[0];
            ChangeQuickRedirect controlRedirect = QuickReplyFragmentControl.patchRedirect;
            if (PatchProxy.isSupport(controlArgs, fragmentControl, controlRedirect, false, "10122c83267b34f07d39a2394899e833", 4611686018427387904L)) {
                PatchProxy.accessDispatch(controlArgs, fragmentControl, controlRedirect, false, "10122c83267b34f07d39a2394899e833");
                // This return leaves the whole method once the control's patch hook is taken.
                return;
            }
            // The lookup runs only while the control is attached; otherwise it is skipped.
            if (fragmentControl.isAttached()) {
                QuickReplyFragment fragment = (QuickReplyFragment) fragmentControl.fragmentManager.findFragmentByTag("fragment_quick_reply_card");
                if (fragment != null) {
                    // commitAllowingStateLoss lets the removal go through after the host has saved
                    // its state, where a plain commit would throw; the removal may be lost if that
                    // state is restored.
                    fragmentControl.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                    Logger.info("QuickReplyFragmentControl", "quickReplyFragment removed");
                }
            }
        }
    }

    @Override
    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66dd87af2ac49a59104a149551a83882", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66dd87af2ac49a59104a149551a83882");
        } else {
            // hide passes straight to the manager and adds no checks of its own.
            QuickReplyManager.getInstance().hide();
        }
    }
}
