/*
 * Sends an HTTP POST with optional headers and a streamed body, returning the response bytes on a
 * 200 reply and null otherwise. doPostRequest first turns relative paths into full URLs through
 * buildUrl, which uses a test host or the production host depending on LogWriter.useTestServer. It
 * then opens the connection through a ConnectionFactory; the default one wraps the URLConnection
 * with HurlConnectionWrapper for traffic metrics. A static buffer pool is shared by all instances.
 * getInstance prefers the static instance field when set and otherwise falls back to a
 * default-factory instance created on first access of the holder class.
 */
package com.dianping.networklog;

import android.support.annotation.VisibleForTesting;

import com.meituan.metrics.traffic.hurl.HurlConnectionWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.qcs.toolkit.net.FixedHosts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class LogUploader {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static LogUploader instance;

  public LogUploader(ConnectionFactory connectionFactory) {
    if (PatchProxy.isSupport(new Object[]{connectionFactory}, this, changeQuickRedirect, false, "eb60fdb48ff00738affb78969f0abce9", 5188146770730811392L)) {
      PatchProxy.accessDispatch(new Object[]{connectionFactory}, this, changeQuickRedirect, false, "eb60fdb48ff00738affb78969f0abce9");
      return;
    }
    this.connectionFactory = connectionFactory;
  }

  /**
   * Shared by every instance; each call borrows one buffer and uses it to copy both the request
   * body and the response.
   */
  private static final ByteArrayPool bufferPool = new ByteArrayPool(1024);
  private ConnectionFactory connectionFactory;

  public static LogUploader getInstance() {
    return LogUploader.instance != null ? LogUploader.instance : InstanceHolder.instance;
  }

  public final byte[] doPostRequest(final String url, final InputStream content, final Map<String, String> headers) {
    if (PatchProxy.isSupport(new Object[]{url, content, headers}, this, changeQuickRedirect, false, "5447818950a393cf2015cae034064cbf", 5188146770730811392L)) {
      return (byte[]) PatchProxy.accessDispatch(new Object[]{url, content, headers}, this, changeQuickRedirect, false, "5447818950a393cf2015cae034064cbf");
    }
    // buildUrl runs outside the try block, so a null url throws NullPointerException to the caller
    // instead of producing a null result.
    final String requestUrl = this.buildUrl(url);
    if (LogWriter.debug) {
      new StringBuilder("[doPostRequest] ").append(headers);
    }
    // The response is copied out with toByteArray before finally recycles this buffer, so the
    // returned array does not share it.
    final byte[] buf = LogUploader.bufferPool.borrow(1024);
    HttpURLConnection connection = null;
    InputStream inputStream = null;
    OutputStream outputStream = null;
    try {
      final URL postUrl = new URL(requestUrl);
      connection = this.connectionFactory.openConnection(postUrl);
      // Null headers means no extra request properties; addRequestProperty adds a value without
      // replacing one already set for the same key.
      if (headers != null) {
        for (final Map.Entry<String, String> entry : headers.entrySet()) {
          connection.addRequestProperty(entry.getKey(), entry.getValue());
        }
      }
      // Both timeouts are 30 seconds, given in milliseconds.
      connection.setReadTimeout(30000);
      connection.setConnectTimeout(30000);
      connection.setDoInput(true);
      connection.setRequestMethod("POST");
      // Without content, output is never enabled and the POST carries no body; otherwise the
      // stream is copied in buffer-sized chunks until read returns -1.
      if (content != null) {
        connection.setDoOutput(true);
        outputStream = connection.getOutputStream();
        int read;
        while ((read = content.read(buf)) != -1) {
          outputStream.write(buf, 0, read);
        }
        outputStream.flush();
      }
      final int responseCode = connection.getResponseCode();
      if (LogWriter.debug) {}
      // Only exactly 200 counts as success; any other status, including other 2xx codes, yields
      // null without the body being read.
      if (responseCode == 200) {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inputStream = connection.getInputStream();
        int read2;
        while ((read2 = inputStream.read(buf)) != -1) {
          bytes.write(buf, 0, read2);
        }
        return bytes.toByteArray();
      }
      return null;
    } catch (Exception ex) {
      if (LogWriter.debug) {}
    } finally {
      // Runs on every path and also closes the caller's content stream, so passing content hands
      // over its ownership.
      LogUploader.bufferPool.recycle(buf);
      FileUtils.closeQuietly(outputStream);
      FileUtils.closeQuietly(inputStream);
      FileUtils.closeQuietly(content);
      if (connection != null) {
        connection.disconnect();
      }
    }
    return null;
  }

  static final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built when InstanceHolder is first touched, which the JVM's class initialization makes
     * happen once.
     */
    public static final LogUploader instance = new LogUploader();
  }

  public LogUploader() {
    this(new DefaultConnectionFactory());
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f8c1b54a8c8658367b1213a70cbccb5", 5188146770730811392L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f8c1b54a8c8658367b1213a70cbccb5");
    }
  }

  @VisibleForTesting
  public final String buildUrl(String url) {
    if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "dda2adbbd94075add89d6e0f02348272", 5188146770730811392L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "dda2adbbd94075add89d6e0f02348272");
    }
    String domain;
    // The test prefix is plain http built from what FixedHosts.resolve returns; production uses an
    // https prefix ending in a slash.
    if (LogWriter.useTestServer) {
      domain = "http://" + FixedHosts.resolve("10.72.199.47:8080") + "/";
    } else {
      domain = "https://upload.example/";
    }
    if (!url.startsWith("http://") && !url.startsWith("https://")) {
      // A leading slash is dropped because the prefix already ends with one, so "/log/upload" and
      // "log/upload" both become the prefix plus "log/upload".
      if (url.startsWith("/")) {
        url = domain + url.substring(1);
      } else {
        url = domain + url;
      }
    }
    return url;
  }

  /**
   * Connection source that tests can replace; an IOException thrown here ends up as a null result
   * from doPostRequest.
   */
  interface ConnectionFactory {
    HttpURLConnection openConnection(URL url) throws IOException;
  }

  static final class DefaultConnectionFactory implements ConnectionFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DefaultConnectionFactory() {}

    @Override
    public final HttpURLConnection openConnection(final URL url) throws IOException {
      // The cast assumes the URL scheme yields an HttpURLConnection, as http and https do.
      return (HttpURLConnection) (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "4d09d169bc54cafd8e3b4c26afa99a70", 5188146770730811392L) ? PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "4d09d169bc54cafd8e3b4c26afa99a70") : HurlConnectionWrapper.wrap(url.openConnection()));
    }
  }
}
