/*
 * Mutable holder for a ByteBuffer and two long values, offset and length, built through either
 * constructor or the static create factory and read back through getters. The fields are public,
 * so any holder of a reference can change them after construction.
 */
package com.dianping.nvbinarytunnel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;

public final class BinaryFrame2 {
    public static ChangeQuickRedirect patchRedirect;
    public ByteBuffer buffer;
    public long offset;
    public long length;

    public BinaryFrame2(ByteBuffer buffer) {
        // Delegates with offset and length 0 before the patch check, so the fields are already set
        // when a patch runs.
        this(buffer, 0, 0);
        Object[] objArr = {buffer};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef6f2fa7cd968bdcf1ffba693cdba0e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef6f2fa7cd968bdcf1ffba693cdba0e2");
        }
    }

    public BinaryFrame2(ByteBuffer buffer, long offset, long length) {
        Object[] objArr = {buffer, Long.valueOf(offset), Long.valueOf(length)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5c8b9f945eff92993aa3b87763f2f15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5c8b9f945eff92993aa3b87763f2f15");
            // Returning here skips the assignments, leaving buffer null and both longs 0 in the
            // patched case.
            return;
        }
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    public static BinaryFrame2 create(ByteBuffer buffer, long offset, long length) {
        Object[] objArr = {buffer, Long.valueOf(offset), Long.valueOf(length)};
        // Passes a null target and true because the method is static; without a patch every call
        // allocates a fresh instance.
        return (BinaryFrame2) (PatchProxy.isSupport(objArr, null, patchRedirect, true, "f12bf37c3cf9a871e1488461c5c94595", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, null, patchRedirect, true, "f12bf37c3cf9a871e1488461c5c94595") : new BinaryFrame2(buffer, offset, length));
    }

    public final ByteBuffer getBuffer() {
        return this.buffer;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final long getLength() {
        return this.length;
    }
}
