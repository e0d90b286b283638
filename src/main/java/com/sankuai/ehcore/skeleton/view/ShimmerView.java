/*
 * Draws a skeleton placeholder as a list of filled rounded rectangles on a hardware layer. The
 * constructor stores the fill color and whether to shift blocks down by the status bar height,
 * then initialize prepares the paint and the offset. setData swaps in the block list and per-block
 * styles, requests a redraw and notifies the registered InvalidateListener, and onDraw then paints
 * each block from that data.
 */
package com.sankuai.ehcore.skeleton.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.skeleton.bean.StyleContentInfo;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 处理实际骨架绘制区域
 *
 */

public final class ShimmerView extends View {

    /**
     * Each inner list describes one block as x, y, width, height and corner radius; styles maps a
     * block's index in this list to its style.
     */
    List<ArrayList<Integer>> blocks;
    HashMap<Integer, StyleContentInfo> styles;
    InvalidateListener listener;

    public static ChangeQuickRedirect changeRedirect;
    /**
     * 状态栏高度偏移量
     */
    private int offset;
    private RectF rect;
    private Paint paint;
    private int color;
    private boolean ready;
    private boolean offsetEnabled;

    public ShimmerView(Context context, int color, boolean offsetEnabled) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(color), new Byte(offsetEnabled ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "8379295e71b3174570db7c6a9159efc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(color), new Byte(offsetEnabled ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "8379295e71b3174570db7c6a9159efc7");
            return;
        }
        // ready is set only here, after the patch check, and is what isReady reports.
        ready = true;
        this.color = color;
        this.offsetEnabled = offsetEnabled;
        initialize();
    }

    public final void initialize() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "9b4df503c7072e3b267e0d4e5eec15ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "9b4df503c7072e3b267e0d4e5eec15ac");
            return;
        }
        rect = new RectF();
        paint = new Paint();
        setLayerType(LAYER_TYPE_HARDWARE, paint);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // offset stays 0 unless enabled; it is read once here, so a later status bar height change
        // is not picked up.
        if (offsetEnabled) {
            offset = DisplayUtils.getStatusBarHeight(getContext());
        }
    }

    public final void setData(List<ArrayList<Integer>> blocks, HashMap<Integer, StyleContentInfo> styles) {
        if (PatchProxy.isSupport(new Object[]{blocks, styles}, this, changeRedirect, false, "4129ce866be75cc896b8657d8f9d529a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{blocks, styles}, this, changeRedirect, false, "4129ce866be75cc896b8657d8f9d529a");
            return;
        }
        this.blocks = blocks;
        this.styles = styles;
        // invalidate only schedules onDraw; the listener is called right away, before that draw
        // happens.
        invalidate();
        if (listener != null) {
            listener.onInvalidate();
        }

        EhDebugLogger.info("触发 Shimmer 重绘");
    }

    public final void setOnInvalidateListener(InvalidateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeRedirect, false, "634aa1d65f37dd13255e8bb7ff4b6d66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeRedirect, false, "634aa1d65f37dd13255e8bb7ff4b6d66");
            return;
        }
        super.onDraw(canvas);
        for (int i = 0; blocks != null && i < blocks.size(); i++) {
            ArrayList<Integer> value = blocks.get(i);
            // The base color is restored for every block so a style color from the previous block
            // does not carry over.
            paint.setColor(color);
            // Null lists and lists without exactly five values are skipped. Example: [10, 20, 100,
            // 30, 4] with offset 24 gives left 10, top 44, right 110, bottom 74, drawn with corner
            // radius 4.
            if (value != null && value.size() == 5) {
                rect.set(value.get(0), value.get(1) + offset, value.get(0) + value.get(2), value.get(1) + value.get(3) + offset);

                if (styles != null && styles.get(i) != null) {
                    paint.setColor(styles.get(i).getDeColor());
                }
                canvas.drawRoundRect(rect, value.get(4), value.get(4), paint);
            }
        }
    }

    public final boolean isReady() {
        return ready;
    }

    public interface InvalidateListener {
        void onInvalidate();
    }

}
