/*
 * Screen shown before face detection: it displays a mask image, then on every resume asks for the
 * camera permission. Once granted, it starts MtFaceActivity with a randomly chosen action from
 * MtFaceActionUtil and finishes itself. A denial asks again, while cancelling logs and closes the
 * screen. Each method begins with a PatchProxy check that hands the call to an installed patch
 * instead of running the body.
 */
package com.meituan.qcs.rider.module.face.mt;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.common.sniffer.k;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.face.base.view.AutoRatioImageView;
import com.meituan.qcs.r.module.face.mt.util.FaceMtLogger;
import com.meituan.qcs.module.toolkit.PermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreMtFaceActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PermissionHelper mPermissionUtil;
    private String TAG;


    /**
     * Static launcher; starts this screen from the given activity with no extras, and nothing in
     * this class reads any.
     */
    public static void show(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "3b54429ad01a173b55626f15d7dfe8c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "3b54429ad01a173b55626f15d7dfe8c4");
            return;
        }
        Intent intent = new Intent(activity, PreMtFaceActivity.class);
        activity.startActivity(intent);
    }

    public PreMtFaceActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d2e50787ed375a8915ac7046bbd2a89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d2e50787ed375a8915ac7046bbd2a89");
            return;
        }
        // TAG is set only after the patch check, so if a patch takes over the constructor TAG
        // stays null unless the patch sets it; every callback below logs with it.
        TAG = "Face-PreMtFaceActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2bf0bef6a6bfed68bdaea758602eca6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2bf0bef6a6bfed68bdaea758602eca6");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout set here must hold the iv_mask view that initViews looks up next.
        setContentView(R.layout.bio_activity_fragment_host);
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8919b1055975c53596d4a727f15966a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8919b1055975c53596d4a727f15966a");
            return;
        }
        // The cast requires iv_mask to be an AutoRatioImageView; if the view is missing,
        // findViewById gives null and the next call throws.
        AutoRatioImageView mask = (AutoRatioImageView) findViewById(R.id.iv_mask);
        mask.setImageResource(R.drawable.face_img_detect_mask_fade);
    }

    /**
     * Shows the toolbar and passes it the face_detect_title string resource.
     */
    @Override
    public void initToolBar(ViewOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92690dd114e9f8d8886150c2a06ea156", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "92690dd114e9f8d8886150c2a06ea156");
            return;
        }
        options.setVisible(true).setMarginStart(R.string.face_detect_title);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f39610216fc5ba870d46fd6df9b1ecb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f39610216fc5ba870d46fd6df9b1ecb3");
            return;
        }
        // Checking here rather than in onCreate repeats the request each time the screen returns
        // to the front, for example after the user comes back from another screen, so a permission
        // granted elsewhere is picked up.
        super.onResume();
        checkHasGrantedPermission();
    }

    public void checkHasGrantedPermission() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0ffd839ae6d5d20b355c6cb0a3d1dfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0ffd839ae6d5d20b355c6cb0a3d1dfa");
            return;
        }
        // A new PermissionHelper is built on every call, given four string resources for the
        // rationale text, its title and its two buttons; which callback fires decides whether
        // detection starts, the request repeats or the screen closes.
        new PermissionHelper(this, Manifest.permission.CAMERA).requestPermissionWithRationale(R.string.face_detect_no_camera_msg,
                R.string.face_detect_no_camera_dialog_title,
                R.string.face_dialog_go_to_settings,
                R.string.face_dialog_cancel,
                new PermissionHelper.PermissionCallback() {
                    // The anonymous callback has its own redirect field, so patches for its
                    // methods are looked up apart from the activity's.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onGranted() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b731e2a1f206ccd2af1887d11e9fea0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b731e2a1f206ccd2af1887d11e9fea0");
                            return;
                        }
                        Logger.trace(TAG, "onPermissionGranted");
                        // The intent targets MtFaceActivity and is filled with the action extras
                        // before it is started.
                        Intent intent = MtFaceActionUtil.attachActions(new Intent(PreMtFaceActivity.this, MtFaceActivity.class));
                        startActivity(intent);
                        // Finishing here takes this screen off the back stack, so backing out of
                        // detection does not land on it again.
                        PreMtFaceActivity.this.finish();
                    }

                    @Override
                    public final void onDenied() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d05c87f8f0c0b0006aa687351014c8ac", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d05c87f8f0c0b0006aa687351014c8ac");
                            return;
                        }
                        // Denial does not close the screen; it requests the permission again at
                        // once, then logs the denial.
                        checkHasGrantedPermission();
                        FaceMtLogger.error(TAG, "onPermissionDeny");
                    }

                    @Override
                    public final void onCancelled() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c420ff56af183c23107d3463ecc2e81", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c420ff56af183c23107d3463ecc2e81");
                            return;
                        }
                        k.a().b("qcs_r", "module_face_mt_check_process", "type_face_camera_permission");
                        FaceMtLogger.error(TAG, "onPermissionStronglyDeny");
                        // Unlike a denial, this path closes the screen, so detection is never
                        // started.
                        finish();
                    }
                });
    }
}
