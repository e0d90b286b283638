/*
 * Pairs a segment index with a traffic time, both defaulting to 0; toString prints them as a short
 * record in braces.
 */
package app.navi.route;

public final class TrafficTimeItem {
    /**
     * 路段号
     */
    public int segmentIndex = 0;
    /**
     * 通行时间
     */
    public int trafficTime = 0;

    @Override
    public final String toString() {
        return "{" + "segmentIndex: " + this.segmentIndex + ", trafficTime: " + this.trafficTime + "}";
    }
}
