/*
 * Camera activity that hosts a BioassayFragment and wires itself into the shared BioassayManager
 * singleton. onCreate registers the activity as the manager's callback, passes it the face area
 * from getValidArea and picks a cache directory in the static BioassayPaths.cacheDir. onDestroy
 * unregisters the callback. The launching intent's extras go unchanged to the fragment. The result
 * callbacks are empty for subclasses to fill.
 */
package com.meituan.banma.bioassay.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.banma.bioassay.BioassayManager;
import com.meituan.banma.bioassay.bean.BioassayDetectResult;
import com.meituan.banma.bioassay.bean.FaceRect;
import com.meituan.banma.bioassay.camera.CameraActivity;
import com.meituan.banma.bioassay.utils.BioassayPaths;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class BioassayActivity extends CameraActivity implements BioassayManager.BioassayCallback {

    /**
     * This class never reads these keys itself; createCameraFragment forwards the whole extras
     * bundle.
     */
    public static final String INPUT_EXTRA_BIOASSAY_ACTIONS = "bioassayActions";
    public static final String INPUT_EXTRA_BEST_FRAME_ACTION_TYPE = "bestFrameActionType";
    public static final String INPUT_EXTRA_RESULT_DEGRADE = "resultDegrade";
    public static final String INPUT_EXTRA_TAKE_BEST_FRAME_ANY_WAY = "takeBestFrameAnyWay";
    public static final String INPUT_EXTRA_GUIDE_IMG_RES_ID = "guide_img_res_id";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] params = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = BioassayActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "c88e02becdcb95759a536486c872e066",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "c88e02becdcb95759a536486c872e066");
            return;
        }
        // The callback is a single field on the singleton, so the most recently created instance
        // replaces any earlier one.
        super.onCreate(savedInstanceState);
        // 认证结果通过 callback 回调
        BioassayManager.getInstance().callback = this;
        // 人脸兴趣区域
        BioassayManager.getInstance().settings = getValidArea();
        // 磁盘缓存初始化
        initCacheDir();
    }

    @Override
    public Fragment createCameraFragment() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BioassayActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "43157bec09c41d8b914cd32338a9217e",
                4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "43157bec09c41d8b914cd32338a9217e");
        }
        //将获得的参数直接传递给BioassayFragment
        Bundle bundleExtras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, and the fragment then gets
        // no arguments.
        BioassayFragment cameraFragment = new BioassayFragment();
        cameraFragment.setArguments(bundleExtras);
        return cameraFragment;
    }

    /**
     * The three result hooks do nothing here; a subclass must override them to receive the best
     * frame file and the success or error result.
     */
    @Override
    public void onBestFrame(File bestFrameFile) {
        // 供子类覆盖
    }

    @Override
    public void onSuccess(BioassayDetectResult successResult) {
        // 供子类覆盖
    }

    @Override
    public void onError(BioassayDetectResult errorResult) {
        // 供子类覆盖
    }

    // 磁盘缓存初始化
    private void initCacheDir() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BioassayActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8150110f69cb4ed0e6616d4384f6eea8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8150110f69cb4ed0e6616d4384f6eea8");
            return;
        }
        // External cache is tried first; a null directory or an exception leaves cacheDir as it
        // was.
        try {
            File externalCacheDir = this.getExternalCacheDir();
            if (externalCacheDir != null) {
                BioassayPaths.cacheDir = externalCacheDir.getAbsolutePath();
            }
        } catch (Exception e) {
            LogUtil2.logThrowable(TAG, e);
        }
        // Falls back to the internal cache only when cacheDir is still empty; because the field is
        // static, a value set by an earlier instance is kept instead.
        if (TextUtils.isEmpty(BioassayPaths.cacheDir)) {
            BioassayPaths.cacheDir = this.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * 预览页的可用区域
     *
     * @return 可用区域，默认为null
     */
    public FaceRect getValidArea(){
        // onCreate stores this value in the manager's settings as is; a subclass can override it
        // to supply a FaceRect.
        return null;
    }

    @Override
    public void onDestroy() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BioassayActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "3b583269d6f4f2e71ccc37b00425b892",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "3b583269d6f4f2e71ccc37b00425b892");
            return;
        }
        super.onDestroy();
        // Clears the callback only if it still points to this activity, so a newer instance that
        // registered itself stays registered.
        if (BioassayManager.getInstance().callback == this) {
            BioassayManager.getInstance().callback = null;
        }
    }
}
