package com.meituan.android.mss.model;

import android.support.annotation.Keep;

import org.simpleframework.xml.Root;

/**
 * Body of the answer to a completed multipart upload. Callers only need to know that it
 * arrived, so no element of it is read.
 */
@Root(name = "CompleteMultipartUploadResult", strict = false)
@Keep
public class CompleteMultipartUploadResult {
}
