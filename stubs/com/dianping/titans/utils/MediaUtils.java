// Stand-in for the Titans web container's media helper (com.dianping.titans.utils.MediaUtils): media urls that hand a local file or content uri to a page, and back.
package com.dianping.titans.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * A media url is knbmedia://media?src=&lt;file or content uri&gt;[&amp;key=value...]: pages see it instead
 * of a device path, and hand it back to the native side, which turns it into the file again.
 */
public final class MediaUtils {
    public static final String SCHEME = "knbmedia";
    private static final String SOURCE = "src";

    private MediaUtils() {
    }

    public static final class MediaUrlBuilder {
        private final Uri source;
        private final Uri.Builder extras = new Uri.Builder();

        public MediaUrlBuilder(String path) {
            this(toSourceUri(path));
        }

        public MediaUrlBuilder(File file) {
            this(file == null ? null : Uri.fromFile(file));
        }

        public MediaUrlBuilder(Uri source) {
            this.source = source;
        }

        public MediaUrlBuilder addParam(String key, String value) {
            extras.appendQueryParameter(key, value);
            return this;
        }

        /** The media url; null when there is no source. */
        public String build() {
            if (source == null) {
                return null;
            }
            Uri.Builder builder = new Uri.Builder().scheme(SCHEME).authority("media")
                .appendQueryParameter(SOURCE, source.toString());
            Uri extra = extras.build();
            for (String key : extra.getQueryParameterNames()) {
                builder.appendQueryParameter(key, extra.getQueryParameter(key));
            }
            return builder.build().toString();
        }
    }

    private static Uri toSourceUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    public static boolean isMediaUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(SCHEME + "://");
    }

    private static Uri sourceOf(String url) {
        if (!isMediaUrl(url)) {
            return null;
        }
        String source = Uri.parse(url).getQueryParameter(SOURCE);
        return TextUtils.isEmpty(source) ? null : Uri.parse(source);
    }

    public static boolean isContentUri(String path) {
        return !TextUtils.isEmpty(path) && "content".equals(Uri.parse(path).getScheme());
    }

    /** Whether a media url stands for a file on this device. */
    public static boolean isLocalFile(String url) {
        Uri source = sourceOf(url);
        return source != null && "file".equals(source.getScheme()) && source.getPath() != null;
    }

    /** The file a media url stands for; null when it stands for none. */
    public static File toFile(String url) {
        return isLocalFile(url) ? new File(sourceOf(url).getPath()) : null;
    }

    /** The existing file a media url or a plain path names; null when there is none. */
    public static File getLocalFile(String path) {
        File file = isMediaUrl(path) ? toFile(path) : (TextUtils.isEmpty(path) ? null : new File(path));
        return file != null && file.isFile() ? file : null;
    }

    /** The file kept on the device for a media url or path; null when nothing is kept. */
    public static File getCachedFile(String path) {
        return getLocalFile(path);
    }

    /** The hints (size, quality) a media url carries besides its source. */
    public static java.util.Map<String, String> getParams(String url) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        if (!isMediaUrl(url)) {
            return params;
        }
        Uri uri = Uri.parse(url);
        for (String key : uri.getQueryParameterNames()) {
            if (!SOURCE.equals(key)) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        return params;
    }
}
