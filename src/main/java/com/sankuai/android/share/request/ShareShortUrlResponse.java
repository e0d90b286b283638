/*
 * Result holder whose urls map is filled by ShareResponseDeserializer.
 */
package com.sankuai.android.share.request;

import com.sankuai.model.NoProguard;

import java.util.Map;

@NoProguard
public class ShareShortUrlResponse {
    public Map<String, String> urls;
}
