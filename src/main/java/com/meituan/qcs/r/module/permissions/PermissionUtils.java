package com.meituan.qcs.r.module.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Asks for runtime permissions of an activity as an Observable. The request goes through a
 * headless RxPermissionsFragment (tag "RxPermissions") that the activity keeps, so a result that
 * comes back after a configuration change still reaches its subscriber.
 */
public class PermissionUtils {

    static final String TAG = "RxPermissions";

    /** The helper's fragment in the activity; callers compare it with the one the activity holds. */
    public RxPermissionsFragment rxPermissionsFragment;

    public PermissionUtils(@NonNull FragmentActivity activity) {
        rxPermissionsFragment = findOrAddFragment(activity);
    }

    private static RxPermissionsFragment findOrAddFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Emits one value: true when every permission is granted (at once when they already are),
     * false as soon as one is refused.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<PermissionResult>, Boolean>() {
            @Override
            public Boolean call(List<PermissionResult> results) {
                if (results.isEmpty()) {
                    return false;
                }
                for (PermissionResult result : results) {
                    if (!result.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Emits a PermissionResult for each permission, then completes. Granted ones are answered at
     * once; the others are asked from the user in one system request.
     */
    public Observable<PermissionResult> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("requestEach needs at least one permission"));
        }
        Context context = rxPermissionsFragment.getActivity();
        List<Observable<PermissionResult>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (context == null || hasPermission(context, permission)) {
                answers.add(Observable.just(new PermissionResult(permission, context != null, false)));
                continue;
            }
            PublishSubject<PermissionResult> subject = rxPermissionsFragment.getSubject(permission);
            if (subject == null) {
                toAsk.add(permission);
                subject = PublishSubject.create();
                rxPermissionsFragment.putSubject(permission, subject);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            rxPermissionsFragment.requestPermissionsFor(toAsk.toArray(new String[0]));
        }
        return Observable.concat(Observable.from(answers));
    }

    /**
     * Emits one value: true when the activity may explain every one of the permissions before asking
     * again (each was refused without "don't ask again"); always false below Android M.
     */
    public Observable<Boolean> shouldShowRequestPermissionRationale(final Activity activity, final String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(false);
        }
        for (String permission : permissions) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    /**
     * @return whether the app holds the permission; below Android M every declared permission is
     * held
     */
    public static boolean hasPermission(Context context, @NonNull String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same check as hasPermission, under the name the workbench uses.
     */
    public static boolean isGranted(Context context, @NonNull String permission) {
        return hasPermission(context, permission);
    }

    /**
     * @return whether the app may draw over other apps (the floating order window)
     */
    public static boolean hasFloatWindowPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
