// Stand-in for the AMap SDK class com.amap.api.navi.view.TrafficProgressBar (not served by any registry).
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import java.util.List;

/** A bar of the route ahead coloured by traffic: each status takes its share of the remaining length. */
public class TrafficProgressBar extends View {

    private int unknownTrafficColor = 0xFF1A5CD9;
    private int smoothTrafficColor = 0xFF05C300;
    private int slowTrafficColor = 0xFFFFD615;
    private int jamTrafficColor = 0xFFE5344B;
    private int veryJamTrafficColor = 0xFF8F0D1F;
    private int totalLength;
    private int retainLength;
    private List<?> statuses;
    private final Paint paint = new Paint();

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnknownTrafficColor(int color) {
        this.unknownTrafficColor = color;
    }

    public void setSmoothTrafficColor(int color) {
        this.smoothTrafficColor = color;
    }

    public void setSlowTrafficColor(int color) {
        this.slowTrafficColor = color;
    }

    public void setJamTrafficColor(int color) {
        this.jamTrafficColor = color;
    }

    public void setVeryJamTrafficColor(int color) {
        this.veryJamTrafficColor = color;
    }

    /** The route length, what is left of it, and one traffic status (0 unknown .. 4 very jammed) per equal stretch of what is left. */
    public void update(int totalLength, int retainLength, List<?> statuses) {
        this.totalLength = totalLength;
        this.retainLength = retainLength;
        this.statuses = statuses;
        invalidate();
    }

    private int colorOf(Object status) {
        int s = status instanceof Number ? ((Number) status).intValue() : 0;
        switch (s) {
            case 1:
                return smoothTrafficColor;
            case 2:
                return slowTrafficColor;
            case 3:
                return jamTrafficColor;
            case 4:
                return veryJamTrafficColor;
            default:
                return unknownTrafficColor;
        }
    }

    /**
     * Every status here gets an equal share of the remaining part, stacked up from the bottom,
     * whereas the SDK bar sizes each stretch by its own length. For example, height 100, total
     * 1000, retain 400 and two statuses give left 60 and part 20, so the rectangles span 80 to 100
     * and 60 to 80.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalLength <= 0 || statuses == null || statuses.isEmpty()) {
            return;
        }
        float h = getHeight();
        float left = h * (1f - Math.min(1f, retainLength / (float) totalLength));
        float part = (h - left) / statuses.size();
        for (int i = 0; i < statuses.size(); i++) {
            paint.setColor(colorOf(statuses.get(i)));
            float bottom = h - i * part;
            canvas.drawRect(0, bottom - part, getWidth(), bottom, paint);
        }
    }
}
