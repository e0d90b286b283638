// Stand-in for the leak monitor's regression point (com.alletec.leaklink.regression, not in the tree): one sample, x = sample index, y = memory.
package com.alletec.leaklink.regression;

public final class RegressionPoint {
    public final float x;
    public final float y;

    public RegressionPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
