/*
 * Answers the home page's three count queries by asking the TtsPriorityFetcher singleton, each
 * getter passing its own fixed string key and fixed int, so nothing is cached and every call
 * queries again. Each getter first offers the call to PatchProxy under its own method id. When
 * isSupport accepts it, the dispatched Integer is unboxed and returned instead of the query. The
 * provider passed to the constructor is only stored.
 */
package com.meituan.qcs.r.android.moduleconfig.homepage;

import com.meituan.qcs.android.voice.dynamic.TtsPriorityFetcher;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BadgeCountsImpl implements IHomePageConfig.BadgeCounts {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomePageConfigProvider provider;

    public BadgeCountsImpl(HomePageConfigProvider homePageConfigProvider) {
        this.provider = homePageConfigProvider;
    }

    @Override
    public final int getPendingCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Traced without a hook taking the call, getPendingCount returns whatever queryPriority
        // gives for the pair "00028" and 303. getUnreadCount and getTotalCount differ from it only
        // in the pair they pass.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50ea2568f34fb6e861b1c9c7b384e07a", 4611686018427387904L)
               ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50ea2568f34fb6e861b1c9c7b384e07a")).intValue()
               : TtsPriorityFetcher.getInstance().queryPriority("00028", 303);
    }

    @Override
    public final int getUnreadCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8692bb862d625c66f9eb6707e7cd5b7a", 4611686018427387904L)
               ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8692bb862d625c66f9eb6707e7cd5b7a")).intValue()
               : TtsPriorityFetcher.getInstance().queryPriority("00034", 105);
    }

    @Override
    public final int getTotalCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5f325ffc9258d7a322f9df5fe7df3bf", 4611686018427387904L)
               ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5f325ffc9258d7a322f9df5fe7df3bf")).intValue()
               : TtsPriorityFetcher.getInstance().queryPriority("00043", 104);
    }
}
