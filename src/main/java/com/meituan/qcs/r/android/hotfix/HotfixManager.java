/*
 * Connects the Robust patching library to the app and records which patches were applied
 * successfully in this process. init captures the version name and channel once, then registers a
 * RobustParamsProvider that also looks up the driver id and UUID each time it is asked. The
 * provider hands this manager back as the callback, so Robust's onPatchApplied reports land in
 * patchNames. getAppliedPatchNames then joins those names into one string. Most methods first ask
 * PatchProxy about the shared changeQuickRedirect field and, if a redirect applies, dispatch to it
 * and return instead of running their own body.
 */
package com.meituan.qcs.r.android.hotfix;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.channel.ChannelUtils;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustCallBack;
import com.meituan.robust.assistant.report.Robust;
import com.meituan.robust.assistant.report.RobustParamsProvider;
import com.meituan.uuid.UuidManager;

import java.util.ArrayList;
import java.util.List;

public final class HotfixManager implements RobustCallBack {
    /**
     * Created lazily by getInstance and kept as the one shared manager.
     */
    private static HotfixManager instance;
    /**
     * Passed to each PatchProxy check in this class; the anonymous provider below declares its own
     * field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only by onPatchApplied and read only by getAppliedPatchNames; names keep their order
     * of arrival and duplicates are kept.
     */
    private List<String> patchNames;

    public HotfixManager() {
        // When a redirect is taken, the constructor returns before patchNames is created.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "652e423a2ed72dcc34cc0f149deb9d6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "652e423a2ed72dcc34cc0f149deb9d6e");
            return;
        }
        patchNames = new ArrayList<>();
    }

    public static HotfixManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2e9b4b490621695366a08f532d8fb4b0", 4611686018427387904L)) {
            return (HotfixManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2e9b4b490621695366a08f532d8fb4b0");
        }
        // Built on first call; later calls return the same object, so names recorded through the
        // callback set up in init stay visible here.
        if (instance == null) {
            instance = new HotfixManager();
        }
        return instance;
    }

    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b4ba736dbc69ab0126768c14c2819c6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b4ba736dbc69ab0126768c14c2819c6e");
            return;
        }
        // Both values are read once, at init time, and captured by the provider, so Robust later
        // gets these values rather than fresh reads.
        final String versionName = AppInfo.getVersionName();
        final String channel = ChannelUtils.getChannel(context);
        Robust.init(context, new RobustParamsProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public long getUserID(Context context) {
                if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d9dd1e35ebe0fc811e43319c789e8331", 4611686018427387904L)) {
                    return (long) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d9dd1e35ebe0fc811e43319c789e8331");
                }
                // Looked up on every call rather than at init, so Robust sees the driver current
                // at that moment; a null or empty uid gives 0, otherwise the string goes through
                // CityIdUtils.parseLong.
                String deviceId = DriverManagerImpl.getInstance().getDriver().getUid();
                if (TextUtils.isEmpty(deviceId)) {
                    return 0L;
                } else {
                    return CityIdUtils.parseLong(deviceId);
                }
            }

            @Override
            public String getVersionName(Context context) {
                return versionName;
            }

            @Override
            public RobustCallBack getRobustCallBack() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14b026801eef4a13b5b43dd3b7ea4886", 4611686018427387904L)) {
                    return (RobustCallBack) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14b026801eef4a13b5b43dd3b7ea4886");
                }
                // Returns this manager so that applied patch names are recorded.
                return HotfixManager.this;
            }

            @Override
            public String getChannel(Context context) {
                return channel;
            }

            @Override
            public String getUUID(Context context) {
                if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0bf75f35c9475375afcc580a91ab35f3", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0bf75f35c9475375afcc580a91ab35f3");
                }
                // Fetched on every call with the context Robust passes in.
                return UuidManager.getInstance().getUuid(context);
            }
        });
    }

    /**
     * This and the next three callbacks are empty, so Robust's log messages, exceptions and fetch
     * results are dropped; only onPatchApplied keeps state.
     */
    @Override
    public void logNotify(String message, String tag) {

    }

    @Override
    public void exceptionNotify(Throwable throwable, String message) {

    }

    @Override
    public void onPatchListFetched(boolean success, boolean isNet, List<Patch> list) {

    }

    @Override
    public void onPatchFetched(boolean success, boolean isNet, Patch patch) {

    }

    @Override
    public void onPatchApplied(boolean success, Patch patch) {
        if (PatchProxy.isSupport(new Object[]{(byte) (success ? 1 : 0), patch}, this, changeQuickRedirect, false, "38ab572169f22a026b4210118a476a87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (success ? 1 : 0), patch}, this, changeQuickRedirect, false, "38ab572169f22a026b4210118a476a87");
            return;
        }
        // Only successful applications with a non-null patch are recorded; failures are ignored.
        if (success && patch != null) {
            patchNames.add(patch.getName());
        }
    }

    public String getAppliedPatchNames() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5349555d1542f95071ba73a92b907f04", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5349555d1542f95071ba73a92b907f04");
        }
        // Each name is followed by a comma, so the names "a" and "b" give "a,b," and an empty list
        // gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (String name : patchNames) {
            stringBuilder.append(name);
            stringBuilder.append(",");
        }
        return stringBuilder.toString();
    }
}
