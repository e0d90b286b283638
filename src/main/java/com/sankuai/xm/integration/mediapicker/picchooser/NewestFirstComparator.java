/*
 * Sorts MediaItem values by dateTaken, descending, for MediaCursorLoader.sortItems. compare casts
 * both arguments, so any non-MediaItem throws ClassCastException, and a null on either side counts
 * as equal.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

// Orders media items newest first by modification time.
public final class NewestFirstComparator implements Comparator {
    public static ChangeQuickRedirect quickRedirect;
    public final MediaCursorLoader loader;

    public NewestFirstComparator(MediaCursorLoader loader) {
        this.loader = loader;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        MediaItem lhs = (MediaItem) first;
        MediaItem rhs = (MediaItem) second;
        Object[] args = {lhs, rhs};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Example: a dateTaken of 200 against 100 returns -1, so the 200 item sorts first; equal
        // times return 0 and keep their relative order under Collections.sort.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9e34b325c9601cee829f6163d882674b", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9e34b325c9601cee829f6163d882674b")).intValue() : (lhs == null || rhs == null) ? 0 : lhs.dateTaken > rhs.dateTaken ? -1 : lhs.dateTaken < rhs.dateTaken ? 1 : 0;
    }

    /**
     * Typed form of compare, with the same null and ordering rules.
     */
    public final int compareItems(MediaItem lhs, MediaItem rhs) {
        Object[] args = {lhs, rhs};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9e34b325c9601cee829f6163d882674b", 5188146770730811392L) ? ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9e34b325c9601cee829f6163d882674b")).intValue() : (lhs == null || rhs == null) ? 0 : lhs.dateTaken > rhs.dateTaken ? -1 : lhs.dateTaken < rhs.dateTaken ? 1 : 0;
    }
}
