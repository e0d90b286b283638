/*
 * Holds the latest location and the current city in one shared instance. As a LocationTransformer
 * it records every location passed through transform and returns it unchanged, and getLocation
 * hands back that record or a placeholder. The city is cached in memory and persisted as Gson JSON
 * under the preference key city, so getCity can restore it in a later run.
 */
package com.meituan.qcs.location;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.LocationTransformer;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.location.city.CityInfoResult;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationStore implements LocationTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CityInfoResult city;
    private QcsLocation lastLocation;

    /**
     * Not routed through PatchProxy, unlike the other methods here; the same location object is
     * stored and returned.
     */
    @Override
    public QcsLocation transform(@NonNull QcsLocation location, @NonNull LocationOptions options) {
        lastLocation = location;
        return lastLocation;
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, which class
     * initialization does exactly once, on the first call.
     */
    public static LocationStore getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, true, "5495d98db6a65f676493aee27e621c54",
                4611686018427387904L) ? (LocationStore) PatchProxy.accessDispatch(args, null, redirect, true, "5495d98db6a65f676493aee27e621c54") : InstanceHolder.getInstance();
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final LocationStore INSTANCE = new LocationStore();

        public InstanceHolder() {
        }

        public static LocationStore getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Never returns null: before any transform call it returns a new QcsLocation built with
     * "empty", a fresh object on each call.
     */
    @NonNull
    public QcsLocation getLocation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2d4b1394c9daef586684b759dd180243",
                4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(args, this,
                    redirect, false, "2d4b1394c9daef586684b759dd180243");
        } else if (lastLocation == null) {
            return new QcsLocation("empty");
        } else {
            return lastLocation;
        }
    }

    /**
     * Writes to preferences only when no city is cached or the city code differs, compared with
     * TextUtils.equals so two null codes count as equal; the in-memory city is replaced either
     * way. Serialization errors are printed and ignored. cityInfoResult must be non-null, since
     * getCityCode is called on it.
     */
    public void setCity(CityInfoResult cityInfoResult) {
        Object[] args = {cityInfoResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2455fc5a287d7e48845b8c63964132bb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2455fc5a287d7e48845b8c63964132bb");
            return;
        }
        CityInfoResult current = this.city;
        if (current == null || !TextUtils.equals(cityInfoResult.getCityCode(), current.getCityCode())) {
            try {
                PreferenceStore.getDefault().putString("city", GsonHolder.getGson().toJson(cityInfoResult));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.city = cityInfoResult;
    }

    /**
     * Falls back to the persisted JSON only while the memory cache is null; a parse exception
     * leaves it null, so the method returns null and reads preferences again on the next call.
     */
    @Nullable
    public CityInfoResult getCity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "057ed41453f305c465d9df9687fb293f",
                4611686018427387904L)) {
            return (CityInfoResult) PatchProxy.accessDispatch(args, this,
                    redirect, false, "057ed41453f305c465d9df9687fb293f");
        }
        if (this.city == null) {
            String json = PreferenceStore.getDefault().getString("city", "");
            try {
                this.city = GsonHolder.getGson().fromJson(json, CityInfoResult.class);
            } catch (Exception e) {
                this.city = null;
            }
        }
        return this.city;
    }
}
