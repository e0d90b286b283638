/*
 * Zoomable image view for previews that routes long presses and confirmed single taps to a
 * PreviewTouchListener. It also computes fit-to-screen zoom limits from the screen size and the
 * image's source dimensions.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.xm.integration.mediapreviewer.subsampling.SubsamplingScaleImageView;

public class ImagePreView extends SubsamplingScaleImageView implements MultiTouchView {

    /**
     * Length of the double-tap zoom animation, in milliseconds.
     */
    private static final int doubleTapZoomDuration = 300;

    public ImagePreView(Context context){
        this(context, null);
    }

    public ImagePreView(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(-1);

        setDoubleTapZoomDuration(doubleTapZoomDuration);
    }

    @Override
    public void setMultiTouchListener(final PreviewTouchListener touchListener) {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return touchListener.onLongClick(v);
            }
        });

        // A confirmed single tap waits until a double tap is ruled out, so a double-tap zoom does
        // not also fire onSingleTap.
        final GestureDetector detector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        touchListener.onSingleTap();
                        return true;
                    }
                });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events the detector does not handle return false, so the base view's own touch
                // handling still receives them.
                if(detector.onTouchEvent(event)){
                    v.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Needs the source size to be known, since it divides by getSWidth and getSHeight.
     */
    public final void fitToScreen() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float screenRatio = (float) screenHeight / (float) screenWidth;

        int width = this.getSWidth();
        int height = this.getSHeight();
        float imgRatio = (float) height / (float) width;

        PointF p;
        float minScale;
        float maxScale;
        // Tall image, e.g. 1000x4000 on a 1080x1920 screen: minScale is 1.08 (fit width), maxScale
        // starts at 1, then 1.48 > 1 raises it to 1.68; the anchor is top centre (500, 0).
        if (imgRatio > screenRatio) {
            minScale = (float)screenWidth / (float)width;
            maxScale = 1f;
            if (0.4f + minScale > maxScale) {
                maxScale = minScale + 0.6f;
            }
            p = new PointF(width / 2, 0);
        }
        else {
            minScale = (float)screenWidth / (float)width;
            maxScale = (float)screenHeight / (float)height;
            // Guarantees maxScale is at least 0.4 above minScale, so there is always room to zoom.
            if (0.4f + minScale > maxScale) {
                maxScale = minScale + 0.6f;
            }
            p = new PointF(width / 2, height / 2);
        }

        setMinimumScaleType(3);
        setMinScale(minScale);
        setMaxScale(maxScale);
        // A double tap zooms straight to the upper limit.
        setDoubleTapZoomScale(maxScale);

        a(minScale, p);
    }
}
