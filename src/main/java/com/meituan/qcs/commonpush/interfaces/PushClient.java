package com.meituan.qcs.commonpush.interfaces;

import android.content.Context;

public interface PushClient {

    void init(Context context);

    /**
     * return null, if first register to center
     */
    String getToken();

    void register(Context context, String pushToken);

    /**
     * @param enabled true : 打开第三方推送, 接收推送;
     *                false : 关闭第三方推送, 不接受推送(不包括透传)
     */
    void setEnabled(boolean enabled);

}
