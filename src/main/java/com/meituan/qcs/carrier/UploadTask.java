/*
 * Scheduled body for EventReporter. When the network is available, it fetches all cached records
 * and uploads them through uploadBatch in consecutive batches of at most 20.
 */
package com.meituan.qcs.carrier;

final class UploadTask implements Runnable {

  final EventReporter eventReporter;

  UploadTask(EventReporter eventReporter) {
    this.eventReporter = eventReporter;
  }

  @Override
  public final void run() {
    if (!CarrierUtils.isNetworkAvailable()) {
      CarrierUtils.reportInfo(EventReporter.getTag(), "Network not available, return");
      return;
    }
    LogEntry[] entries = eventReporter.cacheStore.fetchRecords();
    if (entries == null || entries.length <= 0) {
      CarrierUtils.reportInfo(EventReporter.getTag(), "There is no cache");
      return;
    }
    int size = entries.length;
    // 每批最多上传20条
    int batchCnt = (int) Math.ceil(size * 1.0 / 20);
    for (int i = 0; i < batchCnt; i++) {
      int index = i * 20;
      int count = Math.min((i + 1) * 20, size);
      eventReporter.uploadBatch(entries, index, count);
    }
  }
}
