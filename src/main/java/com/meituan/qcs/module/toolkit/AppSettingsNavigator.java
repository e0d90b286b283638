/*
 * Opens phone, SMS and system settings screens from an activity and reports whether location is
 * switched on. Most launches sit inside a try/catch, behind a check that some activity handles the
 * intent, or both. The boolean openers return true only once startActivity has returned. The
 * ensure methods try a specific settings page and fall back to the general settings screen when
 * that page returns false. callPhone asks for the call permission and places the call when it is
 * granted; on denial or failure it opens the dialer through dialPhone. Every method except
 * isLocationEnabled first asks PatchProxy.isSupport whether a redirect applies, and if so hands
 * its arguments to accessDispatch and skips its own body.
 */
package com.meituan.qcs.module.toolkit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class AppSettingsNavigator {

    public static void dialPhone(Activity activity, String phone) {
        // The redirect check runs before any argument is used, so a redirected call never touches
        // activity or phone.
        if (PatchProxy.isSupport(new Object[]{activity, phone}, null, patchRedirect, true, "a7041e0ff060b5a47103365be27b35d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, phone}, null, patchRedirect, true, "a7041e0ff060b5a47103365be27b35d7");
            return;
        }
        // The number is appended unchanged, so "123" gives "tel:123". DIAL only opens the dialer
        // with the number filled in and needs no call permission. Any exception, such as a null
        // activity or no dialer app, is swallowed and nothing is shown.
        try {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }


    public static boolean isIntentResolvable(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, null, patchRedirect, true, "18c5c80022f6ffec5c357317ce70a6fe", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, null, patchRedirect, true, "18c5c80022f6ffec5c357317ce70a6fe")).booleanValue();
        }
        // True when the package manager lists at least one activity for the intent. The query goes
        // through the app-wide context held in AppContextHolder, not a caller's context, and any
        // exception it raises is not caught here.
        return AppContextHolder.appContext.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    public static void sendSms(Context context, String number, String message) {
        if (PatchProxy.isSupport(new Object[]{context, number, message}, null, patchRedirect, true, "973af032db59aad6c39cef8a36fd7ce4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, number, message}, null, patchRedirect, true, "973af032db59aad6c39cef8a36fd7ce4");
            return;
        }
        // The number is appended as-is, so "123" gives "smsto:123". The sms_body extra fills in
        // the message text in the app that opens.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.putExtra("sms_body", message);
        // When no app handles SENDTO, nothing starts and the caller is not told. Unlike the
        // settings openers, an exception from startActivity is not caught here.
        if (isIntentResolvable(intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * 给某个号码打电话
     */
    public static void callPhone(final FragmentActivity activity, final String phone) {
        if (PatchProxy.isSupport(new Object[]{activity, phone}, null, patchRedirect, true, "e1ca339f1ce3d2648a35329f1d584d3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, phone}, null, patchRedirect, true, "e1ca339f1ce3d2648a35329f1d584d3f");
            return;
        }
        // The permission result arrives later through this subscriber, so callPhone returns before
        // any call or dialer screen opens.
        new PermissionUtils(activity)
                .request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(new Subscriber<Boolean>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    @SuppressLint("MissingPermission")
                    public final void onNext(Boolean obj) {
                        Boolean bool = obj;
                        if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "5809c86bcce45131014410cf24a8374f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "5809c86bcce45131014410cf24a8374f");
                        } else if (bool.booleanValue()) {
                            try {
                                activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
                            } catch (Exception unused) {
                                dialPhone(activity, phone);
                            }
                        } else {
                            // Denied: the dialer still opens with the number filled in, since it
                            // needs no permission.
                            dialPhone(activity, phone);
                        }
                    }

                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable error) {
                    }
                });
    }


    /**
     * 不支持跳转无提示
     */
    private static void dialPhoneFallback(Activity activity, String phone) {
        if (PatchProxy.isSupport(new Object[]{activity, phone}, null, patchRedirect, true, "a7041e0ff060b5a47103365be27b35d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, phone}, null, patchRedirect, true, "a7041e0ff060b5a47103365be27b35d7");
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        } catch (Exception unused) {
        }
    }


    public static boolean openSettings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "220065e798179d568386405743a2008d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "220065e798179d568386405743a2008d")).booleanValue();
        }
        // Returns false both when no activity resolves the general settings action and when the
        // check or the launch throws.
        try {
            Intent intent = new Intent("android.settings.SETTINGS");
            if (isIntentResolvable(intent)) {
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public static boolean openAppDetails(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "c43f3638efda9ad9f0a873a2fed9ad09", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "c43f3638efda9ad9f0a873a2fed9ad09")).booleanValue();
        }

        // No resolvability check is made here, unlike openAppDetailsNewTask. Success means only
        // that startActivity did not throw.
        try {
            Intent intent = new Intent();
            //下面这句话必须加上才能开启新Task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI names this app's own package, so the details page shown is the one
            // for this app.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean openLocationSettings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "eaea740e6247dac5d5ec008ab44ccda1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "eaea740e6247dac5d5ec008ab44ccda1")).booleanValue();
        }
        try {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            // Same true/false rule as openSettings; ensureLocationSettings relies on the false
            // result to fall back.
            if (isIntentResolvable(intent)) {
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public static boolean openWifiSettings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "7ec51da56300146552242ddea3751567", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "7ec51da56300146552242ddea3751567")).booleanValue();
        }
        try {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            // Same true/false rule as openSettings; ensureWifiSettings falls back on false.
            if (isIntentResolvable(intent)) {
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }


    public static boolean openAppDetailsNewTask(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "ab0620fca429c16db47d90fa65fca5eb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "ab0620fca429c16db47d90fa65fca5eb")).booleanValue();
        }
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Resolvability is checked on the action and flag alone. The package data is attached
            // only after that check passes, just before launch.
            if (isIntentResolvable(intent)) {
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    /**
     * True when the system location service has a GPS or network provider switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        // There is no redirect check here. A null context, a missing LocationManager or any
        // exception all give false, and one enabled provider is enough for true.
        if (context == null) {
            return false;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        } catch (Exception e) {
            return false;
        }
    }

    // 定位设置
    public static void ensureLocationSettings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "8f73febf0ac2827880118e6a0f49d242", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "8f73febf0ac2827880118e6a0f49d242");
        } else if (!openLocationSettings(activity)) {
            openSettings(activity);
        }
    }

    // 应用设置页
    public static void ensureAppDetails(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "91a9ad127e19d40e877d4c92f070cc94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "91a9ad127e19d40e877d4c92f070cc94");
        } else if (!openAppDetailsNewTask(activity)) {
            openSettings(activity);
        }
    }

    // Wi-Fi设置
    public static void ensureWifiSettings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "5c6924aef6213499afe0fe8b3ffbb6f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "5c6924aef6213499afe0fe8b3ffbb6f1");
        } else if (!openWifiSettings(activity)) {
            openSettings(activity);
        }
    }

    /**
     * Shared by the redirect checks of this class's static methods. The anonymous subscriber in
     * callPhone checks its own field instead.
     */
    public static ChangeQuickRedirect patchRedirect;
}
