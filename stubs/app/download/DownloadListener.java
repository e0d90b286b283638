// Stand-in for the Tencent navigation SDK's downloader callback app.download.DownloadListener (not in the tree).
package app.download;

/** Hears about one URL's download: started, its bytes, or its failure. */
public interface DownloadListener {
    void onStart(String url);

    void onSuccess(String url, byte[] response);

    void onFailure(String url);
}
