/*
 * Holds the picker's selection rules and turns them into yes/no checks for the picker UI. The
 * rules are a mime type, an optional media-type restriction, size limits per kind and a selection
 * cap. The constructor sets defaults: image-only mime, no media-type restriction, zero image and
 * GIF limits (which rejectOversize treats as no limit) and a cap of 9. Callers then overwrite the
 * public fields, as MediaPickActivity does from its intent extras. getTitle and isImageOnly read
 * only mimeType. Each of checkSelectLimit, rejectUnsupportedFormat and rejectOversize shows a
 * toast through the stored context before returning true, so true means "refused, and the user has
 * been told".
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.MediaUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.integration.mediapicker.R;

/**
 * 用于筛选图片的过滤体系
 */
public final class MediaFilter {

    /**
     * Robust patch hook: when a patch sets this and PatchProxy.isSupport matches a method, the
     * patch runs in place of that method's body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "MediaFilter";

    //支持的Mime类型
    public static final String MIME_ALL_MEDIA = "image/*;video/*";
    /**
     * mimeType is compared case-insensitively against this and MIME_ALL_MEDIA; no other mime value
     * is recognised.
     */
    public static final String MIME_IMAGE = "image/*";

    /**
     * Intent extra keys read by MediaPickActivity.initMediaFilter, which reads the limit as the
     * literal "limit" rather than through this constant; the three size extras are longs compared
     * against MediaItem.size.
     */
    public static final String EXTRA_LIMIT = "limit";
    public static final String EXTRA_MEDIA_TYPE = "support_media_type";
    public static final String EXTRA_MAX_IMAGE_SIZE = "max_size_normal_image";
    public static final String EXTRA_MAX_GIF_SIZE = "max_size_gif";
    public static final String EXTRA_MAX_VIDEO_SIZE = "max_size_video";

    public String mimeType;
    /**
     * 最大支持图片数
     */
    public int maxSelectCount;
    //支持的媒体类型
    public String mediaType;
    //普通图片最大支持大小
    public long maxImageSize;
    //GIF图片最大支持大小
    public long maxGifSize;
    //最大视频大小
    public long maxVideoSize;
    /**
     * Used for strings and toasts; the reject methods toast through its application context,
     * checkSelectLimit through this context itself.
     */
    private Context context;

    public MediaFilter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "df7f2677a47f66ff7f68f2315139e16b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "df7f2677a47f66ff7f68f2315139e16b");
            return;
        }
        // Defaults that hold until a caller overwrites the public fields; an empty mediaType turns
        // off the format check in rejectUnsupportedFormat.
        mimeType = MIME_IMAGE;
        mediaType = "";
        maxImageSize = 0;
        maxGifSize = 0;
        maxVideoSize = 0;
        this.maxSelectCount = 9;
        this.context = context;
    }

    /**
     * 返回相应的Title
     *
     * @return Title的string
     */
    public final String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2f3490b2d65dfa719d0c01e6bbd5d76", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2f3490b2d65dfa719d0c01e6bbd5d76");
        }
        String str = this.mimeType;
        if (str == null) {
            return "";
        } else if (str.equalsIgnoreCase(MIME_ALL_MEDIA)) {
            return this.context.getString(R.string.xm_sdk_title_all_media);
        } else {
            return this.mimeType.equalsIgnoreCase(MIME_IMAGE) ? this.context.getString(R.string.xm_sdk_image) : this.context.getString(R.string.xm_sdk_title_all_media);
        }
    }

    public final boolean isImageOnly() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94035f491433a188deeb9d369dff2a33", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94035f491433a188deeb9d369dff2a33")).booleanValue();
        }
        String str = this.mimeType;
        if (str == null) {
            return false;
        }
        if (str.equalsIgnoreCase(MIME_ALL_MEDIA)) {
            return false;
        }
        return this.mimeType.equalsIgnoreCase(MIME_IMAGE);
    }

    /**
     * Returns true, after toasting the cap, when i is above maxSelectCount. With the default cap
     * of 9, i = 9 returns false silently and i = 10 toasts with 9 filled into the prompt and
     * returns true.
     */
    public final boolean checkSelectLimit(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "3eeff42806c3bf785a1e2712863a5110", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "3eeff42806c3bf785a1e2712863a5110")).booleanValue();
        }
        if (this.maxSelectCount >= i) {
            return false;
        }
        ToastUtils.showToast(this.context, String.format(this.context.getString(R.string.xm_sdk_media_image_pick_count_prompt), Integer.valueOf(this.maxSelectCount)));
        return true;
    }

    /**
     * Only when mediaType is non-empty does it ask MediaUtils.matchesMediaType about the item's
     * uri; a mismatch toasts and returns true, and mediaItem must be non-null in that case.
     */
    public final boolean rejectUnsupportedFormat(MediaItem mediaItem) {
        if (PatchProxy.isSupport(new Object[]{mediaItem}, this, changeQuickRedirect, false, "7ec631d5686d70f032f162a2429f11ef", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mediaItem}, this, changeQuickRedirect, false, "7ec631d5686d70f032f162a2429f11ef")).booleanValue();
        }
        if (!TextUtils.isEmpty(this.mediaType) && !MediaUtils.matchesMediaType(this.mediaType, mediaItem.uri)) {
            ToastUtils.showToast(this.context.getApplicationContext(), R.string.xm_sdk_media_emotion_format_unsupported);
            return true;
        }
        return false;
    }

    /**
     * GIFs are tested first against maxGifSize whatever mediaType says. Other items are
     * size-checked against maxImageSize only if they match mediaType; the rest pass. A limit of 0
     * means unlimited, and a size equal to the limit is refused: with limit 1000, size 999 passes
     * and size 1000 toasts and returns true.
     */
    public final boolean rejectOversize(MediaItem mediaItem) {
        if (PatchProxy.isSupport(new Object[]{mediaItem}, this, changeQuickRedirect, false, "4efaa0fbc909aa31f43270fa71ba72b4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mediaItem}, this, changeQuickRedirect, false, "4efaa0fbc909aa31f43270fa71ba72b4")).booleanValue();
        }
        if (MediaUtils.isGif(mediaItem.uri)) {
            if (this.maxGifSize == 0 || this.maxGifSize > mediaItem.size) {
                return false;
            }
            ToastUtils.showToast(this.context.getApplicationContext(), R.string.xm_sdk_media_emotion_too_large);
            return true;
        } else if (!MediaUtils.matchesMediaType(this.mediaType, mediaItem.uri)) {
            return false;
        } else {
            if (this.maxImageSize == 0 || this.maxImageSize > mediaItem.size) {
                return false;
            }
            ToastUtils.showToast(this.context.getApplicationContext(), R.string.xm_sdk_media_emotion_too_large);
            return true;
        }
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c58540aa771f84b4d009647a7b5ea55e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c58540aa771f84b4d009647a7b5ea55e");
        }
        // Dump of every filter field for logging; maxVideoSize is included even though no check
        // here reads it.
        return "MediaFilter{filterMimeType='" + this.mimeType + "', filterMediaType='" + this.mediaType + "', maxImageSize=" + this.maxImageSize + ", maxGifSize=" + this.maxGifSize + ", maxVideSize=" + this.maxVideoSize + ", maxSelectSize=" + this.maxSelectCount + "}";
    }
}
