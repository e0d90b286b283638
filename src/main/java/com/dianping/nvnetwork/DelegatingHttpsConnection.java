/*
 * Makes an NvHttpUrlConnection usable wherever a javax.net.ssl.HttpsURLConnection is expected. The
 * constructor builds the delegate from the URL and a RequestExecutor. Request setup (method,
 * headers, timeouts, redirect flag) and response reads (streams, status, headers, length) are
 * forwarded to that delegate. The hostname verifier and socket factory are stored both on the
 * superclass and in fields of the delegate. TLS session queries answer with fixed values, and
 * connect and disconnect have empty bodies. Each of the other methods first asks PatchProxy
 * whether a replacement is registered through patchRedirect. If so, it returns what the
 * replacement dispatch gives instead of running its own body.
 */
package com.dianping.nvnetwork;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Declared final, so no subclass can change which calls reach the delegate and which are answered
 * locally.
 */
public final class DelegatingHttpsConnection extends HttpsURLConnection {
    /**
     * Static hook read by every PatchProxy.isSupport check below and shared by all instances;
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Target of every forwarded call, assigned once in the constructor's non-patched branch. If
     * the constructor's patch branch runs instead, this stays null and any unpatched forwarding
     * method then throws NullPointerException.
     */
    private NvHttpUrlConnection delegate;

    /**
     * super(url) runs first, as Java requires, so the superclass records the URL even when the
     * patch branch takes over the rest of construction.
     */
    public DelegatingHttpsConnection(URL url, RequestExecutor exec) {
        super(url);
        Object[] objArr = {url, exec};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The argument array carries the parameters in declaration order, with this as the
        // receiver; false marks an instance call, while UrlConnectionFactory's static methods pass
        // a null receiver and true.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ffbedeaec519efc927befb761c91c593", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ffbedeaec519efc927befb761c91c593");
        } else {
            this.delegate = new NvHttpUrlConnection(url, exec);
        }
    }

    /**
     * Empty body: a caller's disconnect is not passed on to the delegate.
     */
    @Override // java.net.HttpURLConnection
    public final void disconnect() {
    }

    /**
     * Returns null regardless of the request's state, so callers get no cipher suite name from
     * this class.
     */
    @Override // javax.net.ssl.HttpsURLConnection
    public final String getCipherSuite() {
        return null;
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        // A new zero-length array on each call and no SSLPeerUnverifiedException despite the
        // declaration, so code that inspects the server chain sees zero certificates.
        return new Certificate[0];
    }

    @Override // java.net.HttpURLConnection
    public final boolean usingProxy() {
        // Constant answer; the delegate is not consulted.
        return false;
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final Certificate[] getLocalCertificates() {
        // Also a fresh zero-length array per call, matching getServerCertificates.
        return new Certificate[0];
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        Object[] objArr = {hostnameVerifier};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "79db729068ed5bd28e5c9465516bd2d8", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "79db729068ed5bd28e5c9465516bd2d8");
            return;
        }
        // Superclass first: HttpsURLConnection.setHostnameVerifier rejects null with
        // IllegalArgumentException, so a null verifier fails here before the delegate's field is
        // overwritten, keeping both copies equal.
        super.setHostnameVerifier(hostnameVerifier);
        this.delegate.hostnameVerifier = hostnameVerifier;
    }

    @Override // javax.net.ssl.HttpsURLConnection
    public final void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        Object[] objArr = {sslSocketFactory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f518f4238f80b09495ba67b5083d0fc2", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f518f4238f80b09495ba67b5083d0fc2");
            return;
        }
        // Same ordering as setHostnameVerifier: a null factory makes the superclass throw
        // IllegalArgumentException before the delegate's field changes.
        super.setSSLSocketFactory(sslSocketFactory);
        this.delegate.sslSocketFactory = sslSocketFactory;
    }

    @Override // java.net.HttpURLConnection
    public final void setRequestMethod(String method) throws ProtocolException {
        Object[] objArr = {method};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "303415ecbc84d0d78d6b54b054d57aec", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "303415ecbc84d0d78d6b54b054d57aec");
        } else {
            // Only the delegate records the method; getRequestMethod is not overridden, so after
            // setRequestMethod("POST") it still reports the superclass's value, "GET" on a fresh
            // object.
            this.delegate.setRequestMethod(method);
        }
    }

    @Override // java.net.URLConnection
    public final void setRequestProperty(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35942a8eb172d65f20edc82906933604", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35942a8eb172d65f20edc82906933604");
        } else {
            // Headers stored here are read back by getRequestProperty below through the same
            // delegate; getRequestProperties is not overridden and does not see them.
            this.delegate.setRequestProperty(key, value);
        }
    }

    @Override // java.net.URLConnection
    public final void addRequestProperty(String key, String value) {
        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27a95dd1dcce2cbf8048471050104dbe", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27a95dd1dcce2cbf8048471050104dbe");
        } else {
            // Uses the delegate's add operation, which by the URLConnection contract keeps earlier
            // values for the same key instead of replacing them as setRequestProperty does.
            this.delegate.addRequestProperty(key, value);
        }
    }

    @Override // java.net.URLConnection
    public final void setConnectTimeout(int timeout) {
        Object[] objArr = {timeout};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6db8a12490b799688e0dcfe7197a5948", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6db8a12490b799688e0dcfe7197a5948");
        } else {
            // The timeout reaches only the delegate; getConnectTimeout is not overridden, so a
            // fresh object still reports 0 after setConnectTimeout(5000).
            this.delegate.setConnectTimeout(timeout);
        }
    }

    @Override // java.net.URLConnection
    public final void setReadTimeout(int timeout) {
        Object[] objArr = {timeout};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e96acc4623efe5d8882cdd09eaaa284", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e96acc4623efe5d8882cdd09eaaa284");
        } else {
            // Same split as setConnectTimeout: the read timeout lives only in the delegate and
            // getReadTimeout keeps the superclass value.
            this.delegate.setReadTimeout(timeout);
        }
    }

    @Override // java.net.URLConnection
    @Nullable
    public final String getRequestProperty(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37342a3df2b1e7d467b861edb7a2d139", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37342a3df2b1e7d467b861edb7a2d139");
        }
        // May return null, as the annotation declares; the value comes from the header store that
        // setRequestProperty and addRequestProperty fill on the delegate.
        return this.delegate.getRequestProperty(key);
    }

    @Override // java.net.URLConnection
    public final OutputStream getOutputStream() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "846cff66ee2d3a928ecf6d3ded9d017a", 5188146770730811392L)) {
            return (OutputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "846cff66ee2d3a928ecf6d3ded9d017a");
        }
        // The request body a caller writes goes into the delegate's stream; nothing in this class
        // buffers or inspects it.
        return this.delegate.getOutputStream();
    }

    @Override // java.net.URLConnection
    public final InputStream getInputStream() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cc0a6894f703fb5656b1bb1beef4e0a", 5188146770730811392L)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cc0a6894f703fb5656b1bb1beef4e0a");
        }
        // Response body straight from the delegate; any IOException it throws passes through
        // unchanged.
        return this.delegate.getInputStream();
    }

    /**
     * Declares no checked exception, which means the delegate's getErrorStream throws none either;
     * the caller receives whatever stream or null that method returns.
     */
    @Override // java.net.HttpURLConnection
    public final InputStream getErrorStream() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25c65e1d5935c7a8049ceca5858764b6", 5188146770730811392L)) {
            return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25c65e1d5935c7a8049ceca5858764b6");
        }
        return this.delegate.getErrorStream();
    }

    @Override // java.net.HttpURLConnection
    public final int getResponseCode() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbca69343066ca07d86ae7444e9da56b", 5188146770730811392L)) {
            // The patched branch unboxes the dispatch result, so a null result here would throw
            // NullPointerException.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbca69343066ca07d86ae7444e9da56b")).intValue();
        }
        return this.delegate.getResponseCode();
    }

    @Override // java.net.URLConnection
    public final int getContentLength() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b89de3ce1717fd8a4218f0299752352", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b89de3ce1717fd8a4218f0299752352")).intValue();
        }
        // The int length is passed through unchanged from the delegate.
        return this.delegate.getContentLength();
    }

    @Override // java.net.HttpURLConnection
    public final String getResponseMessage() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ca6a00c45dfa070924b3821191967d0", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ca6a00c45dfa070924b3821191967d0");
        }
        return this.delegate.getResponseMessage();
    }

    @Override // java.net.URLConnection
    public final String getHeaderField(int n) {
        Object[] objArr = {n};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f35ef09d19fc3e3dd5056dc1c2aadb58", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f35ef09d19fc3e3dd5056dc1c2aadb58");
        }
        // Together with getHeaderFieldKey below this lets callers walk headers by position; both
        // are answered by the delegate, so the same index gives a matching key and value.
        return this.delegate.getHeaderField(n);
    }

    @Override // java.net.URLConnection
    @Nullable
    public final Map<String, List<String>> getHeaderFields() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "94721250c4acb2184d85d1f3a3dc62e8", 5188146770730811392L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "94721250c4acb2184d85d1f3a3dc62e8");
        }
        // The patched branch casts to a raw Map without checking key or list element types.
        return this.delegate.getHeaderFields();
    }

    @Override // java.net.URLConnection
    @Nullable
    public final String getHeaderField(String name) {
        Object[] objArr = {name};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a26fcaed2412946879b6da05daa93655", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a26fcaed2412946879b6da05daa93655");
        }
        // Named lookup is also answered by the delegate; the annotation allows null for an absent
        // name.
        return this.delegate.getHeaderField(name);
    }

    @Override // java.net.URLConnection
    public final String getHeaderFieldKey(int n) {
        Object[] objArr = {n};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "58df1faa8264966b87f4721f3038e990", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "58df1faa8264966b87f4721f3038e990");
        }
        // Pairs with getHeaderField(int) above for positional iteration.
        return this.delegate.getHeaderFieldKey(n);
    }

    @Override // java.net.HttpURLConnection
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        // The boolean enters the patch argument array as a byte, so
        // setInstanceFollowRedirects(true) passes {(byte) 1} and false passes {(byte) 0}.
        Object[] objArr = {followRedirects ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fec1912b0cb45bf55d082fa730754d86", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fec1912b0cb45bf55d082fa730754d86");
        } else {
            // Only the delegate stores the flag, and getInstanceFollowRedirects below reads it
            // back from there, so the pair stays consistent although the superclass field is never
            // set.
            this.delegate.setInstanceFollowRedirects(followRedirects);
        }
    }

    @Override // java.net.HttpURLConnection
    public final boolean getInstanceFollowRedirects() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80537b5e8234e7cfd440c39904957d4f", 5188146770730811392L)) {
            // Unboxed from Boolean, so a null dispatch result throws NullPointerException.
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80537b5e8234e7cfd440c39904957d4f")).booleanValue();
        }
        return this.delegate.getInstanceFollowRedirects();
    }

    /**
     * Empty body: an explicit connect() sends nothing and does not touch the delegate.
     */
    @Override // java.net.URLConnection
    public final void connect() throws IOException {
    }
}
