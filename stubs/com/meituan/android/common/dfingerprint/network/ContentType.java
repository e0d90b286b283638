// Stands in for the fingerprint SDK's request content types (DfpConfig.mimeTypeOf maps each to a MIME type).
package com.meituan.android.common.dfingerprint.network;

public enum ContentType {
    plain_text,
    application_json
}
