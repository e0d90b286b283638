/*
 * Uploads a local video file to a fixed HTTP endpoint with a PUT request, and downloads a video
 * from a URL into a directory, recording request and response sizes for each transfer in a
 * TrafficBean. The synchronous uploadVideo and the background UploadVideoTask both lead to
 * performUpload. performUpload sends the file as the request body, parses the JSON reply and
 * returns a VideoResult holding either two URLs or a failure code and message. DownloadVideoTask
 * streams a response body into a .mp4 file on a background thread. Most methods first hand their
 * arguments to PatchProxy and, when it reports support, return its dispatched result instead of
 * running their own body.
 */
package com.sankuai.xm.video;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.meituan.metrics.traffic.hurl.TrafficConnectionWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.IOUtils;
import com.sankuai.xm.monitor.statistics.TrafficStatisticsContext.TrafficBean;
import com.sankuai.xm.recorder.RecorderLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoUploader2 implements VideoUploader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor and read by performUpload to open each upload connection.
     */
    private String uploadUrl;

    public VideoUploader2() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch dispatcher takes over construction, the method returns early and
        // uploadUrl stays null.
        if (PatchProxy.isSupport(args, this, redirect, false, "4b5c19ff24357f4b3849d8cb91b0c25b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4b5c19ff24357f4b3849d8cb91b0c25b");
            return;
        }
        this.uploadUrl = "https://mv.upload.example/1/mv/upload.json";
    }

    @Override
    public final void uploadVideoAsync(String token, String path, long duration, long bitRate, int width, int height, VideoListener videoListener) {
        // Primitives are boxed so the dispatcher receives every argument in one Object array, in
        // declaration order.
        Object[] args = {token, path, new Long(duration), new Long(bitRate), Integer.valueOf(width), Integer.valueOf(height), videoListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e6bb978df4bee488765c0c134cdb8095", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e6bb978df4bee488765c0c134cdb8095");
            return;
        }
        UploadVideoTask uploadVideoTask = new UploadVideoTask(videoListener);
        // AsyncTask parameters are all Strings, so the numbers travel as text and performUpload
        // parses them back; uploadFile reads them by position, so this order (token, path,
        // duration, bitRate, width, height) must stay in step with it.
        uploadVideoTask.execute(token, path, String.valueOf(duration), String.valueOf(bitRate), String.valueOf(width), String.valueOf(height));
    }

    @Override
    public final VideoResult uploadVideo(String token, String path, long duration, long bitRate, int width, int height, VideoListener videoListener) {
        Object[] args = {token, path, new Long(duration), new Long(bitRate), Integer.valueOf(width), Integer.valueOf(height), videoListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "be5ee8ba6addeb2725a4761c98ef7229", 4611686018427387904L)) {
            return (VideoResult) PatchProxy.accessDispatch(args, this, redirect, false, "be5ee8ba6addeb2725a4761c98ef7229");
        }
        // Runs the whole upload on the caller's thread and blocks until the reply is parsed or a
        // failure result is built.
        return performUpload(token, path, String.valueOf(duration), String.valueOf(bitRate), String.valueOf(width), String.valueOf(height), videoListener);
    }

    @Override
    public final void downloadVideoAsync(String url, String saveDir, UploadCallback uploadCallback) {
        Object[] args = {url, saveDir, uploadCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b900f5ba73c6e5b21771c13c459ab7d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b900f5ba73c6e5b21771c13c459ab7d7");
            return;
        }
        DownloadVideoTask downloadVideoTask = new DownloadVideoTask(uploadCallback);
        // downloadFile reads index 0 as the URL and index 1 as the save directory.
        downloadVideoTask.execute(url, saveDir);
    }

    /**
     * Reads the stream to its end and decodes it with the platform default charset. An IOException
     * partway through is logged and yields null.
     */
    private String readStream(InputStream inputStream) {
        Object[] args = {inputStream};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "27e5cfb5db00ec1c68c8906e4bf0aed3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "27e5cfb5db00ec1c68c8906e4bf0aed3");
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = inputStream.read(buffer);
                // The loop ends only when read returns -1 at end of stream; every chunk read
                // before that is appended.
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return new String(byteArrayOutputStream.toByteArray());
    }

    final VideoResult performUpload(String token, String path, String duration, String bitRate, String width, String height, VideoListener videoListener) {
        Object[] args = {token, path, duration, bitRate, width, height, videoListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9260d6904f958a649cd0b38e56004740", 4611686018427387904L)) {
            return (VideoResult) PatchProxy.accessDispatch(args, this, redirect, false, "9260d6904f958a649cd0b38e56004740");
        }
        // These defaults are what the failure result carries unless a later step overwrites them;
        // the success path returns before they are used.
        int resCode = 1;
        String message = "小视频上传失败";
        JSONObject mvInfo = new JSONObject();
        TrafficBean create = TrafficBean.create();
        HttpURLConnection httpURLConnection = null;
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            mvInfo.put("path", path);
            // Long.valueOf and Integer.valueOf throw NumberFormatException on non-numeric text,
            // which falls to the generic catch and keeps the default message.
            mvInfo.put("duration", Long.valueOf(duration));
            mvInfo.put("bitRate", Long.valueOf(bitRate));
            mvInfo.put("width", Integer.valueOf(width));
            mvInfo.put("height", Integer.valueOf(height));
            // Flag 2 is Base64.NO_WRAP, so the encoded JSON has no line breaks and can be sent as
            // a single header value.
            String encodeToString = Base64.encodeToString(mvInfo.toString().getBytes(), 2);
            // File.length gives 0 for a missing file; the FileInputStream opened below then throws
            // FileNotFoundException, which is reported through the IO failure message.
            long length = new File(path).length();
            httpURLConnection = (HttpURLConnection) TrafficConnectionWrapper.wrap(new URL(this.uploadUrl).openConnection());
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Content-Type", "video/mpeg");
            httpURLConnection.setRequestProperty("mvinfo", encodeToString);
            httpURLConnection.setRequestProperty("Content-length", String.valueOf(length));
            httpURLConnection.setRequestProperty("token", token);
            httpURLConnection.setRequestMethod("PUT");
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setDoOutput(true);
            // Below API 19 chunked streaming is used instead of a fixed length
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                httpURLConnection.setChunkedStreamingMode(0);
            } else {
                httpURLConnection.setFixedLengthStreamingMode(length);
            }
            bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
            bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
            byte[] buffer = new byte[1024];
            long written = 0;
            // Copies in 1024-byte chunks until the declared length is reached or the file ends;
            // e.g. a 2500-byte file gives reads of 1024, 1024 and 452, and written reaches 2500
            // and stops the loop.
            while (true) {
                int read = bufferedInputStream.read(buffer, 0, 1024);
                if (read > 0) {
                    bufferedOutputStream.write(buffer, 0, read);
                    written += (long) read;
                    if (written == length) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // The body must be flushed and closed before getInputStream, which completes the
            // request and waits for the server's reply.
            bufferedOutputStream.flush();
            bufferedInputStream.close();
            bufferedOutputStream.close();
            // Request sizes are recorded after the body is sent, so the body size is the byte
            // count actually written.
            create.parseUrl(httpURLConnection.getURL()).setReqHeadSize(httpURLConnection.getRequestProperties()).setReqBodySize(written);
            // HttpURLConnection.getInputStream throws IOException for an error HTTP status, which
            // lands in the IO catch below.
            String readStream = readStream(httpURLConnection.getInputStream());
            create.code = 102;
            // Response size is counted from the default-charset bytes of the decoded text, or 0
            // when the read failed.
            create.addResHeadSize(httpURLConnection.getHeaderFields()).setResBodySize(readStream != null ? readStream.getBytes().length : 0).submit();
            if (readStream != null) {
                JSONObject response = new JSONObject(readStream);
                // getInt throws JSONException when "rescode" is absent, which gives the
                // server-JSON failure message.
                resCode = response.getInt("rescode");
                if (resCode == 0) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        String videoUrl = data.getString("videoUrl");
                        String staticPicUrl = data.getString("staticPicUrl");
                        // Returning from inside try still runs the finally block, so streams and
                        // the connection are released on success too.
                        return new VideoResult(videoUrl, staticPicUrl);
                    }
                } else {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        // A nonzero rescode keeps that code in the result and replaces the message
                        // with the server's own text.
                        message = data.getString("message");
                    }
                }
            } else {
                message = "小视频上传失败 IO异常";
            }
        } catch (JSONException e) {
            message = "小视频上传失败 服务器JSON异常";
            RecorderLog.e(e.toString());
        } catch (IOException e) {
            message = "小视频上传失败 IO异常";
            RecorderLog.e(e.toString());
        } catch (Exception e) {
            message = "小视频上传失败";
            RecorderLog.e(e.toString());
        } finally {
            // closeQuietly runs even after the explicit closes above; it also covers an exception
            // that skipped them.
            IOUtils.closeQuietly(bufferedInputStream);
            IOUtils.closeQuietly(bufferedOutputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        // Reached only when no VideoResult was returned inside try, whether from an exception, a
        // null body or a nonzero rescode.
        RecorderLog.e("VideoLoader.UploadVideoTask,uploadFailure,res=" + resCode + ",msg=" + message);
        return new VideoResult(resCode, message);
    }

    /**
     * Background wrapper for performUpload: execute passes the six string parameters, and
     * doInBackground forwards them to uploadFile.
     */
    final class UploadVideoTask extends AsyncTask<String, Void, Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Supplied at construction and passed unchanged to performUpload.
         */
        private VideoListener listener;

        @Override
        public final Boolean doInBackground(String... taskParams) {
            return uploadFile(taskParams);
        }

        public UploadVideoTask(VideoListener videoListener) {
            Object[] args = {VideoUploader2.this, videoListener};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "439d80729ce899db5910caf03662bdbd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "439d80729ce899db5910caf03662bdbd");
                return;
            }
            this.listener = videoListener;
        }

        public final Boolean uploadFile(String... taskParams) {
            Object[] args = {taskParams};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "513372cd5416f9655156dd3ee87fd28d", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "513372cd5416f9655156dd3ee87fd28d");
            }
            // Indices 0 to 5 must match the order used by uploadVideoAsync when it calls execute.
            VideoUploader2.this.performUpload(taskParams[0], taskParams[1], taskParams[2], taskParams[3], taskParams[4], taskParams[5], this.listener);
            return Boolean.TRUE;
        }
    }

    /**
     * Background download: execute passes the URL and the save directory, and doInBackground
     * forwards them to downloadFile, which returns TRUE or FALSE.
     */
    final class DownloadVideoTask extends AsyncTask<String, Void, Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private UploadCallback listener;

        @Override
        public final Boolean doInBackground(String... taskParams) {
            return downloadFile(taskParams);
        }

        public DownloadVideoTask(UploadCallback uploadCallback) {
            Object[] args = {VideoUploader2.this, uploadCallback};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "4ab52d157df1965fa7f47030e8e5b4a0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "4ab52d157df1965fa7f47030e8e5b4a0");
                return;
            }
            this.listener = uploadCallback;
        }

        public final Boolean downloadFile(String... taskParams) {
            Object[] args = {taskParams};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "947609619974f91e1e340388f087e975", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "947609619974f91e1e340388f087e975");
            }
            String message = "小视频下载失败";
            // Target file: save directory + last path segment of the URL + ".mp4"
            String filePath = taskParams[1] + taskParams[0].substring(taskParams[0].lastIndexOf('/')) + ".mp4";
            HttpURLConnection httpURLConnection = null;
            TrafficBean create = TrafficBean.create();
            InputStream bufferedInputStream = null;
            OutputStream fileOutputStream = null;
            try {
                httpURLConnection = (HttpURLConnection) TrafficConnectionWrapper.wrap(new URL(taskParams[0]).openConnection());
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                // Request header size is captured before connect, from the properties set just
                // above.
                create.parseUrl(httpURLConnection.getURL()).setReqHeadSize(httpURLConnection.getRequestProperties());
                httpURLConnection.connect();
                // getContentLength returns -1 when the server sends no length header, and that
                // value feeds the success check below.
                int contentLength = httpURLConnection.getContentLength();
                bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                File file = new File(filePath);
                // A missing parent directory that cannot be created ends the download with FALSE
                // before any file is opened; finally still closes the input stream and
                // disconnects.
                if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                    RecorderLog.e("VideoLoader.DownloadVideoTask,downloadFailure,res=1,msg=" + "创建文件夹失败");
                    return Boolean.FALSE;
                }
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    // An int counter is enough only while the body stays under about 2 GB.
                    total += read;
                    fileOutputStream.write(buffer, 0, read);
                }
                bufferedInputStream.close();
                fileOutputStream.close();
                // Response sizes are submitted only after the copy loop finishes, so a download
                // that fails mid-stream records no response.
                create.code = 102;
                create.addResHeadSize(httpURLConnection.getHeaderFields()).setResBodySize((long) total).submit();
                // Success requires the byte count to equal Content-Length. If the server sends no
                // length (-1), reaching the end of the stream counts as success.
                if (contentLength < 0 || total == contentLength) {
                    return Boolean.TRUE;
                }
            } catch (MalformedURLException e) {
                RecorderLog.e(e.getMessage());
                message = "下载异常";
            } catch (IOException e) {
                RecorderLog.e(e.getMessage());
                message = "本地保存失败";
                // An IOException after the output file was opened closes it and deletes the
                // partial file; a failure before that point leaves no file to remove.
                if (fileOutputStream != null) {
                    IOUtils.closeQuietly(fileOutputStream);
                    new File(filePath).delete();
                }
            } finally {
                IOUtils.closeQuietly(bufferedInputStream);
                IOUtils.closeQuietly(fileOutputStream);
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            // Also reached when the byte count differs from a known Content-Length, in which case
            // the default message is logged.
            RecorderLog.e("VideoLoader.DownloadVideoTask,downloadFailure,res=1,msg=" + message);
            return Boolean.FALSE;
        }
    }
}
