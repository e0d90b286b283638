package com.meituan.qcs.r.module.face.plus.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * The outline over the camera preview where the face belongs: green while the detector sees a
 * face, grey while it sees none.
 */
public class FaceMask extends View {
    private static final int COLOR_FACE = Color.parseColor("#06C1AE");
    private static final int COLOR_NO_FACE = Color.parseColor("#9E9E9E");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean frontal;
    private boolean hasFace;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the preview comes from the front camera (and so is mirrored). */
    public void setFrontal(boolean frontal) {
        this.frontal = frontal;
    }

    /** The frame last looked at; null clears the face. */
    public void setFaceInfo(DetectionFrame frame) {
        boolean seen = frame != null && frame.e() != null;
        if (seen != hasFace) {
            hasFace = seen;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float w = getWidth();
        float h = getHeight();
        oval.set(w * 0.2f + inset, h * 0.15f + inset, w * 0.8f - inset, h * 0.75f - inset);
        paint.setColor(hasFace ? COLOR_FACE : COLOR_NO_FACE);
        canvas.drawOval(oval, paint);
    }
}
