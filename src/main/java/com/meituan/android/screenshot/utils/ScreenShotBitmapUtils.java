/*
 * Static bitmap helpers for a screenshot feature: JPEG compression that downsamples toward a
 * 700-pixel edge, aspect-preserving scaling, drawing a View into a bitmap, a mosaic built from
 * 20-pixel blocks, dp-to-pixel conversion and VIEW intents. compressBitmap gets its decode factor
 * from calculateInSampleSize. mosaicBitmap walks the image block by block and hands each block to
 * fillMosaicBlock. createViewIntent delegates to createViewIntentWithBundle. The only shared state
 * is the static changeQuickRedirect field, which each method checks through PatchProxy before it
 * runs its own body.
 */
package com.meituan.android.screenshot.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public final class ScreenShotBitmapUtils {
    /**
     * Hook read at the top of every method here. When PatchProxy.isSupport reports a replacement
     * for that method, the call goes to PatchProxy.accessDispatch and its result is returned, and
     * the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将Bitmap压缩为JPEG字节流，尺寸超过700像素时按比例采样
     * @param bitmap 原始bitmap
     * @param maxSize 最大边长（实际固定按700处理）
     */
    public static ByteArrayOutputStream compressBitmap(Bitmap bitmap, int maxSize) {
        Object[] objArr = {bitmap, 700};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "7d2c603d066d4932e4fb7a4b4e4abc33", 4611686018427387904L)) {
            return (ByteArrayOutputStream) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "7d2c603d066d4932e4fb7a4b4e4abc33");
        }
        // This stream is returned on every non-dispatched path. A null bitmap yields an empty
        // stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            // 首先压缩质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);

            // 如果图片过大，再压缩尺寸
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // The first decode reads only the size of the JPEG just written. It fills outWidth and
            // outHeight without allocating pixels, so calculateInSampleSize can pick a factor.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(isBm, null, options);

            // Must be cleared before the second decode. While it is set, decodeStream returns no
            // bitmap, so the sampled pass would never replace the first JPEG.
            options.inJustDecodeBounds = false;
            // Example: a 1080x2340 capture gets factor 3. Even at 3 the height is 780, so the
            // result is not guaranteed to fit inside 700. The decoder may also lower a factor that
            // is not a power of two.
            options.inSampleSize = calculateInSampleSize(options, 700, 700);

            // A fresh stream is needed because the bounds decode has already advanced isBm.
            Bitmap compressedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
            // If the sampled decode fails, baos keeps the first full-size 75-quality JPEG.
            // Otherwise it is emptied and refilled with the sampled image, so the caller gets one
            // JPEG, never two concatenated.
            if (compressedBitmap != null) {
                baos.reset(); // 清空之前的数据
                // 再次压缩质量
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            }
        }
        return baos;
    }

    /**
     * Rounds each side's ratio to 700 and takes the larger. Example: 1080x2340 gives round(1.54) =
     * 2 and round(3.34) = 3, so the factor is 3. A 720x720 image rounds to 1 and is decoded
     * unchanged.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        Object[] objArr = {options, 700, 700};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "a32dfbde8be0c635ecb2b079ee1039dd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "a32dfbde8be0c635ecb2b079ee1039dd")).intValue();
        }
        final int height = options.outHeight;
        final int width = options.outWidth;

        int sampleSize = 1;
        // When both sides are at or under 700 the factor stays 1. That includes the -1 bounds
        // reported for a stream that could not be decoded.
        if (height > 700 || width > 700) {
            final int heightRatio = Math.round((float) height / (float) 700);
            final int widthRatio = Math.round((float) width / (float) 700);
            // Taking the larger ratio matters when one side is only just over 700. For example,
            // 701x100 gives ratios of 0 and 1, and the 0 is discarded.
            sampleSize = (heightRatio < widthRatio) ? widthRatio : heightRatio;
        }

        return sampleSize > 0 ? sampleSize : 1;
    }

    /**
     * 等比例缩放Bitmap
     *
     * @param originalBitmap 原始bitmap
     * @param newWidth       目标宽度
     * @param newHeight      目标高度
     * @return 压缩后的bitmap
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int newWidth, int newHeight) {
        Object[] objArr = {originalBitmap, Integer.valueOf(newWidth), Integer.valueOf(newHeight)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "d758a4a2d7dca1318470104c5640b189", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "d758a4a2d7dca1318470104c5640b189");
        }
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        // The smaller of the two ratios is applied to both sides, so the result fits inside
        // newWidth x newHeight and keeps the source aspect ratio.
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;

        int finalWidth, finalHeight;
        // Example: 1000x500 into 400x400 gives ratios 0.4 and 0.8. The else branch applies 0.4 and
        // yields 400x200. The casts truncate, so a very thin source can get a side of 0, which
        // Bitmap creation rejects.
        if (scaleWidth > scaleHeight) {
            finalWidth = (int) (width * scaleHeight);
            finalHeight = (int) (height * scaleHeight);
        } else {
            finalWidth = (int) (width * scaleWidth);
            finalHeight = (int) (height * scaleWidth);
        }

        // The true argument turns on bilinear filtering while scaling.
        return Bitmap.createScaledBitmap(originalBitmap, finalWidth, finalHeight, true);
    }

    /**
     * 截图工具方法
     * @param view 要截图的View
     * @return 截图Bitmap
     */
    public static Bitmap captureView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "c4c295abc7b68c7c8a9ad6638f6365d5", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "c4c295abc7b68c7c8a9ad6638f6365d5");
        }
        // The size comes from the view's current bounds, so the view must already be measured and
        // laid out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lays the view out again at its existing position and size before it is drawn into the
        // bitmap's canvas.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 为Bitmap添加马赛克效果
     * @param originalBitmap 原始Bitmap
     * @param mosaicSize 马赛克块大小（实际固定按20处理）
     * @return 添加马赛克后的Bitmap
     */
    public static Bitmap mosaicBitmap(Bitmap originalBitmap, int mosaicSize) {
        Object[] objArr = {originalBitmap, 20};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "9de0aa36d3094893bfc8a04a5f2d1f9c", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "9de0aa36d3094893bfc8a04a5f2d1f9c");
        }
        // The result goes into a mutable ARGB_8888 copy, so originalBitmap itself keeps its
        // pixels.
        Bitmap mosaicBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 马赛克块大小
        int blockSize = 20;

        // 计算马赛克块数量
        int blocksX = (int) Math.ceil((float) width / blockSize);
        // Rounding up covers a partial last column and row. A width of 1085 gives ceil(54.25) = 55
        // blocks, and the last block is 5 pixels wide.
        int blocksY = (int) Math.ceil((float) height / blockSize);

        // 获取原始像素
        int[] pixels = new int[width * height];
        // Every entry is overwritten because the blocks tile the whole image, so no pixel keeps
        // its initial 0.
        int[] mosaicPixels = new int[width * height];
        originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 为每个马赛克块计算平均颜色
        for (int blockX = 0; blockX < blocksX; blockX++) {
            for (int blockY = 0; blockY < blocksY; blockY++) {
                int startX = blockX * blockSize;
                int startY = blockY * blockSize;

                // width - 1 and height - 1 are the last valid column and row. They clip the final
                // blocks at the image edge.
                fillMosaicBlock(width, startX, startY, width - 1, height - 1, 20, pixels, mosaicPixels);
            }
        }

        // 设置马赛克像素
        mosaicBitmap.setPixels(mosaicPixels, 0, width, 0, 0, width, height);
        return mosaicBitmap;
    }

    /**
     * Averages red, green and blue over one 20-pixel square starting at startX, startY, clipped to
     * maxX and maxY. It writes that color to every pixel of the square in mosaicPixels. Both
     * arrays are row-major with a row stride of width. Alpha is not carried over, because
     * Color.rgb yields an opaque color.
     */
    public static void fillMosaicBlock(int width, int startX, int startY, int maxX, int maxY, int blockSize, int[] pixels, int[] mosaicPixels) {
        Object[] objArr = {Integer.valueOf(width), Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(maxX), Integer.valueOf(maxY), Integer.valueOf(20), pixels, mosaicPixels};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "4fcffbfc0984f1fc20738c0a9aff613b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "4fcffbfc0984f1fc20738c0a9aff613b");
            return;
        }
        int totalRed = 0, totalGreen = 0, totalBlue = 0;
        // Inclusive end column. A block starting at 1080 with maxX 1084 ends at 1084, so it is 5
        // columns wide.
        int endX = Math.min(startX + 20 - 1, maxX);
        int endY = Math.min(startY + 20 - 1, maxY);

        for (int y = startY; y <= endY; y++) {
            int row = y * width;
            if (row >= 0) {
                // The length test keeps reads inside pixels when row plus column would run past
                // its end.
                for (int x = startX; x <= endX && row + x < pixels.length; x++) {
                    int pixel = pixels[row + x];
                    totalRed += Color.red(pixel);
                    totalGreen += Color.green(pixel);
                    totalBlue += Color.blue(pixel);
                }
            }
        }

        // 按整个块的面积求平均
        int pixelCount = (endY - startY + 1) * (endX - startX + 1);
        // pixelCount is the clipped area, the same pixels that were summed: 5 columns by 20 rows
        // averages over 100. Channel sums peak at 400 x 255 = 102000, well inside int.
        if (pixelCount > 0) {
            int averageColor = Color.rgb(totalRed / pixelCount, totalGreen / pixelCount, totalBlue / pixelCount);
            for (int y = startY; y <= endY; y++) {
                int row = y * width;
                for (int x = startX; x <= endX; x++) {
                    mosaicPixels[row + x] = averageColor;
                }
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        Object[] objArr = {context, Float.valueOf(dp)};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "5438eb9e1d24bbaa1113a2aba2521c8c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "5438eb9e1d24bbaa1113a2aba2521c8c")).intValue();
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. 0.5dp at density
        // 3 is 1.5 + 0.5 = 2 px, and 2dp at density 2.75 is 5.5 + 0.5 = 6 px.
        return (int) (dp * density + 0.5f);
    }

    public static Intent createViewIntent(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "40f808cc1eb86c607348fc5cd77d029d", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "40f808cc1eb86c607348fc5cd77d029d");
        }
        return createViewIntentWithBundle(uri, null);
    }

    public static Intent createViewIntentWithBundle(Uri uri, Bundle bundle) {
        Object[] objArr = {uri, null};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect3, true, "f2256cd2668cc311dd0b0d7dd1c20efe", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect3, true, "f2256cd2668cc311dd0b0d7dd1c20efe");
        }
        // The intent uses ACTION_VIEW with the URI as its data, plus CATEGORY_DEFAULT.
        Intent resultIntent = new Intent(Intent.ACTION_VIEW, uri);
        resultIntent.addCategory(Intent.CATEGORY_DEFAULT);
        return resultIntent;
    }
}
