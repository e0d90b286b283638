/*
 * Orders camera sizes ascending by width, with ties broken by height, so sortSizes in MediaUtils
 * puts the smallest size first. compare only delegates to compareSizes, which sits behind the same
 * PatchProxy check as the utility methods.
 */
package com.sankuai.xm.recorder;

import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Comparator;

public final class SizeComparator implements Comparator<Camera.Size> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int compareSizes(Camera.Size s1, Camera.Size s2) {
        Object[] objArr = {s1, s2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9745a03f7eafc4fd5906a91fd5c94d9d", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9745a03f7eafc4fd5906a91fd5c94d9d")).intValue();
        }
        // For 1280x720 against 1280x1080, the widths tie and the lower height returns -1.
        if (s1.width > s2.width) {
            return 1;
        }
        if (s1.width == s2.width && s1.height > s2.height) {
            return 1;
        }
        if (s1.width == s2.width && s1.height == s2.height) {
            return 0;
        }
        return -1;
    }

    public int compare(Camera.Size s1, Camera.Size s2) {
        return compareSizes(s1, s2);
    }
}
