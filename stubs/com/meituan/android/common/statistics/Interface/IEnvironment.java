// Stand-in for the LX statistics SDK (com.meituan.android.common.statistics): what the app tells it about itself and the user.
package com.meituan.android.common.statistics.Interface;

public interface IEnvironment {

    String getImsi();

    String getCh();

    String getAppName();

    String getUid();

    String getLoginType();

    String getMno();

    String getSubcid();

    String getPushId();

    String getLng();

    String getLat();

    String getCityId();

    String getPs();

    String getLch();
}
