/*
 * Maps server error codes to handlers that react to a failed request, kept in one process-wide
 * registry. The lazily created instance registers one shared KickoutResolver for codes 3000, 3003
 * and 3004; callers look a handler up with get and call onRequestError. The kickout handler
 * ignores a fixed set of paths, and for any other path logs the event and posts a runnable to the
 * main thread that asks the login service to show login if needed.
 */
package com.meituan.qcs.r.android.network.resolvers;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

public final class ResolverRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by error code; get returns null for a code never registered.
     */
    public SparseArray<Resolver> resolvers;

    private ResolverRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d46d2fe3300f3590ebc0c9c7f184b123", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d46d2fe3300f3590ebc0c9c7f184b123");
            return;
        }
        this.resolvers = new SparseArray<>();
        // One instance serves all three kickout codes, as it keeps no per-code state.
        KickoutResolver kickoutResolver = new KickoutResolver();
        register(3000, kickoutResolver);
        register(3004, kickoutResolver);
        register(3003, kickoutResolver);
    }

    static final class KickoutResolver implements Resolver {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Compared case-insensitively with the request's last path segment; an error on these
         * paths never triggers logout.
         */
        private static final String[] IGNORED_PATHS = {"setPushToken", "setToken", "contact", "android", "checkCityOpen", "setChatUserInfo", "index", "report"};

        public KickoutResolver() {
        }

        @Override
        public final boolean onRequestError(Request request, int errorCode) {
            if (PatchProxy.isSupport(new Object[]{request, Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, "fa17a2207ad1b3dbb6de90af1cf716bf", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{request, Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, "fa17a2207ad1b3dbb6de90af1cf716bf")).booleanValue();
            }
            // A null segment matches no ignored path, since equalsIgnoreCase(null) is false, so it
            // goes on to the kickout branch.
            String lastPathSegment = Uri.parse(request.url()).getLastPathSegment();
            for (String ignoredPath : IGNORED_PATHS) {
                if (ignoredPath.equalsIgnoreCase(lastPathSegment)) {
                    return false;
                }
            }
            Logger.trace("", "kickout ResolverFactory path:" + lastPathSegment + ",errCode:" + errorCode);
            Carrier.logEvent("kickout", "rapi_kick", "path:" + lastPathSegment + ",errcode:" + errorCode);
            // Posting runs the login check on the main thread whatever thread reports the error;
            // the method returns false on both branches without waiting for it.
            new Handler(Looper.getMainLooper()).post(new LogoutRunnable());
            return false;
        }
    }

    public interface Resolver {
        boolean onRequestError(Request request, int errorCode) throws IOException;
    }

    public static ResolverRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5fcd4c85767f961f3b602cd79d3830e8", 4611686018427387904L)) {
            return (ResolverRegistry) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5fcd4c85767f961f3b602cd79d3830e8");
        }
        return InstanceHolder.getInstance();
    }

    public final void register(int errorCode, Resolver resolver) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode), resolver}, this, changeQuickRedirect, false, "bbe95bb3c0d06ab1dc630b1f4c297b68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode), resolver}, this, changeQuickRedirect, false, "bbe95bb3c0d06ab1dc630b1f4c297b68");
        } else {
            // SparseArray.append handles a key smaller than existing ones, such as 3003 after
            // 3004, by falling back to put, and replaces any resolver already stored for that
            // code.
            this.resolvers.append(errorCode, resolver);
        }
    }

    public final Resolver get(int errorCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, "6e8001daba3aaf5c302ed85d01ffd739", 4611686018427387904L)) {
            return (Resolver) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errorCode)}, this, changeQuickRedirect, false, "6e8001daba3aaf5c302ed85d01ffd739");
        }
        return this.resolvers.get(errorCode);
    }

    static final class LogoutRunnable implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private LogoutRunnable() {
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b3d6e91f76b700e527a109b26f12a97", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b3d6e91f76b700e527a109b26f12a97");
                return;
            }
            ILoginService iLoginService = ServiceLocator.getDefaultService(ILoginService.class);
            // A null service is skipped, so nothing is shown.
            if (iLoginService != null) {
                iLoginService.showLoginIfNeeded();
            }
        }
    }

    public static final class InstanceHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built on first use of InstanceHolder; JVM class initialization runs this once, so
         * getInstance always returns the same registry.
         */
        private static ResolverRegistry INSTANCE = new ResolverRegistry();

        public static ResolverRegistry getInstance() {
            return INSTANCE;
        }
    }
}
