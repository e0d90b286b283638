/*
 * Builds small ARGB bitmaps for map drawing: a square, power-of-two line texture with an optional
 * border and a centred arrow, plus a solid fill, a framed fill and a small circle. The three
 * createLineBitmap variants only fix the alpha or anti-alias flag before delegating to
 * createLineBitmap, which does all the work. Every public method first asks PatchProxy whether a
 * redirect is installed and, if so, returns its result instead of running the body. No state is
 * kept between calls apart from the static changeQuickRedirect.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtils2;

/**
 * Stateless utility; all work happens in static methods, and each returned bitmap is newly created
 * per call.
 */
public class MapBitmapFactory {
    /**
     * Shared by every method and passed to PatchProxy on each call; while it holds no redirect,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "a";

    public MapBitmapFactory() {
    }

    public static Pair<Bitmap, Float> createLineBitmapDefaultAlpha(int lineWidth, int textureWidth, Bitmap arrowTexture, int color, float borderWidth, int borderColor) {
        Object[] objArr = {new Integer(lineWidth), new Integer(textureWidth), arrowTexture, new Integer(color), new Float(borderWidth), new Integer(borderColor)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "735d8e32df4b1f7308f89e5f9f8439b5", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "735d8e32df4b1f7308f89e5f9f8439b5");
        }
        // Full opacity (255) with anti-alias off.
        return createLineBitmap(lineWidth, textureWidth, arrowTexture, color, borderWidth, borderColor, 255, false);
    }

    public static Pair<Bitmap, Float> createLineBitmapWithFlag(int lineWidth, int textureWidth, Bitmap arrowTexture, int color, float borderWidth, int borderColor, boolean antiAlias) {
        Object[] objArr = {new Integer(lineWidth), new Integer(textureWidth), arrowTexture, new Integer(color), new Float(borderWidth), new Integer(borderColor), new Byte(antiAlias ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0493f7abe1cca34b26f967b8d382b9ef", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0493f7abe1cca34b26f967b8d382b9ef");
        }
        // Same as the default-alpha variant, but the caller chooses whether the square may shrink
        // toward the line width.
        return createLineBitmap(lineWidth, textureWidth, arrowTexture, color, borderWidth, borderColor, 255, antiAlias);
    }

    public static Pair<Bitmap, Float> createLineBitmapWithAlpha(int lineWidth, int textureWidth, Bitmap arrowTexture, int color, float borderWidth, int borderColor, float alpha) {
        Object[] objArr = {new Integer(lineWidth), new Integer(textureWidth), arrowTexture, new Integer(color), new Float(borderWidth), new Integer(borderColor), new Float(alpha)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "34294e9a19b1fc8ce216490c1267b012", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "34294e9a19b1fc8ce216490c1267b012");
        }
        // Maps a 0..1 alpha to 0..255, e.g. 0.5 gives round(127.5) = 128; results outside 0..255,
        // such as 1.2 giving 306, are reset to 255 by createLineBitmap.
        return createLineBitmap(lineWidth, textureWidth, arrowTexture, color, borderWidth, borderColor, Math.round(alpha * 255.0f), false);
    }

    /**
     * Returns null when lineWidth is not positive; otherwise returns the bitmap paired with the
     * larger of its side and the clamped line width.
     */
    public static Pair<Bitmap, Float> createLineBitmap(int lineWidth, int textureWidth, Bitmap arrowTexture, int color, float borderWidth, int borderColor, int alpha, boolean antiAlias) {
        Object[] objArr = {new Integer(lineWidth), new Integer(textureWidth), arrowTexture, new Integer(color), new Float(borderWidth), new Integer(borderColor), new Integer(alpha), new Byte(antiAlias ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0ab57fd8f9daa3453a0498d5d7f5ddae", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0ab57fd8f9daa3453a0498d5d7f5ddae");
        }
        LogUtils2.debug(TAG + " createBitmap start ==================================");
        LogUtils2.debug(TAG + " createBitmap --> lineWidth: " + lineWidth + ", textureSpacing: " + textureWidth + ", arrowTexture: " + (arrowTexture == null) + ", borderWidth: " + borderWidth);
        if (lineWidth <= 0) {
            LogUtils2.debug(TAG + " createBitmap lineWidth is 0 return null ");
            return null;
        }
        // Any alpha outside the byte range, negative included, falls back to fully opaque rather
        // than being clamped to the nearest bound.
        if (alpha < 0 || alpha > 255) {
            alpha = 255;
        }
        // Widths above 128 are drawn as 128, so the bitmap never exceeds 128 by 128.
        int validLineWidth = Math.min(lineWidth, 128);
        // Rounds the larger of line and texture width, capped at 128, up to a power of two; e.g.
        // lineWidth 20 and textureWidth 40 give ceil(log2 40) = 6.
        double log = Math.ceil(Math.log((double) Math.min(Math.max(validLineWidth, textureWidth), 128)) / Math.log(2.0d));
        // With the example above the square is 2^6 = 64 pixels.
        int squareLength = (int) Math.pow(2.0d, log);
        LogUtils2.debug(TAG + " createBitmap --> squareLength: " + squareLength);
        if (antiAlias) {
            // shrink the square until it is at most 2.5 times the line width
            double widthToSizeProportion = (double) ((((float) squareLength) * 1.0f) / ((float) validLineWidth));
            // Continuing the example, 64 / 20 = 3.2 exceeds 2.5, so log drops to 5 and the square
            // becomes 32; 32 / 20 = 1.6 stops the loop.
            while (widthToSizeProportion > 2.5d) {
                log -= 1.0d;
                squareLength = (int) Math.pow(2.0d, log);
                widthToSizeProportion = (double) ((((float) squareLength) * 1.0f) / ((float) validLineWidth));
                LogUtils2.debug(TAG + " createBitmap --> squareLength is too large, adjust squareLength: " + squareLength);
            }
        }
        Bitmap result = Bitmap.createBitmap(squareLength, squareLength, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Starts from fully transparent pixels so only the strip, border and arrow are visible.
        canvas.drawColor(0);
        RectF rectF = new RectF();
        // Centres a vertical strip of the line width across the full square height; with square 32
        // and width 20 it spans x = 6 to 26, and the max keeps left from going negative.
        rectF.left = Math.max(((float) (squareLength - validLineWidth)) / 2.0f, 0.0f);
        rectF.top = 0.0f;
        rectF.right = ((float) validLineWidth) + rectF.left;
        rectF.bottom = (float) squareLength;
        Paint paint = new Paint();
        paint.setColor(color);
        // setAlpha after setColor replaces the colour's own alpha; a colour of 0 keeps its zero
        // alpha so the strip stays transparent.
        if (color != 0) {
            paint.setAlpha(alpha);
        }
        canvas.drawRect(rectF, paint);
        LogUtils2.debug(TAG + " createBitmap --> rect: " + rectF.toString());
        // The border needs both a positive width and a non-zero colour; unlike the fill, its alpha
        // is applied unconditionally.
        if (borderWidth > 0.0f && borderColor != 0 && borderColor != 0) {
            paint.reset();
            paint.setColor(borderColor);
            paint.setAlpha(alpha);
            paint.setStrokeWidth(borderWidth);
            // Offsetting by half the stroke keeps each border line inside the strip, since a
            // stroke is centred on its line.
            float left = rectF.left + (borderWidth / 2.0f);
            float top = rectF.top;
            float bottom = rectF.bottom;
            canvas.drawLine(left, top, left, bottom, paint);
            LogUtils2.debug(TAG + " createBitmap --> leftLine: (" + left + ":" + top + ", " + left + ":" + bottom + ")");
            float right = rectF.right - (borderWidth / 2.0f);
            canvas.drawLine(right, rectF.top, right, rectF.bottom, paint);
            LogUtils2.debug(TAG + " createBitmap --> rightLine: (" + right + ":" + top + ", " + right + ":" + bottom + ")");
        }
        // A null arrow leaves just the strip and border.
        if (arrowTexture != null) {
            paint.reset();
            int width = arrowTexture.getWidth();
            int height = arrowTexture.getHeight();
            // Width over height; a value below 1 means a portrait arrow, whose height is then the
            // dimension fitted to the line.
            float tScaleBitmap = (((float) width) * 1.0f) / ((float) height);
            LogUtils2.debug(TAG + " createBitmap --> originBitmapWidth: " + width + ", originBitmapHeight: " + height + ", tScaleBitmap: " + tScaleBitmap);
            float targetBitmapWidth;
            float targetBitmapHeight;
            // the arrow takes 3/4 of the line width, kept inside the borders when they leave room
            if (tScaleBitmap < 1.0f) {
                targetBitmapHeight = ((float) validLineWidth) * 0.75f;
                float limitedHeight = Math.min(((float) validLineWidth) - (2.0f * borderWidth), targetBitmapHeight);
                // If the borders take the whole width, the cap is not positive and the plain
                // three-quarter size is kept, overlapping the borders.
                if (!(limitedHeight <= 0.0f)) {
                    targetBitmapHeight = limitedHeight;
                }
                targetBitmapWidth = tScaleBitmap * targetBitmapHeight;
            } else {
                targetBitmapWidth = ((float) validLineWidth) * 0.75f;
                float limitedWidth = Math.min(((float) validLineWidth) - (2.0f * borderWidth), targetBitmapWidth);
                if (!(limitedWidth <= 0.0f)) {
                    targetBitmapWidth = limitedWidth;
                }
                targetBitmapHeight = targetBitmapWidth / tScaleBitmap;
            }
            LogUtils2.debug(TAG + " createBitmap --> targetBitmapWidth: " + targetBitmapWidth + ", targetBitmapHeight: " + targetBitmapHeight);
            // Centres the arrow in the whole square; in the example a 32 square gives left (32 -
            // 12) / 2 = 10 and top (32 - 6) / 2 = 13.
            float left2 = (((float) squareLength) - targetBitmapWidth) / 2.0f;
            float top2 = (((float) squareLength) - targetBitmapHeight) / 2.0f;
            Matrix matrix = new Matrix();
            // One uniform factor from the width keeps the aspect ratio; the example gives 12 / 16
            // = 0.75.
            float scale = targetBitmapWidth / ((float) width);
            LogUtils2.debug(TAG + " createBitmap --> left: " + left2 + ", top: " + top2 + ", scale: " + scale);
            // Scale is applied before translate so the offsets stay in bitmap pixels rather than
            // being scaled too.
            matrix.postScale(scale, scale);
            matrix.postTranslate(left2, top2);
            canvas.drawBitmap(arrowTexture, matrix, paint);
        }
        LogUtils2.debug(TAG + " createBitmap end ==================================");
        // The second value is the side length the caller should use, not the raw line width; the
        // max guards against a square smaller than the clamped width.
        return new Pair<>(result, Float.valueOf((float) Math.max(squareLength, validLineWidth)));
    }

    /**
     * Fills an entire new bitmap of the given size with one colour; the anti-alias flag has no
     * visible effect on an axis-aligned full rectangle.
     */
    public static Bitmap createColorBitmap(int bitmapColor, int bitmapWidth, int bitmapHeight) {
        Object[] objArr = {Integer.valueOf(bitmapColor), Integer.valueOf(bitmapWidth), Integer.valueOf(bitmapHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0d623bfac9678c86575cd336a86a7a58", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0d623bfac9678c86575cd336a86a7a58");
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bitmapColor);
        Bitmap bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawRect(0.0f, 0.0f, bitmapWidth, bitmapHeight, paint);
        return bmp;
    }

    /**
     * Paints the whole bitmap with bitmapColor, then paints an inset rectangle with borderColor,
     * so bitmapColor remains only as an outer frame.
     */
    public static Bitmap createBorderedBitmap(int borderColor, int bitmapColor, int bitmapWidth, int bitmapHeight) {
        Object[] objArr = {Integer.valueOf(borderColor), Integer.valueOf(bitmapColor), Integer.valueOf(bitmapWidth), Integer.valueOf(bitmapHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4aa2c33f2e08b80bd15a5982237b595c", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4aa2c33f2e08b80bd15a5982237b595c");
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bitmapColor);
        Bitmap bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawRect(0.0f, 0.0f, bitmapWidth, bitmapHeight, paint);
        paint.setColor(borderColor);
        // The inset is one twentieth of the shorter side, kept between 1 and 5: 60 by 40 gives 2,
        // 200 by 300 gives 10 reduced to 5, and 10 by 10 gives 0 raised to 1.
        int borderWidth = Math.min(bitmapWidth, bitmapHeight) / 20;
        if (borderWidth > 5) {
            borderWidth = 5;
        }
        if (borderWidth <= 0) {
            borderWidth = 1;
        }
        canvas.drawRect((float) borderWidth, (float) borderWidth, (float) (bitmapWidth - borderWidth), (float) (bitmapHeight - borderWidth), paint);
        return bmp;
    }

    /**
     * Draws a 16 by 16 bitmap holding a filled, anti-aliased circle of radius 8 centred at (8, 8),
     * so it touches all four edges, in the fixed colour set below.
     */
    public static Bitmap createCircleBitmap(int color, int radius) {
        Object[] objArr = {-1289424, 8};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bd867f377f610b1d5a6fdc8e6f81dba0", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bd867f377f610b1d5a6fdc8e6f81dba0");
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(-1289424);
        Bitmap bmp = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawCircle(8.0f, 8.0f, 8.0f, paint);
        return bmp;
    }
}
