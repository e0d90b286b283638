/*
 * A RequestMessage carrying business content, an HTTP method and a timeout capped at the global
 * default.
 */
package com.meituan.qcs.xchannel.publish;

import com.meituan.qcs.xchannel.XChannelGlobal;
import com.meituan.qcs.xchannel.codec.RequestMessage;

public final class PublishMessage extends RequestMessage {
    public String content2; // 业务内容
    public String method; // HTTP 方法
    public long interval = XChannelGlobal.DEFAULT_TIMEOUT_MILLIS; // 超时时间

    public final long getInterval() {
        return interval;
    }

    public final void setInterval(long interval) {
        // Keeps values in (0, DEFAULT_TIMEOUT_MILLIS]; 0, negatives and anything above the default
        // all reset to the default. Writing the public field directly skips this check.
        if (interval <= XChannelGlobal.DEFAULT_TIMEOUT_MILLIS && interval > 0) {
            this.interval = interval;
        } else {
            this.interval = XChannelGlobal.DEFAULT_TIMEOUT_MILLIS;
        }
    }

    public final String getContent2() {
        return content2;
    }

    public final void setContent(String content) {
        this.content2 = content;
    }
}
