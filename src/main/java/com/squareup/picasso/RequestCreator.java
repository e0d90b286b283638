package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One image request: what to load (uri or resource), what to show meanwhile and on failure, and
 * where the result goes. Built by Picasso.with(context).load(...).
 */
public class RequestCreator {

  /** The request each ImageView waits for, so that a late result of an older request is dropped. */
  private static final Map<ImageView, RequestCreator> PENDING = new WeakHashMap<>();
  /** Targets are held weakly by Picasso; this keeps them while their request runs. */
  private static final Map<Object, RequestCreator> TARGETS = new WeakHashMap<>();

  final Picasso picasso;
  final Uri uri;
  final int resourceId;
  /** Drawable resource shown while loading (0: none). */
  public int placeholderResId;
  /** Drawable resource shown when loading fails (0: none). */
  public int errorResId;
  /** When set, the memory cache is neither read nor written. */
  public boolean skipMemoryCache;
  DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.SOURCE;

  RequestCreator(Picasso picasso, Uri uri, int resourceId) {
    this.picasso = picasso;
    this.uri = uri;
    this.resourceId = resourceId;
  }

  public RequestCreator placeholder(@DrawableRes int placeholderResId) {
    this.placeholderResId = placeholderResId;
    return this;
  }

  public RequestCreator error(@DrawableRes int errorResId) {
    this.errorResId = errorResId;
    return this;
  }

  /** Loads the source as a plain bitmap. */
  public RequestCreator asBitmap() {
    return this;
  }

  public RequestCreator diskCacheStrategy(DiskCacheStrategy strategy) {
    this.diskCacheStrategy = strategy == null ? DiskCacheStrategy.SOURCE : strategy;
    return this;
  }

  /** Loads the image into the caches only, for a later display. */
  public void fetch() {
    run(null);
  }

  public void into(@NonNull final ImageView view) {
    synchronized (PENDING) {
      PENDING.put(view, this);
    }
    Bitmap cached = fromMemory();
    if (cached != null) {
      view.setImageBitmap(cached);
      return;
    }
    if (placeholderResId != 0) {
      view.setImageDrawable(drawable(placeholderResId));
    }
    final WeakReference<ImageView> ref = new WeakReference<>(view);
    run(new Result() {
      @Override
      public void done(Bitmap bitmap, Picasso.LoadedFrom from) {
        ImageView target = ref.get();
        if (target == null || !isCurrent(target)) {
          return;
        }
        if (bitmap != null) {
          target.setImageBitmap(bitmap);
        } else if (errorResId != 0) {
          target.setImageDrawable(drawable(errorResId));
        }
      }
    });
  }

  public void into(@NonNull final Target target) {
    Bitmap cached = fromMemory();
    if (cached != null) {
      target.onBitmapLoaded(cached, Picasso.LoadedFrom.MEMORY);
      return;
    }
    target.onPrepareLoad(placeholderResId != 0 ? drawable(placeholderResId) : null);
    keep(target);
    final WeakReference<Target> ref = new WeakReference<>(target);
    run(new Result() {
      @Override
      public void done(Bitmap bitmap, Picasso.LoadedFrom from) {
        Target t = ref.get();
        if (t == null) {
          return;
        }
        release(t);
        if (bitmap != null) {
          t.onBitmapLoaded(bitmap, from);
        } else {
          t.onBitmapFailed(errorResId != 0 ? drawable(errorResId) : null);
        }
      }
    });
  }

  private interface Result {
    void done(Bitmap bitmap, Picasso.LoadedFrom from);
  }

  private boolean isCurrent(ImageView view) {
    synchronized (PENDING) {
      return PENDING.get(view) == this;
    }
  }

  private void keep(Object target) {
    synchronized (TARGETS) {
      TARGETS.put(target, this);
    }
  }

  private void release(Object target) {
    synchronized (TARGETS) {
      TARGETS.remove(target);
    }
  }

  private String memoryKey() {
    return uri != null ? uri.toString() : "res:" + resourceId;
  }

  private Bitmap fromMemory() {
    if (skipMemoryCache || (uri == null && resourceId == 0)) {
      return null;
    }
    return picasso.memoryCache.get(memoryKey());
  }

  private Drawable drawable(int resId) {
    try {
      return ContextCompat.getDrawable(picasso.context, resId);
    } catch (RuntimeException e) {
      return null;
    }
  }

  /**
   * Loads off the main thread and posts the result (null on failure) to the main thread.
   */
  private void run(final Result result) {
    picasso.executor.execute(new Runnable() {
      @Override
      public void run() {
        Picasso.LoadedFrom[] from = {Picasso.LoadedFrom.DISK};
        Bitmap bitmap = null;
        try {
          bitmap = load(from);
        } catch (IOException | RuntimeException e) {
          bitmap = null;
        }
        if (bitmap != null && !skipMemoryCache) {
          picasso.memoryCache.put(memoryKey(), bitmap);
        }
        if (result == null) {
          return;
        }
        final Bitmap loaded = bitmap;
        final Picasso.LoadedFrom source = from[0];
        picasso.mainHandler.post(new Runnable() {
          @Override
          public void run() {
            result.done(loaded, source);
          }
        });
      }
    });
  }

  Bitmap load(Picasso.LoadedFrom[] from) throws IOException {
    Context context = picasso.context;
    if (uri == null) {
      return resourceId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
    String scheme = uri.getScheme();
    if ("http".equals(scheme) || "https".equals(scheme)) {
      Key key = Picasso.DiskCache.keyOf(uri.toString());
      File file = picasso.diskCache.get(key);
      if (file == null) {
        from[0] = Picasso.LoadedFrom.NETWORK;
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        try (InputStream in = connection.getInputStream()) {
          if (connection.getResponseCode() / 100 != 2) {
            return null;
          }
          if (!diskCacheStrategy.cachesSource()) {
            return BitmapFactory.decodeStream(in);
          }
          file = picasso.diskCache.put(key, in);
        } finally {
          connection.disconnect();
        }
      }
      try (InputStream in = new FileInputStream(file)) {
        return BitmapFactory.decodeStream(in);
      }
    }
    if (ContentResolver.SCHEME_FILE.equals(scheme) || scheme == null) {
      return BitmapFactory.decodeFile(uri.getPath());
    }
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      return in == null ? null : BitmapFactory.decodeStream(in);
    }
  }
}
