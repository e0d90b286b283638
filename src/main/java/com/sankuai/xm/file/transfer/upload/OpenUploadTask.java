package com.sankuai.xm.file.transfer.upload;

import com.sankuai.xm.base.util.IOUtils;
import com.sankuai.xm.file.FileErrorCodes;
import com.sankuai.xm.file.bean.FileBean;
import com.sankuai.xm.file.bean.UploadResponse;
import com.sankuai.xm.file.transfer.TransferTask;
import com.sankuai.xm.file.util.FileLog;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.login.LoginManager;
import com.sankuai.xm.network.http.BodyWriter;
import com.sankuai.xm.network.http.HttpConnection;
import com.sankuai.xm.network.http.HttpInitializer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An open-platform upload: the create request (getCreateParams() as JSON to getCreateUrl()) is
 * answered with the url the file goes to ({"rescode":0,"data":{"url":..}}); the file is then PUT
 * there in one request, whose answer names the uploaded file's url.
 */
public abstract class OpenUploadTask extends TransferTask implements UploadStep {
    protected final String filePath;
    protected final String md5;
    protected long fileSize;

    public OpenUploadTask(int taskType, long id, String filePath, String md5, int arg1, int arg2) {
        super(taskType, id, arg1, arg2);
        this.filePath = filePath;
        this.md5 = md5;
    }

    /** Fills the task info with the local file; subclasses then set its file type. */
    public void init() {
        taskInfo.localPath = filePath;
        taskInfo.type = taskType;
    }

    public abstract String getCreateUrl();

    public abstract String getCreateParams();

    public abstract String getTag();

    /** What every create request carries: the user, the app and the file's size. */
    protected Map<String, Object> getCommonParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", LoginManager.getInstance().getUid());
        params.put("appId", IMClient.getInstance().getAppId());
        params.put("size", fileSize);
        return params;
    }

    protected String getFileName() {
        return new File(filePath).getName();
    }

    @Override
    public void buildBean() {
        init();
        bean = new FileBean();
        bean.type = taskInfo.fileType;
        bean.filePath = filePath;
        bean.setState(3);
    }

    @Override
    public boolean prepare() {
        File file = new File(filePath);
        if (!file.isFile()) {
            fail(FileErrorCodes.ERROR_CODE_6, "no file " + filePath, null);
            return false;
        }
        fileSize = file.length();
        bean.setFileSize(fileSize);
        return true;
    }

    @Override
    public boolean upload() {
        String url = create();
        return url != null && send(url, 0, fileSize);
    }

    /** The url the file goes to, or null when the create request failed. */
    protected String create() {
        final byte[] body = getCreateParams().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        UploadResponse answer = request(getCreateUrl(), "POST", "application/json", null, new BodyWriter() {
            @Override
            public void write(OutputStream output) throws IOException {
                output.write(body);
            }
        }, body.length);
        return answer == null ? null : answer.url;
    }

    /** PUTs the bytes [offset, offset + length) of the file to the url; the answer's url becomes the file's. */
    protected boolean send(String url, final long offset, final long length) {
        String range = length > 0 ? "bytes " + offset + "-" + (offset + length - 1) + "/" + fileSize : null;
        UploadResponse answer = request(url, "PUT", "application/octet-stream", range, new BodyWriter() {
            @Override
            public void write(OutputStream output) throws IOException {
                try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
                    file.seek(offset);
                    byte[] buffer = new byte[8192];
                    long left = length;
                    while (left > 0) {
                        int n = file.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (n < 0) {
                            break;
                        }
                        output.write(buffer, 0, n);
                        left -= n;
                    }
                }
                onProgress(offset + length, fileSize);
            }
        }, length);
        if (answer == null) {
            return false;
        }
        bean.url = answer.url;
        return true;
    }

    private UploadResponse request(String url, String method, String type, String range, BodyWriter body, long length) {
        HttpConnection connection = null;
        InputStream input = null;
        try {
            connection = HttpInitializer.open(url);
            connection.setMethod(method);
            connection.setDoOutput(true);
            connection.setHeader("Content-Type", type);
            connection.setHeader("Content-length", String.valueOf(length));
            if (range != null) {
                connection.setHeader("Content-Range", range);
            }
            connection.setBody(body);
            int code = connection.getResponseCode();
            bean.setHttpCode(code);
            input = connection.getInputStream();
            UploadResponse answer = new UploadResponse();
            answer.parse(readBody(input));
            if (code / 100 != 2 || answer.isError()) {
                FileLog.error("%s::request => %s %d %d %s", getTag(), url, code, answer.code, answer.getMessage());
                fail(answer.isError() ? answer.code : code, url + ": " + answer.getMessage(), null);
                return null;
            }
            return answer;
        } catch (IOException e) {
            FileLog.error("%s::request => %s %s", getTag(), url, e);
            fail(FileErrorCodes.ERROR_CODE_5, url + ": " + e, null);
            return null;
        } finally {
            IOUtils.closeQuietly(input);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
