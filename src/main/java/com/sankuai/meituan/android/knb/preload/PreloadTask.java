/*
 * Preload task that adds the page's parameters and its page configuration to the fields of
 * PreloadTaskBase.
 */
package com.sankuai.meituan.android.knb.preload;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import org.json.JSONObject;

public final class PreloadTask extends PreloadTaskBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Html页面预加载对应的参数
     */
    public JSONObject params;

    /**
     * 预加载页面配置
     */
    public List<PreloadEntity.PreloadPage> pageEntries;
}
