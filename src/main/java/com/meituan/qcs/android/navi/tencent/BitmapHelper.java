/*
 * Turns a source bitmap into an icon drawable 39 dp high, scaled to keep its aspect ratio and
 * drawn over a solid blue fill. setAppContext must run before createIconDrawable, because wrapping
 * the result reads the stored static context for its resources.
 */
package com.meituan.qcs.android.navi.tencent;

import static com.meituan.qcs.android.navi.base.util.DimenUtil.dipToPx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapHelper {

    static Context appContext;
    /**
     * Reused by every createScaledBitmap call on this instance instead of allocating new
     * rectangles each time.
     */
    Rect srcRect = new Rect();
    RectF dstRect = new RectF();
    private static final int ICON_SIZE = 39;

    public static void setAppContext(Context context)
    {
        appContext = context.getApplicationContext();
    }

    private int state = 0;

    public final Drawable createIconDrawable(Bitmap bitmap) {


        // If dipToPx gives 117, a 100x50 source yields a = 117/50 = 2.34 and w = 234, with any
        // fraction dropped by the int cast.
        final int h = (int) dipToPx(ICON_SIZE);
        final float b = h;
        final float a = b / bitmap.getHeight();
        final int w = (int) (a * bitmap.getWidth());

        bitmap = createScaledBitmap(bitmap, w, h);

        return wrapDrawable(bitmap);
    }



    private Drawable wrapDrawable(final Bitmap bitmap)
    {
        return new BitmapDrawable(appContext.getResources(), bitmap);
    }

    private Bitmap createScaledBitmap(final Bitmap srcBitmap, final int newWidth, final int newHeight)
    {
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.parseColor("#2474FF"));
        srcRect.set(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        dstRect.set(0, 0, newWidth, newHeight);
        canvas.drawBitmap(srcBitmap, srcRect, dstRect, null);

        return newBitmap;
    }
}
