/*
 * Decides which queued requests removeMatching drops; the shared ACCEPT_ALL instance returns true
 * for every request, so passing it empties the queue.
 */
package com.meituan.qcs.dispatchqueue;

/**
 * Predicate to filter {@link Request2}s.
 */
public interface RequestFilter {


    RequestFilter ACCEPT_ALL = new AcceptAllFilter();

    boolean shouldRemove(Request2 request);

    final class AcceptAllFilter implements RequestFilter {
        @Override
        public final boolean shouldRemove(Request2 request) {
            return true;
        }
    }
}
