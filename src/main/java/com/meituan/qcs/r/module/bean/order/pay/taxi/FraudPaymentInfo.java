/*
 * Holds a payment window read from JSON: a title, content text, an int type and two buttons, each
 * with a message and a url. Gson fills each field from the key named in its SerializedName
 * annotation.
 */
package com.meituan.qcs.r.module.bean.order.pay.taxi;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Gson model of the window payload; both nested classes are static, so an instance
 * is not tied to an enclosing FraudPaymentInfo.
 */
public class FraudPaymentInfo implements Serializable {
    /**
     * Static patch hook that PatchProxy checks; each nested class has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("window")
    public PaymentWindow window;

    public static final class PaymentButton {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("message")
        public String message;
        @SerializedName("url")
        public String url;
    }

    public static final class PaymentWindow {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("cancelButton")
        public PaymentButton cancelButton;
        @SerializedName("confirmButton")
        public PaymentButton confirmButton;
        @SerializedName("content")
        public String content;
        @SerializedName("title")
        public String title;
        /**
         * A primitive int, so a missing "type" key leaves it at 0 rather than null.
         */
        @SerializedName("type")
        public int type;
    }
}
