// Stands in for the IM SDK network layer's request (com.sankuai.xm.network.NetRequest): what AbstractHttpScheduler
// queues, merges, retries and runs, and how the outcome reaches the request.
package com.sankuai.xm.network;

import com.sankuai.xm.network.httpurlconnection.UrlTracker;
import com.sankuai.xm.network.httpurlconnection.merge.RequestMerger;
import com.sankuai.xm.network.httpurlconnection.retry.RetryPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class NetRequest extends HttpRequest {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    /** A failure found before or instead of an HTTP answer. */
    public static final class ErrorResult {
        public final int code;
        public final String message;

        public ErrorResult(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    protected String url;
    protected final Map<String, String> headers = new HashMap<>();
    protected String body;
    private final String identifier = "req-" + SEQUENCE.incrementAndGet();
    private final List<NetRequest> merged = new ArrayList<>();
    private RetryPolicy retryPolicy = new RetryPolicy();
    private RequestMerger merger;
    private UrlTracker tracker;
    private String tag;
    private boolean sharkDisabled;
    private int priority;
    private int type;
    private int connectTimeout;
    private int readTimeout;
    private volatile long delay;
    private volatile long submitTime;
    private volatile long waitTime;
    private volatile boolean async;
    private volatile boolean running;
    private volatile boolean finished;

    protected NetRequest(String url) {
        this.url = url;
    }

    /** Called on the executing thread just before the request is sent (builds the body). */
    public void prepare() {
    }

    /** An answer with status 200, 201 or 204. */
    protected abstract void onResult(NetResult result);

    /** Any other outcome: an HTTP status, a negative transport code or a local error code. */
    protected abstract void onFailure(int code, String message);

    public final void deliverResult(NetResult result) {
        for (NetRequest request : finish()) {
            request.onResult(result);
        }
    }

    public final void deliverError(ErrorResult error) {
        deliverFailure(error.code, error.message, error.code, -1);
    }

    /** Ends the request with a failure; httpCode and networkType say where it failed (for logs). */
    public final void deliverFailure(int code, String message, int httpCode, int networkType) {
        NetLog.info("NetRequest::deliverFailure %s code=%d http=%d network=%d", identifier, code, httpCode, networkType);
        for (NetRequest request : finish()) {
            request.onFailure(code, message);
        }
    }

    private List<NetRequest> finish() {
        List<NetRequest> targets = new ArrayList<>();
        targets.add(this);
        synchronized (merged) {
            targets.addAll(merged);
            merged.clear();
        }
        for (NetRequest request : targets) {
            request.finished = true;
            request.running = false;
        }
        return targets;
    }

    /** Folds a later request with the same merge key into this pending one; it gets this one's outcome. */
    public final void mergeInto(NetRequest other) {
        if (merger != null) {
            merger.merge(other, this);
        }
        synchronized (merged) {
            merged.add(other);
        }
    }

    public final boolean isMergeRequest() {
        return merger != null;
    }

    public final void setMerger(RequestMerger merger) {
        this.merger = merger;
    }

    /** The URL plus the merge key: requests with equal keys are merged. */
    public final String getUrlKey() {
        return merger == null ? url : url + "#" + merger.getMergeKey();
    }

    public final long getMergeDelay() {
        return merger == null ? 0 : merger.getMergeDelay();
    }

    public String getUrl() {
        return url;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public final String getTraceId() {
        return headers.get("M-TraceId");
    }

    public String getBody() {
        return body;
    }

    public final RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public final void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy != null ? retryPolicy : new RetryPolicy();
    }

    public final UrlTracker getTracker() {
        return tracker;
    }

    public String getTag() {
        return tag;
    }

    public final boolean isSharkDisabled() {
        return sharkDisabled;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getConnectTimeout() {
        return connectTimeout;
    }

    public final int getReadTimeout() {
        return readTimeout;
    }

    public final long getDelay() {
        return delay;
    }

    public final void setDelay(long delay) {
        this.delay = delay;
    }

    public final long getSubmitTime() {
        return submitTime;
    }

    public final void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public final void setWaitTime(long waitTime) {
        this.waitTime = waitTime;
    }

    public final boolean isAsync() {
        return async;
    }

    public final void setAsync(boolean async) {
        this.async = async;
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    public final boolean isFinished() {
        return finished;
    }

    /** Makes a finished request sendable again (a new submission of the same object). */
    protected final void reset() {
        finished = false;
        running = false;
    }

    @Override
    public String toString() {
        return identifier + " " + url;
    }
}
