package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import java.net.URI;
import java.util.Map;

/**
 * What a request to be signed is made of: its address, method, headers and body.
 */
public interface CandyOriginalMaterial {
    URI getFinalUri();

    boolean isPost();

    byte[] getPostContent();

    String getUserAgent();

    String getContentType();

    String getScheme();

    String getHost();

    int getPort();

    String getPath();

    URI getOriginalUri();

    String getHttpMethod();

    Map<String, String> getOriginalHeaders();
}
