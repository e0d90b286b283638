/*
 * Static wrappers around Android calls that register and unregister broadcast receivers and start
 * activities and services, each catching any Exception so a failing call does not crash the
 * caller. Failures are swallowed without logging: methods with a result return null, and void
 * methods just return, so callers cannot tell a swallowed failure from a call that did nothing.
 * Every method first offers the call to the Robust patch redirect in changeQuickRedirect and, when
 * a patch claims it, returns the patch's result without running its own body.
 */
package com.meituan.banma.base.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SafeIntentUtils {
    /**
     * Static patch hook read at the top of every method; while it holds no patch supporting a
     * method, that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static Intent registerReceiverSafely(@NonNull Context context, BroadcastReceiver receiver, IntentFilter filter) {
        Object[] objArr = new Object[]{context, receiver, filter};
        ChangeQuickRedirect changeQuickRedirect = SafeIntentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d5105b2772d4d782f464fb5cdc01ebce", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d5105b2772d4d782f464fb5cdc01ebce");
        }
        // Registration failures, for example a SecurityException for a protected action, become a
        // null return. A successful registration also returns null when no sticky broadcast
        // matches the filter, so null alone does not prove failure.
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            return null;
        }
    }

    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        Object[] objArr = new Object[]{context, receiver};
        ChangeQuickRedirect changeQuickRedirect = SafeIntentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7173c1694542123659ccfb266eda001d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7173c1694542123659ccfb266eda001d");
            return;
        }
        // Unregistering a receiver that was never registered, or was already unregistered, throws
        // IllegalArgumentException; swallowing it makes repeated or unmatched calls harmless.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    public static void startActivityForResultSafely(Fragment fragment, Intent intent, int requestCode) {
        Object[] objArr = new Object[]{fragment, intent, Integer.valueOf(requestCode)};
        ChangeQuickRedirect changeQuickRedirect = SafeIntentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "3f13e5b0e664bb51564c9f4f03e6748e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "3f13e5b0e664bb51564c9f4f03e6748e");
            return;
        }
        // A fragment that is not attached to an activity throws IllegalStateException here; that
        // and any other failure are dropped, so no result callback arrives for requestCode.
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        Object[] objArr = new Object[]{activity, intent, Integer.valueOf(requestCode)};
        ChangeQuickRedirect changeQuickRedirect = SafeIntentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "79f5ca4e3c18fe921ea52b99c2398bdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "79f5ca4e3c18fe921ea52b99c2398bdc");
            return;
        }
        // An intent with no matching activity raises ActivityNotFoundException, which is dropped;
        // the caller then never receives onActivityResult for requestCode.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Object[] objArr = new Object[]{fragment, intent};
        ChangeQuickRedirect changeQuickRedirect = SafeIntentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "44de88aa46659083a10caa14e106fc58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "44de88aa46659083a10caa14e106fc58");
            return;
        }
        // Same guard as the fragment overload above, without a request code, so a detached
        // fragment or unresolvable intent simply does nothing.
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Object[] objArr = new Object[]{activity, intent};
        ChangeQuickRedirect changeQuickRedirect = SafeIntentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c91c01b3882596e8d5d4ded4921663af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c91c01b3882596e8d5d4ded4921663af");
            return;
        }
        // An unresolvable intent here also leaves the caller with no error and no new screen.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Nullable
    public static ComponentName startServiceSafely(Context context, Intent service) {
        Object[] objArr = new Object[]{context, service};
        ChangeQuickRedirect changeQuickRedirect = SafeIntentUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "728cf4636e4552fcd9c8ad858138d276", 4611686018427387904L)) {
            return (ComponentName) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "728cf4636e4552fcd9c8ad858138d276");
        }
        // startService returns null when the service cannot be found, and failures such as
        // SecurityException or IllegalStateException are mapped to null as well, so both cases
        // look the same to the caller.
        try {
            return context.startService(service);
        } catch (Exception e) {
            return null;
        }
    }
}
