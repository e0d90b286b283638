/*
 * Encoder tunnel for binary messages whose conversion ignores the message's contents: convert and
 * encodeMessage both wrap the same static one-byte buffer in a TlsRequest unless PatchProxy
 * supplies a replacement result. The constructor passes its handler and both configs to
 * CodecTunnel before the patch check.
 */
package com.dianping.nvbinarytunnel;

import com.dianping.nvtlstunnel.TlsRequest;
import com.dianping.nvtunnelkit.codec.MessageDecoder;
import com.dianping.nvtunnelkit.codec.MessageEncoder;
import com.dianping.nvtunnelkit.core.TunnelRequest;
import com.dianping.nvtunnelkit.kit.CodecTunnel;
import com.dianping.nvtunnelkit.kit.TunnelHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;

public final class BinaryEncoder<C extends BinaryConnection> extends CodecTunnel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Allocated once when the class loads and shared by every instance and every call.
     */
    private static final ByteBuffer placeholderBuffer = ByteBuffer.allocate(1);

    @Override
    public final TunnelRequest convert(Object obj) {
        // The cast runs before the patch check, so a non-BinaryMessage argument throws
        // ClassCastException either way.
        Object[] objArr = {(BinaryMessage) obj};
        return (TlsRequest) (PatchProxy.isSupport(objArr, this, patchRedirect, false, "8eeda8c186ce92880b3081e470aa29b3", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "8eeda8c186ce92880b3081e470aa29b3") : TlsRequest.wrap(placeholderBuffer));
    }

    public final TlsRequest encodeMessage(BinaryMessage data) {
        Object[] objArr = {data};
        // Uses the same PatchProxy key as convert, so one registered replacement serves both
        // methods.
        return (TlsRequest) (PatchProxy.isSupport(objArr, this, patchRedirect, false, "8eeda8c186ce92880b3081e470aa29b3", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "8eeda8c186ce92880b3081e470aa29b3") : TlsRequest.wrap(placeholderBuffer));
    }

    public BinaryEncoder(TunnelHandler handler, MessageEncoder.Config encodeConfig, MessageDecoder.Config decodeConfig) {
        // Java requires the super call first, so the base tunnel is built even when a patch then
        // takes over.
        super(handler, encodeConfig, decodeConfig);
        Object[] objArr = {handler, encodeConfig, decodeConfig};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba1858299c574cc71e42ef7eb73fa158", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba1858299c574cc71e42ef7eb73fa158");
        }
    }
}
