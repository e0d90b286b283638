package com.meituan.android.common.holmes.cloner.core;

import java.util.Map;

/**
 * What a {@link CloneStrategy} copies the parts of an object through: the deep copy of one value
 * within the same copying run, whose reference cache maps each original already copied to its copy.
 */
public interface CloneContext {

    Object copy(Object original, Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException;
}
