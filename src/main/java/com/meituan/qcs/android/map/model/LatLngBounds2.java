/*
 * Models a latitude/longitude rectangle whose longitude range may wrap across the ±180° meridian,
 * which shows as southwest.longitude being greater than northeast.longitude. The constructor
 * normalizes its corners by feeding both points through BoundsBuilder. BoundsBuilder keeps a
 * running min/max latitude and, for each new longitude, extends whichever edge needs the shorter
 * arc, measured with lngSpanWest and lngSpanEast. contains, extend, overlaps and getCenter all
 * read the two public corner fields and handle the wrapped case by adding 360. Every method except
 * spanWest and spanEast first asks PatchProxy whether a redirect is registered on patchRedirect
 * and, if so, returns the dispatched result without running its own body.
 */
package com.meituan.qcs.android.map.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 表示经纬度范围
 */
public final class LatLngBounds2 {
    /**
     * Static redirect target consulted by the PatchProxy.isSupport calls in this class; the nested
     * builder keeps its own separate field.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public and reassignable, which is why overlaps, toString and isValid null-check the corners
     * before use.
     */
    public LatLng southwest;
    public LatLng northeast;

    public static double spanWest(double west, double east) {
        // The wrapper does no redirect check of its own; the delegated call does.
        return lngSpanWest(west, east);
    }

    public static double spanEast(double west, double east) {
        return lngSpanEast(west, east);
    }

    public LatLngBounds2(@NonNull LatLng southwest, @NonNull LatLng northeast) {
        if (PatchProxy.isSupport(new Object[]{southwest, northeast}, this, patchRedirect, false, "e54e286e308eccb67dd0c93b380f9d9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{southwest, northeast}, this, patchRedirect, false, "e54e286e308eccb67dd0c93b380f9d9d");
            return;
        }
        // Both corners go through a fresh builder, so swapped latitudes are reordered and the
        // longitude range becomes the shorter arc between the two longitudes. For example, sw lng
        // 10 with ne lng -10 costs 20 westward versus 340 eastward, so the stored range is -10..10
        // rather than a wrapped 10..-10. A tie at 180 keeps the given order.
        BoundsBuilder boundsBuilder = new BoundsBuilder().include(southwest).include(northeast);
        this.southwest = new LatLng(boundsBuilder.minLat, boundsBuilder.minLng);
        this.northeast = new LatLng(boundsBuilder.maxLat, boundsBuilder.maxLng);
    }

    public static BoundsBuilder builder() {
        if (PatchProxy.isSupport(new Object[]{}, null, patchRedirect, true, "7f6976c917f8c0a27b6d73512f82a1b1", 4611686018427387904L)) {
            return (BoundsBuilder) PatchProxy.accessDispatch(new Object[]{}, null, patchRedirect, true, "7f6976c917f8c0a27b6d73512f82a1b1");
        }
        return new BoundsBuilder();
    }

    /**
     * 判断指定的经纬度是否在此经纬度范围内。
     *
     * @param latlng 指定的经纬度
     * @return 是否在范围内。true 在，false 不在。
     */
    public final boolean contains(@NonNull LatLng latlng) {
        if (PatchProxy.isSupport(new Object[]{latlng}, this, patchRedirect, false, "27bf716ceec8eb53d987a7ae2963bc73", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{latlng}, this, patchRedirect, false, "27bf716ceec8eb53d987a7ae2963bc73")).booleanValue();
        }
        double lat = latlng.latitude;

        // Both tests are inclusive, so a point lying on an edge counts as inside; the longitude
        // test is wrap-aware.
        return containsLatitude(lat) && containsLongitude(latlng.longitude);
    }

    /**
     * 判断指定的经纬度范围是否在此经纬度范围内。
     *
     * @param bounds 指定的经纬度范围
     * @return 是否在此经纬度范围内。true 在，false 不在。
     */
    public final boolean containsBounds(LatLngBounds2 bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, patchRedirect, false, "28b37dab9e5260c809ef40fe7b05f4c0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bounds}, this, patchRedirect, false, "28b37dab9e5260c809ef40fe7b05f4c0")).booleanValue();
        }
        if (bounds == null) {
            return false;
        }
        // Only the two corners of the argument are tested against this range.
        return contains(bounds.southwest) && contains(bounds.northeast);
    }

    /**
     * 判断指定的经纬度范围是否与此经纬度范围相交
     *
     * @param bounds 指定的经纬度范围
     * @return 是否相交。true 相交，false 不相交。
     */
    public final boolean intersects(LatLngBounds2 bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, patchRedirect, false, "8aa5997bdc80f4c2ca460ac8fdf6cb44", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bounds}, this, patchRedirect, false, "8aa5997bdc80f4c2ca460ac8fdf6cb44")).booleanValue();
        }
        // A null argument gives false; otherwise overlaps is tried in both directions and either
        // success counts.
        return bounds != null && (overlaps(bounds) || bounds.overlaps(this));
    }

    public final boolean overlaps(LatLngBounds2 bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, this, patchRedirect, false, "b3718ebf55672948a92fcd6eefe28cf4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bounds}, this, patchRedirect, false, "b3718ebf55672948a92fcd6eefe28cf4")).booleanValue();
        }

        if (bounds == null || bounds.northeast == null || bounds.southwest == null || this.northeast == null || this.southwest == null) {
            return false;
        }
        // Width in degrees, adding 360 when the range wraps: sw 170 with ne -170 gives -340 + 360
        // = 20.
        double thisLngSpan = this.northeast.longitude - this.southwest.longitude + (this.southwest.longitude > this.northeast.longitude ? 360 : 0);
        double boundsLngSpan = bounds.northeast.longitude - bounds.southwest.longitude + (bounds.southwest.longitude > bounds.northeast.longitude ? 360 : 0);
        // 2*sw + span is twice the unwrapped center longitude, so this is the doubled distance
        // between centers folded into [0, 720). Adding 720 before the second modulo undoes the
        // negative remainder that Java's % gives.
        double lngGap = ((2 * bounds.southwest.longitude + boundsLngSpan - 2 * this.southwest.longitude - thisLngSpan) % 720 + 720) % 720;
        // Taking the smaller of gap and 720 - gap picks the shorter way round. Boxes overlap when
        // the doubled center distance is strictly under the summed widths, and latitude uses the
        // same test without wrapping. For this 0..10 and bounds 5..20 the gap is 15 < 25, but for
        // bounds 10..20 it is 20, not under 20, so boxes that only share an edge do not overlap.
        return Math.min(lngGap, 720 - lngGap) < (thisLngSpan + boundsLngSpan)
                && Math.abs(bounds.northeast.latitude + bounds.southwest.latitude - this.northeast.latitude - this.southwest.latitude) < (this.northeast.latitude - this.southwest.latitude + bounds.northeast.latitude - bounds.southwest.latitude);
    }

    /**
     * 将此经纬度范围扩大到包含指定的经纬度后的新的经纬度范围。
     * 原经纬度范围扩大后的新经纬度范围是正好能包含指定经纬度的最小的经纬度范围。
     *
     * @param point 指定的经纬度。
     * @return 扩大到包含指定经纬度后的新的经纬度范围。
     */
    public final LatLngBounds2 extend(LatLng point) {
        if (PatchProxy.isSupport(new Object[]{point}, this, patchRedirect, false, "46753765d47281fec42fdb1d8205edda", 4611686018427387904L)) {
            return (LatLngBounds2) PatchProxy.accessDispatch(new Object[]{point}, this, patchRedirect, false, "46753765d47281fec42fdb1d8205edda");
        }
        double south = Math.min(southwest.latitude, point.latitude);
        double north = Math.max(northeast.latitude, point.latitude);

        double west = southwest.longitude;
        double east = northeast.longitude;

        double lng = point.longitude;
        // A longitude already inside keeps both edges. Otherwise the edge needing the shorter arc
        // moves, and a tie moves the east edge. For -10..10 and point 170, west would grow by 180
        // and east by 160, so east becomes 170.
        if (!containsLongitude(lng)) {
            if (lngSpanWest(west, lng) < lngSpanEast(east, lng)) {
                west = lng;
            } else {
                east = lng;
            }
        }

        // The result passes through the constructor, which re-derives the range from the two new
        // corners; this object itself is left unchanged.
        return new LatLngBounds2(new LatLng(south, west), new LatLng(north, east));
    }

    private boolean containsLatitude(double lat) {
        if (PatchProxy.isSupport(new Object[]{lat}, this, patchRedirect, false, "e2c03349ce988d4696f8ede66335ab08", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{lat}, this, patchRedirect, false, "e2c03349ce988d4696f8ede66335ab08")).booleanValue();
        }
        return southwest.latitude <= lat && lat <= northeast.latitude;
    }

    private boolean containsLongitude(double lng) {
        if (PatchProxy.isSupport(new Object[]{lng}, this, patchRedirect, false, "0a568f4d176e9160e8b60fae601bd2aa", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{lng}, this, patchRedirect, false, "0a568f4d176e9160e8b60fae601bd2aa")).booleanValue();
        }
        // A non-wrapped range is an ordinary inclusive interval. A wrapped one accepts anything
        // east of sw or west of ne: 170..-170 holds 175 and -175 but not 0.
        if (southwest.longitude <= northeast.longitude) {
            return southwest.longitude <= lng && lng <= northeast.longitude;
        } else {
            return southwest.longitude <= lng || lng <= northeast.longitude;
        }

    }

    public final LatLng getCenter() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "f1cce30f6b5fc2907be4c3838ccd5b23", 4611686018427387904L)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "f1cce30f6b5fc2907be4c3838ccd5b23");
        }
        // Averages of the corners; a wrapped longitude range is averaged across the antimeridian.
        double lng = (this.southwest.longitude + this.northeast.longitude + (this.southwest.longitude > this.northeast.longitude ? 360 : 0)) / 2;
        // Examples: sw 160 with ne -170 gives (160 - 170 + 360) / 2 = 175, while sw 170 with ne
        // -160 gives 185, which is folded to -175.
        return new LatLng((this.southwest.latitude + this.northeast.latitude) / 2, lng > 180 ? lng - 360 : lng);
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "23bfb445e9adaf6d4e170efb9cf711ea", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "23bfb445e9adaf6d4e170efb9cf711ea");
        }
        // A null corner prints as empty text after its label.
        return "LatLngBounds{" +
                "southwest:" + (southwest != null ? "La" + southwest.latitude + ",Lng" + southwest.longitude : "")
                + " || northeast:" +
                (northeast != null ? "La" + northeast.latitude + ",Lng" + northeast.longitude : "") + "}";
    }

    public final boolean isValid() {
        if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "4dff30ff21db174d7d8cb69377901103", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "4dff30ff21db174d7d8cb69377901103")).booleanValue();
        }
        // 南西角或北东角任一经纬度不合法时，该经纬度范围即为不合法的
        if (southwest != null && southwest.isValid()) {
            return northeast != null && northeast.isValid();
        }

        return false;
    }

    static double lngSpanWest(double leftLng, double rightLng) {
        if (PatchProxy.isSupport(new Object[]{leftLng, rightLng}, null, patchRedirect, true, "63aebee7eb293118c3184b911d011abc", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{leftLng, rightLng},
                    null, patchRedirect, true, "63aebee7eb293118c3184b911d011abc")).doubleValue();
        }
        // Degrees travelled westward from leftLng to reach rightLng, in [0, 360) for inputs within
        // ±180. For example, left 10 and right -20 give (30 + 360) % 360 = 30. The +360 keeps the
        // dividend non-negative because Java's % keeps the sign.
        return (leftLng - rightLng + 360) % 360;
    }

    static double lngSpanEast(double leftLng, double rightLng) {
        if (PatchProxy.isSupport(new Object[]{leftLng, rightLng}, null, patchRedirect, true, "da636875003df6903c9826caabe21713", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{leftLng, rightLng},
                    null, patchRedirect, true, "da636875003df6903c9826caabe21713")).doubleValue();
        }
        // Degrees travelled eastward from leftLng to reach rightLng: left 170 and right -170 give
        // (-340 + 360) % 360 = 20.
        return (rightLng - leftLng + 360) % 360;
    }

    /**
     * Accumulates points into a bounding range. The outcome can depend on include order, because
     * each new longitude is compared only against the current edges.
     */
    public static final class BoundsBuilder {
        public static ChangeQuickRedirect patchRedirect;

        public double minLat;
        public double maxLat;
        public double minLng;
        public double maxLng;

        public BoundsBuilder() {
            if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "6eb866ee4b6aa1704a8d29aaf620aa1a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "6eb866ee4b6aa1704a8d29aaf620aa1a");
                return;
            }
            // The first point's latitude replaces these infinities through min/max, and a NaN
            // longitude marks that no point has been included yet.
            minLat = Double.POSITIVE_INFINITY;
            maxLat = Double.NEGATIVE_INFINITY;
            minLng = Double.NaN;
            maxLng = Double.NaN;
        }

        public final BoundsBuilder include(LatLng point) {
            if (PatchProxy.isSupport(new Object[]{point}, this, patchRedirect, false, "8eae2eb0e2b3a33a33b09ed1b709bde6", 4611686018427387904L)) {
                return (BoundsBuilder) PatchProxy.accessDispatch(new Object[]{point}, this, patchRedirect, false, "8eae2eb0e2b3a33a33b09ed1b709bde6");
            }
            minLat = Math.min(minLat, point.latitude);
            maxLat = Math.max(maxLat, point.latitude);

            double lng = point.longitude;

            // The first point sets minLng here and falls through to set maxLng as well, so the
            // range starts as a single longitude.
            if (Double.isNaN(minLng)) {
                minLng = lng;
            } else {
                if (containsLongitude(lng)) {
                    return this;
                }
                // Grows toward whichever edge needs fewer degrees, and a tie extends maxLng.
                // Including 0, 100, then -100: 100 costs 260 west versus 100 east, so maxLng
                // becomes 100. Then -100 costs 100 west versus 160 east, so minLng becomes -100.
                if (lngSpanWest(minLng, lng) < lngSpanEast(maxLng, lng)) {
                    minLng = lng;
                    return this;
                }
            }
            maxLng = lng;

            return this;
        }

        private boolean containsLongitude(double lng) {
            if (PatchProxy.isSupport(new Object[]{lng}, this, patchRedirect, false, "eb7655b29006dd70e86260df33af0a45", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{lng}, this, patchRedirect, false, "eb7655b29006dd70e86260df33af0a45")).booleanValue();
            }
            // Same wrap rule as the outer containsLongitude, applied to the running edges. It is
            // reached only after the first include, so the NaN start state is never compared.
            if (minLng <= maxLng) {
                return minLng <= lng && lng <= maxLng;
            } else {
                return minLng <= lng || lng <= maxLng;
            }

        }

        public final LatLngBounds2 build() {
            if (PatchProxy.isSupport(new Object[]{}, this, patchRedirect, false, "b14064eb502d855b5e1021772537c319", 4611686018427387904L)) {
                return (LatLngBounds2) PatchProxy.accessDispatch(new Object[]{}, this, patchRedirect, false, "b14064eb502d855b5e1021772537c319");
            }
            // Calling build before any include hands infinite latitudes and NaN longitudes to the
            // constructor.
            return new LatLngBounds2(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
        }
    }
}
