// Stands in for the payment SDK's image loader (com.meituan.android.paybase.imageloader.ImageLoader): one request per
// instance, from a drawable resource, a local file or an http(s) URL, decoded at the requested size and handed to an
// ImageView or an ImageLoadCallback on the main thread.
package com.meituan.android.paybase.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String uri;
    private int resId;
    private int width;
    private int height;
    private boolean centerCrop;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;

    public ImageLoader(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public ImageLoader load(String uri) {
        this.uri = uri;
        this.resId = 0;
        return this;
    }

    public ImageLoader load(int resId) {
        this.resId = resId;
        this.uri = null;
        return this;
    }

    public ImageLoader resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoader centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public ImageLoader config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageLoader build() {
        return this;
    }

    public void into(final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        into(imageView.getContext(), new ImageLoadCallback() {
            @Override
            public void onLoad(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {
            }
        });
    }

    public void into(ImageLoadCallback callback) {
        into(context, callback);
    }

    private void into(final Context ctx, final ImageLoadCallback callback) {
        if (callback == null) {
            return;
        }
        if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deliver(callback, decode(ctx));
                }
            }, "paybase-image").start();
        } else {
            deliver(callback, decode(ctx));
        }
    }

    private void deliver(final ImageLoadCallback callback, final Bitmap bitmap) {
        Runnable result = new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    callback.onError();
                } else {
                    callback.onLoad(bitmap);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.run();
        } else {
            MAIN.post(result);
        }
    }

    private Bitmap decode(Context ctx) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        Bitmap bitmap = null;
        try {
            if (resId != 0) {
                if (ctx == null) {
                    return null;
                }
                Resources res = ctx.getResources();
                bitmap = BitmapFactory.decodeResource(res, resId, options);
            } else if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    connection.disconnect();
                }
            } else if (uri != null) {
                String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return bitmap == null ? null : fit(bitmap);
    }

    private int sampleSize(int outWidth, int outHeight) {
        int sample = 1;
        if (width <= 0 || height <= 0) {
            return sample;
        }
        while (outWidth / (sample * 2) >= width && outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    private Bitmap fit(Bitmap bitmap) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        if (!centerCrop) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int cropWidth = Math.min(bitmap.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(bitmap.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
