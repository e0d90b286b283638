package com.meituan.qcs.dispatchqueue;

import android.support.annotation.WorkerThread;

/**
 * A request handled by the dispatch queue.
 *
 * @param <T> payload type
 */
public interface Request2<T> {

    /**
     * Get the detail description.
     * <p>
     * The description is used to debug or log.
     *
     * @return description
     */
    String getDescription();

    /**
     * {@code true} if this request is ready to run (i.e. it's not holding
     * on pre-request work).
     */
    boolean isReady();

    /**
     * something that encapsulates the payload for the request.
     *
     * @return the real payload
     */
    T getPayload();

    /**
     * Request's priority.
     * <p>
     * Request with high priority will before low priority.
     *
     * @return the priority
     */
    int getPriority();

    /**
     * Blocking to see if this {@link Request2} is already cancelled.
     *
     * @return {@code true} if closed
     */
    @WorkerThread
    boolean isCancelled();
}
