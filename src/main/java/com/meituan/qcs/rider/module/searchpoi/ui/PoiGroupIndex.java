/*
 * Flattens a list of city groups into one run of positions, where each group takes as many
 * positions as it has cities, and maps a flat position back to its group, its city and its offset
 * inside that group. Group and child counts are read from models on demand. The item total, the
 * group starts and the item-to-group and item-to-child answers are memoized in SparseIntArrays,
 * filled as a side effect of the linear scans in the compute methods. No method here clears those
 * caches, so if the groups change after the first lookup, the cached values go stale.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.util.SparseIntArray;

import com.meituan.qcs.r.module.searchpoi.model.CityGroup;
import com.meituan.qcs.r.module.searchpoi.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Maps flat item positions to their group and to the child inside that group, caching the lookups.
 */
public final class PoiGroupIndex {
    /**
     * Patch hook: when PatchProxy.isSupport accepts it, PatchProxy.accessDispatch does each
     * method's work and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    List<CityGroup> models;
    int cachedItemCount;  //总的item数量
    SparseIntArray groupStartCache;  //group下第一个item的位置
    private SparseIntArray itemToGroupCache;  //根据索引，查找对应的Group
    private SparseIntArray itemToChildCache;   //根据索引查找对应的child

    public PoiGroupIndex(List<CityGroup> models) {
        Object[] objArr = new Object[]{models};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8c8a6e3d818689fb29c29b3d97e4a0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8c8a6e3d818689fb29c29b3d97e4a0b");
            return;
        }
        this.models = models;
        this.itemToChildCache = new SparseIntArray();
        this.itemToGroupCache = new SparseIntArray();
        this.groupStartCache = new SparseIntArray();
        // -1 means the total has not been computed yet; a real total is never negative, so the two
        // cannot be confused.
        this.cachedItemCount = -1;
    }

    public final List<CityGroup> getModels() {
        return this.models;
    }

    public final int getGroupCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb7185aa58ff01b757067c368958e91c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb7185aa58ff01b757067c368958e91c")).intValue();
        } else if (this.models == null) {
            return 0;
        } else {
            return this.models.size();
        }
    }

    public final int getChildCount(int groupIndex) {
        Object[] objArr = {new Integer(groupIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3913e19e6d47905f8d9852a11ae8b08f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3913e19e6d47905f8d9852a11ae8b08f")).intValue();
        } else if (this.models == null) {
            return 0;
        } else {
            CityGroup group = this.models.get(groupIndex);
            // A group whose cities list is null counts as empty and takes no positions; groupIndex
            // must lie within models, since List.get throws otherwise.
            if (group.cities == null) {
                return 0;
            }
            return group.cities.size();
        }
    }

    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d4942ce6f2839a5b96c992c1f124bdd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d4942ce6f2839a5b96c992c1f124bdd")).intValue();
        }
        int i = this.cachedItemCount;
        // A cached total of 0 is also a hit, so empty data is counted only once.
        if (i != -1) {
            return i;
        }
        return computeItemCount();
    }

    public final CityGroup getGroup(int groupIndex) {
        Object[] objArr = {new Integer(groupIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4cbd403cedb2f8be774d271ccfd7b4ca", 4611686018427387904L)) {
            return (CityGroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4cbd403cedb2f8be774d271ccfd7b4ca");
        }
        // Needs non-null models and a groupIndex within range.
        return this.models.get(groupIndex);
    }

    public final CityGroup getItem(int itemIndex) {
        Object[] objArr = {new Integer(itemIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7800a5b62590d8c4fb06b23d8b195e7a", 4611686018427387904L)) {
            return (CityGroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7800a5b62590d8c4fb06b23d8b195e7a");
        }
        // Returns the group that holds the flat position, not a city from it.
        return this.models.get(getGroupIndex(itemIndex));
    }

    public final City getChild(int itemIndex) {
        Object[] objArr = {new Integer(itemIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0950c3ba7d8ca21c23029e55b16eab14", 4611686018427387904L)) {
            return (City) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0950c3ba7d8ca21c23029e55b16eab14");
        }
        // Example: groups with 3 and 2 cities give positions 0 to 4. Position 4 falls in group 1,
        // which starts at 3, so the child offset is 4 - 3 = 1 and the second city of the second
        // group is returned.
        return getItem(itemIndex).cities.get(getChildIndex(itemIndex));
    }

    public final int getGroupIndex(int itemIndex) {
        Object[] objArr = {new Integer(itemIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abd56510045255d9274cff8607a4f74e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abd56510045255d9274cff8607a4f74e")).intValue();
        }
        // -1 is the miss marker, because real group indices are never negative.
        int find = this.itemToGroupCache.get(itemIndex, -1);
        if (find != -1) {
            return find;
        }
        return computeGroupIndex(itemIndex);
    }

    public final int getGroupStart(int groupIndex) {
        Object[] objArr = {new Integer(groupIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fe89921ef0c10c7e53c23eda8eb1886", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fe89921ef0c10c7e53c23eda8eb1886")).intValue();
        }
        // A stored start of 0 is a valid hit; only the -1 default counts as a miss.
        return this.groupStartCache.get(groupIndex, -1) != -1 ? this.groupStartCache.get(groupIndex) : computeGroupStart(groupIndex);
    }

    public final int getChildIndex(int itemIndex) {
        Object[] objArr = {new Integer(itemIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c46180dc1b6e1de8a06b28dec8be40a5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c46180dc1b6e1de8a06b28dec8be40a5")).intValue();
        }
        // Integer.MIN_VALUE marks a miss here; computed child offsets are never negative, so a
        // stored offset cannot be taken for a miss.
        int i = this.itemToChildCache.get(itemIndex, Integer.MIN_VALUE);
        return i != Integer.MIN_VALUE ? i : computeChildIndex(itemIndex);
    }

    private int computeItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3f442fa9b4a43a102c339e068949d262", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3f442fa9b4a43a102c339e068949d262")).intValue();
        }
        int total = 0;
        // The first call walks every group; after that, getItemCount returns the cached total.
        for (int i = 0; i < getGroupCount(); i++) {
            total += getChildCount(i);
        }
        this.cachedItemCount = total;
        return total;
    }

    /**
     * Walks the groups upward from 0, adding each group's count to a running start, and returns
     * the start once it reaches groupIndex. Example: counts 3, 0, 2 give starts 0, 3, 3, so asking
     * for group 2 returns 3. An index outside the groups scans them all and returns -1.
     */
    final int computeGroupStart(int groupIndex) {
        Object[] objArr = {new Integer(groupIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0d85ebd565fa69f36412eda8892bf27", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0d85ebd565fa69f36412eda8892bf27")).intValue();
        }
        int start = 0;
        int i = 0;
        while (i < getGroupCount()) {
            // Each start is stored before the match test, so every group passed on the way is
            // cached too. Keys rise from 0, which suits SparseIntArray.append, and a repeated scan
            // stores the same values again.
            this.groupStartCache.append(i, start);
            int count = getChildCount(i);
            if (i == groupIndex) {
                return start;
            }
            i++;
            start += count;
        }
        return -1;
    }

    /**
     * Uses the same upward walk, but stops at the group whose range from start up to start + count
     * holds itemIndex. An empty group has an empty range, so it is never chosen. Example: with
     * counts 3, 0, 2, item 3 skips group 0 (0 to 2) and group 1 (nothing), then lands in group 2
     * (3 to 4).
     */
    private int computeGroupIndex(int itemIndex) {
        Object[] objArr = {new Integer(itemIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "19c101929b5d44593817d3db694012d0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "19c101929b5d44593817d3db694012d0")).intValue();
        }
        int groupStart = 0;
        int i = 0;
        while (i < getGroupCount()) {
            this.groupStartCache.append(i, groupStart);
            int count = getChildCount(i);
            if (itemIndex < groupStart || itemIndex >= groupStart + count) {
                groupStart += count;
                i++;
            } else {
                // Only hits are cached; a position outside every range is scanned again on each
                // call.
                this.itemToGroupCache.append(itemIndex, i);
                return i;
            }
        }
        // A negative position, a position past the last item, or empty models all yield group 0.
        return 0;
    }

    /**
     * Repeats the range walk and returns the position's offset from its group's start. Example:
     * with counts 3, 0, 2, item 4 lies in group 2, which starts at 3, so the child index is 1.
     */
    private int computeChildIndex(int itemIndex) {
        Object[] objArr = {new Integer(itemIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96a99202ae144df8fa4eb5ef10024f31", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96a99202ae144df8fa4eb5ef10024f31")).intValue();
        }
        int groupStart = 0;
        int i = 0;
        while (i < getGroupCount()) {
            this.groupStartCache.append(i, groupStart);
            int count = getChildCount(i);
            if (itemIndex < groupStart || itemIndex >= groupStart + count) {
                groupStart += count;
                i++;
            } else {
                int childIndex = itemIndex - groupStart;
                this.itemToChildCache.append(itemIndex, childIndex);
                return childIndex;
            }
        }
        // Out-of-range positions give child 0 and are not cached.
        return 0;
    }
}
