/*
 * Horizontal tab strip built on RecyclerView that tracks one selected adapter position and
 * restyles tabs from it. onClick and setSelection store the position and call invalidate. The next
 * onDraw pass walks the attached children, sets this view as their click listener and tells each
 * SelectableTab child whether its adapter position matches. A click also notifies the optional
 * TabClickListener and smoothly scrolls the tapped tab toward the center. Every adapter, including
 * the string-backed one from setDefaultAdapterWithData, goes through setAdapter, which installs a
 * fresh horizontal LinearLayoutManager.
 */
package com.meituan.android.paybase.widgets.tabView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class TabRecycleView extends RecyclerView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Adapter position of the highlighted tab, compared with each child's adapter position in
     * onDraw. It starts at 0, so the first tab is highlighted until a click or setSelection
     * changes it; a value with no matching child, such as -1, highlights nothing.
     */
    private int selectedPosition;
    /**
     * Optional; when null, clicks still select and scroll but notify no one.
     */
    private TabClickListener tabClickListener;

    /**
     * Receives the tapped view and the position just stored as selected, which is -1
     * (RecyclerView.NO_POSITION) when the view had no adapter position.
     */
    public interface TabClickListener {
        void onTabSelected(View view, int i);
    }

    /**
     * Used when inflated from XML; initRecycleView runs unless the guard redirects the
     * constructor.
     */
    public TabRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b141e0af3fe38c63b53c22efe3f323a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b141e0af3fe38c63b53c22efe3f323a");
            return;
        }
        initRecycleView();
    }

    public TabRecycleView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3fbc06857858d3c033173a24aaafd25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3fbc06857858d3c033173a24aaafd25");
            return;
        }
        initRecycleView();
    }

    /**
     * A view flagged as not drawing skips onDraw, and onDraw is where tab styling and click
     * listeners are applied, so the flag is cleared here.
     */
    private void initRecycleView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "910f1c1d1723d3cc1354d317b4932425", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "910f1c1d1723d3cc1354d317b4932425");
            return;
        }
        setWillNotDraw(false);
    }

    @Override // android.support.v7.widget.RecyclerView
    public void setAdapter(RecyclerView.Adapter adapter) {
        Object[] objArr = {adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2fc8a46347ffa6378dc865609485eed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2fc8a46347ffa6378dc865609485eed");
            return;
        }
        // A new horizontal layout manager replaces any previously set one each time an adapter is
        // set.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        super.setAdapter(adapter);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Tabs are restyled on every draw pass rather than at bind time, so a change to
     * selectedPosition shows after invalidate without rebinding the adapter.
     */
    @Override // android.support.v7.widget.RecyclerView
    public void onDraw(Canvas c) {
        Object[] objArr = {c};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb0ea8f3040b44c4235f62b9b1200efb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb0ea8f3040b44c4235f62b9b1200efb");
            return;
        }
        // Children are drawn after onDraw returns, so styling set in the loop below shows in this
        // same frame.
        super.onDraw(c);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Setting the listener here rather than in the adapter makes any drawn child
            // clickable, including one from another adapter, and replaces any listener that child
            // already had.
            child.setOnClickListener(this);
            // Other children get click handling but no styling.
            if (child instanceof SelectableTab) {
                SelectableTab tabItem = (SelectableTab) child;
                Object[] objArr2 = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // Compares adapter positions, not child indices: with selectedPosition 5 and
                // children 0 to 3 holding positions 3 to 6, only child 2 is selected. The guard
                // reuses getAdapterPositionAt's key, so a redirect of that method applies here
                // too.
                if ((PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "948b05ead32fdd662d4155393a9b730a", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "948b05ead32fdd662d4155393a9b730a")).intValue() : getChildAdapterPosition(getChildAt(i))) == this.selectedPosition) {
                    tabItem.updateSelectedState(true);
                } else {
                    tabItem.updateSelectedState(false);
                }
            }
        }
    }

    /**
     * The position is stored and invalidate called before the listener runs, so a listener reading
     * getmSelectedPosition already sees the new value; the scroll comes last.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9320694dd1d41467d7697211ee0ff39", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9320694dd1d41467d7697211ee0ff39");
            return;
        }
        // A view with no adapter position yields -1, which is stored and passed on, and then no
        // tab is highlighted.
        this.selectedPosition = getChildAdapterPosition(v);
        invalidate();
        if (this.tabClickListener != null) {
            this.tabClickListener.onTabSelected(v, this.selectedPosition);
        }
        // This guard uses scrollToView's key, so a redirect of scrollToView also covers this
        // scroll.
        Object[] objArr2 = {v};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "cec3d113e18bff055d1cadb46844a434", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "cec3d113e18bff055d1cadb46844a434");
            return;
        }
        // Scrolls by the tapped view's center minus this view's center in its own coordinates.
        // Example: left 20, right 380 and no padding give (380+20)/2 - 20 = 180. A child spanning
        // 300 to 400 with padding 10 centers at 350, so the strip scrolls 170 and that child's
        // center lands at 180.
        smoothScrollBy((-(getViewCenterX(this) - getLeft())) + getViewCenterX(v), 0);
    }

    /**
     * Goes through the overridden setAdapter, so the strip is horizontal. The adapter keeps this
     * list itself rather than a copy, and data must not be null, because getItemCount calls size
     * on it.
     */
    public void setDefaultAdapterWithData(List<String> data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bd8f6f656385c1862334c0370d96fe11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bd8f6f656385c1862334c0370d96fe11");
            return;
        }
        setAdapter(new SimpleAdapter(data));
    }

    /**
     * index counts attached children, which differ from adapter positions once the list has
     * scrolled.
     */
    private int getAdapterPositionAt(int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "948b05ead32fdd662d4155393a9b730a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "948b05ead32fdd662d4155393a9b730a")).intValue();
        }
        return getChildAdapterPosition(getChildAt(index));
    }

    /**
     * Same scroll computation as the end of onClick; see the worked example there.
     */
    private void scrollToView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cec3d113e18bff055d1cadb46844a434", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cec3d113e18bff055d1cadb46844a434");
            return;
        }
        smoothScrollBy((-(getViewCenterX(this) - getLeft())) + getViewCenterX(view), 0);
    }

    /**
     * Midpoint of the area inside left and right padding, in the parent's coordinates; integer
     * division drops the half, so a span of 0 to 101 gives 50.
     */
    private int getViewCenterX(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f06db5bc0c4b22aaa57f00b86499230", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f06db5bc0c4b22aaa57f00b86499230")).intValue();
        }
        return (((view.getRight() - view.getPaddingRight()) + view.getLeft()) + view.getPaddingLeft()) / 2;
    }

    /**
     * Only stores the position and redraws: it neither scrolls nor notifies tabClickListener, and
     * a position with no attached child highlights nothing.
     */
    public void setSelection(int mSelectedPosition) {
        Object[] objArr = {Integer.valueOf(mSelectedPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ddaa945a6c63e6060bf315142eaf9d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ddaa945a6c63e6060bf315142eaf9d0");
            return;
        }
        this.selectedPosition = mSelectedPosition;
        invalidate();
    }

    public int getmSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * An inner class rather than a static one, so it can take the context from the enclosing
     * TabRecycleView when creating items.
     */
    class SimpleAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> items;

        public SimpleAdapter(List<String> items) {
            Object[] objArr = {TabRecycleView.this, items};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17f54b798de1f6acd13d749f0c540db5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17f54b798de1f6acd13d749f0c540db5");
                return;
            }
            this.items = items;
        }

        /**
         * viewType is ignored because every row is a SimpleTabItem; RecyclerView.ViewHolder is
         * abstract, hence the empty anonymous subclass.
         */
        @Override // android.support.v7.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eb2253d41dbc84ee10347d0a74fc18f3", 4611686018427387904L) ? (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eb2253d41dbc84ee10347d0a74fc18f3") : new RecyclerView.ViewHolder(new SimpleTabItem(TabRecycleView.this.getContext())) {
                public static ChangeQuickRedirect changeQuickRedirect;
            };
        }

        /**
         * Sets only the label, leaving selection styling to onDraw; the cast holds because
         * onCreateViewHolder creates only SimpleTabItem rows.
         */
        @Override // android.support.v7.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] objArr = {holder, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f9e8bc561e7eb478449faded5ec4d41", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f9e8bc561e7eb478449faded5ec4d41");
                return;
            }
            ((TextView) ((SimpleTabItem) holder.itemView).findViewById(R.id.tab_item_name)).setText(this.items.get(position));
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a444ea1845c17403743846b5fef1c778", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a444ea1845c17403743846b5fef1c778")).intValue();
            }
            return this.items.size();
        }
    }
}
