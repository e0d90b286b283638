/*
 * Presenter for non-image previews: once a message is set and the view reports not active, it
 * re-resolves the cached paths and passes the preview path to the view's showToast.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.presenter;

import android.text.TextUtils;

import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;

public final class FilePresenter extends PreviewPresenter<PreviewContract.PreviewView> {

    public FilePresenter(PreviewContract.PreviewView view) {
        super(view);
    }

    @Override
    public void release() {
        if (message == null || mView == null || mView.isActive()) {
            return;
        }

        super.release();

        if (TextUtils.isEmpty(previewPath)) {
            return;
        }
        // Loading stays on when no preview file exists yet, because super.release has started its
        // download and a later success will call release again.
        mView.setLoading(false);
        mView.showToast(previewPath);
    }
}
