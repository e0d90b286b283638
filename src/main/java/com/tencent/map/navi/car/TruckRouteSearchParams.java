package com.tencent.map.navi.car;

/** The truck a car route search plans for: its type, size (m), weight (t), axle count and axle load. */
public class TruckRouteSearchParams {
    private final int truckType;
    private final float length;
    private final float width;
    private final float high;
    private final float weight;
    private final int axcnt;
    private final int axload;

    public TruckRouteSearchParams(int truckType, float length, float width, float high, float weight, int axcnt, int axload) {
        this.truckType = truckType;
        this.length = length;
        this.width = width;
        this.high = high;
        this.weight = weight;
        this.axcnt = axcnt;
        this.axload = axload;
    }

    public int getTruckType() {
        return truckType;
    }

    public float getLength() {
        return length;
    }

    public float getWidth() {
        return width;
    }

    public float getHigh() {
        return high;
    }

    public float getWeight() {
        return weight;
    }

    public int getAxcnt() {
        return axcnt;
    }

    public int getAxload() {
        return axload;
    }
}
