/*
 * Per-session configuration bundling six groups of options as final inner-class fields, plus two
 * optional business providers; it is passed to NaviAideFactory. Each group is built together with
 * its NaviSettings, so callers adjust options by mutating a group rather than replacing it.
 * ModeSettings reads NaviGlobalConfig in its constructor, so the global config must be ready
 * before a NaviSettings is created. AppSettings reads it lazily on its first getAppType call.
 * Guarded setters throw IllegalArgumentException on bad input, while plain setters store whatever
 * they receive.
 */
package com.meituan.qcs.r.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.qcs.r.module.map.menu.api.MenuItem2;
import com.meituan.qcs.r.navigation.provider.notice.NoticeInfo;
import com.meituan.qcs.r.navigation.provider.order.OrderProvider;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerProvider;
import com.meituan.qcs.r.navigation.provider.tipmsg.TipMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

/**
 * 个性化配置 通过NaviSettings来接管
 */
public final class NaviSettings {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Inner-class instances bound to this NaviSettings; being final, each group lives exactly as
     * long as the settings object that created it.
     */
    public final TipSettings tipSettings = new TipSettings();
    public final ModeSettings modeSettings = new ModeSettings();
    public final MenuSettings menuSettings = new MenuSettings();
    public final LevelSettings levelSettings = new LevelSettings();
    public final AppSettings appSettings = new AppSettings();
    public final MapStyleSettings mapStyle = new MapStyleSettings();

    /**
     * 业务方可选实现的乘客信息、订单信息Provider
     */
    public
    @Nullable
    PassengerProvider passengerProvider;
    public
    @Nullable
    OrderProvider orderProvider;

    /**
     * Tip switches and a numeric threshold, plus optional notice and tip-message sources, all as
     * setter and getter pairs; among these accessors only setThreshold goes through PatchProxy.
     */
    public final class TipSettings {
        public static ChangeQuickRedirect quickRedirect;

        private boolean tipEnabled;

        /**
         * autoHide has no setter and is only written through this public field; showTip is public
         * too, so a direct write and setShowTip have the same effect.
         */
        public boolean autoHide;

        public boolean showTip;

        private double threshold;

        private NoticeInfo noticeProvider;

        private TipMessage tipMsgProvider;


        /**
         * If a redirect handles construction, the method returns before the defaults below run,
         * leaving Java defaults: tips disabled, showTip false and threshold 0.0.
         */
        public TipSettings() {
            if (PatchProxy.isSupport(new Object[]{NaviSettings.this}, this, quickRedirect, false, "2aa6df8b43539c4b490517f332de9bc9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{NaviSettings.this}, this, quickRedirect, false, "2aa6df8b43539c4b490517f332de9bc9");
                return;
            }
            this.tipEnabled = true;
            this.autoHide = false;
            showTip = true;

            // Starting value that getThreshold returns until setThreshold replaces it.
            threshold = 0.62;
            tipMsgProvider = null;
            noticeProvider = null;
        }

        public void setTipEnabled(boolean tipEnabled) {
            this.tipEnabled = tipEnabled;
        }

        public boolean isTipEnabled() {
            return tipEnabled;
        }

        /**
         * 设置需要提供的通知信息
         */
        public void setNoticeProvider(NoticeInfo provider) {
            noticeProvider = provider;
        }

        public NoticeInfo getNoticeProvider() {
            return this.noticeProvider;
        }

        public void setShowTip(boolean showTip) {
            this.showTip = showTip;
        }

        public boolean isShowTip() {
            return showTip;
        }

        /**
         * 优化提示message provider
         */
        public void setTipMsgProvider(TipMessage provider) {
            tipMsgProvider = provider;
        }

        public TipMessage getTipMsgProvider() {
            return tipMsgProvider;
        }

        public double getThreshold() {
            return threshold;
        }

        /**
         * Vertical anchor of the car on the navigation view, as a fraction of its height (the
         * engine's usual 0.75).
         */
        public double getCarPositionY() {
            return 0.75D;
        }

        /**
         * 设置thresh hold
         */
        public void setThreshold(double threshold) {
            // Any double is stored as given with no range check, so negative values or NaN pass
            // straight through to getThreshold.
            if (PatchProxy.isSupport(new Object[]{threshold}, this, quickRedirect, false, "0a82bc0c86a346919da2de0889aa8339", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{threshold}, this, quickRedirect, false, "0a82bc0c86a346919da2de0889aa8339");
                return;
            }
            this.threshold = threshold;
        }
    }

    /**
     * Map style of the navigation canvas; forceDayStyle keeps the day style and no traffic.
     */
    public final class MapStyleSettings {
        /**
         * Starts false, the Java default; there is no accessor, so callers write this field
         * directly.
         */
        public boolean forceDayStyle;
    }

    /**
     * 用于指定可使用的导航模式
     */
    public final class ModeSettings {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * After setSupportedModes this holds the caller's own array rather than a copy, so later
         * edits to that array change the supported modes.
         */
        private NaviModeEnum[] supportedModes;
        private NaviModeEnum defaultMode;
        /**
         * Kept apart from AppSettings.appType; this one is read once at construction, so the two
         * can hold different values after either setAppType is called.
         */
        private NavigationAppType appType;


        /**
         * Starts with Light and Professional supported and Light as default. Professional becomes
         * the default only when the global app type is Inner and the global isNaviOpenPref flag is
         * true. Example: Inner with that flag false keeps Light.
         */
        public ModeSettings() {
            if (PatchProxy.isSupport(new Object[]{NaviSettings.this}, this, quickRedirect, false, "6263cfa6405e8c82eaabdf20e6780ba8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{NaviSettings.this}, this, quickRedirect, false, "6263cfa6405e8c82eaabdf20e6780ba8");
                return;
            }
            supportedModes = new NaviModeEnum[]{NaviModeEnum.Light, NaviModeEnum.Professional};
            defaultMode = NaviModeEnum.Light;

            appType = NaviGlobalConfig.getInstance().getNaviApp();
            if (appType == NavigationAppType.Inner && NaviGlobalConfig.getInstance().isNaviOpenPref()) {
                defaultMode = NaviModeEnum.Professional;
            }
        }

        @NonNull
        public NavigationAppType getAppType() {
            return appType;
        }


        /**
         * Null is rejected with IllegalArgumentException before anything is stored, so this setter
         * never writes null into appType.
         */
        public void setAppType(NavigationAppType appType) {
            if (PatchProxy.isSupport(new Object[]{appType}, this, quickRedirect, false, "cefde00bf248a2480ee412c652368421", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{appType}, this, quickRedirect, false, "cefde00bf248a2480ee412c652368421");
                return;
            }
            if (appType == null) {
                throw new IllegalArgumentException("navigationAppType can not be null!!!");
            }
            this.appType = appType;
        }

        /**
         * Null and zero-length arrays are rejected, so a successful call always leaves at least
         * one supported mode.
         */
        public void setSupportedModes(NaviModeEnum[] naviModes) {
            if (PatchProxy.isSupport(new Object[]{naviModes}, this, quickRedirect, false, "b04c362e772e5608a8b94f1a18543596", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{naviModes}, this, quickRedirect, false, "b04c362e772e5608a8b94f1a18543596");
                return;
            }
            if (naviModes == null || naviModes.length <= 0) {
                throw new IllegalArgumentException("at least support one mode!!!");
            }
            this.supportedModes = naviModes;
        }

        @NonNull
        public List<NaviModeEnum> getSupportedModes() {
            // Arrays.asList returns a fixed-size view over the stored array: add or remove throws
            // UnsupportedOperationException, while set writes straight through into the supported
            // modes.
            return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c86c368c1b3fde0bbc4dbfc0232890e0", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c86c368c1b3fde0bbc4dbfc0232890e0") : Arrays.asList(supportedModes);
        }

        /**
         * The default must be among the modes supported at the moment of the call, so call
         * setSupportedModes first. Example: with the initial Light and Professional list,
         * setDefaultMode(Professional) passes, but after setSupportedModes with only Light it
         * throws.
         */
        public void setDefaultMode(NaviModeEnum defaultMode) {
            if (PatchProxy.isSupport(new Object[]{defaultMode}, this, quickRedirect, false, "d7b81a750955ce63d3b901e671a1f7af", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{defaultMode}, this, quickRedirect, false, "d7b81a750955ce63d3b901e671a1f7af");
                return;
            }
            if (defaultMode == null) {
                throw new IllegalArgumentException("default mode can not be null!!!");
            }
            if (!Arrays.asList(supportedModes).contains(defaultMode)) {
                throw new IllegalArgumentException("default mode must be one of support modes");
            }

            this.defaultMode = defaultMode;
        }

        @NonNull
        public NaviModeEnum getDefaultMode() {
            return defaultMode;
        }
    }

    /**
     * 用于定制化地图相关Menu
     */
    public final class MenuSettings {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * All five listeners start null and stay null until their setter runs, so every getter in
         * this group may return null.
         */
        private View.OnClickListener primaryClickListener;
        private View.OnClickListener secondaryClickListener;
        private View.OnClickListener tertiaryClickListener;
        private MenuItem2.StateListener menuDelegate;
        private MenuItem2.CommandListener menuCallback;

        public MenuSettings() {
            if (PatchProxy.isSupport(new Object[]{NaviSettings.this}, this, quickRedirect, false, "e6266346fdb968850bfa7dc35e9b0b17", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{NaviSettings.this}, this, quickRedirect, false, "e6266346fdb968850bfa7dc35e9b0b17");
            }
        }

        public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
            this.primaryClickListener = primaryClickListener;
        }

        @Nullable
        public View.OnClickListener getPrimaryClickListener() {
            return primaryClickListener;
        }

        public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
            this.secondaryClickListener = secondaryClickListener;
        }

        public View.OnClickListener getSecondaryClickListener() {
            return secondaryClickListener;
        }

        public void setMenuCallback(MenuItem2.CommandListener menuCallback) {
            this.menuCallback = menuCallback;
        }

        public MenuItem2.CommandListener getMenuCallback() {
            return menuCallback;
        }

        public void setMenuDelegate(MenuItem2.StateListener delegate) {
            this.menuDelegate = delegate;
        }

        public MenuItem2.StateListener getMenuDelegate() {
            return this.menuDelegate;
        }

        public void setTertiaryClickListener(View.OnClickListener tertiaryClickListener) {
            this.tertiaryClickListener = tertiaryClickListener;
        }

        public View.OnClickListener getTertiaryClickListener() {
            return this.tertiaryClickListener;
        }
    }

    /**
     * Four integer levels defaulting to 7, 3, 2 and 1 from high to lowest; the setters store any
     * int and do not enforce that descending order.
     */
    public final class LevelSettings {
        public static ChangeQuickRedirect quickRedirect;

        private int highLevel = 7;
        private int midLevel = 3;
        private int lowLevel = 2;
        private int lowestLevel = 1;

        public int getLowLevel() {
            return lowLevel;
        }

        public void setLowLevel(int lowLevel) {
            this.lowLevel = lowLevel;
        }

        public int getLowestLevel() {
            return lowestLevel;
        }

        public void setLowestLevel(int lowestLevel) {
            this.lowestLevel = lowestLevel;
        }

        public int getMidLevel() {
            return midLevel;
        }

        public void setMidLevel(int midLevel) {
            this.midLevel = midLevel;
        }

        public int getHighLevel() {
            return highLevel;
        }

        public void setHighLevel(int highLevel) {
            this.highLevel = highLevel;
        }
    }

    /**
     * App id, app type and page-to-page sharing options for this session.
     */
    public final class AppSettings {
        public static ChangeQuickRedirect quickRedirect;

        /**
         * Shared by both id setters, so the later call decides the value. Example:
         * setPrimaryAppId("p") then setSecondaryAppId("s") leaves appId "s" with both flags true.
         */
        public String appId;
        public boolean primaryIdSet;
        private boolean secondaryIdSet;
        private NavigationAppType appType;

        /**
         * Both id flags start false and the type starts unset, so the first getAppType call falls
         * back to the global config.
         */
        public AppSettings() {

            this.primaryIdSet = false;
            this.secondaryIdSet = false;
            appType = null;
        }

        public void setPrimaryAppId(String primaryAppId) {
            if (PatchProxy.isSupport(new Object[]{primaryAppId}, this, quickRedirect, false, "6fa7477f607a03397f555b2b7e37a86f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{primaryAppId}, this, quickRedirect, false, "6fa7477f607a03397f555b2b7e37a86f");
                return;
            }
            // TextUtils.isEmpty catches both null and zero-length ids, and it throws before the
            // flag or appId changes, so a rejected call leaves both as they were.
            if (TextUtils.isEmpty(primaryAppId)) {
                throw new IllegalArgumentException();
            }
            primaryIdSet = true;
            appId = primaryAppId;
        }

        public void setSecondaryAppId(String secondaryAppId) {
            if (PatchProxy.isSupport(new Object[]{secondaryAppId}, this, quickRedirect, false, "a063b600fbfafda8652b8abcdd7c6f18", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{secondaryAppId}, this, quickRedirect, false, "a063b600fbfafda8652b8abcdd7c6f18");
                return;
            }
            if (TextUtils.isEmpty(secondaryAppId)) {
                throw new IllegalArgumentException();
            }
            secondaryIdSet = true;
            appId = secondaryAppId;
        }

        public boolean isSecondaryAppIdSet() {
            return secondaryIdSet;
        }

        public boolean isPrimaryAppIdSet() {
            return primaryIdSet;
        }

        public String getAppId() {
            return appId;
        }

        /** Hand the navigation data on to the next page under shareKey, opened with nextAppType. */
        public boolean shareToNext;
        /** Take over the navigation data a previous page stored under shareKey. */
        public boolean receiveShareData;
        /**
         * shareKey and nextAppType have no setters and start null; they are written directly,
         * alongside the two public sharing flags.
         */
        public String shareKey;
        public NavigationAppType nextAppType;

        public boolean isShareToNext() {
            return shareToNext;
        }

        public boolean isReceiveShareData() {
            return receiveShareData;
        }

        public String getShareKey() {
            return shareKey;
        }

        public NavigationAppType getNextAppType() {
            return nextAppType;
        }

        /**
         * Null is ignored without error and any earlier type is kept, whereas
         * ModeSettings.setAppType throws on null.
         */
        public void setAppType(@NonNull NavigationAppType type) {
            if (type == null) {
                return;
            }
            appType = type;
        }

        /**
         * 获取当前类型 若未设置则从Global中取
         */
        @NonNull
        public NavigationAppType getAppType() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "fabbb85565f19ed23f4ae89d9e294471", 4611686018427387904L)) {
                return (NavigationAppType) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "fabbb85565f19ed23f4ae89d9e294471");
            }
            // The first call copies the global app type and caches it here. After that, changes to
            // NaviGlobalConfig no longer affect this value; only setAppType can change it.
            if (appType == null) {
                appType = NaviGlobalConfig.getInstance().getNaviApp();
            }
            return appType;
        }
    }
}
