/*
 * Runs an HTTP request on a background executor and delivers the outcome to overridable callbacks
 * on the thread that built the request. The constructor creates a MessageHandler tied to that
 * thread. execute2 then reads url and params on a worker, sends a GET or a form-encoded POST, and
 * posts the response text or the exception back as a Message. MessageHandler holds the request
 * only weakly and turns each message into onSuccess or onError. readStream, copy and copyLarge
 * drain a stream into a String for both the body and the error text.
 */
package com.sankuai.meituan.oauth;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * 异步HTTP请求
 */
public abstract class AsyncHttpRequest {
    /**
     * Message codes shared by the worker runnable and MessageHandler.handleMessage, which acts
     * only on MSG_SUCCESS and MSG_ERROR and lets any other code reach its default branch.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_FINISHED = 3;

    public static ChangeQuickRedirect patchRedirect;
    private static final int BUFFER_SIZE = 4096;
    Handler handler;
    InputStream inputStream;
    /**
     * Kept in a field rather than a local so the finally block in the runnable can disconnect it
     * whatever path the request took.
     */
    HttpsURLConnection connection;
    String url;
    /**
     * Flat name/value list read in pairs, as in {"k1","v1","k2","v2"}; null or empty selects GET.
     */
    String[] params;

    public AsyncHttpRequest() {

    }

    /**
     * @param url url
     */
    public AsyncHttpRequest(String url) {
        this(url, null);
        if(PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, "8bea7198fbd13e25cdaec505e97b3765", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, "8bea7198fbd13e25cdaec505e97b3765");
            return;
        }
    }

    /**
     * 默认为HTTPGET请求
     * HTTPPOST请求需要设置对应参数
     * @param url url
     * @param params 参数
     */
    public AsyncHttpRequest(String url, String[] params) {
        // When PatchProxy.isSupport returns true, the call goes to accessDispatch and the field
        // setup below is skipped; every method here follows the same pattern.
        if(PatchProxy.isSupport(new Object[]{url, params}, this, patchRedirect, false, "f9d6a4f3b40cd89d4d4fbd3690eef2a9", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{url, params}, this, patchRedirect, false, "f9d6a4f3b40cd89d4d4fbd3690eef2a9");
            return;
        }
        this.url = url;
        this.params = params;
        // MessageHandler calls Handler's no-argument constructor, which binds it to the current
        // thread's Looper, so this constructor must run on a Looper thread and the callbacks later
        // run on that same thread.
        handler = new MessageHandler(this);
    }

    /**
     * @param url url
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * @param params 参数
     */
    public final void setParams(String[] params) {
        this.params = params;
    }

    /**
     * 请求处理
     */
    public final void execute2() {
        if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "15c70e5e984afb695833ec300e4a7f5e", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "15c70e5e984afb695833ec300e4a7f5e");
            return;
        }
        try {
            com.sankuai.android.jarvis.Jarvis.sharedExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;
                public final void run() {
                    if(PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "74f530d834180583bb5087cf177b5e77", 4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "74f530d834180583bb5087cf177b5e77");
                        return;
                    }
                    // Obtained before the try so the success branch and the catch fill in and send
                    // the same Message.
                    Message message = handler.obtainMessage();
                    try {
                        URL requestUrl = new URL(url);
                        // If the returned object is not an HttpsURLConnection, the cast throws
                        // ClassCastException, which the catch below reports through MSG_ERROR.
                        connection = (HttpsURLConnection) com.meituan.metrics.traffic.hurl.b.a(requestUrl.openConnection());
                        if (params != null && params.length != 0) {
                            connection.setRequestMethod("POST");
                            connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            connection.setDoInput(true);
                            connection.setDoOutput(true);
                            StringBuffer sb = new StringBuffer();
                            // Integer division pairs the entries, so an odd-length array drops its
                            // last element: length 5 gives count 2, and only indices 0 to 3 are
                            // sent, as "a=b&c=d".
                            int count = params.length / 2;
                            for (int i = 0; i < count; ++i) {
                                if (i != 0) {
                                    sb.append("&");
                                }
                                sb.append(params[i * 2]);
                                sb.append("=");
                                sb.append(params[i * 2 + 1]);
                            }
                            // Names and values are joined as given, with no URL encoding, and
                            // getBytes uses the platform default charset.
                            connection.getOutputStream().write(sb.toString().getBytes());
                        } else {
                            connection.setRequestMethod("GET");
                        }
                        int code = connection.getResponseCode();
                        // Only 200 counts as success; for example a 204 or 404 is thrown as an
                        // exception. With no error stream the message is just the code, such as
                        // "404".
                        if (HttpURLConnection.HTTP_OK != code) {
                            InputStream errorStream = connection.getErrorStream();
                            String errorInfo = errorStream != null ? readStream(errorStream) : String.valueOf(code);
                            throw new Exception(errorInfo);
                        } else {
                            // Stored in a field, so a later execute2 on the same object overwrites
                            // it.
                            inputStream = connection.getInputStream();
                            message.obj = readStream(inputStream);
                            message.what = MSG_SUCCESS;
                            message.sendToTarget();

                            try {
                                inputStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    } catch (Exception e) {
                        // Catches every failure, including the RuntimeException that copyLarge
                        // wraps around an IOException, so the caller sees one error path.
                        message.what = MSG_ERROR;
                        message.obj = e;
                        message.sendToTarget();
                    } finally {
                        // A fresh Message is needed because the first one has already been sent;
                        // MSG_FINISHED is posted after either outcome.
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_FINISHED;
                        msg.sendToTarget();

                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if handing the runnable to the executor throws; onError then runs right
            // away on the calling thread, not through the handler.
            onError(e);
        }
    }

    /**
     * 请求成功后的回调函数
     *
     * @param result 返回结果
     */
    public void onSuccess(String result) throws Exception {

    }

    /**
     * 请求失败后的回调函数
     *
     * @param e 异常对象
     */
    public void onError(Exception e) {

    }

    /**
     * 返回输入流的字符串表示
     *
     * @param inputStream 输入流
     * @return 字符串表示
     */
    public static String readStream(InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, patchRedirect, true, "8498290d18664d888091cfd344a2181d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{inputStream}, null, patchRedirect, true, "8498290d18664d888091cfd344a2181d");
        }
        StringWriter out = new StringWriter();
        // InputStreamReader without a charset decodes with the platform default, and the stream is
        // not closed here.
        copy(new InputStreamReader(inputStream), out);
        return out.toString();
    }

    /**
     * @param reader 输入流
     * @param writer 输出流
     * @return 写入流的大小
     */
    public static int copy(Reader reader, Writer writer) {
        if (PatchProxy.isSupport(new Object[]{reader, writer}, null, patchRedirect, true, "0fd7b6a7a883a7f29817b8fc5b956543", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{reader, writer}, null, patchRedirect, true, "0fd7b6a7a883a7f29817b8fc5b956543")).intValue();
        }
        long count = copyLarge(reader, writer);
        // Counts too large for an int, such as 3,000,000,000 characters, return -1 instead of a
        // wrapped negative value.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * @param reader 输入流
     * @param writer 输出流
     * @return 写入流的大小
     */
    public static long copyLarge(Reader reader, Writer writer) throws RuntimeException {
        if (PatchProxy.isSupport(new Object[]{reader, writer}, null, patchRedirect, true, "a7ea685cb6c5013d81d702cab9ddbc9e", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{reader, writer}, null, patchRedirect, true, "a7ea685cb6c5013d81d702cab9ddbc9e")).longValue();
        }

        try {
            char[] buffer = new char[BUFFER_SIZE];
            long count = 0;
            int read;
            // Reads at most BUFFER_SIZE characters per pass and writes only the read count, so the
            // final partial buffer leaves no stale characters.
            while ((read = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, read);
                count += read;
            }
            return count;
        } catch (IOException e) {
            // Wrapped so that copy and readStream can keep signatures without checked exceptions.
            throw new RuntimeException(e);
        }
    }

    public final void onStart() {

    }

    public final void onFinish() {

    }

    static final class MessageHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;

        public WeakReference<AsyncHttpRequest> owner;

        public MessageHandler(AsyncHttpRequest request) {
            if(PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "8f59112bf16cc388161e3182b9320ff2", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "8f59112bf16cc388161e3182b9320ff2");
                return;
            }

            // A weak reference lets the request be garbage-collected while messages are still
            // queued; those messages are then dropped.
            owner = new WeakReference<AsyncHttpRequest>(request);
        }

        @Override
        public final void handleMessage(Message msg) {
            if(PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "6dde0274addaae776ee4a1a7650f50d2", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "6dde0274addaae776ee4a1a7650f50d2");
                return;
            }

            // Returns silently when the request has been collected, so no callback fires for it.
            AsyncHttpRequest self = owner.get();
            if (self == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SUCCESS:
                    try {
                        // An exception thrown from onSuccess is passed to onError, so a subclass
                        // sees one failure path for both network and processing errors.
                        self.onSuccess((String) msg.obj);
                    } catch (Exception e) {
                        self.onError(e);
                    }
                    break;
                case MSG_ERROR:
                    self.onError((Exception) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
