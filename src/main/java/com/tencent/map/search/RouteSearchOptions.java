package com.tencent.map.search;

/** The options of a route search; car and ride searches each have their own kind. */
public class RouteSearchOptions {
}
