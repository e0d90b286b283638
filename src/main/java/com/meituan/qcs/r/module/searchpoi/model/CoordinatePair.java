/*
 * Request body for checkDirectOrderDestination: the current and destination coordinates serialize
 * under currCoord and destCoord, each with its lng and lat.
 */
package com.meituan.qcs.r.module.searchpoi.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

final public class CoordinatePair {

    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("currCoord")
    public Coordinate currentCoord;
    @SerializedName("destCoord")
    public Coordinate destinationCoord;
    public CoordinatePair(Coordinate currentCoord, Coordinate destinationCoord) {
        this.currentCoord = currentCoord;
        this.destinationCoord = destinationCoord;
    }
}
