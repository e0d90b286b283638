/*
 * Adapts HTTP-style requests to a message publisher so that they travel over a channel instead of
 * an HTTP stack. The factory holds one Publisher and hands it, with each request, to a new DpCall,
 * which converts the request once, at construction, into a PublishMessage. execute() may run only
 * once per call: it refuses a canceled call or a failed conversion, sends the message through the
 * shared publisher and wraps the reply. cancel() flags the call and asks the publisher to drop the
 * same message object, and clone() builds a fresh, unexecuted call from the original request.
 */
package com.sankuai.meituan.retrofit2.callfactory.xchannel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.qcs.xchannel.ChannelPublisher;
import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.codec.HeaderMap2;
import com.meituan.qcs.xchannel.publish.PublishCodec;
import com.meituan.qcs.xchannel.publish.PublishMessage;
import com.meituan.qcs.xchannel.publish.Publisher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every call made by one factory shares the single publisher given at construction.
 */
public class XChannelCallFactory implements RawCall.Factory {
    /**
     * Hook read by PatchProxy at the top of each method: when PatchProxy.isSupport reports a
     * replacement for that method, accessDispatch runs it instead and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String DEFAULT_HOST = "https://api.service.example";
    private Publisher mXCall;

    public static XChannelCallFactory create(Context context) {

        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cd003f08e1c3f9d774367771fd4e4a8e", 5188146770730811392L)) {
            return (XChannelCallFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cd003f08e1c3f9d774367771fd4e4a8e");
        }
        // Only the application context is handed on to the publisher, so a short-lived context
        // passed in is not kept by the factory.
        return new XChannelCallFactory(new ChannelPublisher(context.getApplicationContext()));
    }

    public static XChannelCallFactory create(Publisher xCall) {

        Object[] objArr = {xCall};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9eafed9197f832587f7a3da8bb68318f", 5188146770730811392L)) {
            return (XChannelCallFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9eafed9197f832587f7a3da8bb68318f");
        }
        return new XChannelCallFactory(xCall);
    }

    public XChannelCallFactory(Publisher xCall) {

        Object[] objArr = {xCall};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3624cbd545cd4b7eebcf62b16d853520", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3624cbd545cd4b7eebcf62b16d853520");
            return;
        }
        // A null publisher fails here with NullPointerException rather than at the first
        // execute().
        if (xCall != null) {
            this.mXCall = xCall;
            return;
        }
        throw new NullPointerException("XCall == null");
    }

    @Override
    public RawCall get(Request request) {

        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a49de97020e9d6fd960d6127baf86e6d", 5188146770730811392L)) {
            return (RawCall) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a49de97020e9d6fd960d6127baf86e6d");
        }
        // Conversion runs inside the DpCall constructor, so a malformed timeout header throws
        // NumberFormatException from this get call, while a body write failure surfaces later from
        // execute().
        return new DpCall(mXCall, request);
    }

    static class DpCall implements RawCall {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Publisher mXCall;
        /**
         * Null when convert() could not write the body; execute() then throws through
         * checkXChannelRequest().
         */
        private PublishMessage mXChannelRequest;
        private Request mOriginalRequest;
        /**
         * Set under the lock on this in execute(); isExecuted() reads it without that lock.
         */
        private boolean mExecuted;
        /**
         * Volatile so that a cancel() on another thread is seen by the check in execute().
         */
        private volatile boolean mCanceled;

        public DpCall(Publisher xCall, Request request) {

            Object[] objArr = {xCall, request};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e80cfc8423f79d3c7813b3b01a9c48e9", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e80cfc8423f79d3c7813b3b01a9c48e9");
                return;
            }
            this.mXCall = xCall;
            this.mOriginalRequest = request;
            // Converting eagerly means the message object exists before execute(), which lets
            // cancel() reach the publisher even for a call that has not been sent.
            this.mXChannelRequest = convert(request);
        }

        /**
         * Maps a Retrofit Request onto a PublishMessage: the path and query go into requestName,
         * the method is copied, the body becomes bytes, and headers become meta.
         */
        private PublishMessage convert(Request request) {

            Object[] objArr = {request};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9419ae87c4332e2a43c432e61d9b9eea", 5188146770730811392L)) {
                return (PublishMessage) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9419ae87c4332e2a43c432e61d9b9eea");
            }
            PublishMessage msgReq = new PublishMessage();
            // path
            String url = request.url();
            if (url != null) {
                Uri parsedUrl = Uri.parse(url);
                String encodePath = parsedUrl.getEncodedPath();
                if (TextUtils.isEmpty(parsedUrl.getEncodedQuery())) {
                    msgReq.requestName = encodePath;
                } else {
                    msgReq.requestName = encodePath + "?" + parsedUrl.getEncodedQuery();
                }
            }
            // method
            msgReq.method = request.method();
            // body
            RequestBody body = request.body();
            // A body whose declared length is 0 is not written at all. A body with unknown
            // length (-1) is still written.
            if (body != null && body.contentLength() != 0) {
                // The whole body is buffered in memory as one byte array.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    body.writeTo(out);
                    byte[] content = out.toByteArray();
                    msgReq.data = content;
                } catch (IOException e) {
                    // A write failure is logged and the conversion fails, so execute() reports it.
                    e.printStackTrace();
                    return null;
                }
            }

            // meta
            List<com.sankuai.meituan.retrofit2.Header> mHeaderList = request.headers();
            // Metadata is built only when the request has at least one header, so with no headers
            // content stays unset and the body's Content-Type is not added either.
            if (mHeaderList != null && !mHeaderList.isEmpty()) {
                HeaderMap2 metaMap = new HeaderMap2();
                for (com.sankuai.meituan.retrofit2.Header header : mHeaderList) {
                    // The timeout header is consumed here and never copied into the metadata; if
                    // its value is empty the check fails and it falls to the else branch, where it
                    // is copied as an ordinary header.
                    if ("retrofit-mt-request-timeout".equals(header.getName()) && !TextUtils.isEmpty(header.getValue())) {
                        try {
                            int timeoutSecond = Integer.parseInt(header.getValue());
                            // Seconds to milliseconds: a value of 5 gives 5000.
                            long timeoutMillis = TimeUnit.SECONDS.toMillis(timeoutSecond);
                            Object[] objArr2 = {new Long(timeoutMillis)};
                            ChangeQuickRedirect requestRedirect = PublishMessage.changeQuickRedirect;
                            // When a patch is registered for the interval step it runs instead,
                            // and continue moves on to the next header.
                            if (PatchProxy.isSupport(objArr2, msgReq, requestRedirect, false, "e230580514c13e226717b083cb98c5cc", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, msgReq, requestRedirect, false, "e230580514c13e226717b083cb98c5cc");
                                continue;
                            }
                            // out-of-range timeouts fall back to the maximum
                            if (timeoutMillis <= XChannelGlobal.DEFAULT_TIMEOUT_MILLIS && timeoutMillis > 0L) {
                                msgReq.interval = timeoutMillis;
                            } else {
                                msgReq.interval = XChannelGlobal.DEFAULT_TIMEOUT_MILLIS;
                            }
                        } catch (NumberFormatException e) {
                            // A non-integer value such as 2.5 aborts conversion with a new
                            // NumberFormatException thrown out of the DpCall constructor; the
                            // original exception is not attached as its cause.
                            throw new NumberFormatException("retrofit-mt-request-timeout set failed and its value should be int");
                        }
                    } else {
                        metaMap.put(header.getName(), header.getValue());
                    }
                }
                if (body != null && !TextUtils.isEmpty(body.contentType())) {
                    // Added after the loop, so it is put after every header copied from the
                    // request.
                    metaMap.put("Content-Type", body.contentType());
                }
                msgReq.content = metaMap;
            }
            return msgReq;
        }

        @Override
        public Request request() {

            return mOriginalRequest;
        }

        @Override
        public RawResponse execute() throws IOException {

            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "07ab2015c33df69b5983b30e1af14d43", 5188146770730811392L)) {
                return (RawResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "07ab2015c33df69b5983b30e1af14d43");
            }
            // The flag is tested and set under the lock, so when two threads race to execute only
            // one gets through and the other gets IllegalStateException.
            synchronized (this) {
                if (this.mExecuted) {
                    throw new IllegalStateException("Already executed.");
                }
                this.mExecuted = true;
            }
            // Checked after marking the call executed, so a canceled call still counts as
            // executed.
            if (this.mCanceled) {
                throw new IOException("Already canceled");
            }
            // A failed body conversion is reported as IOException before anything is sent.
            checkXChannelRequest();
            PublishCodec msgResponse = this.mXCall.send(mXChannelRequest);
            // A null reply from send is reported as an inactive channel.
            if (msgResponse == null) {
                throw new IOException("xchannel is not active");
            }
            // The wrapper receives both the reply and the message that was sent.
            return new RetrofitResponseWrapper(msgResponse, mXChannelRequest);
        }

        private void checkXChannelRequest() throws IOException {

            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "952a5ce1779b04ba5e3c6ffe18b3c567", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "952a5ce1779b04ba5e3c6ffe18b3c567");
            } else if (this.mXChannelRequest == null) {
                throw new IOException("convert to com.meituan.qcs.xchannel.codec.MsgRequest failed");
            }
        }

        @Override
        public void cancel() {

            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa2c37e206d2ebd1b423f26ef9748db4", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa2c37e206d2ebd1b423f26ef9748db4");
                return;
            }
            // Set first, so an execute() that has not yet reached its cancel check throws instead
            // of sending.
            this.mCanceled = true;
            if (this.mXChannelRequest != null) {
                // The request is non-null after a successful conversion, so the publisher is asked
                // to cancel even if the call has not been sent yet.
                this.mXCall.cancel(mXChannelRequest);
            }
        }

        @Override
        public boolean isExecuted() {

            // True from the moment execute() passes its guard, even if the send then fails.
            return mExecuted;
        }

        @Override
        public boolean isCanceled() {

            // Stays true once cancel() has run, even if the call had already completed.
            return mCanceled;
        }

        @Override
        public RawCall clone() {

            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2b2cd078766ca307689eb6f2559ad8e", 5188146770730811392L)) {
                return (RawCall) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2b2cd078766ca307689eb6f2559ad8e");
            }
            // The new call re-runs convert() on the original request, so it gets its own message
            // and fresh executed and canceled flags; a call can be cloned after it has executed or
            // been canceled.
            return new DpCall(mXCall, mOriginalRequest);
        }
    }

}
