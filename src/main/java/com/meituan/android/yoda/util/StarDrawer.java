package com.meituan.android.yoda.util;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws text on one line whose vertical centre is given: single characters centred on an x
 * (input cells), or runs of text from a left edge. A masked drawer draws '*' for each character.
 */
public final class StarDrawer {
    private final Paint paint;
    private final float centerY;
    private final boolean masked;

    public StarDrawer(Paint paint, float centerY) {
        this(paint, centerY, false);
    }

    public StarDrawer(Paint paint, float centerY, boolean masked) {
        this.paint = paint;
        this.centerY = centerY;
        this.masked = masked;
    }

    private float baseline() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return centerY - (metrics.ascent + metrics.descent) / 2;
    }

    private String shown(String text) {
        if (!masked || text == null) {
            return text;
        }
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            stars.append('*');
        }
        return stars.toString();
    }

    /** Draws the text with its centre at centerX. */
    public void drawStar(String text, float centerX, Canvas canvas) {
        if (text == null) {
            return;
        }
        String shown = shown(text);
        canvas.drawText(shown, centerX - paint.measureText(shown) / 2 - offsetForAlign(shown), baseline(), paint);
    }

    /** Draws the text starting at left. */
    public void drawText(String text, float left, Canvas canvas) {
        if (text == null) {
            return;
        }
        String shown = shown(text);
        canvas.drawText(shown, left - offsetForAlign(shown), baseline(), paint);
    }

    // drawText's x is where the paint's alignment puts it; this turns a left edge into that x
    private float offsetForAlign(String text) {
        float width = paint.measureText(text);
        switch (paint.getTextAlign()) {
            case CENTER:
                return -width / 2;
            case RIGHT:
                return -width;
            default:
                return 0;
        }
    }
}
