/*
 * Holds one shared binding between a PermissionUtils helper and a FragmentActivity, and uses it to
 * check and request Android runtime permissions given as short keys such as "camera" or
 * "location". Short keys become manifest permissions through toFullPermission. Results come back
 * from requestEach as PermissionResult emissions and are turned into a map from short name to 1, 2
 * or 3 for a MapListener. The activity lifecycle sets and clears the binding through
 * onWorkBenchActivityCreate and onWorkBenchActivityDestroy. applyPermissions rebinds to the top
 * activity when the helper is missing or its fragment no longer matches. A one-shot request uses
 * PermissionSubscriber, while a forever request resubscribes until no permission comes back as 2.
 */
package com.meituan.qcs.r.module.homepage.agency;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.api.listener.MapListener;
import com.meituan.qcs.r.module.permissions.PermissionResult;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.qcs.r.module.permissions.RxPermissionsFragment;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * <p>
 * type 取值含义如下：
 * <ul>
 * <li>1：已授权
 * <li>2：未授权
 * <li>3：永久不授权
 * </ul>
 */
public final class WorkBenchPermissionAgency {

    /**
     * This field is not assigned in this class. While it is null, each PatchProxy guard is skipped
     * and the method bodies run.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "WorkBenchPermissionAgency";


    /**
     * This field is set and cleared together with hostActivity. shouldNewActivity compares the
     * fragment held by this helper with the one registered on hostActivity.
     */
    public PermissionUtils rxPermissionsHelper;

    public FragmentActivity hostActivity;

    private WorkBenchPermissionAgency() {
    }

    /**
     * INSTANCE is built when the JVM initializes SingletonHolder, which happens at the latest on
     * the first getInstance call. The private constructor keeps it the only instance.
     */
    public static final class SingletonHolder {
        public static final WorkBenchPermissionAgency INSTANCE = new WorkBenchPermissionAgency();
    }

    public static WorkBenchPermissionAgency getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * should be called in flutterWorkbenchActivity onCreate
     *
     * @param fragmentActivity must be fragment activity, not fragment
     */
    public final void onWorkBenchActivityCreate(@NonNull FragmentActivity fragmentActivity) {
        // Any earlier binding is replaced without a check, so the most recently created activity
        // wins.
        rxPermissionsHelper = new PermissionUtils(fragmentActivity);
        hostActivity = fragmentActivity;
        Logger.trace(TAG, "onFlutterWorkBenchActivityCreate:" + fragmentActivity);
    }

    /**
     * should be called in flutterWorkbenchActivity onDestroy
     */
    public final void onWorkBenchActivityDestroy() {
        // With the helper null, the next applyPermissions call always goes through the rebind path
        // in updateRxPermissions.
        rxPermissionsHelper = null;
        hostActivity = null;
        Logger.trace(TAG, "onFlutterWorkBenchActivityDestroy:");
    }

    /**
     * check permissions
     *
     * @param type    list of short permission names
     * @param context current context, such as activity, application, or something
     */
    public final boolean hasPermissions(List<String> type, Context context) {
        // A null list or context counts as not granted. An empty list skips the loop and returns
        // true.
        if (context == null || type == null) {
            return false;
        }
        boolean hasAll = true;
        for (String permission : type) {
            // Names that have no case in toFullPermission pass through unchanged, so a full
            // manifest name also works here.
            permission = toFullPermission(permission);
            // Once hasAll is false, the && short-circuits, so isGranted is no longer called for
            // the remaining entries.
            hasAll = hasAll && PermissionUtils.isGranted(context, permission);
        }
        return hasAll;
    }


    /**
     * apply for the permissions
     *
     * @param type     list of short permission names
     * @param listener the callback when result
     */
    public final void applyPermissions(@NonNull List<String> type, boolean forever, @NonNull final MapListener listener) {
        // For bad input only an event is logged and the listener is never called.
        if (listener == null || type == null || type.isEmpty()) {
            Carrier.logEvent("WorkBenchPermissionAgency", "applyPermissions error = ", "参数存在空值!");
            return;
        }
        // Example: ["location", "camera"] becomes ACCESS_FINE_LOCATION and CAMERA, in that order.
        String[] fullPermissions = toFullPermissions(type).toArray(new String[0]);

        /**
         * 检查PermissionUtils是否持有当前的Activity Fragment, 有的话，直接applyPermissions
         * 如果不是当前持有，需要更新当前正确的。
         * 先通过ActivityTracker 获取当前top的activity.
         */
        updateRxPermissions();

        // With forever=false, the permissions are asked for once and whatever comes back is
        // reported. With forever=true, the request repeats while any result is 2.
        if (!forever) {
            applyPermissionsJustOnce(fullPermissions, listener);
            return;
        }
        applyPermissionsAlways(fullPermissions, listener);
    }

    public final void applyPermissionsAlways(String[] fullPermissions, @NonNull final MapListener listener) {
        // The helper stays null if updateRxPermissions found no FragmentActivity on top. In that
        // case this method only reports and the listener is not called.
        if (rxPermissionsHelper == null) {
            GlobalSniffer.getDelegate().report("qcs_r", "module_flutter_workbench_permission", "applyPermissionsAlways_permission_null");
            Carrier.logEvent("qcs_r", "applyPermissionsAlways", "mRxPermissions is null");
            return;
        }

        // Both collections belong to one subscription, and each retry builds new ones, so the
        // listener sees only the final round. types keeps every value in arrival order, while
        // results keeps one value per short name.
        final Map results = new HashMap();
        final List<Integer> types = new ArrayList<>();
        Observable<PermissionResult> observable = rxPermissionsHelper.requestEach(fullPermissions);

        observable.subscribe(new Subscriber() {
            @Override
            public final void onCompleted() {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a0fae55812c40b2d0befa2a36c91ab5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a0fae55812c40b2d0befa2a36c91ab5");
                    return;
                }
                // Example: CAMERA denied with a rationale gives 2, so the whole array is requested
                // again, already granted permissions included. A 3 alone does not start another
                // round.
                if (types.contains(Integer.valueOf(2))) {
                    //有未授权的权限时，重新申请。
                    applyPermissionsAlways(fullPermissions, listener);
                    return;
                }
                // This is reached only when no result was 2, so every entry here is 1 or 3.
                listener.onResult(results);
            }

            @Override
            public final void onError(Throwable th) {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, "9a91067b6e662eb1a36d89e23ceffed4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, "9a91067b6e662eb1a36d89e23ceffed4");
                    return;
                }
                // Errors are logged and reported, then the listener gets the results collected so far.
                Carrier.logEvent("WorkBenchPermissionAgency", "applyPermissions error =", th.getMessage());
                Logger.error("WorkBenchPermissionAgency", "permission onError:" + th.getMessage());
                GlobalSniffer.getDelegate().report("qcs_r", "module_flutter_workbench_permission", "type_error_" + th.getMessage());
                // An error ends the request with no retry, even in forever mode.
                listener.onResult(results);
            }

            @Override
            public final void onNext(Object obj) {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[]{(PermissionResult) obj}, this, patchRedirect, false, "1323bb421ac19c6a6889352c944d8466", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{(PermissionResult) obj}, this, patchRedirect, false, "1323bb421ac19c6a6889352c944d8466");
                    return;
                }
                PermissionResult permissionResult = (PermissionResult) obj;
                if (permissionResult != null) {
                    String permission = toShortPermissionName(WorkBenchPermissionAgency.this, permissionResult.name);
                    // This is the same mapping as in PermissionSubscriber with the rationale test
                    // turned around: granted gives 1, a shown rationale gives 2, and anything else
                    // gives 3.
                    int type = permissionResult.granted ? 1 : permissionResult.shouldShowRationale ? 2 : 3;
                    results.put(permission, type);
                    // onCompleted reads types to decide whether to retry.
                    types.add(type);
                }
            }

            public final void handlePermissionResult(PermissionResult permissionResult) {
                if (patchRedirect != null && PatchProxy.isSupport(new Object[]{permissionResult}, this, patchRedirect, false, "1323bb421ac19c6a6889352c944d8466", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{permissionResult}, this, patchRedirect, false, "1323bb421ac19c6a6889352c944d8466");
                    return;
                }
                if (permissionResult != null) {
                    String permission = toShortPermissionName(WorkBenchPermissionAgency.this, permissionResult.name);
                    int type;
                    if (permissionResult.granted) {
                        type = 1;
                    } else if (permissionResult.shouldShowRationale) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                    results.put(permission, type);
                    types.add(type);
                }
            }
        });
    }

    /**
     * Makes a single round with no retry. PermissionSubscriber fills the map and delivers it
     * whatever the values are.
     */
    private void applyPermissionsJustOnce(String[] fullPermissions, final MapListener listener) {

        if (rxPermissionsHelper == null) {
            GlobalSniffer.getDelegate().report("qcs_r", "module_flutter_workbench_permission", "applyPermissionsJustOnce");
            Carrier.logEvent("qcs_r", "applyPermissionsJustOnce", "mRxPermissions is null");
            return;
        }

        Map results = new HashMap();
        Observable<PermissionResult> observable = rxPermissionsHelper.requestEach(fullPermissions);
        observable.subscribe(new PermissionSubscriber(this, listener, results));
    }

    /**
     * Input order and length are kept, and duplicates stay in the list.
     */
    public final List<String> toFullPermissions(List<String> type) {
        List<String> fullPermissions = new ArrayList<>();
        for (String s : type) {
            fullPermissions.add(toFullPermission(s));
        }
        return fullPermissions;
    }

    /**
     * Matching is case-sensitive, and some keys share a target. "location" and "fineLocation" both
     * give ACCESS_FINE_LOCATION, and "storage" and "writeStorage" both give
     * WRITE_EXTERNAL_STORAGE. Any other string is returned as is. A null argument makes the string
     * switch throw NullPointerException.
     */
    public final String toFullPermission(String permission) {
        switch (permission) {
            case "location":
            case "fineLocation":
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            case "corseLocation":
                permission = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case "storage":
            case "writeStorage":
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case "readStorage":
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case "phone":
                permission = Manifest.permission.READ_PHONE_STATE;
                break;
            case "camera":
                permission = Manifest.permission.CAMERA;
                break;
            case "microphone":
                permission = Manifest.permission.RECORD_AUDIO;
                break;
            default:
                break;
        }
        return permission;
    }

    private String toShortPermission(@NonNull String fullPermission) {
        switch (fullPermission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "fineLocation";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "corseLocation";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "storage";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "storage";
            case Manifest.permission.READ_PHONE_STATE:
                return "phone";
            case Manifest.permission.CAMERA:
                return "camera";
            case Manifest.permission.RECORD_AUDIO:
                return "microphone";
            default:
                return fullPermission;
        }
    }

    /**
     * 更新当前的对象，保证pagency绑定的是正确的activity
     */
    private void updateRxPermissions() {
        //这里要判断PermissionUtils的持有是否变了。
        if (rxPermissionsHelper != null && !shouldNewActivity()) {
            // The current binding is kept only when a helper exists and its fragment is still the
            // one attached to hostActivity. Because of the &&, shouldNewActivity is reached only
            // with a non-null helper.
            return;
        }

        // This log and report fire on every rebind, including when the helper exists but its
        // fragment no longer matches.
        Carrier.logEvent("qcs_r", "workbench_permission", "updateRXPermissions rxPermission is null");
        GlobalSniffer.getDelegate().report("qcs_r", "module_flutter_workbench_permission", "mRxPermissions_null_");
        // The top activity is read at call time. If it is not a FragmentActivity, both fields keep
        // their previous values, which may be null or the old binding.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = ((FragmentActivity) activity);
            rxPermissionsHelper = new PermissionUtils(fragmentActivity);
            hostActivity = fragmentActivity;
        } else {
            Carrier.logEvent("qcs_r", "workbench_permission", "updateRXPermissions activity is not fragmentActivity");
            GlobalSniffer.getDelegate().report("qcs_r", "module_flutter_workbench_permission", "activity_not_fragmentActivity_");
        }
    }

    /**
     * Returns false only when hostActivity has a fragment tagged "RxPermissions", that fragment is
     * still attached to an activity, and it is the same instance the helper holds. Every other
     * case asks for a rebind, including a null hostActivity or a missing fragment.
     */
    private boolean shouldNewActivity() {
        /**
         * activity上是否绑定了RxPermissionsFragment。
         */
        String fragmentTag = "RxPermissions";
        if (hostActivity != null) {
            Fragment rxPermissionFragmnet = hostActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
            // This line needs a non-null rxPermissionsHelper, which updateRxPermissions checks
            // before calling.
            RxPermissionsFragment hostFragment = rxPermissionsHelper.rxPermissionsFragment;
            if (rxPermissionFragmnet != null) {
                if (rxPermissionFragmnet != hostFragment) {
                    Carrier.logEvent("qcs_r", "shouldNewActivity", "rxPermissionFragmnet != hostFragment");
                    Logger.error(TAG, "shouldNewActivity,rxPermissionFragmnet != hostFragment");
                }
                // A mismatch is logged above and also forces a rebind here.
                return rxPermissionFragmnet.getActivity() == null || rxPermissionFragmnet != hostFragment;
            }
        }
        return true;
    }

    /**
     * Maps manifest names back to the short names used as result keys, but it does not exactly
     * reverse toFullPermission. "readStorage" comes back as "storage", and "location" comes back
     * as "fineLocation". Unknown names are returned unchanged.
     */
    public static String toShortPermissionName (WorkBenchPermissionAgency agency, String permission) {
        // The agency argument serves only as the target object handed to PatchProxy.
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{permission}, agency, patchRedirect, false, "ed90c96b0689f352649beecd674c516e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{permission}, agency, patchRedirect, false, "ed90c96b0689f352649beecd674c516e");
        }
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "fineLocation";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "corseLocation";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "storage";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "storage";
            case Manifest.permission.READ_PHONE_STATE:
                return "phone";
            case Manifest.permission.CAMERA:
                return "camera";
            case Manifest.permission.RECORD_AUDIO:
                return "microphone";
            default:
                return permission;
        }
    }
}
