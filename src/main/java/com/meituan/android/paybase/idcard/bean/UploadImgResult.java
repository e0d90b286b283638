package com.meituan.android.paybase.idcard.bean;

import java.io.Serializable;

/**
 * The server's answer to an uploaded card photo: where the photo is kept.
 */
public class UploadImgResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }
}
