/*
 * Collects callbacks from a navigation engine into plain fields and RxJava 1 subjects, and hands
 * them to readers through the NaviAide getters and observe methods. attach subscribes this object
 * to the engine and to a view setting's toggle events, and detach undoes both and then calls
 * reset. Engine callbacks go to subjects that the observe methods expose read-only.
 * BehaviorSubjects replay their latest value to new subscribers, while PublishSubjects pass on
 * only later values. Route, point and flag fields are written by outside callers through the
 * setters and mark methods, and reset clears them. All state is unsynchronized and shared by the
 * callbacks and callers.
 */
package com.meituan.qcs.r.navigation.core.data;

import android.graphics.drawable.Drawable;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.callback.INavigationListener;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.android.navi.base.entry.LaneInfo;
import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.entry.NaviLocation;
import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.bean.PoiInfo;
import com.meituan.qcs.r.navigation.core.NaviAide;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@MainThread
public final class NaviDataProviderImpl implements INavigationListener, ToggleCallback, NaviAide {
     /**
      * Robust patch hook. When it is set and PatchProxy.isSupport reports a method as patched,
      * that method forwards its arguments to the patch and skips its own body.
      */
     public static ChangeQuickRedirect redirector;
    private static final String TAG = NaviTags.prefixCoreTag("NaviDataProviderImpl");

    /**
     * Set once in the constructor and may be null; attach and detach skip listener registration
     * when it is null.
     */
    private Navigator naviEngine;
    /**
     * The view setting whose toggle events this listens to. attach replaces it, and the two icon
     * callbacks read its night-mode flag.
     */
    private NaviViewSetting naviSource;

    /**
     * True while this object is added as the engine's navigation listener. It makes repeated
     * attach or detach calls do nothing to the engine registration.
     */
    private boolean registered;
    /**
     * Holds the last value passed to onMuteChanged. isArrived returns it, publishEnabled emits it,
     * and reset sets it back to false.
     */
    public boolean enabled;
    /**
     * Changed only by markFinished and reset; isNavigating returns it.
     */
    public boolean finished;
    /**
     * Set to true by setRoute and returned by isRouteValid; only reset sets it back to false.
     */
    public boolean routeSelected;
    /**
     * Set by markRouteUpdated and returned by isRerouting. It stays true until reset.
     */
    public boolean routeUpdated;

    // subject
    private BehaviorSubject<PoiInfo> stateSubject;
    /**
     * Every BehaviorSubject here gets a cleared value from reset, except statusSubject, which
     * keeps its last traffic status across a reset.
     */
    private BehaviorSubject<Drawable> iconSubject;
    private BehaviorSubject<Integer> typeSubject;
    private BehaviorSubject<String> textSubject;
    private BehaviorSubject<Drawable> leftIconSubject;
    private BehaviorSubject<Drawable> rightIconSubject;
    private BehaviorSubject<Integer> indexSubject;
    private BehaviorSubject<Integer> progressSubject;
    private BehaviorSubject<Integer> durationSubject;
    private BehaviorSubject<Integer> statusSubject;
    private BehaviorSubject<NaviLocation> locationSubject;
    /**
     * Public so outside code can subscribe or emit directly. onMuteChanged, publishEnabled and
     * reset emit here, and observeMuted exposes it.
     */
    public BehaviorSubject<Boolean> navigatingSubject;

    /**
     * These subjects do not replay. A subscriber that joins late gets nothing until the next
     * callback, and reset does not emit into them.
     */
    private PublishSubject<String> nameSubject;
    private PublishSubject<Integer> countSubject;
    private PublishSubject<List<LatLng>> pathSubject;

    // public data
    public PoiInfo currentState;
    /**
     * setLatestState both assigns this field and emits to observePoint subscribers, while a direct
     * field write emits nothing. getEndPoint returns it and getStartPoint returns currentState.
     */
    public PoiInfo latestState;
    /**
     * Returned by getRouteInfo; both setCurrentRoute and setRoute replace it.
     */
    public NaviRouteInfo currentRoute;
    /**
     * Returned by getRouteInfos as the same list reference that setRouteList stored.
     */
    public List<NaviRouteInfo> routeList;
    /**
     * Returned by getRouteId. It stays null until setRoute is called and goes back to null on
     * reset.
     */
    public String routeKey;

    // inner data
    private int currentIndex;
    /**
     * Last onCameraChanged value, returned by getTotalCount. currentIndex holds the last
     * onRemainingDistanceChanged value for getCurrentIndex. Both are -1 after construction or
     * reset, until the first callback.
     */
    private int progressIndex;
    /**
     * True once a turn icon has been emitted and not yet cleared, so onNavigationStop emits null
     * only once per published icon.
     */
    private boolean leftIconPending;
    /**
     * The same guard for the next-turn icon, which onRerouteFinish clears.
     */
    private boolean rightIconPending;
    /**
     * Mock-GPS flag of the last location that was emitted. Location updates compare against it,
     * and isPaused returns it.
     */
    private boolean lastLocationFlag;

    /**
     * Creates all subjects empty and stores the engine, but does not register any listener; attach
     * does that. The indices start at -1, but no value is emitted, so BehaviorSubject subscribers
     * see nothing until a callback or reset.
     */
    public NaviDataProviderImpl(Navigator naviEngine) {
        // If a patch handles the constructor, it runs instead and none of the fields below are
        // initialized here.
        if (PatchProxy.isSupport(new Object[]{naviEngine}, this, redirector, false, "f847810811494ef65adc05e41ea97b79", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{naviEngine}, this, redirector, false, "f847810811494ef65adc05e41ea97b79");
             return;
         }
        currentIndex = -1;
        progressIndex = -1;
        enabled = false;

        // subject
        stateSubject = BehaviorSubject.create();
        iconSubject = BehaviorSubject.create();
        typeSubject = BehaviorSubject.create();
        textSubject = BehaviorSubject.create();
        leftIconSubject = BehaviorSubject.create();
        rightIconSubject = BehaviorSubject.create();
        indexSubject = BehaviorSubject.create();
        progressSubject = BehaviorSubject.create();
        durationSubject = BehaviorSubject.create();
        statusSubject = BehaviorSubject.create();
        locationSubject = BehaviorSubject.create();
        navigatingSubject = BehaviorSubject.create();
        nameSubject = PublishSubject.create();
        countSubject = PublishSubject.create();
        pathSubject = PublishSubject.create();

        // inner data
        routeKey = null;
        leftIconPending = false;
        rightIconPending = false;
        lastLocationFlag = false;

        this.naviEngine = naviEngine;
    }

    /**
     * Swaps the toggle listener to a new view setting and registers with the engine once. For
     * example, attach(a) then attach(b) removes this from a and adds it to b, but the engine
     * listener is added only on the first call.
     */
    public final void attach(NaviViewSetting naviSource) {
        if (PatchProxy.isSupport(new Object[]{naviSource}, this, redirector, false, "0fd737255bbb6736353ead75c6bb7e0e", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{naviSource}, this, redirector, false, "0fd737255bbb6736353ead75c6bb7e0e");
             return;
         }
        NaviViewSetting current = this.naviSource;
        // A null argument leaves the current source in place, and passing the same source again
        // neither removes nor re-adds the listener.
        if ((current == null || current != naviSource) && naviSource != null) {
            if (current != null) current.removeToggleListener(this);
            this.naviSource = naviSource;
            this.naviSource.addToggleListener(this);
        }
        // The toggle-source swap above still runs on repeat calls; only the engine registration is
        // skipped.
        if (registered) {
            return;
        }
        registered = true;
        Logger.trace(TAG, "register");
        if (naviEngine != null) naviEngine.addNavigationListener(this);
    }

    /**
     * Removes the toggle listener whenever a source is known, but keeps the naviSource reference.
     * Engine unregistration and the reset happen only if attach registered this object.
     */
    public final void detach() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "692e4ea396df1cca161f0a051db1e28b", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[0], this, redirector, false, "692e4ea396df1cca161f0a051db1e28b");
             return;
         }
        // unregister anyway
        if (naviSource != null) {
            naviSource.removeToggleListener(this);
        }
        if (!registered) {
            return;
        }
        registered = false;
        Logger.trace(TAG, "unRegister");
        if (naviEngine != null) naviEngine.removeNavigationListener(this);
        // Because reset runs only here, after unregistering, detach on an instance that never
        // attached leaves all cached data and flags untouched.
        reset();
    }

    /**
     * Clears the caller-set fields and flags and pushes cleared values into the streams. Icons,
     * text and location become null, the remaining-time stream becomes -1, the lane-count stream
     * 0, the two index streams -1 and the muted stream false.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "54ec65ac2e409d09832bf729708ee184", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[0], this, redirector, false, "54ec65ac2e409d09832bf729708ee184");
             return;
         }
        Logger.trace(TAG, "clear");
        // clear public data
        currentState = null;
        // Goes through the setter so observePoint subscribers also receive null.
        setLatestState(null);
        finished = false;
        routeSelected = false;
        routeUpdated = false;
        currentRoute = null;
        routeList = null;
        routeKey = null;
        // reset inner data
        leftIconPending = false;
        rightIconPending = false;
        // Cleared without changing how navigatingSubject is emitted; the onNext(false) below keeps
        // the stream consistent with the field.
        enabled = false;
        lastLocationFlag = false;
        // broadcast cleared values
        iconSubject.onNext(null);
        typeSubject.onNext(-1);
        textSubject.onNext(null);
        leftIconSubject.onNext(null); // left
        rightIconSubject.onNext(null); // right
        durationSubject.onNext(0);
        navigatingSubject.onNext(false);
        locationSubject.onNext(null);
        // The fields are reset together with their streams, so getCurrentIndex and getTotalCount
        // agree with what subscribers last saw.
        progressIndex = -1;
        currentIndex = -1;
        indexSubject.onNext(-1);
        progressSubject.onNext(-1);
    }

    /**
     * Stores the end point and emits it, null included, to observePoint subscribers; a new
     * subscriber gets the latest value replayed.
     */
    public final void setLatestState(@Nullable PoiInfo state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, redirector, false, "0de2e846559064d3833831dc152e1e86", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{state}, this, redirector, false, "0de2e846559064d3833831dc152e1e86");
             return;
         }
        latestState = state;
        stateSubject.onNext(state);
    }

    /**
     * Only assigns the start point; nothing is emitted and no flag changes.
     */
    public final void setCurrentState(@Nullable PoiInfo state) {
        this.currentState = state;
    }

    public final void setCurrentRoute(NaviRouteInfo routeInfo) {
        this.currentRoute = routeInfo;
    }

    /**
     * Re-emits the current enabled value without changing it, so subscribers can get it again
     * after outside code writes the public field.
     */
    public final void publishEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "fdac0db1b7c86cb6debaa18f8632b48c", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[0], this, redirector, false, "fdac0db1b7c86cb6debaa18f8632b48c");
             return;
         }
        navigatingSubject.onNext(enabled);
    }

    /**
     * Returns the finished flag, which only markFinished and reset change.
     */
    @Override
    public final boolean isNavigating() {
        return finished;
    }

    @Override
    public final boolean isRerouting() {
        return routeUpdated;
    }

    /**
     * Returns enabled, that is, the last mute value from the engine or false after reset.
     */
    @Override
    public final boolean isArrived() {
        return enabled;
    }

    @Override
    public final boolean isPaused() {
        // Returns the mock-GPS flag of the last emitted location, false until a mock location
        // arrives.
        return lastLocationFlag;
    }

    @Override
    public final NaviRouteInfo getRouteInfo() {
        return currentRoute;
    }

    @Override
    public final List<NaviRouteInfo> getRouteInfos() {
        return routeList;
    }

    @Override
    public final boolean isRouteValid() {
        return routeSelected;
    }

    public final void setRouteList(List<NaviRouteInfo> routeList) {
        this.routeList = routeList;
    }

    /**
     * Unlike setCurrentRoute, this also marks the route as selected for isRouteValid and records
     * the key that getRouteId returns.
     */
    public final void setRoute(NaviRouteInfo routeInfo, String routeKey) {
        this.currentRoute = routeInfo;
        this.routeSelected = true;
        this.routeKey = routeKey;
    }

    @Nullable
    @Override
    public final String getRouteId() {
        return routeKey;
    }

    /**
     * One-way until reset; nothing here sets it back to false.
     */
    public final void markRouteUpdated() {
        routeUpdated = true;
    }

    /**
     * Stores the value as given; isNavigating reports it.
     */
    public final void markFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public final PoiInfo getStartPoint() {
        return currentState;
    }

    @Override
    public final PoiInfo getEndPoint() {
        return latestState;
    }

    /**
     * Last onRemainingDistanceChanged value, or -1 since construction or reset.
     */
    @Override
    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Last onCameraChanged value, or -1 since construction or reset.
     */
    @Override
    public final int getTotalCount() {
        return progressIndex;
    }

    @Override
    @NonNull
    public final rx.Observable<PoiInfo> observePoint() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "a87042fafb2c2e3a1d8fc790e2032f90", 4611686018427387904L)) {
             // A patched version returns its own observable instead of the subject's.
             return (rx.Observable<PoiInfo>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "a87042fafb2c2e3a1d8fc790e2032f90");
         }
        return stateSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Drawable> observeTurnIcon() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "b694502219fed106521a9d64631ae870", 4611686018427387904L)) {
             return (rx.Observable<Drawable>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "b694502219fed106521a9d64631ae870");
         }
        return leftIconSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Drawable> observeNextTurnIcon() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "83976c1c63fed1baa8246a149211fc63", 4611686018427387904L)) {
             return (rx.Observable<Drawable>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "83976c1c63fed1baa8246a149211fc63");
         }
        return rightIconSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Drawable> observeLaneIcon() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "17a0673d6dda46a393e5978aac50087a", 4611686018427387904L)) {
             return (rx.Observable<Drawable>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "17a0673d6dda46a393e5978aac50087a");
         }
        return iconSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Integer> observeTurnType() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "32472737beda884f2eeca3c124027c33", 4611686018427387904L)) {
             return (rx.Observable<Integer>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "32472737beda884f2eeca3c124027c33");
         }
        return indexSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Integer> observeRemainDistance() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "110e9af8c259934d5b945ca2c2dca58d", 4611686018427387904L)) {
             return (rx.Observable<Integer>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "110e9af8c259934d5b945ca2c2dca58d");
         }
        return progressSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Integer> observeRemainTime() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "edcabb8af1bd0d70fe1da8a2365ab115", 4611686018427387904L)) {
             return (rx.Observable<Integer>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "edcabb8af1bd0d70fe1da8a2365ab115");
         }
        return typeSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<String> observeRoadName() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "f359e8a86b62d03c6c43d5ed8cb32b06", 4611686018427387904L)) {
             return (rx.Observable<String>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "f359e8a86b62d03c6c43d5ed8cb32b06");
         }
        return textSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Integer> observeLaneCount() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "759917deff26a7735c9cbf29c3748473", 4611686018427387904L)) {
             return (rx.Observable<Integer>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "759917deff26a7735c9cbf29c3748473");
         }
        return durationSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Integer> observeSpeedLimit() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "c14ba251429146393a2f33d6f06ee644", 4611686018427387904L)) {
             return (rx.Observable<Integer>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "c14ba251429146393a2f33d6f06ee644");
         }
        return statusSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<String> observeNextRoadName() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "82146a13a7f4ddcb4df8619c727cbd28", 4611686018427387904L)) {
             return (rx.Observable<String>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "82146a13a7f4ddcb4df8619c727cbd28");
         }
        return nameSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Integer> observeProgress() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "44df4fd6f457aea94018a5cc686e07ab", 4611686018427387904L)) {
             return (rx.Observable<Integer>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "44df4fd6f457aea94018a5cc686e07ab");
         }
        return countSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<Boolean> observeMuted() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "bbb56eb424d85fdc638d1cd7b60c842c", 4611686018427387904L)) {
             return (rx.Observable<Boolean>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "bbb56eb424d85fdc638d1cd7b60c842c");
         }
        return navigatingSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<List<LatLng>> observeRoutePoints() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "cce826616a62a980d7e746e905f5c956", 4611686018427387904L)) {
             return (rx.Observable<List<LatLng>>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "cce826616a62a980d7e746e905f5c956");
         }
        return pathSubject.asObservable();
    }

    @Override
    @NonNull
    public final rx.Observable<NaviLocation> observeLocation() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "4e38118affa79ec38665f9c2980704e7", 4611686018427387904L)) {
             return (rx.Observable<NaviLocation>) PatchProxy.accessDispatch(new Object[0], this, redirector, false, "4e38118affa79ec38665f9c2980704e7");
         }
        return locationSubject.asObservable();
    }

    @Override
    public final void onRemainingTimeChanged(int remainingTime) {
        if (PatchProxy.isSupport(new Object[]{remainingTime}, this, redirector, false, "374af401a5cbb5347eaa4d428b011538", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{remainingTime}, this, redirector, false, "374af401a5cbb5347eaa4d428b011538");
             return;
         }
        // Emits unchanged and caches nothing, so there is no getter for this value.
        typeSubject.onNext(remainingTime);
    }

    @Override
    public final void onIconChanged(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, redirector, false, "a5a68a7d80d4e628a4e763a8fa4a19c8", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{drawable}, this, redirector, false, "a5a68a7d80d4e628a4e763a8fa4a19c8");
             return;
         }
        iconSubject.onNext(drawable);
    }

    @Override
    public final void onStartNavigation() {// not use
    }

    @Override
    public final void onSpeak(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, redirector, false, "efb53e2a73cb0a9709cceb12d599cbc3", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{text}, this, redirector, false, "efb53e2a73cb0a9709cceb12d599cbc3");
             return;
         }
        textSubject.onNext(text);
    }

    @Override
    public final void onRemainingDistanceChanged(int remainingDistance) {
        if (PatchProxy.isSupport(new Object[]{remainingDistance}, this, redirector, false, "d84ffe7c00ddb560ef8e77088ef4ccf8", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{remainingDistance}, this, redirector, false, "d84ffe7c00ddb560ef8e77088ef4ccf8");
             return;
         }
        // Cached before emitting so getCurrentIndex already returns the new value when subscribers
        // are notified.
        currentIndex = remainingDistance;
        indexSubject.onNext(remainingDistance);
    }

    @Override
    public final void onCameraChanged(int progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, redirector, false, "f33913048a4d73d14a28e14259b4c292", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{progress}, this, redirector, false, "f33913048a4d73d14a28e14259b4c292");
             return;
         }
        // Cached for getTotalCount before the emission, as above.
        progressIndex = progress;
        progressSubject.onNext(progress);
    }

    @Override
    public final void onRouteChanged(@Nullable LaneInfo laneInfo) { // not use
    }

    @Override
    public final void onRouteUpdated(List<LatLng> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirector, false, "cbaabef93c170be37a05a563fc15e228", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{list}, this, redirector, false, "cbaabef93c170be37a05a563fc15e228");
             return;
         }
        // The list is passed on as the same reference, so subscribers share it with the engine.
        pathSubject.onNext(list);
    }

    @Override
    public final void onTurnIconChanged(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, redirector, false, "a13ad8075129ed1c266c119b5fe9bb40", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{drawable}, this, redirector, false, "a13ad8075129ed1c266c119b5fe9bb40");
             return;
         }
        // When a view setting is known and it is not in night mode, the icon is dropped and the
        // pending flag is left as it was. With no view setting, every icon is published.
        if (naviSource != null && !naviSource.isNightMode()) {
            return;
        }
        // Marks that a non-cleared icon is out, so the next onNavigationStop or toggle-off emits
        // null.
        leftIconPending = true;
        leftIconSubject.onNext(drawable);
    }

    @Override
    public final void onRerouteStart() {// not use
    }

    @Override
    public final void onLaneGuideChanged(int guide) { // not use
    }

    @Override
    public final void onNavigationStop() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "e3bd8a49e2c19f0a786013bd9f30dc3a", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[0], this, redirector, false, "e3bd8a49e2c19f0a786013bd9f30dc3a");
             return;
         }
        // Emits null only when an icon was published since the last clear. For example, two stop
        // callbacks in a row produce one null.
        if (leftIconPending) {
            leftIconPending = false;
            leftIconSubject.onNext(null);
        }
    }

    @Override
    public final void onNextIconChanged(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, redirector, false, "561b6a4465eb8e2e165b66be0a431e87", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{drawable}, this, redirector, false, "561b6a4465eb8e2e165b66be0a431e87");
             return;
         }
        // The same night-mode filter as the turn icon.
        if (naviSource != null && !naviSource.isNightMode()) {
            return;
        }
        rightIconPending = true;
        rightIconSubject.onNext(drawable);
    }

    @Override
    public final void onCarLocationChanged(float x, float y) { // not use
    }

    @Override
    public final void onRouteError(int code, @NonNull NaviError error) { // not use
    }

    @Override
    public final void onRerouteFinish() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "bb27027a767675867aa19a33c509b218", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[0], this, redirector, false, "bb27027a767675867aa19a33c509b218");
             return;
         }
        // Emits null only when a next-turn icon is still out, so repeated calls emit once.
        if (rightIconPending) {
            rightIconPending = false;
            rightIconSubject.onNext(null);
        }
    }

    @Override
    public final void onError(@NonNull NaviError error) {// not use
    }

    @Override
    public final void onMuteChanged(boolean muted) {
        if (PatchProxy.isSupport(new Object[]{muted ? (byte) 1 : (byte) 0}, this, redirector, false, "38ed8b606085a79feae1f72fd93fdda7", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{muted ? (byte) 1 : (byte) 0}, this, redirector, false, "38ed8b606085a79feae1f72fd93fdda7");
             return;
         }
        // Stored before emitting so isArrived and publishEnabled match what subscribers just
        // received.
        this.enabled = muted;
        navigatingSubject.onNext(enabled);
    }

    public final void onNaviModeChanged(int mode) { // not use
    }

    @Override
    public final void onRoadNameChanged(String roadName) {
        if (PatchProxy.isSupport(new Object[]{roadName}, this, redirector, false, "0513244e18107ba895a9b0d5d7b1e245", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{roadName}, this, redirector, false, "0513244e18107ba895a9b0d5d7b1e245");
             return;
         }
        nameSubject.onNext(roadName);
    }

    @Override
    public final void onDetailLevelChanged(int level) {
        if (PatchProxy.isSupport(new Object[]{level}, this, redirector, false, "a68436760ab80613f6f1d319e392454e", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{level}, this, redirector, false, "a68436760ab80613f6f1d319e392454e");
             return;
         }
        countSubject.onNext(level);
    }

    @Override
    public final void onEtaChanged(int eta) {
        if (PatchProxy.isSupport(new Object[]{eta}, this, redirector, false, "fd398a5d367ecae7cc6fc9a95da31c37", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{eta}, this, redirector, false, "fd398a5d367ecae7cc6fc9a95da31c37");
             return;
         }
        durationSubject.onNext(eta);
    }

    @Override
    public final void onSpeedChanged(int speed) {// not use
    }

    @Override
    public final void onLocationUpdate(@NonNull NaviLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, redirector, false, "eb2fc77ce02ced3506bc766d83571768", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{location}, this, redirector, false, "eb2fc77ce02ced3506bc766d83571768");
             return;
         }
        // publish only when the flag changes
        if (location.isMockGps() != lastLocationFlag) {
            locationSubject.onNext(location);
            lastLocationFlag = location.isMockGps();
        }
    }

    @Override
    public final void onRouteProgress(int progress, int index) { // not use
    }

    @Override
    public final void onArriveDestination() {// not use
    }

    @Override
    public final void onTrafficStatusChanged(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, redirector, false, "7bc0d0606bf9468280936dbd52469da5", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{status}, this, redirector, false, "7bc0d0606bf9468280936dbd52469da5");
             return;
         }
        // Only emits; no field keeps the status, and reset does not clear this stream.
        statusSubject.onNext(status);
    }

    /**
     * Toggled off clears both pending icons by reusing the two clearing callbacks. Toggled on does
     * nothing, and icons appear again with the next icon callbacks that pass the night-mode
     * filter.
     */
    @Override
    public final void onToggled(boolean toggled) {
        if (PatchProxy.isSupport(new Object[]{toggled ? (byte) 1 : (byte) 0}, this, redirector, false, "2f2f9ce3ba351eee265e366477974a54", 4611686018427387904L)) {
             PatchProxy.accessDispatch(new Object[]{toggled ? (byte) 1 : (byte) 0}, this, redirector, false, "2f2f9ce3ba351eee265e366477974a54");
             return;
         }
        // clear pending turn icons when toggled off
        if (!toggled) {
            onNavigationStop();
            onRerouteFinish();
        }
    }
}
