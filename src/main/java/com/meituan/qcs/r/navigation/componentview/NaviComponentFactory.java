package com.meituan.qcs.r.navigation.componentview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.navigation.componentview.emptycard.EmptyCardView;
import com.meituan.qcs.r.navigation.componentview.lightcard.DefaultLightCardView;
import com.meituan.qcs.rider.navigation.componentview.map.DefaultNaviMapView;
import com.meituan.qcs.rider.navigation.componentview.map.NaviMapView;
import com.meituan.qcs.rider.navigation.componentview.menu.DefaultMenuView;
import com.meituan.qcs.rider.navigation.componentview.menu.MenuView;
import com.meituan.qcs.rider.navigation.componentview.procard.PrimaryProCardView;
import com.meituan.qcs.rider.navigation.componentview.procard.SecondaryProCardView;
import com.meituan.qcs.r.navigation.componentview.progress.DefaultProgressView;
import com.meituan.qcs.r.navigation.componentview.retry.DefaultRetryView;
import com.meituan.qcs.r.navigation.componentview.lightcard.LightCardView;
import com.meituan.qcs.r.navigation.componentview.view.NaviCardView;
import com.meituan.qcs.rider.navigation.componentview.procard.ProCardView;
import com.meituan.qcs.r.navigation.componentview.view.ProgressView;
import com.meituan.qcs.r.navigation.componentview.retry.RetryView;
import com.meituan.qcs.r.navigation.core.ComponentProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Default ComponentProvider that hands out a fresh view instance on every call; nothing is cached,
 * so each caller owns what it receives.
 */
public class NaviComponentFactory implements ComponentProvider {

    /**
     * Robust patch hook, null unless a hot patch is loaded; every method first asks PatchProxy
     * whether a patch replaces its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared nullable by the interface, though this default always returns a new instance.
     */
    @Nullable
    @Override
    public final ProCardView createPrimaryProCard() {
        // When a patch claims this method, its result is returned instead of the default card.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44667dab46e8e268d50751625ff6546c", 4611686018427387904L)) {
            return (ProCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44667dab46e8e268d50751625ff6546c");
        } else {
            return new PrimaryProCardView();
        }
    }

    /**
     * Same contract as the primary card: never null here, but callers must still handle null from
     * other providers.
     */
    @Nullable
    @Override
    public final ProCardView createSecondaryProCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5b68e6fd921943931c2fc3c15785cfa", 4611686018427387904L)) {
            return (ProCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5b68e6fd921943931c2fc3c15785cfa");
        } else {
            return new SecondaryProCardView();
        }
    }

    /**
     * Always a new DefaultLightCardView unless a patch supplies the result.
     */
    @Nullable
    @Override
    public final LightCardView createLightCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e24430b879d2937f99524195fc54e10e", 4611686018427387904L)) {
            return (LightCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e24430b879d2937f99524195fc54e10e");
        } else {
            return new DefaultLightCardView();
        }
    }

    /**
     * The empty card is built as a plain NaviCardView; EmptyCardPresenter relies on its header
     * view being set after inflate.
     */
    @Nullable
    @Override
    public final NaviCardView createEmptyCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f6ca11a9d02b338e2bc413f7e531ed9", 4611686018427387904L)) {
            return (NaviCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f6ca11a9d02b338e2bc413f7e531ed9");
        } else {
            return new EmptyCardView();
        }
    }

    /**
     * Nullable by contract; this default always supplies a retry view.
     */
    @Nullable
    @Override
    public final RetryView createRetryView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68ebe9a1f4752914f0226bf1a6da4281", 4611686018427387904L)) {
            return (RetryView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68ebe9a1f4752914f0226bf1a6da4281");
        } else {
            return new DefaultRetryView();
        }
    }

    /**
     * Nullable by contract; this default always supplies a progress view.
     */
    @Nullable
    @Override
    public final ProgressView createProgressView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffc0723e902c20f8adaca1cee4289cc9", 4611686018427387904L)) {
            return (ProgressView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffc0723e902c20f8adaca1cee4289cc9");
        } else {
            return new DefaultProgressView();
        }
    }

    /**
     * Unlike the card methods, menu and map views are non-null, so a patched body must not return
     * null here.
     */
    @NonNull
    @Override
    public MenuView createMenuView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc18b956fe2baebbe9bfc9793f7215d2", 4611686018427387904L)) {
            return (MenuView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc18b956fe2baebbe9bfc9793f7215d2");
        } else {
            return new DefaultMenuView();
        }
    }

    /**
     * Non-null contract: a patch returning null would break callers that trust the annotation.
     */
    @NonNull
    @Override
    public NaviMapView createMapView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02cf3cf7d3105d3ea61cf25bc54a1c81", 4611686018427387904L)) {
            return (NaviMapView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02cf3cf7d3105d3ea61cf25bc54a1c81");
        } else {
            return new DefaultNaviMapView();
        }
    }
}
