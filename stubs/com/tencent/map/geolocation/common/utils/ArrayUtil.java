// Stand-in for the Tencent location SDK helper com.tencent.map.geolocation.common.utils.ArrayUtil (SDK not in the tree).
package com.tencent.map.geolocation.common.utils;

public final class ArrayUtil {

    public static final double[] EMPTY_ARRAY_DOUBLE = new double[0];

    private ArrayUtil() {
    }
}
