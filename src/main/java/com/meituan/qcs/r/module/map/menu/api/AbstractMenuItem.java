/*
 * Holds the shared state of one menu entry: its command id, its display type and the view bound to
 * it, plus optional listeners for clicks and state changes. A manager binds a view through bind;
 * visibility is then read from and written to that view, and setVisible, execute and
 * notifyStateChanged pass events on to the listeners with this item's command id. Whether the item
 * is checked is left to subclasses. Most methods first ask PatchProxy whether a redirect is
 * installed and, if so, hand the call to it instead of running their own body.
 */
package com.meituan.qcs.r.module.map.menu.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractMenuItem implements MenuItem2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to both listeners so they can tell items apart.
     */
    public int commandId;
    /**
     * Set to NORMAL by the constructor until bind supplies another type.
     */
    @NonNull
    protected MenuViewType viewType;
    @Nullable
    public MenuView menuView;

    @Nullable
    protected CommandListener commandListener;

    @Nullable
    protected StateListener stateListener;

    public AbstractMenuItem(int commandId) {
        Object[] args = {commandId};
        // When PatchProxy reports a redirect, the call goes through it and the local body is
        // skipped; the same check opens the other patched methods.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a003ec7eb135c796dfe93cefca9869ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a003ec7eb135c796dfe93cefca9869ff");
            return;
        }
        this.viewType = MenuViewType.NORMAL;
        this.commandId = commandId;
    }

    @Override
    public final int getCommandId() {
        return commandId;
    }

    public final boolean isVisible() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8d00fab49369533205c800f795f1bcc7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8d00fab49369533205c800f795f1bcc7");
        }
        // No bound view counts as hidden, and only VISIBLE returns true, so INVISIBLE and GONE
        // both read as not visible.
        if (null == menuView || null == menuView.getView()) {
            return false;
        }
        return menuView.getView().getVisibility() == View.VISIBLE;
    }

    /**
     * 设置菜单是否可见
     *
     * @param visible 是否需要可见
     */
    public void setVisible(boolean visible) {
        Object[] args = {visible ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3e1a6c1f644954e4c8c748c9343f7a0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3e1a6c1f644954e4c8c748c9343f7a0b");
            return;
        }
        // Read before the change; with no view, setVisible(true) still notifies because
        // isVisible() was false, but reports visible=false since the notification rereads the
        // view.
        boolean needNotify = isVisible() != visible;
        if (null != menuView && null != menuView.getView()) {
            // Hiding uses GONE, so the view also gives up its layout space.
            menuView.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (needNotify) {
            notifyStateChanged(isVisible(), isChecked());
        }
    }

    public final void setCommandListener(@Nullable CommandListener listener) {
        this.commandListener = listener;
    }

    public final void setStateListener(@Nullable StateListener listener) {
        this.stateListener = listener;
    }

    @NonNull
    @Override
    public final MenuViewType getViewType() {
        return viewType;
    }

    @Override
    @Nullable
    public final MenuView getMenuView() {
        return menuView;
    }

    /**
     * Only replaces the two fields; no listener is told and the previous view is left as it is.
     */
    public void bind(@Nullable MenuView menuView, @NonNull MenuViewType viewType) {
        this.viewType = viewType;
        this.menuView = menuView;
    }

    public final void execute() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4fa224fb35bd11f7c597d69c89dbd5fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4fa224fb35bd11f7c597d69c89dbd5fc");
            return;
        }
        // Without a command listener the command is dropped.
        if (commandListener != null) {
            commandListener.onCommand(commandId, this);
        }
    }

    public final void notifyStateChanged(boolean visible, boolean checked) {
        Object[] args = {visible ? (byte) 1 : (byte) 0, checked ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9b70b75508a79dcba81e6a775cf33645", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9b70b75508a79dcba81e6a775cf33645");
            return;
        }
        if (stateListener != null) {
            stateListener.onStateChanged(commandId, this, visible, checked);
        }
    }

    // empty by default, subclasses may override
    public void onAttached() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5f9b05e7cbef72a75b8c2e0aa550f012", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5f9b05e7cbef72a75b8c2e0aa550f012");
        }
    }

    // empty by default, subclasses may override
    public void onDetached() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "aa71f1808c5eccfd7e82ad507fa1ae3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "aa71f1808c5eccfd7e82ad507fa1ae3a");
        }
    }
}
