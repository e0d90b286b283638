/*
 * Gets a typed protocol message by asking a subclass-built wrapper for its body, unless a
 * hot-patch redirect answers first.
 */
package com.sankuai.xm.base.proto.protobase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractProtoHolder<T extends ProtoHeader> implements Marshallable {
    public static ChangeQuickRedirect patchRedirect;
    protected ProtoWrapper<T> delegate;

    @Override
    public final Object getBody() {
        return resolveMessage();
    }

    @SuppressWarnings("unchecked")
    public final T resolveMessage() {
        // hot-patch dispatch
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4c678d9ec91d87711378b5fba4765519", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4c678d9ec91d87711378b5fba4765519");
        }
        // Each call builds a new wrapper; the delegate field is not assigned here.
        return (T) createDelegate().getBody();
    }

    /**
     * Subclasses return the wrapper whose body is the message.
     */
    public abstract ProtoWrapper<T> createDelegate();
}
