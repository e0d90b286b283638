package com.meituan.android.paybase.fingerprint.bean;

import java.io.Serializable;

/**
 * What the fingerprint verification screen is opened with: its texts and the payment process and
 * scene it verifies for.
 */
public class VerifyFingerprintParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String subTip;
    private String tip;
    private int process;
    private String scene;

    public String getTitle() {
        return title;
    }

    public String getSubTip() {
        return subTip;
    }

    public String getTip() {
        return tip;
    }

    public int getProcess() {
        return process;
    }

    public String getScene() {
        return scene;
    }
}
