// Stand-in for the UltraViewPager indicator of com.tmall.ultraviewpager (not served by any registry).
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Page dots of an {@link UltraViewPager}: one drawable per page, the focused one for the current
 * page. Configured through its builder methods, then shown by {@link #a()}.
 */
public final class UltraViewPagerIndicator extends View {

    private final UltraViewPager pager;
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private Drawable focused;
    private Drawable normal;
    private int spacing;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    UltraViewPagerIndicator(Context context, UltraViewPager pager) {
        super(context);
        this.pager = pager;
    }

    /** Lays the dots out along this orientation. */
    public UltraViewPagerIndicator a(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Drawable of the current page's dot. */
    public UltraViewPagerIndicator h(int resId) {
        focused = getContext().getResources().getDrawable(resId, getContext().getTheme());
        return this;
    }

    /** Drawable of the other pages' dots. */
    public UltraViewPagerIndicator i(int resId) {
        normal = getContext().getResources().getDrawable(resId, getContext().getTheme());
        return this;
    }

    /** Space between dots, in pixels. */
    public UltraViewPagerIndicator e(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /** Where the dots sit in the pager ({@link Gravity} flags). */
    public UltraViewPagerIndicator g(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Margins around the dots, in pixels. */
    public UltraViewPagerIndicator a(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    /** Shows the dots in the pager. */
    public void a() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        params.addRule(vertical == Gravity.TOP ? RelativeLayout.ALIGN_PARENT_TOP
                : vertical == Gravity.CENTER_VERTICAL ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(horizontal == Gravity.LEFT ? RelativeLayout.ALIGN_PARENT_LEFT
                : horizontal == Gravity.RIGHT ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        pager.showIndicator(this, params);
    }

    private int dotWidth() {
        int w = Math.max(focused == null ? 0 : focused.getIntrinsicWidth(), normal == null ? 0 : normal.getIntrinsicWidth());
        return Math.max(w, 0);
    }

    private int dotHeight() {
        int h = Math.max(focused == null ? 0 : focused.getIntrinsicHeight(), normal == null ? 0 : normal.getIntrinsicHeight());
        return Math.max(h, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pager.getPageCount();
        int along = count <= 0 ? 0 : count * (orientation == UltraViewPager.Orientation.HORIZONTAL ? dotWidth() : dotHeight())
                + (count - 1) * spacing;
        int across = orientation == UltraViewPager.Orientation.HORIZONTAL ? dotHeight() : dotWidth();
        if (orientation == UltraViewPager.Orientation.HORIZONTAL) {
            setMeasuredDimension(along, across);
        } else {
            setMeasuredDimension(across, along);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager.getPageCount();
        int current = pager.getCurrentItem();
        int w = dotWidth();
        int h = dotHeight();
        for (int page = 0; page < count; page++) {
            Drawable dot = page == current ? focused : normal;
            if (dot == null) {
                continue;
            }
            int left = orientation == UltraViewPager.Orientation.HORIZONTAL ? page * (w + spacing) : 0;
            int top = orientation == UltraViewPager.Orientation.HORIZONTAL ? 0 : page * (h + spacing);
            dot.setBounds(left, top, left + w, top + h);
            dot.draw(canvas);
        }
    }
}
