// Stand-in for the AMap SDK class com.amap.api.navi.model.AMapModelCross (not served by any registry).
package com.amap.api.navi.model;

/** A drawn junction picture, as image bytes. */
public class AMapModelCross {

    private final byte[] picBuf1;

    public AMapModelCross(byte[] picBuf1) {
        this.picBuf1 = picBuf1;
    }

    public byte[] getPicBuf1() {
        return picBuf1;
    }
}
