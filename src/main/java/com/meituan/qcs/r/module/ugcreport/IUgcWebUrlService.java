package com.meituan.qcs.r.module.ugcreport;

/**
 * 申诉地址Spi
 */
public interface IUgcWebUrlService {

    /**
     * 返回申诉页面URL
     *
     * @return 申诉页面URL
     */
    String getUrl();
}
