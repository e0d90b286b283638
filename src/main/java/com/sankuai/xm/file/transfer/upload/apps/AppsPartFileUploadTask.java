/*
 * Overrides the create URL, JSON create body, part size, tag and biz name of OpenPartUploadTask
 * for a multipart open-platform file upload. The constructor stores the app id and key and sets
 * companyId to -1. init marks the shared taskInfo with file type 7. getCreateParams later reads
 * the stored fields, so the fields it reads must be set before the body is built.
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
 * 分片开平文件上传
 */
public final class AppsPartFileUploadTask extends OpenPartUploadTask {
    // 业务内部注册的microAppId
    private String microAppId;
    // 业务内部注册的microAppKey
    private String microAppKey;
    // 上传文件所属的企业id
    private long companyId;
    /**
     * Consulted by the constructor, init, getCreateParams and getCreateUrl. Whenever
     * PatchProxy.isSupport reports a patch for a method's key, that method runs the dispatch and
     * returns instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public AppsPartFileUploadTask(int multi, String microAppId, String microAppKey,
            String md5, int retryNum, int networkType, long emojiId) {
        // The base receives fixed values (100, -1, an empty string, then 1 and 1), with md5 the
        // only value taken from the caller.
        super(100, -1L, "", md5, 1, 1);
        // Argument array given to PatchProxy. It mirrors the values passed to super rather than
        // the raw parameters, with the app id and key in the second and third slots.
        Object[] objArr = {100, microAppId, microAppKey, md5, 1, 1, -1L};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "52fe79e264a10712ee8c5d8b12032e5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "52fe79e264a10712ee8c5d8b12032e5b");
            // Returning here leaves microAppId and microAppKey null and companyId 0.
            // getCreateParams would then drop the id and key, and since 0 differs from -1 it would
            // send companyId 0.
            return;
        }
        this.microAppId = microAppId;
        this.microAppKey = microAppKey;
        // -1 is the sentinel that keeps companyId out of the create body.
        this.companyId = -1L;
    }

    @Override
    public final void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "437b3e47d1754a63f3b6ed211a6ddd11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "437b3e47d1754a63f3b6ed211a6ddd11");
            return;
        }
        // super.init runs first, so the fileType written next is the final value on taskInfo. The
        // file tasks here use 7 and the image tasks use 6.
        super.init();
        taskInfo.fileType = 7;
    }

    @Override
    public final String getCreateParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "8f5f89edc1ac3d2d89e95696712e7acc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "8f5f89edc1ac3d2d89e95696712e7acc");
        }
        // Body order is common params, then md5 and fileName, then the optional keys below.
        BodyBuilder builder = FileRequestJson.newBuilder().putAll(getCommonParams())
                .put("md5", md5)
                .put("fileName", getFileName());
        // TextUtils.isEmpty is true for both null and "", so an absent app id or key drops that
        // key from the body instead of sending an empty value.
        if (!TextUtils.isEmpty(microAppId)) {
            builder.put("microAppId", microAppId);
        }
        if (!TextUtils.isEmpty(microAppKey)) {
            builder.put("microAppKey", microAppKey);
        }
        // With the constructor's -1 the key is omitted. A companyId of 1234 would add "companyId":
        // 1234.
        if (companyId != -1L) {
            builder.put("companyId", companyId);
        }
        return builder.build();
    }

    @Override
    public final String getCreateUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "c7d36532ecfb5e13744d8f101a38ffe9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c7d36532ecfb5e13744d8f101a38ffe9");
        }
        // Relative create path for multipart files. The multipart image task uses
        // /7/apps/open/multi/image/create.json instead.
        return FileRequestUrls.buildUrl("/7/apps/open/multi/file/create.json");
    }

    @Override
    public final String getTag() {
        return "AppsPartFileUploadTask";
    }

    @Override
    public final long getPartSize() {
        // 20971520 = 20 × 1024 × 1024. Like getTag and getBizName, this does not go through
        // PatchProxy.
        return 20971520L;
    }

    @Override
    public final String getBizName() {
        return "APPS_OPEN";
    }
}
