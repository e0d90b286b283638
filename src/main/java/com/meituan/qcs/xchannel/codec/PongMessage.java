/*
 * A message with no fields of its own, whose op code the constructor fixes to Pong.
 */
package com.meituan.qcs.xchannel.codec;

import com.meituan.robust.ChangeQuickRedirect;

public final class PongMessage extends Message2 {
    public static ChangeQuickRedirect patchRedirect56;

    public PongMessage() {
        super(OpCode.Pong);
    }
}
