package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.location.Location;

import okhttp3.y;

public interface IOfflineDataDownloader {
  /**
   * Called with the current fix, the HTTP client to use and a JSON string.
   */
  void onLocationGot(Context context, y httpClient, Location location, String json);
}
