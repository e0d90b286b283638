/*
 * One-method string consumer; EMPTY is a shared instance whose accept ignores its argument.
 */
package com.meituan.android.httpdns;

import com.meituan.robust.ChangeQuickRedirect;

public interface StringCallback {
    StringCallback EMPTY = new StringCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void accept(String value) {
        }
    };
    void accept(String value);
}
