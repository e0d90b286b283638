/*
 * Keeps one process-wide checker that asks for six dangerous Android permissions through a
 * PermissionUtils helper bound to the top FragmentActivity from ActivityTracker. initRxPermissions
 * creates the helper. requestPermissions then returns early when everything is already granted,
 * rebinds the helper when the activity's "RxPermissions" fragment no longer matches it, and
 * subscribes to the request. A false result goes to requestWithRationale, which hands the
 * rationale stream to a PermissionSubscriber. Outcomes reach the caller through
 * PermissionCallback, and clear drops the helper, the held activity and the tracked subscriptions.
 */
package com.meituan.qcs.r.module.homepage.permission.danger;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.qcs.r.module.permissions.RxPermissionsFragment;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 危险权限校验与申请
 */
public final class PermissionChecker2 {
    /**
     * Passed to every PatchProxy check in this class; a method's own body runs only when
     * PatchProxy.isSupport returns false.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "PermissionChecker";

    /**
     * Null until initRxPermissions finds a FragmentActivity on top, and null again after clear;
     * while it is null, requestPermissions rejects unless everything is already granted.
     */
    PermissionUtils rxPermissionsHelper;

    /**
     * Activity the helper was built for; needNewActivity looks up its "RxPermissions" fragment and
     * compares it with the helper's own fragment.
     */
    FragmentActivity activity;

    /**
     * Collects request subscriptions so clear can unsubscribe them together;
     * CompositeSubscription.clear leaves the container usable for later requests.
     */
    CompositeSubscription subscriptions;

    public String[] permissions;

    /**
     * Fixed-size view over permissions from Arrays.asList; every reject path hands this whole list
     * to onPermissionReject, even when only some names were denied.
     */
    public List<String> permissionList;

    /**
     * Lazy holder: INSTANCE is built when getInstance first touches this class, and class
     * initialization guarantees the constructor runs once.
     */
    public static final class SingletonHolder {
        public static ChangeQuickRedirect patchRedirect;
        public static final PermissionChecker2 INSTANCE = new PermissionChecker2();
    }

    public static PermissionChecker2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the checker.
     */
    private PermissionChecker2() {
        // When PatchProxy takes the call, the setup below is skipped and subscriptions,
        // permissions and permissionList stay null.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c0051663ef9b345af0d4838d0137d7d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c0051663ef9b345af0d4838d0137d7d6");
            return;
        }
        subscriptions = new CompositeSubscription();
        // This array is what gets requested and what hasAllPermissions checks.
        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        // Arrays.asList wraps the same array, so a write to an element of the public permissions
        // array also shows in permissionList.
        permissionList = Arrays.asList(permissions);
    }

    /**
     * Binds the helper only on the first call that finds a top activity; later calls keep the
     * existing helper and activity even if another activity is now on top, and needNewActivity
     * handles that case at request time.
     */
    public final void initRxPermissions() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "37e445b34de274df617164fd3395ec60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "37e445b34de274df617164fd3395ec60");
            return;
        }
        FragmentActivity activity = getCurrentActivity();
        // No FragmentActivity on top, either none or a plain Activity: the missing host is
        // reported and the helper stays null.
        if (activity == null) {
            GlobalSniffer.getInstance().reportAbnormal("qcs_r",
                    "module_workbench_permission_path",
                    "type_host_null");
            return;
        }
        if (rxPermissionsHelper == null) {
            rxPermissionsHelper = new PermissionUtils(activity);
            this.activity = activity;
        }
    }

    /**
     * showRationale matters only after a denial, when it is passed on to requestWithRationale. The
     * callback receives a grant or a rejection of the full list.
     */
    public final void requestPermissions(boolean showRationale, PermissionCallback permissionCallback) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(showRationale ? (byte) 1 : (byte) 0), permissionCallback}, this, patchRedirect, false, "22f4e9ec20500b9f2b214f49d1d314c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(showRationale ? (byte) 1 : (byte) 0), permissionCallback}, this, patchRedirect, false, "22f4e9ec20500b9f2b214f49d1d314c9");
            return;
        }
        // Checked against the current top activity before the helper, so an app that already holds
        // all six permissions gets onPermissionGrant even if initRxPermissions never ran.
        if (hasAllPermissions()) {
            notifyGranted(permissionCallback);
            return;
        }
        if (rxPermissionsHelper == null) {
            Logger.trace(TAG, "permission is null");
            GlobalSniffer.getInstance().reportAbnormal("qcs_r",
                    "module_workbench_permission_path",
                    "type_rxpermissions_null");
            permissionCallback.onPermissionReject(permissionList);
            return;
        }

        // A stale helper is replaced: the activity field takes the current top activity, and if
        // there is none the full list is rejected.
        if (needNewActivity()) {
            Carrier.logEvent("qcs_r", "checkRxPermission", "permissionChecker check");
            Logger.error(TAG, "checkRxPermission,permissionChecker check");
            GlobalSniffer.getSecondaryInstance()
                    .reportAbnormal("qcs_r", "checkRxPermissionNative", "gogogo");
            activity = getCurrentActivity();
            if (activity == null) {
                permissionCallback.onPermissionReject(permissionList);
                return;
            }
            rxPermissionsHelper = new PermissionUtils(activity);
        }
        // All six names are requested together, and each emitted Boolean is handled as one outcome
        // for the whole set: true grants, false goes to the rationale path.
        Observable<Boolean> requestEach = rxPermissionsHelper.request(permissions);
        Subscription subscription = requestEach.subscribe(new Subscriber<Boolean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onCompleted() {

            }

            @Override
            public final void onError(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, patchRedirect, false, "62fbf5f9af682ba0ee4af2f8438aa7e2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, patchRedirect, false, "62fbf5f9af682ba0ee4af2f8438aa7e2");
                    return;
                }
                // Any stream error is logged and reported with its message, then turned into a
                // rejection of the full list.
                Logger.trace(TAG, "mRxPermissions,onError:" + th.getMessage());
                Carrier.logEvent("qcs_r", TAG, "onError:" + th.getMessage());
                GlobalSniffer.getSecondaryInstance().reportError("qcs_r",
                        "request_permission",
                        "onError",
                        th.getMessage(), "");
                permissionCallback.onPermissionReject(permissionList);
            }

            public final void handleResult(Boolean bool) {
                if (PatchProxy.isSupport(new Object[]{bool}, this, patchRedirect, false, "9c504de7c550e1b38214950193325edc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bool}, this, patchRedirect, false, "9c504de7c550e1b38214950193325edc");
                    return;
                }
                Logger.trace(TAG, "mRxPermissions,onNext:" + bool);
                if (bool) {
                    notifyGranted(permissionCallback);
                    GlobalSniffer.getInstance().reportNormal("qcs_r",
                            "module_permission_workbench",
                            "grant_permission");
                } else {
                    // On denial the callback is not called here; requestWithRationale and its
                    // subscriber decide what it receives.
                    requestWithRationale(showRationale, permissions, permissionCallback);
                    GlobalSniffer.getInstance().reportAbnormal("qcs_r",
                            "module_permission_workbench",
                            "deny_permission");
                }
            }

            @Override
            public final void onNext(Boolean bool) {
                handleResult(bool);
            }
        });
        // Tracked so clear can unsubscribe a request that is still waiting on the user.
        subscriptions.add(subscription);
    }

    /**
     * 当前Activity中没有可用的RxPermissions Fragment时需要重新创建
     */
    private boolean needNewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8c3d31ae8e1c5abe4512d77206001cd9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8c3d31ae8e1c5abe4512d77206001cd9")).booleanValue();
        }
        // Example: if the held activity's "RxPermissions" fragment is the same object as the
        // helper's fragment and is still attached (getActivity non-null), the result is false and
        // the helper is reused. No held activity, no tagged fragment, a different instance, or a
        // detached fragment all give true.
        if (activity != null) {
            Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
            RxPermissionsFragment rxPermissionsFragment = rxPermissionsHelper.rxPermissionsFragment;
            if (findFragmentByTag != null) {
                // A mismatch is logged here, but the fragment's attachment still feeds the return
                // value below.
                if (findFragmentByTag != rxPermissionsFragment) {
                    Carrier.logEvent("qcs_r", "shouldNewActivity", "Native rxPermissionFragmnet != hostFragment");
                    Logger.error(TAG, "shouldNewActivity Native rxPermissionFragmnet != hostFragment");
                }
                return findFragmentByTag.getActivity() == null || findFragmentByTag != rxPermissionsFragment;
            }
        }
        return true;
    }

    public final boolean hasAllPermissions() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "56753873bf7f041abd1bba6532c3c749", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "56753873bf7f041abd1bba6532c3c749")).booleanValue();
        }
        FragmentActivity currentActivity = getCurrentActivity();
        // Evaluates left to right and stops at the first false; a null top activity yields false
        // before any grant is checked. The literal names repeat the permissions array, so the two
        // must change together.
        return currentActivity != null &&
                PermissionUtils.isGranted(currentActivity, "android.permission.ACCESS_FINE_LOCATION") &&
                PermissionUtils.isGranted(currentActivity, "android.permission.ACCESS_COARSE_LOCATION") &&
                PermissionUtils.isGranted(currentActivity, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                PermissionUtils.isGranted(currentActivity, "android.permission.READ_PHONE_STATE") &&
                PermissionUtils.isGranted(currentActivity, "android.permission.CAMERA") &&
                PermissionUtils.isGranted(currentActivity, "android.permission.RECORD_AUDIO");
    }

    /**
     * Unlike hasAllPermissions, the top activity is passed to isGranted without a null check
     * first.
     */
    public final boolean hasPermission(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "b0d92514aac6a48118488e2fa1f7e12f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "b0d92514aac6a48118488e2fa1f7e12f")).booleanValue();
        }
        return PermissionUtils.isGranted(getCurrentActivity(), str);
    }

    /**
     * 返回权限对应的展示名称，未知权限返回空串
     */
    public final String getPermissionLabel(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "4f1609e63f098588505598b6f9eb2e37", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "4f1609e63f098588505598b6f9eb2e37");
        }
        // Two-step lookup: map the name to an index, then the index to a label; 65535 falls
        // through to the empty string. Both location permissions share the label.
        char c = 65535;
        // str must be non-null, because a Java string switch on null throws NullPointerException.
        // Unknown names leave c at 65535; for example CAMERA sets c to 2, and the second switch
        // returns the camera label.
        switch (str) {
            case "android.permission.CAMERA":
                c = 2;
                break;
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                c = 1;
                break;
            case "android.permission.READ_PHONE_STATE":
                c = 4;
                break;
            case "android.permission.RECORD_AUDIO":
                c = 3;
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
                c = 0;
                break;
        }
        switch (c) {
            case 0:
                return "位置";
            case 1:
                return "存储空间";
            case 2:
                return "相机";
            case 3:
                return "麦克风";
            case 4:
                return "电话";
            default:
                return "";
        }
    }

    /**
     * A null callback is reported to the sniffer instead of being invoked, so the grant path never
     * dereferences it.
     */
    final void notifyGranted(PermissionCallback permissionCallback) {
        if (PatchProxy.isSupport(new Object[]{permissionCallback}, this, patchRedirect, false, "c0dc3d21422b0b486b9325572d8acd00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{permissionCallback}, this, patchRedirect, false, "c0dc3d21422b0b486b9325572d8acd00");
        } else if (permissionCallback != null) {
            permissionCallback.onPermissionGrant();
        } else {
            GlobalSniffer.getInstance().reportAbnormal("qcs_r",
                    "module_permission_workbench_grant",
                    "grant_permission_callback_null");
        }
    }

    /**
     * Afterwards requestPermissions rejects, unless everything is already granted, until
     * initRxPermissions binds a new helper.
     */
    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "07a5c8bea3585d320fdc00aaa1e1beb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "07a5c8bea3585d320fdc00aaa1e1beb2");
            return;
        }
        rxPermissionsHelper = null;
        subscriptions.clear();
        activity = null;
    }

    /**
     * Asks the helper whether rationale should be shown for the requested names, then hands that
     * stream, the showRationale flag and the callback to a PermissionSubscriber, which picks the
     * next step. If clear has run in the meantime or no FragmentActivity is on top, the full list
     * is rejected at once. This subscription is not added to subscriptions.
     */
    private void requestWithRationale(boolean showRationale, String[] requestedPermissions, PermissionCallback permissionCallback) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(showRationale ? (byte) 1 : (byte) 0), requestedPermissions, permissionCallback}, this, patchRedirect, false, "31abd2ae089cabc479a573cf41cd5e5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(showRationale ? (byte) 1 : (byte) 0), requestedPermissions, permissionCallback}, this, patchRedirect, false, "31abd2ae089cabc479a573cf41cd5e5e");
        } else if (rxPermissionsHelper == null || getCurrentActivity() == null) {
            GlobalSniffer.getInstance().reportAbnormal("qcs_r",
                    "module_workbench_permission_path",
                    "onPermissionsDenied_null");
            permissionCallback.onPermissionReject(permissionList);
        } else {
            rxPermissionsHelper.shouldShowRequestPermissionRationale(getCurrentActivity(), requestedPermissions)
                    .subscribe(new PermissionSubscriber(this, showRationale, permissionCallback, requestedPermissions));
        }
    }

    /**
     * Returns null when nothing is tracked on top or the top activity is not a FragmentActivity,
     * because PermissionUtils and the support fragment lookup both need a FragmentActivity.
     */
    final FragmentActivity getCurrentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "710617e15d78d2ce9452c26bf95b6b91", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "710617e15d78d2ce9452c26bf95b6b91");
        }
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity == null || !(topActivity instanceof FragmentActivity)) {
            return null;
        }
        return (FragmentActivity) topActivity;
    }
}
