// Stand-in for the CodeLog SDK core (com.dianping.codelog): what the app tells it about itself.
package com.dianping.codelog;

import org.json.JSONObject;

public interface CodeLogEnvironment {

    String getAppId();

    String getUnionId();

    /** Extra fields sent with each upload. */
    JSONObject getOptionalData();
}
