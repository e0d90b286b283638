/*
 * Gson-mapped adapter config: a list of UUID ranges, each tied to a map type, plus a Command.
 * getRealMapType walks the ranges in list order and returns the type of the first range that
 * UUID.isInclude accepts for the device id.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

@Keep
public class Adapter {
    /**
     * Hook that PatchProxy checks at the start of getRealMapType; when it reports a patch for the
     * method, the patched result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    @SerializedName("uuid")
    private List<UUID> uuids;
    @Keep
    @SerializedName("command")
    private Command mCommand;

    @Keep
    public List<UUID> getUuids() {
        return uuids;
    }

    @Keep
    public void setUuids(List<UUID> uuids) {
        this.uuids = uuids;
    }

    @Keep
    public Command getCommand() {
        return mCommand;
    }

    @Keep
    public void setCommand(Command mCommand) {
        this.mCommand = mCommand;
    }

    /**
     * 返回第一个包含该id的区间所对应的类型
     *
     * @return 类型，未匹配时为 Integer.MIN_VALUE
     */
    @Keep
    public int getRealMapType(String deviceId) {
        if (PatchProxy.isSupport(new Object[]{deviceId}, this, changeQuickRedirect, false, "29b0d89febecabb3c84b832bca7ea577", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{deviceId}, this, changeQuickRedirect, false, "29b0d89febecabb3c84b832bca7ea577")).intValue();
        } else if (TextUtils.isEmpty(deviceId) || this.uuids == null) {
            return Integer.MIN_VALUE;
        } else {
            // List order decides overlaps: with range "0-7" for type 1 listed before "4-f" for
            // type 2, an id ending in "5" yields 1.
            for (UUID uuid : this.uuids) {
                if (uuid.isInclude(deviceId)) {
                    return uuid.getType();
                }
            }
            return Integer.MIN_VALUE;
        }
    }
}
