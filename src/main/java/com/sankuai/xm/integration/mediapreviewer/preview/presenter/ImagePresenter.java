/*
 * Presenter for image previews: after the base class has resolved the cached thumbnail and preview
 * files, it compares the image's aspect ratio with the screen's. It then gives the view the
 * placeholder along with a large-mode flag, and gives it the full preview path once that file
 * exists.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.presenter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.sankuai.xm.base.util.MediaUtils;
import com.sankuai.xm.integration.mediapreviewer.preview.base.ImagePreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;

public final class ImagePresenter extends PreviewPresenter<ImagePreviewContract.ImagePreviewView>
        implements PreviewContract.PreviewPresenter {

    public ImagePresenter(ImagePreviewContract.ImagePreviewView view) {
        super(view);
    }

    @Override
    public void release() {
        if (message == null || mView == null || mView.isActive()) {
            return;
        }

        super.release();

        if (!TextUtils.isEmpty(placeHolderPath)) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Height over width, e.g. a 1080x1920 screen gives 1.78.
            float screenRatio = (float) screenHeight / (float) screenWidth;

            boolean isLargeMode;
            int widthImg = MediaUtils.getImageWidth(message.normalUrl);
            int heightImg = MediaUtils.getImageHeight(message.normalUrl);
            float ratio = 0;
            // A width of 0 leaves ratio at 0, so such an image is never treated as large mode.
            if (widthImg != 0) {
                ratio = (float) heightImg / (float) widthImg;
            }
            // Large mode means the image is relatively taller than the screen; e.g. a 1000x3000
            // image has ratio 3.0, which is greater than 1.78, so the flag is true.
            isLargeMode = ratio > screenRatio ? true : false;

            mView.updateIndicator(placeHolderPath, isLargeMode);
        }

        if (!TextUtils.isEmpty(previewPath)) {
            mView.showToast(previewPath);
        }
    }
}
