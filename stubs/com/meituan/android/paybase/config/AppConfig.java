// Stands in for the payment SDK's host configuration (com.meituan.android.paybase.config.AppConfig): answers from the provider the host app installs; without one, empty values and no context.
package com.meituan.android.paybase.config;

import android.content.Context;

import com.meituan.android.paybase.imageloader.ImageLoader;

import java.util.Collections;
import java.util.Map;

public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private volatile Provider provider;

    /** What the host app tells the payment SDK. */
    public interface Provider {
        Context getContext();

        String getChannel();

        String getChannelId();

        String getBuildId();

        String getPayToken();

        String getUserId();

        Map<String, String> getRequestParam();
    }

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public static void init(Provider hostProvider) {
        INSTANCE.provider = hostProvider;
    }

    public Context getContext() {
        return provider == null ? null : provider.getContext();
    }

    public String getChannel() {
        return provider == null ? "" : provider.getChannel();
    }

    public String getChannelId() {
        return provider == null ? "" : provider.getChannelId();
    }

    public String getBuildId() {
        return provider == null ? "" : provider.getBuildId();
    }

    public String getPayToken() {
        return provider == null ? "" : provider.getPayToken();
    }

    public String getUserId() {
        return provider == null ? "" : provider.getUserId();
    }

    /** A new image request; it decodes resources through the host's context. */
    public ImageLoader getImageLoader() {
        return new ImageLoader(getContext());
    }

    /** Common parameters of each payment request. */
    public Map<String, String> getRequestParam() {
        return provider == null ? Collections.<String, String>emptyMap() : provider.getRequestParam();
    }
}
