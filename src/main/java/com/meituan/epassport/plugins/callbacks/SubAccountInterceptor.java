/*
 * Provides sub-account data and error handlers that ignore the context and payload and return
 * false. Because the class is final, both handlers always answer false.
 */
package com.meituan.epassport.plugins.callbacks;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.robust.ChangeQuickRedirect;

public final class SubAccountInterceptor {
    public static ChangeQuickRedirect patchRedirect;


    public final boolean handleSubAccount(FragmentActivity context, SubAccountBean data) {
        return false;
    }

    public final boolean handleSubAccountError(FragmentActivity context, Throwable e) {
        return false;
    }
}
