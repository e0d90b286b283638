package com.tencent.map.search;

/** A route search request that cannot be built or an answer that cannot be read. */
public class RouteSearchDataException extends Exception {

    public RouteSearchDataException(String message) {
        super(message);
    }
}
