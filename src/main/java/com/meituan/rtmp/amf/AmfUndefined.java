/*
 * Writes the undefined type marker as the whole encoded value, either from an instance or through
 * the static writeUndefined, and reports that single byte as its size.
 */
package com.meituan.rtmp.amf;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AmfUndefined implements AmfValue {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        Object[] params = {outputStream};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f35053dd56d669fb6f8dec3aedec27e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "f35053dd56d669fb6f8dec3aedec27e8");
        } else {
            outputStream.write(AmfType.UNDEFINED.getValue());
        }
    }

    /**
     * No length or payload follows this marker, so nothing is read here.
     */
    @Override
    public void readFrom(InputStream inputStream) {
    }

    /**
     * Static form of writeTo for callers without an instance; it writes the same one byte.
     */
    public static void writeUndefined(OutputStream outputStream) throws IOException {
        Object[] params = {outputStream};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, changeQuickRedirect, true, "dae20fbdc6ecc933a9018a98bc7265f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, (Object) null, changeQuickRedirect, true, "dae20fbdc6ecc933a9018a98bc7265f6");
        } else {
            outputStream.write(AmfType.UNDEFINED.getValue());
        }
    }

    /**
     * One byte: the marker that writeTo writes, with no length or payload.
     */
    @Override
    public int size() {
        return 1;
    }
}
