package com.sankuai.xm.base.tinyorm;

/**
 * Carries the result of a task run on the database queue back to the caller that waits for it.
 */
public class ResultHolder<T> {
    public T value;

    public ResultHolder() {
    }

    public ResultHolder(T value) {
        this.value = value;
    }
}
