/*
 * Supplies the default navigation UI components behind NaviViewProvider. Each getter builds a
 * concrete card, panel, menu or painter object on the spot and returns it. Before that, each
 * getter asks PatchProxy whether a hot patch is registered for it, and if so returns the patched
 * result instead. Apart from the static patch redirect the class keeps no state, so the getters
 * can be called in any order and as often as needed.
 */
package com.meituan.qcs.r.navigation.componentview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.navigation.componentview.emptycard.EmptyCardView;
import com.meituan.qcs.r.navigation.componentview.lightcard.LightCardView;
import com.meituan.qcs.r.navigation.componentview.progress.NaviProgressBar;
import com.meituan.qcs.r.navigation.componentview.retry.RetryView;
import com.meituan.qcs.r.navigation.componentview.view.ActivityHelper;
import com.meituan.qcs.r.navigation.componentview.view.BottomPanelView;
import com.meituan.qcs.r.navigation.componentview.view.IconView;
import com.meituan.qcs.r.navigation.componentview.view.NaviCardView;
import com.meituan.qcs.r.navigation.componentview.view.PanelView;
import com.meituan.qcs.r.navigation.core.NaviViewProvider;
import com.meituan.qcs.rider.navigation.componentview.map.DefaultPainterFactory;
import com.meituan.qcs.rider.navigation.componentview.map.PainterFactory;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenu;
import com.meituan.qcs.rider.navigation.componentview.menu.NaviMenuView;
import com.meituan.qcs.rider.navigation.componentview.procard.ProCardView;
import com.meituan.qcs.rider.navigation.componentview.procard.ProWithCrossCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Default NaviViewProvider that hands out a fresh view instance on every call; nothing is cached,
 * so each caller owns what it receives.
 */
public class NaviComponentFactory implements NaviViewProvider {

    /**
     * Shared Robust patch redirect for every method in this class; each PatchProxy check below is
     * passed this field to decide whether the call is routed to a patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @Override
    public final IconView getLeftIconView() {
        // When a patch is registered for this getter, the result of accessDispatch is cast to
        // IconView and returned, and the default construction below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44667dab46e8e268d50751625ff6546c", 4611686018427387904L)) {
            return (IconView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44667dab46e8e268d50751625ff6546c");
        } else {
            return new ProCardView();
        }
    }

    /**
     * Right icon slot. It builds a ProWithCrossCard rather than the ProCardView used on the left,
     * again as a new object per call.
     */
    @Nullable
    @Override
    public final IconView getRightIconView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5b68e6fd921943931c2fc3c15785cfa", 4611686018427387904L)) {
            return (IconView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5b68e6fd921943931c2fc3c15785cfa");
        } else {
            return new ProWithCrossCard();
        }
    }

    /**
     * Always a new LightCardView unless a patch supplies the result.
     */
    @Nullable
    @Override
    public final BottomPanelView getButtonView() {
        // The patched result is cast to BottomPanelView, so a patch for this getter must return
        // that type or the cast throws ClassCastException.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e24430b879d2937f99524195fc54e10e", 4611686018427387904L)) {
            return (BottomPanelView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e24430b879d2937f99524195fc54e10e");
        } else {
            return new LightCardView();
        }
    }

    /**
     * Bottom card slot. The EmptyCardView it returns is not usable until its inflate method has
     * run, because its root and header views are only assigned there.
     */
    @Nullable
    @Override
    public final NaviCardView getBottomView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f6ca11a9d02b338e2bc413f7e531ed9", 4611686018427387904L)) {
            return (NaviCardView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f6ca11a9d02b338e2bc413f7e531ed9");
        } else {
            return new EmptyCardView();
        }
    }

    /**
     * Panel slot, filled by a new RetryView on each call.
     */
    @Nullable
    @Override
    public final PanelView getPanelView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68ebe9a1f4752914f0226bf1a6da4281", 4611686018427387904L)) {
            return (PanelView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68ebe9a1f4752914f0226bf1a6da4281");
        } else {
            return new RetryView();
        }
    }

    /**
     * Activity helper slot. A NaviProgressBar instance serves as the ActivityHelper, so that
     * object receives the helper calls.
     */
    @Nullable
    @Override
    public final ActivityHelper getActivityHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ffc0723e902c20f8adaca1cee4289cc9", 4611686018427387904L)) {
            return (ActivityHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ffc0723e902c20f8adaca1cee4289cc9");
        } else {
            return new NaviProgressBar();
        }
    }

    @NonNull
    @Override
    public NaviMenu getMenuView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc18b956fe2baebbe9bfc9793f7215d2", 4611686018427387904L)) {
            return (NaviMenu) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc18b956fe2baebbe9bfc9793f7215d2");
        } else {
            return new NaviMenuView();
        }
    }

    /**
     * Map slot. It returns a PainterFactory rather than a view, and by default that is a new
     * DefaultPainterFactory.
     */
    @NonNull
    @Override
    public PainterFactory getMapView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "02cf3cf7d3105d3ea61cf25bc54a1c81", 4611686018427387904L)) {
            return (PainterFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "02cf3cf7d3105d3ea61cf25bc54a1c81");
        } else {
            return new DefaultPainterFactory();
        }
    }
}
