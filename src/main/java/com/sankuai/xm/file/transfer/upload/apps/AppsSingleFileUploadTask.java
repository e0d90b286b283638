/*
 * Builds the create request for a single-request open-platform file upload on top of
 * OpenUploadTask. It uses the same fields and body rules as the multipart file task but a
 * different create path. The constructor stores the app id and key with companyId at -1, init
 * stamps taskInfo with file type 7, and getCreateParams reads the stored fields.
 */
package com.sankuai.xm.file.transfer.upload.apps;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.file.proxy.FileRequestJson;
import com.sankuai.xm.file.proxy.FileRequestJson.BodyBuilder;
import com.sankuai.xm.file.proxy.FileRequestUrls;
import com.sankuai.xm.file.transfer.upload.OpenUploadTask;

/**
 * This is a single-request upload for open-platform files. It extends OpenUploadTask instead
 * of the multipart OpenPartUploadTask, so it defines no part size.
 */
public final class AppsSingleFileUploadTask extends OpenUploadTask {
    // 业务内部注册的microAppId
    private String microAppId;
    // 上传文件所属的企业id
    private long companyId;
    // 业务内部注册的microAppKey
    private String microAppKey;
    /**
     * Checked by the constructor, init, getCreateUrl and getCreateParams. While a patch is
     * reported for a method's key, the dispatched result replaces that method's own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public AppsSingleFileUploadTask(int multi, String microAppId, String microAppKey,
            String md5, int retryNum, int networkType, long emojiId) {
        // Fixed base values (100, -1, "", 1, 1) plus the caller's md5.
        super(100, -1L, "", md5, 1, 1);
        // The array passed to PatchProxy mirrors the super values, with the app id and key in
        // between.
        Object[] objArr = {100, microAppId, microAppKey, md5, 1, 1, -1L};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "858d9a9d0f9b88bbaa048d5fa9c87437", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "858d9a9d0f9b88bbaa048d5fa9c87437");
            // This return bypasses the assignments below. companyId would stay 0 instead of -1 and
            // would then be sent in the body.
            return;
        }
        this.microAppId = microAppId;
        this.microAppKey = microAppKey;
        // The -1 sentinel is what getCreateParams tests to leave companyId out.
        this.companyId = -1L;
    }

    @Override
    public final void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a916a3fcb76eac1fbbcf2261bf50a934", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a916a3fcb76eac1fbbcf2261bf50a934");
            return;
        }
        // Calling the base init first ensures the file type 7 set next is the value kept on
        // taskInfo.
        super.init();
        taskInfo.fileType = 7;
    }

    @Override
    public final String getCreateUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c176d9e8f0ca6a7fa1d1f16d31bba1b4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c176d9e8f0ca6a7fa1d1f16d31bba1b4");
        }
        // Single-request file path. The multipart file task uses
        // /7/apps/open/multi/file/create.json instead.
        return FileRequestUrls.buildUrl("/7/apps/open/file/create.json");
    }

    @Override
    public final String getCreateParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5330c7af873b25337303ee92cd808aca", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5330c7af873b25337303ee92cd808aca");
        }
        // Common params go first, followed by md5 and fileName, then the optional keys.
        BodyBuilder builder = FileRequestJson.newBuilder().putAll(getCommonParams())
                .put("md5", md5)
                .put("fileName", getFileName());
        // null and "" both count as empty, so an absent app id or key is left out rather than sent
        // blank.
        if (!TextUtils.isEmpty(this.microAppId)) {
            builder.put("microAppId", this.microAppId);
        }
        if (!TextUtils.isEmpty(this.microAppKey)) {
            builder.put("microAppKey", this.microAppKey);
        }
        // Only a value other than -1 is sent. For example, 88 becomes "companyId": 88.
        if (this.companyId != -1) {
            builder.put("companyId", this.companyId);
        }
        return builder.build();
    }

    @Override
    public final String getTag() {
        // Plain constant that does not go through PatchProxy.
        return "AppsSingleFileUploadTask";
    }
}
