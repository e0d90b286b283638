/*
 * Lays out child views left to right in rows of one shared height, wrapping to a new row when the
 * next child would pass the width inside the padding. onMeasure calls measureRows, which measures
 * each child and fills two shared lists: slots, one position per child index with GONE children
 * included, and lineSpares, the unused width of each row. computeHeight then turns the row count
 * into a height. onLayout reads both lists, so it relies on a measure pass having run first, and
 * shifts each row by horizontal gravity. Helper methods bulk-add or replace children and, by
 * measuring a list once, split it into groups of at most a given number of rows.
 */
package com.meituan.qcs.r.module.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class HorizontalFlowLayout extends ViewGroup {
    /**
     * Passed to PatchProxy.isSupport at the top of each method and constructor; when that check
     * passes, PatchProxy.accessDispatch handles the call and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default horizontal and vertical gap in dp, converted with dpToPx before use.
     */
    private static final int DEFAULT_SPACING = 5;

    // 每行child间剩余水平空间的集合
    private List<Integer> lineSpares;
    // 记录每个child的位置信息
    private List<ChildSlot> slots;
    /**
     * Height in pixels given to every child and every row; when measureChildHeight is set, each
     * measured visible child overwrites it, so the last one measured sets the height of all rows.
     */
    private int childHeight;
    /**
     * Gap in pixels after each child in a row; a row's trailing gap is not counted in its spare
     * width.
     */
    private int childMarginHorizontal;
    /**
     * Gap in pixels between rows, used by heightForRows and by the top offset in onLayout.
     */
    private int childMarginVertical;
    /**
     * True when the configured childHeight is 0, so the height is taken from measured children
     * instead.
     */
    private boolean measureChildHeight;
    /**
     * Only the horizontal bits are read, in horizontalOffset.
     */
    private int gravity;
    /**
     * Row cap checked in measureRows; 0 or less means no cap.
     */
    private int maxLines;

    /**
     * Uses childHeight 0, so child heights are measured, and DEFAULT_SPACING dp for both gaps.
     */
    public HorizontalFlowLayout(Context context) {
        this(context, 0, DEFAULT_SPACING, DEFAULT_SPACING);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "152587a6ad7f1af1a208ad5ae4aa7f71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "152587a6ad7f1af1a208ad5ae4aa7f71");
        }
    }

    public HorizontalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cb1fc5bf1d1e5c4c42ea9f6c25c09829", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "cb1fc5bf1d1e5c4c42ea9f6c25c09829");
            return;
        }
        lineSpares = new ArrayList<>();
        slots = new ArrayList<>();
        maxLines = 0;
        // NO_GRAVITY is set before readAttributes so it serves as the fallback when the attribute
        // is absent.
        gravity = Gravity.NO_GRAVITY;
        readAttributes(context, attrs);
    }

    public HorizontalFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "fe4de729b9ceb5c4ea92b239ed8514f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, false, "fe4de729b9ceb5c4ea92b239ed8514f7");
            return;
        }
        lineSpares = new ArrayList<>();
        slots = new ArrayList<>();
        maxLines = 0;
        gravity = Gravity.NO_GRAVITY;
        readAttributes(context, attrs);
    }

    /**
     * The four-argument ViewGroup constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalFlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, false, "ed13e4261763a68cc4be792c858e9561", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, false, "ed13e4261763a68cc4be792c858e9561");
            return;
        }
        lineSpares = new ArrayList<>();
        slots = new ArrayList<>();
        maxLines = 0;
        gravity = Gravity.NO_GRAVITY;
        readAttributes(context, attrs);
    }

    /**
     * All three sizes are in dp; a childHeightDp of 0 means children are measured for height.
     */
    public HorizontalFlowLayout(Context context, int childHeightDp, int childMarginHorizontalDp, int childMarginVerticalDp) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(childHeightDp), new Integer(childMarginHorizontalDp), new Integer(childMarginVerticalDp)}, this, changeQuickRedirect, false, "17e354c95b2e72f4f5d19a123c705caf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(childHeightDp), new Integer(childMarginHorizontalDp), new Integer(childMarginVerticalDp)}, this, changeQuickRedirect, false, "17e354c95b2e72f4f5d19a123c705caf");
            return;
        }
        lineSpares = new ArrayList<>();
        slots = new ArrayList<>();
        maxLines = 0;
        gravity = Gravity.NO_GRAVITY;
        setChildDimensions(childHeightDp, childMarginHorizontalDp, childMarginVerticalDp, false);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6f891d87c03fff64ffde8059a801c043", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6f891d87c03fff64ffde8059a801c043");
            return;
        }
        // The array is recycled once its values have been copied into fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalFlowLayout);
        if (typedArray != null) {
            // getDimension returns pixels as a float, truncated by the cast; an absent value
            // yields 0 and turns on measured child heights.
            childHeight = (int) typedArray.getDimension(R.styleable.HorizontalFlowLayout_childHeight, 0);
            measureChildHeight = (childHeight == 0);
            childMarginHorizontal = (int) typedArray.getDimension(R.styleable.HorizontalFlowLayout_childMarginHorizontal, dpToPx(DEFAULT_SPACING));
            childMarginVertical = (int) typedArray.getDimension(R.styleable.HorizontalFlowLayout_childMarginVertical, dpToPx(DEFAULT_SPACING));
            // The current field is the fallback, so NO_GRAVITY from the constructor stays when the
            // attribute is missing.
            gravity = typedArray.getInt(R.styleable.HorizontalFlowLayout_android_gravity, gravity);
            // A missing maxLines gives 0, which measureRows treats as unlimited.
            maxLines = typedArray.getInt(R.styleable.HorizontalFlowLayout_android_maxLines, 0);
            typedArray.recycle();
        }
    }

    // The boolean parameter is not used by the body.
    public final void setChildDimensions(int childHeightDp, int childMarginHorizontalDp, int childMarginVerticalDp, boolean reserved) {
        if (PatchProxy.isSupport(new Object[]{new Integer(childHeightDp), new Integer(childMarginHorizontalDp), new Integer(childMarginVerticalDp), new Byte(reserved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5d8a022d182e4f9e91fc6624c6ca7ef6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(childHeightDp), new Integer(childMarginHorizontalDp), new Integer(childMarginVerticalDp), new Byte(reserved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5d8a022d182e4f9e91fc6624c6ca7ef6");
            return;
        }
        // Sizes are converted once here; this method does not call requestLayout, so the values
        // apply at the next measure pass.
        childHeight = dpToPx(childHeightDp);
        childMarginHorizontal = dpToPx(childMarginHorizontalDp);
        childMarginVertical = dpToPx(childMarginVerticalDp);
        measureChildHeight = (childHeight == 0);
    }

    private int dpToPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, "6177d8b74e221c2770a6553931b6d6f4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, "6177d8b74e221c2770a6553931b6d6f4")).intValue();
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 5 dp
        // at density 2.75 gives 13.75 + 0.5 = 14.25, stored as 14.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMaxLines(int maxLines) {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxLines)}, this, changeQuickRedirect, false, "83b9c5878c241541175dec4aca29c687", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(maxLines)}, this, changeQuickRedirect, false, "83b9c5878c241541175dec4aca29c687");
            return;
        }
        // Layout is requested only on an actual change, so setting the same cap again does not
        // relayout.
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            requestLayout();
        }
    }

    public void setGravity(int gravity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, "43481783f47a392393cb1667b4a12089", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, "43481783f47a392393cb1667b4a12089");
            return;
        }
        // As with setMaxLines, an equal value triggers no relayout; gravity itself only changes
        // the horizontal offsets used in onLayout.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    public final <T extends View> boolean addViews(List<T> items, boolean detachFromParent) {
        if (PatchProxy.isSupport(new Object[]{items, new Byte(detachFromParent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9c9098ca6d1671ebf9829fc25c944839", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{items, new Byte(detachFromParent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9c9098ca6d1671ebf9829fc25c944839")).booleanValue();
        } else if (items == null || items.isEmpty()) {
            // A null or empty list leaves the children untouched and reports false.
            return false;
        } else {
            for (T item : items) {
                // Detaching first matters because ViewGroup.addView throws when a view already has
                // a parent; the parent is cast to ViewGroup, so it must be one.
                if (detachFromParent) {
                    ViewParent parent = item.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(item);
                    }
                }
                // Each view is appended at the end, so list order becomes child order, which
                // measureRows uses for placement.
                addView(item);
            }
            return true;
        }
    }

    public final <T extends View> boolean replaceAllViews(List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, "f6e735d89dac539fcc51cca3607ba1e6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, "f6e735d89dac539fcc51cca3607ba1e6")).booleanValue();
        }
        // Does not detach, so each item must already be parentless.
        return replaceViews(items, false);
    }

    public final <T extends View> boolean replaceViews(List<T> items, boolean detachFromParent) {
        if (PatchProxy.isSupport(new Object[]{items, new Byte(detachFromParent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9cb6e85ff3ccc3c4e8ef20d7bf4f70b4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{items, new Byte(detachFromParent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9cb6e85ff3ccc3c4e8ef20d7bf4f70b4")).booleanValue();
        }
        // Children are removed before addViews checks for null or empty, so an empty list still
        // clears the layout and returns false.
        removeAllViews();
        return addViews(items, detachFromParent);
    }

    public final int computeHeight(int lines, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(lines), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2ccf988220198269f1fd16ebb53c817c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(lines), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2ccf988220198269f1fd16ebb53c817c")).intValue();
        }
        // Content height comes from the row count and is then bounded by the spec: EXACTLY takes
        // the spec size, AT_MOST the smaller of the two, UNSPECIFIED the content height unchanged.
        int contentHeight = heightForRows(lines);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY: {
                contentHeight = heightSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                // E.g. content 160 under AT_MOST 120 gives 120, while under AT_MOST 200 it stays
                // 160.
                contentHeight = Math.min(contentHeight, heightSize);
                break;
            }
            case MeasureSpec.UNSPECIFIED:
            default: {
                break;
            }
        }
        return contentHeight;
    }

    /**
     * Add the children to this layout (detaching them from their current parents), run
     * layoutChildren to measure them, then arrange the children into groups so that no
     * group is more than linesPerGroup lines high; all views are removed afterwards.
     * Returns null if there are no children or if linesPerGroup < 1. Sets
     * outRows[0] to the total number of rows in the layout as a convenience.
     */
    public final <T extends View> List<List<T>> splitIntoRows(List<T> children, int linesPerGroup, int[] outRows, @NonNull Runnable layoutChildren) {
        if (PatchProxy.isSupport(new Object[]{children, new Integer(linesPerGroup), outRows, layoutChildren}, this, changeQuickRedirect, false, "8305315b484e2b244d5f32deda28f231", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{children, new Integer(linesPerGroup), outRows, layoutChildren}, this, changeQuickRedirect, false, "8305315b484e2b244d5f32deda28f231");
        } else if (children == null || children.isEmpty() || linesPerGroup <= 0) {
            return null;
        } else {
            // Items are detached from their current parents so they can be children here during
            // the measure.
            replaceViews(children, true);
            // The runnable must fill slots, normally through a measure pass; grouping reads slots
            // right after it.
            layoutChildren.run();
            // Grouping relies on slots still matching the child order just added, so it must come
            // before removeAllViews.
            List<List<T>> res = groupIntoRows(children, slots, linesPerGroup, outRows);
            // Removing the views leaves them parentless so the caller can add each group to
            // another container; slots keep their values until the next measure.
            removeAllViews();
            return res;
        }
    }

    /**
     * Measure the container with given widthMeasureSpec and heightMeasureSpec to arrange the
     * children into groups so that no group is more than linesPerGroup lines high.
     * Returns null if there are no children or if linesPerGroup < 1. Sets
     * outRows[0] to the total number of rows in the layout as a convenience.
     */
    public final <T extends View> List<List<T>> splitIntoRowsMeasured(List<T> children, int linesPerGroup, int[] outRows, final int widthSpec, final int heightSpec) {
        if (PatchProxy.isSupport(new Object[]{children, new Integer(linesPerGroup), outRows, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "012abf6e7def4081e5fd05f4ee9f1652", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{children, new Integer(linesPerGroup), outRows, new Integer(widthSpec), new Integer(heightSpec)}, this, changeQuickRedirect, false, "012abf6e7def4081e5fd05f4ee9f1652");
        }
        // measure runs onMeasure, which refills slots and lineSpares for the given specs.
        Runnable layoutRunnable = new Runnable() {

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30d29b7a0f2c2fec55ca3e789ace67c9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30d29b7a0f2c2fec55ca3e789ace67c9");
                    return;
                }
                measure(widthSpec, heightSpec);
            }
        };
        return splitIntoRows(children, linesPerGroup, outRows, layoutRunnable);
    }

    /**
     * Walks children and slots in index order, opening a new group whenever a slot's row is
     * linesPerGroup or more past the first row of the current group. E.g. with linesPerGroup 2 and
     * rows 0,0,1,2,3,4 the groups hold rows {0,0,1}, {2,3} and {4}. Only min(slots, children)
     * entries are grouped, so children without a slot, such as those cut off by maxLines, are left
     * out.
     */
    public static <T extends View> List<List<T>> groupIntoRows(List<T> children, List<ChildSlot> slots, int linesPerGroup, int[] outRows) {
        if (PatchProxy.isSupport(new Object[]{children, slots, new Integer(linesPerGroup), outRows}, null, changeQuickRedirect, true, "4ae1e6e4c5370828f490f8f175c11982", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{children, slots, new Integer(linesPerGroup), outRows}, null, changeQuickRedirect, true, "4ae1e6e4c5370828f490f8f175c11982");
        } else if (children == null || children.isEmpty() || slots == null || slots.isEmpty() || linesPerGroup <= 0) {
            return null;
        } else {
            List<List<T>> groups = new ArrayList<>();
            List<T> curGroup = new ArrayList<>();
            // The first group is added up front, so a non-null result always holds at least one
            // group.
            groups.add(curGroup);
            int rowOffset = 0;
            int count = Math.min(slots.size(), children.size());
            for (int idx = 0; idx < count; idx++) {
                ChildSlot slot = slots.get(idx);
                int row = slot.row;
                if (row - rowOffset >= linesPerGroup) {
                    curGroup = new ArrayList<>();
                    groups.add(curGroup);
                    rowOffset = row;
                }
                curGroup.add(children.get(idx));
            }
            if (outRows != null && outRows.length > 0) {
                // The row count comes from the last slot's row, even when that slot belongs to a
                // GONE child, which shares the current row.
                outRows[0] = slots.get(slots.size() - 1).row + 1;
            }
            return groups;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "decf64e689621e15348497345e75a384", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "decf64e689621e15348497345e75a384");
            return;
        }
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST and the suggested minimum for
        // UNSPECIFIED; with a width of 0 measureRows finds no room and reports 0 rows.
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // measureRows must run before computeHeight because it can update childHeight, which
        // heightForRows reads.
        final int height = computeHeight(measureRows(width, widthMeasureSpec, heightMeasureSpec), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "e64d2aa4c22ca2994b0e4062c25da6d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "e64d2aa4c22ca2994b0e4062c25da6d9");
            return;
        }
        // Children past slots.size(), such as those dropped by maxLines, are not laid out here.
        final int childCount = Math.min(getChildCount(), slots.size());
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // GONE children hold a placeholder slot, so skipping them keeps slot indexes aligned
            // with child indexes.
            if (child.getVisibility() == GONE) {
                continue;
            }

            final ChildSlot slot = slots.get(i);
            final int row = slot.row;
            // Every child in a row gets the same offset, so gravity shifts the row as a block.
            final int offset = horizontalOffset(row);
            // slot.start and slot.end are relative to the content left edge, so left padding and
            // the gravity offset are added here.
            final int left = getPaddingLeft() + slot.start + offset;
            final int right = getPaddingLeft() + slot.end + offset;
            final int top;
            if (row <= 0) {
                top = getPaddingTop();
            } else {
                // Each earlier row takes childHeight plus childMarginVertical, e.g. row 2 with
                // height 40, gap 10 and top padding 8 starts at 2 * 50 + 8 = 108; row 0 gives the
                // same result as the formula.
                top = row * (childHeight + childMarginVertical) + getPaddingTop();
            }
            // Children get the shared row height, not their own measured height.
            final int bottom = top + childHeight;
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * Measure the children, record the position of each child into slots and the spare
     * width of each row into lineSpares. Returns the number of rows.
     */
    private int measureRows(int width, int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2f193f18d7446f6354676b992697ce8e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2f193f18d7446f6354676b992697ce8e")).intValue();
        }
        final int childCount = getChildCount();
        // The lists are not cleared on this path; onLayout then iterates over zero children.
        if (childCount == 0) {
            return 0;
        }

        // Both lists are rebuilt on every measure and read later by onLayout.
        lineSpares.clear();
        slots.clear();

        int rows = 0;
        int start = 0;

        final int availableWidth = width - getPaddingLeft() - getPaddingRight();
        // Returning here leaves slots empty, so onLayout places no child.
        if (availableWidth <= 0) {
            return 0;
        }

        ChildSlot lastSlot = null;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final boolean isGone = (child.getVisibility() == GONE);
            if (!isGone) {
                // measureChild derives each child's spec from this view's specs minus padding.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                if (measureChildHeight) {
                    childHeight = child.getMeasuredHeight();
                }

                final int childWidth = child.getMeasuredWidth();
                // end is where this child would end on the current row, e.g. start 110 plus width
                // 60 gives 170, which wraps when availableWidth is 160.
                final int end = start + childWidth;
                //Next row
                if (end > availableWidth && lastSlot != null) {
                    // With maxLines 2 the wrap from row 1 to row 2 stops the loop, so this child
                    // and all after it get no slot; the current row's spare is still added after
                    // the loop.
                    if (maxLines > 0 && rows + 1 >= maxLines) {
                        //reach the last row
                        break;
                    }

                    if (null != lastSlot) {
                        // Spare width of the row being closed, stored at its row index:
                        // availableWidth minus the end of its last visible child, e.g. 160 - 110 =
                        // 50.
                        lineSpares.add(availableWidth - lastSlot.end);
                    }

                    // The first visible child never takes this branch, so a child wider than
                    // availableWidth stays on row 0 instead of leaving row 0 empty.
                    rows++;
                    lastSlot = new ChildSlot(0, childWidth, rows);
                    slots.add(lastSlot);
                    // The wrapped child starts at x 0, so the next one starts after its width plus
                    // the horizontal gap.
                    start = childWidth + childMarginHorizontal;
                    continue;
                }

                //Same row, advance start
                lastSlot = new ChildSlot(start, start + childWidth, rows);
                slots.add(lastSlot);
                start += childWidth + childMarginHorizontal;
            } else {
                // GONE children get an empty slot on the current row so slots stay index-aligned
                // with children; lastSlot is not updated, so they never affect a row's spare
                // width.
                slots.add(new ChildSlot(0, 0, rows));
            }
        }
        // Closes the final row; when no child is visible no spare is added and lineSpares stays
        // empty.
        if (lastSlot != null) {
            lineSpares.add(availableWidth - lastSlot.end);
        }
        // rows is a zero-based index, so the count is one more; with only GONE children this still
        // reports 1 row.
        return rows + 1;
    }

    private int heightForRows(int rowsNum) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rowsNum)}, this, changeQuickRedirect, false, "0d7a0dde7294508d3ed0a1acbb1c365a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(rowsNum)}, this, changeQuickRedirect, false, "0d7a0dde7294508d3ed0a1acbb1c365a")).intValue();
        }
        // Padding is always counted, so zero rows still give top plus bottom padding.
        int height = getPaddingTop() + getPaddingBottom();
        if (rowsNum <= 0) {
            return height;
        }
        // Gaps sit only between rows, e.g. 3 rows of 40 with gap 10 and padding 8 + 8 give 16 +
        // 120 + 20 = 156.
        height += rowsNum * childHeight + (rowsNum - 1) * childMarginVertical;
        return height;
    }

    private int horizontalOffset(int rowNumber) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rowNumber)}, this, changeQuickRedirect, false, "4ae7f37b11e8651f1d0e69cbd9c91199", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(rowNumber)}, this, changeQuickRedirect, false, "4ae7f37b11e8651f1d0e69cbd9c91199")).intValue();
        }
        int offset = 0;
        // Masking keeps only the horizontal gravity bits, so vertical gravity is ignored; anything
        // other than CENTER_HORIZONTAL or RIGHT gives no offset.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: {
                break;
            }

            case Gravity.CENTER_HORIZONTAL: {
                // Half the row's spare width, rounded down, e.g. spare 45 gives 22.
                offset = spareForRow(rowNumber) / 2;
                break;
            }

            case Gravity.RIGHT: {
                offset = spareForRow(rowNumber);
                break;
            }

            default:
                break;
        }
        return offset;
    }

    private Integer spareForRow(int rowNumber) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rowNumber)}, this, changeQuickRedirect, false, "b8ab4eaace8a7c1811a87c0c3961ba97", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(rowNumber)}, this, changeQuickRedirect, false, "b8ab4eaace8a7c1811a87c0c3961ba97");
        } else if ((rowNumber < 0) || (rowNumber >= lineSpares.size())) {
            // A row with no recorded spare, as before any measure, gets 0 and so stays
            // left-aligned.
            return 0;
        } else {
            return lineSpares.get(rowNumber);
        }
    }

    /**
     * Position of one child from the last measureRows pass: start and end are x values relative to
     * the content left edge before gravity, and row is the zero-based row index; GONE children
     * hold start and end 0.
     */
    public static final class ChildSlot {
        public static ChangeQuickRedirect changeQuickRedirect;
        int start;
        int end;
        int row;

        private ChildSlot(int start, int end, int row) {
            if (PatchProxy.isSupport(new Object[]{new Integer(start), new Integer(end), new Integer(row)}, this, changeQuickRedirect, false, "c70043d5d0570e5fc9eea738b4c37ccf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(start), new Integer(end), new Integer(row)}, this, changeQuickRedirect, false, "c70043d5d0570e5fc9eea738b4c37ccf");
                return;
            }
            this.start = start;
            this.end = end;
            this.row = row;
        }
    }
}
