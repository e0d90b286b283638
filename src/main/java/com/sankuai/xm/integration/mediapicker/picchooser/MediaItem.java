/*
 * Plain data holder for one image or video in the picker, with no behaviour. Callers fill the
 * public fields; MediaFilter reads uri and size from it.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 选取图片和视频的bean
 */
public final class MediaItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_GIF = 2;

    public String bucketName;
    public String mimeType;
    public long id;
    public long dateTaken;
    public Uri uri;
    public String path;
    public long size;
    public long duration;
    public int mediaType;
    public long modifiedTime;
}
