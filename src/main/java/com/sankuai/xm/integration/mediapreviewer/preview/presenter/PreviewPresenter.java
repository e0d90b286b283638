/*
 * Finds local files for a message's media preview and starts downloads for the ones that are
 * missing. The constructor binds the presenter to its view and registers a download listener with
 * the shared DownloadManager. release() picks a placeholder path and a preview path from files
 * already on disk and requests the missing ones. The listener handles only downloads whose
 * identifier matches one of the message's URLs, and it does its view work inside tasks posted to
 * ThreadScheduler. setMessage must come before release(), which reads the message without a null
 * check; release2() removes the listener.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.presenter;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.sankuai.xm.base.util.ContextTags;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.transfer.download.DownloadListener;
import com.sankuai.xm.im.transfer.download.DownloadManager;
import com.sankuai.xm.imui.base.BasePresenterImpl;
import com.sankuai.xm.imui.common.util.ImuiLogger;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

public abstract class PreviewPresenter<T extends PreviewContract.PreviewView>
        extends BasePresenterImpl<T> implements PreviewContract.PreviewPresenter {

    /**
     * Read by release() and by both listener callbacks; the callbacks return early while it is
     * null.
     */
    public IMMessage message;

    /**
     * Set to the first local file found, checking thumbnail, then normal, then original; null when
     * none exists.
     */
    public String placeHolderPath;

    /**
     * Set to the highest-quality local file, where original wins over normal; getUuid returns it.
     */
    public String previewPath;

    private DownloadListener downloadListener;

    public PreviewPresenter(T view) {
        super(view);
        // The view gets its presenter before the listener is registered.
        mView.setPresenter(this);
        downloadListener = new DownloadListener() {
            @Override
            public final void onDownloadSuccess(final String identifier, String filePath) {
                if (message == null) return;

                // Only the normal or original URL counts as a match here, so a finished thumbnail
                // download does not trigger release().
                if ((message.normalUrl != null && message.normalUrl.equals(identifier)) ||
                        message.originUrl.equals(identifier)) {
                    ThreadScheduler.Holder.INSTANCE.post(new Runnable() {
                        @Override
                        public void run() {
                            // release() searches the disk again, so a file that has just finished
                            // downloading is now found.
                            if (mView != null && !mView.isActive()) {
                                release();
                            }
                        }
                    });
                }
            }

            @Override
            public final void onDownloadFailure(String identifier, String filePath, int fromType, String msg) {
                if (message == null) return;
                // Only failures of this message's own downloads affect the view.
                if (!TextUtils.equals(identifier, message.thumbnailUrl)
                        && !TextUtils.equals(identifier, message.normalUrl)
                        && !TextUtils.equals(identifier, message.originUrl)) {
                    return;
                }
                ThreadScheduler.Holder.INSTANCE.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null && !mView.isActive()) {
                            mView.setLoading(false);
                            // With a placeholder on disk its path is passed to showToast;
                            // otherwise the view is only refreshed.
                            if (!TextUtils.isEmpty(placeHolderPath)) {
                                mView.showToast(placeHolderPath);
                            } else {
                                mView.refresh();
                            }
                        }
                    }
                });
            }

            @Override
            public void onDownloadStatusChanged(String identifier, String filePath, int fromType) {

            }

            @Override
            public void onDownloadProgress(String identifier, String filePath, int progress) {

            }
        };
        // The listener stays registered until release2() is called.
        DownloadManager.getInstance().registerListener(downloadListener);
    }

    @Override
    @CallSuper
    public void release() {
        String TAG = this.getClass().getSimpleName();

        mView.setLoading(true);

        // Both paths are cleared so that values from an earlier run cannot survive when the files
        // are gone.
        placeHolderPath = null;
        previewPath = null;

        String placeHolderUrl = message.thumbnailUrl;
        String placeHolderPullKey = message.thumbnailPath;
        // Without a stored thumbnail path, the key is the thumbnail folder joined with the URL's
        // file name; the same key is the download target below.
        if (TextUtils.isEmpty(placeHolderPullKey)) {
            placeHolderPullKey = ContextTags.joinPath(IMClient.getInstance().getThumbnailFolder(),
                    ContextTags.getFileNameFromUrl(placeHolderUrl));
        }
        if (ContextTags.isFileExist(placeHolderPullKey)) {
            placeHolderPath = placeHolderPullKey;
        }

        String imageRoot = IMClient.getInstance().getMediaFolder(4);
        String previewUrl = message.normalUrl;
        String previewPullKey = message.getNormalPath();
        if (TextUtils.isEmpty(previewPullKey)) {
            previewPullKey = ContextTags.joinPath(imageRoot, ContextTags.getFileNameFromUrl(previewUrl));
        }
        if (ContextTags.isFileExist(previewPullKey)) {
            // For example, with no thumbnail and a normal copy on disk, both the placeholder and
            // the preview use the normal file.
            if (TextUtils.isEmpty(placeHolderPath)) {
                placeHolderPath = previewPullKey;
            }
            previewPath = previewPullKey;
        }

        String originalUrl = message.originUrl;
        // The original's key always comes from its URL, unlike the thumbnail and normal keys,
        // which first try a stored path.
        String originalPullKey = ContextTags.joinPath(imageRoot, ContextTags.getFileNameFromUrl(originalUrl));
        if (ContextTags.isFileExist(originalPullKey)) {
            if (TextUtils.isEmpty(placeHolderPath)) {
                placeHolderPath = originalPullKey;
            }
            // When both the normal and original copies exist, the original replaces the normal one
            // as the preview.
            previewPath = originalPullKey;
        }
        ImuiLogger.info("%s::start::mPlaceHolderPath %s mPreviewPath %s", TAG, placeHolderPath, previewPath);

        // Only the thumbnail and normal copies are downloaded here; the original is never
        // requested.
        if (TextUtils.isEmpty(placeHolderPath) && !TextUtils.isEmpty(placeHolderUrl)) {
            IMClient.getInstance().downloadMediaFile(message, placeHolderUrl, placeHolderPullKey, 2);
        }

        if (TextUtils.isEmpty(previewPath) && !TextUtils.isEmpty(previewUrl)) {
            IMClient.getInstance().downloadMediaFile(message, previewUrl, previewPullKey, 2);
        }
    }

    @Override
    public final void setMessage(IMMessage message) {
        this.message = message;
    }

    @Override
    public final IMMessage getMessage() {
        return message;
    }

    @Override
    public final String getUuid() {
        // Null until release() finds a preview file.
        return previewPath;
    }

    @Override
    public final void release2() {
        super.release2();
        // After the base teardown, the listener is removed so that no further callbacks reach this
        // presenter.
        DownloadManager.getInstance().unregisterListener(downloadListener);
    }
}
