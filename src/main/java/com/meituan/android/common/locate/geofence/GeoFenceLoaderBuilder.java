/*
 * Collects geofence settings in a GeoFenceOption and hands them to a new GeoFenceLoader. The
 * constructor requires a Context and a LocationLoaderFactory. The add, remove and clear calls
 * forward to the option's synchronized fence list, and the two GPS setters write positive values
 * as strings into its LoadConfig. setInterestPendingIntent records an intent and an event type.
 * Each setter returns the builder so calls can be chained, and build() throws unless at least one
 * fence has been accepted. Every method first asks PatchProxy.isSupport about the call; if it
 * reports support, accessDispatch handles the call and the method's own body is skipped.
 */
package com.meituan.android.common.locate.geofence;

import android.app.PendingIntent;
import android.content.Context;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.geofence.model.GeoShape;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class GeoFenceLoaderBuilder {
    public static final int FENCE_EVENT_IN = 1;
    public static final int FENCE_EVENT_OUT = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cap on the number of shapes GeoFenceOption keeps; a list already holding 10 rejects any
     * further add.
     */
    private static final int GEOFENCE_COUNT_MAX_LIMIT = 10;

    private Context context;
    /**
     * Created once in the constructor and changed by every setter; build() passes this same
     * instance to the loader.
     */
    private GeoFenceOption mFenceOption;

    public LocationLoaderFactory locationLoaderFactory;

    /**
     * Mutable bundle of what a loader is given: an event type, a PendingIntent, a GPS LoadConfig
     * and up to 10 shapes.
     */
    static class GeoFenceOption {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int eventType;
        public PendingIntent pendingIntent;
        public LoadConfig loadConfig;
        public ArrayList<GeoShape> fenceList;

        public GeoFenceOption() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When PatchProxy takes this call, accessDispatch runs instead and none of the
            // defaults below are assigned.
            if (PatchProxy.isSupport(objArr, this, redirect, false, "a4283011ee2d4f3a12cb7414848d86f5",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "a4283011ee2d4f3a12cb7414848d86f5");
                return;
            }
            // Defaults are an empty list, a fresh LoadConfigImpl and eventType 0. Since
            // setInterestPendingIntent only stores 1 to 3, a 0 shows that it has not been called.
            this.fenceList = new ArrayList<>();
            this.loadConfig = new LoadConfigImpl();
            this.eventType = 0;
        }

        /**
         * Rejects null with IllegalArgumentException and throws once the list already holds 10
         * shapes; synchronized with removal and clearing so the size check and the add see the
         * same list.
         */
        public synchronized void addGeoFence(GeoShape geoShape) throws IllegalArgumentException {
            Object[] objArr = {geoShape};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "69656117f301d07a8c33122522d0b478",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "69656117f301d07a8c33122522d0b478");
            } else if (geoShape == null) {
                throw new IllegalArgumentException("null argument");
            } else if (this.fenceList.size() < GEOFENCE_COUNT_MAX_LIMIT) {
                // A shape equal to one already listed is ignored, so the list never holds two
                // equal shapes.
                Iterator<GeoShape> it = this.fenceList.iterator();
                while (it.hasNext()) {
                    if (it.next().equals(geoShape)) {
                        return;
                    }
                }
                // A shape failing isValid() is dropped with no exception, so the caller gets the
                // same outcome as for an accepted shape.
                if (geoShape.isValid()) {
                    this.fenceList.add(geoShape);
                }
            } else {
                throw new IllegalArgumentException("too much fence in the list");
            }
        }

        public synchronized void removeGeoFence(GeoShape geoShape) {
            Object[] objArr = {geoShape};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "86af2c66da044689d01f18c4e2b96c7d",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "86af2c66da044689d01f18c4e2b96c7d");
                return;
            }
            // Null is ignored here, unlike addGeoFence, which throws on null.
            if (geoShape == null) {
                return;
            }
            Iterator<GeoShape> it = this.fenceList.iterator();
            if (it == null) {
                return;
            }
            while (it.hasNext()) {
                GeoShape next = it.next();
                // Matches by identity or equals and removes only the first hit, which is enough
                // because addGeoFence keeps equal duplicates out.
                if (next == geoShape || next.equals(geoShape)) {
                    it.remove();
                    return;
                }
            }
        }

        public synchronized void clearAllGeoFence() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "4d48fa6c1a9286ea41db329e23572383",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "4d48fa6c1a9286ea41db329e23572383");
                return;
            }
            this.fenceList.clear();
        }

        public boolean checkValid() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "3daa0590475d204b262b1255222f90e3",
                    4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "3daa0590475d204b262b1255222f90e3");
            }
            // True once at least one valid shape has been accepted; build() refuses to run while
            // this is false.
            return this.fenceList.size() > 0;
        }
    }

    public GeoFenceLoaderBuilder(Context context, LocationLoaderFactory locationLoaderFactory)
            throws IllegalArgumentException {
        Object[] objArr = {context, locationLoaderFactory};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "73047da65df70ac299eb991fc05e3ad8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73047da65df70ac299eb991fc05e3ad8");
        } else if (context == null || locationLoaderFactory == null) {
            throw new IllegalArgumentException("null argument");
        } else {
            this.context = context;
            this.locationLoaderFactory = locationLoaderFactory;
            this.mFenceOption = new GeoFenceOption();
        }
    }

    public GeoFenceLoaderBuilder addGeoFence(GeoShape geoShape) throws IllegalArgumentException {
        Object[] objArr = {geoShape};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9076b254207886d4adf722c838072b90",
                4611686018427387904L)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "9076b254207886d4adf722c838072b90");
        }
        // Exceptions from the option's addGeoFence, for a null shape or a full list, propagate to
        // the caller and break the chain.
        this.mFenceOption.addGeoFence(geoShape);
        return this;
    }

    public GeoFenceLoaderBuilder removeGeoFence(GeoShape geoShape) {
        Object[] objArr = {geoShape};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8226c074e626d462a1e74ccf00035eb5",
                4611686018427387904L)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "8226c074e626d462a1e74ccf00035eb5");
        }
        this.mFenceOption.removeGeoFence(geoShape);
        return this;
    }

    public GeoFenceLoaderBuilder clearAllGeoFence() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c8b68bc6a3b91e94ce1ffec93658a450",
                4611686018427387904L)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "c8b68bc6a3b91e94ce1ffec93658a450");
        }
        this.mFenceOption.clearAllGeoFence();
        return this;
    }

    public GeoFenceLoaderBuilder setGpsIntervalTime(long intervalTime) throws IllegalArgumentException {
        Object[] objArr = {new Long(intervalTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9060e5af69788d2791b6d5ae77123c21",
                4611686018427387904L)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "9060e5af69788d2791b6d5ae77123c21");
        } else if (intervalTime > 0) {
            this.mFenceOption.loadConfig.set("gpsMinTime", String.valueOf(intervalTime));
            return this;
        } else {
            throw new IllegalArgumentException("illegal gps argument");
        }
    }

    public GeoFenceLoaderBuilder setGpsMinDistantce(long minDistance) throws IllegalArgumentException {
        Object[] objArr = {new Long(minDistance)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "17c8043c64209a1279efdfbc5be8b858",
                4611686018427387904L)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "17c8043c64209a1279efdfbc5be8b858");
        } else if (minDistance > 0) {
            this.mFenceOption.loadConfig.set("gpsMinDistance", String.valueOf(minDistance));
            return this;
        } else {
            throw new IllegalArgumentException("illegal gps argument");
        }
    }

    public GeoFenceLoaderBuilder setInterestPendingIntent(PendingIntent pendingIntent, int eventType)
            throws IllegalArgumentException {
        Object[] objArr = {pendingIntent, new Integer(eventType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e68119ae59e2fc07d0f0cd34ba43f788",
                4611686018427387904L)) {
            return (GeoFenceLoaderBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "e68119ae59e2fc07d0f0cd34ba43f788");
        } else if (pendingIntent == null || eventType < 1 || eventType > 3) {
            throw new IllegalArgumentException("illegal argument");
        } else {
            GeoFenceOption geoFenceOption = this.mFenceOption;
            geoFenceOption.eventType = eventType;
            geoFenceOption.pendingIntent = pendingIntent;
            return this;
        }
    }

    public GeoFenceLoader build() throws IllegalArgumentException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6f70fa5382ad6686eaa2312b4c50156e",
                4611686018427387904L)) {
            return (GeoFenceLoader) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "6f70fa5382ad6686eaa2312b4c50156e");
        } else if (!this.mFenceOption.checkValid() || this.context == null || this.locationLoaderFactory == null
                || this.mFenceOption == null) {
            throw new IllegalArgumentException("illegal argument build");
        } else {
            // The loader receives the builder's own GeoFenceOption instance, not a new one.
            return new GeoFenceLoader(this.context, this.locationLoaderFactory, this.mFenceOption);
        }
    }
}
