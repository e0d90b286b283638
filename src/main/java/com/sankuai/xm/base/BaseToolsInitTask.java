/*
 * Runs the base tooling bring-up for a connection, taking its input as a ConnectParams passed
 * through an Object parameter. The synchronous step starts logging with a tag derived from the
 * context and registers network handling. The asynchronous step registers activity lifecycle
 * tracking, initializes the service registry, and hands the context to the shared DbManager
 * singleton only while it is not yet marked initialized. The state step calls DbManager.update
 * with a first flag chosen from appId. Every entry point first asks the patch proxy whether a
 * replacement is installed, and if so dispatches to it and returns without running its own body.
 */
package com.sankuai.xm.base;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.db.DbManager;
import com.sankuai.xm.base.init.BaseInitTask;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.util.ContextTags;
import com.sankuai.xm.base.util.net.NetUtil;
import com.sankuai.xm.log.LogFacade;

/**
 * Base init task that brings up logging, network, lifecycle, service registry and the database
 * manager. setup, start and updateState repeat the bodies of onInitSync, onInitAsync and onStateUpdate.
 */
public final class BaseToolsInitTask extends BaseInitTask {
    /**
     * All instances share this. Every guarded method passes it to PatchProxy.isSupport to decide
     * whether to hand the call to an installed patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getName() {
        return "BaseToolsInit";
    }

    @Override // com.sankuai.xm.base.init.BaseInitTask
    public final void onInitSync(Object obj) {
        // An argument that is not a ConnectParams fails here with ClassCastException before any
        // work is done.
        ConnectParams connectParams = (ConnectParams) obj;
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is installed, it receives the boxed arguments and the body below is skipped
        // entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f17278de826d43a4bb4d67a566637afe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f17278de826d43a4bb4d67a566637afe");
            return;
        }
        // A null connectParams throws NullPointerException on this field access, before logging or
        // network registration happens.
        LogFacade.init(ContextTags.getTag(connectParams.context), connectParams.context);
        NetUtil.register(connectParams.context);
    }

    @Override // com.sankuai.xm.base.init.BaseInitTask
    public final void onInitAsync(Object obj) {
        ConnectParams connectParams = (ConnectParams) obj;
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc192fd791c022745248dfdb663df1fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc192fd791c022745248dfdb663df1fa");
            return;
        }
        ActivityLifecycleHolder.getInstance().register(connectParams.context);
        ServiceRegistry.getInstance().init(connectParams.context);
        DbManager dbManager = DbManager.getInstance();
        Context context = connectParams.context;
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect3 = DbManager.changeQuickRedirect;
        // This second check guards DbManager's own initialization. If it dispatches, the return
        // leaves onInitAsync itself, and since this is the last step nothing else is skipped.
        if (PatchProxy.isSupport(objArr2, dbManager, changeQuickRedirect3, false, "5b5bc3cb581681727e8b1d5a59aa61ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dbManager, changeQuickRedirect3, false, "5b5bc3cb581681727e8b1d5a59aa61ce");
            return;
        }
        // only the first call stores the context and marks the manager as initialized
        if (!dbManager.initialized.compareAndSet(true, dbManager.initialized.get())) {
            // A context the manager already holds is kept, so a later caller's context never
            // replaces it.
            if (dbManager.context == null) {
                dbManager.context = context;
            }
            dbManager.initialized.getAndSet(true);
        }
    }

    @Override // com.sankuai.xm.base.init.BaseInitTask
    public final void onStateUpdate(Object obj) {
        ConnectParams connectParams = (ConnectParams) obj;
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a911935f5ec015b9bc582767249f3c80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a911935f5ec015b9bc582767249f3c80");
            return;
        }
        // The base class's state handling runs before the database refresh.
        super.onStateUpdate(connectParams);
        // appId 1 gives update(false, false). Any other value, such as 2 or 0, gives update(true,
        // false).
        if (connectParams.appId == 1) {
            DbManager.getInstance().update(false, false);
        } else {
            DbManager.getInstance().update(true, false);
        }
    }

    /**
     * Duplicate of onInitSync for typed callers. It uses the same patch id, so one replacement covers
     * both.
     */
    public final void setup(ConnectParams connectParams) {
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f17278de826d43a4bb4d67a566637afe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f17278de826d43a4bb4d67a566637afe");
            return;
        }
        LogFacade.init(ContextTags.getTag(connectParams.context), connectParams.context);
        NetUtil.register(connectParams.context);
    }

    /**
     * Duplicate of onInitAsync, including the inline initialization of DbManager that runs only once.
     */
    public final void start(ConnectParams connectParams) {
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc192fd791c022745248dfdb663df1fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc192fd791c022745248dfdb663df1fa");
            return;
        }
        ActivityLifecycleHolder.getInstance().register(connectParams.context);
        ServiceRegistry.getInstance().init(connectParams.context);
        DbManager dbManager = DbManager.getInstance();
        Context context = connectParams.context;
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect3 = DbManager.changeQuickRedirect;
        // This is the same nested DbManager check as in onInitAsync, and a dispatch here ends
        // start as well.
        if (PatchProxy.isSupport(objArr2, dbManager, changeQuickRedirect3, false, "5b5bc3cb581681727e8b1d5a59aa61ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dbManager, changeQuickRedirect3, false, "5b5bc3cb581681727e8b1d5a59aa61ce");
            return;
        }
        // only the first call stores the context and marks the manager as initialized
        if (!dbManager.initialized.compareAndSet(true, dbManager.initialized.get())) {
            if (dbManager.context == null) {
                dbManager.context = context;
            }
            dbManager.initialized.getAndSet(true);
        }
    }

    /**
     * Typed twin of onStateUpdate that shares its patch id. It calls the base class's
     * onStateUpdate, not the override in this class.
     */
    public final void updateState(ConnectParams connectParams) {
        Object[] objArr = {connectParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a911935f5ec015b9bc582767249f3c80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a911935f5ec015b9bc582767249f3c80");
            return;
        }
        super.onStateUpdate(connectParams);
        if (connectParams.appId == 1) {
            DbManager.getInstance().update(false, false);
        } else {
            DbManager.getInstance().update(true, false);
        }
    }
}
