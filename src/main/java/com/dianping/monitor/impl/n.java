package com.dianping.monitor.impl;

import java.util.List;

/**
 * The short-named metric recorder: {@code a(tag)} sets the tag, {@code a(key, value)} adds a tag
 * value, {@code a(name, values)} records values, {@code a(...)}, {@code b(...)}, {@code c(...)}
 * record values, maxima and sums, {@code a()} sends what was recorded.
 */
public interface n {

    n a(String tag);

    n a(String key, String value);

    n a(String name, List<Float> values);

    void a(String name, Float... values);

    void b(String name, Float... values);

    void c(String name, Float... values);

    void a();
}
