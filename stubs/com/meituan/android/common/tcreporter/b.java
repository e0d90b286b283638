// Stand-in for the maker's caught-exception reporter SDK (tcreporter): `b` (obfuscated name) is the business a report is filed under; `b.a_2` is the one named by a plain string.
package com.meituan.android.common.tcreporter;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class b {

    public static ChangeQuickRedirect a;

    final String business;

    b(String business) {
        this.business = business;
    }

    public static class a_2 extends b {

        public a_2(String business) {
            super(business);
        }
    }
}
