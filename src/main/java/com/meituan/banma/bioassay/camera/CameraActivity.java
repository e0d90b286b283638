/*
 * Hosts a camera capture flow for a single fragment container. A fresh start puts a camera
 * fragment in the container. Once a picture is saved, a preview fragment for that file is stacked
 * on top. A retry pops the preview back off. The activity implements PictureCallback so that it
 * can receive these events. Each method first hands its arguments to PatchProxy along with
 * changeQuickRedirect. When a replacement is reported, that replacement runs and the method's own
 * body is skipped.
 */
package com.meituan.banma.bioassay.camera;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.banma.bioassay.R;
import com.meituan.banma.bioassay.camera.util.CameraUtils;
import com.meituan.banma.bioassay.ui.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CameraActivity extends BaseActivity implements PictureCallback {
    /**
     * Shared static hook that every method passes to PatchProxy.isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getLayoutId() {
        return R.layout.bio_activity_fragment_host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If dispatched, none of the window setup or fragment insertion below runs.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d61e66cb2dd9355b14903404efbce5b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d61e66cb2dd9355b14903404efbce5b0");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Bar colors need API 21; the visibility flag is ORed in only from API 23, keeping the
        // flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.setStatusBarColor(CameraUtils.darkenColor(-16777216));
            w.setNavigationBarColor(-16777216);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = w.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            }
        }
        // Keeps the screen on and full, so it stays lit during capture.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment, and replacing it again would build a second camera fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, createCameraFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * Factory that onCreate uses for the initial fragment.
     */
    public Fragment createCameraFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5adb33c4ad7b9b208819cd566d326931", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5adb33c4ad7b9b208819cd566d326931");
        }
        return new CameraFragment();
    }

    public Fragment createPreviewFragment(String file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, "5acfac60c99ddf79675bbe67334c1d33", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, "5acfac60c99ddf79675bbe67334c1d33");
        }
        return CameraPreviewFragment.newInstance(file);
    }

    @Override
    public void onPictureSaved(String file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, "c2398995a24171e5420f165fe226cd85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, "c2398995a24171e5420f165fe226cd85");
            return;
        }
        Fragment fragment = createPreviewFragment(file);
        // Uses add rather than replace, so the camera fragment stays underneath; the back stack
        // entry lets a back press remove just the preview.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).addToBackStack("PreviewFragment").commitAllowingStateLoss();
    }

    @Override
    public void onRetryTakePicture() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c04cfc4e0a4f89a9fcefe734525e91c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c04cfc4e0a4f89a9fcefe734525e91c");
        } else {
            // With the preview on the back stack, this pops it and shows the camera again; with no
            // entry, the activity finishes.
            onBackPressed();
        }
    }

    @Override
    public void onUsePicture(String str) {
    }
}
