/*
 * Drives a chain of preload pages through one bound JsWebView, one level at a time. run advances
 * currentLevel, then either creates the view through PreloadManager2 or sends the JS call for the
 * new level, and registers this object as the view's preload listener. Each JS result comes back
 * through onPreloadResult into onLevelResult, which ignores results for any other level or page
 * name. On code 0 it moves to the next level, reporting success once maxLevel is done; any other
 * code reports an error.
 */
package com.sankuai.meituan.android.knb.preload;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.sankuai.meituan.android.knb.JsWebView;
import com.sankuai.meituan.android.knb.listener.PreloadListener;
import com.sankuai.meituan.android.knb.util.KnbDebug;

import java.util.List;

import org.json.JSONObject;

/**
 * 预加载链任务调度类
 */
public final class PreloadTask2 implements PreloadListener, Runnable {
    //预加载结果监听
    public PreloadManager2.PreloadCallback listener;
    // 当前预加载链任务
    public PreloadTask pageInfo;
    // 绑定的webview
    public JsWebView loader;
    // 当前层
    public int currentLevel;
    // 最大层
    public int maxLevel;
    // 页面列表
    public List<PreloadEntity.PreloadPage> entities;
    // name列表
    public List<String> names;
    // 本次预加载链的标识符
    public String cacheKey;
    // 上下文
    public Context context;

    /**
     * loader starts as pageInfo.config, so a chain that already has a view goes straight to JS in
     * run, while a null config makes run create the view; currentLevel is the level already done,
     * and run works on level + 1.
     */
    public PreloadTask2(PreloadManager2.PreloadCallback listener, Context context, int level, int maxLevel, PreloadTask pageInfo) {
        this.listener = listener;
        this.context = context;
        this.maxLevel = maxLevel;
        this.currentLevel = level;
        this.pageInfo = pageInfo;
        loader = pageInfo != null ? pageInfo.config : null;
        names = pageInfo.keys;
        entities = pageInfo.pageEntries;
        cacheKey = PreloadManager2.InstanceHolder.INSTANCE.getLastKey(names);
    }

    // 预加载入口
    @Override
    public final void run() {
        // Acts only while another page entry exists: level -1 with three entries gives 0 < 3, so
        // level 0 runs; at level 2 the check is 3 < 3 and run does nothing.
        if (currentLevel + 1 < entities.size()) {
            currentLevel += 1;
            PreloadEntity.PreloadPage page = entities.get(currentLevel);
            PreloadTask task = pageInfo;
            //未加载过
            if (loader == null) {
                //调用加载，
                loader = PreloadManager2.InstanceHolder.INSTANCE.loadView(context, page.pageName, task != null ? task.params : null, new ValueCallback<String>() {
                    // The level-0 JS is sent only if currentLevel is still 0 when the new view
                    // reports back; if it has moved on, this callback does nothing.
                    @Override
                    public final void onReceiveValue(String s) {
                        //当前待执行的level没有变化时才能执行
                        if (KnbDebug.DebugHolder.DebugConfig.isEnabled()) {
                            String str = String.format("executePreloadJS console curLevel:%d,name:%s", currentLevel, page.pageName);
                        }
                        //load 页面，调用页面level 0 js
                        if (currentLevel == 0) executeJs(currentLevel, page.pageName, page.pageContent);
                    }
                });
                // A failed view creation reports the error and never registers the listener,
                // though currentLevel has already been advanced.
                if (loader == null) {
                    if (listener != null) listener.onError("page init failed ");
                    return;
                }
            } else {//已加载过，将目前level通知执行下一级
                if (KnbDebug.DebugHolder.DebugConfig.isEnabled()) {
                    String str = String.format("upgrade level:%d,nextLevel:%d,name:%s,content:%s", maxLevel, currentLevel, page.pageName, page.pageContent.toString());
                }
                //执行js
                executeJs(currentLevel, page.pageName, page.pageContent);
            }
            //增加监听
            loader.addPreloadListener(this);
        }
    }

    /**
     * Calls window.TitansLoader.invokePreload with the level, the quoted page name and the content
     * as a JSON literal; that level and name are what onLevelResult later matches.
     */
    private void executeJs(int level, String name, JSONObject content) {
        String js = String.format("javascript:window.TitansLoader.invokePreload(%d, '%s', %s);", level, name, content.toString());
        loader.loadUrl(js);
    }

    /**
     * 单层js结果回调，该level执行失败后流程进行失败结束
     * @param level 当前层
     * @param name 页面名称
     * @param code 页面结果
     */
    public final void onLevelResult(int level, String name, int code) {
        //当前level没有变化才有效
        if (level == currentLevel && TextUtils.equals(name, entities.get(currentLevel).pageName)) {
            if (KnbDebug.DebugHolder.DebugConfig.isEnabled()) {
                String.format("console level:%d,code:%d,name:%s", level, code, name);
            }
            // Every branch ends in break, so code 0 never falls into the failure path, and code 0
            // is ignored when currentLevel is above maxLevel.
            switch (code) {
                case 0:
                    //本层是最后一层，成功回调
                    if (currentLevel == maxLevel) {
                        // The warmed view and maxLevel as priority are stored on pageInfo before
                        // the success callback, then the listener is removed so later results are
                        // not handled.
                        pageInfo.config = loader;
                        pageInfo.priority = maxLevel;
                        if (listener != null) listener.onSuccess(pageInfo);
                        loader.removePreloadListener(PreloadTask2.this);
                        break;
                        //未最后一层，通知执行下一层
                    } else if (currentLevel < maxLevel) {
                        // Requires maxLevel < entities.size(), since entities.get(nextLevel) is
                        // read for each level up to maxLevel; currentLevel is raised after the JS
                        // is queued, so the next accepted result must carry nextLevel.
                        int nextLevel = currentLevel + 1;
                        PreloadEntity.PreloadPage nextPage = entities.get(nextLevel);
                        if (KnbDebug.DebugHolder.DebugConfig.isEnabled()) {
                            String.format("will load js console nextLevel:%d,content:%s,name:%s", nextLevel, nextPage.pageContent.toString(), nextPage.pageName);
                        }
                        //执行js
                        executeJs(nextLevel, nextPage.pageName, nextPage.pageContent);
                        currentLevel = nextLevel;
                        break;
                    } else {
                        break;
                    }
                default: // js回调失败，走失败逻辑
                    // The listener is removed first; the view is destroyed only when debug mode is
                    // off.
                    loader.removePreloadListener(PreloadTask2.this);
                    if (!KnbDebug.DebugHolder.DebugConfig.isEnabled()) {
                        PreloadManager2.InstanceHolder.INSTANCE.destroyView(loader);
                    }
                    if (listener != null) listener.onError("js error code=" + code);
                    break;
            }
        }
    }

    @Override
    public final void onPreloadResult(JSONObject msg) {
        // optInt and optString give 0 and an empty string for absent keys, so a message without a
        // code counts as success and one without a level reads as level 0.
        int level = msg.optInt("level");
        String name = msg.optString("name");
        int code = msg.optInt("code");
        onLevelResult(level, name, code);
    }

    @Override
    public final String getName() {
        return "preload";
    }

}
