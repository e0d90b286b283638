/*
 * Monitor service created by ReportManager that supplies the union id from ReportManager's static
 * state whenever it is asked.
 */
package com.meituan.rtmp.report.impl;

import android.content.Context;

public final class RtmpMonitorService extends com.dianping.monitor.impl.BaseMonitorService {
	public final ReportManager reportManager;

	public RtmpMonitorService(ReportManager mReportManager, Context context, int custom) {
		super(context, custom);
		this.reportManager = mReportManager;
	}

	@Override
	public final String getUnionid() {
		// Read on every call, so a later init with a new union id is seen without rebuilding the
		// service.
		String unionid = ReportManager.getUnionId();
		return unionid;
	}

}
