/*
 * Checks the simple filters by feeding values through putValue and reading getFilteredValue. The
 * cases are a windowed average, a windowed median, a low-pass filter, double exponential smoothing
 * and reset, plus a Bloom filter's membership checks.
 */
package com.tencent.map.geolocation.common.algo.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleFilterTest {

    @Test
    public void averageUsesOnlyFilledSlotsThenSlidesOverWindow() {
        SimpleFilterAverage filter = new SimpleFilterAverage(3);
        filter.putValue(3);
        filter.putValue(6);
        // Only two of the three slots are filled, so the mean is (3 + 6) / 2 = 4.5.
        assertEquals(4.5, filter.getFilteredValue(), 1e-9);
        for (int v = 1; v <= 7; v++) {
            filter.putValue(v);
        }
        // The window of 3 keeps the last values 5, 6 and 7, whose mean is 6.
        assertEquals(6.0, filter.getFilteredValue(), 1e-9);
    }

    @Test
    public void medianOfEvenCountAveragesMiddleValues() {
        SimpleFilterMedian filter = new SimpleFilterMedian(5);
        filter.putValue(7);
        filter.putValue(1);
        filter.putValue(5);
        filter.putValue(3);
        // The four values sorted are 1, 3, 5, 7; the two middle ones average to (3 + 5) / 2 = 4.
        assertEquals(4.0, filter.getFilteredValue(), 1e-9);
        filter.putValue(100);
        // With 100 added the sorted five are 1, 3, 5, 7, 100, so the median is 5 and the outlier
        // barely moves it.
        assertEquals(5.0, filter.getFilteredValue(), 1e-9);
    }

    @Test
    public void lowPassKeepsAlphaOfHistory() {
        SimpleFilterLowpass filter = new SimpleFilterLowpass(0.8);
        filter.putValue(10);
        assertEquals(10.0, filter.getFilteredValue(), 1e-9);
        filter.putValue(20);
        // Alpha 0.8 is kept from the history: 0.8 * 10 + 0.2 * 20 = 12.
        assertEquals(12.0, filter.getFilteredValue(), 1e-9);
    }

    @Test
    public void doubleExponentialSmoothingFollowsSteadyTrend() {
        SimpleFilterDoubleExponentialSmoothing filter = new SimpleFilterDoubleExponentialSmoothing(0.5, 0.5);
        filter.putValue(10);
        filter.putValue(12);
        filter.putValue(14);
        // With a steady rise of 2 per step, the smoothed value is expected to equal the latest
        // input, 14.
        assertEquals(14.0, filter.getFilteredValue(), 1e-9);
    }

    @Test
    public void resetEmptiesTheFilter() {
        SimpleFilterAverage filter = new SimpleFilterAverage(4);
        filter.putValue(8);
        filter.resetFilterAlgo();
        // After reset the empty filter reports NaN, and the next value then counts alone.
        assertTrue(Double.isNaN(filter.getFilteredValue()));
        filter.putValue(2);
        assertEquals(2.0, filter.getFilteredValue(), 1e-9);
    }

    @Test
    public void bloomFilterKnowsWhatWasAdded() {
        SimpleBloomFilter filter = new SimpleBloomFilter(64, 3);
        filter.add("wifi:00:11:22");
        assertTrue(filter.contains("wifi:00:11:22"));
        assertFalse(filter.contains("wifi:99:88:77"));
        // contains(null) returns false rather than throwing.
        assertFalse(filter.contains(null));
    }
}
