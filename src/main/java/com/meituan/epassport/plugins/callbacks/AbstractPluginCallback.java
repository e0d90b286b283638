/*
 * Defines a base callback in which every lifecycle hook is final with an empty body, so subclasses
 * can supply only the two abstract methods, which handle an exception and a loaded user.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbstractPluginCallback {

    /**
     * Shared static patch hook; it starts as null and nothing in this class reads it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Final with an empty body, so subclasses cannot react to start, text, button, finish, pause,
     * resume or destroy events.
     */
    public final void onStart(FragmentActivity context) {
    }

    public final void onText(FragmentActivity context, EditText editText) {
    }

    public final void onTexts(FragmentActivity context, EditText... editText) {
    }

    public final void onButton(Button button) {
    }

    /**
     * 外部调用方，应该进行处理
     */
    public abstract void onException(FragmentActivity context, EpassportException exp);

    /**
     * Receives the loaded user; each concrete subclass must decide what to do with it.
     */
    public abstract void onUserLoaded(FragmentActivity context, User user);

    public final void onFinish(FragmentActivity context) {


    }

    /**
     * @return false  不进行拦截
     */
    public final boolean shouldIntercept() {
        // Final and constant, so every subclass reports no interception.
        return false;
    }

    public final void onPause(@Nullable FragmentActivity context) {
    }

    public final void onResume(@Nullable FragmentActivity context) {
    }

    public final void onDestroy(@Nullable FragmentActivity context) {
    }
}
