package com.sankuai.xm.network.setting;

/**
 * Which IM server environment the SDK talks to and the URLs that follow from it. The system
 * property xm.im.baseUrl, when set, replaces the environment's base URL (runs and tests point it
 * at this machine).
 */
public final class NetworkSetting {
    static final String BASE_URL_PROPERTY = "xm.im.baseUrl";
    private static final NetworkSetting INSTANCE = new NetworkSetting();

    private volatile EnvType envType = EnvType.ENV_RELEASE;
    private final ServerConfig serverConfig = new ServerConfig();

    private NetworkSetting() {
    }

    public static NetworkSetting getInstance() {
        return INSTANCE;
    }

    public EnvType getEnvType() {
        return envType;
    }

    public void setEnvType(EnvType envType) {
        if (envType != null) {
            this.envType = envType;
        }
    }

    /** Back to the release environment. */
    public void reset() {
        envType = EnvType.ENV_RELEASE;
    }

    public ServerConfig getSetting() {
        return serverConfig;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public ServerConfig getEnvConfig() {
        return serverConfig;
    }

    /**
     * The current environment's server addresses.
     */
    public final class ServerConfig {
        public String getEnvName() {
            return envType.getEnvName();
        }

        /**
         * The base URL; with plainHttp an https URL is given as http.
         */
        public String getBaseUrl(boolean plainHttp) {
            String override = System.getProperty(BASE_URL_PROPERTY);
            String url = override != null && !override.isEmpty() ? override : envType.getBaseUrl();
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            return plainHttp && url.startsWith("https://") ? "http://" + url.substring("https://".length()) : url;
        }

        /** Scheme and authority of the base URL, without a path. */
        public String getHost(boolean plainHttp) {
            String url = getBaseUrl(plainHttp);
            int start = url.indexOf("://");
            int slash = url.indexOf('/', start < 0 ? 0 : start + 3);
            return slash < 0 ? url : url.substring(0, slash);
        }
    }
}
