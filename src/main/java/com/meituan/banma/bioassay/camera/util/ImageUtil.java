/*
 * Turns camera YUV frames and bitmaps into JPEG files, and loads JPEG files back as upright,
 * downsampled bitmaps. An unscaled YUV frame is written straight to JPEG, and its rotation is
 * stored only in the EXIF orientation tag. A scaled frame is decoded to a bitmap by yuvToBitmap,
 * scaled and rotated in pixels, and written by saveBitmap. Loading reads the EXIF rotation through
 * getExifRotation, picks a sample size with computeSampleSize and rotates the decoded pixels;
 * degreesToExifOrientation is the reverse mapping used when saving. Every method first offers its
 * arguments and the static redirectTarget to PatchProxy, and returns the dispatched result instead
 * of running its body when PatchProxy reports support.
 */
package com.meituan.banma.bioassay.camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.ExifInterface;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import com.meituan.banma.bioassay.ReportUtil;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片相关操作类，例如保存图片，保存YUV，加载图片bitamp等等
 *
 */
public final class ImageUtil {
    /**
     * Read at the start of every method and handed to PatchProxy with that method's arguments; it
     * decides whether the body runs or the call is dispatched.
     */
    public static ChangeQuickRedirect redirectTarget;
    private static final String TAG = "ImageUtil";

    /**
     * Saves the frame as a JPEG at the given quality; when scale is not exactly 1.0f the rotation
     * is applied to the pixels, otherwise it goes only into EXIF.
     */
    public static void saveScaledYuvImage(YuvImage yuvImage, int quality, float scale, int rotation, File file) {
        Object[] objArr = new Object[5];
        objArr[0] = yuvImage;
        objArr[1] = Integer.valueOf(quality);
        objArr[2] = Float.valueOf(scale);
        objArr[3] = Integer.valueOf(rotation);
        objArr[4] = file;
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "66508ae7e02bcf24074c9fdd8f95846c", (long) 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "66508ae7e02bcf24074c9fdd8f95846c");
            return;
        }
        // Scaling needs pixel access, so the frame is decoded to a bitmap first; the inline
        // PatchProxy check uses the same entry as yuvToBitmap's own check.
        if (scale != 1.0f) {
            int width = yuvImage.getWidth();
            int height = yuvImage.getHeight();
            Object[] objArr2 = {yuvImage, Integer.valueOf(width), Integer.valueOf(height)};
            ChangeQuickRedirect changeQuickRedirect2 = redirectTarget;
            Bitmap yuvToBitmap = PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "6a788134cc1fca9b13638b1a8c82af84", (long) 4611686018427387904L) ? (Bitmap) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "6a788134cc1fca9b13638b1a8c82af84") : yuvToBitmap(yuvImage, width, height);
            // A null bitmap means the in-memory JPEG could not be decoded; nothing is written and
            // nothing is logged on this path.
            if (yuvToBitmap != null) {
                // The matrix scales first and then rotates: a 640x480 frame with scale 0.5 and
                // rotation 90 becomes 320x240 and then 240x320. Because the rotation is in the
                // pixels, no EXIF orientation is written here; the filter flag smooths the
                // resampling.
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postRotate((float) rotation);
                saveBitmap(Bitmap.createBitmap(yuvToBitmap, 0, 0, yuvToBitmap.getWidth(), yuvToBitmap.getHeight(), matrix, true), file, true, quality);
                return;
            }
            return;
        }
        // Unscaled path, with the same steps as saveYuvImage; it checks the same patch entry, so a
        // dispatch registered for saveYuvImage also covers this case.
        Object[] objArr3 = {yuvImage, Integer.valueOf(quality), Integer.valueOf(rotation), file};
        ChangeQuickRedirect changeQuickRedirect3 = redirectTarget;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "f2855e95f58d2d637505fde2361d08e6", (long) 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "f2855e95f58d2d637505fde2361d08e6");
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), quality, out);
            } finally {
                out.close();
            }
            // The stream is already closed in the finally block, so ExifInterface reopens a
            // complete JPEG by path and adds the tag to it.
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            exifInterface.setAttribute("Orientation", String.valueOf(degreesToExifOrientation(rotation)));
            exifInterface.saveAttributes();
        } catch (Exception e) {
            LogUtil2.logThrowable("ImageUtil", e);
            ReportUtil.report("ImageUtil", "save yuv error", Log.getStackTraceString(e));
        }
    }

    /**
     * Writes the full frame as JPEG and records the rotation only as an EXIF tag, so the pixels
     * stay in capture orientation and viewers that read EXIF show the image turned.
     */
    public static void saveYuvImage(YuvImage yuvImage, int quality, int rotation, File file) {
        Object[] objArr = new Object[4];
        objArr[0] = yuvImage;
        objArr[1] = Integer.valueOf(quality);
        objArr[2] = Integer.valueOf(rotation);
        objArr[3] = file;
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f2855e95f58d2d637505fde2361d08e6", (long) 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f2855e95f58d2d637505fde2361d08e6");
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), quality, out);
            } finally {
                out.close();
            }
            ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
            // Degrees other than 0, 90, 180 and 270 become orientation 1, so the image is shown as
            // stored.
            exifInterface.setAttribute("Orientation", String.valueOf(degreesToExifOrientation(rotation)));
            exifInterface.saveAttributes();
        } catch (Exception e) {
            LogUtil2.logThrowable("ImageUtil", e);
            ReportUtil.report("ImageUtil", "save yuv error", Log.getStackTraceString(e));
        }
    }

    /**
     * Goes through an in-memory JPEG at quality 100 because BitmapFactory decodes JPEG but not raw
     * YUV. The width and height select a crop anchored at the top-left corner. The result is null
     * when the bytes cannot be decoded.
     */
    public static Bitmap yuvToBitmap(YuvImage yuvImage, int width, int height) {
        Object[] objArr = {yuvImage, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6a788134cc1fca9b13638b1a8c82af84", (long) 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6a788134cc1fca9b13638b1a8c82af84");
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, byteArrayOutputStream);
        byte[] toByteArray = byteArrayOutputStream.toByteArray();
        return BitmapFactory.decodeByteArray(toByteArray, 0, toByteArray.length);
    }

    /**
     * Compresses to JPEG at the given quality (0 to 100, as in Bitmap.compress). The stream is
     * closed even when compress throws, and any error is logged and reported rather than rethrown.
     */
    public static void saveBitmap(Bitmap bitmap, File file, boolean showPrivateTips, int quality) {
        Object[] objArr = {bitmap, file, (byte) 1, Integer.valueOf(quality)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9b456acba04dcc96c07b68347f702381", (long) 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9b456acba04dcc96c07b68347f702381");
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            LogUtil2.logThrowable("ImageUtil", e);
            ReportUtil.report("ImageUtil", "save bitmap error", Log.getStackTraceString(e));
        }
    }

    /**
     * The work runs on a new SaveBitmapThread, but the Handler is created here, so the callback
     * runs on the calling thread's Looper. Calling from a thread without a Looper makes the
     * Handler constructor throw.
     */
    public static void saveBitmapAsync(Bitmap bitmap, long maxBytes, File file, SaveCallback saveCallback) {
        Object[] objArr = {bitmap, Long.valueOf(maxBytes), file, saveCallback};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b3fb959405f7981a9f38b6f491432bfe", (long) 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b3fb959405f7981a9f38b6f491432bfe");
            return;
        }
        new SaveBitmapThread(file, bitmap, maxBytes, new Handler(), saveCallback).start();
    }

    /**
     * Returns an upright bitmap close to reqWidth x reqHeight, or null when the file cannot be
     * decoded.
     */
    @Nullable
    public static Bitmap loadSampledBitmap(String path, int reqWidth, int reqHeight) {
        Object[] objArr = {path, Integer.valueOf(reqWidth), Integer.valueOf(reqHeight)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1eaa963a2d19cc4c175d801453477ec2", (long) 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1eaa963a2d19cc4c175d801453477ec2");
        }
        int exifRotation = getExifRotation(path);
        Options options = new Options();
        // First pass: only the dimensions are read into options, and no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        Object[] objArr2 = {options, Integer.valueOf(reqWidth), Integer.valueOf(reqHeight), Integer.valueOf(exifRotation)};
        ChangeQuickRedirect changeQuickRedirect2 = redirectTarget;
        // The EXIF rotation is passed so that the sample size is computed on the upright width and
        // height.
        int intValue = PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "1eec08e6534acf3af82f4aa225fdd766", (long) 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "1eec08e6534acf3af82f4aa225fdd766")).intValue() : computeSampleSize(options, reqWidth, reqHeight, exifRotation);
        options.inSampleSize = intValue;
        // Second pass: the pixels are decoded at 1/inSampleSize of each side.
        options.inJustDecodeBounds = false;
        Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
        if (decodeFile == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Rotating by the EXIF degrees turns the stored pixels upright, so callers need not read
        // EXIF again.
        matrix.preRotate((float) exifRotation);
        return Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
    }

    /**
     * Takes the smaller of the two rounded side ratios, so neither side falls far below the
     * request. Example: a 4000x3000 file rotated 90 is treated as 3000 wide and 4000 high; for a
     * 1000x1000 request the ratios round to 4 and 3, and 3 is returned. Images no larger than the
     * request get 1.
     */
    private static int computeSampleSize(Options options, int reqWidth, int reqHeight, int degrees) {
        int outWidth;
        int outHeight;
        Object[] objArr = {options, Integer.valueOf(reqWidth), Integer.valueOf(reqHeight), Integer.valueOf(degrees)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1eec08e6534acf3af82f4aa225fdd766", (long) 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1eec08e6534acf3af82f4aa225fdd766")).intValue();
        }
        // a rotated image has its width and height swapped
        if (degrees != 90 && degrees != 270) {
            outHeight = options.outHeight;
            outWidth = options.outWidth;
        } else {
            outWidth = options.outHeight;
            outHeight = options.outWidth;
        }
        if (outHeight > reqHeight || outWidth > reqWidth) {
            // Rounding gives 0 when one side is under half of its request, for example 300/1000;
            // BitmapFactory treats any inSampleSize below 1 as 1.
            return Math.min(Math.round(((float) outHeight) / ((float) reqHeight)), Math.round(((float) outWidth) / ((float) reqWidth)));
        }
        return 1;
    }

    /**
     * Maps EXIF orientation codes 6, 3 and 8 to 90, 180 and 270 degrees. A missing tag (default
     * 1), the normal code and the mirrored codes all give 0, so mirroring is ignored.
     */
    public static int getExifRotation(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f1773621f48adae3ab965e610fc360b9", (long) 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f1773621f48adae3ab965e610fc360b9")).intValue();
        }
        try {
            int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
            if (attributeInt == 6) {
                return 90;
            }
            if (attributeInt == 3) {
                return 180;
            }
            return attributeInt == 8 ? 270 : 0;
        } catch (IOException e) {
            LogUtil2.logInfo("ImageUtil", "getExifDegreesFromJpeg error,msg:" + e.getMessage());
            return 0;
        }
    }

    /**
     * Reverse of getExifRotation for the four right angles; any other value, such as -90 or 360,
     * maps to 1, the normal orientation.
     */
    public static int degreesToExifOrientation(int degrees) {
        Object[] objArr = {Integer.valueOf(degrees)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d9d016b343962212e63dcc57184dd3d4", (long) 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d9d016b343962212e63dcc57184dd3d4")).intValue();
        }
        if (degrees == 0) {
            return 1;
        }
        if (degrees == 90) {
            return 6;
        }
        if (degrees == 180) {
            return 3;
        }
        if (degrees != 270) {
            return 1;
        }
        return 8;
    }
}
