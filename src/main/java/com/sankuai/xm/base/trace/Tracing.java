package com.sankuai.xm.base.trace;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps the span that is current on each thread.
 * <p>
 * {@link #begin(String, Object[])} opens a span under the current one and makes it current;
 * {@link #end(Object)} / {@link #endWithError(Throwable)} close it and bring back the span that was
 * current before. A span taken with {@link #capture()} (or current/currentContext/...) on one thread
 * is carried on to another with {@link #begin(TraceSpan)}/{@link #resume}/{@link #attach} and
 * released there with the matching {@link #end(TraceSpan)}/{@link #complete}/{@link #detach}/
 * {@link #finish}; carrying a span on neither opens nor closes it.
 */
public final class Tracing {
    private static final ThreadLocal<Deque<Frame>> FRAMES = new ThreadLocal<Deque<Frame>>() {
        @Override
        protected Deque<Frame> initialValue() {
            return new ArrayDeque<>();
        }
    };

    private Tracing() {
    }

    private static final class Frame {
        final TraceSpan span;
        final boolean opened;

        Frame(TraceSpan span, boolean opened) {
            this.span = span;
            this.opened = opened;
        }
    }

    /** The span current on this thread, or null when none is open. */
    public static TraceSpan current() {
        Frame top = FRAMES.get().peek();
        return top == null ? null : top.span;
    }

    public static TraceSpan currentSpan() {
        return current();
    }

    public static TraceSpan currentContext() {
        return current();
    }

    public static TraceSpan capture() {
        return current();
    }

    public static TraceSpan captureContext() {
        return current();
    }

    /** Makes a span captured elsewhere current on this thread (a null span is carried as none). */
    public static void begin(TraceSpan span) {
        FRAMES.get().push(new Frame(span, false));
    }

    public static void resume(TraceSpan span) {
        begin(span);
    }

    public static void attach(TraceSpan span) {
        begin(span);
    }

    /** Opens a span for the named call under the current one. */
    public static TraceSpan begin(String name, Object[] params) {
        TraceSpan span = new TraceSpan(name, params, current());
        span.setStartTime(System.currentTimeMillis());
        FRAMES.get().push(new Frame(span, true));
        return span;
    }

    /**
     * Releases what the last begin pushed on this thread. When that was a span opened here by
     * {@link #begin(String, Object[])}, it is closed with the given result.
     */
    public static void end(Object result) {
        Frame frame = FRAMES.get().poll();
        if (frame != null && frame.opened) {
            frame.span.setResult(result);
            frame.span.setEndTime(System.currentTimeMillis());
        }
    }

    /** Releases a span carried on with {@link #begin(TraceSpan)}. */
    public static void end(TraceSpan span) {
        end((Object) null);
    }

    public static void complete(TraceSpan span) {
        end(span);
    }

    public static void detach(TraceSpan span) {
        end(span);
    }

    public static void finish(TraceSpan span) {
        end(span);
    }

    /** Closes the span opened by the last {@link #begin(String, Object[])} with the given error. */
    public static void endWithError(Throwable error) {
        Frame frame = FRAMES.get().poll();
        if (frame != null && frame.opened) {
            frame.span.setException(error);
            frame.span.setEndTime(System.currentTimeMillis());
        }
    }
}
