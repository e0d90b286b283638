/*
 * Checks runtime permissions, runs permission requests through a headless retained fragment, and
 * shows follow-up UI when a permission is refused. requestPermissionsForResult finds the top
 * activity and skips the request when every permission is already held. Otherwise it hands a
 * PermissionCallback to requestPermissionsFromFragment, which adds or reuses one
 * PermissionsFragment per activity under FRAGMENT_TAG. The fragment narrows the list through
 * checkPermissions, may show a rationale dialog, and then asks the system. The answer returns
 * through onRequestPermissionsResult to the callback, where a PermissionInterceptor may claim it
 * before a toast or a go-to-settings dialog appears. Most methods first offer their arguments to
 * PatchProxy and return through it when it reports support.
 */
package com.sankuai.xm.base.util.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.base.util.DialogUtils;
import com.sankuai.xm.base.util.R;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionUtils {
    /**
     * Handed to PatchProxy.isSupport at the top of each static method that checks for a patch; the
     * anonymous classes and PermissionsFragment each keep their own field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Tag under which the headless PermissionsFragment is added and looked up, so requests made
     * through this class reuse a single fragment per activity's fragment manager.
     */
    public static final String FRAGMENT_TAG = "PermissionUtils.Fragment.Tag";
    /**
     * Request code used by requestPermissionsForResult; its callback drops any result that carries
     * a different code.
     */
    public static final int REQUEST_CODE = 1109831601;

    /**
     * Reuses the activity's tagged PermissionsFragment or adds a new one, installs the callback on
     * it and starts the request through it; a null activity does nothing. The callback field is
     * simply overwritten, so if a second call arrives before the first result, that first result
     * is delivered to the newer callback.
     */
    public static void requestPermissionsFromFragment(Activity activity, int requestCode, String[] permissions, String rationale, PermissionCallback permissionCallback) {
        Object[] objArr = {activity, Integer.valueOf(requestCode), permissions, rationale, permissionCallback};
        PermissionsFragment permissionsFragment;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "71a3aab0eb02bfd79e341437dfbd64ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "71a3aab0eb02bfd79e341437dfbd64ea");
        } else if (activity != null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (findFragmentByTag != null) {
                permissionsFragment = (PermissionsFragment) findFragmentByTag;
            } else {
                permissionsFragment = new PermissionsFragment();
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, and executePendingTransactions attaches the fragment at once,
                // so the request below runs on an attached fragment and a later findFragmentByTag
                // finds it.
                fragmentManager.beginTransaction().add(permissionsFragment, FRAGMENT_TAG).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            permissionsFragment.callback = permissionCallback;
            permissionsFragment.requestPermissionsWithRationale(activity, requestCode, permissions, rationale);
        }
    }

    /**
     * Requests the given permissions from the current top activity with REQUEST_CODE. For a real
     * system answer, the interceptor, when not null, sees the outcome first and may return true to
     * suppress the default toast or settings dialog. When the fragment finds nothing left to ask,
     * the interceptor gets an all-granted array instead. If every permission is already held
     * before the call, nothing is requested and nothing is reported.
     */
    public static void requestPermissionsForResult(@NonNull final String[] permissions, final String rationale, final PermissionInterceptor permissionInterceptor) {
        Object[] objArr = {permissions, rationale, permissionInterceptor};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0163fbd422ea4a00315b37065ebd22ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0163fbd422ea4a00315b37065ebd22ac");
            return;
        }
        // The top activity tracked by ActivityLifecycleHolder is used both for the permission
        // check and as the fragment's host; without one the call only logs an error.
        Activity activity = ActivityLifecycleHolder.getInstance().getTopActivity();
        if (activity == null) {
            LogFacade.logError("PermissionUtils", "requestPermissionsForResult::top activity is null.");
            return;
        }
        // The scan stops at the first permission not held, and one missing permission is enough to
        // send the whole array; the fragment later narrows it to the missing ones. hasPermission
        // throws IllegalArgumentException for a null or empty entry.
        boolean needRequest = false;
        String[] permissionArray = permissions;
        int length = permissionArray.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            } else if (!hasPermission(activity, permissionArray[i])) {
                needRequest = true;
                break;
            } else {
                i++;
            }
        }
        if (!needRequest) {
            LogFacade.logInfo("PermissionUtils", "requestPermissionsForResult::all permission is granted.");
        } else {
            requestPermissionsFromFragment(ActivityLifecycleHolder.getInstance().getTopActivity(), REQUEST_CODE, permissions, rationale, new PermissionCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onRequestResult(Fragment fragment, int requestCode, String[] requestedPermissions, int[] grantResults) {
                    Object[] objArr2 = {fragment, Integer.valueOf(requestCode), requestedPermissions, grantResults};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "27c858db23a48e1b4a6d0b5ccc23a6de", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "27c858db23a48e1b4a6d0b5ccc23a6de");
                        return;
                    }
                    // The fragment forwards results with whatever code they carry, so only this
                    // flow's own code is handled here.
                    if (requestCode != REQUEST_CODE) {
                        return;
                    }
                    // A true return means the interceptor has dealt with the outcome, and the
                    // default user feedback below is skipped.
                    if (permissionInterceptor != null && permissionInterceptor.handlePermissionResult(requestedPermissions, grantResults)) {
                        return;
                    }
                    Activity fragmentActivity = fragment.getActivity();
                    // Nothing more happens when all permissions were granted, when the request
                    // came back with no results, or when the fragment's activity is gone or no
                    // longer valid. verifyPermissions returns false for null or empty arrays, so
                    // those cases reach the explicit checks that follow.
                    if (verifyPermissions(grantResults) || grantResults == null || grantResults.length == 0
                            || !ActivityUtils.isValid(fragmentActivity)) {
                        return;
                    }
                    // index of the first permission that was not granted
                    int denied;
                    // verifyPermissions was false on a non-empty array, so at least one entry is
                    // not PERMISSION_GRANTED and this scan stops inside the array. With results
                    // {GRANTED, DENIED, DENIED}, denied ends at 1, and only that second permission
                    // is named to the user.
                    for (denied = 0; grantResults[denied] == PackageManager.PERMISSION_GRANTED; denied++) {
                    }
                    PackageManager packageManager = fragmentActivity.getPackageManager();
                    // Only WRITE_EXTERNAL_STORAGE gets an app-supplied label. For any other
                    // permission, the system's own label and description are combined in the form
                    // [label||description].
                    String label = PermissionUtils.getPermissionLabel(fragmentActivity, requestedPermissions[denied]);
                    if (TextUtils.isEmpty(label)) {
                        try {
                            PermissionInfo permissionInfo = packageManager.getPermissionInfo(requestedPermissions[denied], 128);
                            label = "[" + permissionInfo.loadLabel(packageManager) + "||"
                                    + permissionInfo.loadDescription(packageManager) + "]";
                        } catch (PackageManager.NameNotFoundException ex) {
                            LogFacade.logException("PermissionUtils", ex, "requestPermissionsForResult:: get permission info failed");
                        }
                    }
                    // Both lookups can fail, so the label falls back to empty rather than null
                    // before it is formatted into a message.
                    if (label == null) {
                        label = "";
                    }
                    // On API 23 and later, a false rationale flag right after a denial means the
                    // system will not prompt for this permission again, so the user is offered app
                    // settings instead. In every other case, including all runs below API 23, a
                    // failure toast names the permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !fragment.shouldShowRequestPermissionRationale(requestedPermissions[denied])) {
                        PermissionUtils.showPermissionRationale(fragmentActivity, label);
                    } else {
                        ToastUtils.showToast(fragmentActivity, fragmentActivity.getString(R.string.xm_sdk_permission_request_failed, label));
                    }
                }

                @Override
                public void onAllGranted() {
                    PermissionInterceptor permissionInterceptor2;
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    // Reached when the fragment's own check found nothing missing. Without an
                    // interceptor there is nobody to inform, and no UI is shown for this case.
                    if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "49377bf347678e81e9db494dee6c5b49", 4611686018427387904L)) {
                        if ((permissionInterceptor2 = permissionInterceptor) == null) {
                            return;
                        }
                        // Reports an all-granted outcome to the interceptor in the same shape as a
                        // real result: one PERMISSION_GRANTED per requested permission.
                        int[] results = new int[permissions.length];
                        for (int i = 0; i < results.length; i++) {
                            results[i] = PackageManager.PERMISSION_GRANTED;
                        }
                        // The interceptor's return value is ignored here because the granted case
                        // has no default feedback to suppress.
                        permissionInterceptor2.handlePermissionResult(permissions, results);
                        return;
                    }
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "49377bf347678e81e9db494dee6c5b49");
                }
            });
        }
    }

    /**
     * True only when the array is non-empty and every entry is PERMISSION_GRANTED. For {GRANTED,
     * GRANTED} it returns true; for {GRANTED, DENIED}, null or an empty array it returns false, so
     * a request that returned no results never counts as granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        Object[] objArr = {grantResults};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d912c571eab1719fecf9a169181a45dc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d912c571eab1719fecf9a169181a45dc")).booleanValue();
        }
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps WRITE_EXTERNAL_STORAGE to a localized label and returns null for every other
     * permission, which leaves callers to fall back to the system label. The hash comparison only
     * screens before equals, and index stays -1 for any other string. permission must not be null,
     * because hashCode is called on it directly.
     */
    private static String getStoragePermissionLabel(Context context, String permission) {
        Object[] objArr = {context, permission};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ee9ac5a149ac14d751ef98ea3355115f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ee9ac5a149ac14d751ef98ea3355115f");
        }
        int index = -1;
        if (permission.hashCode() == 1365911975 && permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
            index = 0;
        }
        if (index != 0) {
            return null;
        }
        return context.getString(R.string.xm_sdk_permission_label_storage);
    }

    /**
     * Splits permissions into held and missing ones for the calling process. If the array is null
     * or empty, or either task is null, nothing runs at all. Below API 23, onGranted runs without
     * any check because those platforms grant permissions at install time. From API 23, with
     * {CAMERA, RECORD_AUDIO} and only CAMERA held, ungrantedTask receives [RECORD_AUDIO] and runs,
     * and onGranted is skipped.
     */
    public static void checkPermissions(Context context, String[] permissions, Runnable onGranted, UngrantedPermissionsTask ungrantedTask) {
        Object[] objArr = {context, permissions, onGranted, ungrantedTask};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a94d4c6952314c8226e9ad2056eb5b3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a94d4c6952314c8226e9ad2056eb5b3f");
        } else if (permissions == null || permissions.length == 0 || onGranted == null || ungrantedTask == null) {
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<String> ungranted = new ArrayList<>();
                for (String permission : permissions) {
                    if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                        ungranted.add(permission);
                    }
                }
                // setUngranted must come before run, because the task's run reads the list it was
                // given.
                if (!ungranted.isEmpty()) {
                    ungrantedTask.setUngranted(ungranted);
                    ungrantedTask.run();
                    return;
                }
            }
            onGranted.run();
        }
    }

    /**
     * Asks the context whether this process's pid and uid hold the permission. A null or empty
     * name is treated as a caller error and throws IllegalArgumentException instead of returning
     * false.
     */
    public static boolean hasPermission(Context context, String permission) {
        Object[] objArr = {context, permission};
        boolean granted = false;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7eff9b615b761f5b7010dd8de94e0068", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7eff9b615b761f5b7010dd8de94e0068")).booleanValue();
        }
        if (!TextUtils.isEmpty(permission)) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            return granted;
        }
        throw new IllegalArgumentException("permission is null");
    }

    /**
     * A one-line check for a fixed permission through hasPermission; the has* methods that follow
     * use the same pattern, each with its own permission.
     */
    public static boolean hasRecordAudioPermission(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8404d1ce831d4e95aa98bc5c4cfb7dac", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8404d1ce831d4e95aa98bc5c4cfb7dac")).booleanValue();
        }
        return hasPermission(context, "android.permission.RECORD_AUDIO");
    }

    public static boolean hasPhoneStatePermission(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "26a0ec1369189764418600ba2344308d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "26a0ec1369189764418600ba2344308d")).booleanValue();
        }
        return hasPermission(context, "android.permission.READ_PHONE_STATE");
    }

    public static boolean hasCameraPermission(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f733ea3a8f051c77115265f1c12232f8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f733ea3a8f051c77115265f1c12232f8")).booleanValue();
        }
        return hasPermission(context, "android.permission.CAMERA");
    }

    public static boolean hasReadStoragePermission(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8b907e21914664e355ec9309a208108a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8b907e21914664e355ec9309a208108a")).booleanValue();
        }
        return hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
    }

    public static boolean hasCallPhonePermission(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "01ccf7a1c13c535504d8885d865125f6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "01ccf7a1c13c535504d8885d865125f6")).booleanValue();
        }
        return hasPermission(context, "android.permission.CALL_PHONE");
    }

    /**
     * Shows a dialog that names the permission, with a settings button that opens this app's
     * details page in system settings; the cancel button only closes the dialog. The context is
     * captured for the click handler, and a null context makes the settings button do nothing
     * beyond closing.
     */
    private static void showGoToSettingsDialog(final Context context, CharSequence permission) {
        Object[] objArr = {context, permission};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e704de3d7ad08ac03fb6df1f93b76528", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e704de3d7ad08ac03fb6df1f93b76528");
            return;
        }
        DialogUtils.showDialog(new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).setMessage(context.getString(R.string.xm_sdk_permission_rationale, permission)).setPositiveButton(R.string.xm_sdk_btn_settings, new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Object[] objArr2 = {dialog, Integer.valueOf(which)};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "2f75043787452cb17529978140e0659e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "2f75043787452cb17529978140e0659e");
                } else if (context == null) {
                } else {
                    // The package URI built from the context's own package name selects this app's
                    // page on the details screen.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
            }
        }).setNegativeButton(R.string.xm_sdk_btn_cancel, null).create());
    }

    /**
     * Public entry to the settings dialog; the given label is formatted into the rationale
     * message.
     */
    public static void showPermissionRationale(Context context, CharSequence permission) {
        showGoToSettingsDialog(context, permission);
    }

    /**
     * Public entry to the app-supplied permission labels; a null result means the caller must find
     * a label elsewhere.
     */
    public static String getPermissionLabel(Context context, String permission) {
        return getStoragePermissionLabel(context, permission);
    }

    /**
     * Lets callers of requestPermissionsForResult see the raw outcome. Returning true from
     * handlePermissionResult suppresses the default feedback for a real system result.
     */
    public interface PermissionInterceptor {
        boolean handlePermissionResult(String[] permissions, int[] grantResults);
    }

    /**
     * Receives the outcome of a PermissionsFragment request: onAllGranted when nothing needed
     * asking, and onRequestResult with the system's answer otherwise.
     */
    public interface PermissionCallback {
        void onAllGranted();

        void onRequestResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * A fragment with no view that carries out the request for one activity. It holds the current
     * callback and the rationale dialog, and it is retained, so both survive activity recreation.
     */
    public static class PermissionsFragment extends Fragment {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Replaced on each requestPermissionsFromFragment call. When it is null, granted and
         * system results are dropped without notice.
         */
        public PermissionCallback callback;
        /**
         * The rationale dialog the fragment currently owns, or null. showDialog reads it to avoid
         * stacking dialogs, and onDestroyView dismisses it.
         */
        public AlertDialog dialog;

        /**
         * Static bridge to the private showDialog, used by the anonymous task in
         * requestPermissionsWithRationale.
         */
        public static void showDialogForFragment(PermissionsFragment fragment, Context context, String message, DialogInterface.OnClickListener oKListener) {
            fragment.showDialog(context, message, oKListener);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Object[] objArr = {savedInstanceState};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db5253cea79810bcf04ea6afb51e8785", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db5253cea79810bcf04ea6afb51e8785");
                return;
            }
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps this fragment, with its callback and dialog fields,
            // across activity recreation.
            setRetainInstance(true);
        }

        @Override
        public void onDestroyView() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d3fe826cf85fce12436b6034fccabc5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d3fe826cf85fce12436b6034fccabc5");
                return;
            }
            // Dismissing here keeps the dialog from outliving the fragment, and clearing the field
            // lets showDialog build a new one later.
            DialogUtils.dismissDialog(this.dialog);
            this.dialog = null;
            super.onDestroyView();
        }

        /**
         * Builds and shows a dialog only when none is showing. If one is already up, the new
         * message and listener are discarded and the visible dialog keeps its old OK action.
         * Cancel closes the dialog without requesting anything, so no callback runs for that
         * attempt.
         */
        private void showDialog(Context context, String message, DialogInterface.OnClickListener oKListener) {
            Object[] objArr = {context, message, oKListener};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b17c1eed92b5c112c0751f8468efe757", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b17c1eed92b5c112c0751f8468efe757");
                return;
            }
            AlertDialog alertDialog = this.dialog;
            if (alertDialog == null || !alertDialog.isShowing()) {
                this.dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).setMessage(message).setPositiveButton(R.string.xm_sdk_btn_ok, oKListener).setNegativeButton(R.string.xm_sdk_btn_cancel, null).create();
                DialogUtils.showDialogInContext(this.dialog, context);
            }
        }

        /**
         * Requests only the permissions not yet held. When all are held, the callback's
         * onAllGranted runs. When the system would show a rationale for any missing permission, a
         * dialog with the rationale and a confirmation line appears first, and the request waits
         * for OK; otherwise the request starts at once.
         */
        @TargetApi(23)
        public void requestPermissionsWithRationale(final Context context, final int requestCode, final String[] permissions, String rationale) {
            Object[] objArr = {context, Integer.valueOf(requestCode), permissions, rationale};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e95aaf43db6fb1741009f1648e5f184a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e95aaf43db6fb1741009f1648e5f184a");
                return;
            }
            // The rationale is followed by a localized confirmation line, and the message is used
            // only if a dialog turns out to be needed.
            final String message = rationale + context.getString(R.string.xm_sdk_confirm_ok_if_need);
            PermissionUtils.checkPermissions(context, permissions, new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "08d589fa212e99c95980df6914d4ef9d", 4611686018427387904L)) {
                        if (PermissionsFragment.this.callback == null) {
                            return;
                        }
                        PermissionsFragment.this.callback.onAllGranted();
                        return;
                    }
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "08d589fa212e99c95980df6914d4ef9d");
                }
            }, new UngrantedPermissionsTask() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    boolean showRationale;
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3573020adc32ee8e69d4b4eab5f7f426", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3573020adc32ee8e69d4b4eab5f7f426");
                    } else if (this.ungranted != null && !this.ungranted.isEmpty()) {
                        Iterator<String> it = this.ungranted.iterator();
                        while (true) {
                            // showRationale is reset on every pass, so it ends true only when the
                            // loop broke on a permission whose rationale flag is set; one such
                            // permission is enough to show the dialog for the whole list.
                            showRationale = false;
                            if (!it.hasNext()) {
                                break;
                            } else if (PermissionsFragment.this.shouldShowRequestPermissionRationale(it.next())) {
                                showRationale = true;
                                break;
                            }
                        }
                        if (showRationale) {
                            PermissionsFragment.showDialogForFragment(PermissionsFragment.this, context, message, new DialogInterface.OnClickListener() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Object[] objArr3 = {dialog, Integer.valueOf(which)};
                                    ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "783105e4a71ef0e757cb4c3a0f8a12fd", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "783105e4a71ef0e757cb4c3a0f8a12fd");
                                        return;
                                    }
                                    // The list is copied into an array when OK is pressed, not
                                    // when the dialog opened.
                                    String[] requested = new String[ungranted.size()];
                                    ungranted.toArray(requested);
                                    // When this fragment is nested inside another fragment, the
                                    // request is made through that parent fragment; otherwise it
                                    // is made by this fragment.
                                    if (PermissionsFragment.this.getParentFragment() != null) {
                                        PermissionsFragment.this.getParentFragment().requestPermissions(requested, requestCode);
                                    } else {
                                        PermissionsFragment.this.requestPermissions(requested, requestCode);
                                    }
                                }
                            });
                            return;
                        }
                        // No rationale is needed, so the same request is made at once without a
                        // dialog.
                        String[] requested = new String[ungranted.size()];
                        ungranted.toArray(requested);
                        if (PermissionsFragment.this.getParentFragment() != null) {
                            PermissionsFragment.this.getParentFragment().requestPermissions(requested, requestCode);
                        } else {
                            PermissionsFragment.this.requestPermissions(requested, requestCode);
                        }
                    } else {
                        ToastUtils.showToast(context, R.string.xm_sdk_no_permissions_request);
                    }
                }
            });
        }

        @Override
        @TargetApi(23)
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Object[] objArr = {Integer.valueOf(requestCode), permissions, grantResults};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3492ef72b47ab0c0e470622e8719a1af", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3492ef72b47ab0c0e470622e8719a1af");
                return;
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (this.callback != null) {
                this.callback.onRequestResult(this, requestCode, permissions, grantResults);
            }
        }
    }
}
