package com.meituan.qcs.dispatchqueue;

/**
 * Listener receives callbacks when a request is being handled by the queue.
 * <p>
 * Callbacks are made all on the main UI thread.
 */
public interface RequestListener {

    /**
     * Event before {@code request} handling.
     *
     * @param request the future handling request
     */
    void onRequestStart(Request2 request);

    /**
     * Event after {@code request} handled.
     *
     * @param request handled request
     */
    void onRequestEnd(Request2 request);

    /**
     * Event after {@code request} cancelled.
     *
     * @param request cancelled request
     */
    void onRequestCancel(Request2 request);
}
