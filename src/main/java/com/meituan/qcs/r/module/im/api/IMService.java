package com.meituan.qcs.r.module.im.api;

import android.content.Context;
import android.support.annotation.NonNull;

import rx.Observable;

/**
 * The app's IM module as the service registry hands it out (IMServiceProxy).
 */
public interface IMService {

    void init(Context context, ImConnectionParams imConnectionParams);

    ChatEntry getChatEntry();

    ChatSessionPanel getChatSessionPanel();

    long getCurrentImId();

    void setLogEnabled(boolean enable);

    void setEnvironment(@NonNull Environment environment);

    Observable<Boolean> getConnectionState();

    /**
     * Server environment; its order follows the dev settings' NetEnvironment (DEV, TEST, STAGE, release).
     */
    enum Environment {
        DEV, TEST, STAGE, PROD;

        /**
         * The environment at the given ordinal; any other value is PROD.
         */
        public static Environment valueOf(int ordinal) {
            Environment[] values = values();
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : PROD;
        }
    }
}
