/*
 * Writes picture bytes to a file path or a content Uri and reports the outcome through
 * PhotoWriteListener, and loads images back as bitmaps scaled down toward the screen size. Both
 * loaders open a read-only ParcelFileDescriptor, take the longer and shorter screen sides as
 * target bounds, and hand the descriptor to decodeSampledBitmap, which reads the image bounds,
 * asks calculateInSampleSize for a subsampling factor and then decodes the pixels. Every method
 * first passes its arguments and the shared static patchRedirect to PatchProxy, and when isSupport
 * accepts them it returns the accessDispatch result instead of running its own body.
 */
package com.meituan.qcs.android.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片 工具集
 * 写图片文件，加载缩放图片
 */
public final class PhotoUtils {
    /**
     * Read once at the top of every method and passed to PatchProxy; the class keeps no other
     * state.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The save methods report through this synchronously, on the calling thread, instead of
     * returning a result.
     */
    public interface PhotoWriteListener {
        void onPhotoWriteSuccess();

        /**
         * reason is either a fixed text for a failed argument or file check, or the message of the
         * caught IO exception.
         */
        void onPhotoWriteFail(@NonNull final String reason);
    }

    /**
     * Overwrites a file that must already exist; it never creates one, so the caller creates it
     * first, and a missing file is reported as a failure rather than thrown.
     */
    public static void saveToFile(final Context context,
                                  @NonNull final String filePath,
                                  @NonNull final byte[] pictureData,
                                  @NonNull final PhotoWriteListener listener) {
        final ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{context, filePath, pictureData, listener}, null, redirect, true, "00aeb30d95adf59a6d253c5bdc50a08c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, filePath, pictureData, listener}, null, redirect, true, "00aeb30d95adf59a6d253c5bdc50a08c");
            return;
        }
        // A null context is reported, not thrown; the context is not used for anything else here.
        if (context == null) {
            listener.onPhotoWriteFail("context is null");
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            listener.onPhotoWriteFail("file not exists");
            return;
        }
        BufferedOutputStream transporter = null;

        try {
            // Opening a FileOutputStream this way truncates the file, so old content beyond the
            // new length is dropped.
            transporter = new BufferedOutputStream(new FileOutputStream(file));
            transporter.write(pictureData);
            transporter.flush();
            transporter.close();
            // Success is reported only after write, flush and close all complete, so an error
            // while flushing or closing goes to onPhotoWriteFail instead.
            listener.onPhotoWriteSuccess();
        } catch (FileNotFoundException e) {
            listener.onPhotoWriteFail(e.getMessage());
        } catch (IOException e) {
            listener.onPhotoWriteFail(e.getMessage());
        } finally {
            // Runs on every path, including after the normal close above, so the stream is
            // released even when write or flush throws; errors from this close are swallowed.
            if (transporter != null) {
                try {
                    transporter.close();
                } catch (IOException ex) {
                    // 关闭流失败
                }
            }
        }
    }

    /**
     * Same contract as saveToFile, but writes through a descriptor the resolver opens for the Uri,
     * so Uris without a file path can be written too.
     */
    public static void saveToUri(final ContentResolver contentResolver,
                                 @NonNull final Uri targetUri,
                                 @NonNull final byte[] pictureData,
                                 @NonNull final PhotoWriteListener listener) {
        final ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{contentResolver, targetUri, pictureData, listener}, null, redirect, true, "fbe23966d3383a566ee05bec60662e12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentResolver, targetUri, pictureData, listener}, null, redirect, true, "fbe23966d3383a566ee05bec60662e12");
            return;
        }
        if (contentResolver == null) {
            listener.onPhotoWriteFail("contentResolver is null");
            return;
        }

        OutputStream outputStream = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // openFileDescriptor throws FileNotFoundException when the Uri cannot be opened; that
            // is caught below and reported with its message.
            parcelFileDescriptor = contentResolver.openFileDescriptor(targetUri, "w");
            if (parcelFileDescriptor == null) {
                // A null descriptor is reported as a failure; the finally block still runs but has
                // nothing to close.
                listener.onPhotoWriteFail("open file fail");
                return;
            } else {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                outputStream = new FileOutputStream(fileDescriptor);
                outputStream.write(pictureData);
                outputStream.close();
                listener.onPhotoWriteSuccess();
            }
        } catch (FileNotFoundException e) {
            listener.onPhotoWriteFail(e.getMessage());
        } catch (IOException e) {
            listener.onPhotoWriteFail(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    // 关闭流失败
                }
            }
            // The descriptor is closed after the stream that wraps it, each in its own try so a
            // failure closing one does not skip the other.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ex) {
                    // 关闭流失败
                }
            }
        }
    }

    /**
     * Returns null when any argument is null, the file cannot be opened or the data is not a
     * decodable image; otherwise the file is opened read-only and decoded subsampled toward the
     * screen size.
     */
    @Nullable
    public static Bitmap loadScaledBitmapFromPath(Context context, Resources resources, String filePath) {
        final ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{context, resources, filePath}, null, redirect, true, "13fec5f1c9eca1bec1ad989791737de9", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{context, resources, filePath}, null, redirect, true, "13fec5f1c9eca1bec1ad989791737de9");
        }
        if (resources != null && context != null && filePath != null) {
            try {
                ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
                if (parcelFileDescriptor == null) {
                    return null;
                }
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // w is the longer screen side and h the shorter, whatever the current rotation; a
                // 1080x1920 screen gives w=1920 and h=1080 either way.
                int w = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
                int h = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                try {
                    // The descriptor stays open only for the decode; the inner finally closes it
                    // whether decoding returns or throws.
                    return decodeSampledBitmap(parcelFileDescriptor.getFileDescriptor(), w, h);
                } finally {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException ex) {
                        // 关闭流失败
                    }
                }
            } catch (FileNotFoundException e) {
                // do nothing
            }
        }
        return null;
    }

    /**
     * Same as loadScaledBitmapFromPath, but the resolver opens the Uri in read mode, so content
     * Uris without a file path can be loaded.
     */
    @Nullable
    public static Bitmap loadScaledBitmapFromUri(final ContentResolver contentResolver,
                                                 Resources resources,
                                                 Uri sourceUri) {
        final ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{contentResolver, resources, sourceUri}, null, redirect, true, "84ba99d7372ca491b6ad7e7b1f73fe90", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{contentResolver, resources, sourceUri}, null, redirect, true, "84ba99d7372ca491b6ad7e7b1f73fe90");
        }
        if (resources != null && contentResolver != null && sourceUri != null) {
            try {
                ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(sourceUri, "r");
                // A null descriptor from the resolver ends the load with null, the same result as
                // a missing file.
                if (parcelFileDescriptor == null) {
                    return null;
                }
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int w = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
                int h = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                try {
                    return decodeSampledBitmap(parcelFileDescriptor.getFileDescriptor(), w, h);
                } finally {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException ex) {
                        // 关闭流失败
                    }
                }
            } catch (FileNotFoundException e) {
                // do nothing
            }
        }
        return null;
    }

    /**
     * Decodes in two passes over the same descriptor: the first only fills outWidth and outHeight
     * without allocating pixels, the second decodes the pixels with the computed inSampleSize.
     */
    private static Bitmap decodeSampledBitmap(FileDescriptor fileDescriptor,
                                              int reqWidth, int reqHeight) {
        final ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{fileDescriptor, reqWidth, reqHeight}, null, redirect, true, "ebbdf6d5443ea3bf829ab8b43042467e", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{fileDescriptor, reqWidth, reqHeight}, null, redirect, true, "ebbdf6d5443ea3bf829ab8b43042467e");
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(reqWidth, reqHeight, options);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds was reset just above, otherwise this second pass would again return
        // no bitmap; it returns null when the data cannot be decoded.
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    /**
     * Gives a subsampling factor of at least 1, where 1 keeps full resolution; image width is
     * compared with the longer screen side and height with the shorter.
     */
    private static int calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        final ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{reqWidth, reqHeight, options}, null, redirect, true, "c920f5a02d872b3fbbacb782ab4eb477", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{reqWidth, reqHeight, options}, null, redirect, true, "c920f5a02d872b3fbbacb782ab4eb477")).intValue();
        }
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only scales down: an image that fits inside both bounds keeps factor 1.
        if (height > reqHeight || width > reqWidth) {

            // Example: a 4000x3000 image against bounds 1920x1080 gives heightRatio round(2.78)=3
            // and widthRatio round(2.08)=2, so the smaller, 2, is used and keeps the decoded image
            // at least roughly as large as the bounds.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value
            inSampleSize = Math.min(heightRatio, widthRatio);

            // Rounding yields 0 when one side is under half its bound, e.g. a 900x3000 image gives
            // widthRatio round(0.47)=0 and heightRatio 3, so min is 0; this clamp raises it back
            // to 1.
            inSampleSize = Math.max(inSampleSize, 1);
        }
        return inSampleSize;
    }
}
