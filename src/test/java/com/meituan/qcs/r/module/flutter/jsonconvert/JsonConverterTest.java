/*
 * Checks two conversions. beanToMap, on a plain object, keeps long and int fields as whole numbers
 * and the double as a double. fromJson with the map type token turns nested objects into maps
 * whose keys keep their JSON order, and keeps keys whose value is null.
 */
package com.meituan.qcs.r.module.flutter.jsonconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Data pushed to Flutter goes through beanToMap; Dart tells int from double, so whole numbers must
 * stay whole on the way.
 */
public class JsonConverterTest {

    static final class Order {
        /**
         * The fields cover a long beyond the int range, an int, a double and a list of ints, while
         * next stays null.
         */
        long orderId = 12345678901L;
        int seats = 4;
        double fare = 12.5;
        List<Integer> stops = Arrays.asList(1, 2);
        Order next;
    }

    @Test
    public void beanToMapKeepsWholeNumbersWhole() {
        Map<String, Object> map = JsonConverter.beanToMap(new Order());

        assertEquals(12345678901L, map.get("orderId"));
        assertEquals(4, map.get("seats"));
        assertEquals(12.5, map.get("fare"));
        assertEquals(Arrays.<Object>asList(1, 2), map.get("stops"));
    }

    @Test
    public void nestedObjectsBecomeMapsInKeyOrder() {
        Map<String, Object> map = JsonConverter.fromJson("{\"z\":{\"b\":1,\"a\":[true,null,\"x\"]},\"y\":null}",
            JsonConverter.TYPE_TOKEN_MAP);

        Map<?, ?> inner = (Map<?, ?>) map.get("z");
        // The keys are copied to an array to check their order, b before a, as written in the
        // JSON.
        assertEquals(Arrays.asList("b", "a"), Arrays.asList(inner.keySet().toArray()));
        assertEquals(Arrays.asList(true, null, "x"), inner.get("a"));
        assertTrue(map.containsKey("y"));
        assertNull(map.get("y"));
    }
}
