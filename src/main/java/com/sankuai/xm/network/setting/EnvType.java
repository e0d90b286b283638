/*
 * Names each IM server environment and pairs it with its base URL; NetworkSetting reads the
 * current one's URL unless a system property overrides it.
 */
package com.sankuai.xm.network.setting;

/**
 * The IM server environment.
 */
public enum EnvType {
    ENV_TEST("test", "https://api.xm.test.corp.example"),
    ENV_STAGING("staging", "https://api.st.chat.example"),
    ENV_RELEASE("release", "https://api.chat.example");

    private final String envName;
    private final String baseUrl;

    EnvType(String envName, String baseUrl) {
        this.envName = envName;
        this.baseUrl = baseUrl;
    }

    public String getEnvName() {
        return envName;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
