package com.meituan.qcs.r.module.toolkit.statics;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面数据统计事件
 * <p>
 * {@link #sendModelClick} 发送模块的点击事件<br/>
 * {@link #sendModelView} 发送模块的展示事件<br/>
 * <p>
 * {@link #sendPageView} 发送页面PV事件<br/>
 * <p>
 * {@link #disablePageTracking} 禁用页面跟踪事件(PV和页面标识)<br/>
 * {@link #disableAutoPageDisappear} 禁用自动生成PD事件<br/>
 * <p>
 * {@link #enablePageTracking} 启用页面跟踪事件(PV和页面标识)<br/>
 * {@link #enableAutoPageDisappear} 启用自动生成PD事件<br/>
 * <p>
 * {@link #addPageInfo} 添加页面信息<br/>
 * <p>
 * {@link #sendPageDisappear} 发送页面PD事件<br/>
 */
public final class PageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 发送模块的点击事件,无自定义参数
     *
     * @param pageObj   用于生成页面标识的对象
     * @param pageName  第2个参数,原样传给统计通道
     * @param modelName 模块的信息
     */
    public static void sendModelClick(Object pageObj, String pageName, String modelName) {
        sendModelClick(pageObj, pageName, modelName, null);
    }

    /**
     * 发送模块的点击事件,可有自定义的参数
     *
     * @param pageObj      用于生成页面标识的对象
     * @param pageName     第2个参数,原样传给统计通道
     * @param modelName    模块的信息
     * @param customParams 自定义参数,包装在custom字段下
     */
    public static void sendModelClick(Object pageObj, String pageName, String modelName, Map<String, Object> customParams) {
        // The page object is turned into the page-info key here. The String overload then does the
        // sending.
        String pageInfoKey = AppUtil.generatePageInfoKey(pageObj);
        sendModelClick(pageInfoKey, pageName, modelName, customParams);
    }

    /**
     * 发送模块的点击事件,无自定义参数
     *
     * @param pageId    使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param pageName  第2个参数,原样传给统计通道
     * @param modelName 模块的信息
     */
    public static void sendModelClick(String pageId, String pageName, String modelName) {
        sendModelClick(pageId, pageName, modelName, null);
    }

    /**
     * 发送模块的点击事件,可有自定义的参数
     *
     * @param pageId       使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param pageName     第2个参数,原样传给统计通道
     * @param modelName    模块的信息
     * @param customParams 自定义参数,包装在custom字段下
     */
    public static void sendModelClick(String pageId, String pageName, String modelName, Map<String, Object> customParams) {

        // Custom parameters always reach the channel under the "custom" key, or as an empty map
        // when none are given.
        Map<String, Object> wrapCustomParams = wrapCustomParams(customParams);

        // A null page id is sent as an empty string. pageName and modelName are passed through as
        // given, including null.
        if (pageId == null) {
            pageId = "";
        }

        Statistics.getChannel().writeModelClick(pageId, pageName, wrapCustomParams, modelName);
    }

    /**
     * Records that a module was shown; the arguments go to the statistics channel as for sendModelView.
     */
    public static void showTrace(Object pageObj, String pageName, String modelName) {
        sendModelView(pageObj, pageName, modelName, null);
    }

    /**
     * 发送模块的展示事件,默认无自定义参数
     *
     * @param pageObj   用于生成页面标识的对象
     * @param pageName  第2个参数,原样传给统计通道
     * @param modelName 模块的信息
     */
    public static void sendModelView(Object pageObj, String pageName, String modelName) {
        sendModelView(pageObj, pageName, modelName, null);
    }

    /**
     * 发送模块的展示事件,可有自定义的参数
     *
     * @param pageObj      用于生成页面标识的对象
     * @param pageName     第2个参数,原样传给统计通道
     * @param modelName    模块的信息
     * @param customParams 自定义参数,包装在custom字段下
     */
    public static void sendModelView(Object pageObj, String pageName, String modelName, Map<String, Object> customParams) {
        // The page object is turned into the page-info key here, and the String overload sends the
        // view event.
        String pageId = AppUtil.generatePageInfoKey(pageObj);
        sendModelView(pageId, pageName, modelName, customParams);
    }

    /**
     * 发送模块的展示事件,默认无自定义参数
     *
     * @param pageId    使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param pageName  第2个参数,原样传给统计通道
     * @param modelName 模块的信息
     */
    public static void sendModelView(String pageId, String pageName, String modelName) {
        sendModelView(pageId, pageName, modelName, null);
    }

    /**
     * 发送模块的展示事件,可有自定义的参数
     *
     * @param pageId       使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param pageName     第2个参数,原样传给统计通道
     * @param modelName    模块的信息
     * @param customParams 自定义参数,包装在custom字段下
     */
    public static void sendModelView(String pageId, String pageName, String modelName, Map<String, Object> customParams) {
        Map<String, Object> wrapCustomParams = wrapCustomParams(customParams);

        // A null page id is sent as an empty string. pageName and modelName are passed through as
        // given.
        if (pageId == null) {
            pageId = "";
        }
        Statistics.getChannel().writeModelView(pageId, pageName, wrapCustomParams, modelName);
    }

    /**
     * 发送页面PV事件
     *
     * @param pageObj  用于生成页面标识的对象
     * @param pageName 页面名称
     */
    public static void sendPageView(Object pageObj, String pageName) {
        sendPageView(pageObj, pageName, null);
    }

    /**
     * 发送页面PV事件<br/>
     * 详见{@link #sendPageView(Object, String)}
     *
     * @param pageObj      用于生成页面标识的对象
     * @param pageName     页面名称
     * @param customParams 未使用,保留
     */
    public static void sendPageView(Object pageObj, String pageName, Map<String, Object> customParams) {
        String pageInfo = AppUtil.generatePageInfoKey(pageObj);
        // The key is derived from pageObj. The String overload then applies the empty-string
        // defaults.
        sendPageView(pageInfo, pageName, null);
    }

    /**
     * 发送页面PV事件<br/>
     * 详见{@link #sendPageView(Object, String)}
     *
     * @param pageId  使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param refName 页面名称
     */
    public static void sendPageView(String pageId, String refName) {
        sendPageView(pageId, refName, null);
    }

    /**
     * 发送页面PV事件<br/>
     * 详见{@link #sendPageView(Object, String)}
     *
     * @param pageId       使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param refName      页面名称
     * @param customParams 自定义参数,包装在custom字段下
     */
    public static void sendPageView(String pageId, String refName, Map<String, Object> customParams) {

        Map<String, Object> wrapCustomParams = wrapCustomParams(customParams);

        // In this overload both the page id and the page name are turned from null into empty
        // strings before the PV is written.
        if (pageId == null) {
            pageId = "";
        }

        if (refName == null) {
            refName = "";
        }

        Statistics.getChannel().writePageView(pageId, refName, wrapCustomParams);
    }


    /**
     * 禁用页面跟踪事件(PV和页面标识)
     *
     * @param pageObj 用于生成页面标识的对象
     */
    public static void disablePageTracking(Object pageObj) {
        // The page object is turned into the same key used by the String overload.
        String pageName = AppUtil.generatePageInfoKey(pageObj);
        disablePageTracking(pageName);
    }

    /**
     * 禁用页面跟踪事件(PV和页面标识)
     *
     * @param pageName 使用{@link AppUtil#generatePageInfoKey(Object)}获取
     */
    public static void disablePageTracking(String pageName) {
        // A null key becomes an empty string before it reaches the statistics calls.
        if (pageName == null) {
            pageName = "";
        }
        // Page identify and auto PV are both turned off together. enablePageTracking turns the
        // same pair back on.
        Statistics.disablePageIdentify(pageName);
        Statistics.disableAutoPV(pageName);
    }

    /**
     * 禁用自动生成PD事件
     *
     * @param pageObj 用于生成页面标识的对象
     */
    public static void disableAutoPageDisappear(Object pageObj) {
        String pageName = AppUtil.generatePageInfoKey(pageObj);
        disableAutoPageDisappear(pageName);
    }

    /**
     * 禁用自动生成PD事件
     *
     * @param pageName 使用{@link AppUtil#generatePageInfoKey(Object)}获取
     */
    public static void disableAutoPageDisappear(String pageName) {
        // A null key becomes an empty string before auto PD is disabled.
        if (pageName == null) {
            pageName = "";
        }
        Statistics.disableAutoPD(pageName);
    }

    /**
     * 启用页面跟踪事件(PV和页面标识)
     *
     * @param pageObj 用于生成页面标识的对象
     */
    public static void enablePageTracking(Object pageObj) {
        // The key is derived the same way as for disablePageTracking, so enabling and disabling
        // with the same object affect the same page.
        String pageName = AppUtil.generatePageInfoKey(pageObj);
        enablePageTracking(pageName);
    }

    /**
     * 启用页面跟踪事件(PV和页面标识)
     *
     * @param pageName 使用{@link AppUtil#generatePageInfoKey(Object)}获取
     */
    public static void enablePageTracking(String pageName) {
        if (pageName == null) {
            pageName = "";
        }
        // Each switch is turned on only when the delegate reports it off, so repeated calls do not
        // enable it again.
        if (!StatisticsDelegate.getInstance().isGenerateIdentify(pageName)) {
            StatisticsDelegate.getInstance().enablePageIdentify(pageName);
        }

        // Auto PV is checked and enabled separately from the page identify, so one can already be
        // on while the other is turned on here.
        if (!StatisticsDelegate.getInstance().isAutoPVEnabled(pageName)) {
            StatisticsDelegate.getInstance().enableAutoPV(pageName);
        }
    }

    /**
     * 启用自动生成PD事件
     *
     * @param pageObj 用于生成页面标识的对象
     * @see #enableAutoPageDisappear(String)
     */
    public static void enableAutoPageDisappear(Object pageObj) {
        String pageName = AppUtil.generatePageInfoKey(pageObj);
        enableAutoPageDisappear(pageName);
    }

    /**
     * 启用自动生成PD事件
     *
     * @param pageName 使用{@link AppUtil#generatePageInfoKey(Object)}获取
     */
    public static void enableAutoPageDisappear(String pageName) {
        // Enabled only when the delegate reports auto PD off. pageName is passed to the delegate
        // as given, including null.
        if (!StatisticsDelegate.getInstance().isAutoPDEnabled(pageName)) {
            StatisticsDelegate.getInstance().enableAutoPD(pageName);
        }
    }

    /**
     * 添加页面信息
     *
     * @param pageObj  用于生成页面标识的对象
     * @param pageInfo 页面的信息
     */
    public static void addPageInfo(Object pageObj, String pageInfo) {
        String pageName = AppUtil.generatePageInfoKey(pageObj);
        addPageInfo(pageName, pageInfo);
    }

    /**
     * 添加页面信息
     *
     * @param pageName 使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param pageInfo 页面的信息
     */
    public static void addPageInfo(String pageName, String pageInfo) {
        // Both the key and the info are turned from null into empty strings before they are
        // recorded.
        if (pageName == null) {
            pageName = "";
        }
        if (pageInfo == null) {
            pageInfo = "";
        }
        Statistics.addPageInfo(pageName, pageInfo);
    }

    /**
     * 发送页面PD事件
     *
     * @param pageObj  用于生成页面标识的对象
     * @param pageName 页面名称
     */
    public static void sendPageDisappear(Object pageObj, String pageName) {
        sendPageDisappear(pageObj, pageName, null);
    }

    /**
     * 发送页面PD事件
     *
     * @param pageObj      用于生成页面标识的对象
     * @param pageName     页面名称
     * @param customParams 未使用,保留
     */
    public static void sendPageDisappear(Object pageObj, String pageName, Map<String, Object> customParams) {
        String pageInfo = AppUtil.generatePageInfoKey(pageObj);
        // The key is derived from pageObj and then sent through the String overload.
        sendPageDisappear(pageInfo, pageName, null);
    }

    /**
     * 发送页面PD事件
     *
     * @param pageId  使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param refName 页面名称
     */
    public static void sendPageDisappear(String pageId, String refName) {
        sendPageDisappear(pageId, refName, null);
    }

    /**
     * 发送页面PD事件
     *
     * @param pageId       使用{@link AppUtil#generatePageInfoKey(Object)}获取
     * @param refName      页面名称
     * @param customParams 自定义参数,包装在custom字段下
     */
    public static void sendPageDisappear(String pageId, String refName, Map<String, Object> customParams) {
        Map<String, Object> wrapCustomParams = wrapCustomParams(customParams);

        // Only the page id is turned from null into an empty string here. refName is passed
        // through as given.
        if (pageId == null) {
            pageId = "";
        }
        Statistics.getChannel().writePageDisappear(pageId, refName, wrapCustomParams);
    }

    /**
     * 将自定义参数整体放入custom字段下;为null时返回空Map
     *
     * @param customParams 自定义Map
     * @return 包装后的key-value
     */
    private static Map<String, Object> wrapCustomParams(Map<String, Object> customParams) {
        Map<String, Object> wrapCustomParams;
        if (customParams == null) {
            wrapCustomParams = new HashMap<String, Object>(1);
        } else {
            wrapCustomParams = new HashMap<String, Object>();
            // The caller's map is put in by reference, so changes the caller makes to it later are
            // visible through the wrapped map.
            wrapCustomParams.put("custom", customParams);
        }
        return wrapCustomParams;
    }
}
