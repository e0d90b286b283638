package com.meituan.qcs.r.module.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The interpolator follows the curve its control points describe.
 */
@RunWith(RobolectricTestRunner.class)
public class CubicBezierInterpolatorTest {

    @Test
    public void controlPointsOnTheDiagonalGiveAStraightLine() {
        CubicBezierInterpolator linear = new CubicBezierInterpolator(1f / 3f, 1f / 3f, 2f / 3f, 2f / 3f);
        assertEquals(0.5f, linear.getInterpolation(0.5f), 0.01f);
    }
}
