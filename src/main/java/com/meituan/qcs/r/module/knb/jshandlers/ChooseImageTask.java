/*
 * Runs off the main thread to turn a list of chosen image files into a c_2 result for a JS
 * callback, with a progress bar shown from onPreExecute until onPostExecute. The constructor fills
 * in missing size limits, and doInBackground delegates to processImages. compressImages then walks
 * each file: it reads the bounds to compute a scaled size, decodes a bitmap at that size and may
 * rotate it by EXIF. It then fills an f entry with either a base64 JPEG or a builder string, plus
 * EXIF rotation and location. Any failure, including an empty file list, ends as text on
 * result.ab, and the callback still receives the result as a success.
 */
package com.meituan.qcs.r.module.knb.jshandlers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.utils.e;
import com.dianping.titansmodel.c_2;
import com.dianping.titansmodel.f;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.knb.model.ChooseImageParams;
import com.meituan.qcs.uicomponents.widgets.progressbar.QcsProgressBar;
import com.sankuai.meituan.android.knb.image.KNBImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scales the chosen images in the background and hands them to the JS callback.
 */
public final class ChooseImageTask extends AsyncTask<Void, Void, c_2> {
    /**
     * Default bounds used when the params give no positive maxWidth or maxHeight; together they
     * form the box that computeScaledSize fits each image into.
     */
    private static final int MAX_WIDTH = 1280;
    private static final int MAX_HEIGHT = 1920;

    private List<File> files;
    private ChooseImageParams params;
    private JsCallback<? super c_2> callback;
    private QcsProgressBar progressBar;

    public ChooseImageTask(List<File> files, ChooseImageParams params, JsCallback<? super c_2> callback) {
        this.files = files;
        this.params = params;
        this.callback = callback;
        // The defaults are written into the caller's params object itself, so a maxWidth of 0 or
        // less becomes 1280 on that shared object.
        if (params.maxWidth <= 0) {
            params.maxWidth = MAX_WIDTH;
        }
        if (params.maxHeight <= 0) {
            params.maxHeight = MAX_HEIGHT;
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (null == progressBar) {
            // The callback's context must be an Activity, or this cast throws ClassCastException.
            progressBar = new QcsProgressBar((Activity) callback.getContext());
        }
        if (!progressBar.isShowing()) {
            progressBar.show();
        }
    }

    @Override
    public final c_2 doInBackground(Void... params) {
        return processImages(params);
    }

    public final c_2 processImages(Void... params) {
        final c_2 result = new c_2();
        // A null or empty list, or null params, stops here with a fixed message, so result.b is
        // never assigned.
        if (files == null || files.size() <= 0 || this.params == null) {
            result.ab = "choose nothing.";
            Carrier.logEvent("knb_camera", "type_choose_image", "perform chooseImage failure: choose nothing.");
            return result;
        }

        try {
            // compress photos if we need to.
            compressImages(result);
            return result;
        } catch (Throwable t) {
            result.ab = t.getMessage();
            Carrier.logEvent("knb_camera", "type_choose_image", "perform chooseImage failure:" + result.ab);
            return result;
        }
    }

    private void compressImages(c_2 result) {
        final List<f> photoList = new ArrayList<>();
        for (File file : files) {
            if (file == null || !file.exists() || !file.isFile()) {
                continue;
            }

            final BitmapFactory.Options opt = new BitmapFactory.Options();
            final int[] s = computeScaledSize(file, opt);
            // computeScaledSize returns {height, width}, so index 1 is the width and index 0 the
            // height.
            int targetWidth = s[1];
            int targetHeight = s[0];
            // The bounds pass left inJustDecodeBounds true; resetting it makes the next decode
            // return pixels instead of only sizes.
            opt.inJustDecodeBounds = false;

            Bitmap bitmap = KNBImageUtil.createBitmap(targetWidth, targetHeight, opt, file);
            if (this.params.ensureUpright) {
                bitmap = rotateByExif(file, bitmap, targetWidth, targetHeight);
            }

            final f photoInfo = new f();

            photoInfo.c = targetWidth;
            photoInfo.b = targetHeight;

            int quality;
            // Out-of-range quality is mapped to 100: zero, negative values or anything from 100 up
            // give 100, while 80 stays 80.
            if (this.params.quality <= 0 || this.params.quality >= 100) {
                quality = 100;
            } else {
                quality = this.params.quality;
            }

            fillPhotoInfo(photoInfo, file, bitmap, quality, targetHeight, targetWidth, opt);
            // Files for which fillPhotoInfo produced no e string are left out of the result.
            if (TextUtils.isEmpty(photoInfo.e)) {
                continue;
            }

            final String path = file.getAbsolutePath();
            // Orientation and location come from the original file path, not from the scaled
            // bitmap.
            photoInfo.d = readExifRotation(path);

            readExifLocation(photoInfo, path);
            photoList.add(photoInfo);
        }
        result.b = photoList.toArray(new f[photoList.size()]);
    }

    // Returns {height, width} scaled to fit the configured bounds.
    private int[] computeScaledSize(File file, BitmapFactory.Options opt) {
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
        int w = opt.outWidth;
        int h = opt.outHeight;
        // The larger of the requested size and the max size wins, so a width of 800 with maxWidth
        // 1280 gives a 1280-wide box.
        int targetMaxWidth = Math.max(this.params.width, this.params.maxWidth);
        int targetMaxHeight = Math.max(this.params.height, this.params.maxHeight);
        if (targetMaxHeight > 0 || targetMaxWidth > 0) {
            final double maxWidthScale = targetMaxWidth > 0 ? (double) targetMaxWidth / w : Double.MAX_VALUE;
            final double maxHeightScale = targetMaxHeight > 0 ? (double) targetMaxHeight / h : Double.MAX_VALUE;
            // The smaller ratio keeps the aspect ratio. For example, a 4000x3000 image against
            // 1280x1920 gives ratios 0.32 and 0.64, so the scale is 0.32 and the result is
            // 1280x960. A side with no positive bound uses Double.MAX_VALUE, so only the other
            // side limits the scale.
            final double scale = Math.min(maxWidthScale, maxHeightScale);
            w = (int) (w * scale);
            h = (int) (h * scale);
        }
        return new int[]{h, w};
    }

    private Bitmap rotateByExif(File file, Bitmap bitmap, int width, int height) {
        Matrix exifMatrix = KNBImageUtil.scaleByExifInterface(file);
        // Without an EXIF matrix or a bitmap, the input is returned unchanged. An OutOfMemoryError
        // while building the transformed copy yields null, which fillPhotoInfo handles in base64
        // mode.
        if (exifMatrix != null && bitmap != null) {
            try {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, exifMatrix, true);
            } catch (OutOfMemoryError error) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    private void fillPhotoInfo(f photoInfo, File file, Bitmap bitmap, int quality, int height,
                               int width, BitmapFactory.Options opt) {
        // Only returnType "base64" embeds pixel data. Every other value, including null, stores
        // the string that e.a_2 builds from the file and the size parameters.
        if (this.params != null && TextUtils.equals("base64", this.params.returnType)) {
            if (bitmap == null) {
                // A null bitmap still yields a non-empty data-URL prefix, so the photo is kept
                // even though it carries no image bytes.
                photoInfo.e = String.format("data:image/jpeg;base64,%s", "");
                return;
            }

            final String base64;
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            base64 = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
            photoInfo.e = String.format("data:image/jpeg;base64,%s", base64);
            // In base64 mode the same data URL is also stored in i.
            photoInfo.i = photoInfo.e;
        } else {
            final e.a_2 builder = new e.a_2(file);
            // maxHeight and maxWidth are added only when the scaled size differs from the bounds
            // left on opt. Quality arrives here as 1 to 100, so it is always added.
            if (height != opt.outHeight) {
                builder.a("maxHeight", String.valueOf(height));
            }
            if (width != opt.outWidth) {
                builder.a("maxWidth", String.valueOf(width));
            }
            if (quality > 0) {
                builder.a("quality", String.valueOf(quality));
            }
            photoInfo.e = builder.a();
        }
    }

    private void readExifLocation(f photoInfo, String path) {
        final float[] latLong = new float[2];
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // getLatLong fills index 0 with latitude and index 1 with longitude; when it returns
            // false, h and g stay unset.
            if (exifInterface.getLatLong(latLong)) {
                photoInfo.h = String.valueOf(latLong[0]);
                photoInfo.g = String.valueOf(latLong[1]);
            }
        } catch (IOException ex) {
            // no readable location, leave it unset
        }
    }

    @Override
    public final void onPostExecute(c_2 result) {
        super.onPostExecute(result);
        if (null != progressBar) {
            progressBar.dismiss();
        }
        // successCallback is called even when processImages recorded a failure in ab, so the
        // receiver has to check that field.
        callback.successCallback(result);
    }

    private int readExifRotation(String path) {
        int degree = 0;
        ExifInterface exifInterface = null;

        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException ex) {
            // no readable orientation, keep 0
        }

        if (exifInterface != null) {
            final int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    -1);
            // Only the three plain rotations map to degrees. A missing tag (default -1), a normal
            // orientation or any mirrored orientation gives 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

                default:
                    break;
            }
        }

        return degree;
    }


}
