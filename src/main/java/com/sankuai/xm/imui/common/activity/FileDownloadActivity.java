/*
 * Shows a chat file attachment. When the local copy exists, plain-text files (or ones flagged as
 * long text) are read and shown inline, and other types are opened in another app through an
 * ACTION_VIEW intent. When the copy is missing, one button starts, cancels or restarts a download
 * through IMClient. Encrypted files are first decrypted to a separate path on a ThreadScheduler
 * task, and the result goes back as a Message to a main-looper Handler, which renders or launches
 * the file and records the decrypted path so onDestroy can delete it. Each method begins with a
 * PatchProxy.isSupport check; when it passes, PatchProxy.accessDispatch runs instead of the body.
 */
package com.sankuai.xm.imui.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.base.util.CharsetUtils;
import com.sankuai.xm.base.util.FileUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.file.util.FileOpenUtils;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.base.BaseActivity;
import com.sankuai.xm.imui.common.processors.TextProcessor;
import com.sankuai.xm.imui.common.util.ImuiLogger;
import com.sankuai.xm.imui.common.view.LinkTextView;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.listener.FileDownloadListener;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.theme.Theme;
import com.sankuai.xm.imui.theme.ThemeHelper;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.crypto.CryptoProxy;
import com.sankuai.xm.monitor.statistics.StatisticsHelper;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.io.File;
import java.io.IOException;

/**
 * Implements FileDownloadListener so it receives onProgress, onSuccess and onFailure for downloads
 * started from the open button, once onCreate has registered it with ListenerManager.
 */
public class FileDownloadActivity extends BaseActivity implements FileDownloadListener {
    /**
     * Hook field read by the PatchProxy checks of the outer class's methods; each anonymous and
     * inner class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key under which this activity is added to ListenerManager in onCreate and removed in
     * onDestroy.
     */
    private static final String TAG = "FileDownloadActivity";
    //消息队列消息标记
    private static final int MSG_OPEN_PLAN_FILE = 1;
    /**
     * Makes the Handler build an ACTION_VIEW intent; a String obj, when present, is the decrypted
     * path to open instead of filePath.
     */
    private static final int MSG_OPEN_OTHER_FILE = 2;
    /**
     * Sent when decryptFile returns non-zero; the Handler hides decryptBar and shows a toast, and
     * nothing is opened.
     */
    private static final int MSG_DECRYPT_FAILED = 11;
    //Intent传递参数
    public static final String INTENT_FILE_URL = "url";
    /**
     * Byte count of the file, used only for progress and size labels; getLongExtra defaults it to
     * 0 when absent.
     */
    public static final String INTENT_FILE_SIZE = "size";
    /**
     * Local path where the file is expected and where downloadFile is told to write it; when null,
     * onResume returns before any click handler is set.
     */
    public static final String INTENT_FILE_PATH = "filePath";
    public static final String INTENT_FILE_TOKEN = "token";
    public static final String INTENT_FILE_NAME = "name";
    /**
     * When true, the file is shown inline even if its name's MIME type is not text/plain, and the
     * title becomes the text-reader string instead of the file name.
     */
    public static final String INTENT_FILE_IS_LONG_TEXT = "isLongText";
    //默认titleBar
    private DefaultTitleBarAdapter titleBar;
    /**
     * Top progress bar, shown while text or WebView content loads and hidden by handleMessage,
     * onResume or WebProgressClient at 100.
     */
    private ProgressBar progressBar;
    /**
     * Spinner visible while a decrypt task runs; every Handler branch hides it first.
     */
    private ProgressBar decryptBar;
    //WebView显示文件详情(如果不能转化成TextView,比如文件内容太大,则使用WebView显示)
    private WebView webView;
    //TextView显示文件详情(如果转化,用于显示)
    private LinkTextView tvText;
    //文件名称
    private TextView tvName;
    //打开文件按钮
    private Button btnFile;
    /**
     * Becomes true after the first downloadFile call and is cleared only by onFailure with code
     * 15; while true, each click flips isCancel.
     */
    private boolean isDownloading;
    //是否需要取消
    private boolean isCancel;
    //加密管理器
    private CryptoProxy mCrypto;
    //是否长文本
    private boolean isLongText;
    //文件
    private RelativeLayout mRlDownload;
    /**
     * Inline-text panel; onResume and onSuccess keep it and mRlDownload mutually exclusive by
     * toggling both together.
     */
    private RelativeLayout mRlText;
    private String name;
    private String filePath;
    private long size;
    /**
     * Key passed to getCacheFile, downloadFile and cancelDownload, and the filter that onProgress
     * matches callbacks against.
     */
    private String url;
    //解密后文件路径
    private String decryptFilePath;
    /**
     * Bound to the main looper, so messages posted from decrypt tasks are handled on the UI
     * thread, where the views may be touched.
     */
    private Handler mHandler;

    public FileDownloadActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82715909710fadc6121f3641b4c58b33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82715909710fadc6121f3641b4c58b33");
            return;
        }
        // Crypto proxy and Handler are created in the constructor, so both exist before onResume
        // or any decrypt task uses them.
        mCrypto = CryptoProxy.getInstance();
        mHandler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "c011f91586b5d4e402e19cfcb998789a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "c011f91586b5d4e402e19cfcb998789a");
                    return;
                }
                // msg.what picks inline text, external open or decrypt failure; any other code
                // goes to Handler's default handling.
                switch (msg.what) {
                    case MSG_OPEN_PLAN_FILE:
                        decryptBar.setVisibility(View.GONE);
                        // With no String obj (the unencrypted case) filePath is read; an encrypted
                        // case carries the decrypted path, which is saved in decryptFilePath for
                        // deletion in onDestroy.
                        String path = filePath;
                        if (msg.obj instanceof String) {
                            path = (String) msg.obj;
                            decryptFilePath = path;
                        }
                        // Size picks the viewer: 30 * 1024 = 30720 bytes is the limit, so a
                        // 40000-byte file goes to the WebView while a 2000-byte file is read whole
                        // into tvText.
                        File file = new File(path);
                        //如果文档较大(30kb),
                        if (file.length() > 30 * 1024) {
                            showWithWebView(path);
                        } else {
                            try {
                                tvText.setVisibility(View.VISIBLE);
                                webView.setVisibility(View.GONE);
                                // The file text is run through TextProcessor.parse before being
                                // set on the LinkTextView, and progressBar is hidden only after
                                // that succeeds.
                                tvText.setText(TextProcessor.getInstance().parse(FileUtils.readText(file)));
                                progressBar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                // A read or parse failure is reported and logged with the path,
                                // and tvText shows the load-failure string instead.
                                StatisticsHelper.reportException("imui", "FileDownloadActivity::handleMessage", e);
                                ImuiLogger.logError(e, "FileDownloadActivity::handleMessage path = %s", path);
                                tvText.setText(R.string.xm_sdk_file_download_load_fail);
                            }
                        }
                        break;
                    case MSG_OPEN_OTHER_FILE:
                        decryptBar.setVisibility(View.GONE);
                        // The MIME type comes from the display name, not the file content; an
                        // empty result ends with a toast before any intent is built.
                        String mimeType = FileUtils.getMimeType(name);
                        if (TextUtils.isEmpty(mimeType)) {
                            ToastUtils.showToast(FileDownloadActivity.this, R.string.xm_sdk_file_download_unknown_file_type);
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        String path2 = filePath;
                        if (msg.obj instanceof String) {
                            path2 = (String) msg.obj;
                            decryptFilePath = path2;
                        }
                        // The content URI authority is the app's package name plus
                        // ".DxFileProvider", and the file given is the decrypted copy when one was
                        // passed.
                        FileOpenUtils.setIntentData(getBaseContext(), intent, mimeType, new File(path2), getPackageName() + ".DxFileProvider", false);
                        // startActivity is reached only when ActivityUtils.isIntentAvailable
                        // reports an app for the intent; otherwise a toast is shown.
                        if (!ActivityUtils.isIntentAvailable(getBaseContext(), intent)) {
                            ToastUtils.showToast(FileDownloadActivity.this, R.string.xm_sdk_file_download_no_app_reply);
                        } else {
                            startActivity(intent);
                        }
                        break;
                    case MSG_DECRYPT_FAILED:
                        decryptBar.setVisibility(View.GONE);
                        ToastUtils.showToast(FileDownloadActivity.this, R.string.xm_sdk_file_decrypt_fail);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Builds the title bar into fragment_toolbar, binds the views, registers for download
     * callbacks and reads the intent extras; the panels and the click handler are set later in
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d55539f121203b5f120c1aafd39b3752", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d55539f121203b5f120c1aafd39b3752");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sdk_file_download_activity);
        final ViewGroup rootViewGroup = (ViewGroup) findViewById(R.id.fragment_toolbar);
        titleBar = new DefaultTitleBarAdapter();
        titleBar.onAttach(this);
        titleBar.createView(this, rootViewGroup);
        titleBar.setTitle(R.string.xm_sdk_file_download_download_file);
        // The title bar's back button only finishes the activity.
        titleBar.setBackClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2baa647079e91af19e055bfbff0c5fcd", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2baa647079e91af19e055bfbff0c5fcd");
                    return;
                }
                finish();
            }
        });
        mRlDownload = (RelativeLayout) findViewById(R.id.rl_file_download);
        mRlText = (RelativeLayout) findViewById(R.id.rl_file_download_show_text);
        tvText = (LinkTextView) findViewById(R.id.uisdk_file_download_show_text_with_textview);
        webView = (WebView) findViewById(R.id.uisdk_file_download_show_text_with_webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_download_file_top);
        decryptBar = (ProgressBar) findViewById(R.id.progress_bar_decrypt);
        tvName = (TextView) findViewById(R.id.tv_file_download_name);
        btnFile = (Button) findViewById(R.id.btn_file_download_open);
        // Registered before the extras are read; removeListener in onDestroy pairs with this call.
        ListenerManager.getInstance().addListener(TAG, this);
        Intent mIntent = getIntent();
        name = mIntent.getStringExtra(INTENT_FILE_NAME);
        filePath = mIntent.getStringExtra(INTENT_FILE_PATH);
        size = mIntent.getLongExtra(INTENT_FILE_SIZE, 0);
        url = mIntent.getStringExtra(INTENT_FILE_URL);
        isLongText = mIntent.getBooleanExtra(INTENT_FILE_IS_LONG_TEXT, false);
        tvName.setText(name);
        initTheme();
    }

    /**
     * Runs on every resume, so the panel is chosen again after returning from another app. A
     * missing local file falls back to the cache; an existing text or long-text file is shown
     * inline; any other existing file gets the open-by-other button. The click handler is rebound
     * each time with the file found here.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "953ec5c15a878c65843d859e4bcd6e2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "953ec5c15a878c65843d859e4bcd6e2e");
            return;
        }
        super.onResume();
        progressBar.setVisibility(View.GONE);
        File folder;
        // A null filePath returns at once, so btnFile keeps whatever listener it had, none on a
        // first resume.
        if (filePath != null) {
            folder = new File(filePath);
            //文件不存在时查找缓存文件
            if (!folder.exists()) {
                // When filePath does not exist, IMClient's cache file for url is tried; if that is
                // missing too, the download panel shows the formatted size in the progress string.
                folder = IMClient.getInstance().getCacheFile(8, url);
                if (!folder.exists()) {
                    mRlDownload.setVisibility(View.VISIBLE);
                    mRlText.setVisibility(View.GONE);
                    String fs = FileUtils.formatSize(size);
                    btnFile.setText(getString(R.string.xm_sdk_file_download_progress, fs));
                }
            } else if ("text/plain".equalsIgnoreCase(FileUtils.getMimeType(name)) || isLongText) {
                mRlDownload.setVisibility(View.GONE);
                mRlText.setVisibility(View.VISIBLE);
                parseFileContent();
            } else {
                mRlDownload.setVisibility(View.VISIBLE);
                mRlText.setVisibility(View.GONE);
                btnFile.setText(R.string.xm_sdk_file_download_open_by_other);
                titleBar.setTitle(R.string.xm_sdk_file_download_download_file);
            }
        } else {
            return;
        }
        // The file the click handler checks: filePath's file, or the cache file when filePath's is
        // missing.
        final File targetFile = folder;
        btnFile.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "01e07e7f5a8ccba9c47ab913bbef2497", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "01e07e7f5a8ccba9c47ab913bbef2497");
                    return;
                }
                // Missing file: the first click downloads and sets isDownloading; the second flips
                // isCancel to true and cancels; the third flips it back and downloads again;
                // onFailure with code 15 clears both flags.
                if (!targetFile.exists()) {
                    if (isDownloading) {
                        isCancel = !isCancel;
                    }
                    //如果取消
                    if (isCancel) {
                        IMClient.getInstance().cancelDownload(url);
                    } else {//没有下载文件但是想下载,
                        IMClient.getInstance().downloadFile(null, url, filePath, 3);
                        // The label starts as "0/<formatted size>" until onProgress reports a
                        // positive percentage.
                        btnFile.setText(String.format("%s/%s", 0, FileUtils.formatSize(size)));
                        //下载文件过程中
                        isDownloading = true;
                    }
                } else {
                    // An existing encrypted file is decrypted to getDecryptPath(filePath) on a
                    // ThreadScheduler task before being opened; an unencrypted one is opened at
                    // once.
                    if (mCrypto.isEncrypted(filePath)) {
                        decryptBar.setVisibility(View.VISIBLE);
                        ThreadScheduler.getInstance().executeWithPriority(24, 1, new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7279de5ebfbf88d793085df72814f12f", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7279de5ebfbf88d793085df72814f12f");
                                    return;
                                }
                                String outFile = mCrypto.getDecryptPath(filePath);
                                // Only a result of 0 counts as success; any other value sends
                                // MSG_DECRYPT_FAILED and the output path is not passed on.
                                int result = mCrypto.decryptFile(filePath, outFile, 1);
                                if (result != 0) {
                                    mHandler.sendEmptyMessage(MSG_DECRYPT_FAILED);
                                    return;
                                }
                                Message message = new Message();
                                message.what = MSG_OPEN_OTHER_FILE;
                                message.obj = outFile;
                                mHandler.sendMessage(message);
                            }
                        });
                    } else {
                        decryptBar.setVisibility(View.GONE);
                        // Sent without obj, so the Handler opens filePath directly.
                        mHandler.sendEmptyMessage(MSG_OPEN_OTHER_FILE);
                    }
                }
            }
        });
    }

    /**
     * Used for text files over the size limit: hides tvText, sets the WebView's text encoding from
     * getFileDetector, then loads the file as a file URI; progressBar stays visible until
     * WebProgressClient sees 100.
     */
    private void showWithWebView(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "f55ce7a0f470c68eec63bfdf0f553781", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "f55ce7a0f470c68eec63bfdf0f553781");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        tvText.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebProgressClient());
        File file = new File(path);
        // The encoding is set before loadUrl so the page decodes with the detected charset; a
        // missing file gets the encoding but nothing is loaded.
        webView.getSettings().setDefaultTextEncodingName(getFileDetector(file));
        if (file.exists()) {
            webView.loadUrl(Uri.fromFile(file).toString());
        }
    }

    /**
     * Returns whatever CharsetUtils.detectCharset gives; "gb2312" is returned only when detection
     * throws IOException, which is also reported and logged.
     */
    private String getFileDetector(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, "51502fff4560b032ed5275aa99ec8fb4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, "51502fff4560b032ed5275aa99ec8fb4");
        }
        String charsetName = "gb2312";
        try {
            charsetName = CharsetUtils.detectCharset(file);
        } catch (IOException e) {
            StatisticsHelper.reportException("imui", "FileDownloadActivity::getFileDetector", e);
            ImuiLogger.logException(e);
        }
        return charsetName;
    }

    /**
     * Called from onResume and onSuccess. It acts only when FileUtils.isValidFile(filePath) holds:
     * it shows progressBar, sets the title to the file name or the text-reader string, and sends
     * MSG_OPEN_PLAN_FILE, right away or after decryption.
     */
    private void parseFileContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97c0c784fbb1ec99f92ac580f5dc624e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97c0c784fbb1ec99f92ac580f5dc624e");
            return;
        }
        //文本类型文件
        if (FileUtils.isValidFile(filePath)) {
            progressBar.setVisibility(View.VISIBLE);
            if (!isLongText) {
                titleBar.setTitle((CharSequence) name);
            } else {
                titleBar.setTitle(R.string.xm_sdk_file_download_text_reader);
            }
            // One Message is built here and either sent now or filled in by the decrypt task,
            // which changes what to MSG_DECRYPT_FAILED on failure.
            final Message message = new Message();
            message.what = MSG_OPEN_PLAN_FILE;
            if (mCrypto.isEncrypted(filePath)) {
                decryptBar.setVisibility(View.VISIBLE);
                ThreadScheduler.getInstance().executeWithPriority(24, 1, new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "124674ec8d77200e5bd3b61572aa55f2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "124674ec8d77200e5bd3b61572aa55f2");
                            return;
                        }
                        String outFile = mCrypto.getDecryptPath(filePath);
                        // obj is set before decrypting, so a failure message also carries the
                        // path, but the failure branch ignores obj and decryptFilePath is not
                        // recorded then.
                        message.obj = outFile;
                        int result = mCrypto.decryptFile(filePath, outFile, 1);
                        if (result != 0) {
                            message.what = MSG_DECRYPT_FAILED;
                        }
                        mHandler.sendMessage(message);
                    }
                });
            } else {
                decryptBar.setVisibility(View.GONE);
                mHandler.sendMessage(message);
            }
        } else {
            // An invalid file only hides progressBar, leaving the text panel empty.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // A dispatched call replaces super.onPause here rather than returning before it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c28637c148c0081477462abcd76da72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c28637c148c0081477462abcd76da72");
        } else {
            super.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ade7aa1b39367210f9b6e202a2b4b30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ade7aa1b39367210f9b6e202a2b4b30");
            return;
        }
        super.onDestroy();
        ListenerManager.getInstance().removeListener(TAG);
        mHandler.removeCallbacksAndMessages(null);
        //删除解密文件
        if (decryptFilePath != null) {
            FileUtils.deleteFile(decryptFilePath);
            decryptFilePath = null;
        }
    }

    @Override
    public void onProgress(String url, final int progress) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(progress)}, this, changeQuickRedirect, false, "4d0b16e75b882fa82f35573a0bc503d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(progress)}, this, changeQuickRedirect, false, "4d0b16e75b882fa82f35573a0bc503d4");
            return;
        }
        final String fUrl = url;
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11fd75628de7e3581dccb587fe4e4e84", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11fd75628de7e3581dccb587fe4e4e84");
                    return;
                }
                // Progress for other urls is ignored, and progress is read as a percentage: size
                // 2048000 with progress 25 gives readySize from 2048000 * 25 / 100 = 512000, shown
                // as "ready/total". A progress of 0 or below leaves the label unchanged.
                if (FileDownloadActivity.this.url.equalsIgnoreCase(fUrl)) {
                    if (progress > 0) {
                        String totalSize = FileUtils.formatSize(size);
                        String readySize = FileUtils.formatSize(size * progress / 100);
                        btnFile.setText(String.format("%s/%s", readySize, totalSize));
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(final String fUrl, final String filePath) {
        if (PatchProxy.isSupport(new Object[]{fUrl, filePath}, this, changeQuickRedirect, false, "9ffb004c4e53a2c8255e6563a4a1aa30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fUrl, filePath}, this, changeQuickRedirect, false, "9ffb004c4e53a2c8255e6563a4a1aa30");
            return;
        }
        ThreadScheduler.getInstance().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c5219a757af06fef892b5b6daa75285", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c5219a757af06fef892b5b6daa75285");
                    return;
                }
                if ("text/plain".equalsIgnoreCase(FileUtils.getMimeType(name)) || isLongText) {
                    mRlDownload.setVisibility(View.GONE);
                    mRlText.setVisibility(View.VISIBLE);
                    try {
                        mRlDownload.setVisibility(View.GONE);
                        mRlText.setVisibility(View.VISIBLE);
                        parseFileContent();
                    } catch (Exception e) {
                        StatisticsHelper.reportException("imui", "FileDownloadActivity::onSuccess", e);
                        ImuiLogger.logError(e, "FileDownloadActivity::onSuccess url = %s, filePath = %s", fUrl, filePath);
                        tvText.setText(R.string.xm_sdk_file_download_load_fail);
                        titleBar.setTitle(R.string.xm_sdk_file_download_download_file);
                    }
                } else {
                    btnFile.setText(R.string.xm_sdk_file_download_open_by_other);
                    titleBar.setTitle(R.string.xm_sdk_file_download_download_file);
                }
            }
        });
    }

    @Override
    public void onFailure(String fUrl, final int code, String message) {
        if (PatchProxy.isSupport(new Object[]{fUrl, new Integer(code), message}, this, changeQuickRedirect, false, "dd515784d4e9fda286e4aab52264a937", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fUrl, new Integer(code), message}, this, changeQuickRedirect, false, "dd515784d4e9fda286e4aab52264a937");
            return;
        }
        ThreadScheduler.getInstance().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d67e9964a2d32bc6e5322fd2c28f4e6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d67e9964a2d32bc6e5322fd2c28f4e6");
                    return;
                }
                // Code 15 is handled as a cancellation: isCancel and isDownloading are cleared so
                // the next click downloads again, and the button offers a retry.
                if (code == 15) {
                    isCancel = false;
                    isDownloading = false;
                    btnFile.setText(R.string.xm_sdk_file_download_retry_after_cancel);
                    ToastUtils.showToast(FileDownloadActivity.this, R.string.xm_sdk_file_download_current_cancel);
                } else {
                    // Codes other than 15 only show a toast; isCancel and isDownloading stay as
                    // they were.
                    ToastUtils.showToast(FileDownloadActivity.this, R.string.xm_sdk_file_download_download_fail);
                }
            }
        });
    }

    @Override
    public void onThemeChanged(Theme theme) {
        if (PatchProxy.isSupport(new Object[]{theme}, this, changeQuickRedirect, false, "d46f471846e3e202366bec7b59f32a87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{theme}, this, changeQuickRedirect, false, "d46f471846e3e202366bec7b59f32a87");
            return;
        }
        titleBar.onThemeChanged(theme);
        ThemeHelper.applyActivityStyle(theme.getActivityStyle(), this);
        ThemeHelper.applyBackground(theme.getPageBackgroundColor(), theme.getPageBackgroundImage(), getActivityContentView());
        ThemeHelper.applyBackground(theme.getContentBackgroundColor(), theme.getContentBackgroundImage(), findViewById(R.id.file_download_content_area));
        ThemeHelper.applyBackground(theme.getContentBackgroundColor(), theme.getContentBackgroundImage(), findViewById(R.id.rl_file_download_show_text));
        ThemeHelper.applyBackground(theme.getContentBackgroundColor(), theme.getContentBackgroundImage(), findViewById(R.id.uisdk_file_download_show_text_with_webview));
    }

    /**
     * Links the WebView's load progress to the top progressBar while showWithWebView is loading a
     * large file.
     */
    private class WebProgressClient extends WebChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WebProgressClient() {
            if (PatchProxy.isSupport(new Object[]{FileDownloadActivity.this}, this, changeQuickRedirect, false, "e8b38bc28ce6f08ff138a42dd9ef1a4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{FileDownloadActivity.this}, this, changeQuickRedirect, false, "e8b38bc28ce6f08ff138a42dd9ef1a4a");
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, "88b72d778529a372076d6f5b9598a5ef", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, "88b72d778529a372076d6f5b9598a5ef");
                return;
            }
            // 100 hides the bar, 1 to 99 updates its value, and 0 leaves it as it is.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else if (newProgress > 0) {
                progressBar.setProgress(newProgress);
            }
        }
    }
}
