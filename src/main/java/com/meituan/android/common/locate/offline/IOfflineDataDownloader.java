/*
 * Callback that receives a location fix with its JSON, plus a Context and OkHttpClient to download
 * with.
 */
package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.location.Location;

import okhttp3.OkHttpClient;

public interface IOfflineDataDownloader {
  void onLocationGot(Context context, OkHttpClient httpClient, Location location, String json);
}
