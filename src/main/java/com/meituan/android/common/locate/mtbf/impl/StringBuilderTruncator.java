/*
 * Caps a StringBuilder at a fixed maximum length by deleting everything past it in place. Both
 * truncate overloads run the same logic: one takes Object for the Truncator contract, and the
 * other takes a StringBuilder directly.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.Truncator;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringBuilderTruncator extends Truncator {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Set to 5000 by the constructor, so characters at index 5000 and beyond are removed.
     */
    private int maxLength;

    // the limit is always 5000 characters, whatever is passed in
    public StringBuilderTruncator(int i) {
        Object[] objArr = {5000};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "157e2860f3a7940ba56ba2b2499dfd4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "157e2860f3a7940ba56ba2b2499dfd4f");
        } else {
            this.maxLength = 5000;
        }
    }

    @Override // com.meituan.android.common.locate.mtbf.spec.Truncator
    public final void truncate(Object obj) {
        // The cast runs before any check or try block. An argument that is not a StringBuilder
        // throws ClassCastException to the caller, while null passes the cast and returns just
        // below.
        StringBuilder sb = (StringBuilder) obj;
        Object[] objArr = {sb};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02d2c0a60ef1e362b474f1beb0c42a14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02d2c0a60ef1e362b474f1beb0c42a14");
            return;
        }
        if (sb == null) {
            return;
        }
        try {
            int length = sb.length();
            // Builders at or under the limit are left untouched.
            if (length <= this.maxLength) {
                return;
            }
            // Keeps the first maxLength characters. For example, a 5200-character builder loses
            // indices 5000 to 5199 and ends with length 5000.
            sb.delete(this.maxLength, length);
        } catch (Throwable th) {
            LogUtils.log(th);
        }
    }

    /**
     * Behaves the same as the Object overload, for callers that already hold a StringBuilder.
     */
    public final void truncate(StringBuilder sb) {
        Object[] objArr = {sb};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02d2c0a60ef1e362b474f1beb0c42a14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02d2c0a60ef1e362b474f1beb0c42a14");
            return;
        }
        if (sb == null) {
            return;
        }
        try {
            int length = sb.length();
            if (length <= this.maxLength) {
                return;
            }
            sb.delete(this.maxLength, length);
        } catch (Throwable th) {
            LogUtils.log(th);
        }
    }
}
