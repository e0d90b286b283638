/*
 * Bundles a controller, an int, a boolean and a callback into a Runnable that, when run, passes
 * them to ModuleBridge.performAction, so the action can be handed off and executed later. The
 * values are fixed at construction and never change. Each factory method and run first ask
 * PatchProxy whether to divert the call, and only otherwise follow the normal path.
 */
package com.sankuai.ehcore.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.BaseWebController;

public final class DelayedModuleTask implements Runnable {

    /**
     * All four fields are final, so repeated run calls repeat the same action with the same
     * arguments.
     */
    private final BaseWebController module;
    private final int index;
    private final boolean flag;
    private final ModuleBridge.Callback2 callback;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DelayedModuleTask(BaseWebController module, int index, boolean flag, ModuleBridge.Callback2 callback) {
        this.module = module;
        this.index = index;
        this.flag = flag;
        this.callback = callback;
    }

    public static Runnable create(BaseWebController module, int index, boolean flag, ModuleBridge.Callback2 callback) {
        // If PatchProxy.isSupport reports a redirect, the accessDispatch result is returned
        // instead of a new task; the boolean travels in the argument array as a Byte, 1 for true
        // and 0 for false.
        if (PatchProxy.isSupport(new Object[]{module, index, Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, "879a2b4c15e8cb5bef54718a0c25bab9", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{module, index, Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, "879a2b4c15e8cb5bef54718a0c25bab9");
        }
        return new DelayedModuleTask(module, index, flag, callback);
    }

    private static Runnable createTask(BaseWebController baseWebController, int index, boolean flag, ModuleBridge.Callback2 callback2) {
        if (PatchProxy.isSupport(new Object[]{baseWebController, Integer.valueOf(index), Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback2}, null, changeQuickRedirect, true, "f0acd7da301c7b87c2777ee7ea9ba329", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{baseWebController, Integer.valueOf(index), Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback2}, null, changeQuickRedirect, true, "f0acd7da301c7b87c2777ee7ea9ba329");
        }
        // Builds the same task as create, but is callable only from inside this class.
        return new DelayedModuleTask(baseWebController, index, flag, callback2);
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b174855dba359b325b6893e055de8db6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b174855dba359b325b6893e055de8db6");
        } else {
            // Arguments are forwarded in the same order the constructor received them.
            ModuleBridge.performAction(this.module, this.index, this.flag, this.callback);
        }
    }
}
