/*
 * Gets and replaces agreement data as an untyped Map.
 */
package com.meituan.qcs.r.module.homepage.api;

import java.util.Map;

public interface IAgreementLegal {
    Map getAgreement();

    void setAgreement(Map map);
}
