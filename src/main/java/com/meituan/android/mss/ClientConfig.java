package com.meituan.android.mss;

/**
 * Signs requests for a client set up without local keys (MssClient.initWithConfig): given the
 * string to sign, returns the value for the Authorization header.
 */
public interface ClientConfig {

    String getSignature(String source);
}
