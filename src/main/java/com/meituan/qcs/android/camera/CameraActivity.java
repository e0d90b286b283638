/*
 * Runs one camera screen that checks the camera permission, switches between a photo-taking
 * fragment and a preview fragment, and returns the outcome to its caller through setResult.
 * Callers start it with a show overload, which builds the intent through getIntent and adds either
 * a file path or a Uri as the output target. Photo bytes passed to onPhotoToken go to a
 * single-thread executor, which hands them to PhotoUtils to write to the Uri or the path.
 * PhotoUtils reports back through the PhotoWriteListener callbacks. On success the saved image is
 * reloaded as a scaled bitmap and the preview fragment is shown on the UI thread; on failure the
 * activity finishes with RESULT_CANCELED and an error message.
 */
package com.meituan.qcs.android.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 拍照页面
 *
 * 该页面启动时，会检测照相机权限，如果已经授权，则正常操作；
 * 如果未授权，则直接finish，并返回RESULT_CANCELED，调用方需要处理权限申请问题。
 *
 * 拍照以后会将照片存入传入的路径中。
 * 如果发生错误，将获得{@link Activity#RESULT_CANCELED}的 {@code resultCode}，同时
 * 能通过{@link CameraActivity#PARAM_ERROR_MSG}得到相应的错误信息。
 */

public class CameraActivity extends AppCompatActivity implements
    PhotoUtils.PhotoWriteListener {

  /**
   * Checked at the start of each method below: when PatchProxy.isSupport returns true,
   * PatchProxy.accessDispatch runs in its place and the method body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final String TAG = "CameraActivity";

  /**
   * 输入参数type，照片类型。
   */
  public static final String PARAM_TYPE = "type";

  /**
   * 输入参数output_path，调用方未传入值时，需要传Uri。
   */
  public static final String PARAM_OUTPUT_PATH = "output_path";

  /**
   * Extra key for a Uri output target; when onCreate reads a non-null value, it wins over the path
   * in onPhotoToken and onPhotoWriteSuccess.
   */
  public static final String PARAM_OUTPUT_URI = "output_uri";

  /**
   * Key under which onError stores its message in the RESULT_CANCELED result intent.
   */
  public static final String PARAM_ERROR_MSG = "error_msg";

  /**
   * Tag that lets showPreViewFragment find and reuse a preview fragment already in the fragment
   * manager.
   */
  private static final String FRAGMENT_VIEW_PHOTO = "view_photo";

  /**
   * Looked up in onCreate; showProgress and hideProgress skip it when it is null.
   */
  private View mProgressContainer;

  /**
   * Output targets come from the launch intent in onCreate and again from saved state in
   * onRestoreInstanceState; onCreate fails unless at least one of them is usable.
   */
  @Nullable
  private Uri mPhotoFileUri;
  @Nullable
  private String mPhotoFilePath;
  /**
   * Null until onPhotoWriteSuccess decodes the saved photo; exposed through getPhotoBitmap,
   * presumably for the preview fragment.
   */
  @Nullable
  private Bitmap mPhotoBitmap;
  /**
   * A single thread, so photo writes run one at a time in submit order; shut down in onDestroy.
   */
  private ExecutorService mReadExecutor;
  /**
   * Bound to the looper of the thread that constructs the activity, which is the main thread for a
   * system-launched activity; write results are posted back through it.
   */
  private Handler mUIHandler;

  public static final String PARAM_TIP = "tip";

  /**
   * Creates the executor and handler before any lifecycle call, so onPhotoToken and onDestroy can
   * use them without null checks.
   */
  public CameraActivity() {
    if (PatchProxy
        .isSupport(new Object[]{}, this, changeQuickRedirect, false, "6959acd223ff87117bd2cf9236438b9c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "6959acd223ff87117bd2cf9236438b9c");
      return;
    }
    mReadExecutor = Executors.newSingleThreadExecutor();
    mUIHandler = new Handler();
  }

  /**
   * Builds the intent from the fragment's host activity but starts it from the fragment, so the
   * result comes back to that fragment's onActivityResult with requestCode.
   */
  @RequiresPermission(Manifest.permission.CAMERA)
  public static void show(@NonNull Fragment fragment, int requestCode,
      @NonNull String filePath, int type,
      @Nullable String tip) {
    if (PatchProxy.isSupport(new Object[]{fragment, requestCode, filePath, type, tip}, null, changeQuickRedirect, true, "89462c11c92cb2a4868c1ce4900f07da", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{fragment, requestCode, filePath, type, tip}, null, changeQuickRedirect, true, "89462c11c92cb2a4868c1ce4900f07da");
      return;
    }
    Intent intent = getIntent(fragment.getActivity(), type, tip);
    intent.putExtra(PARAM_OUTPUT_PATH, filePath);
    fragment.startActivityForResult(intent, requestCode);
  }

  /**
   * Path variant for an activity caller; the result goes to that activity's onActivityResult.
   */
  @RequiresPermission(Manifest.permission.CAMERA)
  public static void show(@NonNull Activity activity, int requestCode,
      @NonNull String filePath, int type,
      @Nullable String tip) {
    if (PatchProxy.isSupport(new Object[]{activity, requestCode, filePath, type, tip}, null, changeQuickRedirect, true, "38d5d369afeb006d2f94addf7400acff", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{activity, requestCode, filePath, type, tip}, null, changeQuickRedirect, true, "38d5d369afeb006d2f94addf7400acff");
      return;
    }
    Intent intent = getIntent(activity, type, tip);
    intent.putExtra(PARAM_OUTPUT_PATH, filePath);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Uri variant; the Uri is stored as a Parcelable extra, which onCreate reads back with
   * getParcelableExtra.
   */
  @RequiresPermission(Manifest.permission.CAMERA)
  public static void show(@NonNull Fragment fragment, int requestCode,
      @NonNull Uri uriPath, int type,
      @Nullable String tip) {
    if (PatchProxy.isSupport(new Object[]{fragment, requestCode, uriPath, type, tip}, null, changeQuickRedirect, true, "6c1350e23a95ff74846f5316a7b9745c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{fragment, requestCode, uriPath, type, tip}, null, changeQuickRedirect, true, "6c1350e23a95ff74846f5316a7b9745c");
      return;
    }
    Intent intent = getIntent(fragment.getActivity(), type, tip);
    intent.putExtra(PARAM_OUTPUT_URI, uriPath);
    fragment.startActivityForResult(intent, requestCode);
  }

  @RequiresPermission(Manifest.permission.CAMERA)
  public static void show(@NonNull Activity activity, int requestCode,
      @NonNull Uri uriPath, int type,
      @Nullable String tip) {
    if (PatchProxy.isSupport(new Object[]{activity, requestCode, uriPath, type, tip}, null, changeQuickRedirect, true, "07f906e6a5943aab930ec842d1859b51", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{activity, requestCode, uriPath, type, tip}, null, changeQuickRedirect, true, "07f906e6a5943aab930ec842d1859b51");
      return;
    }
    Intent intent = getIntent(activity, type, tip);
    intent.putExtra(PARAM_OUTPUT_URI, uriPath);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Returns an intent with no output target, so direct callers must add PARAM_OUTPUT_PATH or
   * PARAM_OUTPUT_URI themselves, or onCreate finishes with an error.
   */
  @NonNull
  public static Intent getIntent(@NonNull Activity activity, int type,
      @Nullable String tip) {
    if (PatchProxy.isSupport(new Object[]{activity, type, tip}, null, changeQuickRedirect, true, "232604b3b2c2b2d14ace551cfc2d13c7", 4611686018427387904L)) {
      return (Intent) PatchProxy.accessDispatch(new Object[]{activity, type, tip}, null, changeQuickRedirect, true, "232604b3b2c2b2d14ace551cfc2d13c7");
    }
    Intent intent = new Intent(activity, CameraActivity.class);
    // setFlags replaces any flags already on the intent; on API 24 and up the intent carries only
    // FLAG_GRANT_PERSISTABLE_URI_PERMISSION.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }
    intent.putExtra(CameraActivity.PARAM_TYPE, type);
    // The tip is added only when non-empty, so TakePhotoFragment sees no tip key at all for null
    // or "".
    if (!TextUtils.isEmpty(tip)) {
      intent.putExtra(PARAM_TIP, tip);
    }
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a7f2a96cadff3ebedbc7870e06c79424", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a7f2a96cadff3ebedbc7870e06c79424");
      return;
    }
    super.onCreate(savedInstanceState);

    // The layout must contain the fragment_container that both fragment transactions replace into.
    setContentView(R.layout.activity_camera);
    // 始终保持屏幕点亮，不启动屏幕超时效果
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    mProgressContainer = findViewById(R.id.camera_progress);

    mPhotoFileUri = getIntent().getParcelableExtra(PARAM_OUTPUT_URI);
    mPhotoFilePath = getIntent().getStringExtra(PARAM_OUTPUT_PATH);
    // Fails only when both targets are unusable. Example: an empty path with a null Uri ends here;
    // a null path with a Uri whose getPath is non-null goes on.
    if (TextUtils.isEmpty(mPhotoFilePath) && (mPhotoFileUri == null || mPhotoFileUri.getPath() == null)) {
      onError("FilmPhotoFilePathe path can not be empty!");
      return;
    }

    // The target is checked before the permission, so a missing target is the error reported. This
    // activity never requests CAMERA itself; the caller must obtain it before calling show.
    if (!checkPermission()) {
      onError("Permission denied!");
      return;
    }

    showTakePhotoFragment();
  }

  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    if (PatchProxy.isSupport(new Object[]{outState, outPersistentState}, this, changeQuickRedirect, false, "e215b18f1e37105ea179731713800e5c", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{outState, outPersistentState}, this, changeQuickRedirect, false, "e215b18f1e37105ea179731713800e5c");
      return;
    }
    // Only non-empty targets are saved, so onRestoreInstanceState can use containsKey to decide
    // what to overwrite.
    if (null != mPhotoFileUri) {
      outState.putParcelable(PARAM_OUTPUT_URI, mPhotoFileUri);
    }
    if (!TextUtils.isEmpty(mPhotoFilePath)) {
      outState.putString(PARAM_OUTPUT_PATH, mPhotoFilePath);
    }
    super.onSaveInstanceState(outState, outPersistentState);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2203d951d486596c1b9e0742e8a43ef4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "2203d951d486596c1b9e0742e8a43ef4");
      return;
    }
    super.onRestoreInstanceState(savedInstanceState);

    // The containsKey guards keep the values onCreate read from the intent whenever a key was not
    // saved.
    if (null != savedInstanceState) {
      if (savedInstanceState.containsKey(PARAM_OUTPUT_URI)) {
        mPhotoFileUri = savedInstanceState.getParcelable(PARAM_OUTPUT_URI);
      }
      if (savedInstanceState.containsKey(PARAM_OUTPUT_PATH)) {
        mPhotoFilePath = savedInstanceState.getString(PARAM_OUTPUT_PATH);
      }
    }
  }

  public void showTakePhotoFragment() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "15f7f76ff0d5a4596d6ab20078f9f229", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "15f7f76ff0d5a4596d6ab20078f9f229");
      return;
    }
    // Returns when the activity is finishing or the permission has been revoked, so no fragment is
    // attached to a closing or unauthorized screen.
    if (isFinishing() || !checkPermission()) {
      return;
    }

    Fragment addFragment = new TakePhotoFragment();

    String tip = getIntent().getStringExtra(PARAM_TIP);
    // Type defaults to 0 when the extra is absent.
    int type = getIntent().getIntExtra(PARAM_TYPE, 0);
    Bundle args = new Bundle();
    if (!TextUtils.isEmpty(tip)) {
      args.putString(PARAM_TIP, tip);
    }
    args.putInt(PARAM_TYPE, type);
    addFragment.setArguments(args);

    // replace removes whichever fragment was showing, such as the preview on a retake;
    // commitAllowingStateLoss lets this run even after instance state has been saved.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, addFragment)
        .commitAllowingStateLoss();
  }

  public void showPreViewFragment() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "75366b62a313ea08a0a0adb72edd375a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "75366b62a313ea08a0a0adb72edd375a");
      return;
    }
    if (isFinishing() || !checkPermission()) {
      return;
    }

    // Reuses a tagged instance when one exists, so no second preview fragment is created.
    Fragment preViewFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIEW_PHOTO);
    if (null == preViewFragment) {
      preViewFragment = new PreViewPhotoFragment();
    }
    // An added fragment is already on screen, so repeated success callbacks don't queue extra
    // transactions.
    if (preViewFragment.isAdded()) {
      return;
    }

    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, preViewFragment, FRAGMENT_VIEW_PHOTO)
        .commitAllowingStateLoss();
  }

  private boolean checkPermission() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "5c5c57c029bb5962270db14cffeaa9f8", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "5c5c57c029bb5962270db14cffeaa9f8");
    }
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "d490e57d8b756d80b599f763cda07f45", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "d490e57d8b756d80b599f763cda07f45");
      return;
    }
    // shutdownNow drops queued writes and interrupts a running one before the activity goes away.
    mReadExecutor.shutdownNow();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "8e80046b184f41d6ad72517cfe41c047", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "8e80046b184f41d6ad72517cfe41c047");
      return;
    }
    super.onBackPressed();
  }

  @Nullable
  public Bitmap getPhotoBitmap() {
    return mPhotoBitmap;
  }

  /**
   * Finishes with RESULT_CANCELED and the message under PARAM_ERROR_MSG; any partly written output
   * is left where it is.
   */
  public void onError(String message) {
    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "fe6b7f7c790d449bc9ad15ffb60fcf4a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "fe6b7f7c790d449bc9ad15ffb60fcf4a");
      return;
    }
    Intent result = new Intent();
    result.putExtra(PARAM_ERROR_MSG, message);
    setResult(Activity.RESULT_CANCELED, result);
    finish();
  }

  /**
   * Sets RESULT_OK with no data intent; the caller finds the photo at the path or Uri it passed
   * in.
   */
  public void onConfirm() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0e40eb79e94f8a7b010ebb02cfaa9b76", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0e40eb79e94f8a7b010ebb02cfaa9b76");
      return;
    }
    setResult(Activity.RESULT_OK);
    finish();
  }

  /**
   * Shows progress on the calling thread, then does the write on mReadExecutor so the caller is
   * not blocked by file I/O.
   */
  public void onPhotoToken(byte[] photoData) {
    if (PatchProxy.isSupport(new Object[]{photoData}, this, changeQuickRedirect, false, "47c49db422684f864d82582ebea303f7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{photoData}, this, changeQuickRedirect, false, "47c49db422684f864d82582ebea303f7");
      return;
    }
    if (isFinishing()) {
      return;
    }
    showProgress();
    mReadExecutor.submit(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bbd338a62ee7dd023ea2c1855a17d51", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1bbd338a62ee7dd023ea2c1855a17d51");
          return;
        }
        // Null data goes through the failure callback, which hides the progress and finishes with
        // "empty data".
        if (photoData == null) {
          onPhotoWriteFail("empty data");
          return;
        }

        // The Uri is checked first, so when both a Uri and a path are present, only the Uri is
        // written.
        if (null != mPhotoFileUri) {
          PhotoUtils.saveToUri(
              CameraActivity.this.getContentResolver(),
              mPhotoFileUri,
              photoData,
              CameraActivity.this
          );
          return;
        } else if (!TextUtils.isEmpty(mPhotoFilePath)) {
          PhotoUtils.saveToFile(
              CameraActivity.this.getBaseContext(),
              mPhotoFilePath,
              photoData,
              CameraActivity.this);
          return;
        }

        // Reached only when the Uri is null and the path is empty, for example after a restore
        // that left neither target set.
        onPhotoWriteFail("empty file info");
      }
    });
  }

  /**
   * Decodes the bitmap on whatever thread PhotoUtils invokes this on, then posts the view changes
   * through mUIHandler to its thread.
   */
  @Override
  public void onPhotoWriteSuccess() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "8c90581a7c67f7d319efbba77cfde8ce", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "8c90581a7c67f7d319efbba77cfde8ce");
      return;
    }
    if (isFinishing()) {
      return;
    }

    if (null != mPhotoFileUri) {
      mPhotoBitmap = PhotoUtils.loadScaledBitmapFromUri(CameraActivity.this.getContentResolver(),
          CameraActivity.this.getResources(), mPhotoFileUri);
    } else {
      // Used only when the Uri is null, which in onPhotoToken means the write went to
      // mPhotoFilePath.
      mPhotoBitmap = PhotoUtils.loadScaledBitmapFromPath(CameraActivity.this.getBaseContext(),
          CameraActivity.this.getResources(), mPhotoFilePath);
    }

    mUIHandler.post(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "957a70e47b7dc1c790afb6a3a8029140", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "957a70e47b7dc1c790afb6a3a8029140");
          return;
        }
        // Checked again because the activity may begin finishing between the post and the run.
        if (isFinishing()) {
          return;
        }

        hideProgress();
        showPreViewFragment();
      }
    });
  }

  @Override
  public void onPhotoWriteFail(@NonNull final String message) {
    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "dccbb36aa125f24b5ec739ad745274ff", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "dccbb36aa125f24b5ec739ad745274ff");
      return;
    }
    if (isFinishing()) {
      return;
    }
    // The message is final so the posted runnable can capture it; the error result is set on the
    // handler's thread.
    mUIHandler.post(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81b05706dae997dcffd57673adc639d8", 4611686018427387904L)) {
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81b05706dae997dcffd57673adc639d8");
          return;
        }
        // The progress is hidden before onError finishes the activity, so the overlay does not
        // stay visible during the finish.
        hideProgress();
        onError(message);
      }
    });
  }

  /**
   * Makes the progress overlay visible while a write runs; hideProgress makes it GONE again.
   */
  private void showProgress() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "26bab5518cd65ba9cf463545a9f7cf00", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "26bab5518cd65ba9cf463545a9f7cf00");
      return;
    }
    if (null != mProgressContainer) {
      mProgressContainer.setVisibility(View.VISIBLE);
    }
  }

  private void hideProgress() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "d7c08933ba223e7babac385f6d7872a4", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "d7c08933ba223e7babac385f6d7872a4");
      return;
    }
    if (null != mProgressContainer) {
      mProgressContainer.setVisibility(View.GONE);
    }
  }
}
