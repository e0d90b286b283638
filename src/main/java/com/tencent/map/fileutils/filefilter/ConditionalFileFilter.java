package com.tencent.map.fileutils.filefilter;

/** A filter that combines a list of other filters (see {@link AndFileFilter}, {@link OrFileFilter}). */
public interface ConditionalFileFilter {
}
