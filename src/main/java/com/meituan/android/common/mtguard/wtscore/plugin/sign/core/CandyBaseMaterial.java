/*
 * Adapts a request to CandyOriginalMaterial by deriving the scheme, host, port, raw path and
 * original URI from the subclass's getFinalUri, returning null or -1 when that URI is null. The
 * HTTP method and the original headers are mutable fields that are set after construction through
 * setHttpMethod and setHeaders. When no method has been set, getHttpMethod falls back to POST or
 * GET depending on isPost. Subclasses supply only the URI and the POST flag.
 */
package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;
import java.util.Map;

public abstract class CandyBaseMaterial implements CandyOriginalMaterial {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String httpMethod;
    private Map<String, String> headers;

    /**
     * May return null; every URI-derived getter below checks for that.
     */
    public abstract URI getFinalUri();

    public abstract boolean isPost();

    /**
     * Both fields start as null. Until the setters run, getHttpMethod uses the isPost fallback and
     * getOriginalHeaders returns null.
     */
    public CandyBaseMaterial() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cf623ed0658efbb3e4ad13cbdb06b08", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cf623ed0658efbb3e4ad13cbdb06b08");
            return;
        }
        this.httpMethod = null;
        this.headers = null;
    }

    @Override
    public String getScheme() {
        URI finalUri;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c2cb1dee5715609726436b340157526", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c2cb1dee5715609726436b340157526");
        } else if ((finalUri = getFinalUri()) == null) {
            return null;
        } else {
            return finalUri.getScheme();
        }
    }

    @Override
    public String getHost() {
        URI finalUri;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d6e4500d30bf1be85acfbc2beb739c9", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d6e4500d30bf1be85acfbc2beb739c9");
        } else if ((finalUri = getFinalUri()) == null) {
            return null;
        } else {
            return finalUri.getHost();
        }
    }

    @Override
    public int getPort() {
        URI finalUri;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "317ad48a442ef92fd0f61d41bf4d50fc", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "317ad48a442ef92fd0f61d41bf4d50fc")).intValue();
        } else if ((finalUri = getFinalUri()) == null) {
            return -1;
        } else {
            return finalUri.getPort();
        }
    }

    /**
     * Uses the raw path, so percent escapes stay encoded: a path of /a%20b is returned as /a%20b,
     * not /a b.
     */
    @Override
    public String getPath() {
        URI finalUri;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "78423403b15610d5f949ddf237ea6ecd", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "78423403b15610d5f949ddf237ea6ecd");
        } else if ((finalUri = getFinalUri()) == null) {
            return null;
        } else {
            return finalUri.getRawPath();
        }
    }

    /**
     * Identical to getFinalUri in this class; no separate original URI is stored.
     */
    @Override
    public URI getOriginalUri() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aae877f52fbbad4a8f949f0aeac970e4", 5188146770730811392L)) {
            return (URI) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aae877f52fbbad4a8f949f0aeac970e4");
        }
        return getFinalUri();
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    @Override
    public String getHttpMethod() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8aaa7729c4abf46f2af70444bd60bfd7", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8aaa7729c4abf46f2af70444bd60bfd7");
        }
        String httpMethod = this.httpMethod;
        // A non-empty stored method, whether set by setHttpMethod or cached earlier, is returned
        // as is.
        if (httpMethod != null && httpMethod.length() > 0) {
            return this.httpMethod;
        }
        // The default is written back into the field, so later calls return the cached POST or GET
        // without consulting isPost again, unless setHttpMethod replaces it.
        if (isPost()) {
            this.httpMethod = "POST";
        } else {
            this.httpMethod = "GET";
        }
        return this.httpMethod;
    }

    /**
     * Returns the same map reference that was given to setHeaders, or null if none was set.
     */
    @Override
    public Map<String, String> getOriginalHeaders() {
        return this.headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
