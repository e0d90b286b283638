// Stand-in for the IM kit's bundled subsampling image view library (a zoomable image view).
package com.sankuai.xm.integration.mediapreviewer.subsampling;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one image at a scale between a minimum and a maximum, around a centre point of the image;
 * a double tap zooms to the double-tap scale and back. The image is decoded off the main thread
 * and the listener hears when it is ready or could not be read.
 */
public class SubsamplingScaleImageView extends View {
    public static ChangeQuickRedirect quickRedirect;

    /** Told when the image is ready (a()) or could not be loaded (a(Exception)). */
    public interface e {
        void a();

        void a(Exception exception);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private e listener;
    private int orientation;
    private int minimumScaleType;
    private int doubleTapZoomDuration;
    private float minScale = 0.5f;
    private float maxScale = 2f;
    private float doubleTapZoomScale = 1f;
    private float scale = 1f;
    private PointF center;
    private final GestureDetector doubleTap;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doubleTap = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                a(scale < doubleTapZoomScale ? doubleTapZoomScale : minScale, center);
                return true;
            }
        });
    }

    /** Degrees to turn the image by (-1: as its file says, which is kept as is here). */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDoubleTapZoomDuration(int millis) {
        doubleTapZoomDuration = millis;
    }

    public void setMinimumScaleType(int type) {
        minimumScaleType = type;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setDoubleTapZoomScale(float scale) {
        doubleTapZoomScale = scale;
    }

    public void setOnImageEventListener(e listener) {
        this.listener = listener;
    }

    /** The image's width in pixels (0 until it is loaded). */
    public int getSWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getSHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public float getScale() {
        return scale;
    }

    /** Shows the image at the scale (kept within min and max) around the image point. */
    public void a(float newScale, PointF newCenter) {
        scale = Math.max(minScale, Math.min(maxScale, newScale));
        center = newCenter;
        invalidate();
    }

    /** Loads the image in the background. */
    public void setImage(final a_2 source) {
        bitmap = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                Exception failure = null;
                try {
                    InputStream in = getContext().getContentResolver().openInputStream(source.uri);
                    try {
                        decoded = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                    if (decoded == null) {
                        failure = new IOException("not an image: " + source.uri);
                    }
                } catch (IOException | RuntimeException e) {
                    failure = e;
                }
                final Bitmap result = decoded;
                final Exception error = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = result;
                        if (result != null) {
                            center = new PointF(result.getWidth() / 2f, result.getHeight() / 2f);
                            invalidate();
                        }
                        if (listener != null) {
                            if (error == null) {
                                listener.a();
                            } else {
                                listener.a(error);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return doubleTap.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || center == null) {
            return;
        }
        matrix.reset();
        matrix.postTranslate(-center.x, -center.y);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, center.y == 0 ? 0 : getHeight() / 2f);
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
