/*
 * A singleton entry point that wires up debug tooling at app start and answers questions about the
 * resulting settings. init must run first. It loads DevConfigManager, sets the host from the swim
 * lane, turns on Horn debugging, hooks location debugging, activity tracking and the ongoing-order
 * network listener into the app, starts HornConfigManager, and finally caches whether workbench is
 * enabled. Later queries read DevConfigManager, fall back to Horn-fetched remote values where the
 * local value is zero, and return release defaults before init.
 */
package com.meituan.qcs.r.module.dev;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.config.workbenconfig.WorkbenchConfig;
import com.meituan.qcs.r.module.dev.core.DevConfigManager;
import com.meituan.qcs.r.module.dev.core.lbs.LbsDebugManager;
import com.meituan.qcs.r.module.dev.core.lbs.LbsLifecycleCallback;
import com.meituan.qcs.r.module.dev.core.network.EnvironmentSwitcher;
import com.meituan.qcs.rider.module.dev.core.order.ForbiddenNetworkListener;
import com.meituan.qcs.r.module.knb.api.IEnvironmentService;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;

import java.util.List;

/**
 * 调试入口管理器
 */
public final class DevManager {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static DevManager INSTANCE = new DevManager();

    /**
     * A snapshot of "flutter page > 0" taken at the end of init. It is not recomputed when the
     * setting changes later.
     */
    public boolean workbenchEnabled = false;
    public String appKey;
    /**
     * Volatile, so other threads see the value written by init. It is set at the very start of
     * init, so it already reads true while init is still running.
     */
    public volatile boolean initialized = false;

    private DevManager() {
    }

    public static DevManager getInstance() {
        return INSTANCE;
    }


    /**
     * 初始化调试配置管理器.
     * 
     * @param application     当前app
     * @param environmentType 环境类型
     * @param appKey          需要开启调试的horn类型
     */
    public final void init(final Application application, @Nullable final NetEnvironment environmentType, final String appKey, @Nullable HornConfigManager.AppInfoProvider appInfoProvider) {
        // 标记已初始化
        initialized = true;

        this.appKey = appKey;

        // 上下文转换
        Context mAppContext = application.getApplicationContext();

        com.meituan.qcs.r.module.dev.shake.ShakeDetector shakeDetector = com.meituan.qcs.r.module.dev.shake.ShakeDetector
                .getInstance();// 晃一晃监听者初始化
        shakeDetector.start(mAppContext);

        // Dev配置管理器初始化(配置内容的管理)
        DevConfigManager configManager = DevConfigManager.getInstance();
        // A null environment type defaults to RELEASE.
        configManager.init(mAppContext, environmentType != null ? environmentType : NetEnvironment.RELEASE);

        // 首先执行环境切换
        IEnvironmentService environmentService = ServiceLocator.getDefaultService(IEnvironmentService.class);
        // Skipped when no environment service is found, leaving the host name unchanged.
        if (environmentService != null) {
            environmentService.setHostName(configManager.getSwimLane());
        }

        Horn.debug(mAppContext, appKey, DevConfigManager.getInstance().isHornDebugEnabled()); // 开启调试

        // 定向定位调试初始化
        Horn.debug(mAppContext, "qcslbspickroute", DevConfigManager.getInstance().isHornDebugEnabled()); // 开启调试horn回调
        LbsDebugManager lbsDebugManager = LbsDebugManager.getInstance();
        NaviGlobalConfig.getInstance().addObserver(lbsDebugManager.getNavigationListener());
        // Registered on the application, so lifecycle events from every activity are reported from
        // here on, but activities created earlier are not.
        application.registerActivityLifecycleCallbacks(new LbsLifecycleCallback(lbsDebugManager));

        // 轨迹跟踪
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        // Seed entries mark where tracking began in both histories.
        activityTracker.activityRecords.add("init");
        activityTracker.pageRecords.add("init");
        application.registerActivityLifecycleCallbacks(new ActivityTrackerCallback(activityTracker));

        // 进行中订单网络切断
        ForbiddenNetworkListener forbiddenNetworkListener = ForbiddenNetworkListener.getInstance();
        GoingOrderManager.getInstance().addCallback(forbiddenNetworkListener, OrderType.TYPE_ON_GOING);

        // 获取单例
        HornConfigManager manager = HornConfigManager.getInstance();
        // A null provider is allowed; HornConfigManager.getAppInfo then substitutes one that
        // returns empty values.
        manager.init(application.getApplicationContext(), appInfoProvider);

        // workbench依赖的
        workbenchEnabled = DevConfigManager.getInstance().getFlutterPage() > 0;
        Logger.trace("devManager", "workbenchDev:" + workbenchEnabled);
    }

    public final String getAppKey() {
        return appKey;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * 执行网络切换
     */
    public final void applyNetworkConfig() {
        // Before init, DevConfigManager has not been set up, so no environment is switched.
        if (!initialized) {
            return;
        }
        final NetEnvironment environment = DevConfigManager.getInstance().getNetEnvironment();
        EnvironmentSwitcher.switchEnvironment(environment);
    }

    /**
     * A three-way choice on the local switch, the same as DevConfigImpl.isFeatureEnabled. A
     * positive value enables all pages except workbench, zero defers to remote config, and a
     * negative value disables all pages. In both the positive and negative cases, workbench
     * follows the init-time flag.
     */
    public final boolean isWorkbenchEnabled(final String flutterSpace) {
        int flutterPage = DevConfigManager.getInstance().getFlutterPage(); // 开关值
        boolean flag = true;
        if (flutterPage > 0) { // 大于0开启全部
            if (TextUtils.equals("workbench", flutterSpace)) {
                flag = workbenchEnabled;
            }
        } else if (flutterPage == 0) { // 等于0开启horn
            // A null remote list disables every page other than workbench.
            List<String> list = HornConfigFetcher.getInstance().getConfig().enableFlutterPage;
            if (TextUtils.equals("workbench", flutterSpace)) {
                flag = WorkbenchConfig.isEnabled();
            } else if (list == null || !list.contains(flutterSpace)) {
                flag = false;
            }

        } else { // 关闭全部
            if (TextUtils.equals("workbench", flutterSpace)) {
                flag = workbenchEnabled;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /*
       获取tts开关
     */
    public final int getEffectiveIntSetting() {
        // A local value of 0 defers to the Horn value. For example, local 0 and remote 1 gives 1,
        // while local 2 gives 2 whatever the remote says.
        int enableTts = DevConfigManager.getInstance().getEnableTts();
        if (enableTts == 0) {
            enableTts = HornConfigFetcher.getInstance().getConfig().enableTts; // 查看horn
        }
        return enableTts;
    }

    /**
     * 获取当前网络环境
     *
     * @return 当前配置的网络环境类型 for {@link NetEnvironment}
     */
    public final NetEnvironment getNetEnvironment() {
        if (!isInitialized()) { // 未初始化直接返回正式环境
            return NetEnvironment.RELEASE;
        }
        return DevConfigManager.getInstance().getNetEnvironment();
    }

}
