/*
 * Drives a web page's opening: a skeleton placeholder built from matched Horn config covers the
 * content until the page is ready, then the page is revealed and show statistics are sent. setUp
 * schedules a force-open timeout, then either builds the skeleton locally or fetches config
 * remotely. On slide open types without a skeleton, it hides the content root behind a loading
 * dialog. onTransitionEnd, the force timeout and the minimum-show delay all lead to finishOpen,
 * where the opened flag limits reporting to one time. Scroll callbacks move the shared
 * ContentSwitchView that createBridge hands out.
 */
package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.dianping.codelog.CodelogManager;
import com.google.gson.JsonElement;
import com.meituan.android.paybase.utils.GsonProvider;
import com.sankuai.ehcore.R;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.skeleton.SkeletonHelper;
import com.sankuai.ehcore.skeleton.view.SkeletonScreen;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.tools.ModuleStateRegistry;
import com.sankuai.ehcore.tools.PayStatistics;
import com.sankuai.ehcore.tools.RequestUtils;
import com.sankuai.ehcore.tools.WeakCallbackHandler;
import com.sankuai.ehcore.util.AnimationLoader;
import com.sankuai.ehcore.util.EnvironmentUtils;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.ehcore.util.MemoryUtils;
import com.sankuai.ehcore.util.ScopeUtils;
import com.sankuai.ehcore.util.UrlUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * EH引擎核心控制器。
 */
public final class EhPageController extends BaseWebController implements Handler.Callback {

    /** 骨架屏视图实例，null 表示当前没有显示骨架屏 */
    private SkeletonScreen skeletonView;
    /**
     * Slide-in animation played on the content root when it is revealed; its start listener may
     * recolor the status bar from Horn's global statuscolor.
     */
    private Animation inAnimation;
    /**
     * Content switcher wrapping the content view; skeletons are built on it and scrolling moves
     * it.
     */
    private ContentSwitchView transition;
    /**
     * Delivers MSG_FORCE_OPEN and MSG_DELAY_OPEN back to handleMessage on this controller.
     */
    private WeakCallbackHandler<EhPageController> timeoutHandler;
    /**
     * Start of the current skeleton's display, set in setUp's local path and in onUrlLoaded; while
     * it stays 0 the minimum-show check in onTransitionEnd passes at once.
     */
    private long lastStartTime;

    /**
     * Set by the first finishOpen so show reporting happens once; onPrepare reports a cancel while
     * it is still false.
     */
    private boolean opened = false;
    /**
     * Cleared when a skeleton build returns null; setUp then falls back to the loading dialog and
     * reportFcpResult stops reporting.
     */
    private boolean skeletonValid = true;
    private boolean enabled = true;
    private int openType;

    private static final int MSG_FORCE_OPEN = 102;
    private static final int MSG_DELAY_OPEN = 103;
    /**
     * Initial force-open delay, set in setUp before any skeleton exists.
     */
    private static final int SHOW_DELAY_MS = 5000;
    /**
     * Force-open delay once a skeleton is built, used when the config has no forceTime.
     */
    private static final int FORCE_TIME_MS = 10000;
    /**
     * Minimum time a skeleton stays on screen before the page opens, enforced in onTransitionEnd.
     */
    private static final int MIN_SHOW_MS = 400;

    /**
     * Static route into the private applyConfig, used by the remote-config response callback.
     */
    public static void applyConfigFor(EhPageController fcpController, Map<String, JsonElement> config) {
        fcpController.applyConfig(config);
    }

    /**
     * Only wires up the handler, transition view and animation; setUp must run afterwards to start
     * the opening sequence.
     */
    public EhPageController(final Activity activity, View contentView, WebView webView, int initialOpenType) {
        super(activity, webView);

        timeoutHandler = new WeakCallbackHandler<>(this);
        this.openType = initialOpenType;
        this.transition = new ContentSwitchView(activity, contentView);

        this.inAnimation = AnimationLoader.loadAnimation(activity, R.anim.in_from_right, new AnimationLoader.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // setStatusBarColor exists only from Lollipop; an empty or absent statuscolor
                // leaves the bar unchanged, and white is passed as the parse fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String hornColor = JsonUtils.getString(
                            JsonUtils.getMember(HornConfig.getInstance().getGlobalConfig(), "statuscolor"), "");
                    if (!TextUtils.isEmpty(hornColor)) {
                        EhPageController.this.activity.getWindow().setStatusBarColor(
                                AnimationLoader.parseColor(hornColor, Color.WHITE));
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {}
        });
    }

    /**
     * 初始化阶段：匹配骨架屏、启动计时器、触发首屏渲染。
     */
    @Override
    public void setUp() {
        {
            HornConfig.getInstance().refreshChildren(ModuleStateRegistry.getState(this).tag);
        }

        {
            // Starts the page-show timer; finishOpen and onPrepare report under the same time_show
            // key.
            EhDebugLogger.TimingTracker.start("time_show");
            sendStatistics("eh open打点", new EhDebugLogger.ParamBuilder()
                    .put("name", "eh.page.open").params, false);

            Map<String, Object> labParams = new HashMap<String, Object>();
            labParams.put("url", UrlUtils.stripQuery(ModuleStateRegistry.getState(this).tag));
            PayStatistics.report(pageInfoKey, "b_yueg8usz", labParams, "c_tq4wzwxe");
        }

        // Safety net: unless something opens the page within 5000 ms, handleMessage force-opens
        // it; applyConfig replaces this timeout once a skeleton is built.
        timeoutHandler.sendEmptyMessageDelayed(MSG_FORCE_OPEN, SHOW_DELAY_MS);

        // Matched up front but used only on the local path; the cached path requests its config
        // remotely instead.
        Map<String, JsonElement> config = HornConfig.getInstance().matchSkeletons(ModuleStateRegistry.getState(this).tag);
        boolean networkOk = MemoryUtils.isNetworkConnected(activity);

        // Without network, when disabled, or on a whitelisted device nothing is built here, and
        // the page opens through onTransitionEnd or the force timeout.
        if (networkOk && enabled && !EnvironmentUtils.isDeviceWhitelisted()) {
            // The remote response is applied asynchronously, without reportFcpResult and without
            // setting lastStartTime.
            if (ModuleStateRegistry.getState(this).cached) {
                EhDebugLogger.info("配置主动请求数据");
                fetchRemoteConfig();
            } else {
                EhDebugLogger.TimingTracker.start("time_skele_show");
                applyConfig(config);
                reportFcpResult(config);
                // Starts the minimum-show window checked in onTransitionEnd.
                lastStartTime = System.currentTimeMillis();

                // Reached when applyConfig could not build a skeleton on a slide open type: the
                // page is hidden behind a loading dialog, and finishOpen later reveals it with
                // inAnimation.
                if (enabled && !skeletonValid && AnimationLoader.isSlideOpenType(openType)) {
                    if (openType == MSG_DELAY_OPEN || openType == MSG_FORCE_OPEN) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            AnimationLoader.applyWindowLollipop(activity);
                        } else {
                            AnimationLoader.applyWindowLegacy(activity);
                        }
                    }
                    // Suppresses the system activity transition and clears the window background
                    // and status bar color, since finishOpen plays its own slide-in.
                    activity.overridePendingTransition(0, 0);
                    activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }

                    // The decor view's first child is treated as the content root; finishOpen
                    // makes the same child visible again.
                    View decorView = activity.getWindow().getDecorView();
                    ViewGroup contentRoot = (ViewGroup) ((ViewGroup) decorView).getChildAt(0);
                    contentRoot.setVisibility(View.INVISIBLE);
                    showLoadingDialog();
                }
            }
        }
    }

    /**
     * 结束骨架屏展示：保证最短展示时长后完成页面打开。
     */
    @Override
    public void onTransitionEnd() {
        // Set before opening so finishOpen reports autoshow false, and a forced open still sends
        // its force statistic.
        dismissed = true;
        if (skeletonView != null) {
            // Example: skeleton started at t=1000 and the transition ends at t=1150, so elapsed
            // 150 is under 400 and MSG_DELAY_OPEN is posted for 250 ms; at elapsed 500 the page
            // opens at once.
            long elapsed = System.currentTimeMillis() - lastStartTime;
            if (elapsed < MIN_SHOW_MS) {
                timeoutHandler.sendEmptyMessageDelayed(MSG_DELAY_OPEN, MIN_SHOW_MS - elapsed);
            } else {
                finishOpen(false);
            }
        } else {
            finishOpen(false);
        }
    }

    /**
     * Called from onTransitionEnd and from both handler messages; the reveal and skeleton release
     * run on every call, the reporting only on the first.
     */
    private void finishOpen(boolean forced) {
        {
            // The content root hidden in setUp is shown and slid in only when dismissLoadingDialog
            // returns true.
            if (AnimationLoader.isSlideOpenType(openType) && dismissLoadingDialog()) {
                View decorView = activity.getWindow().getDecorView();
                ViewGroup contentRoot = (ViewGroup) ((ViewGroup) decorView).getChildAt(0);
                contentRoot.setVisibility(View.VISIBLE);
                contentRoot.startAnimation(inAnimation);
            }
        }

        // Runs on every call, so a skeleton built later by onUrlLoaded is also removed by the next
        // finishOpen.
        SkeletonHelper.release(skeletonView);
        skeletonView = null;

        {
            if (!opened) {
                opened = true;

                EhDebugLogger.infoWithTag("真实加载链接", getUrl());
                // Pending force or delayed opens are cancelled so neither fires after the page has
                // opened.
                if (timeoutHandler != null) {
                    timeoutHandler.removeMessages(MSG_FORCE_OPEN);
                    timeoutHandler.removeMessages(MSG_DELAY_OPEN);
                }

                // A forced open sets stopped and logs an error; its force statistic goes out only
                // if onTransitionEnd had already run.
                if (forced) {
                    stopped = true;
                    if (dismissed) {
                        sendStatistics("time_show", new EhDebugLogger.ParamBuilder()
                                .put("name", "eh.page.show").put("event", "force")
                                .put("autoshow", "false").put("targetURL", getUrl()).params, false);
                    }
                    CodelogManager.logError(getClass(), "android eh open force",
                            "open force " + ModuleStateRegistry.getState(this).tag);
                    EhDebugLogger.info("页面执行强开");
                } else if (dismissed) {
                    sendStatistics("time_show", new EhDebugLogger.ParamBuilder()
                            .put("name", "eh.page.show").put("event", "success")
                            .put("autoshow", "false").put("targetURL", getUrl()).params, true);
                } else {
                    sendStatistics("time_show", new EhDebugLogger.ParamBuilder()
                            .put("name", "eh.page.show").put("event", "success")
                            .put("autoshow", "true").put("targetURL", getUrl()).params, true);
                }
                PayStatistics.report(pageInfoKey, "b_sh4vugrm", "c_tq4wzwxe");
            }
        }
    }

    /**
     * 根据偏移量切换内容视图；回退越界时结束页面。
     */
    @Override
    public void onScrolled(int dy) {
        // When hasEnoughMemory returns false nothing happens, not even statistics.
        if (!hasEnoughMemory()) return;

        EhDebugLogger.TimingTracker.start("time_trans");
        PayStatistics.report(pageInfoKey, "b_mw3qu2nv", "c_tq4wzwxe");

        // A backward scroll below offset zero closes the activity: offset 30 with dy -50 gives
        // -20, so the page finishes, while dy -20 scrolls to 10.
        if (dy < 0 && transition.scrollOffset + dy < 0) {
            activity.finish();
            return;
        }

        transition.scrollBy(dy);
    }

    /**
     * 完成内容视图切换并上报切换结果。
     */
    @Override
    public void onScrollRequested(int dy, boolean animated) {
        if (!hasEnoughMemory()) return;

        // The success statistic is sent right after the scroll is started, not when any animation
        // ends.
        transition.scrollWithAnimation(dy, animated);

        PayStatistics.report(pageInfoKey, "b_czhw1z6k", "c_tq4wzwxe");
        sendStatistics("time_trans", new EhDebugLogger.ParamBuilder()
                .put("name", "eh.page.trans").put("event", "success").params, true);
    }

    /**
     * 根据给定 URL 匹配并应用骨架屏配置。
     */
    @Override
    public void onUrlLoaded(String url) {
        // Rebuilds the skeleton for the new URL; applyConfig dismisses the current one and resets
        // the force-open timeout.
        Map<String, JsonElement> config0 = HornConfig.getInstance().matchSkeletons(url);
        applyConfig(config0);
        // Restarts the minimum-show window for this new skeleton.
        lastStartTime = System.currentTimeMillis();
    }

    @Override
    public ContentSwitchView createBridge() {
        // The same instance the skeleton is built on, so the bridge and scrolling share one view
        // state.
        return transition;
    }

    /**
     * 应用骨架屏配置并创建骨架屏视图。
     */
    private void applyConfig(Map<String, JsonElement> matchedSkeleton) {
        // Rounded corners come from the page state's pending flag or the skeleton's hideStatusBar
        // flag, which is false if absent.
        boolean roundedCorners = ModuleStateRegistry.getState(this).pending
                || JsonUtils.getBoolean(matchedSkeleton.get("hideStatusBar"), false);
        // autoshow can only set sampled; a false or missing value leaves it unchanged.
        if (JsonUtils.getBoolean(matchedSkeleton.get("autoshow"), false)) {
            ModuleStateRegistry.getState(this).sampled = true;
        }

        // The previous skeleton is dismissed before building, so at most one is held.
        if (skeletonView != null) {
            skeletonView.dismiss();
            skeletonView = null;
        }

        SkeletonScreen.Builder builder = SkeletonHelper.createHolder(transition);
        builder.roundedCorners = roundedCorners;
        SkeletonScreen.Builder dataBuilder = builder.setData(matchedSkeleton.get("content"));
        dataBuilder.hideTitle = resolveNoTitleBar(matchedSkeleton);
        dataBuilder.titleSpaceHeight = ModuleStateRegistry.getState(this).getLevel();
        // Fade-out defaults to 300 when hideDuration is missing.
        dataBuilder.fadeOutDuration = JsonUtils.getInt(matchedSkeleton.get("hideDuration"), 300);

        skeletonView = dataBuilder.build();
        // After a null build, the earlier force-open timeout stays as it was.
        if (skeletonView == null) {
            skeletonValid = false;
            return;
        }

        // With a skeleton, the pending force-open is replaced by forceTime, default 10000 ms,
        // counted from now.
        timeoutHandler.removeMessages(MSG_FORCE_OPEN);
        timeoutHandler.sendEmptyMessageDelayed(MSG_FORCE_OPEN,
                JsonUtils.getInt(matchedSkeleton.get("forceTime"), FORCE_TIME_MS));
    }

    /**
     * 解析"无标题栏"配置，合并全局 Horn 配置、页面状态与骨架屏配置。
     */
    private boolean resolveNoTitleBar(Map<String, JsonElement> matchedSkeleton) {
        // Fallback used when the skeleton has no notitlebar key: initialized state or the global
        // notitlebar flag.
        boolean defaultValue = ModuleStateRegistry.getState(this).initialized
                || JsonUtils.getBoolean(
                        JsonUtils.getMember(HornConfig.getInstance().getGlobalConfig(), "notitlebar"), false);
        boolean fromSkeleton = matchedSkeleton.get("notitlebar") != null
                ? JsonUtils.getBoolean(matchedSkeleton.get("notitlebar"), false)
                : defaultValue;
        boolean fromGlobal = JsonUtils.getBoolean(
                JsonUtils.getMember(HornConfig.getInstance().getGlobalConfig(), "notitlebar"), false)
                || ModuleStateRegistry.getState(this).initialized;
        // The global flag or initialized state forces true; otherwise the skeleton's notitlebar
        // decides, else false. Example: global false, not initialized, skeleton true gives true;
        // skeleton key absent gives false.
        return fromGlobal ? true : fromSkeleton;
    }

    /**
     * 根据骨架屏匹配结果上报 FCP 打点统计。
     */
    private void reportFcpResult(Map<String, JsonElement> matchedSkeleton) {
        // Nothing is reported when disabled, after a failed skeleton build, or for a null config.
        if (!enabled || !skeletonValid || matchedSkeleton == null) return;

        // A content entry counts as a skeleton open; show success is reported only if the view was
        // actually built.
        if (matchedSkeleton.get("content") != null) {
            sendStatistics("skele_open", new EhDebugLogger.ParamBuilder()
                    .put("name", "eh.fcp.open").params, false);
            if (skeletonView != null) {
                sendStatistics("time_skele_show", new EhDebugLogger.ParamBuilder()
                        .put("name", "eh.fcp.show").put("event", "success").params, true);
                EhDebugLogger.info("核心路径: 骨架屏视图创建正常");
            }
        } else {
            // Missing content is reported as invalid config and logged with the tag and the whole
            // config as JSON.
            sendStatistics("skele_show", new EhDebugLogger.ParamBuilder()
                    .put("name", "eh.fcp.show").put("event", "config invalid").params, false);
            CodelogManager.logError(getClass(), "android eh fcp render failed",
                    ModuleStateRegistry.getState(this).tag + "\n"
                            + GsonProvider.getInstance().toJson(matchedSkeleton));
            EhDebugLogger.infoWithTag("骨架屏视图创建失败", "loading方式启动");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages arriving after the activity is gone or finishing are dropped.
        if (activity == null || activity.isFinishing()) return false;

        switch (msg.what) {
            // The fall-through finishOpen(false) skips reporting because opened is now true; it
            // only repeats the reveal check and skeleton release.
            case MSG_FORCE_OPEN:
                finishOpen(true);
                // 强开后继续执行延迟打开的处理
            case MSG_DELAY_OPEN:
                finishOpen(false);
                break;
        }
        return false;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Reports a cancelled show if the page was never opened before this point.
        if (!opened) {
            sendStatistics("time_show", new EhDebugLogger.ParamBuilder()
                    .put("name", "eh.page.show").put("event", "cancel")
                    .put("targetURL", getUrl()).params, true);
        }
    }

    /**
     * 主动拉取远程骨架屏配置并应用。
     */
    private void fetchRemoteConfig() {
        // Any exception while building or sending the request is swallowed, leaving the page to
        // onTransitionEnd or the force timeout.
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // Each query parameter of the tag URL is copied in after key and ehdebug and overrides
            // them on a name clash, while the fixed platform and version fields come last and
            // override the URL's.
            params.put("key", ScopeUtils.encodeKey(ModuleStateRegistry.getState(this).tag));
            params.put("ehdebug", "1");

            @SuppressWarnings("deprecation")
            boolean androidTestDebug = PreferenceManager.getDefaultSharedPreferences(activity)
                    .getBoolean("enable_horn_debug", false);
            for (String paramName : Uri.parse(ModuleStateRegistry.getState(this).tag).getQueryParameterNames()) {
                params.put(paramName, Uri.parse(ModuleStateRegistry.getState(this).tag)
                        .getQueryParameter(paramName));
            }
            // os becomes android_test when the enable_horn_debug preference is on.
            params.put("os", androidTestDebug ? "android_test" : "android");
            params.put("ehVersion", "EH/4.0.0");
            params.put("appVersion", EnvironmentUtils.getAppVersion());
            params.put("packageName", EnvironmentUtils.getAppPackageName());

            Uri.Builder builder = Uri.parse(ModuleStateRegistry.getState(this).tag).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }

            // The request uses the params map; a parsed response map is applied through
            // applyConfigFor.
            RequestUtils.getInstance().fetchByQuery(params, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        EhDebugLogger.infoWithTag("主动请求链接", call.request().url());
                        // A missing body or invalid JSON throws here and ends in the catch, which
                        // only logs.
                        String responseStr = response.body().string();
                        EhDebugLogger.infoWithTag("主动请求下载完成", responseStr);
                        Map<String, JsonElement> responseMap = JsonUtils.toMap(
                                JsonUtils.parseJson(responseStr));
                        applyConfigFor(EhPageController.this, responseMap);
                    } catch (Exception e) {
                        // Reading the body a second time can fail once it has been consumed, so
                        // that failure is swallowed.
                        try {
                            EhDebugLogger.infoWithTag("主动请求响应数据有误", response.body().string());
                        } catch (Exception ignored) {
                            // the body can't be read again; nothing more to log
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Failures are only logged; no skeleton is built from this request.
                    EhDebugLogger.infoWithTag("主动请求链接", call.request().url());
                    EhDebugLogger.infoWithTag("哎呀！主动请求下载失败了，快看看原因", t.getMessage());
                }
            });
        } catch (Exception e) {
            // ignore
        }
    }
}
