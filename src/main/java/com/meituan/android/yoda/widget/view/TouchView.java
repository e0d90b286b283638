/*
 * Draws one finger trail on a cached bitmap, records each handled touch sample as a Point, and
 * plays a press ripple and a sideways shake of the trail. onTouchEvent drives the flow: DOWN
 * clears the last stroke and starts a ripple, MOVE extends a smoothed Path and paints it into
 * cacheBitmap, and UP starts a second ripple and stores the stroke through savePath. onDraw draws
 * cacheBitmap, shifted sideways while the shake runs, then the ripple circle, and calls invalidate
 * each frame until these time-based animations end. redrawAll repaints stored strokes and starts
 * the shake, and release frees the lists and bitmap and turns off touch.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods that begin with a PatchProxy.isSupport check hand the call to accessDispatch when it
 * returns true, and every one except the one-argument constructor then returns without running its
 * own body.
 */
public class TouchView extends BaseImageView {

    public static ChangeQuickRedirect changeQuickRedirect;                   // 热修复入口

    private static final String TAG = "TouchView";                           // 日志TAG
    /**
     * onDraw multiplies elapsed milliseconds by this, so one shake leg of 4 units lasts 100 ms and
     * the 600 ms shake has six legs.
     */
    private static final float WAVE_SPEED = 0.04f;                           // 抖动动画的速度参数
    private static final long TRAIL_DURATION = 600L;                         // 轨迹抖动动画的时长
    private static final long RIPPLE_DURATION = 500L;                        // 波纹动画的时长
    /**
     * The radius reaches this only as the ripple ends, because onDraw scales it by the
     * interpolated fraction.
     */
    private static final int MAX_RIPPLE_RADIUS = 100;                        // 波纹动画最大半径
    /**
     * Used only as the starting capacity of pathList, which savePath keeps at one entry at most.
     */
    private static final int DEFAULT_STATE = 1;                              // 路径集合初始容量
    private static final int INITIAL_POINT_CAPACITY = 150;                   // 初始化集合点数量

    /**
     * Gets one Point for each handled event, whatever its action, and is emptied on DOWN through
     * clear() once the cache bitmap exists.
     */
    public ArrayList<Point> motionList;                                      // 轨迹记录
    /**
     * savePath holds this at no more than one entry, the last finished stroke.
     */
    public List<StrokePath> pathList;                                        // 轨迹路径:一笔为一段路径
    public boolean touchable;                                                // 是否可触摸
    private boolean isAnimating;                                             // 轨迹抖动动画
    private boolean isRippleActive;                                          // true: 波纹动画进行中
    /**
     * The previous sample, used as the control point of the next quadratic segment.
     */
    private float lastX;
    private float lastY;
    /**
     * Point times are offsets from this value; if it is left at 0 they are plain wall-clock
     * milliseconds.
     */
    private long initTime;                                                   // 数据采集初时间（ms）
    private long firstDownTime;                                              // 第一次触摸时间（ms）
    /**
     * Both start times stay -1 until their animation first starts.
     */
    private long animStartTime;                                              // 动画开始时间（ms）
    private long rippleStartTime;                                            // 涟漪动画开始时间（ms）
    private float rippleX;                                                   // 波纹动画的圆心X
    private float rippleY;                                                   // 波纹动画的圆心Y
    private Paint penPaint;                                                  // 画笔
    private Path currentPath;                                                // 绘制的路径
    /**
     * The canvas and bitmap are made lazily on the first MOVE, at the view's size at that moment.
     */
    public Canvas cacheCanvas;                                               // 缓存的canvas
    public Bitmap cacheBitmap;                                               // 缓存的bitmap
    private AccelerateInterpolator interpolator;                             // 加速插值器
    private ArgbEvaluator colorEvaluator;                                    // 颜色插值估值器
    private Paint ripplePaint;                                               // 绘制涟漪的画笔
    private int rippleStartColor;                                            // 波纹动画起始颜色
    private int rippleEndColor;                                              // 波纹动画结束颜色
    private TouchListener listener;                                          // 事件监听器
    /**
     * 触摸事件监听接口
     */
    public interface TouchListener {
        void onTouchEvent(int action);
    }

    public TouchView(Context context) {
        // Hands off to the two-argument constructor, which does all of the setup.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "845c65fc668e103eb8f78bf875b2e184", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "845c65fc668e103eb8f78bf875b2e184");
        }
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "efc9cff16f3ee7daf2192ac44e4cce2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "efc9cff16f3ee7daf2192ac44e4cce2f");
            return;
        }
        touchable = true;
        isAnimating = false;

        // initPaints must run in this constructor because onTouchEvent, savePath and redrawAll use
        // pathList, motionList, penPaint and currentPath without null checks.
        animStartTime = -1;
        rippleStartTime = -1;
        isRippleActive = false;

        setDrawingCacheEnabled(true);

        initPaints();
    }

    /**
     *
     * @return true代表可点击, false代表不可点击
     */
    public final boolean isTouchable() {
        return touchable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Wall-clock milliseconds of the latest DOWN, not offset by initTime.
     */
    public long getmFirstDownTime() {
        return firstDownTime;
    }

    public long getInitTime() {
        return initTime;
    }

    /**
     * Point times are computed when each event arrives, so a new base affects only samples
     * recorded after this call.
     */
    public void setInitTime(long initTime) {
        Object[] args = {Long.valueOf(initTime)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "162bf1d749f3e4e116245b07e14de835", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "162bf1d749f3e4e116245b07e14de835");
            return;
        }
        this.initTime = initTime;
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the field itself, so changes made by the caller reach this view.
     */
    public List<StrokePath> getPathList() {
        return pathList;
    }

    /**
     * 将路径的第一笔设置为红色
     */
    public final void highlightFirstPath() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d98af32b11d807ec12e8a4083c16bc1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d98af32b11d807ec12e8a4083c16bc1d");
            return;
        }
        try {
            if (pathList != null) {
                // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch
                // below prints, so redrawAll is skipped.
                StrokePath firstPath = pathList.get(0);
                if (firstPath != null) {
                    // Changes the stroke's own Paint copy, so penPaint and later strokes keep
                    // their color.
                    firstPath.paint.setColor(Color.RED);
                }
            }
            // Repainting the cache makes the new color show, and it also starts the shake.
            redrawAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化画笔以及轨迹集合
    private void initPaints() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "2ed948af851fcff439d19ed4224cbb7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "2ed948af851fcff439d19ed4224cbb7c");
            return;
        }
        pathList = new ArrayList<StrokePath>(DEFAULT_STATE);
        motionList = new ArrayList<>(INITIAL_POINT_CAPACITY);
        penPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setFilterBitmap(true);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        // Default width of 20; a saved stroke keeps the width it had when savePath copied the
        // paint.
        penPaint.setStrokeWidth(20);
        penPaint.setColor(0xFFC4C7D0);

        currentPath = new Path();

        interpolator = new AccelerateInterpolator();
        colorEvaluator = new ArgbEvaluator();
        // Copies penPaint's flags and settings, then FILL makes the ripple a solid disc rather
        // than a ring.
        ripplePaint = new Paint(penPaint);
        ripplePaint.setStyle(Paint.Style.FILL);

        rippleStartColor = ContextCompat.getColor(getContext(), R.color.yoda_ninediagram_ripple_start_color);
        rippleEndColor = ContextCompat.getColor(getContext(), R.color.yoda_ninediagram_ripple_end_color);

        // Only the first color; onDraw sets a new interpolated color on every ripple frame.
        ripplePaint.setColor(rippleStartColor);
    }

    private void createCacheBitmap() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c39e8c05855adcba0f8c69aeadcada36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c39e8c05855adcba0f8c69aeadcada36");
            return;
        }
        // Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0, so
        // this is reached from MOVE, after the view has been laid out.
        cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
    }

    public void setPenColor(int penColor) {
        Object[] args = {Integer.valueOf(penColor)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "db5448185756b5d2889f8dfe968e80e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "db5448185756b5d2889f8dfe968e80e1");
            return;
        }
        // Applies to strokes drawn after this call; a saved StrokePath holds its own copy of the
        // paint.
        penPaint.setColor(penColor);
    }

    public void setStrokeWidth(int width) {
        Object[] args = {Integer.valueOf(width)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f25080f7a73559ae77c3f50946db5a02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f25080f7a73559ae77c3f50946db5a02");
            return;
        }
        penPaint.setStrokeWidth(width);

    }

    public void setPenAlpha(int alpha) {
        Object[] args = {Integer.valueOf(alpha)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0ec8d4d658b0c92ebe81c18bf65d5012", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0ec8d4d658b0c92ebe81c18bf65d5012");
            return;
        }
        penPaint.setAlpha(alpha);
    }

    // 全量重绘并开始抖动动画
    public final void redrawAll() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "187f574f133afcffd1d05560857e7515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "187f574f133afcffd1d05560857e7515");
            return;
        }
        if (pathList != null) {
            // Erases to fully transparent, then draws only the stored strokes, not currentPath.
            cacheBitmap.eraseColor(0);
            for (StrokePath strokePath : pathList) {
                strokePath.draw(cacheCanvas);
            }
            // The shake is timed from this moment by onDraw, which keeps invalidating for
            // TRAIL_DURATION.
            isAnimating = true;
            animStartTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public final void clear() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e6b3d486d5da9a84ddaa6c8fb972470d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e6b3d486d5da9a84ddaa6c8fb972470d");
            return;
        }
        try {
            // With no bitmap yet, the whole clear is skipped, the lists and currentPath included.
            if (cacheBitmap != null) {
                if (pathList != null) {
                    pathList.clear();
                }
                cacheBitmap.eraseColor(0);
                if (motionList != null) {
                    motionList.clear();
                }
                // rewind empties the path but keeps its allocated storage for reuse.
                currentPath.rewind();
                invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 保存当前笔画，只保留最后一笔
    private void savePath() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "acb8f9c119b3431a8c472e69acf47310", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "acb8f9c119b3431a8c472e69acf47310");
            return;
        }
        // Drops the earlier stroke so that only the newest one is kept.
        if (pathList.size() == 1) {
            pathList.remove(0);
        }

        // Copies are needed because currentPath is rewound just below and penPaint can be changed
        // later; shared objects would empty or recolor the saved stroke.
        Path path = new Path(currentPath);
        Paint paint = new Paint(penPaint);
        StrokePath strokePath = new StrokePath();
        strokePath.path = path;
        strokePath.paint = paint;
        pathList.add(strokePath);

        currentPath.rewind();
    }

    // 抖动动画&涟漪动画
    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "432fa4ec7531f4230d88733fe37a8d7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "432fa4ec7531f4230d88733fe37a8d7a");
            return;
        }
        // The base class draws its own image before the trail and ripple.
        super.onDraw(canvas);

        if (isAnimating) {
            // save and restore keep the shake translation from moving the ripple drawn after it.
            canvas.save();
            long currentTime = System.currentTimeMillis();
            if (currentTime - animStartTime < TRAIL_DURATION) {
                // Sawtooth offset: at 50 ms time is 2, d is 0, x is 2, so the shift is 10; at 150
                // ms time is 6, d is 1, x is (6-4)*-1 = -2, so the shift is -10. Each leg ramps up
                // toward 20 pixels and the direction flips every 100 ms.
                float time = (currentTime - animStartTime) * WAVE_SPEED;
                double d = ((int)(time / 4.0));
                float x = (float) ((time - d  * 4.0) * Math.pow(-1, d));
                canvas.translate(x * 5, 0);
                if (cacheBitmap != null) {
                    canvas.drawBitmap(cacheBitmap, 0, 0, null);
                }
                // Asks for another frame so the shake keeps moving until its time runs out.
                invalidate();
            } else {
                // In this last frame no bitmap is drawn; the invalidate brings a frame in which
                // isAnimating is false and the bitmap is drawn unshifted.
                invalidate();
                isAnimating = false;
            }
            canvas.restore();
        } else {
            if (cacheBitmap != null) {
                canvas.drawBitmap(cacheBitmap, 0, 0, null);
            }
        }

        // 波纹动画
        if (isRippleActive) {
            long rippleCurMilli = System.currentTimeMillis();
            long delta = rippleCurMilli - rippleStartTime;
            if (delta < RIPPLE_DURATION) {
                // At 250 ms fraction is 0.5; the default AccelerateInterpolator squares it to
                // 0.25, giving a radius of 25, and the color is halfway between the two ripple
                // colors.
                float fraction = delta * 1f / RIPPLE_DURATION;
                float radius = interpolator.getInterpolation(fraction) * MAX_RIPPLE_RADIUS;
                // ArgbEvaluator returns an Integer object, which is unboxed here.
                int color = (int) colorEvaluator.evaluate(fraction, rippleStartColor, rippleEndColor);
                ripplePaint.setColor(color);
                canvas.drawCircle(rippleX, rippleY, radius, ripplePaint);
                invalidate();
            } else {
                // No invalidate here, so the last circle stays until the next redraw happens for
                // some other reason.
                isRippleActive = false;
            }
        }
    }

    /**
     * 监听轨迹与集合点
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] args = {event};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b747c32f81a679502a28eb6b5775ca61", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b747c32f81a679502a28eb6b5775ca61");
        }
        // Returning false leaves the event unconsumed and records nothing, which is how release()
        // stops input.
        if (!touchable) {
            return false;
        }
        // The mask removes the pointer index, so secondary-pointer actions miss the switch but are
        // still recorded below with the first pointer's coordinates.
        int actionType = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX();
        float y = event.getY();
        float pressure = event.getPressure();
        long curTime = System.currentTimeMillis();
        switch (actionType) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first wipes the previous stroke and samples, so each gesture starts
                // fresh.
                clear();
                lastX = x;
                lastY = y;
                firstDownTime = curTime;
                // moveTo starts a new contour at the press point in the rewound path.
                currentPath.moveTo(x, y);

                isRippleActive = true;
                rippleStartTime = System.currentTimeMillis();
                rippleX = x;
                rippleY = y;

                break;
            case MotionEvent.ACTION_MOVE:
                // Smoothing: with the last point (0,0) and this one (10,20), the curve uses (0,0)
                // as control and ends at the midpoint (5,10), so the path lags half a step behind
                // the finger.
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                if (cacheBitmap == null) {
                    createCacheBitmap();
                }

                // The whole path is redrawn each move with the same paint, so the overlap leaves
                // the same pixels as one final draw.
                cacheCanvas.drawPath(currentPath, penPaint);
                // 通知View需要绘制了
                invalidate();

                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                isRippleActive = true;
                rippleStartTime = System.currentTimeMillis();
                rippleX = x;
                rippleY = y;
                invalidate();

                // The stroke saved here ends at the last midpoint; the lift position starts the
                // ripple but is not added to the path.
                savePath();
                break;
        }

        // Recorded for every action that gets past the touchable check, CANCEL and pointer actions
        // included.
        Point point = new Point(x, y, System.currentTimeMillis() - initTime, pressure);
        motionList.add(point);
        // The listener runs after the sample is appended, so it sees this event in motionList.
        if (listener != null) {
            listener.onTouchEvent(actionType);
        }
        // Consuming DOWN is what makes the later MOVE and UP events of the gesture come to this
        // view.
        return true;
    }

    /**
     * Returns the field itself, which is cleared on the next DOWN and set to null by release().
     */
    public List<Point> getMotionList() {
        return motionList;
    }

    /**
     * 静态内部类，用于管理绘制路径
     */
    public static final class StrokePath {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * savePath fills both fields with its own copies, separate from currentPath and penPaint.
         */
        public Path path;
        public Paint paint;

        public final void draw(Canvas canvas) {
            Object[] args = {canvas};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b21440a4705f369e9be2171092e966ee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b21440a4705f369e9be2171092e966ee");
                return;
            }
            // Draws with the paint stored in the stroke, so a color set by highlightFirstPath
            // shows here.
            canvas.drawPath(path, paint);
        }
    }

    // 销毁
    public final void release() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0d442e0ae39172c1d0e293a84e20c95a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0d442e0ae39172c1d0e293a84e20c95a");
            return;
        }
        // After this, pathList and motionList are null, so the touchable flag set below is what
        // keeps onTouchEvent and savePath from using them.
        if (pathList != null) {
            pathList.clear();
            this.pathList = null;
        }
        if (motionList != null) {
            motionList.clear();
            this.motionList = null;
        }
        if (cacheBitmap != null) {
            // recycle frees the pixel memory; setting the field to null makes onDraw's null checks
            // skip the bitmap instead of drawing a recycled one.
            cacheBitmap.recycle();
            this.cacheBitmap = null;
        }
        if (cacheCanvas != null) {
            this.cacheCanvas = null;
        }
        // touchable is set to false, so a released view ignores touches.
        touchable = false;
    }

}
