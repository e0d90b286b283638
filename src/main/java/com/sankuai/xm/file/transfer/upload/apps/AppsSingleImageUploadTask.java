/*
 * Builds the create request for a single-request open-platform image upload on top of
 * OpenUploadTask. It combines the single-file task's create-body rules with the big and thumb
 * flags of the multipart image task. Callers set the flags through setBig and setThumb, or by
 * assigning the public fields, before getCreateParams reads them. init marks taskInfo with file
 * type 6 after the base init runs.
 */
package com.sankuai.xm.file.transfer.upload.apps;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.file.proxy.FileRequestJson;
import com.sankuai.xm.file.proxy.FileRequestJson.BodyBuilder;
import com.sankuai.xm.file.proxy.FileRequestUrls;
import com.sankuai.xm.file.transfer.upload.OpenUploadTask;

public final class AppsSingleImageUploadTask extends OpenUploadTask {
    /**
     * Used by the constructor, init, getCreateUrl and getCreateParams. Whenever
     * PatchProxy.isSupport reports a patch for one of their keys, the dispatch result is returned
     * in place of that method's own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    // 业务内部注册的microAppId
    private String microAppId;
    // 业务内部注册的microAppKey
    private String microAppKey;
    // 是否上传图片原图
    public boolean big;
    // 是否上传图片缩略图
    public boolean thumb;
    // 上传文件所属的企业id
    private long companyId;

    public AppsSingleImageUploadTask(int multi, String microAppId, String microAppKey,
            String md5, int retryNum, int networkType, long emojiId) {
        // The base gets fixed values (100, -1, "", 1, 1) along with the caller's md5.
        super(100, -1L, "", md5, 1, 1);
        // Argument array for PatchProxy. It matches the super values, with the app id and key in
        // the second and third slots.
        Object[] objArr = {100, microAppId, microAppKey, md5, 1, 1, -1L};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "42702d939380250c03aca60a3aa11ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "42702d939380250c03aca60a3aa11ca3");
            // On this path the fields below are not set. The id and key remain null and companyId
            // remains 0, which getCreateParams would include since it only skips -1.
            return;
        }
        // Both flags start false, so the body sends big=false and thumb=false unless they are
        // changed.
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "6b3ce1eb34568b9f4916aad6b6b6fa46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "6b3ce1eb34568b9f4916aad6b6b6fa46");
            return;
        }
        // The base init comes first so that file type 6, written afterwards, is what taskInfo ends
        // up holding.
        super.init();
        taskInfo.fileType = 6;
    }

    /**
     * Affects the body only if called before getCreateParams builds it.
     */
    public final void setBig(boolean big) {
        this.big = big;
    }

    /**
     * Like setBig, this only matters if it runs before the body is built.
     */
    public final void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    @Override
    public final String getCreateUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "0059d042dd28ce71d547c33d17789d2b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "0059d042dd28ce71d547c33d17789d2b");
        }
        // Single-request image path. The multipart image task uses
        // /7/apps/open/multi/image/create.json instead.
        return FileRequestUrls.buildUrl("/7/apps/open/image/create.json");
    }

    @Override
    public final String getCreateParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "b1502adf441f521afb0edcb4499b3cbe", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "b1502adf441f521afb0edcb4499b3cbe");
        }
        // big and thumb are put in every body as booleans, after the common params, md5 and
        // fileName. For example, setThumb(true) alone gives "big": false, "thumb": true.
        BodyBuilder builder = FileRequestJson.newBuilder().putAll(getCommonParams())
                .put("md5", md5)
                .put("fileName", getFileName())
                .put("big", Boolean.valueOf(this.big))
                .put("thumb", Boolean.valueOf(this.thumb));
        // TextUtils.isEmpty treats null and "" alike, so either case omits the key.
        if (!TextUtils.isEmpty(this.microAppId)) {
            builder.put("microAppId", this.microAppId);
        }
        if (!TextUtils.isEmpty(this.microAppKey)) {
            builder.put("microAppKey", this.microAppKey);
        }
        // With the constructor's -1 the key is left out. Any other value, such as 42, would be
        // sent as "companyId": 42.
        if (this.companyId != -1) {
            builder.put("companyId", this.companyId);
        }
        return builder.build();
    }

    @Override
    public final String getTag() {
        // Returned directly without the PatchProxy check.
        return "AppsSingleImageUploadTask";
    }
}
