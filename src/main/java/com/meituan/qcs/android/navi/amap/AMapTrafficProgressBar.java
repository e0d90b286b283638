/*
 * Wraps the AMap TrafficProgressBar view and feeds it traffic events from the MapNavigator of a
 * NaviView2. attachTo checks the view and navigator, then keeps trafficCallback registered on the
 * navigator only while the bar sits in a window, using an attach-state listener and the attached
 * flag. Each event goes to a TrafficBarUpdateListener, which stores it in pendingData and, when
 * the bar is enabled and the data is well formed, draws it. A layout listener replays pendingData
 * on every layout change. reset unregisters everything and drops the view, after which attachTo
 * returns false and getView returns null.
 */
package com.meituan.qcs.android.navi.amap;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.view.TrafficProgressBar;
import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.TrafficProgressBar2;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.entry.NaviColorScheme;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.util.NaviLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 导航条控件的封装
 */
public final class AMapTrafficProgressBar implements TrafficProgressBar2 {

    /**
     * Passed to PatchProxy.isSupport at the top of each method and constructor; when that check
     * succeeds, the call goes through PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 底层源控件
     */
    private TrafficProgressBar trafficProgressBar;
    /**
     * 持有导航器的引用
     */
    private MapNavigator wrappedNavigator;
    /**
     * True exactly while trafficCallback is registered on wrappedNavigator; attachTo, the
     * attach-state listener and reset all check it before adding or removing, so the callback is
     * never added twice.
     */
    private boolean attached = false;
    /**
     * True: 应用路况更新；False: 忽略路况更新
     */
    private boolean enabled = true;

    /**
     * 当前注册在底层控件上的窗口状态监听器
     */
    private View.OnAttachStateChangeListener attachStateListener = null;

    /**
     * Holds the last event arguments whether or not they were drawn, so a layout pass can redraw
     * them, or draw them for the first time once enabling allows it.
     */
    private Object[] pendingData = null; // 缓存最近一次的路况数据，布局变化时重新应用

    /**
     * Navi 导航事件监听器
     */
    private EventListener trafficCallback = new TrafficBarUpdateListener(this);

    // 供 TrafficBarUpdateListener 访问私有字段
    public static TrafficProgressBar getTrafficProgressBar(AMapTrafficProgressBar bar) {
        // Used by TrafficBarUpdateListener and ShowTrafficBarTask; returns null after reset.
        return bar.trafficProgressBar;
    }

    /**
     * Returns its argument unchanged.
     */
    public static Object[] setPendingData(AMapTrafficProgressBar bar, Object[] pendingData) {
        bar.pendingData = pendingData;
        return pendingData;
    }

    /**
     * Reflects the last setVisible call; it only gates drawing and does not change the view's
     * visibility.
     */
    public static boolean isEnabled(AMapTrafficProgressBar bar) {
        return bar.enabled;
    }

    /**
     * The bar starts INVISIBLE and is shown by TrafficBarUpdateListener after its first successful
     * update.
     */
    public AMapTrafficProgressBar(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbee1b652b7296f60b512638399b7212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbee1b652b7296f60b512638399b7212");
            return;
        }
        trafficProgressBar = new TrafficProgressBar(context);
        trafficProgressBar.setVisibility(View.INVISIBLE);
    }

    public AMapTrafficProgressBar(Context context, AttributeSet attrs) {
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bc68431906467472b31841440f426d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bc68431906467472b31841440f426d3");
            return;
        }
        trafficProgressBar = new TrafficProgressBar(context, attrs);
        trafficProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The two-argument constructor runs first and creates the view, so defStyleAttr is not passed
     * to the AMap view.
     */
    public AMapTrafficProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "777faf2a5642c56290e3ef2a140607ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "777faf2a5642c56290e3ef2a140607ae");
            return;
        }
        trafficProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 返回底层导航条控件
     */
    @Override
    @Nullable
    public View getView() {
        // Null after reset.
        return trafficProgressBar;
    }

    /**
     * 用INaviView初始化控件
     */
    @Override
    public boolean attachTo(NaviView2 naviView) {
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffc0d0afd2c6b939b71b72a5a46629df", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffc0d0afd2c6b939b71b72a5a46629df");
        }
        // The navi view must be of the AMAP type that getType reports, or the listener would be
        // wired to a navigator of another SDK.
        if (naviView == null || naviView.getType() != getType()) {
            NaviLog.logIllegalOperation(AMapTrafficProgressBar.class, "init(INaviView naviView)", "naviView == null || naviView.getType() != getType()");
            return false;
        }

        if (naviView.getNavigator() == null) {
            NaviLog.logIllegalOperation(AMapTrafficProgressBar.class, "init(INaviView naviView)", "naviView.getNavigator() == null");
            return false;
        }

        // After reset the view is null, so a reset instance can never be attached again.
        if (trafficProgressBar == null) {
            NaviLog.logIllegalOperation(AMapTrafficProgressBar.class, "init(INaviView naviView)", "mTrafficProgressBar == null");
            return false;
        }

        if (!(naviView.getNavigator() instanceof MapNavigator)) {
            NaviLog.logIllegalOperation(AMapTrafficProgressBar.class, "init(INaviView naviView)", "!(naviView.getNavigator() instanceof IWrappedNavigator)");
            return false;
        }

        // Re-attaching first removes the callback from the previous navigator, so events from the
        // old navigator stop arriving.
        if (attached && wrappedNavigator != null) {
            wrappedNavigator.removeMapListener(trafficCallback);
            attached = false;
        }
        wrappedNavigator = (MapNavigator) naviView.getNavigator();

        // 判断trafficProgressbar 是否已经在窗口中
        boolean viewAdded;
        // The parent-of-parent test is a fallback for APIs below 19, which lack
        // isAttachedToWindow; for example, a bar inside a layout that is already in a view
        // hierarchy passes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 19
            viewAdded = trafficProgressBar.isAttachedToWindow()
                    || trafficProgressBar.getParent() != null && trafficProgressBar.getParent().getParent() != null;
        } else {
            viewAdded = trafficProgressBar.getParent() != null && trafficProgressBar.getParent().getParent() != null;
        }

        // If the bar is already showing, no attach event will come, so the callback has to be
        // registered here directly.
        if (viewAdded) { // 已添加到窗口中
            // 如果已添加至窗口则绑定监听器
            if (!attached) {
                // 未绑定监听器
                wrappedNavigator.addMapListener(trafficCallback);
                attached = true;
            }
        }

        // Registering on attach and unregistering on detach means traffic events only arrive while
        // the bar is on screen. Each call to attachTo replaces the previously added listener.
        trafficProgressBar.removeOnAttachStateChangeListener(attachStateListener);
        // Reads wrappedNavigator at event time, so it always acts on the navigator from the latest
        // attachTo, or does nothing after reset has cleared it.
        attachStateListener = new View.OnAttachStateChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewAttachedToWindow(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "b74127610525570655a2be884dbd6071", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "b74127610525570655a2be884dbd6071");
                    return;
                }
                if (!attached && wrappedNavigator != null) {
                    // 未绑定监听器
                    wrappedNavigator.addMapListener(trafficCallback);
                    attached = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "d560a9455bd146844992cba45053fd9c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "d560a9455bd146844992cba45053fd9c");
                    return;
                }
                if (attached && wrappedNavigator != null) {
                    // 已绑定监听器
                    wrappedNavigator.removeMapListener(trafficCallback);
                    attached = false;
                }
            }

        };
        trafficProgressBar.addOnAttachStateChangeListener(attachStateListener);

        // Lets a relayout redraw the cached data through the same callback path that live events
        // take.
        trafficProgressBar.addOnLayoutChangeListener(layoutChangeListener);

        return true;
    }

    /**
     * 给导航条控件变色
     */
    @Override
    public void setStyle(NaviColorScheme style) {
        Object[] objArr = {style};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c1a0415e2526c41a0572cce86bfd8e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c1a0415e2526c41a0572cce86bfd8e4");
            return;
        }
        // Silently ignores calls after reset or with no scheme.
        if (trafficProgressBar == null || style == null) {
            return;
        }

        // Maps the five scheme colors onto the five traffic states, from primary for unknown up to
        // deep danger for very heavy jams.
        trafficProgressBar.setUnknownTrafficColor(style.getPrimaryColor());
        trafficProgressBar.setSmoothTrafficColor(style.getSuccessColor());
        trafficProgressBar.setSlowTrafficColor(style.getWarningColor());
        trafficProgressBar.setJamTrafficColor(style.getDangerColor());
        trafficProgressBar.setVeryJamTrafficColor(style.getDeepDangerColor());
    }

    @Override
    public void setVisible(boolean visible) {
        // Only gates future updates; the view is neither hidden nor shown here.
        this.enabled = visible;
    }

    @Override
    public void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0c2a9f1264aca507cfc15ab60705259", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0c2a9f1264aca507cfc15ab60705259");
            return;
        }
        if (trafficProgressBar == null) {
            return;
        }

        // 如果持有导航器则解绑监听器
        if (wrappedNavigator != null) {
            // Detaches the callback even if attached is false; the flag is then cleared so that
            // later listener callbacks find a consistent state.
            wrappedNavigator.removeMapListener(trafficCallback);
            attached = false;
            wrappedNavigator = null;
        }

        // Both view listeners are removed before the field is nulled, because the view object can
        // outlive this wrapper and would otherwise keep calling into it.
        trafficProgressBar.removeOnLayoutChangeListener(layoutChangeListener);
        trafficProgressBar.removeOnAttachStateChangeListener(attachStateListener);
        attachStateListener = null;
        trafficProgressBar = null;
    }

    @Override
    @NonNull
    public NaviSDKType getType() {
        // attachTo compares this against the navi view's type.
        return NaviSDKType.AMAP;
    }

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Object[] objArr = {view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "028cdbc4a0a26dbc30c8cf61597e0848", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "028cdbc4a0a26dbc30c8cf61597e0848");
                return;
            }
            // Sends the cached arguments back through TrafficBarUpdateListener.onEvent, which
            // stores them again and redraws if they are valid and the bar is enabled.
            if (pendingData != null) {
                trafficCallback.onEvent(pendingData);
            }
        }
    };
}
