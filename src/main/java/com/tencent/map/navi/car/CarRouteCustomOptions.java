/*
 * Holds custom route ranking inputs. The sort type picks RouteSorter's flag, distance or
 * weighted-cost ordering, and WeightedCostComparator reads the two price factors.
 */
package com.tencent.map.navi.car;

/**
 * 算路选项
 */
public class CarRouteCustomOptions {
    // 价格
    public float basePrice;
    public float pricePerKm;

    public float getBasePrice() {
        return basePrice;
    }
    public float getPricePerKm() {
        return pricePerKm;
    }

    // 排序方式
    private int sortOptionType = 0;
    public int getSortOptionType() {
        return sortOptionType;
    }

    public void setPrice(float basePrice, float pricePerKm){
        this.basePrice = basePrice;
        this.pricePerKm = pricePerKm;
    }
    public void setSortOptionType(int type) {
        sortOptionType = type;
    }
}
