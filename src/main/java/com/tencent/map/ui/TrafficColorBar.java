/*
 * Draws a navigation traffic bar: a bordered rounded strip split into colored traffic segments, a
 * grey overlay over the part already driven, and a car icon at the current position. Data arrives
 * in two ways. colors() supplies flat triples of route point indices, which are drawn in
 * proportion to point counts. The onUpdateTraffic callbacks supply per-segment distances, and set
 * hasTraffic so onDraw switches to the distance-based drawing. onUpdateNavigationData turns the
 * remaining distance into mCarHasPassedProportion, which the overlay and car icon both read;
 * isForward picks a vertical bar filled bottom-up or a horizontal bar filled left to right.
 */
package com.tencent.map.ui;

import app.navi.device.MapUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.map.navi.INaviView;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TrafficColorBar extends View implements INaviView {
   
    /**
     * Extra height added below the bar in vertical mode, counted in measuring, clipping, the
     * border and the passed overlay.
     */
    protected int bottomOffset;
    /**
     * Extra width used in horizontal mode; segments start after this gap, while the border and
     * clip widen by it.
     */
    protected int directionOffset;

    /**
     * True draws a vertical bar whose route runs bottom to top; false draws a horizontal bar
     * running left to right. Set through setDirection.
     */
    protected boolean isForward = true;

    /**
     * 进度条的宽度
     */
    protected int barWidth;


    /**
     * 进度条高度
     */
    protected int barHeight;


    /**
     * 小车高度
     */
    protected int carIconHeight;

    /**
     * 小车Icon
     */
    private Bitmap carIcon;

    /**
     * 小车Icon宽度
     */
    protected int carIconWidth;

    private boolean showBorder = true;


    protected int borderWidth = 0;


    private int borderRadius;

    private int borderColor = 0xffffffff;

    private Paint borderPaint;

    private RectF borderRect;

    /**
     * Parallel to segmentColors: route point counts per segment, filled by buildSegments and drawn
     * relative to totalLength.
     */
    private int[] segmentLengths = new int[0];

    private int[] segmentColors = new int[0];

    /**
     * Route point count used as the denominator when colors() data is drawn.
     */
    private int totalLength;

    /**
     * Default colors per traffic code, looked up by getTrafficColor and replaceable through
     * setTrafficColor.
     */
    private int unknownColor = 0xff6cbe89;
    private int smoothColor = 0xffedc263;
    private int slowColor = 0xffd96b63;
    private int congestedColor = 0xff69a1ea;
    private int blockedColor = 0xffab4448;
    private int passedColor = 0xffc2c2c2;
    private Paint passedPaint;



    /**
     * 构造函数
     */
    public TrafficColorBar(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     */
    public TrafficColorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     */
    public TrafficColorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers have already run at this point, so useDefaultCarIcon is true when
        // init loads the icon.
        init(context);
    }

    private Paint segmentPaint;
    private Paint carPaint;

    /**
     * Converts dp to pixels by scaling by screen density and rounding to nearest; for example 10dp
     * at density 2.0 gives (int)(20.5) = 20.
     */
    protected int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Scales the bitmap independently on each axis, so aspect ratio is not kept; a 28x28 source
     * scaled to 14x14 uses factors 0.5 and 0.5 with filtering on.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int rawWidth = bitmap.getWidth();
        int rawHeight = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) width) / rawWidth;
        float scaleHeight = ((float) height) / rawHeight;
        //取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeight, matrix, true);
    }

    /**
     * Fills in dp-based defaults only where a size is still zero, then loads and scales the car
     * icon and creates the paints reused on every draw.
     */
    private void init(Context context) {
        if (barWidth == 0) {
            barWidth = dpToPx(context, 10);
        }
        if (barHeight == 0) {
            barHeight = dpToPx(context, 350);
        }

        if (carIconWidth == 0) {
            carIconWidth = dpToPx(context, 14);
        }
        if (carIconHeight == 0) {
            carIconHeight = dpToPx(context, 14);
        }
        carIcon = MapUtil.loadAssetBitmap(getContext(), "tnk_icon_navigate_traffic_bar_car.png", useDefaultCarIcon);
        carIcon = scaleBitmap(carIcon, carIconWidth, carIconHeight);
        mCarHasPassedProportion = 0.00d;//开始的时候，还没开始航行，0度过去了
        if (borderWidth == 0) {
            borderWidth = dpToPx(context, 2);
        }
        if (borderRadius == 0) {
            borderRadius = dpToPx(context, 8);
        }

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderRect = new RectF();


        segmentPaint = new Paint();
        segmentPaint.setAntiAlias(true);
        // Round caps only affect stroked lines; segments are drawn as filled rectangles.
        segmentPaint.setStrokeCap(Paint.Cap.ROUND);

        passedPaint = new Paint();
        passedPaint.setAntiAlias(true);
        passedPaint.setColor(passedColor);

        carPaint = new Paint();
        carPaint.setDither(true);
        carPaint.setFilterBitmap(true);
        carPaint.setAntiAlias(true);
    }

    private double mLeftDistance;
    private double mTotalDistance;
    private int mRouteLength;

    private int[] segmentDistances;
    private int[] trafficTypes;
    protected double mCarHasPassedProportion;
    protected boolean mCarAtEnd = false;//当isForward == false的时候，有用，判定小车在进度条最小还是最大

    private boolean useDefaultCarIcon = true;//默认是true

    /**
     * Reloads the car asset with the new flag and rescales it to the current icon size; no redraw
     * is requested here.
     */
    public void isDefaultCarIcon(boolean isDefault) {
        useDefaultCarIcon = isDefault;
        carIcon = MapUtil.loadAssetBitmap(getContext(), "tnk_icon_navigate_traffic_bar_car.png", useDefaultCarIcon);
        carIcon = scaleBitmap(carIcon, carIconWidth, carIconHeight);
    }

    /**
     * When true, onDraw uses segmentDistances/trafficTypes from the traffic callbacks; when false,
     * it uses segmentLengths/segmentColors from colors().
     */
    private boolean hasTraffic = false;
    private ArrayList<Integer> trafficData;

    /**
     * True only while onDraw runs; onUpdateNavigationData checks it to avoid requesting a redraw
     * from inside a draw pass.
     */
    private boolean isDrawing = false;

    //这里把路线全局长度 和路线数据传递进来
    public void colors(Integer routeTotalLength, ArrayList<Integer> segmentColors) {
        // Switches drawing back to the index-based path; the flat list must hold triples of
        // traffic code, start index and end index.
        hasTraffic = false;
        mRouteLength = routeTotalLength;
        this.trafficData = segmentColors;
        buildSegments();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the border is drawn unclipped, the clip keeps segments and overlay inside
        // the rounded rectangle, and restoring before the car lets the icon reach past the bar
        // edges.
        super.onDraw(canvas);
        isDrawing = true;
        //绘制边框
        drawBorder(canvas);
        canvas.save();
        clipToBar(canvas);
        //填充数据，进行绘制
        if (!hasTraffic) {
            drawSegments(canvas);
        } else {
            drawSegmentsLong(canvas);
        }

        //绘制已经经过的部分
        drawPassedOverlay(canvas);

        canvas.restore();

        //绘制小车
        drawCarIcon(canvas);
        isDrawing = false;
    }

    /**
     * Wrap or unspecified specs derive the view size from the bar size; exact specs do the reverse
     * and overwrite barWidth or barHeight, so later drawing fills the given space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        // Width example in vertical mode: barWidth 20, borderWidth 4, no padding gives 20 + 8 =
        // 28.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            //测量模式为wrap_content，那么要根据实际情况算出来，然后填进去，因为无限制会显示错误
            if (isForward) {
                width = barWidth + borderWidth * 2 + getPaddingLeft() + getPaddingRight();
            } else {
                width = barWidth + borderWidth * 2 + directionOffset + getPaddingLeft() + getPaddingRight();
            }

        } else if (widthMode == MeasureSpec.EXACTLY) {
            //测量模式为精确值，那么直接将测量的数据放进去就好了
            if (isForward) {
                barWidth = widthSize - borderWidth * 2 - getPaddingLeft() - getPaddingRight();
            } else {
                barWidth = widthSize - borderWidth * 2 - getPaddingLeft() - getPaddingRight() - directionOffset;
            }

            width = widthSize;
        } else {
            //退一步讲，不是这些也是可以继续使用精确值的
            width = widthSize;
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            //测量模式为wrap_content，那么要根据实际情况算出来，然后填进去，因为无限制会显示错误
            if (isForward) {
                height = barHeight + borderWidth * 2 + bottomOffset + getPaddingBottom() + getPaddingTop();
            } else {
                height = barHeight + borderWidth * 2 + getPaddingBottom() + getPaddingTop();
            }

        } else if (heightMode == MeasureSpec.EXACTLY) {
            //测量模式为精确值，那么直接将测量的数据放进去就好了
            if (isForward) {
                barHeight = heightSize - borderWidth * 2 - getPaddingTop() - getPaddingBottom() - bottomOffset;
            } else {
                barHeight = heightSize - borderWidth * 2 - getPaddingTop() - getPaddingBottom();
            }

            height = heightSize;
        } else {
            //退一步讲，不是这些也是可以继续使用精确值的
            height = heightSize;
        }
        //设置测量数据
        setMeasuredDimension(width, height);
    }

    /**
     * The clip path is built on the first draw and reused, so size, padding or direction changes
     * made afterwards do not change the clipped area.
     */
    private void clipToBar(Canvas canvas) {
        // 裁剪为圆角矩形，路径只创建一次
        if (isForward) {
            if (clipPath == null) {
                clipPath = new Path();
                clipPath.addRoundRect(new RectF(borderWidth + getPaddingLeft(), borderWidth + getPaddingTop(),
                        borderWidth + barWidth + getPaddingLeft(), borderWidth + barHeight + bottomOffset + getPaddingTop()), new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius}, Path.Direction.CW);
            }

            canvas.clipPath(clipPath);
        } else {
            if (clipPath == null) {
                clipPath = new Path();
                clipPath.addRoundRect(new RectF(borderWidth + getPaddingLeft(), borderWidth + getPaddingTop(),
                        borderWidth + barWidth + directionOffset + getPaddingLeft(), borderWidth + barHeight + getPaddingTop()), new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius}, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }
    }

    private Path clipPath;

    /**
     * The color is reapplied on every draw so setBorderColor takes effect on the next redraw; with
     * showBorder false nothing is drawn.
     */
    private void drawBorder(Canvas canvas) {
        //绘制外面的圆角矩形边框
        borderPaint.setColor(borderColor);
        if (showBorder) {
            if (isForward) {
                borderRect.left = getPaddingLeft();
                borderRect.top = getPaddingTop();
                borderRect.right = borderWidth * 2 + barWidth + getPaddingLeft();
                borderRect.bottom = borderWidth * 2 + barHeight + bottomOffset + getPaddingTop();
                canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
            } else {
                borderRect.left = getPaddingLeft();
                borderRect.top = getPaddingTop();
                borderRect.right = borderWidth * 2 + barWidth + directionOffset + getPaddingLeft();
                borderRect.bottom = borderWidth * 2 + barHeight + getPaddingTop();
                canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
            }

        }
    }

    /**
     * Index-based drawing: each segment gets a share of the bar equal to its point count over
     * totalLength, rounded per segment, so rounding can drift the stack slightly.
     */
    private void drawSegments(Canvas canvas) {
        long total = 0;//累积的长度得换算。
        if (isForward) {
            for (int i = 0; i < segmentLengths.length; i++) {
                // Example: 20 of 100 points on a 350px bar gives round(70) = 70px.
                float sl = Math.round(segmentLengths[i] * 1.0f / totalLength * barHeight);
                segmentPaint.setColor(segmentColors[i]);
                float w = sl;


                // Segments stack upward from the bottom: the first of height 70 spans from
                // barHeight - 70 to barHeight, both shifted by borderWidth; clamping keeps
                // overflow from going above the top edge.
                float top =  barHeight - total - w + borderWidth;
                if (top < borderWidth) {
                    top = borderWidth;
                }

                float bottom =  barHeight - total + borderWidth;
                if (bottom < borderWidth) {
                    bottom = borderWidth;
                }

                //从底部往上画
                canvas.drawRect(borderWidth + getPaddingLeft(), top + getPaddingTop(), barWidth + borderWidth + getPaddingLeft(),
                        bottom + getPaddingTop(), segmentPaint);
                total += sl;
            }
        } else {
            long xxx;
            for (int i = 0; i < segmentLengths.length; i++) {
                // Horizontal mode stacks left to right from directionOffset + borderWidth; both
                // edges are clamped to the right end of the bar so overshoot from rounding is cut
                // off.
                long sl = Math.round(segmentLengths[i] * 1.0d / totalLength * (barWidth));
                segmentPaint.setColor(segmentColors[i]);

                xxx = (total + directionOffset + borderWidth + sl);
                long xxxM = (directionOffset + borderWidth + barWidth);
                if (xxx > xxxM) {
                    xxx = xxxM;
                }
                long x = total + directionOffset + borderWidth;
                long xM = (directionOffset + borderWidth + barWidth);
                if (x > xM) {
                    x = xM;
                }
                canvas.drawRect(x + getPaddingLeft(), borderWidth + getPaddingTop(), xxx + getPaddingLeft(), borderWidth + barHeight + getPaddingTop(), segmentPaint);
                total += sl;
            }
        }
    }

    /**
     * Distance-based drawing: same layout as drawSegments, but each share is segment distance over
     * mTotalDistance and colors are looked up per draw from the traffic codes.
     */
    private void drawSegmentsLong(Canvas canvas) {
        long total = 0;//累积的长度得换算。
        if (isForward) {
            for (int i = 0; i < segmentDistances.length; i++) {
                // Example: a 2500m segment on a 10000m route with a 350px bar gives round(87.5) =
                // 88px.
                long sl = Math.round(segmentDistances[i] * 1.0d / mTotalDistance * barHeight);
                segmentPaint.setColor(getTrafficColor(trafficTypes[i]));
                long w = sl;

                long top =  barHeight - total - w + borderWidth;
                if (top < borderWidth) {
                    top = borderWidth;
                }

                long bottom =  barHeight - total + borderWidth;
                if (bottom < borderWidth) {
                    bottom = borderWidth;
                }

                //从底部往上画
                canvas.drawRect(borderWidth + getPaddingLeft(), top + getPaddingTop(), barWidth + borderWidth + getPaddingLeft(),
                        bottom + getPaddingTop(), segmentPaint);
                total += sl;
            }
        } else {
            long xxx;

            for (int i = 0; i < segmentDistances.length; i++) {

                long sl = Math.round(segmentDistances[i] * 1.0d / mTotalDistance * barWidth);

                segmentPaint.setColor(getTrafficColor(trafficTypes[i]));

                xxx = total + directionOffset + borderWidth + (sl);
                long xxxM = directionOffset + borderWidth + barWidth;
                if (xxx > xxxM) {
                    xxx = xxxM;
                }
                long x = total + directionOffset + borderWidth;
                long xM = directionOffset + borderWidth + barWidth;
                if (x > xM) {
                    x = xM;
                }
                canvas.drawRect(x + getPaddingLeft(), borderWidth + getPaddingTop(), xxx + getPaddingLeft(), borderWidth + barHeight + getPaddingTop(), segmentPaint);
                total += sl;
            }
        }
    }


    /**
     * Maps traffic codes 0 to 4 to the configured colors; any other code gives -1, which as an
     * ARGB int is opaque white.
     */
    private int getTrafficColor(int traffic) {
        int color;
        switch (traffic) {
            case 1:
                color = smoothColor;
                break;
            case 2:
                color = slowColor;
                break;
            case 3:
                color = congestedColor;
                break;
            case 4:
                color = blockedColor;
                break;
            case 0:
                color = unknownColor;
                break;
            default:
                color = -1;
                break;
        }
        return color;
    }

    /**
     * Converts the flat triples into per-segment colors and point counts; colors are resolved now,
     * so later setTrafficColor calls only affect them after colors() is called again.
     */
    private void buildSegments() {
        ArrayList<TrafficItem> items = toTrafficItems(trafficData);

        int routeLength = mRouteLength;


        int itemsSize = items.size();
        int[] colors = new int[itemsSize];
        int[] ls = new int[itemsSize];
        for (int i = 0; i < itemsSize; i++) {
            int start = items.get(i).getFromIndex();
            int end = items.get(i).getToIndex();

            colors[i] = getTrafficColor(items.get(i).getTraffic());
            int lengths = 0;
            // 最后一个index也要计入
            for (int j = start; j <= end || j == routeLength - 1; j++) {
                lengths++;
            }
            ls[i] = lengths;
        }

        // Shares are taken against the full route length, not the sum of counted points, so gaps
        // between items leave part of the bar unpainted.
        totalLength = mRouteLength;
        segmentColors = colors;
        segmentLengths = ls;
    }

    /**
     * Reads the list three values at a time as traffic, from index, to index; a size that is not a
     * multiple of three makes the get at i + 1 or i + 2 throw.
     */
    private ArrayList<TrafficItem> toTrafficItems(ArrayList<Integer> trafficDat) {
        ArrayList<TrafficItem> trafficItems = new ArrayList<TrafficItem>();
        for (int i = 0; i < trafficDat.size(); i += 3) {
            TrafficItem trafficItem = new TrafficItem();
            trafficItem.setTraffic(trafficDat.get(i));
            trafficItem.setFromIndex(trafficDat.get(i + 1));
            trafficItem.setToIndex(trafficDat.get(i + 2));
            trafficItems.add(trafficItem);
        }
        return trafficItems;
    }

    /**
     * Positions the icon from mCarHasPassedProportion so it moves with the edge of the passed
     * overlay.
     */
    private void drawCarIcon(Canvas canvas) {
        if (isForward) {
            long left = (barWidth - carIconWidth) / 2 + borderWidth;
            //barHeight *百分比 是真正走过的距离 减去一半就变成中心点了，加上borderwidth
            long top = Math.round(barHeight * (1.0 - mCarHasPassedProportion) + borderWidth - carIconHeight / 2);
            canvas.drawBitmap(carIcon, left + getPaddingLeft(), top + getPaddingTop(), carPaint);
        } else {
            long left;
            // The directionOffset terms cancel, so the icon's left edge is at barWidth times the
            // proportion plus borderWidth, shifted left by half the icon width unless mCarAtEnd is
            // set.
            if (mCarAtEnd) {
                left = Math.round((barWidth * mCarHasPassedProportion) - directionOffset + directionOffset + borderWidth);
            } else {
                left = Math.round((barWidth * mCarHasPassedProportion) - directionOffset + directionOffset + borderWidth - carIconWidth / 2);
            }
            // The icon is centered vertically in the bar; integer division drops odd pixels.
            canvas.drawBitmap(carIcon, left + getPaddingLeft(), borderWidth + getPaddingTop() + (barHeight - carIconHeight) / 2, carPaint);
        }

    }

    /**
     * Paints passedColor over everything already driven: in vertical mode from the car's line down
     * through bottomOffset, in horizontal mode from the left edge to the car's position plus
     * directionOffset.
     */
    private void drawPassedOverlay(Canvas canvas) {
        if (isForward) {
            canvas.drawRect(borderWidth + getPaddingLeft(), Math.round(barHeight * (1.0 - mCarHasPassedProportion) + borderWidth + getPaddingTop()), barWidth + borderWidth + getPaddingLeft(), barHeight + borderWidth + bottomOffset + getPaddingTop(), passedPaint);

        } else {
            canvas.drawRect(borderWidth + getPaddingLeft(), borderWidth + getPaddingTop(), Math.round((barWidth * mCarHasPassedProportion) + directionOffset + borderWidth + getPaddingLeft()), barHeight + borderWidth + getPaddingTop(), passedPaint);
        }
    }

    /**
     * Grows mTotalDistance if the remaining distance exceeds it, so the proportion is then 0;
     * otherwise it is driven over total, e.g. 10000 total and 4000 left gives 0.6.
     */
    private void setmCarHasPassedProportion(double leftDistance) {
        if (leftDistance > mTotalDistance) {
            mTotalDistance = leftDistance;
        }
        double r = (mTotalDistance - leftDistance) * 1.0 / mTotalDistance;
        mCarHasPassedProportion = r;
        invalidate();
    }

    /**
     * Border and size setters only store values; they neither remeasure nor redraw the view.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setBorderWith(int borderWith) {
        this.borderWidth = borderWith;

    }

    /**
     * Rebuilds the car bitmap at the new size using the current default-icon flag.
     */
    public void setCarIcon(int width, int height) {
        int w = width;
        int h = height;
        carIconWidth = w;
        carIconHeight = h;
        carIcon = MapUtil.loadAssetBitmap(getContext(), "tnk_icon_navigate_traffic_bar_car.png", useDefaultCarIcon);
        carIcon = scaleBitmap(carIcon, carIconWidth, carIconHeight);
    }

    /**
     * 1 selects the horizontal layout and 2 the vertical one; any other value leaves the direction
     * unchanged.
     */
    public void setDirection(int direction) {
        if (direction == 1) {
            isForward = false;
        } else if (direction == 2) {
            isForward = true;
        }
    }

    public void setTrafficBarSize(int width, int height) {
        barWidth = width;
        barHeight = height;
    }

    /**
     * Keys are traffic codes: -1 sets passedColor, 0 to 4 set the per-traffic colors, and other
     * keys are ignored; a null or empty map changes nothing.
     */
    public void setTrafficColor(HashMap<Integer, Integer> trafficColor) {
        if (trafficColor != null && trafficColor.size() > 0) {
            Set<Integer> keySet = trafficColor.keySet();
            Iterator<Integer> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                switch (key) {
                    case -1: {
                        int integer = trafficColor.get(key);
                        passedColor = integer;
                        break;
                    }
                    case 0: {
                        int integer = trafficColor.get(key);
                        unknownColor = integer;
                        break;
                    }
                    case 1:
                        smoothColor = trafficColor.get(key);
                        break;
                    case 2:
                        slowColor = trafficColor.get(key);
                        break;
                    case 3:
                        congestedColor = trafficColor.get(key);
                        break;
                    case 4:
                        blockedColor = trafficColor.get(key);
                        break;
                    default:
                        break;

                }
            }
        }
    }


    /**
     * Replaces the distance-based segments and sums their distances into mTotalDistance, which
     * onUpdateNavigationData later uses as the whole route length.
     */
    @Override
    public void onUpdateTraffic(RouteTrafficStatus routeTrafficStatus) {
        if (routeTrafficStatus != null) {
            ArrayList<TrafficItem> trafficItems = routeTrafficStatus.getTrafficItems();
            if (trafficItems != null) {
                hasTraffic = true;
                mLeftDistance = routeTrafficStatus.getLeftDistance();
                // Reset before summing so a new status does not add onto the previous route's
                // total.
                mTotalDistance = 0;
                int size = trafficItems.size();
                trafficTypes = null;
                segmentDistances = null;
                trafficTypes = new int[size];
                segmentDistances = new int[size];
                for (int i = 0; i < size; i++) {
                    TrafficItem item = trafficItems.get(i);
                    int traffic = item.getTraffic();
                    int dist = item.getDistance();
                    trafficTypes[i] = traffic;
                    segmentDistances[i] = dist;
                    mTotalDistance += dist;
                }
                invalidate();
            }
        }
    }


    /**
     * Only updates when a total is known and the remaining distance is below it; e.g. total 10000
     * and 2500 left gives proportion 0.75.
     */
    @Override
    public void onUpdateNavigationData(NavigationData navigationData) {
        int leftDistance = navigationData.getLeftDistance();
        if (mTotalDistance != 0 && mTotalDistance > leftDistance) {
            double r = (mTotalDistance - leftDistance) * 1.0 / mTotalDistance;
            mCarHasPassedProportion = r;
            // Skips the redraw request while onDraw runs; the new proportion is used on the next
            // draw.
            if (!isDrawing) {
                invalidate();
            }
        }
    }

    /**
     * These callbacks do nothing; the bar changes only through the traffic and navigation-data
     * updates.
     */
    @Override
    public void onGpsStrongNotify() {

    }

    @Override
    public void onGpsRssiChanged(int rssi) {

    }

    @Override
    public void onAddBackupRoutes(ArrayList<RouteData> arrayList) {

    }

    @Override
    public void onUpdateBackupRoutesTraffic(ArrayList<RouteTrafficStatus> arrayList) {

    }

    @Override
    public void onDeleteBackupRoutes(ArrayList<String> arrayList) {

    }

    @Override
    public void onSmartLocStart() {

    }

    @Override
    public void onGpsWeakNotify() {

    }

    @Override
    public void onSmartLocEnd() {

    }

    /**
     * Takes the total distance from the second argument and the remaining distance from the third,
     * and accepts the items only when the flag is true; segments are replaced just as in the other
     * traffic update.
     */
    @Override
    public void onUpdateTraffic(String s, int i, int i1, ArrayList<LatLng> arrayList, ArrayList<TrafficItem> trafficItems, boolean b) {
        if (trafficItems != null && b) {
            hasTraffic = true;
            // Unlike the other traffic update, the total comes straight from the argument rather
            // than from summing item distances.
            mTotalDistance = i;
            mLeftDistance = i1;
            int size = trafficItems.size();
            trafficTypes = null;
            segmentDistances = null;
            trafficTypes = new int[size];
            segmentDistances = new int[size];
            for (int j = 0; j < size; j++) {
                TrafficItem item = trafficItems.get(j);
                int traffic = item.getTraffic();
                int dist = item.getDistance();
                trafficTypes[j] = traffic;
                segmentDistances[j] = dist;

            }
            invalidate();
        }
    }

    /**
     * Does nothing here, so the bar keeps its current segments until a traffic update replaces
     * them.
     */
    @Override
    public void onRouteDidChange(RouteData routeData, ArrayList<TrafficItem> arrayList) {

    }

    @Override
    public void onShowEnlargedIntersection(Bitmap bitmap) {

    }

    @Override
    public void onHideEnlargedIntersection() {

    }

    @Override
    public void onShowGuidedLane(Bitmap bitmap) {

    }

    @Override
    public void onHideGuidedLane() {

    }
}
