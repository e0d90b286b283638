package com.sankuai.xm.integration.mediapicker;

import android.net.Uri;

/**
 * A picked media item: where it is, its type (1: image) and whether the original image was asked for.
 */
public class MediaResult {
    public final Uri uri;
    public final int type;
    public boolean originImage;

    public MediaResult(Uri uri, int type) {
        this.uri = uri;
        this.type = type;
    }
}
