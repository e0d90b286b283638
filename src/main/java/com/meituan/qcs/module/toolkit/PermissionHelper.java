/*
 * Runs the runtime-permission flow for one permission name on one FragmentActivity.
 * checkPermission reports onGranted at once when ContextCompat shows the permission held.
 * Otherwise requestPermissionWithRationale either shows an explanatory QcsDialog, when a rationale
 * is due, or asks the system through PermissionUtils and routes the Observable result back to a
 * PermissionCallback. The dialog methods keep the QcsDialog they build in one field, which
 * isDialogShowing and ensurePermission read so that a second dialog is not stacked on an open one.
 * The int overloads resolve string resources on the activity and delegate to the String versions,
 * and each method and the constructor first lets PatchProxy take over when a replacement is
 * registered for its id.
 */
package com.meituan.qcs.module.toolkit;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 对PermissionUtils的封装
 *
 * @see PermissionUtils
 */
public final class PermissionHelper {
    
    /**
     * Passed to the PatchProxy checks of this class's own methods and constructor; nothing in the
     * class assigns it, and the anonymous listeners below declare their own field of the same
     * name.
     */
    public static ChangeQuickRedirect patchRedirect;
    
    /**
     * Outcome listener; the methods here that invoke it check for null first, so null is accepted
     * where no outcome is needed, but requestPermission hands the callback to
     * PermissionResultSubscriber as given.
     */
    public interface PermissionCallback {
        
        void onGranted();
        
        void onDenied();
        
        /**
         * Raised here when the negative button of showDialogWithCallback is pressed, and relayed
         * unchanged from the subscriber built in requestPermissionWithRationale.
         */
        void onCancelled();
    }
    
    /**
     * Used for the permission checks, the string lookups and as the host of every dialog; it is
     * public and not final, so replacing it changes the activity for all later calls.
     */
    @NonNull
    public FragmentActivity activity;
    
    /**
     * Only the constructor assigns it, so one helper always handles a single permission name.
     */
    private String permission;
    
    /**
     * Built on the first system request and reused afterwards, so every later request made by this
     * helper goes through the same PermissionUtils.
     */
    private PermissionUtils permissionRequester;
    
    /**
     * Null until a dialog is built; each showDialog or showDialogWithCallback call replaces it,
     * and isDialogShowing looks only at the latest one.
     */
    private QcsDialog dialog;
    
    public PermissionHelper(@NonNull FragmentActivity activity, @NonNull String permission) {
        // When a replacement is registered, the arguments go to accessDispatch and neither field
        // is assigned here.
        if (PatchProxy.isSupport(new Object[]{activity, permission}, this, patchRedirect, false, "de4836eb7d90f6f01826ca11ccfc6c07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, permission}, this, patchRedirect, false, "de4836eb7d90f6f01826ca11ccfc6c07");
        } else {
            this.activity = activity;
            this.permission = permission;
        }
    }
    
    public final boolean isDialogShowing() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d5d1f65da556ae2d37f1ae13a0756499", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d5d1f65da556ae2d37f1ae13a0756499")).booleanValue();
        }
        // The null check lets callers ask before any dialog has been built, which gives false.
        return dialog != null && dialog.isShowing();
    }
    
    /**
     * 权限确认
     */
    public final void checkPermission(String content, String title, String confirmButton, String cancelButton, PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{content, title, confirmButton, cancelButton, callback}, this, patchRedirect, false, "8e1027974a9aad72ba1183c1dce1d490", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content, title, confirmButton, cancelButton, callback}, this, patchRedirect, false, "8e1027974a9aad72ba1183c1dce1d490");
            return;
        }
        // When the permission is held, onGranted fires synchronously and nothing is shown;
        // otherwise the answer comes later, from a dialog button or the system prompt.
        if (hasPermission()) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            requestPermissionWithRationale(content, title, confirmButton, cancelButton, callback);
        }
    }
    
    /**
     * 没有获取到权限时展示原因
     *
     * @param callback 回调
     */
    public final void requestPermissionWithRationale(String content, String title, String confirmButton, String cancelButton, PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{content, title, confirmButton, cancelButton, callback}, this, patchRedirect, false, "ee784f5deb37ed213e84e50887fe9302", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content, title, confirmButton, cancelButton, callback}, this, patchRedirect, false, "ee784f5deb37ed213e84e50887fe9302");
            return;
        }
        // When the system would show a rationale, the dialog explains the reason instead of the
        // system prompt; otherwise the system prompt is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ensurePermission(content, title, confirmButton, cancelButton, callback);
            return;
        }
        // This check uses the id of requestPermission, so a replacement registered for
        // requestPermission also takes over this branch and receives only the callback.
        if (PatchProxy.isSupport(new Object[]{callback}, this, patchRedirect, false, "9e368149d348cf7e64a7353d82bd52ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, patchRedirect, false, "9e368149d348cf7e64a7353d82bd52ae");
            return;
        }
        // Same lazy creation as in requestPermission, sharing the permissionRequester field.
        if (permissionRequester == null) {
            permissionRequester = new PermissionUtils(activity);
        }
        Observable<Boolean> observable = permissionRequester.request(permission);
        // The result arrives asynchronously through the subscriber; this method returns before the
        // user answers. A refusal after which no rationale is due is final ("don't ask again"), so
        // the settings dialog is shown instead of onDenied, which callers answer by asking again.
        observable.subscribe(new PermissionResultSubscriber(this, new PermissionCallback() {
            
            @Override
            public final void onGranted() {
                if (callback != null) {
                    callback.onGranted();
                }
            }
            
            @Override
            public final void onDenied() {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    ensurePermission(content, title, confirmButton, cancelButton, callback);
                } else if (callback != null) {
                    callback.onDenied();
                }
            }
            
            @Override
            public final void onCancelled() {
                if (callback != null) {
                    callback.onCancelled();
                }
            }
        }));
    }
    
    /**
     * 确保权限
     */
    public final void ensurePermission(String content, String title,
                                       String confirmButton, String cancelButton,
                                       PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{content, title, confirmButton, cancelButton, callback}, this, patchRedirect, false, "e3b171c2dfd7d32d456a3edb50fec6b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content, title, confirmButton, cancelButton, callback}, this, patchRedirect, false, "e3b171c2dfd7d32d456a3edb50fec6b6");
            return;
        }
        
        // The grant is checked again here because ensurePermission is also reached from the
        // rationale branch and from the onDenied wrapper; if a dialog is already open and the
        // permission is still missing, the call returns without invoking the callback.
        if (hasPermission() || isDialogShowing()) {
            // A grant wins even while a dialog is open: onGranted fires and no new dialog is
            // built.
            if (hasPermission() && callback != null) {
                callback.onGranted();
            }
            return;
        }
        showDialogWithCallback(content, title, confirmButton, cancelButton, callback);
    }
    
    /**
     * Builds the same dialog as showDialogWithCallback but reports to no callback; its negative
     * button finishes the activity instead.
     */
    @Deprecated
    public final void showDialog(String content, String title, String confirmButton, String cancelButton) {
        if (PatchProxy.isSupport(new Object[]{content, title, confirmButton, cancelButton}, this, patchRedirect, false, "d339c0f0de8ce309cccf9190dd9e0c34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content, title, confirmButton, cancelButton}, this, patchRedirect, false, "d339c0f0de8ce309cccf9190dd9e0c34");
            return;
        }
        QcsDialogTextDetailView viewRenderer = new QcsDialogTextDetailView(activity);
        viewRenderer.setContentDetail(content);
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, title);
        builder.contentView = viewRenderer;
        builder.cancelText = cancelButton;
        builder.confirmText = confirmButton;
        builder.clickListener = new DialogInterface.OnClickListener() {
                    
                    public static ChangeQuickRedirect patchRedirect;
                    
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "fd8ccb52522cbc56edcd89d3b77de894", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "fd8ccb52522cbc56edcd89d3b77de894");
                            return;
                        }
                        // The positive button passes the activity to
                        // AppSettingsNavigator.openSettings before dismissing; the negative one
                        // dismisses first and then finishes the activity, closing the screen that
                        // asked.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            AppSettingsNavigator.openSettings(activity);
                            dialogInterface.dismiss();
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialogInterface.dismiss();
                            activity.finish();
                        }
                    }
                };
        // Stored in the field before it is shown so isDialogShowing reflects it;
        // DialogUtils.showDialog does the display against the activity.
        dialog = builder.build();
        DialogUtils.showDialog(dialog, activity);
    }
    
    /**
     * The positive button invokes no callback method, so a grant made after openSettings is seen
     * only by a later hasPermission, checkPermission or ensurePermission call; only the negative
     * button reports, through onCancelled.
     */
    public final void showDialogWithCallback(String content, String title, String confirmButton, String cancelButton, PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{content, title, confirmButton, cancelButton, callback}, this, patchRedirect, false, "6cc35bf407833dc652fcf614e3ea0cf9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content, title, confirmButton, cancelButton, callback}, this, patchRedirect, false, "6cc35bf407833dc652fcf614e3ea0cf9");
            return;
        }
        QcsDialogTextDetailView viewRenderer = new QcsDialogTextDetailView(activity);
        viewRenderer.setContentDetail(content);
        QcsDialog.Builder builder = new QcsDialog.Builder(activity, title);
        builder.contentView = viewRenderer;
        builder.cancelText = cancelButton;
        builder.confirmText = confirmButton;
        builder.clickListener = new DialogInterface.OnClickListener() {
                    
                    public static ChangeQuickRedirect patchRedirect;
                    
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "a1c36d1d65990296466de83bf94876ab", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, patchRedirect, false, "a1c36d1d65990296466de83bf94876ab");
                            return;
                        }
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            AppSettingsNavigator.openSettings(activity);
                            dialogInterface.dismiss();
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialogInterface.dismiss();
                            if (callback != null) {
                                callback.onCancelled();
                            }
                        }
                    }
                };
        dialog = builder.build();
        DialogUtils.showDialog(dialog, activity);
    }
    
    /**
     * All four ids go through getString before delegating, so each must name a valid string
     * resource even when the permission is already held and no dialog appears; an unknown id
     * throws Resources.NotFoundException.
     */
    public final void checkPermission(@StringRes int contentRes, @StringRes int titleRes, @StringRes int confirmButtonRes, @StringRes int cancelButtonRes, PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{contentRes, titleRes, confirmButtonRes, cancelButtonRes, callback}, this, patchRedirect, false, "3de2a51c44cf9f37c7c8fb4e089494d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentRes, titleRes, confirmButtonRes, cancelButtonRes, callback}, this, patchRedirect, false, "3de2a51c44cf9f37c7c8fb4e089494d6");
            return;
        }
        checkPermission(activity.getString(contentRes), activity.getString(titleRes),
                activity.getString(confirmButtonRes), activity.getString(cancelButtonRes), callback);
    }
    
    /**
     * Resolves the four strings eagerly, like the checkPermission overload, and does not check
     * hasPermission itself before starting the request flow.
     */
    public final void requestPermissionWithRationale(@StringRes int contentRes, @StringRes int titleRes, @StringRes int confirmButtonRes,
                                                     @StringRes int cancelButtonRes, PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{contentRes, titleRes, confirmButtonRes, cancelButtonRes, callback}, this, patchRedirect, false, "1dc8c6269e0ee247f3408e38b454e0aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentRes, titleRes, confirmButtonRes, cancelButtonRes, callback}, this, patchRedirect, false, "1dc8c6269e0ee247f3408e38b454e0aa");
            return;
        }
        requestPermissionWithRationale(
                activity.getString(contentRes),
                activity.getString(titleRes),
                activity.getString(confirmButtonRes),
                activity.getString(cancelButtonRes),
                callback);
    }
    
    /**
     * Goes straight to the system request with no rationale dialog; the callback reaches
     * PermissionResultSubscriber unwrapped, so a refusal after which no rationale is due is not
     * turned into the settings dialog here.
     */
    public final void requestPermission(PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, patchRedirect, false, "9e368149d348cf7e64a7353d82bd52ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, patchRedirect, false, "9e368149d348cf7e64a7353d82bd52ae");
            return;
        }
        if (permissionRequester == null) {
            permissionRequester = new PermissionUtils(activity);
        }
        Observable<Boolean> observable = permissionRequester.request(permission);
        observable.subscribe(new PermissionResultSubscriber(this, callback));
    }
    
    /**
     * @return 权限是否授予
     */
    public final boolean hasPermission() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "57991197351c88e9fb0065bafe00b441", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "57991197351c88e9fb0065bafe00b441")).booleanValue();
        }
        // Only PERMISSION_GRANTED yields true; any other result of checkSelfPermission gives
        // false.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * Same eager resolution of the four strings, then ensurePermission, which shows the dialog
     * without first asking the system.
     */
    public final void ensurePermission(@StringRes int contentRes, @StringRes int titleRes, @StringRes int confirmButtonRes, @StringRes int cancelButtonRes, PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{contentRes, titleRes, confirmButtonRes, cancelButtonRes, callback}, this, patchRedirect, false, "26102e0ceabec2df60175605c1d6b12a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentRes, titleRes, confirmButtonRes, cancelButtonRes, callback}, this, patchRedirect, false, "26102e0ceabec2df60175605c1d6b12a");
            return;
        }
        ensurePermission(
                activity.getString(contentRes),
                activity.getString(titleRes),
                activity.getString(confirmButtonRes),
                activity.getString(cancelButtonRes),
                callback);
    }
    
}
