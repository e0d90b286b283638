/*
 * Mutable holder for one segment's index range, level, duration and name.
 */
package app.navi.route2;

/** Route segment data. */
public final class RouteSegment2 {
    public int startIndex;
    public int endIndex;
    public int level;
    public long duration;
    public String name;
}
