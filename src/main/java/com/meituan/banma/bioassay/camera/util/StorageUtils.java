/*
 * Finds the app-private directory that captured media is written to, shrinks bitmaps to a byte
 * limit by stepping JPEG quality down, and checks a path for free space. getCachePath records the
 * last resolved directory in a static field. compressBitmap recycles its bitmap only when it had
 * to lower the quality.
 */
package com.meituan.banma.bioassay.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 媒体信息储存的路径 相关工具方法以及 图片压缩方法
 */
public final class StorageUtils {
    /**
     * Checked first by every method; a replacement registered for a method's id runs instead of
     * its body.
     */
    public static ChangeQuickRedirect changeRedirect;

    private static final String CACHE_DIR_NAME = "crowdsource";

    /**
     * Last value returned by getCachePath; each call overwrites it.
     */
    private static String cachePath;

    /**
     * 获取应用私有目录 crowdsource 的绝对路径，并记录下来
     *
     * @param context 应用上下文
     * @return 目录的绝对路径
     */
    public static String getCachePath(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, "817d8141da68c25f9ca8f2ab580798fe", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, "817d8141da68c25f9ca8f2ab580798fe");
        }
        // getDir creates the directory if needed, and the path is resolved again on every call.
        cachePath = context.getDir(CACHE_DIR_NAME, Context.MODE_PRIVATE).getAbsolutePath();
        return cachePath;
    }

    /**
     * 压缩bitmap
     *
     * @param bitmap  源Bitmap
     * @param maxSize 能够接受的 最大的图片储存大小
     * @return 图片储存的byte[]类型
     */
    public static byte[] compressBitmap(Bitmap bitmap, float maxSize) {
        if (PatchProxy.isSupport(new Object[]{bitmap, Float.valueOf(maxSize)}, null, changeRedirect, true, "858578417f11b47b2d5825e62bdae813", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{bitmap, Float.valueOf(maxSize)}, null, changeRedirect, true, "858578417f11b47b2d5825e62bdae813");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // maxSize is compared with the encoded byte count, so it is a byte limit, e.g. 200 * 1024
        // for 200 KB; if the best-quality JPEG already fits, it is returned and the bitmap is not
        // recycled.
        if (baos.toByteArray().length <= maxSize) {
            return baos.toByteArray();
        }

        //循环判断压缩后的图片是否太大，如果不小于最大值设定的值再进行压缩
        int options = 100;
        // Qualities run 100, 90, down to 10; the loop ends once the output is strictly below
        // maxSize or after quality 10, so the result can still be larger than maxSize.
        do {
            baos.reset();//重置baos,清空baos
            //这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        } while (!(baos.toByteArray().length < maxSize) && options > 0);

        // From here on the caller's bitmap is recycled and must not be drawn or compressed again.
        recycleBitmap(bitmap);
        return baos.toByteArray();
    }

    public static boolean hasEnoughSpace(long threshold, String path) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(threshold), path}, null, changeRedirect, true, "161ee9e9d8688b46f97a51cd5fc41dd0", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{Long.valueOf(threshold), path}, null, changeRedirect, true, "161ee9e9d8688b46f97a51cd5fc41dd0");
        }
        File directory = new File(path);
        // A path that does not exist yet is reported as having room, without checking its volume.
        if (!directory.exists()) return true;
        StatFs stat = new StatFs(path);
        // Both counts are ints, so they are widened before multiplying: 4096-byte blocks times
        // 1000000 free blocks is about 4.1e9, past the int range.
        return ((long) stat.getBlockSize() * (long) stat.getAvailableBlocks() >= threshold);
    }

    private static void recycleBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, null, changeRedirect, true, "61386a458f8aba6bf3455198303cfb5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, null, changeRedirect, true, "61386a458f8aba6bf3455198303cfb5e");
            return;
        }
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();  //回收图片所占的内存
            System.gc();  //提醒系统及时回收
        }
    }
}
