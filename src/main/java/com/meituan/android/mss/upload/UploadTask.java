/*
 * Keeps the bucket, object key, file path, upload id and callback of one upload, together with an
 * integer state that starts at 0 and changes through setState. The constructor first checks for a
 * hotfix patch; when a patch runs, the constructor returns before any field is set, so every field
 * keeps its default. The getters return the stored values without copying or checking them.
 */
package com.meituan.android.mss.upload;

import com.meituan.android.mss.Callback2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UploadTask {
    public UploadTask(String bucket, String objectKey, String filePath, String uploadId, Callback2 callback) {
        if (PatchProxy.isSupport(new Object[]{bucket, objectKey, filePath, uploadId, callback}, this, changeQuickRedirect, false, "44f53c94a29e83874a24da8b2554f918", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bucket, objectKey, filePath, uploadId, callback}, this, changeQuickRedirect, false, "44f53c94a29e83874a24da8b2554f918");
            return;
        }
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.filePath = filePath;
        this.uploadId = uploadId;
        this.callback = callback;
        // 0 is the starting state; any other value comes from setState or from a direct write to
        // the field.
        state = 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public Callback2 getCallback() {
        return callback;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private, so code in the same package can read or write it directly, bypassing the
     * accessors.
     */
    int state;
    String filePath;
    String uploadId;
    String bucket;
    String objectKey;
    Callback2 callback;
}
