package com.sankuai.xm.base.callback;

/**
 * Receives one event; returns true when it handled the event.
 */
public interface EventCallback<T> {
    boolean onEvent(T event);
}
