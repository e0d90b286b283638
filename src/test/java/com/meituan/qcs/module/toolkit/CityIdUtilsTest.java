package com.meituan.qcs.module.toolkit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityIdUtilsTest {

    @Test
    public void parseIntRadixUsesTheGivenRadix() {
        assertEquals(10, CityIdUtils.parseIntRadix("10", 10));
        assertEquals(255, CityIdUtils.parseIntRadix("ff", 16));
    }
}
