package com.meituan.android.common.mtguard.wtscore.plugin.collection.siua;

/** Hears how a SIUA (device identity blob) generation ended: the blob, or an error code and message. */
public interface SIUACallBack {

    void onSuccess(byte[] siua);

    void onFailed(int code, String message);
}
