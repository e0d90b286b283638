/*
 * Turns each chunk of bytes a TLS tunnel connection receives into a TlsFrame for the tunnel
 * framework's receive path. TlsTunnel.createDecoder builds one decoder per call and passes itself
 * in. decode does no parsing or buffering. The open and close hooks only run the patch check that
 * every method here starts with.
 */
package com.dianping.nvtlstunnel;

import com.dianping.nvtunnelkit.kit.ReceivedData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class TlsDecoder<C extends TlsConnection> implements com.dianping.nvtunnelkit.codec.Decoder<C, ReceivedData, TlsFrame> {
    /**
     * Patch hook read at the start of every method below: when the patch proxy reports a
     * replacement, the call goes there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Owning tunnel, set once in the constructor; decode does not read it.
     */
    private TlsTunnel<C> tunnel;

    public TlsDecoder(TlsTunnel<C> tunnel) {
        Object[] objArr = new Object[]{tunnel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d96b40576130a55595c31cd17160bf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d96b40576130a55595c31cd17160bf2");
            return;
        }
        this.tunnel = tunnel;
    }

    @Override
    public final void decode(C conn, int seq, ReceivedData frame, List<TlsFrame> list) throws Exception {
        Object[] objArr = new Object[]{conn, Integer.valueOf(seq), frame, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bb35cdbe1f242e989167a4a10ed0384f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bb35cdbe1f242e989167a4a10ed0384f");
            return;
        }
        // Exactly one frame per call: data and timestamp are taken from the received chunk as they
        // are, conn and seq play no part, and nothing is held back between calls, so the output
        // list grows by one each time.
        list.add(TlsFrame.create(frame.data, frame.timestamp));
    }

    @Override
    public final void onOpened(C conn) {
        Object[] objArr = new Object[]{conn};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f74ceeeabc6989b110c7eea6412a3fda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f74ceeeabc6989b110c7eea6412a3fda");
        }
    }

    @Override
    public final void onClosed(C conn) {
        Object[] objArr = new Object[]{conn};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f595e3fc7deb9de12dc2298a4d3b8ae6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f595e3fc7deb9de12dc2298a4d3b8ae6");
        }
    }
}
