/*
 * A message with no fields of its own, whose op code the constructor fixes to Ping.
 */
package com.meituan.qcs.xchannel.codec;

import com.meituan.robust.ChangeQuickRedirect;

public final class PingMessage extends Message2 {
    public static ChangeQuickRedirect patchRedirect55;

    public PingMessage() {
        super(OpCode.Ping);
    }
}
