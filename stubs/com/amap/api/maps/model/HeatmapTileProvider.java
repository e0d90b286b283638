// Stand-in for the AMap SDK class com.amap.api.maps.model.HeatmapTileProvider (not served by any registry).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;

/** The tiles of a heat map made from weighted points. */
public class HeatmapTileProvider {

    public static class Builder {

        private Collection<WeightedLatLng> data = new ArrayList<>();
        private int radius = 12;
        private Gradient gradient;
        private double transparency = 0.6;

        public Builder data(Collection<LatLng> points) {
            ArrayList<WeightedLatLng> weighted = new ArrayList<>();
            for (LatLng p : points) {
                weighted.add(new WeightedLatLng(p, 1.0));
            }
            this.data = weighted;
            return this;
        }

        public Builder weightedData(Collection<WeightedLatLng> data) {
            this.data = data;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder transparency(double transparency) {
            this.transparency = transparency;
            return this;
        }

        public HeatmapTileProvider build() {
            if (data == null || data.isEmpty()) {
                throw new IllegalStateException("no data for the heat map");
            }
            return new HeatmapTileProvider(this);
        }
    }

    final Collection<WeightedLatLng> data;
    final int radius;
    final Gradient gradient;
    final double transparency;

    /**
     * Keeps the builder's settings and renders no tiles, unlike the AMap provider, which draws
     * heat-map tiles from the weighted points.
     */
    HeatmapTileProvider(Builder builder) {
        this.data = builder.data;
        this.radius = builder.radius;
        this.gradient = builder.gradient;
        this.transparency = builder.transparency;
    }
}
