/*
 * Orders Part objects by ascending PartNumber, so that completeUpload can list the parts in
 * sequence after they arrive out of order. compare is the raw Comparator entry point and casts
 * both arguments to Part, so any other element type throws ClassCastException. comparePartNumbers
 * does the three-way comparison itself.
 */
package com.meituan.android.mss.upload;

import com.meituan.android.mss.model.Part;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public final class PartNumberComparator implements Comparator {
    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        if (PatchProxy.isSupport(new Object[]{lhsObj, rhsObj}, this, changeQuickRedirect, false, "722d445c56be8485b9531ef5dea08e11", 5188146770730811392L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{lhsObj, rhsObj}, this, changeQuickRedirect, false, "722d445c56be8485b9531ef5dea08e11");
        }
        Part lhs = (Part) lhsObj;
        Part rhs = (Part) rhsObj;
        return comparePartNumbers(lhs, rhs);
    }

    public int comparePartNumbers(Part lhs, Part rhs) {
        if (PatchProxy.isSupport(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, "722d445c56be8485b9531ef5dea08e11", 5188146770730811392L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, "722d445c56be8485b9531ef5dea08e11");
        }
        // Uses explicit comparisons rather than subtraction; for parts 3 and 1 it returns 1, so
        // part 1 sorts first.
        if (lhs.PartNumber > rhs.PartNumber) {
            return 1;
        } else if (lhs.PartNumber == rhs.PartNumber) {
            return 0;
        } else {
            return -1;
        }
    }

    public PartNumberComparator() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
