/*
 * Uploads one file with an HTTP PUT on a background AsyncTask and reports the outcome to a
 * listener in onPostExecute. upload stores the file, url and headers in fields, and the task reads
 * them when it runs, not when it is created.
 */
package com.tencent.map.navi.feedback.upload;

import android.os.AsyncTask;

import com.tencent.navi.surport.net.CosNetTools;

import java.io.File;
import java.util.TreeMap;

public class CosUploader {

    private UploadListener listener = null;

    private File           file     = null;

    private String         mUrl     = "";

    private TreeMap<String, String> headers = null;

    public interface UploadListener {
        void onSuccess();

        void onFailure();
    }

    public CosUploader(UploadListener listener) {
        this.listener = listener;
    }

    public void upload(File file, String url, TreeMap<String, String> headers) {
        this.file = file;
        this.mUrl = url;
        this.headers = headers;
        new UploadTask().execute();
    }

    public class UploadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        /**
         * Success requires the exact string "200" from the PUT. Any other result goes to
         * onFailure, including null when the file or url was missing. When there is no listener,
         * nothing is called.
         */
        protected void handleResult(String result) {
            if ("200".equals(result) && listener != null) {
                listener.onSuccess();
            } else if (!"200".equals(result) && listener != null) {
                listener.onFailure();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // headers is not checked here and is passed on as given.
            if (file != null && mUrl != null) {
                return CosNetTools.doPut(file, mUrl, headers);
            }
            return null;
        }
    }
}
