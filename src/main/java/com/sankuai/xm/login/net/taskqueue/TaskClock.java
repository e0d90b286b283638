/*
 * Supplies the current time in milliseconds for the task queue code, unless a PatchProxy redirect
 * takes over the call.
 */
package com.sankuai.xm.login.net.taskqueue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TaskClock {
    public static ChangeQuickRedirect redirect;

    public static long now() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // With no redirect this is System.currentTimeMillis(), so values follow wall-clock changes
        // and can move backwards.
        return !PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "82543e42982b3216fae0c4c71d15c87b", 5188146770730811392L) ? System.currentTimeMillis() : ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "82543e42982b3216fae0c4c71d15c87b")).longValue();
    }
}
