package com.meituan.qcs.android.aop.interfaces;

/**
 * The app's business identity for the server-driven alerts, and the optional "optimus" identity
 * that {@link com.meituan.qcs.android.aop.AopInterceptor} sends as headers when present (an app
 * that gives none sends none).
 */
public interface AopConfigProvider {
    String getChannel();

    String getBizId();

    String getSubId();

    String getCategoryId();

    String getScene();

    String getSource();

    default String getPartner() {
        return null;
    }

    default String getRiskLevel() {
        return null;
    }

    default String getCode() {
        return null;
    }

    default String getVersion() {
        return null;
    }

    default String getApp() {
        return null;
    }

    default String getPlatform() {
        return null;
    }
}
