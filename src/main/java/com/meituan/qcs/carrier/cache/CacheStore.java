/*
 * Storage contract for cached LogEntry records: fetch, save, remove, count and delete by id.
 */
package com.meituan.qcs.carrier.cache;

import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.LogEntry;

import java.util.List;

public interface CacheStore {

  @Nullable
  LogEntry[] fetchRecords();

  void save(List<LogEntry> entries);

  int remove(List<LogEntry> entries);

  int count();

  int deleteByIds(long... id);
}
