// Stand-in for the IM kit's bundled subsampling image view library: its image source (obfuscated name a_2).
package com.sankuai.xm.integration.mediapreviewer.subsampling;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Where an image to show comes from (a file or content Uri).
 */
public final class a_2 {
    public static ChangeQuickRedirect a;

    public final Uri uri;

    public a_2(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        this.uri = uri;
    }
}
