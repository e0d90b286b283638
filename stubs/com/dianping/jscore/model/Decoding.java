// Stands in for the Dianping JS engine's (jscore) object that a JS result is decoded into.
package com.dianping.jscore.model;

import org.json.JSONObject;

public interface Decoding {
    void decode(JSONObject json) throws ArchiveException;
}
