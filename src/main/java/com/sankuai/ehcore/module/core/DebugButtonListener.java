/*
 * Click listener for the debug bar. It keeps the ContentSwitchView it was built for and, on each
 * click, forwards to ContentSwitchView.showDebugDialog, which opens the debug log dialog. create
 * and newListener each return a new instance for the given owner, after first letting a Robust
 * patch supply the listener instead.
 */
package com.sankuai.ehcore.module.core;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 调试按钮点击监听
 */

final public class DebugButtonListener implements android.view.View.OnClickListener
{

	public static ChangeQuickRedirect changeRedirect;
    /**
     * Set once at construction; its context is where the dialog opens.
     */
    private final ContentSwitchView owner;

    public DebugButtonListener(ContentSwitchView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ContentSwitchView owner) {
        // The patch check passes null as its target because this is a static factory with no
        // instance yet.
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeRedirect, true, "2a335719726177a744accb4b8cce3e46", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeRedirect, true, "2a335719726177a744accb4b8cce3e46");
        }
        return new DebugButtonListener(owner);
    }

    private static android.view.View.OnClickListener newListener(ContentSwitchView owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeRedirect, true, "97336427a6f7ffcf4365cb2328c47e97", 4611686018427387904L)) {
            return (android.view.View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeRedirect, true, "97336427a6f7ffcf4365cb2328c47e97");
        }
        return new DebugButtonListener(owner);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "31346b00a1f46453a77d09ff9fb3a88d", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "31346b00a1f46453a77d09ff9fb3a88d");
            return;
        }
        ContentSwitchView.showDebugDialog(owner, view);
    }
}
