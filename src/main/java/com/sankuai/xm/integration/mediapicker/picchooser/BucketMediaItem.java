/*
 * Serializable record for one bucket row. MediaBucketFragment receives a list of these in
 * onBucketsLoaded, and its adapter reads each one to draw the row and to route a tap.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BucketMediaItem implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 图片bucket的唯一标示
     */
    public String bucketId;
    /**
     * 图片bucket的可读名
     */
    public String bucketName;
    /**
     * 图片bucket中图片个数
     */
    public int count;
    /**
     * 图片bucket的封面uri
     */
    public Uri mediaUri;
    /**
     * 媒体数据类型：0表示图片，1表示视频，2表示图片+视频
     */
    public int mediaType;

}
