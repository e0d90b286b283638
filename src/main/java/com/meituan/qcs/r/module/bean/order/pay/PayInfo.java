package com.meituan.qcs.r.module.bean.order.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped payment part of an order: the fare, the dispatch fee, how and whether it was paid.
 */
public class PayInfo implements Serializable {

    /**
     * Payment state the order server reports in payStatus.
     */
    public enum PayStatus {
        NOT_PAY(0),
        PAY_SUCCESS(1);

        private final int value;

        PayStatus(int value) {
            this.value = value;
        }

        public int getvalue() {
            return value;
        }
    }

    /** Fare as the server formats it. */
    @SerializedName("money")
    public String money;

    @SerializedName("dispatchFee")
    public double dispatchFee;

    /** 2 marks an order paid offline. */
    @SerializedName("payMode")
    public int payMode;

    @SerializedName("payStatus")
    public int payStatus;

    @SerializedName("advancePayStatus")
    public int advancePayStatus;
}
