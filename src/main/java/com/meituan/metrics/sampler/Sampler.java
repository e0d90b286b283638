package com.meituan.metrics.sampler;

import android.app.Activity;

/**
 * A sampler runs while a page is in front: started and stopped with the page, asked for a sample at
 * each tick, and asked for its latest value.
 */
public interface Sampler {

    void start(Activity activity);

    void stop(Activity activity);

    void sample();

    double getValue();
}
