/*
 * Loads an image from an http or https URL with Picasso and stores the decoded bitmap as a
 * timestamped JPEG, then asks the system media scanner to index the file. loadImage validates the
 * URL and starts the load with an ImageLoadTarget. The loaded bitmap comes back through
 * saveLoadedBitmap into saveBitmap, which reports either the saved media URL or an error to the
 * DownloadCallback. Saving and scanning share the application context held in context.
 */
package com.dianping.titans.js.jshandler.download.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.titans.utils.MediaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;
import com.sankuai.meituan.android.knb.util.ImageStoreUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ImageDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the application context rather than the caller's, so a retained downloader does not
     * keep an activity alive.
     */
    Context context;
    /**
     * Picasso instance obtained from the context passed to the constructor.
     */
    Picasso picasso;

    // Gives ImageLoadTarget access to the private saveBitmap.
    public static void saveLoadedBitmap(ImageDownloader imageDownloader, Bitmap bitmap, DownloadImageJsHandler.DownloadCallback downloadCallback) {
        imageDownloader.saveBitmap(bitmap, downloadCallback);
    }

    public ImageDownloader(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1fecbd5fc82f041085ce6031d0e13f32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1fecbd5fc82f041085ce6031d0e13f32");
            return;
        }
        this.context = context.getApplicationContext();
        this.picasso = Picasso.with(context);
    }

    public final void loadImage(String str, DownloadImageJsHandler.DownloadCallback downloadCallback) {
        Object[] objArr = {str, downloadCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17a48d5248bd5eb51e35093e1780e276", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17a48d5248bd5eb51e35093e1780e276");
        } else if (TextUtils.isEmpty(str) || (!str.startsWith("http://") && !str.startsWith("https://"))) {
            downloadCallback.onError(KNBJsErrorInfo.Error_521_Params_Miss_or_Invalid);
        } else {
            // Returns immediately; the result arrives later through the ImageLoadTarget built with
            // this downloader and the callback.
            this.picasso.load(str).into(new ImageLoadTarget(this, downloadCallback));
        }
    }

    private void saveBitmap(Bitmap bitmap, DownloadImageJsHandler.DownloadCallback downloadCallback) {
        Object[] objArr = {bitmap, downloadCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "082483f35bfb16686352f7c7a5b1909a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "082483f35bfb16686352f7c7a5b1909a");
        } else if (bitmap != null) {
            try {
                // The file name uses local time down to the second (yyyyMMdd_HHmmss), so two saves
                // within the same second get the same name; the image is compressed as JPEG at
                // quality 90 with MIME type image/jpeg.
                Uri uri = ImageStoreUtils.saveBitmap(this.context, "exampleapp", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg", 90, Bitmap.CompressFormat.JPEG, "image/jpeg", bitmap);
                // Turns the stored Uri into the media URL string that is both scanned and returned
                // to the page.
                String build = new MediaUtils.MediaUrlBuilder(uri).build();
                // The scan is requested before success is reported, so the page learns of the
                // image only after indexing has been asked for.
                scanMediaFile(build);
                downloadCallback.onSuccess(build);
            } catch (Exception unused) {
                downloadCallback.onError(new KNBJsErrorInfo(8, "directory invalid"));
            }
        } else {
            downloadCallback.onError(new KNBJsErrorInfo(8, "bitmap is null"));
        }
    }

    private void scanMediaFile(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "192cabd39e2066f01a8c65f7781e98cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "192cabd39e2066f01a8c65f7781e98cd");
            return;
        }
        // Only local file URLs are scanned; a null context, an empty string or a non-local URL
        // skips the broadcast without any error.
        if (this.context != null && !TextUtils.isEmpty(str) && MediaUtils.isLocalFile(str)) {
            Uri parse = Uri.parse("file://" + MediaUtils.toFile(str).getAbsolutePath());
            // MEDIA_SCANNER_SCAN_FILE asks the system media scanner to index this single file.
            this.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", parse));
        }
    }
}
