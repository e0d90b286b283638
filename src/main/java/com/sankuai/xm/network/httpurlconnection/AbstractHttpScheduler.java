/*
 * Schedules and runs NetRequest objects over one of two NetCall channels: an HTTP channel built in
 * init, and an optional shark channel built on a background thread when the configuration allows
 * it. Every submission goes through enqueueRequest, which rejects non-http URLs, folds a mergeable
 * request into an unfinished one with the same URL key, and records a RequestState in the static
 * requestStates map under the static lock. Synchronous requests run a RequestExecutor on the
 * caller's thread. Asynchronous ones post an AsyncDispatcher, which picks the highest-priority due
 * request from the map. RequestExecutor checks the network and cancellation, throttles to 20 sends
 * per one-second window, picks a channel, sends, and then delivers a result, schedules a retry or
 * reports a failure.
 */
package com.sankuai.xm.network.httpurlconnection;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.base.util.net.NetUtil;
import com.sankuai.xm.base.util.net.NetworkTimeoutPolicy;
import com.sankuai.xm.monitor.cat.CatMonitor;
import com.sankuai.xm.monitor.statistics.TrafficStatisticsContext;
import com.sankuai.xm.network.BaseScheduler;
import com.sankuai.xm.network.NetFactory;
import com.sankuai.xm.network.NetLog;
import com.sankuai.xm.network.NetRequest;
import com.sankuai.xm.network.NetResult;
import com.sankuai.xm.network.analyse.AnalyseHub;
import com.sankuai.xm.network.analyse.RequestAnalyzer;
import com.sankuai.xm.network.net.NetCall;
import com.sankuai.xm.network.net.NetCallFactory;
import com.sankuai.xm.network.net.NetResponse2;
import com.sankuai.xm.network.net.NetService;
import com.sankuai.xm.network.net.RequestInfo;
import com.sankuai.xm.network.net.config.ConfigChooseManager;
import com.sankuai.xm.network.net.config.NetConfig;
import com.sankuai.xm.network.net.shark.SharkCall;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * HttpURLConnection实现的网络请求调度和执行(异步或同步)
 */
public abstract class AbstractHttpScheduler extends BaseScheduler {
    public static ChangeQuickRedirect patchRedirect;

    // 存储所有的请求及请求状态
    static ConcurrentHashMap<NetRequest, RequestState> requestStates = new ConcurrentHashMap<>();
    /**
     * Guards compound steps on requestStates, such as containsKey then get, and the merge search
     * followed by insertion, so they run atomically. The concurrent map alone only makes single
     * calls atomic.
     */
    static final Object lock = new Object();

    /**
     * Volatile because checkAndInitShark assigns it on a pool thread while request threads read
     * it. Readers copy it to a local once, so a concurrent reset to null cannot change it halfway
     * through a decision.
     */
    public volatile NetCall sharkScheduler;
    public boolean mockEnabled;
    public boolean useShark;
    public NetCall httpScheduler;
    /**
     * A positive value makes isSharkMode true. The value is also copied into the shark channel's
     * NetConfig.
     */
    public int sharkMode;
    /**
     * Created lazily by whichever init path runs first, then shared by both channels.
     */
    private NetCallFactory networkFactory;
    Context context = null;
    /**
     * Per instance, unlike requestStates, so each scheduler throttles on its own.
     */
    private RequestCounter requestCounter = new RequestCounter();

    /**
     * Stores the context used by the network-availability check and by shark setup. Each call
     * builds a new HTTP channel.
     */
    public void init(Context context) {
        NetLog.info("AbstractHttpScheduler::init");
        this.context = context;
        initDefaultScheduler(context);
    }

    /**
     * Factory type 1 selects the HTTP channel with a default NetConfig. TrafficInterceptor is
     * attached so each response it returns is passed to traffic accounting.
     */
    private void initDefaultScheduler(Context context) {
        if (networkFactory == null) {
            networkFactory = new NetFactory();
        }
        // 1: http通道
        httpScheduler = networkFactory.create(1);
        NetConfig.Builder builder = new NetConfig.Builder();
        NetConfig config = builder.build();
        httpScheduler.init(context, config);
        httpScheduler.addInterceptor(new TrafficInterceptor());
    }

    /**
     * Backed by a ConcurrentHashMap, so any thread can register, and the loop in
     * initSharkScheduler does not throw ConcurrentModificationException. An interceptor added
     * twice is stored once.
     */
    public Set<BizInterceptor> bizInterceptors = Collections.newSetFromMap(new ConcurrentHashMap<BizInterceptor, Boolean>());

    /**
     * The interceptor is kept in bizInterceptors and also pushed into the channels that already
     * exist. A shark channel created later receives the stored ones in initSharkScheduler. Null is
     * ignored.
     */
    public final void registerInterceptor(BizInterceptor interceptor) {
        NetLog.info("AbstractHttpScheduler::registerBizInterceptor,"+interceptor);
        if (interceptor == null) {
            return;
        }
        bizInterceptors.add(interceptor);
        if (httpScheduler != null) {
            httpScheduler.addBizInterceptor(interceptor);
        }
        if (sharkScheduler != null) {
            sharkScheduler.addBizInterceptor(interceptor);
        }
    }

    /**
     * Returns a copy, so callers that change the result do not affect the registered set.
     */
    public final Set<BizInterceptor> getInterceptors() {
        Set<BizInterceptor> result = new HashSet<>();

        result.addAll(bizInterceptors);
        return result;
    }

    /**
     * 配置启用Shark长连接服务器
     *
     * @param useShark
     * @param sharkMode
     * @param isMock
     */
    public final void configShark(boolean useShark, int sharkMode, boolean isMock) {
        // Writes useShark to ConfigChooseManager as well as to this object, then defers to
        // checkAndInitShark to decide asynchronously whether the shark channel exists.
        NetLog.info("AbstractHttpScheduler::configShark useShark=" + useShark + " " + sharkMode + " NVGlobal is init " + NVGlobal.x() + " isMock false");
        ConfigChooseManager.getInstance().useShark = useShark;
        this.sharkMode = sharkMode;
        this.useShark = useShark;
        this.mockEnabled = false;
        checkAndInitShark();
    }

    /**
     * Zero and negative modes both count as not shark mode.
     */
    public final boolean isSharkMode() {
        return sharkMode > 0;
    }

    public final void checkAndInitShark() {
        // Runs on the ThreadScheduler pool with tag 32, so the caller never blocks on config
        // loading or channel setup.
        ThreadScheduler.Holder.INSTANCE.execute(32,
                new Runnable() {
                    @Override
                    public final void run() {
                        NetLog.info("AbstractHttpScheduler::checkAndInitShark");

                        // 先从本地缓存加载长连接配置
                        ConfigChooseManager.getInstance().loadFromLocal();

                        // The local config is loaded first because isSharkEnabled reads it. If any
                        // condition fails, the channel is dropped, and requests from then on fall
                        // back to HTTP in chooseHandler.
                        if (context == null || !useShark || !NVGlobal.x() || !ConfigChooseManager.getInstance().isSharkEnabled()) {
                            sharkScheduler = null;
                            return;
                        }

                        // When every condition holds, an existing channel is kept, so repeated
                        // calls do not rebuild it.
                        if (sharkScheduler == null) {
                            initSharkScheduler();
                        }
                    }
                });
    }

    /**
     * Factory type 2 selects the shark channel. Its config carries sharkMode and mockEnabled. The
     * stored biz interceptors are replayed so registrations made before the channel existed still
     * apply.
     */
    private void initSharkScheduler() {
        if (networkFactory == null) {
            networkFactory = new NetFactory();
        }
        // 2: shark通道
        sharkScheduler = networkFactory.create(2);
        NetConfig.Builder builder = new NetConfig.Builder();
        builder.sharkMode = sharkMode;
        builder.mockEnabled = mockEnabled;
        NetConfig config = builder.build();
        sharkScheduler.init(context, config);
        sharkScheduler.addInterceptor(new TrafficInterceptor());
        if (!bizInterceptors.isEmpty()) {
            for (BizInterceptor interceptor : bizInterceptors) {
                sharkScheduler.addBizInterceptor(interceptor);
            }
        }
    }

    public final void setBackgroundMode(final boolean background) {
        // Affects only the shark channel and does nothing when none exists. It runs on the same
        // pool as shark setup.
        ThreadScheduler.Holder.INSTANCE.execute(32, new Runnable() {
            @Override
            public final void run() {
                NetLog.info("AbstractHttpScheduler::setBackgroundMode " + background);
                if (sharkScheduler != null) {
                    sharkScheduler.setBackgroundMode(background);
                }
            }
        });
    }

    /**
     * Prefers shark when the channel exists, the request has not disabled it, and the config
     * routes this URL to shark. If shark's createService returns null, the request falls back to
     * HTTP. Returns null only when there is no HTTP channel either.
     */
    private NetService chooseHandler(RequestInfo request) {
        NetCall shark = this.sharkScheduler;
        if (shark != null && !request.sharkDisabled && ConfigChooseManager.getInstance().isUseSharkClient(request.url)) {
            NetService service = shark.createService(request);
            if (service != null) {
                return service;
            }
        }
        NetCall scheduler = this.httpScheduler;
        if (scheduler != null) {
            return scheduler.createService(request);
        }
        return null;
    }

    private int getNetworkType(RequestInfo request) {
        int sType = 0;
        NetCall shark = this.sharkScheduler;
        if (shark != null
                && !request.sharkDisabled
                && ConfigChooseManager.getInstance().isUseSharkClient(request.url)) {
            sType = shark.isSharkActive() ? 3 : 2;
        } else if (httpScheduler != null) {
            if (!TextUtils.isEmpty(request.url) && request.url.startsWith("https://")) {
                sType = 8;
            } else if (!TextUtils.isEmpty(request.url) && request.url.startsWith("http://")) {
                sType = 0;
            }
        } else {
            sType = -1;
        }
        return sType;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Synchronous: enqueueRequest runs the request on the calling thread. The delay is cleared
     * first, so a value left over from an earlier submit is not reused.
     */
    @Override
    public void submit(NetRequest request) {
        request.setDelay(0);
        final boolean isAsynchronous;
        isAsynchronous = false;//目前实现默认不是异步
        enqueueRequest(request, isAsynchronous);
    }

    @Override
    public void submitAuto(NetRequest request) {
        // Asynchronous, keeping the priority already on the request.
        submitWithPriority(request, request.getPriority());
    }

    /**
     * 以指定优先级异步提交请求
     *
     * @param request
     * @param priority
     */
    @Override
    public void submitWithPriority(NetRequest request, int priority) {
        // Type 1 here and type 0 in submitWithDelay are the only difference between the two async
        // paths in this class. Priority decides the order in which AsyncDispatcher picks requests.
        request.setPriority(priority);
        request.setType(0x00000001);
        final boolean isAsynchronous;
        isAsynchronous = true;
        enqueueRequest(request, isAsynchronous);
    }

    /**
     * 以指定延时提交请求
     *
     * @param requestIn
     * @param delay
     */
    public void submitDelayed(HttpSession requestIn, long delay) {
        // HttpSession is assignable to NetRequest. The delay set here survives, because
        // submitWithPriority does not reset it.
        NetRequest request = requestIn;
        request.setDelay(delay);
        submitAuto(request);
    }

    /**
     * 以指定延时异步提交请求
     *
     * @param request
     * @param delay
     */
    public final void submitWithDelay(NetRequest request, long delay) {
        // Unlike submitWithPriority, this leaves the priority as it is.
        request.setType(0x00000000);
        request.setDelay(delay);
        final boolean isAsynchronous;
        isAsynchronous = true;
        enqueueRequest(request, isAsynchronous);
    }

    /**
     * Only sets a flag. The executor acts on it at its cancellation check, so a request already
     * past that check keeps sending. A request that was merged into another, or has no entry, is
     * unaffected.
     */
    public final void cancelRequest(NetRequest request) {
        if (request == null) {
            return;
        }
        synchronized (lock) {
            if (requestStates.containsKey(request)) {
                RequestState state = requestStates.get(request);
                state.cancelled = true;
            }
        }
    }

    /**
     * A null request counts as cancelled. A request with no entry counts as not cancelled. The
     * executor calls this while already holding lock, and Java monitors are reentrant.
     */
    private boolean isCancelled(NetRequest request) {
        if (request == null) {
            return true;
        }
        synchronized (lock) {
            if (requestStates.containsKey(request)) {
                RequestState state = requestStates.get(request);
                return state.cancelled;
            }
        }
        return false;
    }

    // 基于Url从Map缓存中找到request
    private NetRequest findRequestByUrl(String url) {
        // Linear scan that matches only entries whose merged flag is still set. Once an executor
        // clears that flag, new requests with the same URL key start their own execution instead
        // of folding into this one.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        synchronized (lock) {
            for (NetRequest anRequest : requestStates.keySet()) {
                RequestState state = requestStates.get(anRequest);
                if (TextUtils.equals(anRequest.getUrlKey(), url) && state.merged) {
                    return anRequest;
                }
            }
        }
        return null;
    }

    /**
     * A request with no entry is ignored.
     */
    private void clearMergeFlag(NetRequest aRequest) {
        if (aRequest == null) {
            return;
        }
        synchronized (lock) {
            if (requestStates.containsKey(aRequest)) {
                RequestState state = requestStates.get(aRequest);
                state.merged = false;
            }
        }
    }

    private boolean isHttpUrl(String toUrl) {
        return !TextUtils.isEmpty(toUrl)
                && (toUrl.startsWith("http://")
                || toUrl.startsWith("https://"));
    }

    /**
     * running means some executor already owns the request, so AsyncDispatcher must skip it.
     * merged marks the request that later same-URL requests may fold into. cancelled is read by
     * the executor's check.
     */
    static final class RequestState {
        volatile boolean cancelled = false;
        volatile boolean merged = false;
        volatile boolean running = false;

        public final void markCancelled(boolean state) {
            cancelled = true;
        }

        public final boolean isCancelled() {
            return cancelled;
        }

        public final void setMerged(boolean mg) {
            merged = mg;
        }

        public final boolean isMerged() {
            return merged;
        }
    }

    /**
     * Example: mergeable requests A and B share a URL key. A registers with merged set. B finds A
     * unfinished, so A.mergeInto(B) runs and B is neither registered nor dispatched. If A had
     * finished, B would register as the new merge target.
     */
    final void enqueueRequest(NetRequest request, boolean async) {
        // 先http字符串检查
        if (!isHttpUrl(request.getUrl())) {
            // Rejected before any state is recorded, so nothing needs to be cleaned up.
            request.deliverError(new NetRequest.ErrorResult(-1001, "request url is invalid, url = " + request.getUrl()));
            return;
        }
        boolean performRequest = true;
        long delay = 0;
        synchronized (lock) {
            // 新添加的请求如果是允许合并的,务必先待合并的请求不存在后，再添加到关联列表中
            if (request.isMergeRequest()) {
                NetRequest sameRequest = findRequestByUrl(request.getUrlKey());
                if (sameRequest != null && !sameRequest.isFinished()) {
                    NetLog.debug("AbstractHttpScheduler::execute isMergeRequest exist url: %s", request.getUrl());
                    sameRequest.mergeInto(request);
                    performRequest = false;
                } else {
                    // 加入到关联列表，标记为合并请求
                    NetLog.debug("AbstractHttpScheduler::execute:1 isMergeRequest not exist url: %s", request.getIdentifier() + "," + request.getUrl());
                    RequestState state = new RequestState();
                    state.merged = true;
                    // Synchronous requests start as running, so a concurrent AsyncDispatcher run
                    // never picks them as well.
                    state.running = !async;
                    requestStates.put(request, state);
                    // Merge targets wait for the request's merge delay rather than its plain
                    // delay, which gives same-URL requests time to join.
                    delay = request.getMergeDelay();
                }
            } else {
                // 普通请求执行
                // 设置当前的request未在执行
                request.setRunning(false);
                // An existing entry is reused, so a cancel flag that is still present stays in
                // force when the same request is resubmitted.
                if (!requestStates.containsKey(request)) {
                    NetLog.debug("AbstractHttpScheduler::execute:2 check not exist url: %s", request.getIdentifier() + "," + request.getUrl());
                    requestStates.put(request, new RequestState());
                }
                requestStates.get(request).running = !async;
                delay = request.getDelay();
            }
        }
        if (performRequest) {
            // Runs outside the lock, so a synchronous send never holds lock during network I/O.
            dispatchRequest(request, async, delay);
        }
    }

    /**
     * 根据异步同步执行，分发消息请求
     */
    private void dispatchRequest(NetRequest request, boolean isAsynchronous, long delay) {

        // 跟踪URL访问路径
        UrlTracker tracker = request.getTracker();
        if (tracker != null) {
            tracker.track(request.getUrl());
        }

        // The delay is stored on the request because AsyncDispatcher compares it against the
        // submit time.
        request.setDelay(delay);
        request.setAsync(isAsynchronous);
        if (request.isAsync()) {// 异步执行
            // Example: delay 500 with submitTime 1000. A dispatcher run at 1400 sees the request
            // as not yet due. The run scheduled by this call fires at about 1500 and sees it as
            // due.
            request.setSubmitTime(System.currentTimeMillis());
            // 延时分发请求
            ThreadScheduler.Holder.INSTANCE.schedule(32, new AsyncDispatcher(), request.getDelay());
        } else {// 同步执行
            // Executes inline on the caller's thread, without the dispatcher's priority selection.
            request.setRunning(true);
            new RequestExecutor(request).run();
        }
    }

    /**
     * 执行单个请求
     */
    final class RequestExecutor implements Runnable {
        private NetRequest request;
        private RequestAnalyzer analyzer;
        /**
         * Supplies the default connect and read timeouts when the request leaves them at 0.
         */
        private NetworkTimeoutPolicy netInfo;

        public RequestExecutor(NetRequest request) {
            this.request = request;
            netInfo = new NetworkTimeoutPolicy();
            // One analyzer per executor. Retries and throttled reruns reuse this executor, so the
            // same analyzer object is reported after each attempt.
            analyzer = new RequestAnalyzer();
        }

        // 执行队列请求
        @Override
        public final void run() {
            // With no network, the entry is removed and -1002 is delivered with no retry. This
            // return comes before the try block, so no analyzer report is made either.
            if (context != null && !NetUtil.isNetworkAvailable(context)) {
                removeFromCache();
                NetLog.info("AbstractHttpScheduler::executeRequest not network url=%s", request.getUrl());
                NetRequest.ErrorResult error = new NetRequest.ErrorResult(-1002, "request not network, url = " + request.getUrl());
                request.deliverError(error);
                return;
            }

            // 0 means no failure. Any nonzero value left after the try block leads to
            // deliverFailure at the end.
            int httpCode = 0;
            String errorMsg = "";
            int networkType = -1;
            try {
                // After this point, same-URL requests are no longer folded into this in-flight
                // request. They execute on their own.
                if (request.isMergeRequest()) {
                    clearMergeFlag(request);
                }
                request.prepare();

                // Checked after prepare, so a cancel made during prepare still stops the send.
                // Returning here still runs the finally report.
                synchronized (lock) {
                    if (isCancelled(request)) {
                        removeFromCache();
                        NetLog.info("AbstractHttpScheduler::executeRequest request cancel url=%s", request.getUrl());
                        return;
                    }
                }

                // 限定每秒钟的并发数
                long intervalMillis = System.currentTimeMillis() - requestCounter.getWindowStart();
                // The window also restarts if the clock went backwards. Example: window start
                // 10000 and now 11200 gives 1200, which exceeds 1000, so the window resets.
                if (intervalMillis > RequestCounter.WINDOW_MILLIS || intervalMillis < 0) {
                    requestCounter.resetWindow();
                }
                // The 21st request in a window is throttled. The count is incremented even for
                // that rejected attempt. The entry stays in requestStates with running set, so the
                // dispatcher will not pick it while it waits.
                if (requestCounter.incrementRequestCount() > RequestCounter.MAX_REQUESTS) {
                    NetLog.info("AbstractHttpScheduler::execute:3 Request request over speed request info: %s requestingCount:%d curTime:%d lastTime:%d",
                            request.toString(),
                            requestCounter.getRequestCount(),
                            System.currentTimeMillis(),
                            requestCounter.getWindowStart());
                    if (request.isAsync()) {
                        NetLog.info("AbstractHttpScheduler::executeRequest isAsynchronous true");
                        // Reschedules this same executor after 1000 ms instead of going back
                        // through AsyncDispatcher.
                        ThreadScheduler.Holder.INSTANCE.schedule(32, this, RequestCounter.WINDOW_MILLIS);
                    } else {
                        // Blocks the calling thread for one window, then retries recursively, so
                        // synchronous callers absorb the throttling.
                        Thread.sleep(RequestCounter.WINDOW_MILLIS);
                        run();
                    }
                    return;
                }


                // Tracking state is dropped before sending; a scheduled retry registers it again.
                removeFromCache();
                NetLog.info("AbstractHttpScheduler::executeRequest request info: %s", request.toString());
                RequestInfo requestInfo = new RequestInfo();
                // A timeout of 0 on the request means the NetworkTimeoutPolicy default is used.
                // The read timeout works the same way.
                requestInfo.setConnectTimeout(request.getConnectTimeout() == 0 ? netInfo.getConnectTimeout() : request.getConnectTimeout());
                requestInfo.setReadTimeout(request.getReadTimeout() == 0 ? netInfo.getReadTimeout() : request.getReadTimeout());
                requestInfo.url = request.getUrl();
                requestInfo.headers = request.getHeaders();
                requestInfo.tag = request.getTag();
                requestInfo.sharkDisabled = request.isSharkDisabled();
                // A non-null body switches the method to 1. Otherwise the RequestInfo default
                // method is kept.
                if (request.getBody() != null) {
                    requestInfo.body = request.getBody();
                    requestInfo.method = 1;
                }
                // Computed before sending. On a non-success response it is replaced by the
                // response's networkFlags.
                networkType = getNetworkType(requestInfo);

                // http请求
                NetService service = chooseHandler(requestInfo);
                // If chooseHandler returned null, this throws NullPointerException, which the
                // catch block classifies like any other exception.
                NetResponse2 httpResponse = service.executeSync();
                if (service instanceof SharkCall) {
                    request.getRetryPolicy().setRetries(request.getRetryPolicy().getRetries());
                }
                // A null response becomes -598 and goes straight to deliverFailure. shouldRetry is
                // not consulted on this path.
                if (httpResponse == null) {
                    // 请求错误，返回-598
                    errorMsg = "http code -598";
                    httpCode = -598;
                } else {
                    // 200、201、204都认为成功
                    if (httpResponse.statusCode == HttpURLConnection.HTTP_OK || httpResponse.statusCode == HttpURLConnection.HTTP_CREATED || httpResponse.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
                        NetResult result = new NetResult(httpResponse.statusCode, httpResponse.result, httpResponse.headers, httpResponse.networkFlags);
                        request.deliverResult(result);
                    } else {
                        httpCode = httpResponse.statusCode;
                        errorMsg = httpResponse.error;
                        networkType = httpResponse.networkFlags;

                        // HTTP status codes are positive, so shouldRetry never retries them. A
                        // 500, for example, is delivered at once.
                        if (shouldRetry(httpCode, errorMsg)) {
                            return;
                        }

                        request.getRetryPolicy().setRetries(request.getRetryPolicy().getRetries());
                    }
                }
            } catch (Exception e) {
                errorMsg = "HttpRequestException, e = " + e.toString();
                // CatMonitor turns the exception into an error code. Only a negative code can lead
                // to a retry.
                httpCode = CatMonitor.classifyError(e);// 分类

                if (e.getClass() != null) {
                    analyzer.exceptionClass = e.getClass().getName();
                }
                analyzer.exceptionMessage = e.getMessage();

                if (shouldRetry(httpCode, errorMsg)) {
                    return;
                }

                request.getRetryPolicy().setRetries(request.getRetryPolicy().getRetries());
            } finally {
                // Runs on every attempt that entered the try block, including cancelled, throttled
                // and retry-scheduled ones, so each attempt is reported.
                analyzer.networkType = NetUtil.getNetType();
                analyzer.operator = NetUtil.getOperator();
                AnalyseHub.Holder.reporter.report(analyzer);
            }

            // 请求失败时记录并回调错误信息
            if (httpCode != 0) {
                // Reached only for failures that were not retried. Successful runs leave httpCode
                // at 0, and runs that scheduled a retry have already returned.
                NetLog.error("AbstractHttpScheduler::executeRequest => url = " + request.getUrl() + ", M-TraceId = " + request.getTraceId() + ", errorCode=" + httpCode + ", error =  " + errorMsg);
                request.deliverFailure(httpCode, errorMsg, httpCode, networkType);
            }
        }

        /**
         * Called before sending, on cancellation and when there is no network. After it runs,
         * cancelRequest and the merge search can no longer see this request.
         */
        private void removeFromCache() {
            synchronized (lock) {
                requestStates.remove(request);
            }
        }

        private boolean shouldRetry(int httpCode, String errorMsg) {
            // Retries happen only for negative codes and only while the policy still has retries.
            // The request's state is re-registered so that cancelRequest can still flag it during
            // the retry delay. It is marked running: this executor re-runs it, not the dispatcher.
            if (httpCode < 0 && request.getRetryPolicy().hasRetry()) {

                NetLog.info("AbstractHttpScheduler::execute:4 Request => url = " + request.getIdentifier() + "," + request.getUrl() + ", error =  " + errorMsg);
                synchronized (lock) {
                    // 加入到等待列表
                    if (!requestStates.containsKey(request)) {
                        RequestState state = new RequestState();
                        // The merged flag is restored for merge requests, so new same-URL requests
                        // fold into this one during the retry wait.
                        state.merged = request.isMergeRequest();
                        state.running = true;
                        requestStates.put(request, state);
                    }
                }
                // The retry reuses this executor on the pool, even for a synchronous request, so a
                // synchronous caller returns before the retry completes.
                long delay = request.getRetryPolicy().getRetryDelay();
                ThreadScheduler.Holder.INSTANCE.schedule(32, this, delay);
                return true;
            }

            return false;
        }
    }

    /**
     * Fixed-window limiter shared by every request on this scheduler: at most 20 sends per 1000 ms
     * window, counted from the last reset.
     */
    final class RequestCounter {
        private static final int MAX_REQUESTS = 20;
        private static final long WINDOW_MILLIS = 1000;

        AtomicInteger requestCount = new AtomicInteger(0);
        private AtomicLong windowStart = new AtomicLong(0);

        public RequestCounter() {
            resetWindow();
        }

        public final long getWindowStart() {
            return windowStart.getAndSet(windowStart.get());
        }

        public final int getRequestCount() {
            return requestCount.getAndSet(requestCount.get());
        }

        public final int incrementRequestCount() {
            return requestCount.incrementAndGet();
        }

        /**
         * The count and the start time are two separate atomic writes, not one combined update.
         */
        public final void resetWindow() {
            requestCount.getAndSet(0);
            windowStart.getAndSet(System.currentTimeMillis());
        }
    }


    /**
     * 异步发送请求，根据各个NetRequest携带的延时和优先级选出要执行的请求
     */
    final class AsyncDispatcher implements Runnable {
        @Override
        public final void run() {
            // Holds no request of its own. Each run picks one request from the shared map, and the
            // list carries that pick out of the locked section.
            List<NetRequest> allRequestList = new ArrayList<>();
            synchronized (lock) {
                // 如果等待队列数量为0，不做操作
                NetLog.info("AbstractHttpScheduler::AsyncExecuteRunnable mRequestsWaitList size:%d", requestStates.size());
                // Entries from retries and synchronous requests are counted here too. An empty map
                // ends the run.
                if (requestStates.size() <= 0) {
                    return;
                }

                // 获得已到执行时间的请求
                long curTime = System.currentTimeMillis();
                // A request is due when its delay is 0 or less, or when at least delay
                // milliseconds have passed since its submit time.
                HashMap<NetRequest, RequestState> canRequestList = new HashMap<NetRequest, RequestState>();
                for (NetRequest aRequest : requestStates.keySet()) {
                    RequestState state = requestStates.get(aRequest);
                    if (aRequest.getDelay() <= 0 || curTime - aRequest.getSubmitTime() >= aRequest.getDelay()) {
                        canRequestList.put(aRequest, state);
                    }
                }

                NetRequest targetRequest = null;

                // When nothing is due, every entry becomes a candidate, so this run may start a
                // request before its delay has passed. Example: the only entry has delay 500 and
                // was submitted 100 ms ago, and it is still picked.
                if (canRequestList.size() <= 0) {
                    NetLog.info("AbstractHttpScheduler::AsyncExecuteRunnable canRequestList size 0");
                    canRequestList = new HashMap<>(requestStates);
                }

                List<NetRequest> keysSet = new ArrayList<>(canRequestList.keySet());
                // Sorts by priority, highest first. Example: priorities 1, 5 and 3 sort as 5, 3,
                // 1. Equal priorities keep the unspecified HashMap iteration order.
                Collections.sort(keysSet, new Comparator<NetRequest>() {
                    @Override
                    public final int compare(NetRequest lhs, NetRequest rhs) {
                        // 根据优先级降序排序
                        if (rhs.getPriority() == lhs.getPriority()) {
                            return 0;
                        } else {
                            return (rhs.getPriority() - lhs.getPriority());
                        }
                    }
                });

                // Each dispatcher run executes at most one request: the highest-priority
                // unfinished one not already running, which need not be the request whose
                // submission posted this run.
                for (NetRequest aRequest : keysSet) {
                    RequestState aState = canRequestList.get(aRequest);
                    // 如果状态是完成的，不执行
                    if (!aRequest.isFinished() && !aState.running) {//第一个没有完成的执行
                        targetRequest = aRequest;
                        //设置当前的request正在执行
                        targetRequest.setRunning(true);
                        aState.running = true;
                        // The wait time covers the span from submission to the moment this run
                        // picked the request.
                        targetRequest.setWaitTime(System.currentTimeMillis() - targetRequest.getSubmitTime());
                        break;
                    }
                }

                // 找到目标请求，加入执行队列
                if (targetRequest == null) {
                    // No eligible request means this scheduled run does nothing.
                    return;
                }
                allRequestList.add(targetRequest);
            }
            if (!CollectionUtils.isEmpty(allRequestList)) {
                for (NetRequest req : allRequestList) {
                    // Runs on the dispatcher's pool thread after the lock is released, so network
                    // I/O never holds lock.
                    RequestExecutor requestRunnable = new RequestExecutor(req);
                    requestRunnable.run();
                }
            }
        }
    }

    /**
     * Leaves requests unchanged and, for each non-null response, submits request and response
     * sizes to TrafficStatisticsContext.
     */
    public final class TrafficInterceptor implements NetCall.Interceptor {
        @Override
        public final RequestInfo processRequest(RequestInfo request) {
            return request;
        }

        @Override
        public final NetResponse2 processResponse(RequestInfo request, NetResponse2 response) {
            // A missing request or response skips accounting, and the response is returned
            // unchanged.
            if (request == null || response == null) {
                NetLog.info("TrafficInterceptor::processResponse request == null || response == null");
                return response;
            }
            try {
                TrafficStatisticsContext.TrafficBean bean = TrafficStatisticsContext.TrafficBean.create()
                        .parseUrl(new URL(request.url));
                // The code depends only on whether the request disabled shark.
                bean.code = request.sharkDisabled ? 102 : 103;
                // Sizes come from getBytes() in the platform charset. The response body uses
                // contentLength when it is positive, and otherwise the byte length of the result
                // string.
                bean.setReqHeadSize(countHeaderBytes(request.headers))
                        .setReqBodySize2(request.body != null ? request.body.getBytes().length : 0)
                        .setResHeadSize(countHeaderBytes(response.headers))
                        .setResBodySize(response.contentLength > 0 ? response.contentLength : response.result.getBytes().length)
                        .submit();
            } catch (MalformedURLException e) {
                NetLog.error("AbstractHttpScheduler TrafficInterceptor::processResponse, e = " + e.getMessage());
            }
            return response;
        }

        /**
         * Null headers count as 0. Empty keys or values add nothing.
         */
        private long countHeaderBytes(Map<String, String> headers) {
            if (headers == null) {
                return 0;
            }
            int headerSize = 0;
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                // Adds only the key and value bytes, with no separators. Example: {"Host": "a.b"}
                // gives 4 + 3 = 7.
                headerSize += (!TextUtils.isEmpty(next.getKey()) ? next.getKey().getBytes().length : 0) +
                        (!TextUtils.isEmpty(next.getValue()) ? next.getValue().getBytes().length : 0);
            }
            return headerSize;
        }
    }
};
