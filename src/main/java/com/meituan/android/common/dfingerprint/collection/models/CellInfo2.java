package com.meituan.android.common.dfingerprint.collection.models;

/**
 * One serving cell as the fingerprint reports it (the SDK's field names, which Gson writes as they are): b cell or
 * base-station id, c area (LAC) or network id, d country code (MCC), e network code (MNC) or CDMA system id,
 * f network type.
 */
public class CellInfo2 {
    public int b;
    public int c;
    public int d;
    public int e;
    public String f;
}
