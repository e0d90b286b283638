/*
 * Adapts a TrafficProgressBar view to the TrafficProgressBar2 interface for Tencent-type
 * navigation views, feeding it route traffic events from a MapNavigator. attachTo checks the
 * navigation view, then registers updateCallback as a map listener right away if the bar is
 * already on screen. Otherwise registration waits for an attach-state listener, which also
 * unsubscribes on detach. updateCallback records every event, and when the bar exists and is
 * enabled it forwards valid ones as either a remaining-distance update or a full traffic update,
 * making the bar visible the first time. A layout-change listener replays the last event, and
 * reset unregisters everything and drops the bar; most methods first ask PatchProxy whether a
 * redirect is present and, if so, dispatch through it instead of running their own body.
 */
package com.meituan.qcs.android.navi.tencent;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.qcs.android.navi.TrafficProgressBar;
import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.TrafficProgressBar2;
import com.meituan.qcs.android.navi.base.callback.EventListener;
import com.meituan.qcs.android.navi.base.entry.NaviColorScheme;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.util.NaviLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class TencentTrafficProgressBar implements TrafficProgressBar2 {
    /**
     * PatchProxy reads this static field in each isSupport check; the inner classes below repeat
     * the same pattern with their own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only while updateCallback is registered with wrappedNavigator; attachTo, the
     * attach-state listener and reset keep it in step so the callback is not added twice or
     * removed when absent.
     */
    private boolean navigatorAttached;
    /**
     * Gate set by setVisible; when false, events are still recorded in lastUpdateArgs but nothing
     * is drawn.
     */
    private boolean enabled;
    /**
     * Created by a constructor and set to null by reset; later methods check for null before use,
     * so a reset wrapper ignores most further calls.
     */
    private TrafficProgressBar trafficProgressBar;
    private MapNavigator wrappedNavigator;
    /**
     * Most recent event arguments, kept even when invalid or when drawing is disabled, so the
     * layout listener can replay them; reset does not clear it.
     */
    private Object[] lastUpdateArgs;
    private View.OnAttachStateChangeListener attachStateListener;

    private EventListener updateCallback = new EventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Belongs to the single updateCallback instance, so the bar is forced visible at most once
        // for the lifetime of this wrapper; a later hide by other code is not undone here.
        private boolean shown;

        {
            this.shown = false;
        }

        @Override
        public final void onEvent(Object... args) {
            if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "d89a941b9c7569df23f6a442f2c2987f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "d89a941b9c7569df23f6a442f2c2987f");
            } else {
                // Recorded before any check so a later layout change can replay it; an event that
                // arrived while enabled was false is drawn on the next layout change after
                // setVisible(true).
                TencentTrafficProgressBar.this.lastUpdateArgs = args;
                if (TencentTrafficProgressBar.this.trafficProgressBar != null && TencentTrafficProgressBar.this.enabled) {
                    if (this.hasValidArgs(args)) {
                        // A true flag means only the remaining distance changed: (true, 1200, x)
                        // calls updateRemainDistance(1200). A false flag carries a full route, as
                        // in (false, 5000, list) calling update(5000, list).
                        if ((Boolean)args[0]) {
                            TencentTrafficProgressBar.this.trafficProgressBar.updateRemainDistance((Integer)args[1]);
                        } else {
                            int totalDistance = (Integer)args[1];
                            List trafficList = (List)args[2];
                            TencentTrafficProgressBar.this.trafficProgressBar.update(totalDistance, trafficList);
                        }
                        // Reached only after a valid update has been drawn, so the bar stays
                        // invisible until it shows real data.
                        this.showOnce();
                    }
                }
            }
        }

        // Expects three non-null arguments: a Boolean flag, an Integer and a third value.
        private boolean hasValidArgs(Object... args) {
            if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, "c63be149ed497f113adf1f72530d439f", 4611686018427387904L)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, "c63be149ed497f113adf1f72530d439f");
            } else if (args != null && args.length == 3) {
                // Only the first two slots are type-checked; the third is only required to be
                // non-null.
                for(int idx = 0; idx < args.length; ++idx) {
                    if (args[idx] == null) {
                        return false;
                    }

                    switch (idx) {
                        case 0:
                            // Comparing getClass rejects subclasses; since Boolean and Integer are
                            // final this matches an instanceof test.
                            if (args[idx].getClass() != Boolean.class) {
                                return false;
                            }
                            break;
                        case 1:
                            if (args[idx].getClass() != Integer.class) {
                                return false;
                            }
                            break;
                        default:
                            break;
                    }
                }

                return true;
            } else {
                return false;
            }
        }

        private void showOnce() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a97dce255ac96eb1e8d0fb09392ed8d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a97dce255ac96eb1e8d0fb09392ed8d1");
            } else {
                // shown is set before the visibility check, so even when the bar is already
                // visible no later call repeats this work.
                if (!this.shown) {
                    this.shown = true;
                    if (TencentTrafficProgressBar.this.trafficProgressBar.getVisibility() != View.VISIBLE) {
                        // View visibility must be changed on the main thread, so a caller on
                        // another thread posts the change to a Handler on the main looper.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            TencentTrafficProgressBar.this.trafficProgressBar.setVisibility(View.VISIBLE);
                        } else {
                            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ed19a620b8762d6c7a872c42c0322b3", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ed19a620b8762d6c7a872c42c0322b3");
                                    } else {
                                        // reset may null the field between posting and running,
                                        // hence the recheck here.
                                        if (TencentTrafficProgressBar.this.trafficProgressBar != null) {
                                            TencentTrafficProgressBar.this.trafficProgressBar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }

            }
        }
    };

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Re-applies the last received update after a layout change.
        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (PatchProxy.isSupport(new Object[]{view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false, "bba7a235fc6dc0e2a2794f516a4823c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom}, this, changeQuickRedirect, false, "bba7a235fc6dc0e2a2794f516a4823c6");
            } else {
                // Nothing is replayed before the first event; replay goes through onEvent so the
                // null, enabled and validity checks apply again.
                if (TencentTrafficProgressBar.this.lastUpdateArgs != null) {
                    TencentTrafficProgressBar.this.updateCallback.onEvent(TencentTrafficProgressBar.this.lastUpdateArgs);
                }

            }
        }
    };

    public TencentTrafficProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates to the two-argument constructor; defStyleAttr is not passed on to the wrapped
        // view.
        this(context, attrs);
        if (!PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "1d7703d8caee3f8cc77b2812feffef43", 4611686018427387904L)) {
            // Repeats the INVISIBLE state already set by the delegated constructor; the bar stays
            // hidden until showOnce runs.
            this.trafficProgressBar.setVisibility(View.INVISIBLE);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, "1d7703d8caee3f8cc77b2812feffef43");
        }
    }

    /**
     * Starts enabled and not subscribed, with no recorded event and the wrapped view hidden until
     * the first valid update.
     */
    public TencentTrafficProgressBar(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c62db1501bf72c7578ae581144aed288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c62db1501bf72c7578ae581144aed288");
        } else {
            this.navigatorAttached = false;
            this.enabled = true;
            this.lastUpdateArgs = null;
            this.trafficProgressBar = new TrafficProgressBar(context, attrs);
            this.trafficProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same initial state as the two-argument form, with a view built without attributes.
     */
    public TencentTrafficProgressBar(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5e5232274fd426621760e1398ec05e7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5e5232274fd426621760e1398ec05e7a");
        } else {
            this.navigatorAttached = false;
            this.enabled = true;
            this.lastUpdateArgs = null;
            this.trafficProgressBar = new TrafficProgressBar(context);
            this.trafficProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @Nullable
    public final View getView() {
        // Returns null once reset has run.
        return this.trafficProgressBar;
    }

    @Override
    public final boolean attachTo(NaviView2 naviView) {
        if (PatchProxy.isSupport(new Object[]{naviView}, this, changeQuickRedirect, false, "cc10794482ee0d0e936e0f828c9d7447", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{naviView}, this, changeQuickRedirect, false, "cc10794482ee0d0e936e0f828c9d7447");
        } else if (naviView != null && naviView.getType() == this.getType()) {
            if (naviView.getNavigator() == null) {
                NaviLog.logIllegalOperation(TencentTrafficProgressBar.class, "init(INaviView naviView)", "naviView.getNavigator() == null");
                return false;
            } else if (this.trafficProgressBar == null) {
                NaviLog.logIllegalOperation(TencentTrafficProgressBar.class, "init(INaviView naviView)", "mTrafficProgressBar == null");
                return false;
            } else if (!(naviView.getNavigator() instanceof MapNavigator)) {
                NaviLog.logIllegalOperation(TencentTrafficProgressBar.class, "init(INaviView naviView)", "!(naviView.getNavigator() instanceof IWrappedNavigator)");
                return false;
            } else {
                // When switching navigators, the old one is unsubscribed first so it stops pushing
                // events into this bar.
                if (this.navigatorAttached && this.wrappedNavigator != null) {
                    this.wrappedNavigator.removeMapListener(this.updateCallback);
                    this.navigatorAttached = false;
                }
                this.wrappedNavigator = (MapNavigator)naviView.getNavigator();
                // The bar counts as on screen if it is attached to a window (checked only on
                // KitKat and newer) or has a grandparent in its view tree; otherwise subscription
                // waits for onViewAttachedToWindow.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.trafficProgressBar.isAttachedToWindow() || this.trafficProgressBar.getParent() != null && this.trafficProgressBar.getParent().getParent() != null) && !this.navigatorAttached) {
                    this.wrappedNavigator.addMapListener(this.updateCallback);
                    // After subscribing, a TencentNaviView is asked to refresh its navigation.
                    this.attachNaviView(naviView);
                    this.navigatorAttached = true;
                }

                // Each successful attachTo call replaces the previous attach-state listener, and
                // reset() removes it. A detach unsubscribes and a reattach
                // subscribes again, so updates flow only while the bar is in a window.
                if (this.attachStateListener != null) {
                    this.trafficProgressBar.removeOnAttachStateChangeListener(this.attachStateListener);
                }
                this.attachStateListener = new View.OnAttachStateChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onViewAttachedToWindow(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "95feedce9d5fce2ba75f3edac8a17887", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "95feedce9d5fce2ba75f3edac8a17887");
                        } else {
                            // The naviView used here is the one passed to the attachTo call that
                            // created this listener, so a reattach refreshes that view.
                            if (!TencentTrafficProgressBar.this.navigatorAttached && TencentTrafficProgressBar.this.wrappedNavigator != null) {
                                TencentTrafficProgressBar.this.wrappedNavigator.addMapListener(TencentTrafficProgressBar.this.updateCallback);
                                TencentTrafficProgressBar.this.attachNaviView(naviView);
                                TencentTrafficProgressBar.this.navigatorAttached = true;
                            }

                        }
                    }

                    @Override
                    public final void onViewDetachedFromWindow(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "31b8b16fb9f14c330bff7792cdb47c3e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "31b8b16fb9f14c330bff7792cdb47c3e");
                        } else {
                            if (TencentTrafficProgressBar.this.navigatorAttached && TencentTrafficProgressBar.this.wrappedNavigator != null) {
                                // Only the subscription is dropped; wrappedNavigator is kept so a
                                // later attach can subscribe again.
                                TencentTrafficProgressBar.this.wrappedNavigator.removeMapListener(TencentTrafficProgressBar.this.updateCallback);
                                TencentTrafficProgressBar.this.navigatorAttached = false;
                            }

                        }
                    }
                };
                this.trafficProgressBar.addOnAttachStateChangeListener(this.attachStateListener);
                // Added on every successful attachTo call; reset removes it.
                this.trafficProgressBar.addOnLayoutChangeListener(this.layoutChangeListener);
                return true;
            }
        } else {
            NaviLog.logIllegalOperation(TencentTrafficProgressBar.class, "init(INaviView naviView)", "naviView == null || naviView.getType() != getType()");
            return false;
        }
    }

    /**
     * Only a TencentNaviView is refreshed; other view types are left alone.
     */
    private void attachNaviView(NaviView2 naviView) {
        if (PatchProxy.isSupport(new Object[]{naviView}, this, changeQuickRedirect, false, "4e6a2d0382ad48afc3cfca0cad49a892", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, changeQuickRedirect, false, "4e6a2d0382ad48afc3cfca0cad49a892");
        } else {
            if (naviView.getView() instanceof TencentNaviView) {
                ((TencentNaviView)naviView.getView()).refreshNavigation();
            }

        }
    }

    @Override
    public final void setStyle(NaviColorScheme colorScheme) {
        if (PatchProxy.isSupport(new Object[]{colorScheme}, this, changeQuickRedirect, false, "073199ce01b73c05c7ccead2b9df31e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{colorScheme}, this, changeQuickRedirect, false, "073199ce01b73c05c7ccead2b9df31e8");
        } else if (this.trafficProgressBar != null && colorScheme != null) {
            // Maps scheme roles onto traffic states: primary to unknown, success to smooth,
            // warning to slow, danger to jam, deep danger to very jam. A null scheme or a reset
            // bar leaves the colors unchanged.
            this.trafficProgressBar.setUnknownTrafficColor(colorScheme.getPrimaryColor());
            this.trafficProgressBar.setSmoothTrafficColor(colorScheme.getSuccessColor());
            this.trafficProgressBar.setSlowTrafficColor(colorScheme.getWarningColor());
            this.trafficProgressBar.setJamTrafficColor(colorScheme.getDangerColor());
            this.trafficProgressBar.setVeryJamTrafficColor(colorScheme.getDeepDangerColor());
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        // Only changes the gate; it neither hides nor shows the view, so a bar already shown stays
        // visible with its last drawing.
        this.enabled = visible;
    }

    @Override
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdd38604c1a1ba7e129b1aef30f098ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdd38604c1a1ba7e129b1aef30f098ea");
        } else {
            if (this.trafficProgressBar != null) {
                // Removes the listener even when navigatorAttached is false, then forgets the
                // navigator.
                if (this.wrappedNavigator != null) {
                    this.wrappedNavigator.removeMapListener(this.updateCallback);
                    this.navigatorAttached = false;
                    this.wrappedNavigator = null;
                }

                this.trafficProgressBar.removeOnLayoutChangeListener(this.layoutChangeListener);
                if (this.attachStateListener != null) {
                    this.trafficProgressBar.removeOnAttachStateChangeListener(this.attachStateListener);
                    this.attachStateListener = null;
                }
                // From here on getView returns null, attachTo fails, setStyle and incoming events
                // do nothing, and a second reset is a no-op.
                this.trafficProgressBar = null;
            }

        }
    }

    @Override
    @NonNull
    public final NaviSDKType getType() {
        // attachTo compares this value with the navigation view's type to accept or reject it.
        return NaviSDKType.TENCENT;
    }

}
