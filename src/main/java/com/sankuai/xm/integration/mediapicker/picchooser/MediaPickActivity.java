/*
 * Runs a media picker screen that reads its selection limits from the launching intent into a
 * MediaFilter, builds a title bar, and swaps fragments in R.id.content between a bucket list
 * tagged "imageBucket" and a MediaGridFragment in one of several numeric modes. Fragments reach
 * back through the public getters and setters for the filter, a background executor and cached
 * grid lists and counts, which the activity only stores and never reads itself. The screen ends
 * through cancelPick or finishPick, which set the result for the caller and finish with a fade.
 * Nearly every method first asks PatchProxy whether a replacement implementation is installed; if
 * so, the call is dispatched there and the body below is skipped.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.JarvisExecutors;
import com.sankuai.xm.base.util.PermissionUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.imui.base.BaseActivity;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.theme.ThemeStyle;
import com.sankuai.xm.integration.mediapicker.R;
import com.sankuai.xm.threadpool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaPickActivity extends BaseActivity {
    /**
     * Redirect hook read by PatchProxy.isSupport in each method; while it stays null, the normal
     * method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Background pool for fragment work, assigned near the end of onCreate and shut down in
     * onDestroy.
     */
    public ExecutorService executorService;
    /**
     * Created in onCreate; showBackButton and setTitle check it for null, but onThemeChanged does
     * not.
     */
    protected DefaultTitleBarAdapter titleBar;
    /**
     * Built from intent extras in initMediaFilter; also lazily created, without those extras, by
     * getMediaFilter.
     */
    private MediaFilter mediaFilter;
    //图片选取界面共享的数据
    private Uri latestUri;
    /**
     * Written through setLatestUriType; the activity only holds this value for its fragments.
     */
    private int lastUriType;
    /**
     * Zero until a fragment calls setAllCount.
     */
    private int allCount;
    /**
     * The three grid lists stay null until a fragment stores them, so readers must handle null.
     */
    private ArrayList<MediaItem> videoGridItems;
    private ArrayList<MediaItem> totalGridItems;
    private ArrayList<MediaItem> imageGridItems;

    /**
     * Sets up the filter before the title bar and fragments, so any fragment that reads
     * getMediaFilter sees the intent values.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "72015188e46dc88e7d64f453741fceae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "72015188e46dc88e7d64f453741fceae");
            return;
        }
        super.onCreate(bundle);
        // The layout must contain R.id.fragment_toolbar for the title bar and R.id.content for the
        // fragments swapped in below.
        setContentView(R.layout.xm_sdk_chooser_activity_fragment_frame);
        initMediaFilter();
        ViewGroup toolbarContainer = findViewById(R.id.fragment_toolbar);
        titleBar = new DefaultTitleBarAdapter();
        titleBar.onAttach(this);
        titleBar.createView(this, toolbarContainer);
        titleBar.setTitle(R.string.xm_sdk_image);
        // Tapping the title returns to the bucket list, using the same tag that onBackPressed
        // looks up.
        titleBar.setTitleClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "805512f334bd30e4830bd62871e85d71", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "805512f334bd30e4830bd62871e85d71");
                } else {
                    MediaPickActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.content, new MediaBucketFragment(), "imageBucket").commitAllowingStateLoss();
                }
            }
        });
        titleBar.setTitleIconVisible(true);
        titleBar.setRightText(R.string.xm_sdk_media_cancel_pick_image);
        titleBar.showRightText();
        // The right-hand text acts as a cancel button and ends the screen with a cancelled result.
        titleBar.setRightClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b0550250215e37767487c34ca4576d1a", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b0550250215e37767487c34ca4576d1a");
                } else {
                    MediaPickActivity.this.cancelPick();
                }
            }
        });
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the previous fragment, so the first fragment is only added on a fresh start.
        if (bundle == null) {
            if (checkPermissionGranted()) {
                showImageGridFragment();
            } else {
                // Without read permission no fragment is added, so the content area stays empty
                // apart from the toast.
                ToastUtils.showToast(this, R.string.xm_sdk_media_unavailable_because_storage_permission_denied);
            }
        }
        // 获取 picker 线程池，取不到时使用默认的缓存线程池
        Object[] executorArgs = {"picker", null};
        ExecutorService service;
        // The pool factory can be redirected too; in that case the patched implementation supplies
        // the executor and neither fallback below is used.
        if (PatchProxy.isSupport(executorArgs, null, ThreadPoolFactory.redirectTarget, true, "37ea957929bd5509ffc4161fd0b443d3", 4611686018427387904L)) {
            service = (ExecutorService) PatchProxy.accessDispatch(executorArgs, null, ThreadPoolFactory.redirectTarget, true, "37ea957929bd5509ffc4161fd0b443d3");
        } else {
            service = JarvisExecutors.newCachedThreadPool(ThreadPoolFactory.prefixPoolName("picker"));
            if (service == null) {
                service = Executors.newCachedThreadPool();
            }
        }
        // Fragment commits are scheduled rather than run at once, so the grid fragment opened
        // above is not attached yet when this field is assigned.
        this.executorService = service;
        // Runs after the title bar exists, which onThemeChanged dereferences without a null check.
        initTheme();
    }

    private void initMediaFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3ebd47efcbf37838e561d7c00852972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3ebd47efcbf37838e561d7c00852972");
            return;
        }
        Intent intent = getIntent();
        this.mediaFilter = new MediaFilter(this);
        // At most 9 items can be selected when the caller passes no "limit" extra.
        this.mediaFilter.maxSelectCount = intent.getIntExtra("limit", 9);
        // The intent's MIME type and the media type extra replace MediaFilter's own defaults only
        // when they are present.
        if (intent.getType() != null) {
            this.mediaFilter.mimeType = intent.getType();
        }
        if (intent.getStringExtra(MediaFilter.EXTRA_MEDIA_TYPE) != null) {
            this.mediaFilter.mediaType = intent.getStringExtra(MediaFilter.EXTRA_MEDIA_TYPE);
        }
        // The three size limits default to 0 when their extras are absent.
        this.mediaFilter.maxImageSize = intent.getLongExtra(MediaFilter.EXTRA_MAX_IMAGE_SIZE, 0L);
        this.mediaFilter.maxGifSize = intent.getLongExtra(MediaFilter.EXTRA_MAX_GIF_SIZE, 0L);
        this.mediaFilter.maxVideoSize = intent.getLongExtra(MediaFilter.EXTRA_MAX_VIDEO_SIZE, 0L);
    }

    /**
     * If called before initMediaFilter has run, this returns a filter holding MediaFilter's
     * defaults and none of the intent values; later calls return that same instance.
     */
    public MediaFilter getMediaFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ab946a8a7119e2e3e18b9d4f684cbdc", 4611686018427387904L)) {
            return (MediaFilter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ab946a8a7119e2e3e18b9d4f684cbdc");
        }
        if (this.mediaFilter == null) {
            this.mediaFilter = new MediaFilter(this);
        }
        return this.mediaFilter;
    }

    public ExecutorService getExecutorService() {
        return this.executorService;
    }

    public Uri getLatestUri() {
        return this.latestUri;
    }

    public void setLatestUri(Uri uri) {
        this.latestUri = uri;
    }

    public int getLastUriType() {
        return this.lastUriType;
    }

    public void setLatestUriType(int i) {
        this.lastUriType = i;
    }

    public int getAllCount() {
        return this.allCount;
    }

    public void setAllCount(int i) {
        this.allCount = i;
    }

    public ArrayList<MediaItem> getVideoGridItems() {
        return this.videoGridItems;
    }

    public void setVideoGridItems(ArrayList<MediaItem> arrayList) {
        this.videoGridItems = arrayList;
    }

    public ArrayList<MediaItem> getTotalGridItems() {
        return this.totalGridItems;
    }

    public void setTotalGridItems(ArrayList<MediaItem> arrayList) {
        this.totalGridItems = arrayList;
    }

    public ArrayList<MediaItem> getImageGridItems() {
        return this.imageGridItems;
    }

    public void setImageGridItems(ArrayList<MediaItem> arrayList) {
        this.imageGridItems = arrayList;
    }

    /**
     * Only read-external-storage permission is checked here; this activity never requests it.
     */
    private boolean checkPermissionGranted() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c5589780166752f16613f82cb9ca7de", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c5589780166752f16613f82cb9ca7de")).booleanValue() : PermissionUtils.hasReadExternalStoragePermission(this);
    }

    /**
     * The flag is boxed as a Byte of 1 or 0 for the patch dispatcher; with no title bar yet, the
     * call does nothing.
     */
    public void showBackButton(boolean show) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0e37e95384f000c15d48df7416d7c195", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0e37e95384f000c15d48df7416d7c195");
        } else if (this.titleBar != null) {
            if (show) {
                this.titleBar.showBack();
            } else {
                this.titleBar.hideBack();
            }
        }
    }

    /**
     * Both setTitle overrides send text to the custom title bar rather than the activity's own
     * title, and do nothing before onCreate has built it.
     */
    @Override
    public void setTitle(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "4f3ace5e1c15e340d33b45ea418054f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "4f3ace5e1c15e340d33b45ea418054f3");
        } else if (this.titleBar != null) {
            this.titleBar.setTitle(i);
        }
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "2cf87e7fa0284e3060ddd4e98103d91a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "2cf87e7fa0284e3060ddd4e98103d91a");
        } else if (this.titleBar != null) {
            this.titleBar.setTitle(charSequence);
        }
    }

    /**
     * The bundle must be non-null because the selection limit is written into it before it becomes
     * the fragment's arguments.
     */
    public void openImageBucket(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9dad7e9dbb90273e57d52b9aa06e4f8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9dad7e9dbb90273e57d52b9aa06e4f8e");
            return;
        }
        MediaGridFragment mediaGridFragment = new MediaGridFragment();
        bundle.putInt("limit", getMediaFilter().maxSelectCount);
        mediaGridFragment.setArguments(bundle);
        // Mode -1 is assigned directly on the fragment instance, not through the arguments bundle.
        mediaGridFragment.mode = -1;
        // commitAllowingStateLoss does not throw if the state has already been saved, but then the
        // swap may be lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mediaGridFragment).commitAllowingStateLoss();
    }

    public void openVideoBucket(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "32454a9e39d312f1dfcd1a15a8db8411", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "32454a9e39d312f1dfcd1a15a8db8411");
            return;
        }
        MediaGridFragment mediaGridFragment = new MediaGridFragment();
        bundle.putInt("limit", getMediaFilter().maxSelectCount);
        // Same as openImageBucket but with mode 5; the mode is set before the arguments, an order
        // that does not matter here.
        mediaGridFragment.mode = 5;
        mediaGridFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mediaGridFragment).commitAllowingStateLoss();
    }

    /**
     * Mode -2 with no arguments, so the grid receives no "limit" from this path.
     */
    public void openAllBucket() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "353793f0b615c67d3125fb1f42f9f3d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "353793f0b615c67d3125fb1f42f9f3d8");
            return;
        }
        MediaGridFragment mediaGridFragment = new MediaGridFragment();
        mediaGridFragment.mode = -2;
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mediaGridFragment).commitAllowingStateLoss();
    }

    /**
     * Mode 4; unlike the image and video paths, this one passes the bundle as given and adds no
     * limit.
     */
    public void openFirstBucket(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "fafbfa396d8142a6538edd1b1bdd8f40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "fafbfa396d8142a6538edd1b1bdd8f40");
            return;
        }
        MediaGridFragment mediaGridFragment = new MediaGridFragment();
        mediaGridFragment.mode = 4;
        mediaGridFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mediaGridFragment).commitAllowingStateLoss();
    }

    /**
     * Despite its name, this opens the all-media grid through openAllBucket.
     */
    private void showImageGridFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "136f70cec3640b3367e50eb2944e2bba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "136f70cec3640b3367e50eb2944e2bba");
        } else {
            openAllBucket();
        }
    }

    public void cancelPick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3fe680b281526403c770055ee5eeff4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3fe680b281526403c770055ee5eeff4");
            return;
        }
        // 0 is Activity.RESULT_CANCELED, so the caller receives no data.
        setResult(0);
        finish();
    }

    public void finishPick(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "db8b3ed020587bd443b5809b1d8877cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "db8b3ed020587bd443b5809b1d8877cb");
            return;
        }
        // -1 is Activity.RESULT_OK; the intent passed in carries the picked media back to the
        // caller.
        setResult(-1, intent);
        finish();
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "88e1dd9d07b3b8039e44691868317949", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "88e1dd9d07b3b8039e44691868317949");
            return;
        }
        super.finish();
        // Called right after super.finish() so the fade animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.xm_sdk_anim_alpha_in, R.anim.xm_sdk_anim_alpha_out);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39dbf7b9816d1e895adf00abd86b991a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39dbf7b9816d1e895adf00abd86b991a");
        } else if (getSupportFragmentManager().findFragmentByTag("imageBucket") == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new MediaBucketFragment(), "imageBucket").commitAllowingStateLoss();
        } else {
            cancelPick();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef72854ba643a89258d56af977755a10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef72854ba643a89258d56af977755a10");
        } else {
            // Only delegates; it keeps a patch entry point for onStop.
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c6173cdbcc0adc0d0ba41cb8602064b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c6173cdbcc0adc0d0ba41cb8602064b");
            return;
        }
        super.onDestroy();
        // shutdown() accepts no new tasks but lets tasks already submitted finish; fragments must
        // not submit work after this point.
        if (this.executorService != null) {
            this.executorService.shutdown();
        }
    }

    @Override
    public void onThemeChanged(ThemeStyle themeStyle) {
        if (PatchProxy.isSupport(new Object[]{themeStyle}, this, changeQuickRedirect, false, "d0cb6d8b22d1ce45871edc15841063cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{themeStyle}, this, changeQuickRedirect, false, "d0cb6d8b22d1ce45871edc15841063cc");
        } else {
            // Needs titleBar, which is only set in onCreate.
            this.titleBar.onThemeChanged(themeStyle);
        }
    }
}
