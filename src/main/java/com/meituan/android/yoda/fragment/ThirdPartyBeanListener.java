/*
 * Adapts the BeanCallback interface of ThirdPartyVerifyFragment so that each delivered
 * ThirdPartyBean reaches the fragment's static handleBean together with the held fragment. Both
 * factories and onBean first offer the call to PatchProxy through the shared static redirector,
 * and they fall back to their own body only when no replacement is reported.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThirdPartyBeanListener implements ThirdPartyVerifyFragment.BeanCallback {
    public static ChangeQuickRedirect redirector;
    /**
     * Fixed at construction; every bean delivered to this callback is handled against this
     * fragment.
     */
    private final ThirdPartyVerifyFragment fragment;

    public ThirdPartyBeanListener(ThirdPartyVerifyFragment thirdPartyVerifyFragment) {
        this.fragment = thirdPartyVerifyFragment;
    }

    public static ThirdPartyVerifyFragment.BeanCallback create(ThirdPartyVerifyFragment thirdPartyVerifyFragment) {
        Object[] objArr = {thirdPartyVerifyFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // A patched result is cast to BeanCallback; otherwise a new listener wraps the fragment.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d5bcc25b51508c537748ef011f2c52dc", 4611686018427387904L) ? (ThirdPartyVerifyFragment.BeanCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d5bcc25b51508c537748ef011f2c52dc") : new ThirdPartyBeanListener(thirdPartyVerifyFragment);
    }

    private static ThirdPartyVerifyFragment.BeanCallback createCopy(ThirdPartyVerifyFragment thirdPartyVerifyFragment) {
        Object[] objArr = {thirdPartyVerifyFragment};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Same construction as create, under a separate key.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8b2a5edf9c7d80a35450e0e9fe00595f", 4611686018427387904L) ? (ThirdPartyVerifyFragment.BeanCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8b2a5edf9c7d80a35450e0e9fe00595f") : new ThirdPartyBeanListener(thirdPartyVerifyFragment);
    }

    @Override // com.meituan.android.yoda.fragment.ThirdPartyVerifyFragment.BeanCallback
    public final void onBean(ThirdPartyVerifyFragment.ThirdPartyBean thirdPartyBean) {
        Object[] objArr = {thirdPartyBean};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51945b3f98779ca74f9b4e5dc4f2d4c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51945b3f98779ca74f9b4e5dc4f2d4c9");
        } else {
            // The bean is passed as received, null included, so any checks on it are left to
            // handleBean.
            ThirdPartyVerifyFragment.handleBean(this.fragment, thirdPartyBean);
        }
    }
}
