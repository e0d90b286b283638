package com.sankuai.xm.integration.mediapreviewer.preview.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Adds to the base preview view the single method image pages need: updating the indicator with an
 * HD tip text and a flag for showing the HD guide.
 */
public final class ImagePreviewContract {
    public static ChangeQuickRedirect quickRedirect;

    public interface ImagePreviewView extends PreviewContract.PreviewView<PreviewContract.PreviewPresenter> {

        void updateIndicator(String hdTips, boolean showHdGuide);

    }
}
