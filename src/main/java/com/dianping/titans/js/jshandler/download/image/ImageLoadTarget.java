/*
 * Adapts Picasso's Target callbacks to a DownloadCallback: a loaded bitmap goes to the
 * ImageDownloader for saving, and a failed load becomes error code 8 with a fixed message.
 */
package com.dianping.titans.js.jshandler.download.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ImageLoadTarget implements Target {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are fixed at construction: downloader does the saving and callback receives the
     * result.
     */
    public final ImageDownloader downloader;
    public final DownloadImageJsHandler.DownloadCallback callback;

    public ImageLoadTarget(ImageDownloader imageDownloader, DownloadImageJsHandler.DownloadCallback downloadCallback) {
        this.downloader = imageDownloader;
        this.callback = downloadCallback;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        Object[] objArr = {bitmap, loadedFrom};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4509dee0ceb289959122694c60f1ea1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4509dee0ceb289959122694c60f1ea1c");
            return;
        }
        // The bitmap is passed on unchecked, because saveBitmap itself reports a null bitmap as an
        // error. LoadedFrom is ignored, so memory, disk and network results are treated alike.
        ImageDownloader.saveLoadedBitmap(this.downloader, bitmap, this.callback);
    }

    @Override
    public final void onBitmapFailed(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00cde296a662d3c7c4e0664a503a4c41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00cde296a662d3c7c4e0664a503a4c41");
        } else if (this.callback != null) {
            this.callback.onError(new KNBJsErrorInfo(8, "download image failed"));
        }
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
    }
}
