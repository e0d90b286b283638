/*
 * Shows a view as a floating overlay window above other apps through the system WindowManager, and
 * lets callers show, hide, move and remove it. Builder collects the view, listeners, show
 * condition and start position, and build passes them to the constructor, which calls attach to
 * create the layout params and wire the touch and click listeners. show adds the view to the
 * window once, then toggles visibility, while hide only sets it to GONE, so the window entry stays
 * until detach removes it. Positions are stored in PreferenceStore under keys prefixed by the tag,
 * written by savePosition and read back by attach when no start coordinate is given.
 */
package com.meituan.qcs.r.android.module.floatwindow.base.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.android.module.floatwindow.base.drag.DragListener;
import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupLog;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FloatWindowPopup implements FloatWindowController {
    /**
     * Each method first asks PatchProxy.isSupport with its own hash string and, when that is true,
     * returns the result of PatchProxy.accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * True once addViewToWindow has put rootView into the window manager; hide and detach never
     * reset it, so later show calls skip addView and only change visibility.
     */
    private boolean added;
    private Context appContext;
    private ShowCondition condition;
    /**
     * Set to null by detach, after which show does nothing and updatePosition only logs an error.
     */
    public View rootView;
    private VisibilityListener listener;
    private View.OnClickListener clickListener;
    private DragListener dragListener;
    private int initialX;
    private int initialY;
    private String tag;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    public interface ShowCondition {
        boolean allowShow();
    }

    public interface VisibilityListener {
        void onShown();

        void onHidden();
    }

    private boolean checkCondition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A null condition counts as allowed, so only a condition that returns false blocks
        // showing.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7df27ae8118c1ceda8de3cf6addb4f0", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7df27ae8118c1ceda8de3cf6addb4f0")).booleanValue() : this.condition == null || this.condition.allowShow();
    }

    public final WindowManager.LayoutParams getLayoutParams() {
        return this.layoutParams;
    }

    public final WindowManager getWindowManager() {
        return this.windowManager;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final String getTag() {
        return this.tag;
    }

    /**
     * Runs attach right away with the caller's context, so the window manager and layout params
     * exist before show or updatePosition is called.
     */
    public FloatWindowPopup(Context context, View view, ShowCondition showCondition, int x, int y, View.OnClickListener onClickListener, DragListener dragListener, String tag, VisibilityListener visibilityListener) {
        Object[] objArr = {context, view, showCondition, Integer.valueOf(x), Integer.valueOf(y), onClickListener, dragListener, tag, visibilityListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06a9de9305734032539622689676e569", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06a9de9305734032539622689676e569");
            return;
        }
        // This default is always overwritten a few lines below, even by a null tag. A null tag
        // would make the preference keys start with "null".
        this.tag = "QcsPopup";
        this.added = false;
        this.appContext = context.getApplicationContext();
        this.rootView = view;
        this.condition = showCondition;
        this.tag = tag;
        this.initialX = x;
        this.initialY = y;
        this.clickListener = onClickListener;
        this.dragListener = dragListener;
        this.listener = visibilityListener;
        attach(context);
    }

    @Override // com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController
    public final void attach(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7d0417097fad373c10faff616d5d141", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7d0417097fad373c10faff616d5d141");
            return;
        }
        // Below API 26 only the window manager is set and the params keep their defaults, with no
        // drag or click listener wired; canDisplay is false there, so show never adds the view.
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is the only overlay window type allowed from API 26.
            // It needs the draw-over-apps permission checked in canDisplay.
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // With Gravity.TOP | Gravity.START, x and y are offsets from the top-left
            // corner. updatePosition sets it again before each move.
            this.layoutParams.gravity = Gravity.TOP | Gravity.START;
            this.layoutParams.format = PixelFormat.RGBA_8888;
            // Key input and touches outside the popup still reach the window beneath it.
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // WRAP_CONTENT sizes the window to rootView.
            this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A zero start coordinate means "restore": with tag "order" and no setPosition call, x
            // is read from key "orderuiWindowX" and falls back to 0 if nothing was saved. A
            // non-zero value such as 150 is used as is and any saved value is ignored.
            this.layoutParams.x = this.initialX == 0 ? PreferenceStore.getDefault().getInt(this.tag + "uiWindowX", this.initialX) : this.initialX;
            // Same rule as for x, on its own key, so x and y are restored independently of each
            // other.
            this.layoutParams.y = this.initialY == 0 ? PreferenceStore.getDefault().getInt(this.tag + "uiWindowY", this.initialY) : this.initialY;
            DragListener dragListener = this.dragListener;
            if (dragListener != null) {
                // The drag listener receives the view's touches and, through setPopupWindow, gets
                // a reference to this popup so it can reach its public methods.
                this.rootView.setOnTouchListener(dragListener);
                dragListener.setPopupWindow(this);
            }
            View.OnClickListener onClickListener = this.clickListener;
            if (onClickListener != null) {
                // Set after the touch listener, on the same view, so both the drag listener and
                // the click listener are attached to rootView.
                this.rootView.setOnClickListener(onClickListener);
            }
        }
    }

    private void addViewToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17c479333abdcccb1fbb145e1d43dafe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17c479333abdcccb1fbb145e1d43dafe");
        } else if (!this.added) {
            WindowManager windowManager = this.windowManager;
            // If any of the three is missing, the error is logged and added stays false, so a
            // later show will try to add the view again.
            if (windowManager == null || this.rootView == null || this.layoutParams == null) {
                PopupLog.error("PopWindow", "addViewIfNecessary error windowManager:" + this.windowManager + ",params:" + this.layoutParams + ",view:" + this.rootView);
                return;
            }
            windowManager.addView(this.rootView, this.layoutParams);
            this.added = true;
            // Logged only on the first real add, not when a hidden popup is shown again.
            Carrier.logEvent("POPUP", "show", "");
        }
    }

    // Adds the popup to the window if needed and makes it visible, when overlays are allowed.
    @Override // com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController
    public final void show(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2c9e96fbe9d2141c8b6774256523151", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2c9e96fbe9d2141c8b6774256523151");
        } else if (canDisplay(context) && this.rootView != null && (!this.added || this.rootView.getVisibility() != View.VISIBLE)) {
            // Adding must come before setting VISIBLE so the view is in the window when it becomes
            // visible; for an already added view this call returns at once.
            addViewToWindow();
            this.rootView.setVisibility(View.VISIBLE);
            if (this.listener != null) {
                this.listener.onShown();
            }
        }
    }

    private boolean canDisplay(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // False on every API level below 26, so the layout set up in attach for those versions is
        // the only one ever used.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e1be1f3c6b63a7380ddcdb6ef96265b2", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e1be1f3c6b63a7380ddcdb6ef96265b2")).booleanValue() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Settings.canDrawOverlays(context) && checkCondition();
    }

    @Override // com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController
    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4da60d453473ec15e324a5bc1c7852b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4da60d453473ec15e324a5bc1c7852b0");
        } else if (this.rootView != null && this.rootView.getVisibility() != View.GONE) {
            this.rootView.setVisibility(View.GONE);
            if (this.listener != null) {
                this.listener.onHidden();
            }
        }
    }

    // Removes the popup view from the window and releases the window manager and view.
    @Override // com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController
    public final void detach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55e1ad9e89106a76006caf26b5e491f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55e1ad9e89106a76006caf26b5e491f1");
            return;
        }
        WindowManager windowManager = this.windowManager;
        if (windowManager == null || this.rootView == null) {
            PopupLog.error("PopWindow", "destroy error mRootView:" + this.rootView + ",windowManager:" + this.windowManager);
            return;
        }
        // removeViewImmediate takes the view out synchronously, before this method returns, rather
        // than on a later frame.
        windowManager.removeViewImmediate(this.rootView);
        // Clearing these makes every later show, hide, detach and updatePosition call a no-op or a
        // logged error; a new popup is needed to show the view again.
        this.windowManager = null;
        this.rootView = null;
    }

    @Override // com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowController
    public final void updatePosition(double x, double y) {
        Object[] objArr = {Double.valueOf(x), Double.valueOf(y)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "914dbf9a6caeb6e9ca88be6bf9e8caf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "914dbf9a6caeb6e9ca88be6bf9e8caf0");
            return;
        }
        // Only missing state is checked here, not whether the view is in the window; that case is
        // handled by the catch below.
        if (this.rootView == null || this.layoutParams == null || this.windowManager == null) {
            PopupLog.error("PopWindow", "updatePosition error mRootView:" + this.rootView + ",layoutparams:" + this.layoutParams + ",windowManager:" + this.windowManager);
        } else if (this.layoutParams.x != x || this.layoutParams.y != y) {
            this.layoutParams.x = (int) x;
            this.layoutParams.y = (int) y;
            this.layoutParams.gravity = Gravity.TOP | Gravity.START;
            try {
                this.windowManager.updateViewLayout(this.rootView, this.layoutParams);
            } catch (IllegalArgumentException e) {
                PopupLog.error("PopWindow", "updatePosition error:" + e.getMessage());
            }
        }
    }

    /**
     * Stores the current window position under the tag-prefixed keys that attach reads when a
     * popup with the same tag is built with a zero start coordinate.
     */
    public final void savePosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33ea6aa8cee83e04ff6429ec9241b320", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33ea6aa8cee83e04ff6429ec9241b320");
        } else if (this.layoutParams != null) {
            // Each key is written with its own putInt call.
            PreferenceStore.getDefault().putInt(this.tag + "uiWindowX", this.layoutParams.x);
            PreferenceStore.getDefault().putInt(this.tag + "uiWindowY", this.layoutParams.y);
        } else {
            PopupLog.error("PopWindow", "recordPos error layoutParams is null");
        }
    }

    /**
     * Collects popup settings; fields left unset are passed on as null, and the start position
     * stays at 0, which makes attach restore the saved position.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public View.OnClickListener clickListener;
        public ShowCondition condition;
        public DragListener dragListener;
        private int initialX;
        private int initialY;
        public VisibilityListener listener;
        public View view;

        public Builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dff15dc62e78f88b0fc44bf6df679d12", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dff15dc62e78f88b0fc44bf6df679d12");
            } else {
                // The default condition always allows showing, so without setCondition only the
                // overlay permission decides; setCondition(null) also allows showing, since
                // checkCondition treats null as allowed.
                this.condition = new ShowCondition() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowPopup.ShowCondition
                    public final boolean allowShow() {
                        return true;
                    }
                };
            }
        }

        public final Builder setView(View view) {
            this.view = view;
            return this;
        }

        public final Builder setDragListener(DragListener dragListener) {
            this.dragListener = dragListener;
            return this;
        }

        /**
         * Passing 0 for either axis does not place the popup at that edge when a saved value
         * exists, because attach reads the saved value for any zero coordinate.
         */
        public final Builder setPosition(int x, int y) {
            this.initialX = x;
            this.initialY = y;
            return this;
        }

        public final Builder setListener(VisibilityListener visibilityListener) {
            this.listener = visibilityListener;
            return this;
        }

        public final Builder setClickListener(View.OnClickListener onClickListener) {
            this.clickListener = onClickListener;
            return this;
        }

        public final Builder setCondition(ShowCondition showCondition) {
            this.condition = showCondition;
            return this;
        }

        /**
         * The tag is also the prefix of the saved-position keys, so it should
         * be stable across launches for the position to be restored.
         */
        public final FloatWindowPopup build(Context context, String tag) {
            Object[] objArr = {context, tag};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // Each call creates and attaches a new popup from the builder's current fields, so one
            // builder can build several popups that share the same view and listeners.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ca8e2a13a906bda656da95bdbb1e171", 4611686018427387904L) ? (FloatWindowPopup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ca8e2a13a906bda656da95bdbb1e171") : new FloatWindowPopup(context, this.view, this.condition, this.initialX, this.initialY, this.clickListener, this.dragListener, tag, this.listener);
        }
    }
}
