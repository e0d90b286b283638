/*
 * Plain data holder whose public fields are shared by preload tasks; nothing here reads or checks
 * them.
 */
package com.sankuai.meituan.android.knb.preload;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.android.knb.JsWebView;

import java.util.List;

/**
 * 预加载任务的基础数据
 */
public abstract class PreloadTaskBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int priority;
    public List<String> keys;
    public boolean enabled;
    public JsWebView config;
}
