/*
 * On every sixth run, walks each proxy registered with ProxyStatManager, checks its sample map,
 * and reports its call stats and samples through that proxy's own stat proxy. It then reports the
 * default stats through the stat proxy given to init. One shared instance holds the run counter
 * and that self-report proxy across runs.
 */
package com.qq.taf.proxy;

import com.qq.taf.StatFPrxHelper;

import java.util.Iterator;
import java.util.Map.Entry;

public class ProxyStatThread implements Runnable {

	private static ProxyStatThread instance = new ProxyStatThread();

	private StatFPrxHelper selfStatPrxPrx;

	/**
	 * Counts runs since the last reporting pass.
	 */
	private int              runCount               = 0;

	private ProxyStatThread() {

	}

	public static ProxyStatThread getInstance() {
		return instance;
	}

	public void init(StatFPrxHelper selfStatPrxPrx) {
		// A null argument keeps any proxy set earlier.
		if (selfStatPrxPrx != null)
			this.selfStatPrxPrx = selfStatPrxPrx;
	}

	@Override
	public void run() {

		try {
			long beginProxy = System.currentTimeMillis();

			runCount++;

			// Set only inside the loop, so an empty proxy map means no self-report even on a sixth
			// run.
			boolean needReportSelf = false;

			Iterator<Entry<ServantProxy, ProxyStatInfo>> it = ProxyStatManager.getInstance()
					.getProxyStats().entrySet().iterator();

			while (it.hasNext()) {
				Entry<ServantProxy, ProxyStatInfo> entry = it.next();
				ServantProxy servantProxy = entry.getKey();

				StatFPrxHelper statPrxPr = servantProxy.getStatPrxPr();
				// When the counter hits 6 it is reset to 0 below, and since 0 % 6 is 0, every
				// later entry in the same run also passes, so all proxies report together.
				if (runCount % 6 == 0) {
					needReportSelf = true;

					runCount = 0;

					// 每6次进行一次采样时间检查.
					servantProxy.checkSampleMap();

					if (statPrxPr != null) {
						// proxy 统计上报
						try {
							ProxyStatManager.getInstance().getStatTool(servantProxy)
									.doReportStat(statPrxPr);
						} catch (Exception e) {
							TafLoggerCenter.error(
									"ReportStatWorker reportStatMsg error objectName "
											+ servantProxy.prxConfig.objectName, e);
						}

						// proxy 采样上报
						try {
							ProxyStatManager.getInstance().doSample(servantProxy);
						} catch (Exception e) {
							TafLoggerCenter.error(
									"ReportStatWorker reportSampleMsg error objectName "
											+ servantProxy.prxConfig.objectName, e);
						}
					} else {
						TafLoggerCenter.info("statPrxPrx is null, have no need to stat for "
								+ servantProxy.prxConfig.objectName);
					}
				}
			}

			if (needReportSelf) {
				if (selfStatPrxPrx != null) {
					try {
						ProxyStatManager.getInstance().getDefaultStatTool()
								.doReportStat(selfStatPrxPrx);
					} catch (Exception e) {
						TafLoggerCenter.error("ReportStatWorker error objectName ", e);
					}
				} else {
					if (ProxyStatManager.getInstance().getDefaultStatSize() > 0)
						TafLoggerCenter.info("statPrxPrx is null, have no need to stat for custom stat");
				}
			}

			long endProxy = System.currentTimeMillis();

			TafLoggerCenter.info("ProxyStatTool run(), use: " + (endProxy - beginProxy));
		} catch (Exception e) {
			TafLoggerCenter.error("ReportStatWorker error " + e, e);
		}
	}
}
