/*
 * Single switch that tells callers whether this order source is enabled.
 */
package com.meituan.qcs.r.andorid.order.datasource;

public interface IOrderSourceConfig {

    boolean isEnabled();
}
