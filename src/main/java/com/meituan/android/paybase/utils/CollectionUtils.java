package com.meituan.android.paybase.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * List checks of the payment widgets.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Drops the null entries of the list, so that what follows handles real items only. */
    public static void checkList(List<?> list) {
        if (list == null) {
            return;
        }
        Iterator<?> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
    }
}
