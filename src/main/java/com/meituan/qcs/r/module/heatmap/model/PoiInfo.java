/*
 * Holds the details of one anchor point as Gson fills them: a recommended address, navigation time
 * and distance, and a card of demand figures for the area. PoiCardFragment reads these fields to
 * fill its card. Both toString methods print every field, and the fragment uses them when it logs
 * a PoiInfo.
 */
package com.meituan.qcs.r.module.heatmap.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** POI点详情数据 */
public final class PoiInfo {
    @SerializedName("recommendAddress")
    public String recommendAddress;
    /**
     * The card shows the navigation time only when this is 1; any other value hides the time and
     * its unit.
     */
    @SerializedName("distanceType")
    public int distanceType;
    @SerializedName("navigateTime")
    public int navigateTime;
    /**
     * The card divides this by 1000 and shows one decimal. For example, 2360 is displayed as 2.4.
     */
    @SerializedName("navigateDistance")
    public int navigateDistance;
    @SerializedName("heatPointCard")
    public HeatPointCard heatPointCard;

    public final class TagStyle {
        public static final int COLD = 1;
        public static final int FIRE = 2;
    }

    /**
     * Values of areaHeatLevel that the card turns into its cold and fire tags; any other value
     * hides the tag.
     */
    public final class HeatLevel {
        public static final int COLD = 1;
        public static final int FIRE = 2;
    }

    public final class HeatPointCard {
        @SerializedName("orderQuantity")
        public int orderQuantity;
        @SerializedName("idleCarQuantity")
        public int idleCarQuantity;
        /**
         * Above 60, the card replaces the number with a fixed long-wait text.
         */
        @SerializedName("waitingMinutes")
        public int waitingMinutes;
        /**
         * Controls only whether the waiting line is visible; its text is filled in either way.
         */
        @SerializedName("showWaitingMinutes")
        public boolean showWaitingMinutes;
        @SerializedName("areaHeatLevel")
        public int areaHeatLevel;
        /**
         * The card shows at most the first three entries.
         */
        @SerializedName("expandTagList")
        public List<String> expandTagList;

        @Override
        public final String toString() {
            return "HeatPointCard{" +
                    "orderQuantity=" + orderQuantity +
                    ", idleCarQuantity=" + idleCarQuantity +
                    ", waitingMinutes=" + waitingMinutes +
                    ", showWaitingMinutes=" + showWaitingMinutes +
                    ", areaHeatLevel=" + areaHeatLevel +
                    ", expandTagList=" + expandTagList +
                    '}';
        }
    }

    @Override
    public final String toString() {
        return "PoiInfo{" +
                "recommendAddress='" + recommendAddress + '\'' +
                ", distanceType=" + distanceType +
                ", navigateTime=" + navigateTime +
                ", navigateDistance=" + navigateDistance +
                ", heatPointCard=" + heatPointCard +
                '}';
    }
}
