/*
 * Handles tasks that a ThreadPoolExecutor refuses by throwing a RejectedExecutionException whose
 * message names the task and includes the executor's toString.
 */
package com.meituan.banma.base.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class RejectedTaskHandler implements RejectedExecutionHandler {

    public static ChangeQuickRedirect patchRedirect;

    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (PatchProxy.isSupport(new Object[]{r, executor}, this, patchRedirect, false, "d442d7d955309d551f9faa75000321e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{r, executor}, this, patchRedirect, false, "d442d7d955309d551f9faa75000321e8");
            return;
        }
        String taskName;
        try {
            // For an anonymous or inner Runnable, this$0 holds the enclosing instance, so a task
            // written inside class Foo is reported as Foo, not Foo$1. A missing field or a null
            // value goes to the catch, and the Runnable's own class name is used instead.
            Field field = r.getClass().getDeclaredField("this$0");
            field.setAccessible(true);
            taskName = field.get(r).getClass().getName();
        } catch (Exception e) {
            taskName = r.getClass().getName();
        }
        throw new RejectedExecutionException("Task " + taskName + " rejected from " + executor.toString());
    }
}
