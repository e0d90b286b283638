package com.dianping.networklog;

/**
 * Holds the status codes used for network requests.
 */
public final class NetworkCodes {

    /**
     * StatusCodes declares HTTP status codes and negative inner error codes.
     */
    public static final class StatusCodes {

        /**
         * {@link HttpURLConnection#HTTP_OK}
         */
        public static final int HTTP_OK = 200;
        /**
         * {@link HttpURLConnection#HTTP_UNAUTHORIZED}
         */
        public static final int HTTP_UNAUTHORIZED = 401;
        /**
         * {@link HttpURLConnection#HTTP_PAYMENT_REQUIRED}
         */
        public static final int HTTP_PAYMENT_REQUIRED = 402;
        /**
         * {@link HttpURLConnection#HTTP_FORBIDDEN}
         */
        public static final int HTTP_FORBIDDEN = 403;
        /**
         * {@link HttpURLConnection#HTTP_NOT_FOUND}
         */
        public static final int HTTP_NOT_FOUND = 404;
        /**
         * {@link HttpURLConnection#HTTP_METHOD_NOT_ALLOWED}
         */
        public static final int HTTP_METHOD_NOT_ALLOWED = 405;
        /**
         * {@link HttpURLConnection#HTTP_NOT_ACCEPTABLE}
         */
        public static final int HTTP_NOT_ACCEPTABLE = 406;
        /**
         * {@link HttpURLConnection#HTTP_PROXY_AUTH}
         */
        public static final int HTTP_PROXY_AUTH_REQUIRED = 407;

        /**
         * The negative codes sit outside the HTTP range, so they never collide with a real server
         * status; what each one signals is not set here.
         */
        public static final int ERROR_CODE_101 = -101;
        public static final int ERROR_CODE_102 = -102;
        public static final int ERROR_CODE_103 = -103;
        public static final int ERROR_CODE_104 = -104;
        /**
         * Keep new internal codes negative and distinct from these five, since callers can only
         * tell the two kinds apart by sign.
         */
        public static final int ERROR_CODE_105 = -105;
    }
}
