/*
 * Holds the driver's work state as returned in JSON, each field mapped by Gson from its
 * @SerializedName key. This covers audit and ban state, balance, counts, the dialog to show, the
 * active provider, a service score, and direct-order and agreement flags. The class implements
 * Java Serializable with a fixed serialVersionUID. DirectOrderSettings.applyTo overwrites its
 * isCurrentInDirectOrder.
 */
package com.meituan.qcs.r.bean.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DriverStatus implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept at 1; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public static final String NA = "N/A";

    public static final String INIT_DISPATCH_TYPE = "";

    /**
     * Work status codes: 0 for on, 1 for off, and -1 as an initial value that matches neither.
     */
    public static final int STATE_WORK_OFF = 1;
    public static final int STATE_WORK_ON = 0;
    public static final int INIT_WORK_STATUS = -1;

    @SerializedName("auditStatus")
    public int auditStatus;

    @SerializedName("balance")
    public double balance;

    @SerializedName("banEndDate")
    public String banEndDate;

    @SerializedName("banReason")
    public String banReason;

    @SerializedName("newBanStatus")
    public int newBanStatus;

    @SerializedName("canSelectProviderSize")
    public int canSelectProviderSize;

    @SerializedName("clinchRate")
    public String clinchRate;

    @SerializedName("degradeBalance")
    public String degradeBalance;

    @SerializedName("degradeOrderCount")
    public String degradeOrderCount;

    @SerializedName("dispatchType")
    public String dispatchType;

    /**
     * The field is named driverId but is read from and written to the JSON key "riderId".
     */
    @SerializedName("riderId")
    public String driverId;

    @SerializedName("driverNavProvider")
    public int driverNavProvider;

    /**
     * Gson builds this list from the "iconDataVO" array. It stays null when the key is absent,
     * since no default is set.
     */
    @SerializedName("iconDataVO")
    public List<IconData> dataBoardList;

    @SerializedName("liabilityOrderCount")
    public String liabilityOrderCount;

    @SerializedName("nextOrderId")
    public String nextOrderId;

    @SerializedName("onlineTime")
    public String onlineTime;

    @SerializedName("orderCount")
    public int orderCount;

    @SerializedName("receiveDistance")
    public int receiveDistance;

    @SerializedName("regJumpUrl")
    public String regJumpUrl;

    @SerializedName("regStatus")
    public int regStatus;

    @SerializedName("rejectReason")
    public String rejectReason;

    @SerializedName("rejectType")
    public int rejectType;

    @SerializedName("underwayOrderId")
    public String underwayOrderId;

    @SerializedName("waitRetry")
    public int waitRetry;

    @SerializedName("workStatus")
    public int workStatus;

    /**
     * Like usingProviderInfo and serviceScore, this nested object stays null when its key is
     * missing from the JSON.
     */
    @SerializedName("window")
    public ApiCommonWindow window;

    @SerializedName("usingProviderInfo")
    public ProviderInfo usingProviderInfo;

    @SerializedName("serviceScore")
    public ServiceScore serviceScore;

    /**
     * 是否为直驱订单
     */
    @SerializedName("isCurrentInDirectOrder")
    public boolean isCurrentInDirectOrder;

    /**
     * 承诺书签名
     */
    @SerializedName("legalAgreementSignature")
    public String legalAgreementSignature;

    /**
     * 合作车供类型
     */
    @SerializedName("cooperateType")
    public int cooperateType;

    /**
     * 罗盘标识：1 时工作设置页显示罗盘横幅
     */
    @SerializedName("compassFlag")
    public int compassFlag;

    /**
     * 罗盘提醒状态：1 时取消订单弹窗带罗盘提醒
     */
    @SerializedName("compassRemindStatus")
    public int compassRemindStatus;

    /**
     * 罗盘横幅标识：1 时订单完成页显示罗盘横幅
     */
    @SerializedName("compassBannerFlag")
    public int compassBannerFlag;

    /**
     * 承诺书是否已签署
     */
    @SerializedName("agreementSigned")
    public boolean agreementSigned;
}
