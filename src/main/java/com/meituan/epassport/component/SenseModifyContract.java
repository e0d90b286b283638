/*
 * Contract for the modify screen. The view renders loading, error and success and reports whether
 * it is active. The presenter starts the request and unsubscribes.
 */
package com.meituan.epassport.component;

import java.util.HashMap;

public interface SenseModifyContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showError(String msg);
        void showSuccess();
        boolean isActive();
    }

    interface Presenter {
        void modifySensitive(HashMap<String, String> params);//修改
        void unsubscribe();
    }
}
