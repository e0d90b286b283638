/*
 * Wraps a ConfigListener as a Horn callback for one Horn type. It logs every change and passes the
 * payload on only when Horn reports the type enabled.
 */
package com.meituan.qcs.r.module.dev;

import com.meituan.android.common.horn.HornCallback;
import com.meituan.qcs.logger.Logger;

/**
 * 普通horn的回调监听
 */
final class HornChangeCallback implements HornCallback {

    private final String hornType;

    private final HornConfigManager.ConfigListener listener;

    private HornChangeCallback( final String hornType,  final HornConfigManager.ConfigListener listener) {
        this.hornType = hornType;
        this.listener = listener;
    }

    public static HornCallback create( final String hornType,  final HornConfigManager.ConfigListener listener) {
        return new HornChangeCallback(hornType, listener);
    }

    @Override
    public final void onChanged(final boolean enable, final String res) {
        Logger.debug("", "hornType:" + hornType + "; enable:" + enable + "; res:" + res);
        // Disabled updates are dropped, so the listener keeps its previous config instead of
        // receiving the payload.
        if (enable) {
            listener.onConfigChanged(res);
        }
    }
}
