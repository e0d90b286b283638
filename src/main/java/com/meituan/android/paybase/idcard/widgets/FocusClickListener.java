/*
 * Turns a click on the camera preview into a focus request. CameraPreview's constructor installs
 * one through create. onClick forwards to CameraPreview.onPreviewClicked, which reaches the
 * private focusOnTouch and then autoFocus. The preview reference is the only state.
 */
package com.meituan.android.paybase.idcard.widgets;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击预览时触发自动对焦
 */
public final class FocusClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CameraPreview cameraPreview;

    public FocusClickListener(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    /**
     * Factory called from the CameraPreview constructor; it returns a new listener unless
     * patchRedirect supplies a redirect, whose result is returned instead.
     */
    public static View.OnClickListener create(CameraPreview cameraPreview) {
        if (PatchProxy.isSupport(new Object[]{cameraPreview}, null, patchRedirect, true, "70bce3f7b69447c306229b3b563fa3aa", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{cameraPreview}, null, patchRedirect, true, "70bce3f7b69447c306229b3b563fa3aa");
        }
        return new FocusClickListener(cameraPreview);
    }

    private static View.OnClickListener obtain(CameraPreview cameraPreview) {
        if (PatchProxy.isSupport(new Object[]{cameraPreview}, null, patchRedirect, true, "59c554c3324ceddbb16a64683136cab7", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{cameraPreview}, null, patchRedirect, true, "59c554c3324ceddbb16a64683136cab7");
        }
        return new FocusClickListener(cameraPreview);
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports a redirect for this method, the call is dispatched there and the
        // preview is not asked to focus.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "09795d914c83b47f20bf09b361065f70", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "09795d914c83b47f20bf09b361065f70");
            return;
        }
        // Focus starts only if the preview is previewing and its camera supports FOCUS_MODE_AUTO;
        // otherwise the click has no effect.
        CameraPreview.onPreviewClicked(cameraPreview, v);
    }
}
