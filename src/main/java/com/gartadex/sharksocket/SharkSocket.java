/*
 * Opens WebSockets that first try a routed address for the request's host and fall back to the
 * host itself. openWebSocket needs SharkSocketGlobal.init and triggers a speed check for the host.
 * It then asks the route provider for an ip: with none it uses baseClient directly, otherwise a
 * ConnectRace on dnsClient, which carries a RouteDns, blocks until that attempt opens or fails.
 * The getters read baseClient. SharkSocketBuilder wraps an OkHttpClient.Builder whose built client
 * becomes baseClient, with dnsClient derived from it.
 */
package com.gartadex.sharksocket;

import com.gartadex.sharksocket.dns.RouteDns;
import com.gartadex.sharksocket.route.RouteProvider;
import com.gartadex.sharksocket.route.RouteSpeedCheck;
import com.gartadex.sharksocket.route.impl.RouteSpeedChecker;
import com.gartadex.sharksocket.route.impl.StoredRouteProvider;
import com.meituan.metrics.traffic.reflection.OkHttpTrafficHook;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class SharkSocket {

  /**
   * Both fields are static and point at INSTANCE objects, so every SharkSocket shares the same
   * route provider and speed checker.
   */
  public static final RouteProvider hostRouter = StoredRouteProvider.INSTANCE;
  public static final RouteSpeedCheck routeRecorder = RouteSpeedChecker.INSTANCE;
  /**
   * In this class baseClient serves plain connections, fallbacks and newCall, while dnsClient is
   * used only for the routed attempt.
   */
  public OkHttpClient baseClient;
  public OkHttpClient dnsClient;

  public SharkSocket() {
    baseClient = new OkHttpClient();
    // Here the two clients are built separately. baseClient keeps OkHttp's defaults, while
    // dnsClient gets the traffic hook and RouteDns, so a setting on one is not on the other.
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    OkHttpTrafficHook.install(builder);     // for metrics
    dnsClient = builder.dns(new RouteDns()).build();
  }

  private SharkSocket(OkHttpClient client) {
    baseClient = client;
    // Used by SharkSocketBuilder.build: dnsClient copies the given client's configuration with
    // only the Dns replaced by a RouteDns.
    dnsClient = client.newBuilder().dns(new RouteDns()).build();
  }

  public final WebSocket openWebSocket(Request request, WebSocketListener listener) {

    // The check runs on every call, so a SharkSocket can be created before init but cannot open a
    // socket until init has run.
    if (!SharkSocketGlobal.initialized) {
      throw new RuntimeException("call SharkSocketGlobal.init() first!");
    }

    String host = request.url().host();

    // checkSpeed is called on every open, before the ip lookup, with the host and baseClient's
    // connect timeout in milliseconds. For example, that is 10000 under OkHttp's default of ten
    // seconds.
    routeRecorder.checkSpeed(host, baseClient.connectTimeoutMillis());

    final String ip = hostRouter.getDomainIp(host);
    // A null ip means no route is known, so the request goes straight through baseClient with the
    // caller's listener and no race.
    if ((ip != null ? 1 : 0) == 0) {
      String.format("connect with original host[%s]", host);
      return baseClient.newWebSocket(request, listener);
    }

    // try the routed ip first, fall back to the original host
    final ConnectRace connect = new ConnectRace(dnsClient, request, listener);
    // connect() blocks the calling thread, with no timeout of its own, until the dnsClient attempt
    // opens or fails. On success the returned socket is the dnsClient one, and the caller's
    // listener has already received onOpen through the racing listener.
    if (connect.connect()) {
      String.format("connect with ip[%s] success", ip);
      return connect.webSocket;
    }
    String.format("connect with ip[%s] failed, try connect with original host[%s]", ip, host);
    // The failed routed attempt never reached the caller's listener, so this second socket's
    // events are the first it sees. Both attempts use the same unmodified request.
    return baseClient.newWebSocket(request, listener);
  }

  public final int getConnectTimeout() {
    // Each getter reports baseClient's setting. dnsClient shares these only when built through
    // SharkSocketBuilder, because the public constructor builds it separately.
    return baseClient.connectTimeoutMillis();
  }

  public final int getReadTimeout() {
    return baseClient.readTimeoutMillis();
  }

  public final int getWriteTimeout() {
    return baseClient.writeTimeoutMillis();
  }

  public final int getPingInterval() {
    return baseClient.pingIntervalMillis();
  }

  public final Proxy getProxy() {
    return baseClient.proxy();
  }

  public final ProxySelector getProxySelector() {
    return baseClient.proxySelector();
  }

  public final CookieJar getCookieJar() {
    return baseClient.cookieJar();
  }

  public final okhttp3.Cache getCache() {
    return baseClient.cache();
  }

  public final Dns getDns() {
    // Returns baseClient's Dns, not the RouteDns used for routed attempts.
    return baseClient.dns();
  }

  public final SocketFactory getSocketFactory() {
    return baseClient.socketFactory();
  }

  public final SSLSocketFactory getSslSocketFactory() {
    return baseClient.sslSocketFactory();
  }

  public final HostnameVerifier getHostnameVerifier() {
    return baseClient.hostnameVerifier();
  }

  public final CertificatePinner getCertificatePinner() {
    return baseClient.certificatePinner();
  }

  public final okhttp3.Authenticator getAuthenticator() {
    return baseClient.authenticator();
  }

  public final okhttp3.Authenticator getProxyAuthenticator() {
    return baseClient.proxyAuthenticator();
  }

  public final ConnectionPool getConnectionPool() {
    return baseClient.connectionPool();
  }

  public final boolean isFollowSslRedirects() {
    return baseClient.followSslRedirects();
  }

  public final boolean isFollowRedirects() {
    return baseClient.followRedirects();
  }

  public final boolean isRetryOnConnectionFailure() {
    return baseClient.retryOnConnectionFailure();
  }

  public final Dispatcher getDispatcher() {
    return baseClient.dispatcher();
  }

  public final List<Protocol> getProtocols() {
    return baseClient.protocols();
  }

  public final List<ConnectionSpec> getConnectionSpecs() {
    return baseClient.connectionSpecs();
  }

  public final List<Interceptor> getInterceptors() {
    return baseClient.interceptors();
  }

  public final List<Interceptor> getNetworkInterceptors() {
    return baseClient.networkInterceptors();
  }

  public final okhttp3.Call newCall(Request request) {
    // Ordinary HTTP calls go through baseClient and skip both routing and the speed check.
    return baseClient.newCall(request);
  }

  public final SharkSocketBuilder newBuilder() {
    // Starts from a copy of baseClient's configuration, so build() yields a new SharkSocket while
    // this one keeps its own clients.
    return new SharkSocketBuilder(this);
  }

  private boolean isNonNull(String s) {
    return s != null;
  }
  /**
   * Mutable wrapper over one OkHttpClient.Builder. Each setter forwards to it and returns this for
   * chaining, except certificatePinner, which returns the underlying builder.
   */
  public static final class SharkSocketBuilder {

    public OkHttpClient.Builder okHttpBuilder;

    private SharkSocketBuilder(OkHttpClient.Builder builder) {
      okHttpBuilder = builder;
    }

    public SharkSocketBuilder() {
      // Unlike SharkSocket's public constructor, this installs the traffic hook on the builder
      // before any setter runs.
      final OkHttpClient.Builder builder = new OkHttpClient.Builder();
      OkHttpTrafficHook.install(builder);
      okHttpBuilder = builder;
    }

    public SharkSocketBuilder(SharkSocket s) {
      this(s.baseClient.newBuilder());
    }

    public final SharkSocket build() {
      // Each build() creates a new client and SharkSocket from the builder's current state, so one
      // builder can produce several instances.
      final OkHttpClient client = okHttpBuilder.build();
      return new SharkSocket(client);
    }

    public final SharkSocketBuilder connectTimeout(long timeout, TimeUnit timeUnit) {
      okHttpBuilder.connectTimeout(timeout, timeUnit);
      return this;
    }

    public final SharkSocketBuilder readTimeout(long timeout, TimeUnit timeUnit) {
      okHttpBuilder.readTimeout(timeout, timeUnit);
      return this;
    }

    public final SharkSocketBuilder writeTimeout(long timeout, TimeUnit timeUnit) {
      okHttpBuilder.writeTimeout(timeout, timeUnit);
      return this;
    }

    public final SharkSocketBuilder pingInterval(long interval, TimeUnit unit) {
      okHttpBuilder.pingInterval(interval, unit);
      return this;
    }

    public final SharkSocketBuilder proxy(Proxy proxy) {
      okHttpBuilder.proxy(proxy);
      return this;
    }

    public final SharkSocketBuilder proxySelector(ProxySelector proxySelector) {
      okHttpBuilder.proxySelector(proxySelector);
      return this;
    }

    public final SharkSocketBuilder cookieJar(CookieJar cookieJar) {
      OkHttpClient.Builder builder = okHttpBuilder;
      // The explicit null checks throw NullPointerException naming the parameter before the OkHttp
      // builder is touched, so a failed call leaves the previous setting in place.
      if (cookieJar == null) {
        throw new NullPointerException("cookieJar == null");
      } else {
        builder.cookieJar(cookieJar);
        return this;
      }
    }

    public final SharkSocketBuilder cache(okhttp3.Cache cache) {
      OkHttpClient.Builder builder = okHttpBuilder;
      // Setting cache also clears the builder's internal cache, so this method leaves only the cache set.
      builder.cache(cache);
      return this;
    }

    public final SharkSocketBuilder dns(Dns dns) {
      okHttpBuilder.dns(dns);
      return this;
    }

    public final SharkSocketBuilder socketFactory(SocketFactory socketFactory) {
      OkHttpClient.Builder builder = okHttpBuilder;
      if (socketFactory == null) {
        throw new NullPointerException("socketFactory == null");
      } else {
        builder.socketFactory(socketFactory);
        return this;
      }
    }

    public final SharkSocketBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
      OkHttpClient.Builder builder = okHttpBuilder;
      if (sslSocketFactory == null) {
        throw new NullPointerException("sslSocketFactory == null");
      } else {
        // Here the certificate chain cleaner is derived from the factory itself.
        // sslSocketFactoryWithTrustManager derives it from the given trust manager instead.
        builder.sslSocketFactory(sslSocketFactory);
        return this;
      }
    }

    public final SharkSocketBuilder sslSocketFactoryWithTrustManager(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
      OkHttpClient.Builder builder = okHttpBuilder;
      // The arguments are checked in order, so a null factory is reported even when the trust
      // manager is also null.
      if (sslSocketFactory == null) {
        throw new NullPointerException("sslSocketFactory == null");
      } else if (trustManager == null) {
        throw new NullPointerException("trustManager == null");
      } else {
        builder.sslSocketFactory(sslSocketFactory, trustManager);
        return this;
      }
    }

    public final SharkSocketBuilder hostnameVerifier(HostnameVerifier hostnameVerifier) {
      OkHttpClient.Builder builder = okHttpBuilder;
      if (hostnameVerifier == null) {
        throw new NullPointerException("hostnameVerifier == null");
      } else {
        builder.hostnameVerifier(hostnameVerifier);
        return this;
      }
    }

    /**
     * Returns the OkHttp builder rather than this SharkSocketBuilder, so calls chained after it
     * configure OkHttp directly and cannot end in this class's build().
     */
    public final OkHttpClient.Builder certificatePinner(CertificatePinner certificatePinner) {
      OkHttpClient.Builder builder = okHttpBuilder;
      if (certificatePinner == null) {
        throw new NullPointerException("certificatePinner == null");
      } else {
        builder.certificatePinner(certificatePinner);
        return builder;
      }
    }

    public final SharkSocketBuilder authenticator(okhttp3.Authenticator authenticator) {
      OkHttpClient.Builder builder = okHttpBuilder;
      if (authenticator == null) {
        throw new NullPointerException("authenticator == null");
      } else {
        builder.authenticator(authenticator);
        return this;
      }
    }

    public final SharkSocketBuilder proxyAuthenticator(okhttp3.Authenticator proxyAuthenticator) {
      OkHttpClient.Builder builder = okHttpBuilder;
      if (proxyAuthenticator == null) {
        throw new NullPointerException("proxyAuthenticator == null");
      } else {
        builder.proxyAuthenticator(proxyAuthenticator);
        return this;
      }
    }

    public final SharkSocketBuilder connectionPool(ConnectionPool connectionPool) {
      OkHttpClient.Builder builder = okHttpBuilder;
      if (connectionPool == null) {
        throw new NullPointerException("connectionPool == null");
      } else {
        builder.connectionPool(connectionPool);
        return this;
      }
    }

    public final SharkSocketBuilder followSslRedirects(boolean followProtocolRedirects) {
      // Governs redirects that switch between HTTPS and HTTP, while followRedirects below governs
      // redirects as a whole.
      okHttpBuilder.followSslRedirects(followProtocolRedirects);
      return this;
    }

    public final SharkSocketBuilder followRedirects(boolean followRedirects) {
      okHttpBuilder.followRedirects(followRedirects);
      return this;
    }

    public final SharkSocketBuilder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
      okHttpBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
      return this;
    }

    public final SharkSocketBuilder dispatcher(Dispatcher dispatcher) {
      okHttpBuilder.dispatcher(dispatcher);
      return this;
    }

    public final SharkSocketBuilder protocols(List<Protocol> protocols) {
      okHttpBuilder.protocols(protocols);
      return this;
    }

    public final SharkSocketBuilder connectionSpecs(List<ConnectionSpec> connectionSpecs) {
      okHttpBuilder.connectionSpecs(connectionSpecs);
      return this;
    }

    public final List<Interceptor> getInterceptors() {
      // Returns the builder's live, modifiable list, so adding to it has the same effect as
      // addInterceptor.
      return okHttpBuilder.interceptors();
    }

    public final SharkSocketBuilder addInterceptor(Interceptor interceptor) {
      okHttpBuilder.addInterceptor(interceptor);
      return this;
    }

    public final List<Interceptor> getNetworkInterceptors() {
      // Also a live list. Its entries reach baseClient and, through newBuilder in SharkSocket's
      // constructor, dnsClient as well.
      return okHttpBuilder.networkInterceptors();
    }

    public final SharkSocketBuilder addNetworkInterceptor(Interceptor interceptor) {
      okHttpBuilder.addNetworkInterceptor(interceptor);
      return this;
    }
  }
}
