/*
 * Carries eleven image options as plain public fields, set either through the positional
 * constructor or through the nested builder. The builder's setters store each value unchanged,
 * with no range or null checks, and build hands the values to the constructor in its parameter
 * order. The constructor, toString and build first ask PatchProxy whether a patch replaces them;
 * the setters do not.
 */
package com.meituan.qcs.r.module.knb.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//选择照片或拍照接口参数
public final class ChooseImageParams {
    /**
     * Patch hook read by PatchProxy.isSupport; when a patch applies, the method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int maxWidth;
    public int maxHeight;
    public boolean ensureUpright;
    public int quality;
    public int width;
    public int height;
    public String type;
    public String returnType;
    /**
     * The -1 never survives construction, since the only constructor always assigns this field; a
     * builder that never calls setOrientationType yields 0.
     */
    public int orientationType = -1;
    public String tipContent;
    /**
     * Same as orientationType: a builder without setCardType produces cardType 0, not -1.
     */
    public int cardType = -1;

    public ChooseImageParams(int mw, int mh, boolean en, int qu, int w, int h, String type, String rt, int or, String tc, int ct) {
        // The boolean goes to PatchProxy as a byte, 1 for true and 0 for false, and the parameter
        // order is kept.
        if (PatchProxy.isSupport(new Object[]{mw, mh, en ? (byte) 1 : (byte) 0, qu, w, h, type, rt, or, tc, ct}, this, changeQuickRedirect, false, "91943236c56b4f121fc4921fefdb178f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mw, mh, en ? (byte) 1 : (byte) 0, qu, w, h, type, rt, or, tc, ct}, this, changeQuickRedirect, false, "91943236c56b4f121fc4921fefdb178f");
            return;
        }
        this.maxWidth = mw;
        this.maxHeight = mh;
        this.ensureUpright = en;
        this.quality = qu;
        this.width = w;
        this.height = h;
        this.type = type;
        this.returnType = rt;
        this.orientationType = or;
        this.tipContent = tc;
        this.cardType = ct;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fb344924d7e6068ca5bff6941df41bc", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fb344924d7e6068ca5bff6941df41bc");
        }
        // Strings are quoted and a null prints as null, e.g. a null type shows as type='null'.
        return "ChooseImageParms{" +
                "maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", ensureUpright=" + ensureUpright +
                ", quality=" + quality +
                ", width=" + width +
                ", height=" + height +
                ", type='" + type + '\'' +
                ", returnType='" + returnType + '\'' +
                ", orientationType=" + orientationType +
                ", tipContent='" + tipContent + '\'' +
                ", cardType=" + cardType +
                '}';
    }

    /**
     * Mutable collector whose unset ints stay 0, ensureUpright false and strings null, and these
     * defaults reach the built object. It can be reused, since build reads the current fields each
     * time and makes a new instance.
     */
    public static final class ChooseImageParamsBuilder {
        public int maxWidth;
        public int maxHeight;
        public boolean ensureUpright;
        public int quality;
        public int width;
        public int height;
        public String type;
        public String returnType;
        public int orientationType;
        public String tipContent;
        public int cardType;
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each setter returns this so calls chain, e.g. new
         * ChooseImageParamsBuilder().setQuality(80).setMaxWidth(1024).build() gives quality 80,
         * maxWidth 1024 and every other option at its default.
         */
        public ChooseImageParamsBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public ChooseImageParamsBuilder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public ChooseImageParamsBuilder setEnsureUpright(boolean ensureUpright) {
            this.ensureUpright = ensureUpright;
            return this;
        }

        public ChooseImageParamsBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public ChooseImageParamsBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ChooseImageParamsBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ChooseImageParamsBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ChooseImageParamsBuilder setReturnType(String returnType) {
            this.returnType = returnType;
            return this;
        }

        public ChooseImageParamsBuilder setOrientationType(int orientationType) {
            this.orientationType = orientationType;
            return this;
        }

        public ChooseImageParamsBuilder setTipContent(String tipContent) {
            this.tipContent = tipContent;
            return this;
        }

        public ChooseImageParamsBuilder setCardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public ChooseImageParams build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d7a74262fe263a6e704b52dcca1629b", 4611686018427387904L)) {
                return (ChooseImageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d7a74262fe263a6e704b52dcca1629b");
            }
            // The order must match the constructor exactly; swapping two ints such as width and
            // height would still compile and transpose them.
            return new ChooseImageParams(maxWidth, maxHeight, ensureUpright, quality, width, height, type, returnType, orientationType, tipContent, cardType);
        }
    }
}
