/*
 * Treats an Enter key press in a view as a tap on the fragment's login button, so the login action
 * runs without the user reaching for the button.
 */
package com.meituan.epassport.modules.login.view;

import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnterKeyListener implements View.OnKeyListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public EnterKeyListener(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        Object[] objArr = new Object[]{view, Integer.valueOf(i), keyEvent};
        ChangeQuickRedirect changeQuickRedirect = EnterKeyListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc7333e8cc5a9373144c82ffae2d7f4f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fc7333e8cc5a9373144c82ffae2d7f4f")).booleanValue();
        }
        // 66 is KeyEvent.KEYCODE_ENTER, 0 is KeyEvent.ACTION_DOWN
        if (i == 66 && keyEvent.getAction() == 0) {
            AccountLoginFragment.getLoginButton(fragment).performClick();
        }
        // Returning false leaves the event unconsumed, so the view still applies its own handling
        // of the key after the click.
        return false;
    }
}
