package com.sankuai.xm.base.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers over collections and arrays.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Decides whether an element is kept. */
    public interface Filter<T> {
        boolean accept(T element);
    }

    /** Called for each element in turn. */
    public interface Visitor<T> {
        boolean visit(T element);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** A modifiable list of the given elements; empty for null. */
    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        List<T> list = new ArrayList<>();
        if (elements != null) {
            Collections.addAll(list, elements);
        }
        return list;
    }
}
