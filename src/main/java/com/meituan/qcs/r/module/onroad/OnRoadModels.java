package com.meituan.qcs.r.module.onroad;

/**
 * The settings the on-road screens read while a trip runs, handed in by the app through
 * OnroadHolder.setComponent. Each store answers from the app's current configuration.
 */
public interface OnRoadModels {

    NaviStore getNaviStore();

    OnRoadOrder getOnRoadOrder();

    BillStore getBillStore();

    FinishStore getFinishStore();

    /**
     * Voice priorities (sound session types) of the prompts spoken during a trip.
     */
    interface OnRoadOrder {
        int getBillingType();

        int getNoSmokingType();

        int getSoundType();

        int newChainOrderType();

        int changeDestinationType();

        int arrivedDestinationType();

        int getNextOrderSpeakType();

        int getDirectOrderSpeakType();

        int getVoiceLevel();

        int getPrimaryLevel();

        int getSecondaryLevel();

        /** Prompt on confirming arrival at the passenger. */
        int getType();

        /** Prompt once the passenger is picked up. */
        int getPickedType();

        /** Navigation speaks its own guidance during pick-up. */
        boolean isVoiceEnabled();
    }

    /**
     * Feature switches and limits of the trip and its bill.
     */
    interface BillStore {
        /** The trip screens open as Flutter pages instead of the native ones. */
        boolean isFlutterEnabled();

        /** Price estimate and billing for dispatch type 1. */
        boolean isEnabled();

        /** Chat with the passenger is available. */
        boolean isActive();

        /** Billing starts while waiting for the passenger. */
        boolean isBilling();

        boolean isSosEnabled();

        /** Order statuses in which the driver may cancel; null offers no cancel tool. */
        int[] getCancelableStatuses();

        /** Seconds the finish page waits before it moves on. */
        int getTimeoutSeconds();

        /** Remaining distance (metres) at which navigation shows its tip. */
        int getTipDistance();

        /** The driver may change the destination while sending the passenger. */
        boolean isModifyDestinationEnabled();

        /** The driver may report an exception on the trip. */
        boolean isExceptionReportEnabled();
    }

    /**
     * Limits and links of the order while it is being finished.
     */
    interface FinishStore {
        int getFirstThreshold();

        int getSecondThreshold();

        String getOrderReferUrl(String orderUid);

        String getOrderLink(String orderId);
    }

    interface NaviStore {
        String getBaseUrl();

        boolean isNaviEnabled();
    }
}
