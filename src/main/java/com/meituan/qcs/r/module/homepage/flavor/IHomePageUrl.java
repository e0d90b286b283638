package com.meituan.qcs.r.module.homepage.flavor;

import java.util.List;

/**
 * The web pages the home page opens, supplied by the app flavour (registered in the service
 * loader); HomePageUrls forwards to it.
 */
public interface IHomePageUrl {

    String getDriverInfoUrl();

    String getPassengerEvaluateUrl();

    String getAchievementsUrl();

    String getCustomerServiceUrl();

    String getDriverStatusUrl(String cityCode, String cityName, boolean isOpen, int regStatus, int auditStatus, int newBanStatus);

    String getCarInfoUrl();

    String getBindBankCardUrl();

    /** Push types shown as home-page messages. */
    List<String> getNotificationTypes();

    String getDriverStatusBaseUrl();
}
