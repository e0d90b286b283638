package com.meituan.android.common.mtguard.wtscore.plugin.sign.core;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.common.mtguard.wtscore.adapter.MTGAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns a request's material into the signed address and the signature headers; the signature
 * itself comes from the guard's core (MTGuard).
 */
public class CandyPreprocessor {
    private final CandyBaseMaterial material;

    public CandyPreprocessor(CandyBaseMaterial material) {
        this.material = material;
    }

    /** The address the signed request goes to. */
    public URI getRequestUri() {
        return material.getFinalUri();
    }

    /** The signature headers for the request; null when the core gives none. */
    public Map<String, String> getMtgSigHeaders() throws IOException {
        MTGAdapter adapter = MTGuard.getAdapter();
        String appKey = adapter == null ? null : adapter.mAppKey;
        String picName = adapter == null ? null : adapter.mPicName;
        return MTGuard.requestSignatureForBabelV4(MTGuard.mDfpID, null, appKey,
                String.valueOf(System.currentTimeMillis()), picName, signContent());
    }

    /** Method, path, query, sorted original headers and body: what the signature covers. */
    private byte[] signContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        URI uri = material.getFinalUri();
        StringBuilder head = new StringBuilder();
        head.append(material.getHttpMethod()).append(' ');
        if (uri != null) {
            head.append(uri.getRawPath());
            if (uri.getRawQuery() != null) {
                head.append('?').append(uri.getRawQuery());
            }
        }
        head.append('\n');
        Map<String, String> headers = material.getOriginalHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(headers).entrySet()) {
                head.append(e.getKey()).append(':').append(e.getValue()).append('\n');
            }
        }
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        byte[] body = material.getPostContent();
        if (body != null) {
            out.write(body);
        }
        return out.toByteArray();
    }
}
