/*
 * Flattens a list of sections into the single position range that a RecyclerView adapter exposes,
 * and serves that range to a sticky-header decoration through StickyRecyclerHeadersAdapter.
 * Subclasses supply the sections through the abstract count and item methods. A position is mapped
 * to a section by walking the sections in order and summing their item counts into an offset. A
 * section's header shares the position of its first item, so the item count is the plain sum of
 * section sizes. Three SparseIntArray caches and a cached item count hold the results of these
 * walks, and a data observer registered while attached drops them all on a full data change.
 */
package com.meituan.qcs.r.module.widgets;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
    implements StickyRecyclerHeadersAdapter<VH> {
    /**
     * Static hook read by the PatchProxy checks in this class; when isSupport answers true, the
     * call is handed to accessDispatch and its result is returned instead of the body. The
     * anonymous observer has its own hook.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Maps an adapter position to its row within its section; a miss reads as Integer.MIN_VALUE.
     */
    protected SparseIntArray positionInSectionCache;
    /**
     * Maps an adapter position to its section index; -1 marks a miss, since section indexes start
     * at 0.
     */
    protected SparseIntArray sectionIndexCache;
    /**
     * Maps a section index to the position of its first item. Every walk over the sections fills
     * it, so isSectionHeaderPosition can also search it in reverse.
     */
    protected SparseIntArray sectionOffsetCache;
    private int lastPosition;
    /**
     * -1 means not yet computed; clearCache resets both counts to -1.
     */
    protected int cachedSectionCount;
    protected int cachedItemCount;
    private RecyclerView.AdapterDataObserver dataObserver;

    public SectionedAdapter() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "43342035aa76e46a9fc9ca116791b08d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "43342035aa76e46a9fc9ca116791b08d");
            return;
        }
        this.lastPosition = -1;
        // Only onChanged is overridden, so notifyDataSetChanged clears the caches while range
        // notifications such as item inserts leave them as they are.
        this.dataObserver = new RecyclerView.AdapterDataObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
            public void onChanged() {
                Object[] objArr2 = new Object[0];
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "49f4626c319753300f411d706bb34ae3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "49f4626c319753300f411d706bb34ae3");
                    return;
                }
                super.onChanged();
                // Cached offsets and positions depend on every section size, so any full change
                // makes them stale.
                SectionedAdapter.this.clearCache();
            }
        };
        this.positionInSectionCache = new SparseIntArray();
        this.sectionIndexCache = new SparseIntArray();
        this.sectionOffsetCache = new SparseIntArray();
        this.cachedSectionCount = -1;
        this.cachedItemCount = -1;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e9ddaac2bfc6755a07b24430abd68636", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e9ddaac2bfc6755a07b24430abd68636");
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Pairs with the unregister in onDetachedFromRecyclerView, so the caches are cleared only
        // while this adapter is attached.
        registerAdapterDataObserver(this.dataObserver);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "62047d29dfd4d412c622e27b0369c362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "62047d29dfd4d412c622e27b0369c362");
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterAdapterDataObserver(this.dataObserver);
    }

    /**
     * The id is the flat index from getPositionForSectionItem, so a section's ids shift when an
     * earlier section grows or shrinks.
     */
    public final long getSectionItemId(int section, int position) {
        Object[] objArr = {Integer.valueOf(section), Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e039bbbedf666142a05d95a57d5ca4a1", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, redirect, false, "e039bbbedf666142a05d95a57d5ca4a1")).longValue();
        }
        return getPositionForSectionItem(section, position);
    }

    public final boolean sectionHasItems(int section) {
        Object[] objArr = {Integer.valueOf(section)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "05cc33737b9c6f17903a19d90d2cacad", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "05cc33737b9c6f17903a19d90d2cacad")).booleanValue();
        }
        // Empty sections get no header; isSectionHeader, isSectionHeaderPosition and
        // getSectionOffset all depend on this test.
        return getSectionItemCount(section) > 0;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        Object[] objArr = new Object[0];
        // With counts [3, 2, 4], the first call walks all sections and caches 9, and later calls
        // return the cache until clearCache runs. Header rows are not added to the total.
        return PatchProxy.isSupport(objArr, this, redirect, false, "9e031acbcc174ea95afd1b52727ee55a", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "9e031acbcc174ea95afd1b52727ee55a")).intValue() : this.cachedItemCount != -1 ? this.cachedItemCount : computeItemCount();
    }

    public final Object getItem(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "397cf8701415a4f614babf13ebd2ba21", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, redirect, false, "397cf8701415a4f614babf13ebd2ba21");
        }
        // A negative row selects the section header; any other row selects the subclass item at
        // that row.
        int positionInSection = getPositionInSection(position);
        int sectionForPosition = getSectionForPosition(position);
        return positionInSection >= 0 ? getSectionItem(sectionForPosition, positionInSection) : getSectionHeader(sectionForPosition);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c77f749ca9e398ad0ffcdccb7f4aa1a0", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, redirect, false, "c77f749ca9e398ad0ffcdccb7f4aa1a0")).longValue();
        }
        // With counts [3, 2, 4], position 4 falls in section 1 at row 1, so the id is 1 + 3 + 1 =
        // 5.
        int sectionForPosition = getSectionForPosition(position);
        return getSectionItemId(sectionForPosition, getPositionInSection(position));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a765cfaa64016f225d7b82751d9dee0c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "a765cfaa64016f225d7b82751d9dee0c")).intValue();
        }
        // The lookups below fill the position caches; their results are not needed here.
        if (isSectionHeaderPosition(position)) {
            getSectionForPosition(position);
            // 1 matches getSectionHeaderViewType and 0 matches getSectionItemViewType.
            return 1;
        }
        getSectionForPosition(position);
        getPositionInSection(position);
        return 0;
    }

    public int getSectionForPosition(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "08c3e0766c3cc228812da982fdd7b12c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "08c3e0766c3cc228812da982fdd7b12c")).intValue();
        }
        // Positions outside every section are never cached, so each call for one repeats the walk
        // and gets 0.
        int cached = this.sectionIndexCache.get(position, -1);
        return cached != -1 ? cached : computeSectionForPosition(position);
    }

    public final int getPositionInSection(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ba51f26eeb25cd3ddf52dbffb4ff1ba6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "ba51f26eeb25cd3ddf52dbffb4ff1ba6")).intValue();
        }
        // Computed rows are never negative, so the Integer.MIN_VALUE sentinel cannot collide with
        // a real result.
        int cached = this.positionInSectionCache.get(position, Integer.MIN_VALUE);
        return cached != Integer.MIN_VALUE ? cached : computePositionInSection(position);
    }

    public final boolean isSectionHeaderPosition(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "426e51440b7a36baaaef98ee29b2afc2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "426e51440b7a36baaaef98ee29b2afc2")).booleanValue();
        }
        // indexOfValue searches linearly and returns the first section with this start. With
        // counts [0, 2], both sections start at 0, so position 0 first matches empty section 0.
        // That fails the items check and falls through to the full scan, which finds section 1.
        int cachedIndex = this.sectionOffsetCache.indexOfValue(position);
        return (cachedIndex >= 0 && sectionHasItems(this.sectionOffsetCache.keyAt(cachedIndex))) || isSectionHeader(position);
    }

    public final int getSectionOffset(int section) {
        Object[] objArr = {Integer.valueOf(section)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e405332e8eb29ef5f6a7982c0669444b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "e405332e8eb29ef5f6a7982c0669444b")).intValue();
        }
        // Empty sections report -1 without reading or filling the cache.
        if (sectionHasItems(section)) {
            // The cache is read twice: first with a -1 default to detect a miss, then to fetch the
            // value.
            return this.sectionOffsetCache.get(section, -1) != -1 ? this.sectionOffsetCache.get(section) : computeSectionOffset(section);
        }
        return -1;
    }

    public final int getPositionForSectionItem(int section, int position) {
        Object[] objArr = {Integer.valueOf(section), Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "71f79f2be7380c9bd078a4922248049b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "71f79f2be7380c9bd078a4922248049b")).intValue();
        }
        int result = 0;
        // Walks from the given section down to section 0.
        // The row offset goes in for the given section, and each lower section adds its item
        // count. With counts [3, 2, 4], section 2 and row 1 give 1 + 2 + 3 = 6, plus 2 for the
        // section index, so 8.
        for (int current = section; current >= 0; current--) {
            result = current == section ? result + position : result + getSectionItemCount(current);
        }
        return result + section;
    }

    public abstract int getSectionCount();

    public abstract Object getSectionHeader(int section);

    public abstract Object getSectionItem(int section, int position);

    public abstract int getSectionItemCount(int section);

    /**
     * No section has footers, and the footer view type below shares the header's value of 1.
     */
    public final int getSectionFooterCount(int section) {
        return 0;
    }

    public final int getSectionItemViewType(int section, int position) {
        return 0;
    }

    public final int getSectionHeaderViewType() {
        return 1;
    }

    public final int getSectionFooterViewType() {
        return 1;
    }

    /**
     * Two view types: 0 for items and 1 for headers, matching what getItemViewType returns.
     */
    public final int getSectionViewTypeCount() {
        Object[] objArr = new Object[0];
        return PatchProxy.isSupport(objArr, this, redirect, false, "5c454a02f4d582300da4c6127997d39e", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "5c454a02f4d582300da4c6127997d39e")).intValue() : 2;
    }

    /**
     * getSectionCount is called again on every loop test. An empty adapter caches 0, which is
     * distinct from the -1 sentinel, so the walk is not repeated.
     */
    public int computeItemCount() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c7b6030552dfa11df33a0cfc8989660e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "c7b6030552dfa11df33a0cfc8989660e")).intValue();
        }
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getSectionItemCount(section);
        }
        this.cachedItemCount = count;
        return count;
    }

    public final int computePositionInSection(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "850df5403f380e45200be3aeb579be51", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "850df5403f380e45200be3aeb579be51")).intValue();
        }
        int result = 0;
        int section = 0;
        int offset = 0;
        while (true) {
            if (section >= getSectionCount()) {
                break;
            }
            // append records each section's start as the walk passes it; appending a key that is
            // already present overwrites the old value.
            this.sectionOffsetCache.append(section, offset);
            int sectionItemCount = offset + getSectionItemCount(section);
            // With counts [3, 2, 4], the starts are 0, 3 and 5, so position 6 lies in [5, 9) and
            // gets row 1.
            if (position >= offset && position < sectionItemCount) {
                result = position - offset;
                this.positionInSectionCache.append(position, result);
                break;
            }
            section++;
            offset = sectionItemCount;
        }
        // A position past the last section leaves the result at 0 and caches nothing for it.
        return result;
    }

    public final int computeSectionOffset(int section) {
        Object[] objArr = {Integer.valueOf(section)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "91027b0991f9fa16e84343db7060c829", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "91027b0991f9fa16e84343db7060c829")).intValue();
        }
        // Returns the sum of item counts before the section; with counts [3, 2, 4], section 2
        // gives 5. A section outside 0 to getSectionCount() - 1 gives -1.
        int offset = 0;
        for (int current = 0; current < getSectionCount(); current++) {
            this.sectionOffsetCache.append(current, offset);
            int sectionItemCount = offset + getSectionItemCount(current);
            if (section == current) {
                return offset;
            }
            offset = sectionItemCount;
        }
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ca2d38f69e306fd413c80ec6d99d5ede", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "ca2d38f69e306fd413c80ec6d99d5ede")).booleanValue();
        }
        int section = 0;
        int offset = 0;
        while (section < getSectionCount()) {
            this.sectionOffsetCache.append(section, offset);
            int sectionItemCount = offset + getSectionItemCount(section);
            // An empty section shares its start with the next section, so the items check lets the
            // next non-empty section claim that position as its header.
            if (position == offset && sectionHasItems(section)) {
                return true;
            }
            section++;
            offset = sectionItemCount;
        }
        return false;
    }

    public final int computeSectionForPosition(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2f5ffe335e26c9545c8f8b9dfd5165b1", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "2f5ffe335e26c9545c8f8b9dfd5165b1")).intValue();
        }
        int result = 0;
        int section = 0;
        int offset = 0;
        while (true) {
            if (section >= getSectionCount()) {
                break;
            }
            this.sectionOffsetCache.append(section, offset);
            int sectionItemCount = offset + getSectionItemCount(section);
            // An empty section has an empty range and is skipped, so a position maps to the first
            // section whose range holds it.
            if (position >= offset && position < sectionItemCount) {
                result = section;
                this.sectionIndexCache.append(position, result);
                break;
            }
            section++;
            offset = sectionItemCount;
        }
        // Negative or too-large positions return 0, which is the first section's index, and are
        // not cached.
        return result;
    }

    public final void clearCache() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c526c5e1be38a70d203636b00ed1d9ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c526c5e1be38a70d203636b00ed1d9ba");
            return;
        }
        // Must run whenever section sizes change, or cached offsets and the item count will map
        // positions to stale sections. The observer calls it only from onChanged.
        this.positionInSectionCache.clear();
        this.sectionIndexCache.clear();
        this.sectionOffsetCache.clear();
        this.cachedSectionCount = -1;
        this.cachedItemCount = -1;
    }
}
