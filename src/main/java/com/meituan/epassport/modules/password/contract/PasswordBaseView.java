/*
 * Shared base for password views: a string parameter map, a result callback and a progress toggle.
 */
package com.meituan.epassport.modules.password.contract;

import java.util.Map;

public interface PasswordBaseView {

    Map<String,String> getParams();

    void setParams(Map<String,String> params);

    void setResultCallback(ResultCallback callback);

    void showProgress(boolean show);
}
