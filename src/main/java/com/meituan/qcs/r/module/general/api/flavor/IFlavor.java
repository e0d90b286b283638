package com.meituan.qcs.r.module.general.api.flavor;

/** 多产品线flavor */
public interface IFlavor {
    /** 返回业务线类型 */
    BizType getBizType();
}
