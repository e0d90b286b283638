/*
 * Exposes one shared scheduler instance built on AbstractHttpScheduler, adding session
 * rescheduling, cancel marking and HTTP setup to the base behaviour. Every public method first
 * asks PatchProxy whether a runtime patch is registered on patchRedirect; if so, the call goes to
 * accessDispatch and the body is skipped. startWrite and markReleased then repeat that check
 * against the base class's patchRedirect before doing their own work. Cancellation goes through
 * the base class's requestStates map under its shared lock, so a session is flagged rather than
 * removed.
 */
package com.sankuai.xm.network.httpurlconnection;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.network.NetRequest;
import com.sankuai.xm.network.http.HttpInitializer;

public final class HttpUrlConnectionManager extends AbstractHttpScheduler {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created eagerly at class load, so setupSharkScheduler returns this same object every time
     * and all callers share one scheduler and its queue.
     */
    private static final HttpUrlConnectionManager INSTANCE = new HttpUrlConnectionManager();

    public static HttpUrlConnectionManager setupSharkScheduler() {
        return INSTANCE;
    }

    public void startWrite(HttpSession httpSession, long j) {
        Object[] objArr = {httpSession, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered for this method, the patched body runs in its place and
        // nothing below executes.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "454583d83f726c1e62dd44f0772ec7a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "454583d83f726c1e62dd44f0772ec7a7");
            return;
        }
        // Patch hook of the base scheduler's implementation
        Object[] baseObjArr = {httpSession, new Long(j)};
        // A second check, using the base class's redirect field and a different key, so a patch
        // aimed at the base implementation still intercepts this copy of it.
        ChangeQuickRedirect baseRedirect = AbstractHttpScheduler.patchRedirect;
        if (PatchProxy.isSupport(baseObjArr, this, baseRedirect, false, "074e2041c936a2a00f7302c7d4806568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(baseObjArr, this, baseRedirect, false, "074e2041c936a2a00f7302c7d4806568");
            return;
        }
        // The state and delay are written before enqueueRequest sees the session, so it is queued
        // with delay j rather than any value left from an earlier run.
        httpSession.setState(0);
        httpSession.setDelay(j);
        enqueueRequest(httpSession, true);
    }

    @Override
    public void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d49be06a8261123757e89eaa9d83807", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d49be06a8261123757e89eaa9d83807");
            return;
        }
        // HttpInitializer.init runs before super.init, so the HTTP layer is set up before the base
        // scheduler initializes.
        HttpInitializer.init(context);
        super.init(context);
    }

    public void markReleased(HttpSession httpSession) {
        Object[] objArr = {httpSession};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9dcf4224feab802a69b435c9a5b4959e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9dcf4224feab802a69b435c9a5b4959e");
            return;
        }
        // Patch hook of the base scheduler's implementation
        Object[] baseObjArr = {httpSession};
        ChangeQuickRedirect baseRedirect = AbstractHttpScheduler.patchRedirect;
        if (PatchProxy.isSupport(baseObjArr, this, baseRedirect, false, "2fc8e5f48e9e3c331421eb0871bd145b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(baseObjArr, this, baseRedirect, false, "2fc8e5f48e9e3c331421eb0871bd145b");
            return;
        }
        // A null session, or one with no entry in requestStates, leaves everything unchanged.
        if (httpSession != null) {
            // The lock is held across both containsKey and get, so the check and the lookup see
            // the same map contents, provided every other access to requestStates also takes this
            // lock.
            synchronized (AbstractHttpScheduler.lock) {
                if (AbstractHttpScheduler.requestStates.containsKey(httpSession)) {
                    AbstractHttpScheduler.requestStates.get(httpSession).cancelled = true;
                }
            }
        }
    }

    @Override
    public void submitWithPriority(NetRequest request, int i) {
        Object[] objArr = {request, i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "337bb18b0266d9cc8577c2e9d313e0e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "337bb18b0266d9cc8577c2e9d313e0e0");
        } else {
            // With no patch registered, the call passes unchanged to the base implementation.
            super.submitWithPriority(request, i);
        }
    }

    @Override
    public void submitDelayed(HttpSession httpSession, long j) {
        Object[] objArr = {httpSession, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88b56298c95885fd2eb2ec8ce5382588", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88b56298c95885fd2eb2ec8ce5382588");
        } else {
            // Same pattern as submitWithPriority: the override adds only the patch hook, then
            // delegates.
            super.submitDelayed(httpSession, j);
        }
    }
}
