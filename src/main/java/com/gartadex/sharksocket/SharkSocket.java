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
import okhttp3.aa;
import okhttp3.af;
import okhttp3.ag;
import okhttp3.g;
import okhttp3.k;
import okhttp3.l;
import okhttp3.n;
import okhttp3.p;
import okhttp3.q;
import okhttp3.v;
import okhttp3.y;
import okhttp3.z;

/**
 * Opens web sockets through the routed dnsClient when a stored route exists, and otherwise through
 * baseClient.
 */
public final class SharkSocket {

  public static final RouteProvider hostRouter = StoredRouteProvider.INSTANCE;
  public static final RouteSpeedCheck routeRecorder = RouteSpeedChecker.INSTANCE;
  public y baseClient;
  public y dnsClient;

  /**
   * This default baseClient has no traffic hook; only dnsClient gets one here.
   */
  public SharkSocket() {
    baseClient = new y();
    final y.a_2 builder = new y.a_2();
    OkHttpTrafficHook.install(builder);     // for metrics
    dnsClient = builder.a(new RouteDns()).c();
  }

  private SharkSocket(y client) {
    baseClient = client;
    // dnsClient starts from baseClient's builder, so it shares its settings but resolves hosts
    // through RouteDns.
    dnsClient = client.A().a(new RouteDns()).c();
  }

  public final af openWebSocket(aa request, ag listener) {

    // Fails fast unless SharkSocketGlobal.init() has run. This is the same check as
    // SharkSocketGlobal.checkInit().
    if (!SharkSocketGlobal.initialized) {
      throw new RuntimeException("call SharkSocketGlobal.init() first!");
    }

    String host = request.a.l;

    // The speed check gets the host and the same connect timeout that getConnectTimeout() returns.
    routeRecorder.checkSpeed(host, baseClient.z_2);

    // The ip only picks the path and fills the log text; the routed connection itself resolves
    // through dnsClient.
    final String ip = hostRouter.getDomainIp(host);
    // With no stored route, the race is skipped and baseClient connects directly.
    if ((ip != null ? 1 : 0) == 0) {
      String.format("connect with original host[%s]", host);
      return baseClient.a(request, listener);
    }

    // try the routed ip first, fall back to the original host
    final ConnectRace connect = new ConnectRace(dnsClient, request, listener);
    // Blocks the calling thread until the routed attempt either opens or fails.
    if (connect.connect()) {
      String.format("connect with ip[%s] success", ip);
      return connect.webSocket;
    }
    String.format("connect with ip[%s] failed, try connect with original host[%s]", ip, host);
    // The fallback opens a second, independent socket. The caller's listener never saw the failed
    // attempt, because failures before open are not forwarded to it.
    return baseClient.a(request, listener);
  }

  /**
   * These getters describe baseClient only. dnsClient's settings may differ.
   */
  public final int getConnectTimeout() {
    return baseClient.z_2;
  }

  public final int getReadTimeout() {
    return baseClient.A;
  }

  public final int getWriteTimeout() {
    return baseClient.B;
  }

  public final int getPingInterval() {
    return baseClient.C;
  }

  public final Proxy getProxy() {
    return baseClient.d;
  }

  public final ProxySelector getProxySelector() {
    return baseClient.j;
  }

  public final n getCookieJar() {
    return baseClient.k_2;
  }

  public final okhttp3.c_2 getCache() {
    return baseClient.l_2;
  }

  public final q getDns() {
    return baseClient.v;
  }

  public final SocketFactory getSocketFactory() {
    return baseClient.n_2;
  }

  public final SSLSocketFactory getSslSocketFactory() {
    return baseClient.o;
  }

  public final HostnameVerifier getHostnameVerifier() {
    return baseClient.q_2;
  }

  public final g getCertificatePinner() {
    return baseClient.r_2;
  }

  public final okhttp3.b getAuthenticator() {
    return baseClient.t;
  }

  public final okhttp3.b getProxyAuthenticator() {
    return baseClient.s;
  }

  public final k getConnectionPool() {
    return baseClient.u;
  }

  public final boolean isFollowSslRedirects() {
    return baseClient.w;
  }

  public final boolean isFollowRedirects() {
    return baseClient.x;
  }

  public final boolean isRetryOnConnectionFailure() {
    return baseClient.y_2;
  }

  public final p getDispatcher() {
    return baseClient.c;
  }

  public final List<Protocol> getProtocols() {
    return baseClient.e_3;
  }

  public final List<l> getConnectionSpecs() {
    return baseClient.f_3;
  }

  public final List<v> getInterceptors() {
    return baseClient.g_3;
  }

  public final List<v> getNetworkInterceptors() {
    return baseClient.h;
  }

  /**
   * Plain calls always go through baseClient, never through the routed client.
   */
  public final okhttp3.e newCall(aa request) {
    return z.a(
        baseClient,
        request,
        false);
  }

  /**
   * The builder starts from baseClient's settings, and build() derives a fresh dnsClient from
   * them.
   */
  public final SharkSocketBuilder newBuilder() {
    return new SharkSocketBuilder(this);
  }

  private boolean isNonNull(String s) {
    return s != null;
  }
  /**
   * Wraps the underlying client builder. Every setter returns this for chaining, except
   * certificatePinner.
   */
  public static final class SharkSocketBuilder {

    public y.a_2 okHttpBuilder;

    private SharkSocketBuilder(y.a_2 builder) {
      okHttpBuilder = builder;
    }

    /**
     * Installs the traffic hook. Builders made from an existing SharkSocket do not install it
     * again.
     */
    public SharkSocketBuilder() {
      final y.a_2 builder = new y.a_2();
      OkHttpTrafficHook.install(builder);
      okHttpBuilder = builder;
    }

    public SharkSocketBuilder(SharkSocket s) {
      this(s.baseClient.A());
    }

    /**
     * Both baseClient and dnsClient of the new instance come from this builder's settings.
     */
    public final SharkSocket build() {
      final y client = okHttpBuilder.c();
      return new SharkSocket(client);
    }

    public final SharkSocketBuilder connectTimeout(long timeout, TimeUnit timeUnit) {
      okHttpBuilder.a(timeout, timeUnit);
      return this;
    }

    public final SharkSocketBuilder readTimeout(long timeout, TimeUnit timeUnit) {
      okHttpBuilder.b(timeout, timeUnit);
      return this;
    }

    public final SharkSocketBuilder writeTimeout(long timeout, TimeUnit timeUnit) {
      okHttpBuilder.c(timeout, timeUnit);
      return this;
    }

    public final SharkSocketBuilder pingInterval(long interval, TimeUnit unit) {
      okHttpBuilder.A = okhttp3.internal.c_2.a("interval", interval, unit);
      return this;
    }

    public final SharkSocketBuilder proxy(Proxy proxy) {
      okHttpBuilder.b_3 = proxy;
      return this;
    }

    public final SharkSocketBuilder proxySelector(ProxySelector proxySelector) {
      okHttpBuilder.h = proxySelector;
      return this;
    }

    public final SharkSocketBuilder cookieJar(n cookieJar) {
      y.a_2 builder = okHttpBuilder;
      // Null is rejected with a NullPointerException, as in the other reference setters below.
      if (cookieJar == null) {
        throw new NullPointerException("cookieJar == null");
      } else {
        builder.i = cookieJar;
        return this;
      }
    }

    public final SharkSocketBuilder cache(okhttp3.c_2 cache) {
      y.a_2 builder = okHttpBuilder;
      // Setting cache also clears builder.k, so this method leaves only the cache set.
      builder.j = cache;
      builder.k = null;
      return this;
    }

    public final SharkSocketBuilder dns(q dns) {
      okHttpBuilder.a(dns);
      return this;
    }

    public final SharkSocketBuilder socketFactory(SocketFactory socketFactory) {
      y.a_2 builder = okHttpBuilder;
      if (socketFactory == null) {
        throw new NullPointerException("socketFactory == null");
      } else {
        builder.l = socketFactory;
        return this;
      }
    }

    public final SharkSocketBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
      y.a_2 builder = okHttpBuilder;
      if (sslSocketFactory == null) {
        throw new NullPointerException("sslSocketFactory == null");
      } else {
        builder.m = sslSocketFactory;
        // Here builder.n_2 is derived from the factory itself. sslSocketFactoryWithTrustManager
        // derives it from the given trust manager instead.
        builder.n_2 = okhttp3.internal.platform.e.b().b(sslSocketFactory);
        return this;
      }
    }

    public final SharkSocketBuilder sslSocketFactoryWithTrustManager(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
      y.a_2 builder = okHttpBuilder;
      if (sslSocketFactory == null) {
        throw new NullPointerException("sslSocketFactory == null");
      } else if (trustManager == null) {
        throw new NullPointerException("trustManager == null");
      } else {
        builder.m = sslSocketFactory;
        builder.n_2 = okhttp3.internal.platform.e.b().a(trustManager);
        return this;
      }
    }

    public final SharkSocketBuilder hostnameVerifier(HostnameVerifier hostnameVerifier) {
      y.a_2 builder = okHttpBuilder;
      if (hostnameVerifier == null) {
        throw new NullPointerException("hostnameVerifier == null");
      } else {
        builder.o = hostnameVerifier;
        return this;
      }
    }

    /**
     * Returns the underlying builder, not SharkSocketBuilder, so a chain continues on the raw
     * builder.
     */
    public final y.a_2 certificatePinner(g certificatePinner) {
      y.a_2 builder = okHttpBuilder;
      if (certificatePinner == null) {
        throw new NullPointerException("certificatePinner == null");
      } else {
        builder.p = certificatePinner;
        return builder;
      }
    }

    public final SharkSocketBuilder authenticator(okhttp3.b authenticator) {
      y.a_2 builder = okHttpBuilder;
      if (authenticator == null) {
        throw new NullPointerException("authenticator == null");
      } else {
        builder.r_2 = authenticator;
        return this;
      }
    }

    public final SharkSocketBuilder proxyAuthenticator(okhttp3.b proxyAuthenticator) {
      y.a_2 builder = okHttpBuilder;
      if (proxyAuthenticator == null) {
        throw new NullPointerException("proxyAuthenticator == null");
      } else {
        builder.q_2 = proxyAuthenticator;
        return this;
      }
    }

    public final SharkSocketBuilder connectionPool(k connectionPool) {
      y.a_2 builder = okHttpBuilder;
      if (connectionPool == null) {
        throw new NullPointerException("connectionPool == null");
      } else {
        builder.s = connectionPool;
        return this;
      }
    }

    public final SharkSocketBuilder followSslRedirects(boolean followProtocolRedirects) {
      okHttpBuilder.u = followProtocolRedirects;
      return this;
    }

    public final SharkSocketBuilder followRedirects(boolean followRedirects) {
      okHttpBuilder.v = followRedirects;
      return this;
    }

    public final SharkSocketBuilder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
      okHttpBuilder.w = retryOnConnectionFailure;
      return this;
    }

    public final SharkSocketBuilder dispatcher(p dispatcher) {
      okHttpBuilder.a(dispatcher);
      return this;
    }

    public final SharkSocketBuilder protocols(List<Protocol> protocols) {
      okHttpBuilder.a(protocols);
      return this;
    }

    public final SharkSocketBuilder connectionSpecs(List<l> connectionSpecs) {
      okHttpBuilder.d = okhttp3.internal.c_2.a(connectionSpecs);
      return this;
    }

    public final List<v> getInterceptors() {
      return okHttpBuilder.e_3;
    }

    public final SharkSocketBuilder addInterceptor(v interceptor) {
      okHttpBuilder.a(interceptor);
      return this;
    }

    public final List<v> getNetworkInterceptors() {
      return okHttpBuilder.f;
    }

    public final SharkSocketBuilder addNetworkInterceptor(v interceptor) {
      okHttpBuilder.b(interceptor);
      return this;
    }
  }
}
