/*
 * Provides the shared part of a location client. It keeps the context, client id, options and most
 * recent fix, and sends each location to registered listeners through a ListenerRegistry.
 * Subclasses supply start, isStarted and isRunning, store fixes with setLastLocation and push them
 * out with dispatchLocation. A null fix is replaced by a cached placeholder, so listeners always
 * get an object. getLastLocation hands out a copy rather than the stored object. release empties
 * the registry, and the CallSuper mark tells overrides to call it.
 */
package com.meituan.qcs.android.location.client;

import android.content.Context;
import android.support.annotation.CallSuper;

import com.meituan.qcs.android.location.client.util.DeviceIdUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseLocationClient implements LocationClient2 {
    /**
     * Each guarded method passes this to PatchProxy.isSupport; when that returns true, the call
     * goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getDefaultLocation and then reused, so every null dispatch delivers this
     * same instance.
     */
    private QcsLocation defaultLocation;
    protected Context context;
    private ListenerRegistry listenerRegistry;
    protected LocationOptions locationOption;
    /**
     * Public and not final; getClientId returns it, and the placeholder location takes it as its
     * source provider when first created.
     */
    public String clientId;
    /**
     * Written through setLastLocation, or directly since it is public; readers outside should go
     * through getLastLocation to get a copy.
     */
    public QcsLocation lastLocation;

    public BaseLocationClient(Context context, String clientId) {
        if (PatchProxy.isSupport(new Object[]{context, clientId}, this, changeQuickRedirect, false, "7402bc94e49ed52e4ab856c1a7a33a49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, clientId}, this, changeQuickRedirect, false, "7402bc94e49ed52e4ab856c1a7a33a49");
            return;
        }
        // The registry must exist before any listener call; addListener, removeListener,
        // dispatchLocation and release all dereference it.
        this.listenerRegistry = new ListenerRegistry();
        this.clientId = clientId;
        this.context = context;
    }

    @Override
    public final void setLocationOption(LocationOptions locationOptions) {
        // Stores the reference as given, with no copy or check; null is accepted and is what
        // getLocationOption then returns.
        this.locationOption = locationOptions;
    }

    @Override
    public final void addListener(LocationListener2 locationListener2) {
        if (PatchProxy.isSupport(new Object[]{locationListener2}, this, changeQuickRedirect, false, "e4c6480475667682768b70f9c1943e87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locationListener2}, this, changeQuickRedirect, false, "e4c6480475667682768b70f9c1943e87");
        } else {
            this.listenerRegistry.addListener(locationListener2);
        }
    }

    @Override
    public final void removeListener(LocationListener2 locationListener2) {
        if (PatchProxy.isSupport(new Object[]{locationListener2}, this, changeQuickRedirect, false, "5dc8b6aa74cd4be40f2718ff57f8a771", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{locationListener2}, this, changeQuickRedirect, false, "5dc8b6aa74cd4be40f2718ff57f8a771");
        } else {
            this.listenerRegistry.removeListener(locationListener2);
        }
    }

    @Override
    public final String getClientId() {
        return this.clientId;
    }

    @Override
    public final QcsLocation getLastLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0120cdd313356fe88c382cb290458ea6", 4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0120cdd313356fe88c382cb290458ea6");
        }
        // Reads the field once into a local, so the null check and the copy work on the same
        // object even if setLastLocation runs in between.
        QcsLocation lastLocation = this.lastLocation;
        if (lastLocation == null) {
            return null;
        }
        // The copy comes from QcsLocation's copy constructor, so a caller changing it leaves the
        // stored fix as it was.
        return new QcsLocation(lastLocation);
    }

    @Override
    @CallSuper
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "504fe67c297d751e691b77bde753b5f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "504fe67c297d751e691b77bde753b5f4");
        } else {
            this.listenerRegistry.clearListeners();
        }
    }

    @Override
    public final String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b0f86c934103129c4326914b23bb118", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b0f86c934103129c4326914b23bb118");
        }
        // Device id is looked up on each call from the stored context, with no caching here.
        return DeviceIdUtil.getDeviceInfo(this.context);
    }

    public final Context getContext() {
        return this.context;
    }

    public final LocationOptions getLocationOption() {
        return this.locationOption;
    }

    public final void setLastLocation(QcsLocation qcsLocation) {
        this.lastLocation = qcsLocation;
    }

    public final void dispatchLocation(QcsLocation qcsLocation) {
        if (PatchProxy.isSupport(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "16ad53b15c40dc98090316730f643d31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{qcsLocation}, this, changeQuickRedirect, false, "16ad53b15c40dc98090316730f643d31");
            return;
        }
        // A null fix becomes the cached placeholder, whose provider is "unknown". This keeps the
        // NonNull contract of notifyListeners and onLocationChanged.
        if (qcsLocation == null) {
            qcsLocation = getDefaultLocation();
        }
        this.listenerRegistry.notifyListeners(qcsLocation);
    }

    private QcsLocation getDefaultLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5123737e88857831bd2392bbcee85307", 4611686018427387904L)) {
            return (QcsLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5123737e88857831bd2392bbcee85307");
        }
        if (this.defaultLocation == null) {
            // The source provider is set only when the placeholder is created, so a later change
            // to clientId does not show up in it.
            this.defaultLocation = new QcsLocation("unknown");
            this.defaultLocation.setSourceProvider(this.clientId);
        }
        return this.defaultLocation;
    }
}
