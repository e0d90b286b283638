package com.meituan.qcs.r.module.general.api;

import java.util.Map;

/**
 * 协议路由
 */

public interface IAgreementLegalRouter {
    /**
     * @param productId 业务ID
     * @param lang 语言
     * @param params 协议变量
     * @return 协议实际页面地址
     */
    String buildAgreementUrl(String productId, int lang, Map<String, Object> params);

    /**
     * @param productId 业务ID
     * @param lang 语言
     * @param params 协议变量
     * @return 协议标题
     */
    String buildAgreementTitle(String productId, int lang, Map<String, Object> params);

    /**
     * Builds the agreement content for the given product and language, filling in the agreement
     * variables from params.
     */
    String buildAgreementContent(String productId, int lang, Map<String, Object> params);

    /**
     * @param productId 业务ID
     * @param lang 语言
     * @param params 协议变量
     * @return 协议文本
     */
    String buildAgreementLink(String productId, int lang, Map<String, Object> params);
}
