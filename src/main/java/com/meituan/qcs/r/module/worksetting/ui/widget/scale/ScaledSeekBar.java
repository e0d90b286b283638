/*
 * Draws a seek bar whose track is split into a fixed number of evenly spaced stops, each with a
 * text label above it, and exposes the selected stop as an index. setScaleLabels stores the labels
 * and the stop count, and sets the bar's maximum to count minus one, so progress is the selected
 * label's index. onDraw paints the normal bar, then adds a dot and grey label at each unselected
 * stop and only a blue label at the selected one. Change events pass through an internal listener,
 * installed by setScaleLabels, to the listener set with setOnScaledSeekBarChangeListener. Each
 * method first asks PatchProxy whether a replacement is registered on patchRedirect and, if so,
 * dispatches there instead of running its own body.
 */
package com.meituan.qcs.r.module.worksetting.ui.widget.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.meituan.qcs.r.module.widgets.tools.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * SeekBar with scales.
 */
public class ScaledSeekBar extends AppCompatSeekBar {

    /**
     * Static, so one redirect is shared by all instances, and each PatchProxy check in this class
     * reads it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The internal listener reads this at event time, so it can be set before or after
     * setScaleLabels.
     */
    private OnSeekBarChangeListener scaleChangeListener;
    /**
     * Refilled on each setScaleLabels call. drawScale reads entries 0 through scaleCount - 1, so
     * it must hold at least scaleCount labels.
     */
    private List<String> scaleLabels;
    private Context context;
    /**
     * Stays zero until setScaleLabels runs, and while it is zero drawScale draws nothing.
     */
    private int scaleCount;
    /**
     * Grey fill for stop dots, grey text for unselected labels and blue text for the selected
     * label, all built in initPaints.
     */
    private Paint fillPaint, tickLabelPaint, selectedLabelPaint;

    public ScaledSeekBar(Context context) {
        // Passes null attributes; the remaining setup happens in the three-argument constructor.
        this(context, null);
        Object[] args = {context};
        // By this point the delegated constructor has already run the full setup, and nothing
        // follows the dispatch.
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "08b4b7c388fe1d5bbd3060d6c13528cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "08b4b7c388fe1d5bbd3060d6c13528cb");
        }
    }

    public ScaledSeekBar(Context context, AttributeSet attrs) {
        // Passes the theme seek bar style as defStyleAttr.
        this(context, attrs, android.R.attr.seekBarStyle);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "6ec325f803065c6b842885586918069f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "6ec325f803065c6b842885586918069f");
        }
    }

    public ScaledSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, Integer.valueOf(defStyleAttr)};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "c1df8e3daeffd2a9f61a05c1edd18a90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "c1df8e3daeffd2a9f61a05c1edd18a90");
            return;
        }
        // Created in the constructor so the list exists before any call to setScaleLabels.
        scaleLabels = new ArrayList<>();
        // Must be assigned before initPaints, which converts text sizes through this context.
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "7dd5b85619d9c710e1674034985bf081", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "7dd5b85619d9c710e1674034985bf081");
            return;
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#E5E5E5"));

        tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickLabelPaint.setStrokeWidth(2);
        // Both label paints use 14sp and centered alignment, so each label is centered
        // horizontally on its stop's x position.
        tickLabelPaint.setTextSize(DisplayUtils.sp2px(context, 14));
        tickLabelPaint.setColor(Color.parseColor("#9DA4B3"));
        tickLabelPaint.setTextAlign(Paint.Align.CENTER);

        selectedLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedLabelPaint.setStrokeWidth(2);
        selectedLabelPaint.setTextSize(DisplayUtils.sp2px(context, 14));
        selectedLabelPaint.setColor(Color.parseColor("#2474FF"));
        selectedLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScaleLabels(List<String> labels, int scaleCount) {
        Object[] args = {labels, Integer.valueOf(scaleCount)};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "f1ceac6ecf0c8e532215a3d2e2f9f183", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "f1ceac6ecf0c8e532215a3d2e2f9f183");
            return;
        }
        // Clearing first replaces any labels from an earlier call instead of appending to them.
        scaleLabels.clear();
        scaleLabels.addAll(labels);
        this.scaleCount = scaleCount;
        // Stops are indexed from zero, so max is the last index; for example, 5 stops give
        // progress values 0 to 4.
        setMax(this.scaleCount - 1);

        // Installs the forwarding listener through the superclass setter. A later direct call to
        // setOnSeekBarChangeListener would replace it and cut off scaleChangeListener.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Object[] args = {seekBar, Integer.valueOf(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)};
                if (PatchProxy.isSupport(args, this, patchRedirect, false, "06f39c4f1f36f8aa6e1e39e52dd243c9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, patchRedirect, false, "06f39c4f1f36f8aa6e1e39e52dd243c9");
                    return;
                }
                // When no listener is set, the event is dropped.
                if (scaleChangeListener != null) {
                    scaleChangeListener.onProgressChanged(seekBar, progress, fromUser);
                    return;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Object[] args = {seekBar};
                if (PatchProxy.isSupport(args, this, patchRedirect, false, "ca518597f6b34a4e84a16d3b3e9a1616", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, patchRedirect, false, "ca518597f6b34a4e84a16d3b3e9a1616");
                    return;
                }
                if (scaleChangeListener != null) {
                    scaleChangeListener.onStartTrackingTouch(seekBar);
                    return;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Object[] args = {seekBar};
                if (PatchProxy.isSupport(args, this, patchRedirect, false, "635b4a4e9ccde541ce4afbdac2ea5bb8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, patchRedirect, false, "635b4a4e9ccde541ce4afbdac2ea5bb8");
                    return;
                }
                if (scaleChangeListener != null) {
                    scaleChangeListener.onStopTrackingTouch(seekBar);
                    return;
                }
            }
        });
    }

    private void drawScale(Canvas canvas) {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "f8d969e764179faa160318cdfcd3c2dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "f8d969e764179faa160318cdfcd3c2dd");
            return;
        }
        // Positions are measured inside the padding, so the first stop sits at the left padding
        // edge.
        int left = getPaddingLeft();
        int width = getWidthWithPadding();
        int progress = getScale();
        // Middle of the content area. Dots are centered on it, and labels are drawn 28dp above it.
        int verticalCenterY = getPaddingTop() + (getHeightWithPadding()) / 2;

        // Loops by scaleCount rather than by the size of the label list.
        for (int i = 0; i < scaleCount; i++) {
            String label = scaleLabels.get(i);
            int cx;
            if (i == 0) {
                cx = left;
            } else if (i == scaleCount - 1) {
                // The width is multiplied before the division by the interval count, so the last
                // tick sits at the right edge. With a single scale, this line is reached with a
                // divisor of zero.
                cx = left + width * i / (scaleCount - 1);
            } else {
                // The division happens first, so the interval is truncated. With width 1000 and 4
                // stops the interval is 333, giving stops at 0, 333 and 666, while the last stop
                // is computed separately at 1000.
                cx = left + width / (scaleCount - 1) * i;
            }
            // Unselected stops get a dot and a grey label; the selected stop, at the thumb's
            // position, gets only a blue label.
            if (i != progress) {
                canvas.drawCircle(cx, verticalCenterY, DisplayUtils.dp2px(context, 3), fillPaint);
                canvas.drawText(label, cx, verticalCenterY - DisplayUtils.dp2px(context, 28), tickLabelPaint);
            } else {
                canvas.drawText(label, cx, verticalCenterY - DisplayUtils.dp2px(context, 28), selectedLabelPaint);
            }
        }
    }

    private int getWidthWithPadding() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "e2d90565928b192a6a2b1b1abf38dd54", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, patchRedirect, false, "e2d90565928b192a6a2b1b1abf38dd54")).intValue();
        } else {
            // Content width, which is the span between the first and last stop.
            return getWidth() - getPaddingLeft() - getPaddingRight();
        }
    }

    private int getHeightWithPadding() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "60b34808f44cccc06b48ea3c5de4bc82", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, patchRedirect, false, "60b34808f44cccc06b48ea3c5de4bc82")).intValue();
        } else {
            return getHeight() - getPaddingTop() - getPaddingBottom();
        }
    }

    public int getScale() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "8e5cec26161b848a9749adbf15c9f014", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, patchRedirect, false, "8e5cec26161b848a9749adbf15c9f014")).intValue();
        } else {
            // Progress equals the selected label's index because the max was set to scaleCount -
            // 1.
            return getProgress();
        }
    }

    public void setScale(int scale) {
        Object[] args = {Integer.valueOf(scale)};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "0f50690b3b699179e5e9b2cb9309b2e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "0f50690b3b699179e5e9b2cb9309b2e4");
        } else {
            // Only the upper bound is clamped here; with 5 stops, setScale(9) becomes 4.
            scale = scale > scaleCount - 1 ? scaleCount - 1 : scale;
            setProgress(scale);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "fbc44380e5ecb36eb2b9126aefa90f6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "fbc44380e5ecb36eb2b9126aefa90f6f");
            return;
        }
        // The superclass draws the track and thumb first, so the dots and labels painted
        // afterwards appear over them.
        super.onDraw(canvas);
        drawScale(canvas);
    }

    public void setOnScaledSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // A plain assignment with no patch check; passing null stops the forwarding.
        scaleChangeListener = listener;
    }
}
