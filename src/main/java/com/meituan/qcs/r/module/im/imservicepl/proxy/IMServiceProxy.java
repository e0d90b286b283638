/*
 * Implements the IMService facade as one shared instance that hands nearly every call to
 * ImManager's singleton and its chatService, and builds new chat-view and quick-reply objects on
 * demand. Every method first asks PatchProxy whether a replacement is registered in the static
 * changeQuickRedirect under that method's key. If one is, the method returns the dispatched result
 * and skips its own body. setLogEnabled and setEnvironment use chatService directly, while
 * getCurrentImId and getConnectionState fall back to 0 and null when it is absent.
 */
package com.meituan.qcs.r.module.im.imservicepl.proxy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.im.api.ChatEntry;
import com.meituan.qcs.r.module.im.api.ChatSessionPanel;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.qcs.r.module.im.imservicepl.ChatViewImpl;
import com.meituan.qcs.r.module.im.imservicepl.QuickReplyServiceImpl;
import com.meituan.qcs.r.module.im.inner.impl.ImManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.setting.EnvType;

import rx.Observable;

public final class IMServiceProxy implements IMService {

    /**
     * One redirect slot shared by all the static and instance methods below, and passed to every
     * isSupport and accessDispatch call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Private, so the only instance is the one ProxyHolder creates.
     */
    private IMServiceProxy() {

    }

    public static IMServiceProxy getInstance() {

        // The true flag goes with the null receiver for this static method, where the instance
        // methods pass false and this. The key string must be the same in isSupport and
        // accessDispatch.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cc8ceb3fc4eac036f924e6a331a42567", 4611686018427387904L)) {
            return (IMServiceProxy) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cc8ceb3fc4eac036f924e6a331a42567");
        }
        return ProxyHolder.getInstance();
    }

    /**
     * Holder idiom: sInstance is built when the JVM first initializes this class, on the first
     * ProxyHolder.getInstance call, so creation is deferred to first use and happens once under
     * class-initialization rules.
     */
    public static final class ProxyHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static IMServiceProxy sInstance = new IMServiceProxy();

        public static IMServiceProxy getInstance() {
            return sInstance;
        }
    }

    @Override
    public void init(Context context, ImConnectionParams imConnectionParams) {
        if (PatchProxy.isSupport(new Object[]{context, imConnectionParams}, this, changeQuickRedirect, false, "f339542d8875a24cc4523e617233048a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, imConnectionParams}, this, changeQuickRedirect, false, "f339542d8875a24cc4523e617233048a");
            return;
        }
        // All setup goes to ImManager's singleton, and this proxy keeps no state of its own.
        ImManager.getInstance().init(context, imConnectionParams);
    }

    @Override
    public ChatEntry getChatEntry() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b309358e4ff5d01f7c00623eb2af1df4", 4611686018427387904L)) {
            return (ChatEntry) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b309358e4ff5d01f7c00623eb2af1df4");
        }
        // Each call returns a new ChatViewImpl, so callers share no chat-entry object through this
        // method.
        return new ChatViewImpl();
    }

    @Override
    public ChatSessionPanel getChatSessionPanel() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a801ba5108a270ad515a29ae157bec71", 4611686018427387904L)) {
            return (ChatSessionPanel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a801ba5108a270ad515a29ae157bec71");
        }
        // Also a new QuickReplyServiceImpl per call.
        return new QuickReplyServiceImpl();
    }

    @Override
    public long getCurrentImId() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ea2d89346309b070d8ab6ce30c92ab9", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ea2d89346309b070d8ab6ce30c92ab9")).longValue();
        }
        // Yields 0 when ImManager has no chatService, so a caller cannot tell that case from a
        // session id that is really 0.
        return ImManager.getInstance().chatService != null ? ImManager.getInstance().chatService.getSessionId() : 0;
    }

    @Override
    public void setLogEnabled(boolean enable) {
        // The boolean is passed to the redirect as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{(byte) (enable ? 1 : 0)}, this, changeQuickRedirect, false, "1f335f9d20f972fd84f66832329129ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (enable ? 1 : 0)}, this, changeQuickRedirect, false, "1f335f9d20f972fd84f66832329129ef");
            return;
        }
        ImManager.getInstance().chatService.setEnabled(enable);
    }

    /**
     * 设置环境。
     * <p>
     * 详见{@link IMService.Environment}
     * </p>
     */
    @Override
    public void setEnvironment(@NonNull Environment environment) {

        if (PatchProxy.isSupport(new Object[]{environment}, this, changeQuickRedirect, false, "3f47b1a4b570f67baf118db1f57b6a2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{environment}, this, changeQuickRedirect, false, "3f47b1a4b570f67baf118db1f57b6a2c");
            return;
        }
        EnvType envType;
        // Example: DEV and TEST both become ENV_TEST, STAGE becomes ENV_STAGING, and PROD or any
        // other constant falls to default and becomes ENV_RELEASE.
        switch (environment) {
            case DEV:
            case TEST:
                envType = EnvType.ENV_TEST;
                break;
            case STAGE:
                envType = EnvType.ENV_STAGING;
                break;
            default:
                envType = EnvType.ENV_RELEASE;
                break;
        }
        // Only chatService's environment changes here, and the environment saved in ImEnvConfig is
        // left as it was.
        ImManager.getInstance().chatService.setEnvironment(envType);
    }

    @Override
    public Observable<Boolean> getConnectionState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73a0076be19d0dc77b8a289043402728", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73a0076be19d0dc77b8a289043402728");
        }
        // Returns null, not an empty Observable, when chatService is absent, so callers must check
        // for null before subscribing.
        return ImManager.getInstance().chatService == null ? null : ImManager.getInstance().chatService.observeConnected();
    }
}
