/*
 * Draws a vertical wheel of adapter items and turns touch drags into changes of the current item.
 * Dragging adds up scrollOffset, and each whole item height it holds moves currentItem by one. On
 * release, a leftover of more than half an item moves it one more, and the offset snaps back to 0.
 * Changing listeners hear every real change of item, scroll listeners hear one start and one
 * finish per gesture, and onDraw paints the items around currentItem shifted by the live offset.
 */
package com.meituan.android.paybase.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.paybase.widgets.wheelview.listener.OnWheelChangedListener;
import com.meituan.android.paybase.widgets.wheelview.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: dragging turns it, and on release it comes to rest on the
 * nearest item. The current item is drawn in the middle, darker than its neighbours.
 */
public class WheelView extends View {
    /**
     * Sets the measured default height: 5 rows of 40dp make 200dp unless the parent's measure spec
     * limits it.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private float lastY;
    private float scrollOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /**
     * Resets the wheel to the first item without notifying changing listeners, even if the
     * previous item was different.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        this.currentItem = 0;
        this.scrollOffset = 0;
        invalidate();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indices are clamped: with 10 items, -3 becomes 0 and 15 becomes 9. Listeners
     * hear only real changes, and an empty or missing adapter makes this a no-op.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int newItem = Math.max(0, Math.min(count - 1, index));
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            // Iterating over a copy lets a listener add listeners during its callback without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, newItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolling = true;
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingStarted(this);
                }
                // Returning true on ACTION_DOWN is what makes the view receive the MOVE and UP
                // events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // With a 120px item height, a 250px drag downward gives steps = 2, so the target
                // is two items earlier. The offset keeps only the unconsumed 10px, which keeps the
                // drawing continuous. At an end, the clamped target consumes nothing, so the
                // offset keeps growing and the wheel is drawn pulled past its last item.
                int steps = (int) (scrollOffset / itemHeight);
                if (steps != 0) {
                    int target = Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem - steps));
                    scrollOffset -= (currentItem - target) * itemHeight;
                    setCurrentItem(target);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 120px item height, a leftover of -70px (an upward drag) is past half an
                // item, so signum gives -1 and the wheel moves to the next item. A leftover of
                // 50px is dropped.
                if (Math.abs(scrollOffset) > itemHeight / 2) {
                    setCurrentItem(currentItem - (int) Math.signum(scrollOffset));
                }
                scrollOffset = 0;
                invalidate();
                // The flag makes sure each onScrollingStarted is matched by one
                // onScrollingFinished, even when both UP and CANCEL arrive.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f + scrollOffset;
        float centerX = getWidth() / 2f;
        // VISIBLE_ITEMS / 2 is 2, so offsets run from -3 to 3. The extra row on each side is
        // needed so items sliding in during a drag are already drawn.
        for (int offset = -VISIBLE_ITEMS / 2 - 1; offset <= VISIBLE_ITEMS / 2 + 1; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Subtracting half of descent plus ascent centres the text vertically on its row
            // instead of sitting it on the row's centre line.
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), centerX, baseline, paint);
        }
    }
}
