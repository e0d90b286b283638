/*
 * Turns each Boolean from an RxJava stream into the enabled state of one Button. The fragment
 * subscribes it to the account field's text changes after they are mapped through
 * UsernameCheckFunc. As a result the submit button is enabled only while the field holds at least
 * one character. Like the sibling listeners, each method defers to accessDispatch when PatchProxy
 * reports a patch in changeRedirect.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ButtonEnabledAction implements Action1 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The button toggled on every emission; it is held for as long as the subscription lives.
     */
    private final Button button;

    public static Action1 create(Button button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, changeRedirect, true, "31441c738b6134c191cd40d198e96842", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{button}, null, changeRedirect, true, "31441c738b6134c191cd40d198e96842");
        }
        return new ButtonEnabledAction(button);
    }

    private static Action1 createDeferred(Button button) {
        if (PatchProxy.isSupport(new Object[]{button}, null, changeRedirect, true, "7f9c91a21064d101b2d067dac15a0d73", 4611686018427387904L)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{button}, null, changeRedirect, true, "7f9c91a21064d101b2d067dac15a0d73");
        }
        return new ButtonEnabledAction(button);
    }

    public ButtonEnabledAction(Button button) {
        this.button = button;
    }

    @Override
    public final void call(Object aBoolean) {
        // The untyped Action1 value must be a Boolean. Any other type fails the cast with
        // ClassCastException, and null fails on unboxing with NullPointerException.
        if (changeRedirect == null || !PatchProxy.isSupport(new Object[]{aBoolean}, this, changeRedirect, false, "f14451bbc1fa544baf71507498b6db0e", 4611686018427387904L)) {
            this.button.setEnabled(((Boolean) aBoolean).booleanValue());
        } else {
            PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeRedirect, false, "f14451bbc1fa544baf71507498b6db0e");
        }
    }
}
