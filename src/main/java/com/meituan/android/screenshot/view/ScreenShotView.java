/*
 * Lets the user draw red freehand curves or mosaic strokes over a bitmap and undo the last one.
 * Touch events build a Path: ACTION_DOWN starts it, ACTION_MOVE extends it, and ACTION_UP keeps it
 * if the finger moved far enough. onDraw paints the base bitmap, then every kept stroke, then the
 * stroke in progress. drawMode is read when a stroke starts and decides how moves extend the path
 * and how onDraw paints it. Most methods first ask PatchProxy whether a replacement is registered,
 * and if so they dispatch to it and return without running their own body.
 */
package com.meituan.android.screenshot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ScreenShotView extends View {
    /**
     * PatchProxy.isSupport reads this; when it reports support, accessDispatch runs instead of the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The last accepted touch point. It changes only on ACTION_DOWN or when a move passes
     * touchSlop, so small moves are measured from this point and add up until one of them crosses
     * the slop.
     */
    private float lastX;
    private float lastY;
    private Path currentPath;
    /**
     * Holds the path together with the drawMode captured on ACTION_DOWN, so changing the mode in
     * the middle of a stroke does not change how that stroke is drawn.
     */
    private Pair<Path, Integer> currentStroke;
    /**
     * True once the current stroke has added at least one segment. onDraw draws the live stroke
     * only when this is true, and endStroke keeps the stroke only when it is true.
     */
    private boolean hasMoved;

    /**
     * 保存涂鸦的path（Pair第一维是Path，第二维是绘制模式：2 马赛克，3 曲线）
     */
    public List<Pair<Path, Integer>> strokes;
    /**
     * -1 until a mode is set. 2 means mosaic and 3 means curve. undo sets it to 1, which matches
     * neither move branch, so later strokes add no segments until a mode setter is called again.
     */
    public int drawMode;
    /**
     * 滑动阈值
     */
    private int touchSlop;

    private Paint strokePaint;
    private Paint mosaicPaint;

    /**
     * Background drawn first in onDraw. While it is null or recycled, nothing is drawn, strokes
     * included.
     */
    private Bitmap viewBitmap;
    /**
     * Source of the mosaic pixels. While it is null, mosaic strokes are recorded but not painted.
     */
    private Bitmap mosaicBitmap;


    public ScreenShotView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "91c97ea61d324c9172862874d00a3d2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "91c97ea61d324c9172862874d00a3d2d");
            return;
        }
        hasMoved = false;
        strokes = new ArrayList<>();
        drawMode = -1;
        // The slop is compared per axis in MotionEvent pixel coordinates.
        touchSlop = 15;
        init();
    }

    public ScreenShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cb605c80955f1ccbacd3dfb10ec12135", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cb605c80955f1ccbacd3dfb10ec12135");
            return;
        }
        hasMoved = false;
        strokes = new ArrayList<>();
        drawMode = -1;
        touchSlop = 15;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5109bf95e5fbe984c3cf87c58dc1b0d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5109bf95e5fbe984c3cf87c58dc1b0d5");
            return;
        }
        initMosaicPaint();
        initStrokePaint();
    }

    private void initStrokePaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c45daa84182095849f6e67b445916ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c45daa84182095849f6e67b445916ae");
            return;
        }
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);//防抖动
        strokePaint.setStrokeJoin(Paint.Join.ROUND);// 设置绘制时各图形的结合方式，如平滑效果等
        strokePaint.setStyle(Paint.Style.STROKE);// 设置绘制的填充方式为只有边框
        strokePaint.setStrokeWidth(5);//设置线条宽度
        strokePaint.setColor(Color.RED);//画笔默认设置红色
    }

    private void initMosaicPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47314b0de93985b44b29ca038accdcd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47314b0de93985b44b29ca038accdcd6");
            return;
        }
        mosaicPaint = new Paint();
        mosaicPaint.setColor(Color.WHITE);
        mosaicPaint.setStyle(Paint.Style.STROKE);
        mosaicPaint.setStrokeCap(Paint.Cap.ROUND);
        mosaicPaint.setStrokeJoin(Paint.Join.ROUND);
        mosaicPaint.setAntiAlias(true);
        mosaicPaint.setDither(true);
        // Once drawMosaic sets a shader, the shader supplies the colour and the white set here no
        // longer shows. The width is 20, against 5 for the curve paint.
        mosaicPaint.setStrokeWidth(20);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "87a8a1f4ac9e6de108a8df89428fd8ed", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "87a8a1f4ac9e6de108a8df89428fd8ed")).booleanValue();
        }
        // getAction() keeps the pointer-index bits, so secondary-pointer actions do not match
        // these cases and fall to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(event);
                break;

            case MotionEvent.ACTION_MOVE:
                continueStroke(event);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                endStroke();
                break;

            case MotionEvent.ACTION_CANCEL:
                hasMoved = false;
                invalidate();
                break;

            default:
                break;
        }

        // Returning true claims the gesture so MOVE and UP events keep arriving. MOVE and CANCEL
        // trigger a redraw. CANCEL drops the stroke in progress; other actions fall to default and
        // leave the current state as it is.
        return true;
    }

    private void startStroke(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "dd42f5ff3bfe5a166d0b677c95d68e1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "dd42f5ff3bfe5a166d0b677c95d68e1d");
            return;
        }
        lastX = event.getX();
        lastY = event.getY();
        // A new Path per gesture means earlier strokes in the list are never changed by later
        // touches.
        currentPath = new Path();
        currentStroke = new Pair<>(currentPath, drawMode);
        currentPath.moveTo(lastX, lastY);
    }

    private void continueStroke(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "8743565a98f329fbd63ea1c60fb27c3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "8743565a98f329fbd63ea1c60fb27c3c");
            return;
        }
        float x = event.getX();
        float y = event.getY();

        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // A move from (0,0) to (10,10) is ignored because both deltas are under 15. A move to
        // (20,10) passes because dx=20 is at least 15.
        if (dx >= touchSlop || dy >= touchSlop) {
            hasMoved = true;
            if (drawMode == 3) {
                // 曲线
                //以上一个点为控制点，终点取上一个点与当前点的中点
                float cX = (x + lastX) / 2;
                float cY = (y + lastY) / 2;

                // With the previous point at (0,0) and the current one at (20,10), the midpoint is
                // (10,5), so quadTo(0,0,10,5) bends through the previous point. The path ends at
                // the midpoint, not at the latest touch point.
                currentPath.quadTo(lastX, lastY, cX, cY);

            } else if (drawMode == 2) {
                // 马赛克，按直线段记录轨迹
                currentPath.lineTo(x, y);
            }

            // The last point advances only when a segment was accepted, which keeps the slop check
            // relative to the last drawn point.
            lastX = x;
            lastY = y;
        }
    }

    private void endStroke() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f3bd2fb068a7882e852428174e3a5ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f3bd2fb068a7882e852428174e3a5ce");
            return;
        }

        // A tap, or a drag that never passed the slop, is dropped. currentStroke still points at
        // the added pair, but resetting hasMoved stops onDraw from drawing it a second time as the
        // live stroke.
        if (hasMoved) {
            strokes.add(currentStroke);
        }
        hasMoved = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "f720f7b46847fcfb2579c7cb27b3acf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "f720f7b46847fcfb2579c7cb27b3acf0");
            return;
        }

        if (viewBitmap == null || viewBitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(viewBitmap, 0, 0, null);
        // 画当前所有的paths
        for (int i = 0; i < strokes.size(); i++) {
            // Strokes are drawn in the order they were added, so later strokes lie on top. Null
            // entries and modes other than 2 or 3 are skipped.
            Pair<Path, Integer> stroke = strokes.get(i);
            if (stroke != null) {
                if (stroke.second == 3) {
                    drawLine(stroke.first, canvas);
                } else if (stroke.second == 2) {
                    drawMosaic(stroke.first, canvas);
                }
            }
        }

        // The live stroke is not in the list until ACTION_UP, so it is drawn here for feedback
        // during MOVE.
        if (hasMoved && currentStroke != null) {
            if (currentStroke.second == 3) {
                drawLine(currentStroke.first, canvas);
            } else if (currentStroke.second == 2) {
                drawMosaic(currentStroke.first, canvas);
            }
        }
    }

    /**
     * 绘制马赛克
     */
    private void drawMosaic(Path path, Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{path, canvas}, this, changeQuickRedirect, false, "248c21f8fb0456f6bfb89a77238d671e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, canvas}, this, changeQuickRedirect, false, "248c21f8fb0456f6bfb89a77238d671e");
            return;
        }
        if (mosaicBitmap != null) {
            // The REPEAT shader tiles mosaicBitmap from the canvas origin. The stroke therefore
            // shows the mosaic pixels at the same positions, and it lines up with viewBitmap when
            // both bitmaps are the same size. A new shader is built on each call.
            mosaicPaint.setShader(new BitmapShader(mosaicBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawPath(path, mosaicPaint);
        }

    }

    /**
     * 绘制笔画
     */
    private void drawLine(Path path, Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{path, canvas}, this, changeQuickRedirect, false, "da57b5558f4c1d050109875da23e575f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path, canvas}, this, changeQuickRedirect, false, "da57b5558f4c1d050109875da23e575f");
            return;
        }
        canvas.drawPath(path, strokePaint);
    }

    public final void undo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d29e89d5d57dcfa79a9c5df17cd3363c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d29e89d5d57dcfa79a9c5df17cd3363c");
            return;
        }
        // Removes the last kept stroke. The mode is set to 1 even when the list is empty.
        drawMode = 1;
        if (strokes.size() > 0) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    final public void setLineMode() {
        // Value 2 is the mosaic mode that continueStroke and onDraw check for.
        drawMode = 2;
    }

    final public void setCurveMode() {
        drawMode = 3;
    }


    public void setViewBitmap(Bitmap viewBitmap) {
        if (PatchProxy.isSupport(new Object[]{viewBitmap}, this, changeQuickRedirect, false, "aea0f25efc5dcb2b99a02074638cf169", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewBitmap}, this, changeQuickRedirect, false, "aea0f25efc5dcb2b99a02074638cf169");
            return;
        }
        this.viewBitmap = viewBitmap;
        // Redraws so the new background appears at once.
        invalidate();
    }


    public void setMosaicBitmap(Bitmap mosaicBitmap) {
        // No invalidate here; the new mosaic source is used on the next redraw.
        this.mosaicBitmap = mosaicBitmap;
    }

}
