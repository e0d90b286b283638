/*
 * A Sampler that can also report a string key, a plain object, or a key with tags.
 */
package com.meituan.metrics.sampler.fps;

import com.meituan.metrics.sampler.Sampler;

import java.util.Map;

public interface FpsReporter extends Sampler {
    void reportString(String key);

    void reportObject(Object value);

    void reportWithTags(String key, Map<String, Object> tags);
}
