/*
 * Adapts the HttpURLConnection interface to a RequestExecutor: callers set the method, headers,
 * timeouts, TLS settings and an in-memory body, and nothing is sent until a response value is
 * first asked for. The first call to getInputStream or getResponseCode builds a Request from that
 * state and runs it synchronously through the executor. It may follow redirects, and it stores the
 * NetworkResponse that every later response getter reads. Each overridden method first asks
 * PatchProxy whether a patch replaces it and, if so, dispatches there instead of running its own
 * body.
 */
package com.dianping.nvnetwork;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class NvHttpUrlConnection extends HttpURLConnection {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set to true as the request is first attempted, before it runs, so the request is sent at
     * most once per instance even if execution throws; later calls only read the stored response.
     */
    private boolean executed;
    /**
     * Runs the request; execSync is called on it directly, so it must be non-null by the time the
     * response is read.
     */
    private RequestExecutor client;
    /**
     * Created lazily by getOutputStream; stays null for requests that never ask for it, and then
     * no input is attached to the Request.
     */
    private ByteArrayOutputStream requestBody;
    /**
     * One value per field name, keyed case-sensitively as given; null until the first header is
     * added, and handed to the Request builder as is.
     */
    private HashMap<String, String> requestHeaders;
    /**
     * Cached so repeated getInputStream calls return the same stream and keep its read position.
     */
    private InputStream responseStream;
    /**
     * Multi-value view of the response headers, built on the first getHeaderFields call and reused
     * afterwards.
     */
    private Map<String, List<String>> headerFieldMap;
    /**
     * Final response after any redirects; null until the request has run, or if no response was
     * obtained.
     */
    private NetworkResponse response;
    /**
     * Largest of the connect and read timeouts set so far, in milliseconds; 0 until either is set.
     */
    private int timeout;
    /**
     * TLS overrides set through the setters below; forwarded to the Request only when non-null.
     */
    HostnameVerifier hostnameVerifier;
    SSLSocketFactory sslSocketFactory;

    public NvHttpUrlConnection(URL url, RequestExecutor client) {
        super(url);
            Object[] objArr = {url, client};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // When a patch is registered for the constructor, it takes over initialisation of
            // executed and client.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99c3505e2b7cd9ef3d1887682cd03651", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99c3505e2b7cd9ef3d1887682cd03651");
            } else {
                this.executed = false;
                this.client = client;
            }
    }

    @Override
    public final void setRequestMethod(String method) throws ProtocolException {
        Object[] objArr = {method};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd467f546d15d6ea19d040e9393eab92", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd467f546d15d6ea19d040e9393eab92");
        } else {
            super.setRequestMethod(method);
        }
    }

    @Override
    public final void setRequestProperty(String field, String newValue) {
            Object[] objArr = {field, newValue};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "36d8d02c930a09450e008782eabb8cb9", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "36d8d02c930a09450e008782eabb8cb9");
            } else {
                // Delegates to addRequestProperty, so set and add behave alike: each replaces any
                // earlier value for the field rather than appending.
                addRequestProperty(field, newValue);
            }
    }

    @Override
    public final void addRequestProperty(String field, String newValue) {
            Object[] objArr = {field, newValue};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0cbd171b71c1d9bad226a122f55baea7", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0cbd171b71c1d9bad226a122f55baea7");
            } else if (field == null) {
            } else {
                // Reached only for a non-null field; a null field falls into the empty branch
                // above and is ignored.
                if (this.requestHeaders == null) {
                    this.requestHeaders = new HashMap();
                }
                // A null value removes the field, so setting a header to null clears one set
                // earlier.
                if (newValue == null) {
                    this.requestHeaders.remove(field);
                } else {
                    this.requestHeaders.put(field, newValue);
                }
            }
    }

    @Override
    public final void setConnectTimeout(int timeoutMillis) {
            Object[] objArr = {timeoutMillis};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1503ded58cf61636497e31c6861de570", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1503ded58cf61636497e31c6861de570");
                return;
            }
            super.setConnectTimeout(timeoutMillis);
            // the request uses the larger of the connect and read timeouts
            if (this.timeout > timeoutMillis) {
                timeoutMillis = this.timeout;
            }
            // Example: connect 3000 then read 10000 stores 10000; a later connect 5000 still
            // leaves 10000, because the value only grows. The inherited field keeps the value as
            // given.
            this.timeout = timeoutMillis;
    }

    @Override
    public final void setReadTimeout(int timeoutMillis) {
            Object[] objArr = {timeoutMillis};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "de352b6f352b68faf827ac312f2b4ea0", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "de352b6f352b68faf827ac312f2b4ea0");
                return;
            }
            super.setReadTimeout(timeoutMillis);
            // Same rule as setConnectTimeout, so the order of the two calls does not change the
            // timeout that is sent.
            if (this.timeout > timeoutMillis) {
                timeoutMillis = this.timeout;
            }
            this.timeout = timeoutMillis;
    }

    @Override
    @Nullable
    public final String getRequestProperty(String field) {
            Object[] objArr = {field};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cff568082a6aebf070d68c8ee2ca2b2f", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cff568082a6aebf070d68c8ee2ca2b2f");
            } else if (field == null || this.requestHeaders == null) {
                return null;
            } else {
                return this.requestHeaders.get(field);
            }
    }

    /**
     * Must be called before the response is first read; the verifier is only copied into the
     * Request when it is built.
     */
    public final void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public final void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "be35f4f31bfb0746e47f3630ba599d82", 5188146770730811392L)) {
                return (OutputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "be35f4f31bfb0746e47f3630ba599d82");
            }
            // Returns the same buffer on every call. Bytes written after the request has run are
            // not sent, because the body is read only while getInputStream first executes.
            if (this.requestBody == null) {
                this.requestBody = new ByteArrayOutputStream();
            }
            return this.requestBody;
    }

    /**
     * Nothing is opened here; the request runs lazily when the response is first read, so calling
     * connect has no effect and is not required.
     */
    @Override
    public final void connect() throws IOException {
    }

    /**
     * No connection is held by this object, so there is nothing to release.
     */
    @Override
    public final void disconnect() {
    }

    @Override
    public final boolean usingProxy() {
        // Always reports no proxy.
        return false;
    }

    @Override
    public final InputStream getInputStream() throws IOException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9be019a9079cad213417ec830dd885f3", 5188146770730811392L)) {
                return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9be019a9079cad213417ec830dd885f3");
            }
            // Only the first call executes the request; later calls skip straight to reading the
            // stored response.
            if (!this.executed) {
                this.executed = true;
                String path = this.url.toString();
                String method = getRequestMethod();
                // Held in a local so a redirect can drop the body without clearing requestBody.
                ByteArrayOutputStream body = this.requestBody;
                boolean redirect;
                int redirectCount = 0;
                do {
                    redirect = false;
                    // Built afresh on each pass, so a redirect keeps the headers, timeout and TLS
                    // settings but uses the new URL and method.
                    Request.Builder builder = new Request.Builder().url(path).method(method).headers(this.requestHeaders).timeout(this.timeout);
                    if (body != null) {
                        // The buffer is copied into a new stream each pass so the body could be
                        // sent again if the loop repeats.
                        builder.input(new ByteArrayInputStream(body.toByteArray()));
                    }
                    if (this.hostnameVerifier != null) {
                        builder.hostnameVerifier(this.hostnameVerifier);
                    }
                    if (this.sslSocketFactory != null) {
                        builder.sslSocketFactory(this.sslSocketFactory);
                    }
                    // Replaces the stored response on each pass, so after redirects only the final
                    // response is kept.
                    this.response = this.client.execSync(builder.build());
                    String path2 = path;
                    if (getInstanceFollowRedirects()) {
                        // Statuses 300 to 399 count as redirects; the Location value is looked up
                        // by this exact key and used as the next URL as it stands.
                        if (this.response != null && this.response.statusCode() / 100 == 3) {
                            if (this.response.headers() != null) {
                                path2 = (String) this.response.headers().get("Location");
                                if (!TextUtils.isEmpty(path2)) {
                                    int redirectCount2 = redirectCount + 1;
                                    // The count is checked before it is raised: the first redirect
                                    // sees 0, the sixth sees 5 and is followed, and the seventh
                                    // sees 6 and throws, so at most six redirects are followed.
                                    if (redirectCount > 5) {
                                        throw new IOException("too many redirects.");
                                    }
                                    // a redirect is followed as a GET without body
                                    method = "GET";
                                    redirect = true;
                                    body = null;
                                    redirectCount = redirectCount2;
                                } else {
                                    // Without a Location the 3xx response becomes the final one
                                    // and the loop ends.
                                    path2 = path;
                                }
                            }
                        }
                    }
                    // Carries the redirect target into the next pass; when no redirect happened
                    // this is the unchanged URL.
                    path = path2;
                } while (redirect);
            }
            // A missing response and a response with a null body both end in the IOException
            // below.
            if (this.response != null && this.response.result() != null) {
                if (this.response.statusCode() >= 400) {
                    // Matches HttpURLConnection's convention of FileNotFoundException for error
                    // statuses; the message names the URL first requested, because redirects do
                    // not update this.url. The error body is read through getErrorStream.
                    throw new FileNotFoundException(this.url.toString());
                }
                // Created once from the stored bytes and reused on later calls.
                if (this.responseStream == null) {
                    this.responseStream = new ByteArrayInputStream(this.response.result());
                }
                return this.responseStream;
            }
            throw new IOException("error to get response.");
    }

    @Override
    public final InputStream getErrorStream() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfcccb165ebe40e66e54bbf15fd0075d", 5188146770730811392L)) {
                return (InputStream) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfcccb165ebe40e66e54bbf15fd0075d");
            } else if (this.response == null || this.response.statusCode() < 400) {
                return null;
            } else {
                return new ByteArrayInputStream(this.response.result());
            }
    }

    @Override
    public final int getResponseCode() throws IOException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05ff0698675009ff5187bf7d415dad09", 5188146770730811392L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05ff0698675009ff5187bf7d415dad09")).intValue();
            }
            // Runs the request if nothing has yet, so the status can be read without first opening
            // the input stream.
            if (!this.executed) {
                try {
                    getInputStream();
                } catch (IOException e) {
                    // An error status or an empty body still carries a status code to return.
                    if (this.response == null || (this.response.statusCode() < 400 && this.response.result() != null)) {
                        throw e;
                    }
                }
            }
            // -1 when no response was obtained, including later calls after an earlier attempt
            // threw.
            return this.response != null ? this.response.statusCode() : -1;
    }

    @Override
    public final int getContentLength() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19a02038d46de4cbd4ee9ac2897bd7ca", 5188146770730811392L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19a02038d46de4cbd4ee9ac2897bd7ca")).intValue();
            }
            // Uses the inherited implementation unchanged.
            return super.getContentLength();
    }

    @Override
    public final String getResponseMessage() throws IOException {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2c1fe1321f7fed71d99edc9e141ce8f", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2c1fe1321f7fed71d99edc9e141ce8f");
            }
            // No status message is kept, so callers must rely on getResponseCode instead.
            throw new UnsupportedOperationException("unsupported operation!");
    }

    @Override
    public final String getHeaderField(int position) {
            Object[] objArr = new Object[]{position};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1271063579b903ab8097c9bd6de4e272", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1271063579b903ab8097c9bd6de4e272");
            }
            // Positional header access is not supported; callers must use getHeaderFields or
            // getHeaderField(String).
            throw new UnsupportedOperationException("unsupported operation!");
    }

    @Override
    @Nullable
    public final Map<String, List<String>> getHeaderFields() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90569bb728a7eb088203ba27cb5240c9", 5188146770730811392L)) {
                return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90569bb728a7eb088203ba27cb5240c9");
            }
            // Does not trigger the request, so this is null until a response with headers exists.
            if (this.response == null || this.response.headers() == null) {
                return null;
            }
            // Each name maps to a one-element list, since the response holds one value per name;
            // keys keep their original case, so lookups in this map are case-sensitive, and the
            // same map object is returned on later calls.
            if (this.headerFieldMap == null) {
                this.headerFieldMap = new HashMap();
                for (String key : this.response.headers().keySet()) {
                    List<String> values = new ArrayList();
                    values.add(this.response.headers().get(key));
                    this.headerFieldMap.put(key, values);
                }
            }
            return this.headerFieldMap;
    }

    @Override
    @Nullable
    public final String getHeaderField(String field) {
            Object[] objArr = new Object[]{field};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "565aaccbfec5a544f3728211e9dafe88", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "565aaccbfec5a544f3728211e9dafe88");
            } else if (this.response == null || this.response.headers() == null || field == null) {
                return null;
            } else {
                // Unlike the Location lookup in getInputStream, this search ignores case, so
                // content-type matches Content-Type; the first match in the map's iteration order
                // wins.
                for (String key : this.response.headers().keySet()) {
                    if (key.equalsIgnoreCase(field)) {
                        return (String) this.response.headers().get(key);
                    }
                }
                return null;
            }
    }

    @Override
    public final String getHeaderFieldKey(int position) {
            Object[] objArr = new Object[]{position};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd8e4390999e2a092e6d4ead7106fc73", 5188146770730811392L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd8e4390999e2a092e6d4ead7106fc73");
            }
            // Positional key access is not supported; iterate the keys of getHeaderFields instead.
            throw new UnsupportedOperationException("unsupported operation!");
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects) {
            // The flag is passed to PatchProxy as a byte, 1 for true and 0 for false.
            Object[] objArr = new Object[]{followRedirects ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73261f13fd8c0eca61eba1fe1f222a63", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73261f13fd8c0eca61eba1fe1f222a63");
            } else {
                // Read back through getInstanceFollowRedirects when the request runs, so it must
                // be set before the response is first read to take effect.
                super.setInstanceFollowRedirects(followRedirects);
            }
    }
}
