/*
 * Static entry points for registering plugin callbacks and opening screens, each marked for the
 * main thread. Every method first offers the call to its own PatchProxy redirect. The first three
 * methods then offer it again to AppContext's redirect, with the AppContext singleton as target,
 * and return without doing anything more if either redirect handles it. Callbacks go to the
 * CallbackRegistry singleton, which clearCallbacks also acts on.
 */
package com.meituan.epassport;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.MainThread;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.plugins.callbacks.AbstractPluginCallback;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EPassportFacade {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MainThread
    public static void registerCallback(AbstractPluginCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "e0496df2ee1d701f996082ebc30c84a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "e0496df2ee1d701f996082ebc30c84a7");
            return;
        }
        // This second check uses AppContext.changeQuickRedirect, so a redirect installed on
        // AppContext can also take over this call.
        AppContext appContext = AppContext.getInstance();
        Object[] objArr2 = {callback};
        ChangeQuickRedirect appRedirect = AppContext.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, appContext, appRedirect, false, "99533ad54e76a0857c639c945b6b5072", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, appContext, appRedirect, false, "99533ad54e76a0857c639c945b6b5072");
            return;
        }
        // A null callback is skipped silently and is not passed to the registry.
        if (callback != null) {
            CallbackRegistry.getInstance().registerCallback(callback);
        }
    }

    @MainThread
    public static void clearCallbacks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "1e264ae99b34121481eb88974ed72b6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "1e264ae99b34121481eb88974ed72b6d");
            return;
        }
        AppContext appContext = AppContext.getInstance();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect appRedirect = AppContext.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, appContext, appRedirect, false, "541817fa93ec4c8173a71e1c2c3b68b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, appContext, appRedirect, false, "541817fa93ec4c8173a71e1c2c3b68b1");
            return;
        }
        CallbackRegistry.getInstance().clearCallbacks();
    }

    @MainThread
    public static void startActivityWithFlags(Context context, Class<? extends FragmentActivity> targetActivity, int flags) throws EpassportException {
        Object[] objArr = {context, targetActivity, Integer.valueOf(flags)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "43176ddd01c53c4b445bd55f0381dbf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "43176ddd01c53c4b445bd55f0381dbf7");
            return;
        }
        AppContext appContext = AppContext.getInstance();
        Object[] objArr2 = {context, targetActivity, Integer.valueOf(flags)};
        ChangeQuickRedirect appRedirect = AppContext.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, appContext, appRedirect, false, "b1a0bf1074fdd08323b1a48f3c192721", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, appContext, appRedirect, false, "b1a0bf1074fdd08323b1a48f3c192721");
            return;
        }
        // Thrown as a checked EpassportException with show set to true and the given text as
        // showMessage.
        if (context == null) {
            throw new EpassportException(null, "context cannot be null.");
        }
        // AccountStorage is initialized with the caller's Context before the Intent is built and
        // the activity starts.
        AccountStorage.init(context);
        Intent intent = new Intent(context, targetActivity);
        // -1 means no extra flags
        if (flags != -1) {
            intent.addFlags(flags);
        }
        // When the Context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK among the
        // flags, so pass it in that case.
        context.startActivity(intent);
    }

    /**
     * Unlike startActivityWithFlags, it has no AppContext redirect check, does not call
     * AccountStorage.init, and reports a null context with an unchecked RuntimeException.
     */
    @MainThread
    public static void startActivityNewTask(Context context, Class<? extends FragmentActivity> targetActivity) {
        Object[] objArr = {context, targetActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "fcf8577c118dae17739539ca99764d8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "fcf8577c118dae17739539ca99764d8b");
            return;
        }
        if (context == null) {
            throw new RuntimeException(" context cannot be null.");
        }
        Intent intent = new Intent(context, targetActivity);
        // NEW_TASK together with CLEAR_TASK clears any existing task for the target before it
        // starts, so the new activity becomes the root of its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
