/*
 * A vertical bar that maps the route's total length onto the view height. update supplies the
 * length and the traffic of each segment, and updateRemainDistance moves the progress. Every
 * change calls invalidate, so onDraw repaints from the stored fields. Segments are stacked from
 * the bottom in list order, so the first item is the start of the route, and the grey passed part
 * also grows upward from the bottom.
 */
package com.meituan.qcs.android.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.map.navi.data.TrafficItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况进度条（腾讯导航）：自下而上画出整条路线各段的路况颜色，已走过的部分画成灰色
 */
public class TrafficProgressBar extends View {

    private static final int PASSED_COLOR = Color.parseColor("#FFB4B9C2");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TrafficItem> items = new ArrayList<>();
    private int totalDistance;
    private int remainDistance;

    private int unknownColor = Color.parseColor("#FF4A90E2");
    private int smoothColor = Color.parseColor("#FF2EC25B");
    private int slowColor = Color.parseColor("#FFFFC300");
    private int jamColor = Color.parseColor("#FFF03E3E");
    private int veryJamColor = Color.parseColor("#FF9E1B1B");

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 整条路线更新：总长（米）与各段路况；剩余距离重置为总长
     */
    public void update(int totalDistance, List trafficList) {
        // A negative total becomes 0, and onDraw draws nothing while the total is 0.
        this.totalDistance = Math.max(0, totalDistance);
        this.remainDistance = this.totalDistance;
        items.clear();
        if (trafficList != null) {
            // The list is raw; entries that are not a TrafficItem, nulls included, are dropped.
            for (Object item : trafficList) {
                if (item instanceof TrafficItem) {
                    items.add((TrafficItem) item);
                }
            }
        }
        invalidate();
    }

    /**
     * 只更新剩余距离（米），不超过总长
     */
    public void updateRemainDistance(int remainDistance) {
        // Clamped to [0, totalDistance]: with a total of 1000, 1200 becomes 1000 and -5 becomes 0.
        // Before any update the total is 0, so every value becomes 0.
        this.remainDistance = Math.max(0, Math.min(remainDistance, totalDistance));
        invalidate();
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public void setUnknownTrafficColor(int color) {
        unknownColor = color;
        invalidate();
    }

    public void setSmoothTrafficColor(int color) {
        smoothColor = color;
        invalidate();
    }

    public void setSlowTrafficColor(int color) {
        slowColor = color;
        invalidate();
    }

    public void setJamTrafficColor(int color) {
        jamColor = color;
        invalidate();
    }

    public void setVeryJamTrafficColor(int color) {
        veryJamColor = color;
        invalidate();
    }

    /**
     * 腾讯路况等级：0 畅通、1 缓行、2 拥堵、3 未知、4 严重拥堵
     */
    int colorOf(int traffic) {
        // Level 3 and any unlisted value share unknownColor.
        switch (traffic) {
            case 0:
                return smoothColor;
            case 1:
                return slowColor;
            case 2:
                return jamColor;
            case 4:
                return veryJamColor;
            default:
                return unknownColor;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (totalDistance <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // Pixels per metre. A height of 500 and a total of 1000 give 0.5, so a 400 m segment
        // covers 200 px, from y 500 up to y 300.
        float perMeter = (float) height / totalDistance;
        float bottom = height;
        for (TrafficItem item : items) {
            // Clamped at the top edge, so a segment longer than the height left is cut off and any
            // later segments collapse to zero height.
            float top = Math.max(0f, bottom - item.getDistance() * perMeter);
            paint.setColor(colorOf(item.getTraffic()));
            canvas.drawRect(0, top, width, bottom, paint);
            bottom = top;
        }
        // When the segments add up to less than the total, the uncovered top is painted
        // unknownColor.
        if (bottom > 0) {
            paint.setColor(unknownColor);
            canvas.drawRect(0, 0, width, bottom, paint);
        }
        // Drawn last so it covers the traffic colours. With a total of 1000, 600 m remaining and
        // 0.5 px per metre, the bottom 200 px turn grey.
        float passed = (totalDistance - remainDistance) * perMeter;
        if (passed > 0) {
            paint.setColor(PASSED_COLOR);
            canvas.drawRect(0, height - passed, width, height, paint);
        }
    }
}
