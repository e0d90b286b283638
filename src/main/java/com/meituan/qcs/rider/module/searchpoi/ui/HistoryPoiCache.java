/*
 * Keeps a most-recent-first list of up to 15 picked locations for each driver uid. One shared
 * instance holds the list in memory and saves it as JSON in a preference store named after the
 * uid. The constructor registers for login-state events and loads the stored list. addHistory and
 * getHistory both reload from the store whenever the in-memory list is empty, so an empty list
 * means "not loaded" rather than "no history". Logging out clears only the memory copy, so the
 * next read loads whatever is stored for the uid that getUid returns at that time.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class HistoryPoiCache implements LoginStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Serializer shared by the save in addHistory and the load in restoreHistory.
     */
    Gson gson;
    /**
     * Live list, newest first; callers only ever get copies from getHistory, and its contents
     * change only through addHistory, restoreHistory and onLogout.
     */
    List<PoiLocation> history;

    private static final String TAG = "HistoryPoiLocation";
    private static final String HISTORY_PREFIX = "history_poi";
    private static final String HISTORY_KEY = "history_poi_key";

    private static final int MAX_SIZE = 15;

    /**
     * Private, so the only instance is the one SingletonHolder creates. The list is created before
     * restoreHistory because restoreHistory clears and fills it in place rather than assigning a
     * new list.
     */
    private HistoryPoiCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect supports this call, the redirect runs instead and the constructor
        // returns before the body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "026488674d481236b8fe5aa80768c4f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "026488674d481236b8fe5aa80768c4f2");
            return;
        }
        this.gson = new Gson();
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(this);
        if (this.history == null) {
            this.history = new ArrayList();
            restoreHistory();
        }
    }

    /**
     * The JVM initializes this holder once, thread-safely, on its first use, so the cache and its
     * first store read are created on the first getInstance call.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HistoryPoiCache INSTANCE = new HistoryPoiCache();

        public SingletonHolder() {
        }

        public static HistoryPoiCache getInstance() {
            return INSTANCE;
        }
    }

    public static HistoryPoiCache getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "059dc9f2103a9c9d3b36944c9f727c78", 4611686018427387904L)) {
            return (HistoryPoiCache) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "059dc9f2103a9c9d3b36944c9f727c78");
        }
        return SingletonHolder.getInstance();
    }

    // Moves the location to the front, drops an older entry with the same poi id and keeps at most 15 entries.
    public final void addHistory(PoiLocation poiLocation) {
        Object[] objArr = {poiLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac2b7c6552aa34becca3687e39b9155f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac2b7c6552aa34becca3687e39b9155f");
        } else if (poiLocation == null || TextUtils.isEmpty(poiLocation.poiId)) {
            Carrier.logEvent(TAG, "addHistoryPoiLocation", poiLocation == null ? "location==null" : poiLocation.address);
        } else {
            // An empty list is taken as not loaded yet, as in getHistory, so stored entries are kept.
            if (this.history.isEmpty()) {
                restoreHistory();
            }
            // Removes only the first entry with the same id, then puts the new one at index 0; for
            // example [A, B, C] plus B becomes [B, A, C].
            for (int i2 = 0; i2 < this.history.size(); i2++) {
                if (poiLocation.poiId.equals(this.history.get(i2).poiId)) {
                    this.history.remove(i2);
                    break;
                }
            }
            this.history.add(0, poiLocation);
            // Trims from the tail, the oldest end: a full 15-entry list plus a new id grows to 16,
            // and its last entry is dropped.
            while (this.history.size() > 15) {
                List<PoiLocation> list = this.history;
                list.remove(list.size() - 1);
            }
            try {
                // The whole list is rewritten as one JSON string in the store named history_poi_
                // plus the uid; if saving throws, the failure is logged and the in-memory change
                // is kept.
                PreferenceStore.getInstance(HISTORY_PREFIX + "_" + DriverManagerImpl.getInstance().getDriver().getUid()).putString("history_poi_key", this.gson.toJson(this.history));
            } catch (Exception e2) {
                Carrier.logEvent(TAG, "addHistoryPoiLocation", "保持异常 = " + e2.getMessage());
            }
        }
    }

    /**
     * Returns a new ArrayList, so callers can reorder or trim it without touching the cache; the
     * PoiLocation objects inside are the same ones the cache holds.
     */
    public final List<PoiLocation> getHistory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79bcef606958ea0c7d9d2bc065feb842", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79bcef606958ea0c7d9d2bc065feb842");
        }
        if (this.history.isEmpty()) {
            restoreHistory();
        }
        return new ArrayList(this.history);
    }

    /**
     * Replaces the list contents with the JSON stored for the current uid. A missing value reads
     * as the empty default and leaves the list as it is. On a parse failure the error is logged
     * and the list is untouched, because clear runs only after fromJson has returned.
     */
    private void restoreHistory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1aff786be6e8ae96f032b3a87cabaeed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1aff786be6e8ae96f032b3a87cabaeed");
            return;
        }
        String string = PreferenceStore.getInstance(HISTORY_PREFIX + "_" + DriverManagerImpl.getInstance().getDriver().getUid()).getString("history_poi_key", "");
        Carrier.logEvent(TAG, "getLocalCacheHistoryPoiLocations", "spData = " + string);
        if (!TextUtils.isEmpty(string)) {
            try {
                // The anonymous TypeToken subclass carries the generic type List<PoiLocation>, so
                // Gson builds PoiLocation elements instead of generic maps.
                List list = (List) this.gson.fromJson(string, new TypeToken<List<PoiLocation>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                }.getType());
                this.history.clear();
                this.history.addAll(list);
                Carrier.logEvent(TAG, "size", "size = " + this.history.size());
            } catch (Exception e2) {
                Carrier.logEvent(TAG, "getLocalCacheHistoryPoiLocations", "解析异常 = " + e2.getMessage());
            }
        }
    }

    @Override
    public final void onLogout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9cd3b25fd0e20f01fef8a3639135514", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9cd3b25fd0e20f01fef8a3639135514");
            return;
        }
        Carrier.logEvent(TAG, "onLogout", "onLogout");
        List<PoiLocation> list = this.history;
        if (list != null) {
            list.clear();
        }
    }

    @Override
    public final void onLogin() {
    }

    @Override
    public final void onLogCancel() {
    }

    @Override
    public final void onLogUpdate() {
    }
}
