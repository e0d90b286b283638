/*
 * Maps the ordinal of each SharkTunnelService.UseType constant to a case number (QUIC to 1,
 * TCP_OLD to 2, TCP to 3) for use by a switch on UseType. The array has one slot per constant, so
 * any constant not listed keeps 0.
 */
package com.dianping.nvnetwork.shark;

import com.meituan.robust.ChangeQuickRedirect;

public final class SharkTunnelService$9 {
    public static ChangeQuickRedirect patchRedirect;

    public static final int[] $SwitchMap$com$dianping$nvnetwork$shark$SharkTunnelService$UseType = new int[SharkTunnelService.UseType.values().length];

    static {
        // Each assignment sits in its own try. If a constant is missing at run time, the
        // NoSuchFieldError is swallowed, that slot stays 0, and the remaining constants are still
        // mapped.
        try {
            $SwitchMap$com$dianping$nvnetwork$shark$SharkTunnelService$UseType[SharkTunnelService.UseType.QUIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dianping$nvnetwork$shark$SharkTunnelService$UseType[SharkTunnelService.UseType.TCP_OLD.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$dianping$nvnetwork$shark$SharkTunnelService$UseType[SharkTunnelService.UseType.TCP.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
