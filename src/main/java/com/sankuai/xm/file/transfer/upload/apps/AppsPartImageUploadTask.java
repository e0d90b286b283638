/*
 * Image counterpart of the multipart file task: it uses the same app id and key handling and the
 * same create-body rules, and adds the big and thumb flags. Callers set the flags through setBig
 * and setThumb or by direct assignment, since both are public. getCreateParams reads the flags
 * when it builds the body, so they must be set before that call. init tags taskInfo with file type
 * 6 after the base init.
 */
package com.sankuai.xm.file.transfer.upload.apps;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.file.proxy.FileRequestJson;
import com.sankuai.xm.file.proxy.FileRequestJson.BodyBuilder;
import com.sankuai.xm.file.proxy.FileRequestUrls;
import com.sankuai.xm.file.transfer.upload.OpenPartUploadTask;

/**
 * 分片开平图片上传
 */
public final class AppsPartImageUploadTask extends OpenPartUploadTask {
// 业务内部注册的microAppId
    private String microAppId;
    // 是否上传图片原图
    public boolean big;
    // 是否上传图片缩略图
    public boolean thumb;
    // 上传文件所属的企业id
    private long companyId;
    // 业务内部注册的microAppKey
    private String microAppKey;
    /**
     * When PatchProxy.isSupport reports a patch for the key of the constructor, init,
     * getCreateParams or getCreateUrl, that method returns the dispatched result and skips its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public AppsPartImageUploadTask(int multi, String microAppId, String microAppKey,
            String md5, int retryNum, int networkType, long emojiId) {
        // The base gets fixed values (100, -1, "", 1, 1) plus the caller's md5.
        super(100, -1L, "", md5, 1, 1);
        // PatchProxy argument array. It copies the super values, with the app id and key in slots
        // two and three.
        Object[] objArr = {100, microAppId, microAppKey, md5, 1, 1, -1L};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99084b8ab2d32fcc3408c2974e81bede", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99084b8ab2d32fcc3408c2974e81bede");
            // Returning skips the field setup below. The id and key stay null and companyId stays
            // 0, and getCreateParams would send that 0 because it only filters -1.
            return;
        }
        // Both flags start false, so the body carries big=false and thumb=false unless a setter or
        // direct assignment changes them.
        this.big = false;
        this.thumb = false;
        this.microAppId = microAppId;
        this.microAppKey = microAppKey;
        this.companyId = -1L;
    }

    @Override
    public final void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f0ad530bddc0db2cf71b65ccecd94436", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f0ad530bddc0db2cf71b65ccecd94436");
            return;
        }
        // The base init must run before fileType is set, so that 6 is the value left on taskInfo.
        super.init();
        taskInfo.fileType = 6;
    }

    /**
     * This only affects a body built after the call, because getCreateParams reads the field at
     * build time.
     */
    public final void setBig(boolean big) {
        this.big = big;
    }

    public final void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    @Override
    public final String getCreateParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "beaee98fcf02531b99f06ba1c17cb842", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "beaee98fcf02531b99f06ba1c17cb842");
        }
        // big and thumb are written unconditionally as booleans, unlike the optional keys below.
        // For example, setBig(true) alone yields "big": true, "thumb": false.
        BodyBuilder builder = FileRequestJson.newBuilder().putAll(getCommonParams()).put("md5", md5).put("fileName", getFileName()).put("big", Boolean.valueOf(this.big)).put("thumb", Boolean.valueOf(this.thumb));
        // isEmpty covers both null and "", so either case omits the key.
        if (!TextUtils.isEmpty(this.microAppId)) {
            builder.put("microAppId", this.microAppId);
        }
        if (!TextUtils.isEmpty(this.microAppKey)) {
            builder.put("microAppKey", this.microAppKey);
        }
        // -1 from the constructor means no companyId key is sent.
        if (this.companyId != -1) {
            builder.put("companyId", this.companyId);
        }
        return builder.build();
    }

    @Override
    public final String getCreateUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6b78c00c009e57d97ab858af428da0b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6b78c00c009e57d97ab858af428da0b");
        }
        // Multipart image create path, next to multi/file/create.json used by the file task.
        return FileRequestUrls.buildUrl("/7/apps/open/multi/image/create.json");
    }

    @Override
    public final String getTag() {
        return "AppsPartImageUploadTask";
    }

    @Override
    public final long getPartSize() {
        // 20971520 = 20 × 1024 × 1024, the same part size as the multipart file task.
        return 20971520L;
    }

    @Override
    public final String getBizName() {
        // Shared biz name for all four apps upload tasks.
        return "APPS_OPEN";
    }
}
