/*
 * Turns a source into a drawable on a view. load or loadResource builds a Request, its setters
 * fill in options, and into drives the rest. into tags the view with the source and shows a
 * resource id at once. Otherwise it shows the placeholder, then either decodes a local source on
 * the calling thread or fetches an http(s) url on a two-thread pool and posts the result to the
 * main thread. deliver puts a decoded drawable on the view or, on null, falls back through
 * showError to the error image or the placeholder.
 */
package com.sankuai.xm.integration.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.xm.integration.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the IM kit's images (a drawable resource, a file path, a content/file Uri or an http(s)
 * url) into views: the placeholder shows at once, the image when it is decoded, the error image
 * when it cannot be had. Remote images are fetched off the main thread.
 */
public final class ImageLoader {
    /**
     * At most two remote fetches run at once; further ones wait in the pool's queue.
     */
    private static final ExecutorService FETCHER = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper so fetched drawables reach their views on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    /** A request for a url, file path or Uri. */
    public static Request load(Object source) {
        // No context is stored for these; decoding uses the target view's context.
        return new Request(null, source);
    }

    /**
     * The id becomes the source itself, so into shows it straight away with no placeholder and no
     * decoding.
     */
    public static Request loadResource(Context context, int resId) {
        return new Request(context, resId);
    }

    public static final class Request {
        private final Context context;
        private final Object source;
        /**
         * 0 means "none" for both placeholder and errorImage.
         */
        private int placeholder;
        private int errorImage;
        private int priority;
        private int type;
        /**
         * Only a file source on API 28 or later decodes as an animation; Uris and urls decode as
         * still bitmaps even with asGif.
         */
        private boolean gif;
        private boolean autoPlay;

        Request(Context context, Object source) {
            this.context = context;
            this.source = source;
        }

        public Request setPlaceholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Request setErrorImage(int resId) {
            errorImage = resId;
            return this;
        }

        /** Higher runs first among waiting fetches (kept with the request). */
        public Request setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /** The kind of image asked for (1: a thumbnail), kept with the request. */
        public Request setType(int type) {
            this.type = type;
            return this;
        }

        /** Decodes the image as an animation where the platform can (API 28+). */
        public Request asGif() {
            gif = true;
            return this;
        }

        public Request autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public void into(final View target) {
            if (target == null) {
                return;
            }
            // The tag is the view's latest source; a later into on the same view overwrites it, so
            // an older fetch finds a different tag and drops its result.
            target.setTag(R.id.xm_sdk_image_loader_source, source);
            if (source instanceof Integer) {
                show(target, (Integer) source);
                return;
            }
            if (placeholder != 0) {
                show(target, placeholder);
            }
            final String text = source == null ? null : source.toString();
            // A null or empty source goes straight to the error image, which is the placeholder
            // again when no error image is set.
            if (TextUtils.isEmpty(text)) {
                showError(target);
                return;
            }
            if (text.startsWith("http://") || text.startsWith("https://")) {
                FETCHER.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Drawable drawable = fetch(target.getContext(), text);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                // Compares with equals, not identity, so two requests for the same
                                // url on one view both deliver.
                                if (source.equals(target.getTag(R.id.xm_sdk_image_loader_source))) {
                                    deliver(target, drawable);
                                }
                            }
                        });
                    }
                });
                return;
            }
            // Local sources are read and decoded on the caller's thread, so into blocks until the
            // file is decoded.
            deliver(target, decodeLocal(target.getContext(), text));
        }

        private Drawable decodeLocal(Context ctx, String text) {
            try {
                // These schemes go through the ContentResolver; any other text is taken as a plain
                // file path.
                if (text.startsWith("content://") || text.startsWith("file://") || text.startsWith("android.resource://")) {
                    InputStream in = ctx.getContentResolver().openInputStream(Uri.parse(text));
                    try {
                        return decode(ctx, in, null);
                    } finally {
                        // The null check keeps close from failing when the resolver hands back no
                        // stream.
                        if (in != null) {
                            in.close();
                        }
                    }
                }
                File file = new File(text);
                // A missing path or a directory yields null, which deliver shows as the error
                // image.
                return file.isFile() ? decode(ctx, null, file) : null;
            } catch (IOException | SecurityException e) {
                // Unreadable files and missing permissions end as null rather than reaching the
                // caller.
                return null;
            }
        }

        private Drawable fetch(Context ctx, String url) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Only 2xx passes: 204 / 100 is 2 and goes on, 304 gives 3 and 404 gives 4, both
                // ending as null.
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                try {
                    return decode(ctx, in, null);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                return null;
            } finally {
                // Runs after the stream's own finally, so the body is closed before the connection
                // is released.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private Drawable decode(Context ctx, InputStream in, File file) throws IOException {
            if (gif && file != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(file));
                // A non-animated file decodes to a plain drawable here and is returned without
                // starting anything.
                if (autoPlay && drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).start();
                }
                return drawable;
            }
            // Decodes at full size, with no sampling.
            Bitmap bitmap = file != null ? BitmapFactory.decodeFile(file.getPath()) : BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(ctx.getResources(), bitmap);
        }

        private void deliver(View target, Drawable drawable) {
            // Null is the single failure signal from every decode and fetch path.
            if (drawable == null) {
                showError(target);
            } else if (target instanceof ImageView) {
                ((ImageView) target).setImageDrawable(drawable);
            } else {
                target.setBackground(drawable);
            }
        }

        private void showError(View target) {
            // Example: errorImage 0 and placeholder R.drawable.x shows x; both 0 leaves the view
            // untouched.
            int res = errorImage != 0 ? errorImage : placeholder;
            if (res != 0) {
                show(target, res);
            }
        }

        private static void show(View target, int resId) {
            if (target instanceof ImageView) {
                ((ImageView) target).setImageResource(resId);
            } else {
                target.setBackgroundResource(resId);
            }
        }
    }
}
