/*
 * Shows a traffic progress bar as a FrameLayout that gets its real bar from NaviEngine on attach
 * and forwards calls to it. The constructor stores a factory that captures the constructor
 * arguments. attachTo checks the destroyed flag and the navi view, fetches the delegate and lets
 * it attach. It then applies the shared NaviColorScheme.instance and adds the delegate's view as a
 * full-size child, returning true only when every step succeeds. setStyle, setVisible, getView and
 * getType forward to the delegate and do nothing or return null without one, while reset marks the
 * frame destroyed, resets the delegate and drops it.
 */
package com.meituan.qcs.android.navi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.TrafficProgressBar2;
import com.meituan.qcs.android.navi.base.TrafficProgressBar2.ValueProvider;
import com.meituan.qcs.android.navi.base.entry.NaviColorScheme;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.util.NaviLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reports attach success to the caller as a boolean, so a caller can tell whether a bar was added
 * to this frame.
 */
public class NaviTrafficProgressBar extends FrameLayout implements TrafficProgressBar2 {
    /**
     * Every method checks this first. When PatchProxy.isSupport finds a replacement,
     * accessDispatch runs instead and the rest of the method is skipped, returning the dispatched
     * value where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only reset sets this, and nothing here clears it. Once it is true, attachTo returns false at
     * once.
     */
    private boolean isDestroyed;
    /**
     * The delegate. It is null before attachTo gets one from the factory and after reset.
     */
    private TrafficProgressBar2 trafficProgressBar;
    /**
     * Built in the three-argument constructor. Each get call asks NaviEngine with the captured
     * arguments.
     */
    private ValueProvider<TrafficProgressBar2> trafficProgressBarFactory;

    public NaviTrafficProgressBar(@NonNull Context context) {
        // Delegates to the three-argument constructor with a null attribute set and style 0, where
        // the factory is created before this check runs.
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "367ff04ef5e92b1a4eddfb12dcd12c16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "367ff04ef5e92b1a4eddfb12dcd12c16");
        }
    }

    public NaviTrafficProgressBar(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81da4a755fee23e0927dcd3c23afaba2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81da4a755fee23e0927dcd3c23afaba2");
        }
    }

    public NaviTrafficProgressBar(@NonNull final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e70c1eea4f3689931b6dfb9f12080445", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e70c1eea4f3689931b6dfb9f12080445");
            return;
        }
        // The final parameters are captured by the factory, so the delegate is built later with
        // the same attribute set and style as this frame.
        this.isDestroyed = false;
        this.trafficProgressBarFactory = new ValueProvider<TrafficProgressBar2>() {
            // The anonymous class's own static field. The bare name inside get and createView
            // refers to this one, not the outer field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final TrafficProgressBar2 get() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                // With no dispatch, returns NaviEngine's bar for the captured arguments. It may be
                // null, which attachTo checks.
                return (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6e502f8eb5c381624ec40b27388c74a7", 4611686018427387904L) ? (TrafficProgressBar2) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6e502f8eb5c381624ec40b27388c74a7") : NaviEngine.getInstance().getTrafficProgressBar(context, attributeSet, defStyleAttr));
            }

            // Same body and dispatch key as get.
            public final TrafficProgressBar2 createView() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                return (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6e502f8eb5c381624ec40b27388c74a7", 4611686018427387904L) ? (TrafficProgressBar2) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6e502f8eb5c381624ec40b27388c74a7") : NaviEngine.getInstance().getTrafficProgressBar(context, attributeSet, defStyleAttr));
            }
        };
    }

    @Override // com.meituan.qcs.android.navi.base.TrafficProgressBar2
    @Nullable
    public View getView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6e7175e953406bbab48b1719b6d03f3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6e7175e953406bbab48b1719b6d03f3");
        }
        // Null before a delegate exists or after reset; otherwise the delegate's view, which may
        // also be null.
        TrafficProgressBar2 trafficProgressBar = this.trafficProgressBar;
        if (trafficProgressBar != null) {
            return trafficProgressBar.getView();
        }
        return null;
    }

    @Override // com.meituan.qcs.android.navi.base.TrafficProgressBar2
    public final boolean attachTo(NaviView2 naviView2) {
        Object[] objArr = {naviView2};
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "759a2070c529a7c51290dca92ccea584", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "759a2070c529a7c51290dca92ccea584")).booleanValue();
        } else if (this.isDestroyed) {
            NaviLog.logIllegalOperation(NaviTrafficProgressBar.class, "init(INaviView naviView)", "mIsDestroyed");
            return false;
        } else if (naviView2 == null || naviView2.getNavigator() == null) {
            NaviLog.logIllegalOperation(NaviTrafficProgressBar.class, "init(INaviView naviView)", "naviView == null || naviView.getNavigator() == null");
            return false;
        } else {
            // Assigned before the checks below. If they fail, the field keeps this delegate, so
            // setStyle, setVisible, getType and reset still reach it even though its view was
            // never added.
            this.trafficProgressBar = this.trafficProgressBarFactory.get();
            TrafficProgressBar2 trafficProgressBar2 = this.trafficProgressBar;
            if (trafficProgressBar2 == null || trafficProgressBar2.getView() == null) {
                NaviLog.logIllegalOperation(NaviTrafficProgressBar.class, "init(INaviView naviView)", "mTrafficProgressBarDelegate == null || mTrafficProgressBarDelegate.getView() == null");
                return false;
            } else if (!this.trafficProgressBar.attachTo(naviView2)) {
                NaviLog.logIllegalOperation(NaviTrafficProgressBar.class, "init(INaviView naviView)", "!mTrafficProgressBarDelegate.init(naviView)");
                return false;
            } else {
                // Runs after the field is set, so setStyle forwards the shared
                // NaviColorScheme.instance to the new delegate instead of doing nothing.
                setStyle(NaviColorScheme.instance);
                // MATCH_PARENT on both sides, so the bar fills this frame.
                addView(this.trafficProgressBar.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The only true result, reached after every check above passed and the view was
                // added.
                return true;
            }
        }
    }

    @Override // com.meituan.qcs.android.navi.base.TrafficProgressBar2
    public void setStyle(NaviColorScheme naviColorScheme) {
        Object[] objArr = {naviColorScheme};
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "777d31f802b9dd892f9618e67c4acb7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "777d31f802b9dd892f9618e67c4acb7f");
            return;
        }
        // With no delegate the scheme is dropped, not stored. A later attachTo applies
        // NaviColorScheme.instance instead of it.
        TrafficProgressBar2 trafficProgressBar2 = this.trafficProgressBar;
        if (trafficProgressBar2 != null) {
            trafficProgressBar2.setStyle(naviColorScheme);
        }
    }

    @Override // com.meituan.qcs.android.navi.base.TrafficProgressBar2
    public final void setVisible(boolean visible) {
        // The boolean is packed as a Byte, 1 for true and 0 for false, into the dispatch argument
        // array.
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1472af37aa77869c625eebdb376e070", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1472af37aa77869c625eebdb376e070");
            return;
        }
        // Only the delegate's visibility is asked to change; this frame's own View visibility is
        // untouched here. Before a delegate exists or after reset, the call has no effect and
        // nothing is recorded.
        TrafficProgressBar2 trafficProgressBar2 = this.trafficProgressBar;
        if (trafficProgressBar2 != null) {
            trafficProgressBar2.setVisible(visible);
        }
    }

    @Override // com.meituan.qcs.android.navi.base.TrafficProgressBar2
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6b643b0f4e745a84f6756b4e374aab3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6b643b0f4e745a84f6756b4e374aab3");
            return;
        }
        // Works as teardown: the flag set here makes every later attachTo return false.
        this.isDestroyed = true;
        TrafficProgressBar2 trafficProgressBar2 = this.trafficProgressBar;
        if (trafficProgressBar2 != null) {
            // The delegate is reset before the reference is dropped. Its view stays a child of
            // this frame.
            trafficProgressBar2.reset();
            this.trafficProgressBar = null;
        }
    }

    @Override // com.meituan.qcs.android.navi.base.TrafficProgressBar2
    @Nullable
    public NaviSDKType getType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NaviTrafficProgressBar.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ba0aecb9f4209d24e3e9701e175c56b", 4611686018427387904L)) {
            return (NaviSDKType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ba0aecb9f4209d24e3e9701e175c56b");
        }
        // Null when no delegate is held, that is before attachTo fetched one or after reset.
        TrafficProgressBar2 trafficProgressBar2 = this.trafficProgressBar;
        if (trafficProgressBar2 != null) {
            return trafficProgressBar2.getType();
        }
        return null;
    }
}
