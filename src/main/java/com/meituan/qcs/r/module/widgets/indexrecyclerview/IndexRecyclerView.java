/*
 * Adds a vertical index bar to a RecyclerView, drawn over the list's right edge, where pressing or
 * dragging an entry scrolls the list to that entry's item position. The IndexBar object holds the
 * shared state (items, dataSource, selectedIndex, indexRect, style, listener), and this view reads
 * and writes its fields directly. init or setFastScrollEnabled(true) creates the bar,
 * setIndexAdapter loads its items, onSizeChanged places its rectangle, draw paints it, and the
 * touch paths select entries and scroll. onScrollChanged and the adapter observer keep the
 * highlighted entry and the item list in step with the list. The bar must exist and be enabled
 * before setIndexAdapter or setScrollToPositionListener are called, or those calls do nothing.
 */
package com.meituan.qcs.r.module.widgets.indexrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.qcs.r.module.widgets.R;
import com.meituan.qcs.r.module.widgets.tools.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IndexRecyclerView extends RecyclerView {
    /**
     * PatchProxy checks this field at the top of the guarded methods; when it reports a redirect,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "IndexRecyclerView";
    /**
     * Null whenever index scrolling is disabled; re-enabling builds a new IndexBar, so its adapter
     * and listener must be set again.
     */
    private IndexBar indexBar;
    private boolean indexScrollEnabled;
    /**
     * Created in every constructor before init runs, so init's attribute reads and the public
     * setters have an object to write into; all sizes held here are in pixels.
     */
    private IndexBar.IndexBarStyle indexBarStyle;
    /**
     * Created lazily once and reused for every adapter passed to setAdapter.
     */
    private IndexRecyclerAdapterDataObserver dataObserver;
    /**
     * The adapter this view's observer is currently registered on, kept so it can be unregistered
     * when the adapter is replaced.
     */
    private Adapter observedAdapter;

    /**
     * Reloads the bar's entries when the adapter reports a full data change.
     */
    class IndexRecyclerAdapterDataObserver extends AdapterDataObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        private IndexRecyclerAdapterDataObserver() {
            Object[] objArr = new Object[]{IndexRecyclerView.this};
            ChangeQuickRedirect changeQuickRedirect = IndexRecyclerAdapterDataObserver.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4c42e7d9c9081e7416a1bd5f7e66e619", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4c42e7d9c9081e7416a1bd5f7e66e619");
            }
        }

        @Override
        public void onChanged() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = IndexRecyclerAdapterDataObserver.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00014e576642fa63d6821b054fe16ba6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00014e576642fa63d6821b054fe16ba6");
                return;
            }
            // Does nothing while the bar is absent or disabled, so data changes made then are not
            // picked up until setIndexAdapter runs again.
            if (IndexRecyclerView.getIndexBar(IndexRecyclerView.this) != null && IndexRecyclerView.isIndexScrollEnabled(IndexRecyclerView.this)) {
                IndexBar bar = IndexRecyclerView.getIndexBar(IndexRecyclerView.this);
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = IndexBar.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, bar, changeQuickRedirect2, false, "a4f1eae490b03216cff6150f76d6f3ff", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, bar, changeQuickRedirect2, false, "a4f1eae490b03216cff6150f76d6f3ff");
                } else if (bar.dataSource != null) {
                    // Entries are fetched again from the index adapter, and the highlight goes
                    // back to the first entry so a stale index from the old list is not used
                    // against the new items.
                    bar.items = bar.dataSource.getItems();
                    bar.selectedIndex = 0;
                }
            }
            // Only onChanged is overridden; the base AdapterDataObserver range callbacks do
            // nothing, so notifyItemInserted or notifyItemRangeChanged alone do not refresh the
            // bar's entries.
            super.onChanged();
        }
    }

    /**
     * Stops touches that land on the bar from reaching the list's child views.
     */
    class IndexRecyclerViewOnItemTouchListener implements OnItemTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private IndexRecyclerViewOnItemTouchListener() {
            Object[] objArr = new Object[]{IndexRecyclerView.this};
            ChangeQuickRedirect changeQuickRedirect = IndexRecyclerViewOnItemTouchListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a87c548618169cde658e661f5d1fe97", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a87c548618169cde658e661f5d1fe97");
            }
        }

        /**
         * Left empty; the bar ignores parent requests not to intercept.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Left empty; the bar's gesture is handled in IndexRecyclerView.onTouchEvent instead.
         */
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            Object[] objArr = new Object[]{recyclerView, motionEvent};
            ChangeQuickRedirect changeQuickRedirect = IndexRecyclerViewOnItemTouchListener.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e94e82fdc635d7aa0a7ba9362b7ee8c3", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e94e82fdc635d7aa0a7ba9362b7ee8c3")).booleanValue();
            }
            // Returns true only when the bar exists, is enabled and contains the touch point. That
            // makes the RecyclerView claim the gesture, so a press on the bar does not also act on
            // the item underneath.
            if (IndexRecyclerView.getIndexBar(IndexRecyclerView.this) == null || !IndexRecyclerView.isIndexScrollEnabled(IndexRecyclerView.this) || !IndexRecyclerView.getIndexBar(IndexRecyclerView.this).isInside(motionEvent.getX(), motionEvent.getY())) {
                return false;
            }
            return true;
        }
    }

    /**
     * All three constructors run the same steps. If the redirect is taken, the early return skips
     * the field setup and init, so indexBarStyle stays null.
     */
    public IndexRecyclerView(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a8a00aa120dbf7b5d719d9f83455d3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a8a00aa120dbf7b5d719d9f83455d3b");
            return;
        }
        // Reset after super(...) returns; with no attribute set, init leaves the bar off until
        // setFastScrollEnabled(true) is called.
        this.indexBar = null;
        this.indexScrollEnabled = false;
        this.indexBarStyle = new IndexBar.IndexBarStyle();
        init(context, null);
    }

    public IndexRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64d1b2e94854c5ba09c97ec3d9e2905a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64d1b2e94854c5ba09c97ec3d9e2905a");
            return;
        }
        this.indexBar = null;
        this.indexScrollEnabled = false;
        this.indexBarStyle = new IndexBar.IndexBarStyle();
        init(context, attributeSet);
    }

    public IndexRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = new Object[]{context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "12ed85cdc3a5ff7cd02179e8ebe6b879", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "12ed85cdc3a5ff7cd02179e8ebe6b879");
            return;
        }
        this.indexBar = null;
        this.indexScrollEnabled = false;
        this.indexBarStyle = new IndexBar.IndexBarStyle();
        init(context, attributeSet);
    }

    /**
     * Static accessors that the inner observer and touch listener use to read the enclosing view's
     * bar and enabled flag.
     */
    public static IndexBar getIndexBar(IndexRecyclerView indexRecyclerView) {
        return indexRecyclerView.indexBar;
    }

    public static boolean isIndexScrollEnabled(IndexRecyclerView indexRecyclerView) {
        return indexRecyclerView.indexScrollEnabled;
    }

    /**
     * Registers the touch listener, then applies XML attributes and creates the bar only when
     * indexScrollEnabled is set.
     */
    public final void init(Context context, AttributeSet attributeSet) {
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03b9349cbdbaaf6da4ac638ee268ba10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03b9349cbdbaaf6da4ac638ee268ba10");
            return;
        }
        // Each call adds another listener, so calling init again on the same view stacks
        // listeners.
        addOnItemTouchListener(new IndexRecyclerViewOnItemTouchListener());
        // Views built in code pass a null attribute set and skip this block, so they keep the
        // style defaults and have no bar.
        if (context != null && attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.IndexRecyclerView);
            if (obtainStyledAttributes != null) {
                this.indexScrollEnabled = obtainStyledAttributes.getBoolean(R.styleable.IndexRecyclerView_indexScrollEnabled, false);
                // getDimension already returns pixels for XML values; the fallback numbers (40,
                // 20, 10, 20, 0) are used as raw pixels, not dp.
                this.indexBarStyle.width = obtainStyledAttributes.getDimension(R.styleable.IndexRecyclerView_indexBarWidth, 40.0f);
                this.indexBarStyle.topPadding = obtainStyledAttributes.getDimension(R.styleable.IndexRecyclerView_indexBarMarginTop, 20.0f);
                this.indexBarStyle.rightMargin = obtainStyledAttributes.getDimension(R.styleable.IndexRecyclerView_indexBarMarginRight, 10.0f);
                this.indexBarStyle.bottomPadding = obtainStyledAttributes.getDimension(R.styleable.IndexRecyclerView_indexBarMarginBottom, 20.0f);
                this.indexBarStyle.cornerRadius = obtainStyledAttributes.getDimension(R.styleable.IndexRecyclerView_indexBarRound, 0.0f);
                // The color defaults are opaque black for the background, white for text and
                // opaque blue for the selected entry, with background alpha 0.5.
                this.indexBarStyle.backgroundColor = obtainStyledAttributes.getColor(R.styleable.IndexRecyclerView_indexBarBackgroundColor, -16777216);
                this.indexBarStyle.backgroundAlpha = obtainStyledAttributes.getFloat(R.styleable.IndexRecyclerView_indexBarAlpha, 0.5f);
                // Text size is rounded to whole pixels here, while the other dimensions stay
                // fractional.
                this.indexBarStyle.textSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.IndexRecyclerView_indexTextSize, 24);
                this.indexBarStyle.textColor = obtainStyledAttributes.getColor(R.styleable.IndexRecyclerView_indexTextColor, -1);
                this.indexBarStyle.selectedTextColor = obtainStyledAttributes.getColor(R.styleable.IndexRecyclerView_indexTextSelectedColor, -16776961);
                // The TypedArray is returned to the system once every attribute has been copied
                // out.
                obtainStyledAttributes.recycle();
            }
            // When the attribute is false, any existing bar is dropped; otherwise a bar is built
            // only if none exists yet.
            if (!this.indexScrollEnabled) {
                this.indexBar = null;
            } else if (this.indexBar == null) {
                this.indexBar = new IndexBar(this, this.indexBarStyle);
            }
        }
    }

    /**
     * Stores the listener on the current bar. With no bar the call is ignored, so it has to be
     * made after the bar is enabled.
     */
    public void setScrollToPositionListener(IndexBar.IndexScrollListener indexScrollListener) {
        Object[] objArr = new Object[]{indexScrollListener};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c751d97c0e3ba4e531d9c5c9315c35e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c751d97c0e3ba4e531d9c5c9315c35e4");
            return;
        }
        if (this.indexBar != null) {
            this.indexBar.listener = indexScrollListener;
        }
    }

    /**
     * Turns the index bar on or off at runtime.
     */
    public void setFastScrollEnabled(boolean enabled) {
        Object[] objArr = new Object[]{Byte.valueOf(enabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a1cd744e5211483042027d00897d3ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a1cd744e5211483042027d00897d3ca");
        } else if (!enabled) {
            // Disabling throws the bar away with its entries, adapter and listener. A later enable
            // creates a fresh bar that starts empty.
            this.indexScrollEnabled = false;
            this.indexBar = null;
        } else {
            this.indexScrollEnabled = true;
            if (this.indexBar == null) {
                // The new bar is given the current style object, so style setters called before
                // enabling take effect.
                this.indexBar = new IndexBar(this, this.indexBarStyle);
            }
        }
    }

    /**
     * Attaches the index adapter to the bar and loads its entries at once. The call is ignored
     * while the bar is absent or disabled.
     */
    public void setIndexAdapter(IndexBar.IndexAdapter indexAdapter) {
        Object[] objArr = new Object[]{indexAdapter};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26e3e4a07f55baee8b256837d9e62131", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26e3e4a07f55baee8b256837d9e62131");
        } else if (this.indexBar != null && this.indexScrollEnabled) {
            IndexBar bar = this.indexBar;
            Object[] objArr2 = new Object[]{indexAdapter};
            ChangeQuickRedirect changeQuickRedirect2 = IndexBar.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, bar, changeQuickRedirect2, false, "35128d1cbc1a02e5478908886e988a27", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, bar, changeQuickRedirect2, false, "35128d1cbc1a02e5478908886e988a27");
                return;
            }
            // A null adapter is stored as is and leaves the previously loaded entries in place;
            // selectedIndex is not reset here, unlike in the observer.
            bar.dataSource = indexAdapter;
            if (bar.dataSource != null) {
                bar.items = bar.dataSource.getItems();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Object[] objArr = new Object[]{adapter};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c0c18fefb531fd6e3f60b0d694870e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c0c18fefb531fd6e3f60b0d694870e9");
            return;
        }
        // The base class attaches the adapter first; the observer bookkeeping follows.
        super.setAdapter(adapter);
        // The observer is detached from the previous adapter so that adapter's later changes no
        // longer reload the bar.
        if (this.observedAdapter != null) {
            this.observedAdapter.unregisterAdapterDataObserver(this.dataObserver);
            this.observedAdapter = null;
        }
        // Every non-null adapter passed here gets this view's observer, so the bar's indexes follow
        // that adapter's changes.
        if (adapter != null) {
            if (this.dataObserver == null) {
                this.dataObserver = new IndexRecyclerAdapterDataObserver();
            }
            adapter.registerAdapterDataObserver(this.dataObserver);
            this.observedAdapter = adapter;
        }
    }

    /**
     * Takes dp and stores pixels via DisplayUtils.dp2px. The bar rectangle is only rebuilt in
     * onSizeChanged, so width and margin changes made after layout show up only after the next
     * size change.
     */
    public void setIndexBarWidth(float f) {
        Object[] objArr = new Object[]{Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "983e859c55ca6e32efdc749a3dd86798", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "983e859c55ca6e32efdc749a3dd86798");
            return;
        }
        this.indexBarStyle.width = DisplayUtils.dp2px(getContext(), f);
    }

    public void setIndexBarMarginTop(float f) {
        Object[] objArr = new Object[]{Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "561d764a836e7148550cc0a5507e037b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "561d764a836e7148550cc0a5507e037b");
            return;
        }
        this.indexBarStyle.topPadding = DisplayUtils.dp2px(getContext(), f);
    }

    public void setIndexBarMarginRight(float f) {
        Object[] objArr = new Object[]{Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ed634be57bee875877e6529a5791019", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ed634be57bee875877e6529a5791019");
            return;
        }
        this.indexBarStyle.rightMargin = DisplayUtils.dp2px(getContext(), f);
    }

    public void setIndexBarMarginBottom(float f) {
        Object[] objArr = new Object[]{Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e650dc7acabd239f2f40a28fabb23ba8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e650dc7acabd239f2f40a28fabb23ba8");
            return;
        }
        this.indexBarStyle.bottomPadding = DisplayUtils.dp2px(getContext(), f);
    }

    /**
     * The corner radius is read in draw on every frame, so it takes effect on the next redraw
     * without a size change.
     */
    public void setIndexBarRound(float f) {
        Object[] objArr = new Object[]{Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2457c43e391018ed1311c879c9ea7241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2457c43e391018ed1311c879c9ea7241");
            return;
        }
        this.indexBarStyle.cornerRadius = DisplayUtils.dp2px(getContext(), f);
    }

    /**
     * Colors are stored exactly as given, with no conversion.
     */
    public void setIndexBarBackgroundColor(int i) {
        this.indexBarStyle.backgroundColor = i;
    }

    /**
     * Expected in the range 0 to 1; draw multiplies it by 255 to get the paint alpha.
     */
    public void setIndexBarAlpha(float f) {
        this.indexBarStyle.backgroundAlpha = f;
    }

    /**
     * Takes sp and stores pixels via DisplayUtils.sp2px.
     */
    public void setIndexTextSize(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09626b4914d629f683757335ffec2f80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09626b4914d629f683757335ffec2f80");
            return;
        }
        this.indexBarStyle.textSize = DisplayUtils.sp2px(getContext(), i);
    }

    public void setIndexTextColor(int i) {
        this.indexBarStyle.textColor = i;
    }

    public void setIndexTextSelectedColor(int i) {
        this.indexBarStyle.selectedTextColor = i;
    }

    /**
     * Calling super.draw first paints the bar on top of the list's children.
     */
    @Override
    public void draw(Canvas canvas) {
        Object[] objArr = new Object[]{canvas};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fcb00a981fb3a9f107ee63956d12ad0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fcb00a981fb3a9f107ee63956d12ad0");
            return;
        }
        super.draw(canvas);
        if (this.indexScrollEnabled && this.indexBar != null) {
            IndexBar bar = this.indexBar;
            Object[] objArr2 = new Object[]{canvas};
            ChangeQuickRedirect changeQuickRedirect2 = IndexBar.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, bar, changeQuickRedirect2, false, "f7d323d7d68f100aef7183c89f77219c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, bar, changeQuickRedirect2, false, "f7d323d7d68f100aef7183c89f77219c");
            } else if (bar.items != null && bar.items.size() > 0 && bar.style != null) {
                bar.bgPaint.setColor(bar.style.backgroundColor);
                // For example, alpha 0.5 gives (int)(127.5) = 127.
                bar.bgPaint.setAlpha((int) (bar.style.backgroundAlpha * 255.0f));
                bar.bgPaint.setAntiAlias(true);
                // indexRect is set in onSizeChanged; the background fills it with rounded corners.
                canvas.drawRoundRect(bar.indexRect, bar.style.cornerRadius, bar.style.cornerRadius, bar.bgPaint);
                if (bar.items != null && bar.items.size() > 0) {
                    // The white set here is replaced for every entry in the loop below by the
                    // normal or selected text color.
                    bar.textPaint.setColor(Color.WHITE);
                    bar.textPaint.setAlpha(255);
                    bar.textPaint.setAntiAlias(true);
                    bar.textPaint.setTextSize(bar.style.textSize);
                    // Each entry gets an equal slice of the rectangle's height minus both
                    // paddings. For example, a 500 px rect with 20 px top and bottom padding and
                    // 23 entries gives 460 / 23 = 20 px per slice.
                    float height = (bar.indexRect.height() - bar.style.bottomPadding) - bar.style.topPadding;
                    float size = height / bar.items.size();
                    // Half of the space the font height leaves in a slice, used to center each
                    // label vertically inside its slice.
                    float descent = (size - (bar.textPaint.descent() - bar.textPaint.ascent())) / 2.0f;
                    for (int i = 0; i < bar.items.size(); i++) {
                        // Centers each label horizontally within style.width, measured from the
                        // rect's left edge.
                        float left = bar.indexRect.left + ((bar.style.width - bar.textPaint.measureText(bar.items.get(i).text)) / 2.0f);
                        // Baseline of entry i: the rect top plus topPadding, plus i slices, plus
                        // the centering offset, minus ascent (which is negative). The rect itself
                        // already starts topPadding below the view top, so the first label sits
                        // two paddings down.
                        float top = (((bar.indexRect.top + bar.style.topPadding) + (i * size)) + descent) - bar.textPaint.ascent();
                        // Only the entry at selectedIndex gets the selected color; an index
                        // outside the list highlights nothing.
                        if (i == bar.selectedIndex) {
                            bar.textPaint.setColor(bar.style.selectedTextColor);
                        } else {
                            bar.textPaint.setColor(bar.style.textColor);
                        }
                        canvas.drawText(bar.items.get(i).text, left, top, bar.textPaint);
                    }
                }
            }
        }
    }

    /**
     * The bar handles the event first; events it does not handle go to the normal RecyclerView
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = new Object[]{motionEvent};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45193f51973d5a90633c8e735c7f2848", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45193f51973d5a90633c8e735c7f2848")).booleanValue();
        }
        IndexBar bar = this.indexBar;
        if (bar != null && this.indexScrollEnabled) {
            Object[] objArr2 = new Object[]{motionEvent};
            ChangeQuickRedirect changeQuickRedirect2 = IndexBar.changeQuickRedirect;
            boolean handled;
            if (PatchProxy.isSupport(objArr2, bar, changeQuickRedirect2, false, "00a311b54e4fce86a68c51653c62e880", 4611686018427387904L)) {
                handled = ((Boolean) PatchProxy.accessDispatch(objArr2, bar, changeQuickRedirect2, false, "00a311b54e4fce86a68c51653c62e880")).booleanValue();
            } else {
                // getAction is compared unmasked, so secondary-pointer down and up events fall
                // into the default branch.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press inside the bar starts a drag, selects the entry under the finger
                        // and scrolls straight to that entry's item position.
                        if (bar.isInside(motionEvent.getX(), motionEvent.getY())) {
                            bar.isDragging = true;
                            bar.selectedIndex = bar.getIndexForY(motionEvent.getY());
                            LayoutManager layoutManager = bar.recyclerView.getLayoutManager();
                            // With a LinearLayoutManager the target item is pinned to the top edge
                            // (offset 0); other layout managers only scroll until the item becomes
                            // visible.
                            if (layoutManager instanceof LinearLayoutManager) {
                                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(bar.items.get(bar.selectedIndex).position, 0);
                            } else {
                                bar.recyclerView.scrollToPosition(bar.items.get(bar.selectedIndex).position);
                            }
                            // Because DOWN inside the bar is consumed, the base RecyclerView never
                            // sees the start of this gesture.
                            handled = true;
                            break;
                        }
                        handled = false;
                        break;
                    // UP ends any drag.
                    case MotionEvent.ACTION_UP:
                        if (bar.isDragging) {
                            bar.isDragging = false;
                        }
                        // onReleased is reported on every UP while the bar is active, even if the
                        // gesture never touched the bar.
                        if (bar.listener != null) {
                            bar.listener.onReleased();
                        }
                        // UP is never consumed, so the base RecyclerView always receives it and
                        // can finish its own gesture state.
                        handled = false;
                        break;
                    // MOVE updates the selection and scrolls only while a drag that began on the
                    // bar stays inside it.
                    case MotionEvent.ACTION_MOVE:
                        if (bar.isDragging && bar.isInside(motionEvent.getX(), motionEvent.getY())) {
                            bar.selectedIndex = bar.getIndexForY(motionEvent.getY());
                            LayoutManager layoutManager = bar.recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(bar.items.get(bar.selectedIndex).position, 0);
                            } else {
                                bar.recyclerView.scrollToPosition(bar.items.get(bar.selectedIndex).position);
                            }
                            // onIndexChanged is only raised on MOVE. A plain tap on the bar
                            // scrolls the list but does not notify the listener.
                            if (bar.listener != null) {
                                bar.listener.onIndexChanged(bar.selectedIndex);
                            }
                            handled = true;
                            break;
                        }
                        // A move outside the bar, or one without a drag, falls through to the base
                        // scrolling.
                        handled = false;
                        break;
                    default:
                        handled = false;
                        break;
                }
            }
            if (handled) {
                return true;
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Keeps the highlighted entry in line with the list's scroll position; only
     * LinearLayoutManager is handled.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Object[] objArr = new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl), Integer.valueOf(oldt)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d77c7caa33740f4aee31225797ace31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d77c7caa33740f4aee31225797ace31");
            return;
        }
        if (this.indexBar != null && this.indexScrollEnabled) {
            LayoutManager layoutManager = getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // This is RecyclerView.NO_POSITION (-1) when no item is visible, and it is passed
                // on unchanged.
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                IndexBar bar = this.indexBar;
                Object[] objArr2 = new Object[]{Integer.valueOf(firstVisibleItemPosition)};
                ChangeQuickRedirect changeQuickRedirect2 = IndexBar.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, bar, changeQuickRedirect2, false, "709b7d1e90bf4a3369b7d20a127daae1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, bar, changeQuickRedirect2, false, "709b7d1e90bf4a3369b7d20a127daae1");
                } else if (bar.dataSource != null) {
                    // highlight the index that holds the first visible item
                    bar.selectedIndex = bar.dataSource.getSectionForPosition(firstVisibleItemPosition) - 1;
                }
            }
        }
        // Runs on every path where no redirect is taken, including when the bar is absent.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Rebuilds the bar's rectangle from the new view size and the current style.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] objArr = new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)};
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "784042037fbe792641538381184e8309", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "784042037fbe792641538381184e8309");
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.indexBar != null && this.indexScrollEnabled) {
            IndexBar bar = this.indexBar;
            Object[] objArr2 = new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)};
            ChangeQuickRedirect changeQuickRedirect2 = IndexBar.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, bar, changeQuickRedirect2, false, "1f3000598f55153270224293b7393192", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, bar, changeQuickRedirect2, false, "1f3000598f55153270224293b7393192");
                return;
            }
            float width = (float) w;
            // For example, w = 1080 with rightMargin 10 and width 40 gives left 1030, right 1070,
            // top topPadding and bottom h minus bottomPadding.
            bar.indexRect = new RectF((width - bar.style.rightMargin) - bar.style.width, bar.style.topPadding, width - bar.style.rightMargin, h - bar.style.bottomPadding);
        }
    }

    /**
     * Stops scrolling like the base class but never lets a NullPointerException out.
     */
    @Override
    public void stopScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = IndexRecyclerView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a635a92e0ecdf89f8109eaa5321edb66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a635a92e0ecdf89f8109eaa5321edb66");
            return;
        }
        // Only NullPointerException is caught here; any other exception from the base stopScroll
        // still reaches the caller.
        try {
            super.stopScroll();
        } catch (NullPointerException unused) {
            // a NullPointerException from stopScroll is ignored
        }
    }
}
