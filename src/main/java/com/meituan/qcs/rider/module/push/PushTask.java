/*
 * Base for pushable UI tasks: it parses the version string once in the constructor, and a null
 * result, from empty or malformed input, marks the task as unversioned, which subclasses use to
 * skip queueing.
 */
package com.meituan.qcs.rider.module.push;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PushTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    AppVersion version;

    public PushTask(String version) {
        if (PatchProxy.isSupport(new Object[]{version}, this, changeQuickRedirect, false, "8cebed99b32f19bb614ca36ff6f5564e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{version}, this, changeQuickRedirect, false, "8cebed99b32f19bb614ca36ff6f5564e");
            return;
        }
        this.version = AppVersion.parse(version);
    }

    public final AppVersion getVersion() {
        return version;
    }

    public abstract void show();

    public abstract void hide();
}
