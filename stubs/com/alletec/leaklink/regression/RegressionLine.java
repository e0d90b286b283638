// Stand-in for the leak monitor's regression line (com.alletec.leaklink.regression, not in the tree): least-squares line through the added points.
package com.alletec.leaklink.regression;

import java.util.ArrayList;
import java.util.List;

public final class RegressionLine {
    private final List<RegressionPoint> points = new ArrayList<>();
    public float slope;
    public float intercept;

    public void addPoint(RegressionPoint point) {
        points.add(point);
    }

    /** Fits slope and intercept to the points so far; with fewer than two distinct x both stay as they were. */
    public void compute() {
        int n = points.size();
        if (n < 2) {
            return;
        }
        double sumX = 0;
        double sumY = 0;
        double sumXY = 0;
        double sumXX = 0;
        for (RegressionPoint p : points) {
            sumX += p.x;
            sumY += p.y;
            sumXY += p.x * (double) p.y;
            sumXX += p.x * (double) p.x;
        }
        double denominator = n * sumXX - sumX * sumX;
        if (denominator == 0) {
            return;
        }
        slope = (float) ((n * sumXY - sumX * sumY) / denominator);
        intercept = (float) ((sumY - slope * sumX) / n);
    }
}
