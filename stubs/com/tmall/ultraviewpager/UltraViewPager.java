// Stand-in for the Tmall UltraViewPager class com.tmall.ultraviewpager.UltraViewPager (not served by any registry).
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A view pager with optional page dots, looping and auto-scroll. It wraps a plain
 * {@link ViewPager}; with looping on, moving past the last page goes back to the first.
 */
public class UltraViewPager extends RelativeLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            advance();
            if (autoScrollInterval > 0) {
                handler.postDelayed(this, autoScrollInterval);
            }
        }
    };
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private boolean infiniteLoop;
    private int autoScrollInterval;
    private UltraViewPagerIndicator indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.invalidate();
                }
            }
        });
    }

    public void setScrollMode(ScrollMode mode) {
        scrollMode = mode;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        f();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    int getPageCount() {
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    /** Turns pages every intervalMillis milliseconds. */
    public void setAutoScroll(int intervalMillis) {
        handler.removeCallbacks(autoScroll);
        autoScrollInterval = intervalMillis;
        if (intervalMillis > 0) {
            handler.postDelayed(autoScroll, intervalMillis);
        }
    }

    /** Stops turning pages. */
    public void c() {
        autoScrollInterval = 0;
        handler.removeCallbacks(autoScroll);
    }

    /** Starts configuring the page dots. */
    public UltraViewPagerIndicator a() {
        b();
        indicator = new UltraViewPagerIndicator(getContext(), this);
        return indicator;
    }

    /** The page dots, or null when there are none. */
    public UltraViewPagerIndicator getIndicator() {
        return indicator;
    }

    /** Removes the page dots. */
    public void b() {
        if (indicator != null) {
            removeView(indicator);
            indicator = null;
        }
    }

    /** Refreshes the pages and dots after the adapter's data changed. */
    public void f() {
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
    }

    void showIndicator(UltraViewPagerIndicator dots, LayoutParams params) {
        if (dots.getParent() == null) {
            addView(dots, params);
        } else {
            dots.setLayoutParams(params);
        }
    }

    private void advance() {
        int count = getPageCount();
        if (count <= 1) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= count) {
            if (!infiniteLoop) {
                return;
            }
            next = 0;
        }
        viewPager.setCurrentItem(next, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollInterval > 0) {
            handler.removeCallbacks(autoScroll);
            handler.postDelayed(autoScroll, autoScrollInterval);
        }
    }

    public enum ScrollMode {
        HORIZONTAL,
        VERTICAL
    }

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
}
