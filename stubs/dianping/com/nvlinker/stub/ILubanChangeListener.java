// Stand-in for the NV linker (dianping.com.nvlinker): told when a config changes.
package dianping.com.nvlinker.stub;

import com.google.gson.JsonObject;

public interface ILubanChangeListener {
    void onChange(String key, JsonObject config);
}
