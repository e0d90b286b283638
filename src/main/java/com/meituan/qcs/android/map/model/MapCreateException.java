package com.meituan.qcs.android.map.model;

/**
 * Thrown when a map view cannot create its map: an unknown map type or an adapter that fails to
 * load.
 */
public class MapCreateException extends RuntimeException {

    public MapCreateException(String message) {
        super(message);
    }

    public MapCreateException(Throwable cause) {
        super(cause);
    }
}
