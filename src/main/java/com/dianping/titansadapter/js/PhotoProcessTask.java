/*
 * Converts a list of picked image paths into PhotoInfo entries and delivers them to a JS callback.
 * startUpload queues a PhotoUploadRunnable on the KNB executor, which calls processPhotos and then
 * deliverResult; doInBackground and onPostExecute route to the same two methods. For each path,
 * processPhotos may compress the image, sets the entry's url to a media URL or a base64 data URL
 * depending on the requested output format, and adds EXIF orientation and location. The
 * ChooseImageResult given to the constructor is filled in place, with errorMsg set on failure, and
 * that same object is returned and passed to successCallback.
 */
package com.dianping.titansadapter.js;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.utils.MediaUtils;
import com.dianping.titansmodel.ChooseImageResult;
import com.dianping.titansmodel.PhotoInfo;
import com.dianping.titansmodel.apimodel.ChooseParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbEnv;
import com.sankuai.meituan.android.knb.KnbExecutor;
import com.sankuai.meituan.android.knb.util.PickedImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PhotoProcessTask extends AsyncTask<PhotoProcessTask.UploadOptions, Void, ChooseImageResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JsCallback<ChooseImageResult> callback;
    /**
     * Mutated by processPhotos; when processing throws, photos is left as it was and only errorMsg
     * changes.
     */
    public ChooseImageResult result;
    /**
     * Only the first element of an UploadOptions array is read by processPhotos.
     */
    protected static final class UploadOptions {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * When null, or when its outputFormat is not exactly "base64", each entry gets a media URL
         * instead of a data URL.
         */
        public ChooseParams format;
        public boolean compress;
        public int maxWidth;
        public int maxHeight;
        /**
         * Null entries are skipped; a null or empty list makes processPhotos report "choose
         * nothing.".
         */
        public List<String> paths;
    }

    public PhotoProcessTask(JsCallback<ChooseImageResult> jsCallback, ChooseImageResult chooseImageResult) {
        Object[] objArr = {jsCallback, chooseImageResult};
        ChangeQuickRedirect changeQuickRedirect = PhotoProcessTask.changeQuickRedirect;
        // As in most methods here, a replacement reported by PatchProxy takes the call and the
        // body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d1560f8abef1dc11d0678a8c6b59116", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d1560f8abef1dc11d0678a8c6b59116");
            return;
        }
        this.callback = jsCallback;
        this.result = chooseImageResult;
    }

    /**
     * Runs the work on the KNB executor through PhotoUploadRunnable rather than through
     * AsyncTask.execute, so onPostExecute is not the delivery path here; deliverResult is called
     * on the executor thread.
     */
    public final void startUpload(UploadOptions... uploadOptionsArr) {
        Object[] objArr = {uploadOptionsArr};
        ChangeQuickRedirect changeQuickRedirect = PhotoProcessTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2efa9e8dc3269dae34e5d4f6933ab1b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2efa9e8dc3269dae34e5d4f6933ab1b2");
        } else {
            KnbExecutor.KnbExecutorHolder.INSTANCE.execute(new PhotoUploadRunnable(this, uploadOptionsArr));
        }
    }

    @Override
    public final ChooseImageResult doInBackground(UploadOptions... uploadOptionsArr) {
        // Does the same work as the executor path; it runs only if the task is started through
        // AsyncTask.execute.
        return processPhotos(uploadOptionsArr);
    }

    public final ChooseImageResult processPhotos(UploadOptions... uploadOptionsArr) {
        Object[] objArr = {uploadOptionsArr};
        ChangeQuickRedirect changeQuickRedirect = PhotoProcessTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6fef382f72417262b3a36c565ca923b6", 4611686018427387904L)) {
            return (ChooseImageResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6fef382f72417262b3a36c565ca923b6");
        } else if (uploadOptionsArr != null && uploadOptionsArr.length > 0 && uploadOptionsArr[0].paths != null && uploadOptionsArr[0].paths.size() > 0) {
            UploadOptions uploadOptions = uploadOptionsArr[0];
            List arrayList = new ArrayList();
            // One try covers the whole loop, so a failure on any path abandons every photo from
            // this run, not just that one.
            try {
                for (String str : uploadOptions.paths) {
                    if (str != null) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        // A path is compressed unless it contains "_compress" and exists on disk;
                        // e.g. an existing "/a/b_compress.jpg" is kept, while "/a/b.jpg" is
                        // replaced by the path compressImage returns, which the rest of the loop
                        // then uses.
                        if (uploadOptions.compress && (!str.contains("_compress") || !new File(str).exists())) {
                            str = PickedImageUtils.compressImage(this.callback.getContext(), str, uploadOptions.maxWidth, uploadOptions.maxHeight);
                        }
                        if (uploadOptions.format == null || !TextUtils.equals("base64", uploadOptions.format.outputFormat)) {
                            String mediaUrl = new MediaUtils.MediaUrlBuilder(str).build();
                            // Paths for which the builder yields an empty URL are skipped
                            // entirely, so the output array can be shorter than the input list.
                            if (TextUtils.isEmpty(mediaUrl)) {
                                continue;
                            }
                            photoInfo.url = mediaUrl;
                        } else {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            InputStream inputStream = PickedImageUtils.openInputStream(this.callback.getContext(), str);
                            // Reads the whole image into memory in 10240-byte chunks; a read
                            // returning 0 or -1 ends the copy.
                            byte[] bArr = new byte[10240];
                            while (true) {
                                int read = inputStream.read(bArr);
                                if (read <= 0) {
                                    break;
                                }
                                byteArrayOutputStream.write(bArr, 0, read);
                            }
                            // Falls back to image/jpeg when neither the content resolver (for
                            // content URIs) nor the file extension yields a type; e.g. "x.png"
                            // maps to image/png through MimeTypeMap.
                            String mimeType = "image/jpeg";
                            if (MediaUtils.isContentUri(str)) {
                                String type = this.callback.getContext().getContentResolver().getType(Uri.parse(str));
                                if (!TextUtils.isEmpty(type)) {
                                    mimeType = type;
                                }
                            } else {
                                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(str));
                                if (!TextUtils.isEmpty(mimeTypeFromExtension)) {
                                    mimeType = mimeTypeFromExtension;
                                }
                            }
                            // Base64.DEFAULT inserts line breaks into the encoded data; the result
                            // looks like "data:image/png;base64,iVBOR...".
                            photoInfo.url = String.format("data:%s;base64,%s", mimeType, Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
                        }
                        int degrees;
                        // EXIF is read from the path after any compression, so orientation and
                        // location come from that file.
                        ExifInterface readExif = readExif(this.callback.getContext(), str);
                        // Inlined EXIF orientation to rotation degrees
                        Object[] objArr2 = {readExif};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5a05f08d43a5bb90d0c74e6faf7810ed", 4611686018427387904L)) {
                            degrees = ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5a05f08d43a5bb90d0c74e6faf7810ed")).intValue();
                        } else if (readExif != null) {
                            // Same mapping as getOrientationDegrees; e.g. tag 6 gives 90, while a
                            // missing tag (-1), a null ExifInterface or an unlisted value gives 0.
                            int attributeInt = readExif.getAttributeInt("Orientation", -1);
                            if (attributeInt != -1) {
                                if (attributeInt == 3) {
                                    degrees = 180;
                                } else if (attributeInt == 6) {
                                    degrees = 90;
                                } else if (attributeInt != 8) {
                                    degrees = 0;
                                } else {
                                    degrees = 270;
                                }
                            } else {
                                degrees = 0;
                            }
                        } else {
                            degrees = 0;
                        }
                        photoInfo.orientation = degrees;
                        float[] fArr = new float[2];
                        // getLatLong fills fArr with latitude then longitude; when EXIF holds no
                        // position both fields keep their defaults.
                        if (readExif != null && readExif.getLatLong(fArr)) {
                            photoInfo.latitude = String.valueOf(fArr[0]);
                            photoInfo.longitude = String.valueOf(fArr[1]);
                        }
                        arrayList.add(photoInfo);
                    }
                }
                // Reached only when no path threw; the array keeps input order, minus null and
                // skipped entries.
                this.result.photos = (PhotoInfo[]) arrayList.toArray(new PhotoInfo[arrayList.size()]);
            } catch (OutOfMemoryError unused) {
                this.result.errorMsg = "oom";
            } catch (Throwable th) {
                // The stack trace is printed only in debug builds; any other throwable, such as an
                // IOException while reading a stream, becomes "error".
                if (KnbEnv.isDebug()) {
                    th.printStackTrace();
                }
                this.result.errorMsg = "error";
            }
            return this.result;
        } else {
            if (uploadOptionsArr != null && uploadOptionsArr.length > 0) {
                this.result.errorMsg = "choose nothing.";
            }
            return this.result;
        }
    }

    @Override
    public final void onPostExecute(ChooseImageResult chooseImageResult) {
        deliverResult(chooseImageResult);
    }

    /**
     * Shared delivery point for both execution paths: it calls AsyncTask's own onPostExecute, then
     * reports through successCallback even when errorMsg is set.
     */
    public final void deliverResult(ChooseImageResult chooseImageResult) {
        Object[] objArr = {chooseImageResult};
        ChangeQuickRedirect changeQuickRedirect = PhotoProcessTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6573b7735f1e38aec8ae730c130c863d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6573b7735f1e38aec8ae730c130c863d");
            return;
        }
        super.onPostExecute(chooseImageResult);
        this.callback.successCallback(chooseImageResult);
    }

    /**
     * Opens EXIF from a plain path, or on API 24 and later from a content URL through a read-only
     * file descriptor, the level at which that constructor exists; below it a content URL goes to
     * the path constructor. IOException yields null, which processPhotos treats as no orientation
     * and no location.
     */
    private ExifInterface readExif(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect = PhotoProcessTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "415e952ff1d9414e7d6b7cca35a6967b", 4611686018427387904L)) {
            return (ExifInterface) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "415e952ff1d9414e7d6b7cca35a6967b");
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !URLUtil.isContentUrl(str)) {
                return new ExifInterface(str);
            }
            return new ExifInterface(context.getContentResolver().openFileDescriptor(Uri.parse(str), "r").getFileDescriptor());
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees; a null argument, a missing tag
     * (-1) and any other value return 0.
     */
    private int getOrientationDegrees(ExifInterface exifInterface) {
        Object[] objArr = {exifInterface};
        ChangeQuickRedirect changeQuickRedirect = PhotoProcessTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a05f08d43a5bb90d0c74e6faf7810ed", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a05f08d43a5bb90d0c74e6faf7810ed")).intValue();
        }
        if (exifInterface != null) {
            int attributeInt = exifInterface.getAttributeInt("Orientation", -1);
            if (attributeInt != -1) {
                if (attributeInt == 3) {
                    return 180;
                }
                if (attributeInt == 6) {
                    return 90;
                }
                if (attributeInt != 8) {
                    return 0;
                }
                return 270;
            }
        }
        return 0;
    }
}
