/*
 * Answers the on-road module's switch and setting queries for the BillStore interface by reading
 * fields of the shared CommonConfigManager config at the moment of each call, so only the manager
 * reference is kept. getVersion reads SettingsHolder instead, and isFlutterEnabled returns a
 * constant. The getters up to isPriorityEnabled begin with a PatchProxy check on the static
 * changeQuickRedirect that can replace the body's result, while those from isBilling on read the
 * config directly. OrderOnRoadConfigImpl creates the single instance it uses and passes itself in
 * as parent.
 */
package com.meituan.qcs.r.android.moduleconfig.orderonroad;

import com.meituan.qcs.r.android.SettingsHolder;
import com.meituan.qcs.r.module.config.CommonConfigManager;
import com.meituan.qcs.r.module.onroad.OnRoadModels.BillStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能开关
 */
public final class OrderFeatureFlags implements BillStore {
    /**
     * Static, so one hook serves every instance; when PatchProxy.isSupport reports true for a
     * method's key string, that method returns the value from PatchProxy.accessDispatch and its
     * own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning OrderOnRoadConfigImpl, set once in the constructor and never reassigned.
     */
    public final OrderOnRoadConfigImpl parent;

    /**
     * Captures the manager instance once at construction. Config values are still read through
     * getConfig() on every call, so changes inside the manager are seen.
     */
    public CommonConfigManager configManager;

    /**
     * Runs from inside OrderOnRoadConfigImpl's constructor while that object is still being built,
     * so the owner is only stored here, never called.
     */
    public OrderFeatureFlags(OrderOnRoadConfigImpl bounceTask) {
        this.parent = bounceTask;
        this.configManager = CommonConfigManager.getInstance();
    }

    @Override
    public final boolean isEnabled() {
        // A redirected result comes back boxed and is unboxed with booleanValue, so the redirect
        // must supply a non-null Boolean or this line throws NullPointerException.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65e3a984c4f951209686387ee38300b2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65e3a984c4f951209686387ee38300b2")).booleanValue();
        }
        // Reads billEnabled, the same field that isBilling returns further down.
        return this.configManager.getConfig().billEnabled;
    }

    public final boolean isCancelEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65f715f568150fef587b6119705d7eb5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65f715f568150fef587b6119705d7eb5")).booleanValue();
        }
        return this.configManager.getConfig().cancelEnabled;
    }

    public final boolean isTipEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "130fcb330655c9615573ac937b2ecc85", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "130fcb330655c9615573ac937b2ecc85")).booleanValue();
        }
        return this.configManager.getConfig().tipEnabled;
    }

    public final boolean isSurgeEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b19809356028cae3146eb8f0bbad6d5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b19809356028cae3146eb8f0bbad6d5")).booleanValue();
        }
        return this.configManager.getConfig().surgeEnabled;
    }

    public final boolean isRouteEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66aadac6f2354cbaf288f629b4152f06", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "66aadac6f2354cbaf288f629b4152f06")).booleanValue();
        }
        return this.configManager.getConfig().routeEnabled;
    }

    @Override
    public final boolean isActive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52da702b237dcda55ef6a420cb6c8e92", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52da702b237dcda55ef6a420cb6c8e92")).booleanValue();
        }
        // Backed by the config's chatEnable field.
        return this.configManager.getConfig().chatEnable;
    }

    public final boolean isShareEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23e35da1e08ec5c41f36dce31608f82e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23e35da1e08ec5c41f36dce31608f82e")).booleanValue();
        }
        return this.configManager.getConfig().shareEnabled;
    }

    public final int[] getPriceSegments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de298d6c6904067624a44dade1bfb021", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de298d6c6904067624a44dade1bfb021");
        }
        // The array is returned as the config holds it, with no null or length check here, so
        // callers must check before indexing.
        return this.configManager.getConfig().priceSegments;
    }

    public final int getVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f793335be313791780fb3dd32e4cf779", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f793335be313791780fb3dd32e4cf779")).intValue();
        }
        // Comes from SettingsHolder's settings rather than CommonConfigManager, so it can change
        // independently of every other value in this class.
        return SettingsHolder.getSettings().getVersion();
    }

    @Override
    public final boolean isFlutterEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9035a6af69102a9fefcedad7ae858e4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9035a6af69102a9fefcedad7ae858e4")).booleanValue();
        }
        // Unless redirected, this is true on every call; no config field controls it.
        return true;
    }

    public final boolean isPriorityEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1c229dc91be637d31fbe10a7fb28b82", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1c229dc91be637d31fbe10a7fb28b82")).booleanValue();
        }
        return this.configManager.getConfig().priorityEnabled;
    }

    @Override
    public final boolean isBilling() {
        // From here to the end of the class there is no PatchProxy guard, so the redirect hook
        // cannot alter these results and each one is the config field read at call time.
        return this.configManager.getConfig().billEnabled;
    }

    @Override
    public final boolean isSosEnabled() {
        return this.configManager.getConfig().sosSwitch;
    }

    @Override
    public final int[] getCancelableStatuses() {
        // The statuses in which an order may be cancelled arrive as an int array and are passed
        // through unchanged.
        return this.configManager.getConfig().orderStatusCanCancelList;
    }

    @Override
    public final int getTimeoutSeconds() {
        // finishPageTimeout is passed through with no unit conversion, so the config value must
        // already be in seconds.
        return this.configManager.getConfig().finishPageTimeout;
    }

    @Override
    public final int getTipDistance() {
        return this.configManager.getConfig().farFromEndPoint;
    }

    @Override
    public final boolean isModifyDestinationEnabled() {
        return this.configManager.getConfig().modifyNavigationDestinationSwitch;
    }

    @Override
    public final boolean isExceptionReportEnabled() {
        return this.configManager.getConfig().showExceptionStatusEntry;
    }
}
