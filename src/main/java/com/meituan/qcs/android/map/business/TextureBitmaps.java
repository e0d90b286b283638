/*
 * Draws small ARGB bitmaps that serve as textures for map route lines and fills. The main path,
 * the eight-argument createLineBitmap, builds a power-of-two square holding a vertical coloured
 * strip as wide as the line, optional border strokes on the strip's two edges, and an optional
 * pattern image scaled into the centre. It returns the bitmap paired with a length value. The
 * shorter createLineBitmap overloads only fill in alpha and expandSize before delegating. The
 * remaining methods each paint a bordered, circular or solid bitmap on their own, and no state is
 * shared between calls.
 */
package com.meituan.qcs.android.map.business;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Pair;

import com.meituan.qcs.android.map.MapLogger;

public class TextureBitmaps {

    /**
     * The prefix "a" is added to every debug line below, all of which go through MapLogger.
     */
    private static final String TAG = "a";

    public static Pair<Bitmap, Float> createLineBitmap(int lineWidth, int lineLength, Bitmap lineTexture, int lineColor, float lineBorderWidth, int lineBorderColor) {

        // Full opacity (255) and no shrinking of the square.
        return createLineBitmap(lineWidth, lineLength, lineTexture, lineColor, lineBorderWidth, lineBorderColor, 255, false);
    }

    public static Pair<Bitmap, Float> createLineBitmap(int lineWidth, int lineLength, Bitmap lineTexture, int lineColor, float lineBorderWidth, int lineBorderColor, boolean expandSize) {

        return createLineBitmap(lineWidth, lineLength, lineTexture, lineColor, lineBorderWidth, lineBorderColor, 255, true);
    }

    public static Pair<Bitmap, Float> createLineBitmap(int lineWidth, int lineLength, Bitmap lineTexture, int lineColor, float lineBorderWidth, int lineBorderColor, float alpha) {
        // alpha is a 0..1 fraction scaled to 0..255, so 0.5 gives Math.round(127.5) = 128.
        // Fractions outside 0..1 give an out-of-range integer that the main method replaces with
        // 255.
        return createLineBitmap(lineWidth, lineLength, lineTexture, lineColor, lineBorderWidth, lineBorderColor, Math.round(255f * alpha), false);
    }

    public static Pair<Bitmap, Float> createLineBitmap(int lineWidth, int lineLength, Bitmap lineTexture, int lineColor, float lineBorderWidth, int lineBorderColor, int alpha, boolean expandSize) {

        MapLogger.debug(TAG + " createBitmap start ==================================");
        MapLogger.debug(TAG + " createBitmap --> lineWidth: " + lineWidth + ", textureSpacing: " + lineLength
                + ", arrowTexture: " + (lineTexture == null) + ", borderWidth: " + lineBorderWidth);

        // A zero or negative width yields null rather than a bitmap, so callers must handle a null
        // pair.
        if (lineWidth <= 0) {
            MapLogger.debug(TAG + " createBitmap lineWidth is 0 return null ");
            return null;
        }

        // Any alpha outside 0..255 falls back to fully opaque.
        alpha = alpha >= 0 && alpha <= 255 ? alpha : 255;

        //1--------------------------------------------------------------------- 计算正方形边长
        //此阶段假设文理图应该为正方形，实际的线性文件图片在后面的阶段均做缩放处理，以达到非等大比例缩放的效果

        //此处纹理边长最大值为128，宽最大值为128
        lineWidth = Math.min(lineWidth, 128);
        // lineLength is raised to at least lineWidth and then capped at 128, the same cap as the
        // width. For example, width 20 with length 10 becomes length 20.
        lineLength = Math.min(Math.max(lineWidth, lineLength), 128);

        //选取最接近的2的n次方的正整数
        double exponent = Math.ceil(Math.log(lineLength) / Math.log(2d));
        // Rounds lineLength up to a power of two. A length of 20 gives log2 of about 4.32,
        // exponent 5, and a side of 32.
        int squareLength = (int) Math.pow(2, exponent);
        MapLogger.debug(TAG + " createBitmap --> squareLength: " + squareLength);

        //根据 lineWidth 调整最接近的2的n次方的正方形
        if (expandSize) {
            // With expandSize, the side is halved while it is more than 2.5 times the line width.
            // Width 10 with length 100 starts at 128, then goes to 64 (ratio 6.4), 32 (ratio 3.2),
            // and stops at 16 (ratio 1.6). Halving only happens from a ratio above 2.5, so the
            // side never falls below the width.
            float ratio = squareLength * 1f / lineWidth;
            while (ratio > 2.5) {
                exponent = exponent - 1;
                squareLength = (int) Math.pow(2, exponent);
                ratio = squareLength * 1f / lineWidth;
                MapLogger.debug(TAG + " createBitmap --> squareLength is too large, adjust squareLength: " + squareLength);
            }
        }

        //2--------------------------------------------------------------------- 创建背景图片和画笔
        Bitmap lineBitmap = Bitmap.createBitmap(squareLength, squareLength, Bitmap.Config.ARGB_8888);
        Canvas lineBitmapCanvas = new Canvas(lineBitmap);
        //初始化为透明
        lineBitmapCanvas.drawColor(Color.TRANSPARENT);
        //内部矩形色块
        RectF contentRectF = new RectF();
        // The strip is centred horizontally and spans the full height. A side of 32 with width 20
        // gives left 6 and right 26.
        contentRectF.left = Math.max((squareLength - (int) lineWidth) / 2f, 0);
        contentRectF.top = 0;
        contentRectF.right = contentRectF.left + lineWidth;
        contentRectF.bottom = squareLength;
        //画笔
        Paint paint = new Paint();
        paint.setColor(lineColor);
        // setAlpha replaces the colour's alpha byte, so it is skipped for Color.TRANSPARENT, which
        // would otherwise become opaque black.
        if (lineColor != Color.TRANSPARENT) {
            paint.setAlpha(alpha);
        }

        //3--------------------------------------------------------------------- 填充矩形
        lineBitmapCanvas.drawRect(contentRectF, paint);
        MapLogger.debug(TAG + " createBitmap --> rect: " + contentRectF.toString());

        //4--------------------------------------------------------------------- 左右两边填充边框
        if (lineBorderWidth > 0 && lineBorderColor != Color.TRANSPARENT && lineBorderColor != 0) {
            // reset drops the fill settings. Each border is a vertical stroke whose centre sits
            // half a border width inside the strip's edge, so the stroke stays within the strip.
            // With left 6 and border 2, x is 7 and the stroke covers 6..8.
            paint.reset();
            paint.setColor(lineBorderColor);
            paint.setAlpha(alpha);
            paint.setStrokeWidth(lineBorderWidth);
            //左边线
            float left = contentRectF.left + lineBorderWidth / 2f;
            float top = contentRectF.top;
            float right = left;
            float bottom = contentRectF.bottom;
            lineBitmapCanvas.drawLine(left, top, right, bottom, paint);
            MapLogger.debug(TAG + " createBitmap --> leftLine: (" + left + ":" + top + ", " + right + ":" + bottom + ")");
            //右边线
            left = contentRectF.right - lineBorderWidth / 2f;
            top = contentRectF.top;
            right = left;
            bottom = contentRectF.bottom;
            lineBitmapCanvas.drawLine(left, top, right, bottom, paint);
            MapLogger.debug(TAG + " createBitmap --> rightLine: (" + left + ":" + top + ", " + right + ":" + bottom + ")");
        }

        //5--------------------------------------------------------------------- 填充线性纹理
        if (lineTexture != null) {
            // The pattern keeps its own aspect ratio. Its longer side (the height if it is taller
            // than wide, otherwise the width) is set to 75% of the line width, then capped at the
            // width left between the two borders.
            paint.reset();
            //原始纹理的宽和高
            int originBitmapWidth = lineTexture.getWidth();
            int originBitmapHeight = lineTexture.getHeight();
            float tScaleBitmap = originBitmapWidth * 1f / originBitmapHeight;
            MapLogger.debug(TAG + " createBitmap --> originBitmapWidth: " + originBitmapWidth + ", originBitmapHeight: " + originBitmapHeight + ", tScaleBitmap: " + tScaleBitmap);

            //计算目标纹理区域的长和宽
            float targetBitmapWidth;
            float targetBitmapHeight;
            //宽和高的缩放比例
            if (tScaleBitmap < 1) {
                // For example, width 20, border 4 and a 10×20 pattern give a height of min(12, 15)
                // = 12 and a width of 12 × 0.5 = 6.
                targetBitmapHeight = lineWidth * 0.75f;
                float limitedHeight = Math.min(lineWidth - lineBorderWidth * 2, targetBitmapHeight);
                // When the borders leave no room, that is when the line is no wider than twice the
                // border, the plain 75% size is kept.
                if (!(limitedHeight <= 0)) {
                    targetBitmapHeight = limitedHeight;
                }
                targetBitmapWidth = targetBitmapHeight * tScaleBitmap;
            } else {
                targetBitmapWidth = lineWidth * 0.75f;
                float limitedWidth = Math.min(lineWidth - lineBorderWidth * 2, targetBitmapWidth);
                if (!(limitedWidth <= 0)) {
                    targetBitmapWidth = limitedWidth;
                }
                targetBitmapHeight = targetBitmapWidth / tScaleBitmap;
            }
            MapLogger.debug(TAG + " createBitmap --> targetBitmapWidth: " + targetBitmapWidth + ", targetBitmapHeight: " + targetBitmapHeight);

            //计算纹理放置的左上角坐标
            float left = (squareLength - targetBitmapWidth) / 2f;
            float top = (squareLength - targetBitmapHeight) / 2f;
            //缩放矩阵
            float scale = targetBitmapWidth / originBitmapWidth;
            MapLogger.debug(TAG + " createBitmap --> left: " + left + ", top: " + top + ", scale: " + scale);
            // One uniform scale taken from the width keeps the pattern's proportions. Scaling
            // first and translating second places the scaled image centred in the square; a side
            // of 32 with a 6×12 target gives an offset of (13, 10).
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(left, top);
            lineBitmapCanvas.drawBitmap(lineTexture, matrix, paint);
        }

        MapLogger.debug(TAG + " createBitmap end ==================================");
        // Pairs the bitmap with max(squareLength, lineWidth), for example 32 for a side of 32 and
        // a width of 20.
        return new Pair<>(lineBitmap, (float) Math.max(squareLength, lineWidth));
    }

    /**
     * 创建带边框的颜色纹理图片
     * 边框宽度为宽高较小值的1/20，限制在1到5像素之间
     */
    public static Bitmap createBorderedBitmap(int borderLineColor, int innerColor, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(innerColor);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(borderLineColor);

        // The border is a twentieth of the shorter side, clamped to 1..5 px. A 200×60 bitmap gives
        // 3, 20×10 gives 0 raised to 1, and 400×400 gives 20 cut to 5.
        int borderWidth = Math.min(width, height) / 20;
        borderWidth = borderWidth > 5 ? 5 : borderWidth;
        borderWidth = borderWidth > 0 ? borderWidth : 1;
        canvas.drawRect(borderWidth, borderWidth, width - borderWidth, height - borderWidth, paint);
        return bitmap;
    }


    /* return bitmap circle */
    public static Bitmap createCircleBitmap(int circleColor, int borderColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFEC5330);
        // Produces a 16×16 bitmap with an anti-aliased circle of radius 8 centred at (8, 8),
        // touching all four edges.
        Bitmap bmp = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawCircle(8, 8, 8, paint);
        return bmp;
    }

    /**
     * description: 颜色纹理图片
     */
    public static Bitmap createSolidBitmap(int color, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // width and height must be positive, since Bitmap.createBitmap throws
        // IllegalArgumentException otherwise; the same holds for createBorderedBitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, width, height, paint);
        return bitmap;
    }
}
