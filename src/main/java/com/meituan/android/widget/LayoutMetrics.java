/*
 * Declares an abstract contract for reporting a line count plus one line's start, end and width as
 * ints, leaving every value to subclasses.
 */
package com.meituan.android.widget;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class LayoutMetrics {
    public static ChangeQuickRedirect changeRedirect;

    public abstract int getLineCount();

    public abstract int getLineEnd();

    public abstract int getLineStart();

    public abstract int getLineWidth();
}
