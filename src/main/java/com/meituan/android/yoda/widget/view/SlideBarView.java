/*
 * Draws a vertical column of string labels near the bottom of the view and reports, through an
 * EventListener, which label is under the finger while it is pressed or dragged. setData stores
 * the list and derives totalHeight and maxWidth. onMeasure uses these for AT_MOST or unspecified
 * sizes, onDraw stacks the rows from them, and computeBounds turns them into each row's touch
 * range. onTouchEvent finds the row by a binary search over those ranges and reports only when the
 * row changes. It shades the background while a gesture is in progress.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SlideBarView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int BACKGROUND_COLOR = Color.parseColor("#FFDDDDDD");
    private static final int BOTTOM_MARGIN = YodaUtils.dpToPixelSize(40.0f);
    /**
     * Scratch array reused by every computeBounds call: [0] is the top and [1] the bottom of one
     * row's touch range.
     */
    private float[] bounds;
    private List<String> items;
    /**
     * Last label reported in the current gesture. It is null between gestures, so the first hit of
     * a new gesture is reported.
     */
    private String selectedItem;
    private EventListener<String> selectionListener;
    private TextPaint textPaint;
    /**
     * True from ACTION_DOWN until the gesture ends; makes onDraw fill the background.
     */
    private boolean highlighted;
    private float textHeight;
    /**
     * Widest label plus half a spacing, in pixels. It only grows across setData calls, because it
     * is compared against its old value and never reset.
     */
    private int maxWidth;
    private int totalHeight;
    /**
     * The constructors set it to 9, and initView converts it once through dpToPx.
     */
    private float spacing;

    public SlideBarView(Context context) {
        super(context);
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "c9d46248a121b10a9c490e92b3baea02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c9d46248a121b10a9c490e92b3baea02");
        } else {
            // These assignments must come before initView, which converts the spacing value set
            // here.
            this.bounds = new float[2];
            this.maxWidth = 0;
            this.totalHeight = 0;
            this.spacing = 9.0f;
            this.highlighted = false;
            initView();
        }
    }

    public SlideBarView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] params = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "aaf490049cd980f1130ca55377b7bc23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "aaf490049cd980f1130ca55377b7bc23");
        } else {
            this.bounds = new float[2];
            this.maxWidth = 0;
            this.totalHeight = 0;
            this.spacing = 9.0f;
            this.highlighted = false;
            initView();
        }
    }

    public SlideBarView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] params = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "9d25610f178408f5ea782acfe421bd15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "9d25610f178408f5ea782acfe421bd15");
        } else {
            this.bounds = new float[2];
            this.maxWidth = 0;
            this.totalHeight = 0;
            this.spacing = 9.0f;
            this.highlighted = false;
            initView();
        }
    }

    private void initView() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f9b47857eea1c8fb51603aaf9fae09fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f9b47857eea1c8fb51603aaf9fae09fe");
            return;
        }
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(YodaUtils.spToPx(12.0f));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(UiConfigManager.getThemeConfig().getTextColor());
        // The height of one sample glyph is used as the height of every row.
        this.textHeight = ViewUtil.getTextHeight(this.textPaint, "A");
        this.spacing = YodaUtils.dpToPx(this.spacing);
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(50.0f);
        }
        // Clickable and focusable so the view receives touch gestures.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @UiThread
    public void setData(@NonNull List<String> list) {
        Object[] params = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b0903068fb71e0b0c1f5a0f6823bd6cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "b0903068fb71e0b0c1f5a0f6823bd6cb");
            return;
        }
        this.items = list;
        // totalHeight is n rows plus n-1 gaps. For example, 3 items with textHeight 30 and spacing
        // 27 give 90 + 54 = 144. An empty list gives 0.
        this.totalHeight = Math.max(0, (int) ((this.items.size() * this.textHeight) + ((this.items.size() - 1) * this.spacing)));
        for (String item : this.items) {
            // Half a spacing pads each label's width. For example, a 60 px label with 27 px
            // spacing gives 73.5, stored as 73.
            float measureText = this.textPaint.measureText(item) + (this.spacing / 2.0f);
            if (measureText > this.maxWidth) {
                this.maxWidth = (int) measureText;
            }
        }
        requestLayout();
    }

    public SlideBarView setSelectionListener(EventListener<String> eventListener) {
        this.selectionListener = eventListener;
        return this;
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] params = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b9d8ead6b6b2554bc64d3f630ae6c9c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "b9d8ead6b6b2554bc64d3f630ae6c9c1");
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 0 is UNSPECIFIED. In those modes the
        // content size from setData is used, and only an EXACTLY spec's size is taken as given.
        // Before setData runs, both content sizes are 0.
        setMeasuredDimension((View.MeasureSpec.getMode(widthMeasureSpec) == Integer.MIN_VALUE || View.MeasureSpec.getMode(widthMeasureSpec) == 0) ? this.maxWidth : View.MeasureSpec.getSize(widthMeasureSpec), (View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE || View.MeasureSpec.getMode(heightMeasureSpec) == 0) ? this.totalHeight : View.MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Object[] params = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a4061adc7b3a7f5ea866cf0ce8ca3021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a4061adc7b3a7f5ea866cf0ce8ca3021");
        } else if (this.items != null) {
            if (this.highlighted) {
                canvas.drawColor(BACKGROUND_COLOR);
            }
            // Items are stacked above the bottom margin
            float height = (getHeight() - this.totalHeight) - BOTTOM_MARGIN;
            // Example: a height of 1000, totalHeight 144 (three rows of 30 with spacing 27) and a
            // bottom margin of 120 start at 736. The first pass adds one spacing, giving baselines
            // 793, 850 and 907.
            for (int i = 0; i < this.items.size(); i++) {
                if (i == 0) {
                    height += this.spacing;
                }
                float baseline = height + this.textHeight;
                // x is half of maxWidth because the paint aligns text to its centre.
                canvas.drawText(this.items.get(i), this.maxWidth / 2, baseline, this.textPaint);
                height = baseline + this.spacing;
            }
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] params = {motionEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6bc466600e5d113d02944bac4843a62b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "6bc466600e5d113d02944bac4843a62b")).booleanValue();
        }
        // Without a listener, default View touch handling applies and no highlight is drawn.
        if (this.selectionListener == null) {
            return super.onTouchEvent(motionEvent);
        }
        // DOWN and MOVE share the lookup, so a press reports its row at once and a drag reports
        // each new row it enters.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.highlighted = true;
                postInvalidate();
            }
            String item = findItemAt(motionEvent.getY());
            // Null means the finger is outside every row's range; the last reported label then
            // stays selected.
            if (item != null && !item.equals(this.selectedItem)) {
                this.selectedItem = item;
                this.selectionListener.onEvent(item);
            }
        } else {
            // Any other action, such as UP or CANCEL, ends the gesture and removes the shading.
            this.selectedItem = null;
            this.highlighted = false;
            postInvalidate();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private String findItemAt(float y) {
        Object[] params = {new Float(y)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e86e8f4f77f7dbb3a9c5a6ca52fcf04c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "e86e8f4f77f7dbb3a9c5a6ca52fcf04c");
        }
        // Expects items to have been set by setData. An empty list gives a high index of -1, so
        // the search returns null at once.
        return binarySearchItem(y, 0, this.items.size() - 1);
    }

    private String binarySearchItem(float y, int low, int high) {
        Object[] params = {new Float(y), new Integer(low), new Integer(high)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0b6f5605e13c4b01bcfc8cdf6333c227", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "0b6f5605e13c4b01bcfc8cdf6333c227");
        }
        if (high < low) {
            return null;
        }
        // Ranges grow downward with the index, so a y above a row's top searches the lower half.
        // With the ranges 0–806, 806–863 and 863–1000, y 900 checks row 1, is past 863, then
        // checks row 2 and returns it. A shared edge such as 806 matches whichever row is checked
        // first.
        int mid = (low + high) / 2;
        // The returned array is shared, so its values must be read before the next computeBounds
        // call.
        float[] itemBounds = computeBounds(mid);
        if (y < itemBounds[0]) {
            return binarySearchItem(y, low, mid - 1);
        }
        return y > itemBounds[1] ? binarySearchItem(y, mid + 1, high) : this.items.get(mid);
    }

    private float[] computeBounds(int index) {
        Object[] params = {new Integer(index)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "1e3f522c7d27a589cf0a71cacbb04d33", 4611686018427387904L)) {
            return (float[]) PatchProxy.accessDispatch(params, this, redirect, false, "1e3f522c7d27a589cf0a71cacbb04d33");
        }
        // Row 0 reaches up to 0 and the last row down to getHeight(), so touches above or below
        // the column still hit an end row. A single row covers the whole height.
        if (index == 0) {
            this.bounds[0] = 0.0f;
            // The int cast truncates 1.5 spacings, for example to 40 for spacing 27.
            this.bounds[1] = this.items.size() == 1 ? getHeight() : (((getHeight() - this.totalHeight) - BOTTOM_MARGIN) + this.textHeight) + (int) (1.5d * this.spacing);
        } else {
            // With the numbers from onDraw, item 0 ends at 736 + 30 + 40 = 806. Item 1 covers
            // 806 to 863 and item 2 covers 863 to 1000.
            this.bounds[0] = (getHeight() - this.totalHeight) - BOTTOM_MARGIN;
            // The three assignments give start + index × textHeight + (index + 0.5) × spacing.
            // That is half a spacing above where onDraw puts the row's top, the middle of the gap
            // above it.
            this.bounds[0] = this.bounds[0] + (this.textHeight * index);
            this.bounds[0] = this.bounds[0] + (int) ((index + 0.5d) * this.spacing);
            if (index == this.items.size() - 1) {
                this.bounds[1] = getHeight();
            } else {
                // Middle rows span one row plus one spacing, ending at the middle of the gap below
                // them.
                this.bounds[1] = this.bounds[0] + this.textHeight + this.spacing;
            }
        }
        return this.bounds;
    }
}
