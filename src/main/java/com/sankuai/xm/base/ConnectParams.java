/*
 * Plain holder for the context, app id, environment and uid that IMData.init fills.
 */
package com.sankuai.xm.base;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.network.setting.EnvType;

public class ConnectParams {
    public static ChangeQuickRedirect redirect;
    public short appId;
    public Context context;
    public EnvType environment;
    public long uid;
}
