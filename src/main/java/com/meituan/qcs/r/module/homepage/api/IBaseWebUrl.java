/*
 * Supplies one base URL string through getBaseUrl.
 */
package com.meituan.qcs.r.module.homepage.api;

public interface IBaseWebUrl {
    String getBaseUrl();
}
