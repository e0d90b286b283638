/*
 * Holds one computed route (name, length, travel time, endpoints, point lists, traffic segments
 * and restriction codes) and carries it between components as a Parcelable. writeToParcel and the
 * Parcel constructor must visit the same fields in the same order, because a Parcel stores values
 * by position and has no field names. CREATOR connects that constructor to the platform's
 * unmarshalling. Most fields have a getter and a setter that returns this for chaining.
 * trafficControlInfo has only a getter, and wayPoints and hasSpecialLink have no accessors, so
 * those are set through their public fields or filled from a Parcel.
 */
package com.meituan.qcs.android.navi.base.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 路线信息
 */
public final class NaviRouteInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Status codes from -1 to 9; no field or method of this class reads or writes them.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_9 = 9;

    /**
     * 路线名称
     */
    public String routeName;

    /**
     * 路线耗时
     */
    public int duration;

    /**
     * 路线全程距离
     */
    public int distance;

    /**
     * 起点
     */
    public LatLng startPoint;

    /**
     * 途径点
     */
    public List<LatLng> routePoints;

    /**
     * 经过的路上的点
     */
    public List<LatLng> pathPoints;

    /**
     * 终点
     */
    public LatLng endPoint;

    /**
     * 拥堵状况
     */
    public List<TrafficStatus> trafficStatuses;

    /**
     * 是否是备选路线
     */
    public boolean alternative;

    /**
     * 路线分段区间
     */
    public int[] sectionIndexes;

    /**
     * Traffic restriction codes of the route; one code, -1 when there is no restriction info.
     */
    public int[] trafficControlInfo;

    /**
     * Way points the route passes.
     */
    public List<LatLng> wayPoints;

    /**
     * Whether the route has a link of the special link type.
     */
    public boolean hasSpecialLink;

    public final int[] getTrafficControlInfo() {
        return trafficControlInfo;
    }

    public final String getRouteName() {
        return routeName;
    }

    /**
     * Returns this so calls chain, e.g. new
     * NaviRouteInfo().setRouteName("R1").setDistance(1200).setDuration(300) builds a route in one
     * expression.
     */
    public final NaviRouteInfo setRouteName(String routeName) {
        this.routeName = routeName;
        return this;
    }

    public final int getDuration() {
        return duration;
    }

    public final NaviRouteInfo setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public final int getDistance() {
        return distance;
    }

    public final NaviRouteInfo setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public final LatLng getStartPoint() {
        return startPoint;
    }

    public final NaviRouteInfo setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public final List<LatLng> getRoutePoints() {
        return routePoints;
    }

    public final NaviRouteInfo setRoutePoints(List<LatLng> routePoints) {
        // Keeps the caller's list itself, so later changes to that list show through this route.
        this.routePoints = routePoints;
        return this;
    }

    public final List<LatLng> getPathPoints() {
        return pathPoints;
    }

    public final NaviRouteInfo setPathPoints(List<LatLng> pathPoints) {
        this.pathPoints = pathPoints;
        return this;
    }

    public final List<TrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }

    public final NaviRouteInfo setTrafficStatuses(List<TrafficStatus> trafficStatuses) {
        this.trafficStatuses = trafficStatuses;
        return this;
    }

    public final boolean isAlternative() {
        return alternative;
    }

    public final NaviRouteInfo setAlternative(boolean alternative) {
        this.alternative = alternative;
        return this;
    }

    public final int[] getSectionIndexes() {
        return sectionIndexes;
    }

    public final NaviRouteInfo setSectionIndexes(int[] sectionIndexes) {
        this.sectionIndexes = sectionIndexes;
        return this;
    }

    public final LatLng getEndPoint() {
        return endPoint;
    }

    public final NaviRouteInfo setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special objects such as file descriptors in the marshalled form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                "aa4d92e24893c9e56a359f63edfe8d2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, false,
                    "aa4d92e24893c9e56a359f63edfe8d2e");
            return;
        }
        // Order is the contract: distance goes before duration here even though the fields are
        // declared the other way round, and the Parcel constructor reads them in this same order.
        // Moving one write without its matching read would shift every later value.
        dest.writeString(this.routeName);
        dest.writeInt(this.distance);
        dest.writeInt(this.duration);
        // writeParcelable records the class name so the reader can rebuild the LatLng; a null
        // point reads back as null.
        dest.writeParcelable(this.startPoint, flags);
        // A null list is written as length -1 and comes back null from createTypedArrayList, while
        // an empty list comes back empty.
        dest.writeTypedList(this.routePoints);
        dest.writeTypedList(this.pathPoints);
        dest.writeParcelable(this.endPoint, flags);
        dest.writeTypedList(this.trafficStatuses);
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (alternative ? 1 : 0));
        // A null array also round-trips as null through createIntArray.
        dest.writeIntArray(this.sectionIndexes);
        dest.writeIntArray(this.trafficControlInfo);
        dest.writeTypedList(this.wayPoints);
        dest.writeByte((byte) (hasSpecialLink ? 1 : 0));
    }

    /**
     * Leaves every reference null, every number 0 and both flags false until set.
     */
    public NaviRouteInfo() {
    }

    /**
     * Rebuilds a route from in, reading each value in the order writeToParcel wrote it; if
     * PatchProxy dispatches, every field keeps its default.
     */
    public NaviRouteInfo(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false,
                "742cdefd9b0563aa57e7dcf3f14a1c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false,
                    "742cdefd9b0563aa57e7dcf3f14a1c23");
            return;
        }
        this.routeName = in.readString();
        this.distance = in.readInt();
        this.duration = in.readInt();
        // readParcelable needs a class loader that can see LatLng, so the one that loaded LatLng
        // is passed.
        this.startPoint = in.readParcelable(LatLng.class.getClassLoader());
        // Typed lists need the element CREATOR, LatLng.CREATOR here and TrafficStatus.CREATOR
        // below, because writeTypedList stores no class names for the elements.
        this.routePoints = in.createTypedArrayList(LatLng.CREATOR);
        this.pathPoints = in.createTypedArrayList(LatLng.CREATOR);
        this.endPoint = in.readParcelable(LatLng.class.getClassLoader());
        this.trafficStatuses = in.createTypedArrayList(TrafficStatus.CREATOR);
        this.alternative = in.readByte() != 0;
        this.sectionIndexes = in.createIntArray();
        this.trafficControlInfo = in.createIntArray();
        this.wayPoints = in.createTypedArrayList(LatLng.CREATOR);
        this.hasSpecialLink = in.readByte() != 0;
    }

    /**
     * Platform entry point for unmarshalling; here the PatchProxy check receives the creator
     * object, not a route.
     */
    public static final Parcelable.Creator<NaviRouteInfo> CREATOR = new Parcelable.Creator<NaviRouteInfo>() {
        @Override
        public NaviRouteInfo createFromParcel(Parcel source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false,
                    "5e770148abfdada26fdff8b8503d39a9", 4611686018427387904L)) {
                return (NaviRouteInfo) PatchProxy
                        .accessDispatch(new Object[]{source}, this, changeQuickRedirect, false,
                                "5e770148abfdada26fdff8b8503d39a9");
            }
            return new NaviRouteInfo(source);
        }

        @Override
        public NaviRouteInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new NaviRouteInfo[size];
        }
    };
}
