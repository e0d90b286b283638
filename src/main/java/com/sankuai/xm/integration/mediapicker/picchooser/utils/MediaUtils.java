/*
 * Answers questions about local media files using Android's MediaExtractor and
 * MediaMetadataRetriever: whether a path opens as a media source, whether a video is over 640 px
 * on a side or over 1200000 bitrate, its displayed width, height and duration, and writing one
 * frame out as a JPEG. Each method opens its own extractor or retriever and releases it in
 * finally, so calls share no state apart from the patch redirect field. Each method first asks
 * PatchProxy whether a replacement is registered under its signature string, and if so returns
 * that result instead of running its body. Failures are caught and turned into a fixed result
 * (false, true or null) instead of being thrown.
 */
package com.sankuai.xm.integration.mediapicker.picchooser.utils;

import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地媒体文件信息查询工具
 */
public final class MediaUtils {
    /**
     * Passed to PatchProxy.isSupport at the top of every method here; when that check succeeds,
     * the value from accessDispatch is returned and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MediaTranscoder";

    // 是否是本地可播放的音频/视频文件
    public static boolean isMediaFile(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "60081884f8222ceedcdf735466bc5aa2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "60081884f8222ceedcdf735466bc5aa2")).booleanValue();
        }
        FileInputStream fileInputStream = null;
        MediaExtractor extractor = null;
        try {
            // setDataSource throws when the content cannot be parsed as a media container, so
            // reaching the return means the file was opened and recognised.
            fileInputStream = new FileInputStream(path);
            FileDescriptor fd = fileInputStream.getFD();
            extractor = new MediaExtractor();
            extractor.setDataSource(fd);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // finally also runs after the successful return, so the extractor and the stream are
            // always released.
            if (extractor != null) {
                extractor.release();
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    // 判断视频文件码率、分辨率是否超标，以决定是否需要转码
    public static boolean needsTranscoding(String videoPath) {
        Object[] objArr = {videoPath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1f15d7be8aa758600b05ab28c794d2bc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1f15d7be8aa758600b05ab28c794d2bc")).booleanValue();
        }
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            // extractMetadata yields null for a missing key, and Integer.valueOf(null) then
            // throws, which ends in the catch and returns true.
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String bitrate = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // All three limits must hold to skip transcoding, and width and height are raw, not
            // rotated: 640x480 at 1000000 gives false, 1280x720 gives true, 480x480 at 2000000
            // gives true.
            if (Integer.valueOf(width) <= 640 && Integer.valueOf(height) <= 640 && Integer.valueOf(bitrate) <= 1200000) {
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }

    // 获取视频文件的分辨率、时长信息
    public static Map getVideoInfo(String videoPath) {
        Object[] objArr = {videoPath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "78e1a9f811bdcc57d19200c16ef9a040", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "78e1a9f811bdcc57d19200c16ef9a040");
        }
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Values are the raw metadata strings and may be null when a key is absent.
            Map info = new HashMap();
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A 90 or 270 rotation swaps the sides so the map holds the displayed size: stored
            // 1920x1080 with rotation "90" gives width 1080 and height 1920, while "180" or null
            // keeps the stored order.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                info.put("height", width);
                info.put("width", height);
            } else {
                info.put("height", height);
                info.put("width", width);
            }
            info.put("duration", duration);
            return info;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // 抽取视频缩略图
    public final boolean saveThumbnail(String videoPath, String thumbPath) {
        // An instance method, unlike the static methods above, so callers need a MediaUtils
        // object.
        Object[] objArr = {videoPath, thumbPath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3dbbd7f05064049027848b1c22501d5f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3dbbd7f05064049027848b1c22501d5f")).booleanValue();
        }
        Bitmap bitmap = null;
        FileOutputStream fileOutputStream = null;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            // The time is given in microseconds, and option 2 is OPTION_CLOSEST_SYNC, so the frame
            // is the sync frame nearest 0.5 s; a null frame makes compress throw, and the method
            // then returns false.
            bitmap = mmr.getFrameAtTime(500000, 2);//0.5second
            fileOutputStream = new FileOutputStream(thumbPath);
            // JPEG at quality 80, written straight to thumbPath, which is created or overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed before the bitmap is recycled and the retriever released; the
            // bitmap is recycled on success as well, since the file already holds the image.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ignored) {
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }
}
