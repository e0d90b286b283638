package com.sankuai.xm.file.transfer.upload;

import java.util.Map;

/**
 * An open-platform upload in parts: after the create request the file goes to the url given in
 * parts of getPartSize() bytes, each a PUT with its Content-Range; the last answer names the
 * uploaded file's url.
 */
public abstract class OpenPartUploadTask extends OpenUploadTask {

    public OpenPartUploadTask(int taskType, long id, String filePath, String md5, int arg1, int arg2) {
        super(taskType, id, filePath, md5, arg1, arg2);
    }

    public abstract long getPartSize();

    /** The business the parts are uploaded for. */
    public abstract String getBizName();

    /** The create request also names the business and the part size. */
    @Override
    protected Map<String, Object> getCommonParams() {
        Map<String, Object> params = super.getCommonParams();
        params.put("bizName", getBizName());
        params.put("partSize", getPartSize());
        return params;
    }

    @Override
    public boolean upload() {
        String url = create();
        if (url == null) {
            return false;
        }
        long partSize = getPartSize();
        for (long offset = 0; offset < fileSize; offset += partSize) {
            if (!send(url, offset, Math.min(partSize, fileSize - offset))) {
                return false;
            }
        }
        return fileSize > 0 || send(url, 0, 0);
    }
}
