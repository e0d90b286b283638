/*
 * Bridges TitleChangeListener to EPassportLoginFragment.TitlePagerAdapter: each
 * onTitleChanged(position, title) becomes a call to the static TitlePagerAdapter.notifyListenerFor
 * with the adapter captured at construction. The static factories wrap a given adapter in a new
 * listener. Each method first consults Robust's PatchProxy through the shared static
 * changeQuickRedirect. When PatchProxy accepts, it hands its arguments to
 * PatchProxy.accessDispatch in place of its own body.
 */
package com.meituan.epassport.libcore.modules.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Title listener that forwards to EPassportLoginFragment.TitlePagerAdapter.
 */
public final class TitleChangeAdapterListener implements TitleChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Adapter passed as the first argument to notifyListenerFor; position and title are forwarded
     * unchanged, with no range or null check here.
     */
    private final EPassportLoginFragment.TitlePagerAdapter adapter;

    public TitleChangeAdapterListener(EPassportLoginFragment.TitlePagerAdapter titlePagerAdapter) {
        this.adapter = titlePagerAdapter;
    }

    public static TitleChangeListener create(EPassportLoginFragment.TitlePagerAdapter titlePagerAdapter) {
        Object[] objArr = {titlePagerAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "18f8104dfe8298b84ebb8075e6950b56", 4611686018427387904L)) {
            return (TitleChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "18f8104dfe8298b84ebb8075e6950b56");
        }
        return new TitleChangeAdapterListener(titlePagerAdapter);
    }

    private static TitleChangeListener createLater(EPassportLoginFragment.TitlePagerAdapter titlePagerAdapter) {
        Object[] objArr = {titlePagerAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "fd3cad57aa1694a1e273965ac82520de", 4611686018427387904L)) {
            return (TitleChangeListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "fd3cad57aa1694a1e273965ac82520de");
        }
        return new TitleChangeAdapterListener(titlePagerAdapter);
    }

    @Override // com.meituan.epassport.libcore.modules.login.TitleChangeListener
    public final void onTitleChanged(int i, String str) {
        // The int position is boxed with Integer.valueOf so it can travel in the Object[] handed
        // to PatchProxy alongside the title.
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5022a7a1ff1c2e800963fde8a81bce56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5022a7a1ff1c2e800963fde8a81bce56");
        } else {
            // A position of 3 and a title "A" arrive at notifyListenerFor exactly as 3 and "A".
            EPassportLoginFragment.TitlePagerAdapter.notifyListenerFor(adapter, i, str);
        }
    }
}
