/*
 * Lets the user blur and mark up a saved screenshot and then upload it. The screenshot's file path
 * comes from the intent. Once the editing view has been laid out, Picasso loads the file. The
 * scaled bitmap goes into ScreenShotView, and ConstructMosaicTask builds a mosaic copy of it in
 * the background. The bottom buttons switch the view's drawMode or undo. Commit captures the
 * edited view, compresses it and uploads it as multipart; a usable reply hands the local and
 * returned paths to the configured dataListener. Every method first asks PatchProxy.isSupport and,
 * when that is true, lets PatchProxy.accessDispatch run instead of its own body.
 */
package com.meituan.android.screenshot;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ScreenShotModernAsyncTask;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.screenshot.manager.ScreenShotConfig;
import com.meituan.android.screenshot.manager.ScreenShotManager;
import com.meituan.android.screenshot.retrofit2.CacheConfig;
import com.meituan.android.screenshot.utils.ScreenShotBitmapUtils;
import com.meituan.android.screenshot.view.ScreenShotView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.MessageBar;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The STATE_ constants feed both setBottomState, which picks which bottom button looks selected,
 * and screenShotView.drawMode, which only ever receives STATE_MOSAIC or STATE_MARK.
 */
public class ScreenShotActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used only as a setBottomState argument, where it keeps the current button selection as it
     * is.
     */
    public static final int STATE_BACK = 1;
    /**
     * Intent extra key; its string value is used as a plain file path, wrapped with new File and
     * Uri.fromFile, and later passed back unchanged to the dataListener.
     */
    public static final String ARG_SCREEN_SHOT_IMG_URI = "screen_shot_img_uri";
    public static final int STATE_MOSAIC = 2;
    public static final int STATE_MARK = 3;
    /**
     * Media type given to the request body of the uploaded part.
     */
    private static final String MEDIA_TYPE = "image/jpg";
    /**
     * Second argument to ScreenShotBitmapUtils.compressBitmap; its unit and meaning are decided
     * inside that helper.
     */
    private static final int BITMAP_COMPRESS_SIZE = 700;
    /**
     * Block size passed to ScreenShotBitmapUtils.mosaicBitmap when the mosaic layer is built.
     */
    private static final int MOSAIC_BLOCK_SIZE = 20;
    /**
     * Read at the start of each method and handed to PatchProxy.isSupport; the nested classes
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScreenShotView screenShotView;
    private TextView screenShotBack;
    private TextView screenShotMosaic;
    private TextView screenShotMark;
    /**
     * Set only from the intent extra in onCreate; when it is null or empty the activity finishes
     * before any view is wired.
     */
    private String screenShotPath;
    /**
     * Taken from the ScreenShotManager singleton in onCreate and not null-checked there;
     * jumpFeedBackPage tests it before use.
     */
    private ScreenShotConfig configuration;
    /**
     * Holds the most recent mosaic task, so onDestroy can cancel it; each loaded bitmap replaces
     * the reference with a new task.
     */
    private ConstructMosaicTask constructMosaicTask;
    // Scales the loaded screenshot to the view and builds the mosaic layer in the background.
    private Target loadTarget = new Target() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            Object[] objArr = {bitmap, loadedFrom};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdc207bd81e43ed80fbae01a8c56d662", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdc207bd81e43ed80fbae01a8c56d662");
            } else if (bitmap != null) {
                Bitmap scaledBitmap = ScreenShotBitmapUtils.scaleBitmap(bitmap, ScreenShotActivity.this.screenShotView.getWidth(), ScreenShotActivity.this.screenShotView.getHeight());
                // Shrinks the view to exactly the scaled bitmap's size. The mosaic below is built
                // from this same scaled bitmap, so the image layer and the mosaic layer share one
                // size.
                ScreenShotActivity.this.screenShotView.setLayoutParams(new LinearLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));
                ScreenShotActivity.this.screenShotView.setViewBitmap(scaledBitmap);
                ScreenShotActivity.this.constructMosaicTask = new ConstructMosaicTask(ScreenShotActivity.this, scaledBitmap);
                // The mosaic is computed off the main thread; until onPostExecute delivers it, the
                // view has no mosaic bitmap.
                ScreenShotActivity.this.constructMosaicTask.execute(new Void[0]);
            }
        }

        @Override
        public final void onBitmapFailed(Drawable drawable) {
        }

        @Override
        public final void onPrepareLoad(Drawable drawable) {
        }
    };
    /**
     * Replaced by a new dialog on every showProgressDialog call and dismissed by
     * hideProgressDialog.
     */
    protected ProgressDialog progressDialog;

    public ScreenShotActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a0833cff79cf88d515116d6c38e9b8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a0833cff79cf88d515116d6c38e9b8e");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aec92c680de56b13161f9f8096e43e97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aec92c680de56b13161f9f8096e43e97");
            return;
        }
        try {
            setTheme(ScreenShotManager.getInstance().config.theme);
        } catch (Exception e) {
            setTheme(R.style.ScreenshotThemeBase);
        }
        super.onCreate(bundle);
        setContentView(R.layout.screenshot_procress_layout);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Same singleton read as for the theme, but outside the try, so a null config object
        // becomes null here rather than an exception.
        this.configuration = ScreenShotManager.getInstance().config;
        if (getIntent().hasExtra(ARG_SCREEN_SHOT_IMG_URI)) {
            this.screenShotPath = getIntent().getStringExtra(ARG_SCREEN_SHOT_IMG_URI);
        }
        // Finishing here skips initView, so no views are bound and constructMosaicTask stays null
        // for onDestroy.
        if (TextUtils.isEmpty(this.screenShotPath)) {
            finish();
        } else {
            initView();
        }
    }

    /**
     * Binds the three bottom buttons and the commit button to onClick, then calls updateMark so
     * the screen opens with mark selected and drawMode set to STATE_MARK.
     */
    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce4d73b6479ba47be281e30d471aca42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce4d73b6479ba47be281e30d471aca42");
            return;
        }
        this.screenShotView = (ScreenShotView) findViewById(R.id.screen_shot_img);
        this.screenShotBack = (TextView) findViewById(R.id.screen_shot_back);
        this.screenShotMosaic = (TextView) findViewById(R.id.screen_shot_mosaic);
        this.screenShotMark = (TextView) findViewById(R.id.screen_shot_mark);
        this.screenShotBack.setOnClickListener(this);
        this.screenShotMosaic.setOnClickListener(this);
        this.screenShotMark.setOnClickListener(this);
        addRightActionBar();
        updateMark();
        // The image is loaded once the view has been laid out so its size is known.
        this.screenShotView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71da1440ec9ccb58d550b406a50e234d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71da1440ec9ccb58d550b406a50e234d");
                    return;
                }
                // The listener removes itself first so the image loads only once; otherwise every
                // later layout pass would start another load and another mosaic task.
                ScreenShotActivity.this.screenShotView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RequestCreator request = Picasso.with(ScreenShotActivity.this).load(Uri.fromFile(new File(ScreenShotActivity.this.screenShotPath)));
                // The request skips Picasso's memory cache, so the file is decoded again instead
                // of reusing an earlier bitmap for the same path.
                request.skipMemoryCache = true;
                request.into(ScreenShotActivity.this.loadTarget);
            }
        });
    }

    /**
     * Clears the title and shows the inflated layout right-aligned as the action bar's custom
     * view; clicks on its commit view go to onClick. Without an action bar the commit view is
     * never attached.
     */
    private void addRightActionBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9c9765f5ebf470f49f717395e130fae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9c9765f5ebf470f49f717395e130fae");
            return;
        }
        View inflate = getLayoutInflater().inflate(R.layout.screenshot_action_bar, null);
        ((TextView) inflate.findViewById(R.id.screen_shot_commit)).setOnClickListener(this);
        ActionBar supportActionBar = getSupportActionBar();
        setTitle("");
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowCustomEnabled(true);
            // The commit view is placed at the right inside the custom action bar area.
            supportActionBar.setCustomView(inflate, new ActionBar.LayoutParams(Gravity.RIGHT));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Object[] objArr = {menuItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db3412f3dbd5523f850560df0f728d0d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db3412f3dbd5523f850560df0f728d0d")).booleanValue();
        } else if (menuItem.getItemId() == android.R.id.home) {
            if (!isFinishing()) {
                try {
                    onBackPressed();
                } catch (Exception e) {
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f7ed2e963cf39dbfa430f88b93b9552", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f7ed2e963cf39dbfa430f88b93b9552");
        } else if (R.id.screen_shot_back == view.getId()) {
            updateBack();
        } else if (R.id.screen_shot_mosaic == view.getId()) {
            updateMosaic();
        } else if (R.id.screen_shot_mark == view.getId()) {
            updateMark();
        } else if (R.id.screen_shot_commit == view.getId()) {
            commit();
        }
    }

    /**
     * Keeps the button selection as it was, undoes one step, and then writes drawMode again from
     * the selected button. If both are selected, mark wins. If neither is selected, drawMode keeps
     * whatever undo left. Example: with mosaic selected, drawMode ends as 2.
     */
    private void updateBack() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2a5507515a7534faa104fae3a5b758b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2a5507515a7534faa104fae3a5b758b");
            return;
        }
        setBottomState(STATE_BACK);
        this.screenShotView.undo();
        if (this.screenShotMark.isSelected()) {
            this.screenShotView.drawMode = STATE_MARK;
        } else if (this.screenShotMosaic.isSelected()) {
            this.screenShotView.drawMode = STATE_MOSAIC;
        }
    }

    private void updateMosaic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "26ea12dd8e200794f64c21279b41bfde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "26ea12dd8e200794f64c21279b41bfde");
            return;
        }
        setBottomState(STATE_MOSAIC);
        this.screenShotView.drawMode = STATE_MOSAIC;
    }

    private void updateMark() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d14af23cbc080fc971b732f6976131a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d14af23cbc080fc971b732f6976131a");
            return;
        }
        setBottomState(STATE_MARK);
        this.screenShotView.drawMode = STATE_MARK;
    }

    /**
     * The inverted isSupport test runs the local body when no patch applies. The view is captured
     * with its edits, compressed and uploaded. uploadImage copies the bytes with toByteArray
     * before returning, so closing the stream afterwards does not affect the request.
     */
    private void commit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57a37559a136acc60fdb172a8cea038d", 4611686018427387904L)) {
            showProgressDialog();
            Bitmap bitmap = ScreenShotBitmapUtils.captureView(this.screenShotView);
            ByteArrayOutputStream stream = ScreenShotBitmapUtils.compressBitmap(bitmap, BITMAP_COMPRESS_SIZE);
            uploadImage(stream);
            try {
                stream.close();
            } catch (IOException e) {
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57a37559a136acc60fdb172a8cea038d");
        }
    }

    /**
     * Does nothing while the activity is finishing. The dialog can be dismissed with back but not
     * by touching outside it.
     */
    public void showProgressDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a35f37eb91f31d859f5b12948ec08820", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a35f37eb91f31d859f5b12948ec08820");
        } else if (!isFinishing()) {
            this.progressDialog = new ProgressDialog(this, R.style.ScreenshotDialogStyle);
            this.progressDialog.setMessage(getString(R.string.screenshot_upload_image));
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever shown or the activity is finishing.
     */
    public void hideProgressDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82766a63b6a1f0e7473045854851da69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82766a63b6a1f0e7473045854851da69");
        } else if (!isFinishing() && this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Computes both selection flags and then applies them together. Example: state 2 selects
     * mosaic and clears mark, and state 3 does the reverse. STATE_BACK copies the current flags,
     * so nothing changes. Any other value clears both, and clickTextRes stays 0.
     */
    private void setBottomState(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46a29b5ce361f7b0cd8844132bc3349e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46a29b5ce361f7b0cd8844132bc3349e");
            return;
        }
        boolean markSelected = false;
        boolean mosaicSelected = false;
        int clickTextRes = 0;
        switch (state) {
            case STATE_BACK:
                markSelected = this.screenShotMark.isSelected();
                mosaicSelected = this.screenShotMosaic.isSelected();
                clickTextRes = R.string.screenshot_act_click_revoke;
                break;
            case STATE_MOSAIC:
                mosaicSelected = true;
                clickTextRes = R.string.screenshot_act_click_mosaic;
                break;
            case STATE_MARK:
                markSelected = true;
                clickTextRes = R.string.screenshot_act_click_mark;
                break;
        }
        if (clickTextRes != 0) {
            getString(clickTextRes);
        }
        this.screenShotMosaic.setSelected(mosaicSelected);
        this.screenShotMark.setSelected(markSelected);
    }

    /**
     * Wraps the compressed bytes as form field "file" named picture.jpg and enqueues the call. The
     * result arrives later in one of the two callbacks, each of which hides the progress dialog.
     */
    private void uploadImage(ByteArrayOutputStream byteArrayOutputStream) {
        Object[] objArr = {byteArrayOutputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db5cecaca8dca7fb9d34ce7069032695", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db5cecaca8dca7fb9d34ce7069032695");
            return;
        }
        MultipartBody.Part createFormData = MultipartBody.Part.createFormData("file", "picture.jpg", RequestBodyBuilder.build(byteArrayOutputStream.toByteArray(), MEDIA_TYPE));
        CacheConfig.getInstance(this).uploadImage(createFormData).enqueue(new Callback<ResponseBody>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Object[] objArr = {call, response};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25ce809258f1060772adb436c063119c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25ce809258f1060772adb436c063119c");
                    return;
                }
                // The dialog is hidden before any check, so it goes away even when the reply is
                // then ignored.
                ScreenShotActivity.this.hideProgressDialog();
                // A finishing activity, a null response or a null body ends here silently, with no
                // message bar.
                if (!ScreenShotActivity.this.isFinishing() && response != null && response.body() != null) {
                    String string;
                    try {
                        string = response.body().string();
                    } catch (IOException e) {
                        // An unreadable body counts as an empty one: the failure bar is shown.
                        string = null;
                    }
                    if (TextUtils.isEmpty(string)) {
                        new MessageBar(ScreenShotActivity.this, ScreenShotActivity.this.getString(R.string.screenshot_upload_image_failed), -1).show();
                        return;
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(string);
                        // The reply must be a JSON object with both keys present. Only their
                        // presence is tested, so {"success":false,"path":"x"} still reaches
                        // jumpFeedBackPage with "x".
                        if (!jSONObject.has("success") || !jSONObject.has("path")) {
                            new MessageBar(ScreenShotActivity.this, ScreenShotActivity.this.getString(R.string.screenshot_upload_image_failed), -1).show();
                        } else {
                            ScreenShotActivity.this.jumpFeedBackPage(jSONObject.getString("path"));
                        }
                    } catch (JSONException e) {
                        // Text that does not parse as a JSON object shows the same failure bar as
                        // a missing key.
                        new MessageBar(ScreenShotActivity.this, ScreenShotActivity.this.getString(R.string.screenshot_upload_image_failed), -1).show();
                    }
                }
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable th) {
                Object[] objArr = {call, th};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4363b92724f2721e81f5eb855938c023", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4363b92724f2721e81f5eb855938c023");
                    return;
                }
                ScreenShotActivity.this.hideProgressDialog();
                new MessageBar(ScreenShotActivity.this, ScreenShotActivity.this.getString(R.string.screenshot_upload_image_failed), -1).show();
            }
        });
    }

    /**
     * Reports the local screenshot path together with the path returned by the server. With no
     * configuration or no dataListener, the successful upload has no further effect, and the
     * activity stays open either way.
     */
    private void jumpFeedBackPage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08e4aa5be21d6eb111c2142b2df94d1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08e4aa5be21d6eb111c2142b2df94d1b");
        } else if (this.configuration != null && this.configuration.dataListener != null) {
            this.configuration.dataListener.onResult(this.screenShotPath, str);
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56745df1a16d96abb0eeaebd06bc28f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56745df1a16d96abb0eeaebd06bc28f7");
            return;
        }
        super.onDestroy();
        if (this.constructMosaicTask != null && !this.constructMosaicTask.isCancelled()) {
            this.constructMosaicTask.cancel(true);
            this.constructMosaicTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3938f75a096d742a0ca5769fd6414194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3938f75a096d742a0ca5769fd6414194");
            return;
        }
        if (isFinishing()) {
        }
        super.onBackPressed();
    }

    /**
     * The activity is held through a WeakReference, so a running task does not keep a destroyed
     * activity reachable; the source bitmap is held strongly until the task is released.
     */
    static class ConstructMosaicTask extends ScreenShotModernAsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<ScreenShotActivity> activityRef;
        private Bitmap bitmap;

        public ConstructMosaicTask(ScreenShotActivity screenShotActivity, Bitmap bitmap) {
            Object[] objArr = {screenShotActivity, bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e632c9c4e3552e45e84e3f89488915b0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e632c9c4e3552e45e84e3f89488915b0");
                return;
            }
            this.activityRef = new WeakReference<>(screenShotActivity);
            this.bitmap = bitmap;
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            Void[] voidArr = (Void[]) objArr;
            Object[] objArr2 = {voidArr};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b44a6756ea9126286a21349b7e380a5a", 4611686018427387904L) ? (Bitmap) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b44a6756ea9126286a21349b7e380a5a") : ScreenShotBitmapUtils.mosaicBitmap(this.bitmap, ScreenShotActivity.MOSAIC_BLOCK_SIZE);
        }

        @Override
        public void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            Object[] objArr = {bitmap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a968261e480329d0ac51ac71cc35f3c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a968261e480329d0ac51ac71cc35f3c");
                return;
            }
            super.onPostExecute(bitmap);
            ScreenShotActivity screenShotActivity = this.activityRef.get();
            if (screenShotActivity != null && !screenShotActivity.isFinishing() && bitmap != null) {
                screenShotActivity.screenShotView.setMosaicBitmap(bitmap);
            }
        }
    }
}
