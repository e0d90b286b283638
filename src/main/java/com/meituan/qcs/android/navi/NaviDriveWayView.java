/*
 * Shows a navigation drive-way view as a FrameLayout that builds its real implementation late and
 * forwards calls to it. The constructor only stores a factory that captures the constructor
 * arguments. bindNaviView gets the delegate from NaviEngine through that factory, adds the
 * delegate's view as a full-size child and then binds the delegate to the navi view. getView and
 * getType read the current delegate and return null when there is none. destroy sets a flag that
 * makes later bind calls log and do nothing, then destroys the delegate and drops it.
 */
package com.meituan.qcs.android.navi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.navi.base.DriveWayView2;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.TrafficProgressBar2.ValueProvider;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.util.NaviLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * {@link DriveWayView2} facade.
 */
@Deprecated
public class NaviDriveWayView extends FrameLayout implements DriveWayView2 {
    /**
     * Every method below checks this first. When PatchProxy.isSupport reports a replacement for
     * the method, accessDispatch runs it with the packed arguments and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The current delegate. It is null until bindNaviView assigns it, and null again after
     * destroy.
     */
    private DriveWayView2 driveWayView;
    /**
     * Only destroy sets this, and nothing here clears it, so once it is true bindNaviView only
     * logs.
     */
    private boolean isDestroyed;
    /**
     * Built in the three-argument constructor. Each get call goes to NaviEngine with the captured
     * constructor arguments.
     */
    private ValueProvider<DriveWayView2> driveWayViewFactory;

    public NaviDriveWayView(@NonNull Context context) {
        // Delegates to the three-argument constructor with a null attribute set and style 0, so
        // the factory is set up there. The dispatch check below runs afterwards and has nothing
        // left to skip.
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = NaviDriveWayView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a94f78b8e7689108ae6948e7f56079e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a94f78b8e7689108ae6948e7f56079e");
        }
    }

    public NaviDriveWayView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = NaviDriveWayView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f950adeb982cba994bc928f02ac1fde6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f950adeb982cba994bc928f02ac1fde6");
        }
    }

    public NaviDriveWayView(@NonNull final Context context, @Nullable final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = NaviDriveWayView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f3716fcf0185c78d4c23a4049c97965", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f3716fcf0185c78d4c23a4049c97965");
            return;
        }
        // The constructor parameters are final so the anonymous factory can capture them. The
        // delegate is later built with the same attribute set and style this frame was created
        // with.
        this.isDestroyed = false;
        this.driveWayViewFactory = new ValueProvider<DriveWayView2>() {
            // This is the anonymous class's own static field. Inside get and createView the bare
            // name refers to it, not to the outer class's field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final DriveWayView2 get() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                // With no dispatch, returns whatever NaviEngine.getInstance().getDriveWayView
                // gives for the captured arguments. That may be null, and bindNaviView checks for
                // it.
                return (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c661ecac030803bb4d390102a653242e", 4611686018427387904L) ? (DriveWayView2) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c661ecac030803bb4d390102a653242e") : NaviEngine.getInstance().getDriveWayView(context, attributeSet, defStyleAttr));
            }

            // Same body and dispatch key as get.
            public final DriveWayView2 createView() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                return (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c661ecac030803bb4d390102a653242e", 4611686018427387904L) ? (DriveWayView2) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c661ecac030803bb4d390102a653242e") : NaviEngine.getInstance().getDriveWayView(context, attributeSet, defStyleAttr));
            }
        };
    }

    @Override // com.meituan.qcs.android.navi.base.DriveWayView2
    @Nullable
    public View getView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NaviDriveWayView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5406206b5d619bec3748ce2c3e869ec1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5406206b5d619bec3748ce2c3e869ec1");
        }
        // Null before bindNaviView has run or after destroy; otherwise whatever view the delegate
        // gives, which may itself be null.
        DriveWayView2 driveWayView2 = this.driveWayView;
        if (driveWayView2 != null) {
            return driveWayView2.getView();
        }
        return null;
    }

    @Override // com.meituan.qcs.android.navi.base.DriveWayView2
    public final void bindNaviView(NaviView2 naviView2) {
        Object[] objArr = {naviView2};
        ChangeQuickRedirect changeQuickRedirect = NaviDriveWayView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36d44da0e009c0cd68f37d1212949da5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36d44da0e009c0cd68f37d1212949da5");
        } else if (this.isDestroyed) {
            NaviLog.logIllegalOperation(NaviDriveWayView.class, "init(INaviView naviView)", "mIsDestroyed");
        } else {
            // The delegate is fetched at bind time, not in the constructor, so NaviEngine is not
            // asked until a navi view is supplied. The field is assigned before the check below,
            // so on the failing path it still holds whatever the factory returned.
            this.driveWayView = this.driveWayViewFactory.get();
            DriveWayView2 driveWayView2 = this.driveWayView;
            if (driveWayView2 == null || driveWayView2.getView() == null) {
                NaviLog.logIllegalOperation(NaviDriveWayView.class, "init(INaviView naviView)", "mDriveWayView == null || mDriveWayView.getView() == null");
                return;
            }
            // MATCH_PARENT on both sides, so the delegate fills this frame.
            addView(this.driveWayView.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The delegate is bound only after its view has been added to this frame.
            this.driveWayView.bindNaviView(naviView2);
        }
    }

    @Override // com.meituan.qcs.android.navi.base.DriveWayView2
    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NaviDriveWayView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "897b4dfe13871f236e826111a69f9a27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "897b4dfe13871f236e826111a69f9a27");
            return;
        }
        // Set first, so the flag holds even when no delegate was ever made. A second destroy only
        // sets it again.
        this.isDestroyed = true;
        if (this.driveWayView != null) {
            this.driveWayView.destroy();
            // Only the reference is dropped; the delegate's view is not removed from this frame
            // here. From now on getView and getType return null.
            this.driveWayView = null;
        }
    }

    @Override // com.meituan.qcs.android.navi.base.DriveWayView2
    @Nullable
    public NaviSDKType getType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = NaviDriveWayView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aba8f4a947863431407cd4ea63d9cb34", 4611686018427387904L)) {
            return (NaviSDKType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aba8f4a947863431407cd4ea63d9cb34");
        }
        // Null when no delegate is held, that is before a bind call or after destroy.
        DriveWayView2 driveWayView2 = this.driveWayView;
        if (driveWayView2 != null) {
            return driveWayView2.getType();
        }
        return null;
    }
}
