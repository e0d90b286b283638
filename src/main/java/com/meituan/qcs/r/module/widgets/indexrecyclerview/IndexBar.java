/*
 * Draws a vertical strip of index labels over a RecyclerView and turns touches on that strip into
 * jumps through the list. The caller passes a style to the constructor, then a data source whose
 * items pair a label with an adapter position, then calls setBounds to place the strip, since
 * draw, isInside and getIndexForY all read indexRect. A touch maps its y coordinate to a label
 * slot through getIndexForY, scrolls the list to that item's position and stores the slot in
 * selectedIndex. draw reads selectedIndex to pick the highlight color, and setSelectedPosition and
 * reset also write it.
 */
package com.meituan.qcs.r.module.widgets.indexrecyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * IndexBar - 索引导航控件
 * 支持手势交互（按下/滑动/抬起）和点击跳转
 */
public final class IndexBar {

    /**
     * Checked at the start of the guarded methods: when PatchProxy reports support, the call is
     * dispatched there and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 索引数据源适配器
     */
    public interface IndexAdapter {
        /**
         * Labels in drawing order from top to bottom; the returned list is cached by setDataSource
         * and reset, so a new list returned later shows only after one of those runs.
         */
        List<IndexItem> getItems();

        /**
         * setSelectedPosition subtracts one from this result to get the index into the items, so
         * section 1 highlights the first label.
         */
        int getSectionForPosition(int position);
    }

    /**
     * 索引滚动监听器
     */
    public interface IndexScrollListener {
        /**
         * Called only for ACTION_MOVE events inside the strip during a drag, after the list has
         * already scrolled, with the slot under the finger.
         */
        void onIndexChanged(int selectedIndex);

        /**
         * Called on every ACTION_UP passed to onTouchEvent, whether or not a drag was in progress.
         */
        void onReleased();
    }

    /**
     * 索引项
     */
    public static final class IndexItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String text;  // 索引文本（如 "A", "B", "C"）
        /**
         * Adapter position the list scrolls to when this label is touched.
         */
        public int position; // 对应的列表位置

        public IndexItem(String text, int position) {
            this.text = text;
            this.position = position;
        }
    }

    /**
     * 索引条样式
     */
    static final class IndexBarStyle {
        public static ChangeQuickRedirect changeQuickRedirect;
        // 尺寸
        public float width;           // 索引条宽度
        /**
         * Measured from the RecyclerView's right edge; the strip's right side sits at the view
         * width minus this value.
         */
        public float rightMargin;     // 距离右边的边距
        /**
         * Used twice: setBounds makes it the strip's top offset, and draw and getIndexForY also
         * treat it as an inner inset, so labels start at twice this value from the view's top.
         */
        public float topPadding;      // 顶部内边距
        /**
         * Like topPadding, it both raises the strip's bottom in setBounds and shrinks the label
         * area inside it.
         */
        public float bottomPadding;   // 底部内边距
        // 颜色
        public int backgroundColor;   // 背景色
        public int textColor;         // 字母颜色
        /**
         * Applied only to the label whose index equals selectedIndex.
         */
        public int selectedTextColor; // 选中字母颜色
        // 文字
        public int textSize;          // 字母大小
        // 背景圆角
        public float cornerRadius;    // 背景圆角半径
        // 背景透明度（0~1）
        public float backgroundAlpha;
    }

    /**
     * Target of scroll jumps; its layout manager decides whether the item is put at the top or
     * just scrolled into view.
     */
    RecyclerView recyclerView;
    IndexAdapter dataSource;
    IndexScrollListener listener;
    IndexBarStyle style;

    // 索引条区域
    RectF indexRect;

    // 当前索引项列表
    List<IndexItem> items;

    // 是否正在拖动
    boolean isDragging = false;

    // 画笔
    Paint bgPaint = new Paint();
    Paint textPaint = new Paint();

    // 当前选中的索引（用于高亮显示）
    int selectedIndex = -1;

    /**
     * Stores only the list and style; indexRect stays null until setBounds runs and items until a
     * data source is set.
     */
    public IndexBar(RecyclerView recyclerView, IndexBarStyle style) {
        Object[] args = {recyclerView, style};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5fb8038d896c4af204f6d9fdbd05a559", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5fb8038d896c4af204f6d9fdbd05a559");
            return;
        }
        this.recyclerView = recyclerView;
        this.style = style;
    }

    /**
     * 设置数据源
     */
    public final void setDataSource(IndexAdapter dataSource) {
        Object[] args = {dataSource};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "35128d1cbc1a02e5478908886e988a27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "35128d1cbc1a02e5478908886e988a27");
            return;
        }
        this.dataSource = dataSource;
        // A null data source keeps the previously loaded items, so the strip keeps drawing them.
        if (this.dataSource != null) {
            this.items = this.dataSource.getItems();
        }
    }

    /**
     * 设置监听器
     */
    public final void setListener(IndexScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 设置区域
     */
    public final void setBounds(int recyclerViewWidth, int recyclerViewHeight, int headerHeight, int footerHeight) {
        Object[] args = {recyclerViewWidth, recyclerViewHeight, headerHeight, footerHeight};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1f3000598f55153270224293b7393192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1f3000598f55153270224293b7393192");
            return;
        }

        // With a view width of 1080, rightMargin 10 and style width 40, the strip spans x from
        // 1030 to 1070.
        float left = recyclerViewWidth - style.rightMargin - style.width;
        float top = style.topPadding;
        float right = recyclerViewWidth - style.rightMargin;
        // Top and bottom come only from the style paddings and the view height.
        float bottom = recyclerViewHeight - style.bottomPadding;

        this.indexRect = new RectF(left, top, right, bottom);
    }

    /**
     * 检查点是否在索引条区域内
     */
    public final boolean isInside(float x, float y) {
        Object[] args = {x, y};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dbcee6387f4affbdbbc7e4afc65f5218", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "dbcee6387f4affbdbbc7e4afc65f5218");
        }
        // RectF.contains includes the left and top edges and excludes the right and bottom ones.
        return indexRect.contains(x, y);
    }

    /**
     * 重新加载索引项并重置选中状态
     */
    public final void reset() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a4f1eae490b03216cff6150f76d6f3ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a4f1eae490b03216cff6150f76d6f3ff");
            return;
        }

        if (dataSource != null) {
            this.items = dataSource.getItems();
            // Moves the highlight back to the first label; without a data source both the items
            // and the highlight are left unchanged.
            this.selectedIndex = 0;
        }
    }

    /**
     * 根据列表位置更新选中的索引
     */
    public final void setSelectedPosition(int firstVisibleItemPosition) {
        Object[] args = {firstVisibleItemPosition};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "709b7d1e90bf4a3369b7d20a127daae1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "709b7d1e90bf4a3369b7d20a127daae1");
            return;
        }

        // 根据第一个可见项的位置找出对应的分类索引
        int newIndex = dataSource.getSectionForPosition(firstVisibleItemPosition) - 1;
        // Only the stored index changes; this method does not request a redraw, so the new
        // highlight shows on the next draw.
        selectedIndex = newIndex;
    }

    /**
     * 绘制索引条
     */
    public final void draw(Canvas canvas) {
        Object[] args = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f7d323d7d68f100aef7183c89f77219c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f7d323d7d68f100aef7183c89f77219c");
            return;
        }

        // While there are no items nothing is drawn, not even the background.
        if (items == null || items.size() <= 0 || style == null) {
            return;
        }

        // 绘制背景
        bgPaint.setColor(style.backgroundColor);
        // Called after setColor so it overrides the color's own alpha; backgroundAlpha 0.5 gives
        // 127 after truncation.
        bgPaint.setAlpha((int) (255 * style.backgroundAlpha));
        bgPaint.setAntiAlias(true);
        canvas.drawRoundRect(indexRect, style.cornerRadius, style.cornerRadius, bgPaint);

        // 绘制字母
        if (items == null || items.size() <= 0) {
            return;
        }

        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(255);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(style.textSize);

        // Each label gets an equal slot of the inner height: a strip height of 520, paddings of 10
        // and 26 items give 500 / 26, about 19.2 per slot.
        float itemHeight = (indexRect.height() - style.bottomPadding - style.topPadding) / items.size();
        // Offset that centers the font's ascent-to-descent height inside one slot.
        float padding = (itemHeight - (textPaint.descent() - textPaint.ascent())) / 2;

        for (int i = 0; i < items.size(); i++) {
            float textWidth = textPaint.measureText(items.get(i).text);
            // Centers each label horizontally within the strip by its measured width.
            float x = indexRect.left + (style.width - textWidth) / 2;
            // ascent is negative, so subtracting it moves from the top of the text down to the
            // baseline that drawText expects.
            float y = indexRect.top + style.topPadding + i * itemHeight + padding - textPaint.ascent();

            // 判断是否选中，设置不同颜色
            if (i == selectedIndex) {
                textPaint.setColor(style.selectedTextColor);
            } else {
                textPaint.setColor(style.textColor);
            }

            canvas.drawText(items.get(i).text, x, y, textPaint);
        }
    }

    /**
     * 处理触摸事件
     *
     * @return true 表示事件被消费
     */
    public final boolean onTouchEvent(MotionEvent event) {
        Object[] args = {event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "00a311b54e4fce86a68c51653c62e880", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "00a311b54e4fce86a68c51653c62e880");
        }

        float x = event.getX();
        float y = event.getY();

        // Returns true only when a down or move inside the strip was handled; every other event
        // returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the strip leaves isDragging false, so later moves are ignored
                // even if they enter the strip.
                if (isInside(x, y) && items != null && !items.isEmpty()) {
                    isDragging = true;
                    selectedIndex = getIndexForY(y);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // LinearLayoutManager can place the target item flush with the top; other
                    // layout managers only scroll it into view.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        manager.scrollToPositionWithOffset(items.get(selectedIndex).position, 0);
                    } else {
                        recyclerView.scrollToPosition(items.get(selectedIndex).position);
                    }
                    // Unlike a move, a down jumps the list but does not notify the listener.
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // A move that leaves the strip falls through to return false, but isDragging stays
                // set, so re-entering the strip resumes the drag.
                if (isDragging && isInside(x, y) && items != null && !items.isEmpty()) {
                    selectedIndex = getIndexForY(y);
                    RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                    if (layoutManager1 instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager1;
                        manager.scrollToPositionWithOffset(items.get(selectedIndex).position, 0);
                    } else {
                        recyclerView.scrollToPosition(items.get(selectedIndex).position);
                    }
                    if (listener != null) {
                        listener.onIndexChanged(selectedIndex);
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    isDragging = false;
                }
                // onReleased fires on any up event, including ones from touches that never started
                // on the strip.
                if (listener != null) {
                    listener.onReleased();
                }
                break;
        }

        return false;
    }

    /**
     * 根据Y坐标计算点击的索引
     */
    final int getIndexForY(float y) {
        Object[] args = {y};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4cbcf5c0f8de91ded4db5fcfc107a543", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "4cbcf5c0f8de91ded4db5fcfc107a543");
        }

        // With no items, 0 is returned.
        if (items == null || items.size() == 0) {
            return 0;
        }

        // Points above the label area clamp to the first item, and points at or below its bottom
        // clamp to the last.
        if (y < indexRect.top + style.topPadding) {
            return 0;
        } else if (y >= indexRect.top + indexRect.height() - style.bottomPadding) {
            return items.size() - 1;
        } else {
            // With indexRect.top 10, topPadding 10 and a slot height of 20, y = 75 gives (75 - 10
            // - 10) / 20 = 2.75, which truncates to slot 2.
            return (int) ((y - indexRect.top - style.topPadding) / ((indexRect.height() - style.topPadding - style.bottomPadding) / items.size()));
        }
    }

}
