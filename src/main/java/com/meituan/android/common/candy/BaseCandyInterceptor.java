/*
 * Holds a CandyVersion and an optional IWhiteListFilter for subclasses, which start at Ver1_0 with
 * no filter.
 */
package com.meituan.android.common.candy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class BaseCandyInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected CandyVersion version;

    protected IWhiteListFilter filter;

    public BaseCandyInterceptor() {

        // If the Robust hot-patch runtime has a patch for this constructor, the patch runs
        // instead, and these defaults are not assigned here.
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd5611e3316f9bd40bf95a4ce2eff72b", 5188146770730811392L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd5611e3316f9bd40bf95a4ce2eff72b");
        } else {
            version = CandyVersion.Ver1_0;
            filter = null;
        }
    }

    public CandyVersion setVersion(CandyVersion version) {
        return null;
    }

    public void setWhiteListFilter(IWhiteListFilter filter) {
    }
}
