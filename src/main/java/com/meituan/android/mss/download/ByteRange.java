/*
 * Stores the two bounds of a byte range as strings and turns them into the value of an HTTP Range
 * request header.
 */
package com.meituan.android.mss.download;

import com.meituan.android.mss.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ByteRange {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String end;
    public String start;

    public ByteRange(String start2, String end2) {
        Object[] objArr = {start2, end2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a runtime patch is registered for this constructor, PatchProxy runs it instead and
        // returns before the fields below are assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f668511615afcd54ff8f6a52899509b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f668511615afcd54ff8f6a52899509b");
            return;
        }
        this.start = start2;
        this.end = end2;
    }

    /**
     * Returns "" only when both bounds are empty; otherwise it joins them without checking, so
     * start "0" and end "1023" give "bytes=0-1023", and start "500" with end "" gives
     * "bytes=500-".
     */
    public final String toHeaderValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6355e09776e007bb09f53f65ab59f6c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6355e09776e007bb09f53f65ab59f6c9");
        } else if (StringUtils.isEmpty(this.start) && StringUtils.isEmpty(this.end)) {
            return "";
        } else {
            return "bytes=" + this.start + "-" + this.end;
        }
    }
}
