// Stand-in for the Titans web container's media helper under its obfuscated name (com.dianping.titans.utils.e): the same media urls as MediaUtils.
package com.dianping.titans.utils;

import java.io.File;

public final class e {
    private e() {
    }

    /** Whether the media url (a page's local id) stands for a file on this device. */
    public static boolean a(String localId) {
        return MediaUtils.isLocalFile(localId);
    }

    /** The file a media url stands for. */
    public static File b(String localId) {
        return MediaUtils.toFile(localId);
    }

    /** The size and quality hints the media url carries. */
    public static java.util.Map<String, String> e(String localId) {
        return MediaUtils.getParams(localId);
    }

    /** Builds the media url of a file, with size and quality hints. */
    public static final class a_2 {
        private final MediaUtils.MediaUrlBuilder builder;

        public a_2(File file) {
            builder = new MediaUtils.MediaUrlBuilder(file);
        }

        public a_2 a(String key, String value) {
            builder.addParam(key, value);
            return this;
        }

        public String a() {
            return builder.build();
        }
    }
}
