/*
 * Switches the fragment's password field between visible and masked text each time a Boolean
 * arrives. true selects input type 145 and false selects 129. Afterwards the caret is placed after
 * the last character so that typing continues at the end. Action1 dispatches to the Object
 * overload, while the Boolean overload repeats the same steps for typed callers under the same
 * PatchProxy key.
 */
package com.meituan.epassport.modules.login.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;

import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class InputTypeAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final AccountLoginFragment fragment;

    public InputTypeAction(AccountLoginFragment accountLoginFragment) {
        this.fragment = accountLoginFragment;
    }

    @Override
    public final void call(Object obj) {
        Boolean bool = (Boolean) obj;
        Object[] objArr = new Object[]{bool};
        ChangeQuickRedirect changeQuickRedirect = InputTypeAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61761883e06648ed74819d08d296745b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61761883e06648ed74819d08d296745b");
            return;
        }
        CallbackRegistry.getInstance().getLoginCallback();
        fragment.getActivity();
        // Auto-unboxing throws NullPointerException if a null Boolean is emitted.
        if (bool) {
            // text | visible password
            AccountLoginFragment.getPasswordEditText(fragment).setInputType(145);
        } else {
            // text | password
            AccountLoginFragment.getPasswordEditText(fragment).setInputType(129);
        }
        // The text is read again after the input type change. For "abc" the caret is set to 3. An
        // empty or null field is skipped because there is no position to move to.
        Editable text = AccountLoginFragment.getPasswordEditText(fragment).getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }

    /**
     * Typed overload with the same behaviour as call(Object), including the null-unboxing failure
     * at the if.
     */
    public final void call(Boolean bool) {
        Object[] objArr = new Object[]{bool};
        ChangeQuickRedirect changeQuickRedirect = InputTypeAction.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61761883e06648ed74819d08d296745b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61761883e06648ed74819d08d296745b");
            return;
        }
        CallbackRegistry.getInstance().getLoginCallback();
        fragment.getActivity();
        if (bool) {
            // text | visible password
            AccountLoginFragment.getPasswordEditText(fragment).setInputType(145);
        } else {
            // text | password
            AccountLoginFragment.getPasswordEditText(fragment).setInputType(129);
        }
        Editable text = AccountLoginFragment.getPasswordEditText(fragment).getText();
        if (!TextUtils.isEmpty(text)) {
            Selection.setSelection(text, text.length());
        }
    }
}
