package com.tencent.map.geolocation.common.algo.filter;

/**
 * Base of the one-value smoothing filters: values go in with {@link #putValue}, the smoothed value
 * comes out of {@link #getFilteredValue} (NaN while nothing was put), {@link #resetFilterAlgo}
 * empties the filter. Calls are serialised on the filter.
 */
public abstract class AbstractSimpleFilter {

    /** The kinds of filter. */
    public enum Algo {
        AVERAGE_FILTER,
        MEDIAN_FILTER,
        LOW_PASS_FILTER,
        DOUBLE_EXPONENTIAL_SMOOTHING
    }

    private int count;

    public abstract Algo getAlgoType();

    protected abstract double getFilteredValueImpl();

    protected abstract void putValueImpl(double value);

    protected abstract void resetFilterAlgoImpl();

    public synchronized void putValue(double value) {
        putValueImpl(value);
        count++;
    }

    public synchronized double getFilteredValue() {
        return count == 0 ? Double.NaN : getFilteredValueImpl();
    }

    public synchronized void resetFilterAlgo() {
        count = 0;
        resetFilterAlgoImpl();
    }
}
