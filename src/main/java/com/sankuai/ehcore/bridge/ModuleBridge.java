/*
 * Bridges web requests to a BaseWebController and reports each outcome through a Callback2. The
 * run and perform methods call one controller method and then onSuccess with null; any exception
 * is logged by its message and turned into onFailure. runDelayedAction instead posts a
 * DelayedModuleTask to the static mainHandler, which after 20 ms calls performAction, so that path
 * finishes on the handler's thread. Each method with a body first lets a loaded patch take it over
 * through PatchProxy.
 */
package com.sankuai.ehcore.bridge;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.BaseWebController;

import java.util.HashMap;

import org.json.JSONObject;

public final class ModuleBridge {

    /**
     * Created when the class loads, using the Looper of the loading thread; the no-argument
     * Handler constructor throws if that thread has none, and every delayed task runs on that
     * thread.
     */
    private static Handler mainHandler = new Handler();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static map shared by all controllers.
     */
    private static HashMap<String, ModuleOperations> operationRegistry = new HashMap<>();

    public static void registerOperations(BaseWebController baseWebController, ModuleOperations moduleOperations) {
        if (PatchProxy.isSupport(new Object[]{baseWebController, moduleOperations}, null, changeQuickRedirect, true, "88b26f754094a9a681a944ca5d51caa1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseWebController, moduleOperations}, null, changeQuickRedirect, true, "88b26f754094a9a681a944ca5d51caa1");
        } else {
            // Every registration uses one fixed key and the controller argument is not used, so a
            // later call replaces the operations stored by an earlier one.
            operationRegistry.put("", moduleOperations);
        }
    }

    public static void requestJson(BaseWebController baseWebController, String str, Callback2<JSONObject> callback2) {
        if (PatchProxy.isSupport(new Object[]{baseWebController, str, callback2}, null, changeQuickRedirect, true, "5ec61395f898abe12bff02a64c1370bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseWebController, str, callback2}, null, changeQuickRedirect, true, "5ec61395f898abe12bff02a64c1370bb");
            return;
        }

        // Not supported: always reports failure
        callback2.onFailure();
    }

    public static void runAction(BaseWebController baseWebController, Callback2<Void> callback2) {
        if (PatchProxy.isSupport(new Object[]{baseWebController, callback2}, null, changeQuickRedirect, true, "d0f70d174b1d5952b487cf834d9b030e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseWebController, callback2}, null, changeQuickRedirect, true, "d0f70d174b1d5952b487cf834d9b030e");
            return;
        }

        // onSuccess sits inside the try, so an exception thrown by the callback itself is caught
        // too and followed by onFailure.
        try {
            baseWebController.onTransitionEnd();
            callback2.onSuccess(null);
        } catch (Exception e) {
            com.sankuai.ehcore.tools.EhDebugLogger.error(e.getMessage());
            callback2.onFailure();
        }
    }

    /**
     * Passes actionIndex to the controller's onScrolled as is; no range check happens here.
     */
    public static void runIndexedAction(BaseWebController module, int actionIndex, Callback2<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{module, actionIndex, callback}, null, changeQuickRedirect, true, "aabcbdfe476853a6549dcb5c7d3cc7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module, actionIndex, callback}, null, changeQuickRedirect, true, "aabcbdfe476853a6549dcb5c7d3cc7a9");
            return;
        }

        try {
            module.onScrolled(actionIndex);
            callback.onSuccess(null);
        } catch (Exception e) {
            com.sankuai.ehcore.tools.EhDebugLogger.error(e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Returns at once; the controller and callback are used only when the posted task runs on
     * mainHandler's thread.
     */
    public static void runDelayedAction(BaseWebController module, int actionIndex, boolean flag, Callback2<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{module, actionIndex, Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, "7017ac36d04603b7226efc6b73e78b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module, actionIndex, Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, "7017ac36d04603b7226efc6b73e78b85");
        } else {
            // Example: runDelayedAction(c, 3, true, cb) posts a task that about 20 ms later calls
            // c.onScrollRequested(3, true) and then cb.onSuccess(null).
            mainHandler.postDelayed(DelayedModuleTask.create(module, actionIndex, flag, callback), 20);
        }
    }

    /**
     * Calls onScrollRequested with the index and flag, then reports success; any exception is
     * logged and becomes onFailure.
     */
    private static void executeAction(BaseWebController baseWebController, int actionIndex, boolean flag, Callback2 callback2) {
        if (PatchProxy.isSupport(new Object[]{baseWebController, Integer.valueOf(actionIndex), Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback2}, null, changeQuickRedirect, true, "95c07460c6f4b979380bda9a4d2bf60f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseWebController, Integer.valueOf(actionIndex), Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback2}, null, changeQuickRedirect, true, "95c07460c6f4b979380bda9a4d2bf60f");
            return;
        }

        try {
            baseWebController.onScrollRequested(actionIndex, flag);
            callback2.onSuccess(null);
        } catch (Exception e) {
            com.sankuai.ehcore.tools.EhDebugLogger.error(e.getMessage());
            callback2.onFailure();
        }
    }

    public static void init() {}

    /**
     * Target of DelayedModuleTask.run; the raw Callback2 parameter lets it take the
     * Callback2<Void> that runDelayedAction passes through.
     */
    public static void performAction(BaseWebController baseWebController, int actionIndex, boolean flag, Callback2 callback2) {
        if (PatchProxy.isSupport(new Object[]{baseWebController, Integer.valueOf(actionIndex), Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback2}, null, changeQuickRedirect, true, "95c07460c6f4b979380bda9a4d2bf60f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseWebController, Integer.valueOf(actionIndex), Byte.valueOf(flag ? (byte) 1 : (byte) 0), callback2}, null, changeQuickRedirect, true, "95c07460c6f4b979380bda9a4d2bf60f");
        } else {
            try {
                baseWebController.onScrollRequested(actionIndex, flag);
                callback2.onSuccess(null);
            } catch (Exception e) {
                com.sankuai.ehcore.tools.EhDebugLogger.error(e.getMessage());
                callback2.onFailure();
            }
        }
    }

    /**
     * Operation set kept in the registry, with one method per call shape: plain, with JSON text,
     * indexed, and indexed with a focus flag.
     */
    public interface ModuleOperations {
        void invoke(BaseWebController module, Callback2 callback2);
        void invokeWithJson(BaseWebController module, String jsonData, Callback2 callback2);
        void invokeIndexed(BaseWebController module, int index, Callback2 callback2);
        void invokeIndexedDelayed(BaseWebController module, int index, boolean focused, Callback2 callback2);
    }

    /**
     * Outcome callback; the methods above pass null to onSuccess because their actions produce no
     * value.
     */
    public interface Callback2<T> {
        void onSuccess(T result);
        void onFailure();
    }
}
