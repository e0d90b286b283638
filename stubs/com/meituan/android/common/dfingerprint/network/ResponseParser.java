// Stands in for the fingerprint SDK's response handler: DFPReporter hands it each response or failure.
package com.meituan.android.common.dfingerprint.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface ResponseParser {
    boolean onResponse(Response response);

    boolean onFailure(Call call, IOException e);
}
