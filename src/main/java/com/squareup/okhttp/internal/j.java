package com.squareup.okhttp.internal;

import com.squareup.okhttp.HttpUrl;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okio.ByteString;
import okio.Source;

/**
 * Junk drawer of utility methods.
 */
public final class j {

  public static final byte[] a = new byte[0];
  public static final String[] b = new String[0];
  public static final Charset c = Charset.forName("UTF-8");

  private j() {
  }

  public static void a(long arrayLength, long offset, long count) {
    // The OR is negative when either value is negative. Comparing arrayLength - offset with count
    // avoids the overflow that offset + count could cause. For example, length 10, offset 4 and
    // count 7 throws, because 6 < 7.
    if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
      throw new ArrayIndexOutOfBoundsException();
    }
  }

  /**
   * Null-safe equality: two nulls count as equal, and a null never equals a non-null.
   */
  public static boolean a(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  /**
   * Closes {@code closeable}, ignoring any checked exceptions. Does nothing
   * if {@code closeable} is null.
   */
  public static void a(Closeable closeable) {
    // Runtime exceptions and errors still propagate; only checked exceptions are swallowed.
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Closes {@code socket}, ignoring any checked exceptions. Does nothing
   * if {@code socket} is null.
   */
  public static void a(Socket socket) {
    if (socket != null) {
      try {
        socket.close();
      } catch (AssertionError e) {
        // An AssertionError is swallowed only when a(AssertionError) matches it; any other is
        // rethrown.
        if (!a(e)) throw e;
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }

  public static void a(ServerSocket serverSocket) {
    if (serverSocket != null) {
      try {
        serverSocket.close();
      } catch (RuntimeException rethrown) {
        throw rethrown;
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Closes 'c1' and 'c2', and ensures both get closed even if either of them
   * throws an exception when attempting to close. If an exception is thrown,
   * the first will be re-thrown.
   */
  public static void a(Closeable c1, Closeable c2) throws IOException {
    // c2 is closed even when closing c1 failed. The first failure wins, and a later one is
    // dropped.
    Throwable thrown = null;
    try {
      c1.close();
    } catch (Throwable t) {
      thrown = t;
    }
    try {
      c2.close();
    } catch (Throwable t) {
      if (thrown == null) thrown = t;
    }
    if (thrown == null) return;
    if (thrown instanceof IOException) throw (IOException) thrown;
    if (thrown instanceof RuntimeException) throw (RuntimeException) thrown;
    if (thrown instanceof Error) throw (Error) thrown;
    // A checked throwable that is not an IOException can't be rethrown as it is, so it gets
    // wrapped.
    throw new AssertionError(thrown);
  }

  /** Attempts to exhaust {@code source}, returning true if successful. */
  public static boolean a(Source source, int timeout, TimeUnit timeUnit) {
    try {
      return b(source, timeout, timeUnit);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Reads until {@code source} is exhausted or the deadline has been reached. This is
   * careful to not extend the deadline if one exists already.
   */
  public static boolean b(Source source, int timeout, TimeUnit timeUnit) throws IOException {
    long nowNanos = System.nanoTime();
    // When the first check is false, Long.MAX_VALUE means "no limit", so min() takes the given
    // timeout. The finally block tests the same value to pick which way to restore.
    long originalDuration = source.timeout().hasDeadline()
        ? source.timeout().deadlineNanoTime() - nowNanos
        : Long.MAX_VALUE;
    source.timeout().deadlineNanoTime(
        nowNanos + Math.min(originalDuration, timeUnit.toNanos(timeout)));
    try {
      okio.Buffer skipBuffer = new okio.Buffer();
      // Data is read into skipBuffer and thrown away each round, so memory stays bounded at any
      // body size.
      while (source.read(skipBuffer, 2048) != -1) {
        skipBuffer.clear();
      }
      return true; // Success! The source has been exhausted.
    } catch (InterruptedIOException e) {
      return false;
    } finally {
      if (originalDuration == Long.MAX_VALUE) {
        source.timeout().clearDeadline();
      } else {
        source.timeout().deadlineNanoTime(nowNanos + originalDuration);
      }
    }
  }

  /**
   * Returns a 32 character string containing an MD5 hash of {@code s}.
   */
  public static String a(String s) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      byte[] md5bytes = messageDigest.digest(s.getBytes("UTF-8"));
      // The 16 digest bytes give 32 hex characters.
      return ByteString.of(md5bytes).hex();
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      // Every Java platform must support MD5, SHA-1 and UTF-8, so this is not expected to happen.
      throw new AssertionError(e);
    }
  }

  public static String b(String s) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
      byte[] sha1Bytes = messageDigest.digest(s.getBytes("UTF-8"));
      // The 20 digest bytes give 28 Base64 characters, padding included.
      return ByteString.of(sha1Bytes).base64();
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  public static ByteString a(ByteString s) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
      byte[] sha1Bytes = messageDigest.digest(s.toByteArray());
      return ByteString.of(sha1Bytes);
    } catch (NoSuchAlgorithmException e) {
      throw new AssertionError(e);
    }
  }

  public static <T> List<T> a(List<T> list) {
    // Copying first means later changes to list do not show through.
    return Collections.unmodifiableList(new ArrayList<>(list));
  }

  public static <T> List<T> a(T... elements) {
    // The clone keeps the caller's array from changing the result, since Arrays.asList is a view
    // over its array.
    return Collections.unmodifiableList(Arrays.asList(elements.clone()));
  }

  public static <K, V> Map<K, V> a(Map<K, V> map) {
    // LinkedHashMap keeps the iteration order of map.
    return Collections.unmodifiableMap(new LinkedHashMap<>(map));
  }

  public static ThreadFactory a(final String name, final boolean daemon) {
    return runnable -> {
      // Every thread from this factory gets the same name.
      Thread result = new Thread(runnable, name);
      result.setDaemon(daemon);
      return result;
    };
  }

  public static <T> T[] a(Class<T> arrayType, T[] first, T[] second) {
    // Keeps elements of first that also appear in second, in first's order. For example, {A, B, C}
    // and {C, A} give [A, C].
    List<T> result = a(first, second);
    //noinspection unchecked
    return result.toArray((T[]) Array.newInstance(arrayType, result.size()));
  }

  private static <T> List<T> a(T[] first, T[] second) {
    List<T> result = new ArrayList<>();
    for (T a : first) {
      for (T b : second) {
        // Elements of first must be non-null. A duplicate in first is added once for each time it
        // appears.
        if (a.equals(b)) {
          result.add(b);
          break;
        }
      }
    }
    return result;
  }

  public static String a(HttpUrl url) {
    return url.port() != HttpUrl.defaultPort(url.scheme())
        ? url.host() + ":" + url.port()
        : url.host();
  }

  /** Returns {@code s} with every character outside printable ASCII replaced with '?'. */
  public static String c(String s) {
    for (int i = 0, length = s.length(), c; i < length; i += Character.charCount(c)) {
      c = s.codePointAt(i);
      // Printable ASCII is 0x20 to 0x7e. When every character is in range, s itself is returned.
      if (c > '\u001f' && c < '\u007f') continue;

      okio.Buffer buffer = new okio.Buffer();
      // The prefix before i is already known to be printable and is copied unchanged.
      buffer.writeUtf8(s, 0, i);
      for (int j = i; j < length; j += Character.charCount(c)) {
        c = s.codePointAt(j);
        // A code point outside the range becomes one '?', even when it is a surrogate pair. For
        // example, "a\tb" becomes "a?b".
        buffer.writeUtf8CodePoint(c > '\u001f' && c < '\u007f' ? c : '?');
      }
      return buffer.readUtf8();
    }
    return s;
  }

  /**
   * Returns true if {@code e} has a cause and its message tells of a failed getsockname call.
   */
  public static boolean a(AssertionError e) {
    // A matching message alone is not enough; a cause must also be present.
    return e.getCause() != null && e.getMessage() != null
        && e.getMessage().contains("getsockname failed");
  }

  public static boolean a(String[] array, String value) {
    return Arrays.asList(array).contains(value);
  }

  public static String[] b(String[] array, String value) {
    // Appends to a copy one element longer; array itself is left unchanged.
    String[] newArray = new String[array.length + 1];
    System.arraycopy(array, 0, newArray, 0, array.length);
    newArray[newArray.length - 1] = value;
    return newArray;
  }
}
