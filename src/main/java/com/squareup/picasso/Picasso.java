package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader: one instance per process. It loads urls, files, content uris and
 * resources off the main thread, keeps decoded bitmaps in a memory cache and downloaded sources in
 * a disk cache, and hands the result to an ImageView or a target on the main thread.
 */
public class Picasso {

  /**
   * Where a loaded bitmap came from.
   */
  public enum LoadedFrom {
    MEMORY, DISK, NETWORK
  }

  /** Listener told about every request's outcome (ForwardingRequestListener reports to it). */
  @SuppressWarnings("rawtypes")
  public static com.bumptech.glide.request.RequestListener requestListener;

  private static volatile Picasso instance;

  final Context context;
  final LruCache<String, Bitmap> memoryCache;
  final DiskCache diskCache;
  final ExecutorService executor = Executors.newFixedThreadPool(2);
  final Handler mainHandler = new Handler(Looper.getMainLooper());

  Picasso(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.memoryCache = com.bumptech.glide.m.c(this.context).e;
    this.diskCache = new DiskCache(new File(this.context.getCacheDir(), "picasso"));
  }

  /**
   * @return the process's loader, made on first use
   */
  public static Picasso with(@NonNull Context context) {
    if (instance == null) {
      synchronized (Picasso.class) {
        if (instance == null) {
          instance = new Picasso(context);
        }
      }
    }
    return instance;
  }

  /**
   * @return the disk cache of the loader; null before with(context) was called once
   */
  public static DiskCache getDiskCache() {
    Picasso picasso = instance;
    return picasso == null ? null : picasso.diskCache;
  }

  public RequestCreator load(@Nullable String path) {
    return new RequestCreator(this, TextUtils.isEmpty(path) ? null : Uri.parse(path), 0);
  }

  public RequestCreator load(@Nullable Uri uri) {
    return new RequestCreator(this, uri, 0);
  }

  public RequestCreator load(int resourceId) {
    return new RequestCreator(this, null, resourceId);
  }

  /**
   * Downloaded sources, one file each, named by the digest of their cache key.
   */
  public static final class DiskCache {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final File directory;

    DiskCache(File directory) {
      this.directory = directory;
    }

    /**
     * @return the cached file of the key, or null when it is not cached
     */
    @Nullable
    public File get(Key key) {
      File file = fileOf(key);
      return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Stores what the stream gives under the key and returns the file.
     */
    File put(Key key, InputStream source) throws IOException {
      if (!directory.isDirectory() && !directory.mkdirs()) {
        throw new IOException("cannot create " + directory);
      }
      File file = fileOf(key);
      File tmp = new File(directory, file.getName() + ".tmp");
      try (OutputStream out = new FileOutputStream(tmp)) {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = source.read(buffer)) != -1) {
          out.write(buffer, 0, n);
        }
      }
      if (!tmp.renameTo(file)) {
        tmp.delete();
        throw new IOException("cannot store " + file);
      }
      return file;
    }

    private File fileOf(Key key) {
      try {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        StringBuilder name = new StringBuilder();
        for (byte b : digest.digest()) {
          name.append(String.format("%02x", b));
        }
        return new File(directory, name.toString());
      } catch (Exception e) {
        // No digest (or a key that cannot be digested): the key's hash names the file.
        return new File(directory, String.valueOf(key.hashCode()));
      }
    }

    /**
     * The key of a plain url, as the splash asks for it (url plus an empty signature).
     */
    static Key keyOf(final String url) {
      return new Key() {
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
          messageDigest.update(url.getBytes(UTF_8));
        }
      };
    }
  }
}
