/*
 * Extends RoutePoint with a text label and an integer type, both plain public fields.
 */
package app.navi.route;

import app.navi.sdk.engine.data.poi.RoutePoint;

public final class NamedAttachedPoint extends RoutePoint {
    public String label;
    public int type;
}
