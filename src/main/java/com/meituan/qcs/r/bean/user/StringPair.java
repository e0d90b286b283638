/*
 * A mutable pair of two strings, read and replaced through getters and setters. It defines no
 * equals or hashCode, so two pairs with the same text still compare as different objects.
 */
package com.meituan.qcs.r.bean.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringPair {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String first;
    private String second;

    public final String getFirst() {
        return first;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final String getSecond() {
        return second;
    }

    public final void setSecond(String second) {
        this.second = second;
    }

    /**
     * Leaves both values null until the setters run.
     */
    public StringPair() {
    }

    /**
     * Stores the arguments as given, nulls included, unless a PatchProxy replacement takes the
     * call.
     */
    public StringPair(String first, String second) {
        if (PatchProxy.isSupport(new Object[]{first, second}, this, changeQuickRedirect, false, "05b7e11d0696b60c085d0b5018dc1261",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{first, second}, this, changeQuickRedirect, false, "05b7e11d0696b60c085d0b5018dc1261");
            return;
        }
        this.first = first;
        this.second = second;
    }
}
