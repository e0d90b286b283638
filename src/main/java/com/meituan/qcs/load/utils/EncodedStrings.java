/*
 * Holds a fixed set of public string constants, each kept in an encoded text form rather than as
 * readable text, plus one static hook field. No method here reads, decodes or changes them. Every
 * value is a compile-time constant, so the compiler copies it into each class that refers to it.
 */
package com.meituan.qcs.load.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class EncodedStrings {
    /**
     * Starts out null and is never assigned in this class; the logger code passes a field of the
     * same type to PatchProxy.isSupport before each method body.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Because each value is a constant expression, editing one here has no effect on callers
     * compiled earlier until they are rebuilt too.
     */
    public static final String encodedA = "MWJlcGNl";
    public static final String encodedB = "MWJlfmE=";
    public static final String encodedC = "MXJ9dHBj";
    public static final String encodedD = "MXV4dA==";
    public static final String encodedE = "cn5/d3h2Kw==";

    public static final String encodedF = "YnRjZ3RjMXJ+f3d4djF4YjFyfnx4f3Y9MXR/cHN9dDEsMQ==";
    public static final String encodedG = "dWh/cHx4cjF9eHMxeGIxf2R9fTE9Y3RlZGN/";
    public static final String encodedH = "YnRjZ3RjMXhiMWZ+Y3p0dQ==";
    public static final String encodedI = "YnRjZ3RjMXJ+f3d4djF4YjFjdHt0cmU9Y3RlZGN/";
    public static final String encodedJ = "WX5jfzF7cGMxLDE=";

    public static final String encodedK = "dnBleXRjMX1+cHV0dTFiZHJydGJid2R9fWg9ZGJ0dSs0Ynxi";
    public static final String encodedL = "dnBleXRjMXdweH10dTFlfjF9fnB1PWRidHUrNGJ8Yg==";

    public static final String encodedBb = "VnBleXRjTkVwdg==";
    public static final String encodedCc = "cn58P3x0eGVkcH8/YHJiP3ZwP1ZwXH51ZH10";
    public static final String encodedDd = "dnRlWH9iZXB/cnQ=";
    public static final String encodedEe = "YnRlVXRzZHY=";
    public static final String encodedFf = "eH94ZQ==";
    public static final String encodedGg = "dnBleXRjMXV0fXR2cGV0";
    public static final String encodedHh = "dWh/cHx4ck59eHM=";
    public static final String encodedIi = "dWh/cHx4ck5yfn93eHY=";
    public static final String encodedJj = "dWh/cHx4ck59eHNOdXRzZHY=";
    public static final String encodedKk = "dWh/cHx4ck5yfn93eHZOdXRzZHY=";
    /**
     * The literal contains an embedded newline character partway through, so a consumer must
     * accept a line break inside the encoded text.
     */
    public static final String encodedLl = "dWh/cHx4cjF9eHNjcGNoMXtwYzF3eH10MXhiYmR0dTFzaDFZfmN/MXV+dGIxf35lMXRpeGJlPTF0\naXhlMX1+cHV4f3Y=";
    public static final String encodedM = "fmFlTnZw";
    public static final String encodedN = "dnA=";
    public static final String encodedO = "cn1wYmJ0Yj97cGM=";
    public static final String encodedP = "ZH9reGExd3B4fQ==";
    public static final String encodedQ = "ZH9reGExYmRycnRiYg==";
    public static final String encodedR = "cHRiMXV0cmNoYWUxd3B4fQ==";
    public static final String encodedS = "cHRiMXV0cmNoYWUxYmRycnRiYg==";
    public static final String encodedT = "dX5mf31+cHUxd3h9dDF8dSQxZ3RjeHd4cnBleH5/MWFwYmJ0dT18dSQr";
    /**
     * Also holds an embedded newline, which is part of the value itself.
     */
    public static final String encodedU = "dX5mf31+cHUxd3h9dDF8dSQxZ3RjeHd4cnBleH5/MXdweH10dT11fmZ/fX5wdTF8dSQrNGI9cnB9\ncmR9cGV0MXx1JCs0Yg==";
    public static final String encodedV = "dXRwfTF7cGMxd3B4fQ==";
    public static final String encodedW = "ZGJ0Yz4h";
    public static final String encodedX = "dXBlcA==";
    public static final String encodedY = "MXh/eGU=";
    public static final String encodedZ = "MXh/eGUxdGNjfmM=";
}
