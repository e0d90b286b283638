/*
 * Builds an SSLSocketFactory whose SSLContext uses the platform's default trust managers, so peers
 * are checked against the default trust store. getSSLSocketFactory calls getTrustManager while it
 * sets up the context. Both methods first offer the call to PatchProxy through
 * changeQuickRedirect, and they skip their own body when PatchProxy takes it.
 */
package com.meituan.banma.shadow.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class ShadowSSLSocketClient {
    /**
     * When this is set and PatchProxy.isSupport accepts it, each method returns
     * PatchProxy.accessDispatch's result and does not run its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SSLSocketFactory getSSLSocketFactory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "518b92d4b6c42cba832bc5de947f391d", 4611686018427387904L)) {
            return (SSLSocketFactory) PatchProxy.accessDispatch(args, null, redirect, true, "518b92d4b6c42cba832bc5de947f391d");
        }
        try {
            // A new context is built on each call, so every call returns a separate factory.
            SSLContext instance = SSLContext.getInstance("SSL");
            // The null key managers are left for the installed providers to resolve, and the
            // SecureRandom seeds the handshake.
            instance.init(null, getTrustManager(), new SecureRandom());
            return instance.getSocketFactory();
        } catch (Exception e) {
            // Any failure is rethrown unchecked, such as an unknown protocol or a trust store that
            // cannot be loaded, so callers need no checked handling.
            throw new RuntimeException(e);
        }
    }

    private static TrustManager[] getTrustManager() throws GeneralSecurityException {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "26cc9fee07bf89e7722851a0d6c94292", 4611686018427387904L)) {
            return (TrustManager[]) PatchProxy.accessDispatch(args, null, redirect, true, "26cc9fee07bf89e7722851a0d6c94292");
        }
        // Platform default trust managers, so server certificates are verified
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the default trust store instead of a given one.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
