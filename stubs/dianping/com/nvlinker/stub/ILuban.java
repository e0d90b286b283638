// Stand-in for the NV linker (dianping.com.nvlinker): the remote configuration the host app links in.
package dianping.com.nvlinker.stub;

import com.google.gson.JsonObject;

public interface ILuban {
    /** The config under {@code key}, or null. */
    JsonObject get(String key);
}
