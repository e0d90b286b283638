/*
 * Samples camera preview frames at most once per second and reports their colour to the preview's
 * listener. Each sampled frame is converted to a bitmap and its buffer is handed back to the
 * camera. The bitmap's palette is then built asynchronously. The HSL of its dark muted swatch goes
 * to the listener, and lastLightness follows that lightness only in steps of at least 0.2.
 */
package com.meituan.android.paybase.idcard.widgets;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v7.graphics.Palette;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 判断相机预览的亮度
 */
public final class CameraPaletteListener implements Camera.PreviewCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final CameraPreview cameraPreview;


    /**
     * Wall-clock milliseconds of the last analysed frame; starting at zero lets the first frame
     * pass the one-second check.
     */
    public long lastFrameTime;

    /**
     * Lightness (0 to 1) of the last swatch that moved by at least 0.2; starts at zero.
     */
    public float lastLightness;

    public CameraPaletteListener(CameraPreview cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (PatchProxy.isSupport(new Object[]{data, camera}, this, patchRedirect, false, "7ac955762bdd9421f920e1e825b7f858", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, camera}, this, patchRedirect, false, "7ac955762bdd9421f920e1e825b7f858");
            return;
        }

        // The buffer is returned even when this frame is skipped, so frames keep arriving.
        // Analyse at most one frame per second.
        final long currentTime = System.currentTimeMillis();
        // Example: with lastFrameTime 5000, a frame at 5800 is skipped and one at 6000 is
        // analysed.
        if (currentTime - lastFrameTime < 1000) {
            CameraPreview.getCamera(cameraPreview).addCallbackBuffer(data);
            return;
        } else {
            lastFrameTime = currentTime;
        }
        final Bitmap bitmap = CameraPreview.previewToBitmap(cameraPreview, data, camera);
        // Returned only after conversion, since previewToBitmap reads data and the camera may
        // refill a returned buffer.
        CameraPreview.getCamera(cameraPreview).addCallbackBuffer(data);

        if (bitmap != null) {
            // Palette generation runs in the background and calls back later, so this preview
            // callback does not wait for it.
            Palette.from(bitmap).generate(this::onPaletteGenerated);
        }
    }

    void onPaletteGenerated(Palette palette) {
        if (PatchProxy.isSupport(new Object[]{palette}, this, patchRedirect, false, "6a6ee893b9e51226fe7c89b4a85eed7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{palette}, this, patchRedirect, false, "6a6ee893b9e51226fe7c89b4a85eed7f");
            return;
        }
        if (palette == null) {
            return;
        }

        Palette.Swatch swatch = palette.getDarkMutedSwatch();
        if (swatch != null) {
            // The listener hears every analysed swatch, whether or not the 0.2 threshold below is
            // crossed.
            if (CameraPreview.getListener(cameraPreview) != null) {
                CameraPreview.getListener(cameraPreview).onHslChanged(swatch.getHsl());
            }

            // Index 2 is lightness; with lastLightness 0.5, a value of 0.65 leaves it unchanged
            // while 0.75 replaces it.
            if (Math.abs(swatch.getHsl()[2] - lastLightness) < 0.2) {
                return;
            }

            lastLightness = swatch.getHsl()[2];
        }
    }
}
