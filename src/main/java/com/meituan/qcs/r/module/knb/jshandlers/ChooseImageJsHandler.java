/*
 * Answers a web page's request for an image, either by taking a photo with a camera or by picking
 * one from the device gallery, and replies through a JsCallback. chooseImage stores the save
 * directory and branches on params.type. The camera branch checks permissions, creates the
 * directory, names a timestamped JPEG and launches the system camera or CameraActivity; any other
 * type launches a gallery picker. Each launch registers an ImageResultListener on the callback,
 * which turns the returned result into a file list, runs ChooseImageTask in the background and
 * cancels that task if the callback is destroyed.
 */
package com.meituan.qcs.r.module.knb.jshandlers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.titans.js.JsCallback;
import com.dianping.titansmodel.ChooseImageResult;
import com.meituan.qcs.android.camera.CameraActivity;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.module.toolkit.IoUtils;
import com.meituan.qcs.r.module.knb.model.ChooseImageParams;
import com.meituan.qcs.r.module.permissions.PermissionUtils;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.io.Closeable;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Launches and permission requests cast callback.getContext() to Activity, so they only succeed
 * when the callback's context is an Activity.
 */
public final class ChooseImageJsHandler {

    public static ChangeQuickRedirect a;

    /**
     * Request code for the system camera intent; collectFiles handles it the same way as the
     * custom camera code.
     */
    private static final int REQUEST_CODE_CAMERA = 100;
    private static final int REQUEST_CODE_PICK_IMAGE = 101;
    private static final int REQUEST_CODE_CUSTOM_CAMERA = 102;
    /**
     * Has the same value, 102, as the custom camera request code.
     */
    private static final int REQUEST_CODE_PERMISSIONS = REQUEST_CODE_CUSTOM_CAMERA;

    public JsCallback<ChooseImageResult> callback;
    /**
     * Set by chooseImage on every call and read by openCameraDirect as the directory that holds
     * the captured photo.
     */
    public String savePath;
    public ChooseImageParams params;

    /**
     * Package-private so the inner listeners can reach it; each new result overwrites it, and only
     * the most recent task can be cancelled on destroy.
     */
    AsyncTask task;


    /**
     * Either argument may be null; the guards in chooseImage handle both cases.
     */
    public ChooseImageJsHandler(ChooseImageParams params, JsCallback<ChooseImageResult> callback) {
        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the rest of the body is skipped; every method below starts with the same guard.
        if (PatchProxy.isSupport(new Object[]{params,callback}, this, a, false, "bd69918ef8855a2bfd34024a35cb5dda", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{params,callback}, this, a, false, "bd69918ef8855a2bfd34024a35cb5dda");
            return;
        }
        this.params = params;
        this.callback = callback;
    }

    public void chooseImage(String path, String authority) {
        if (PatchProxy.isSupport(new Object[]{path, authority}, this, a, false, "67c155d386dd02b42698b1ce93ae3af8", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{path, authority}, this, a, false, "67c155d386dd02b42698b1ce93ae3af8");
            return;
        }

        // With no callback there is no way to reply, so the request is dropped silently.
        if (callback == null) {
            return;
        }

        this.savePath = path;

        ChooseImageResult response = new ChooseImageResult();


        if (params == null) {
            response.errorMsg = "param is empty";
            callback.failCallback(response);
            Carrier.logEvent("knb_camera", "type_choose_image", "param is empty");
            return;
        }

        // The comparison ignores case, so "Camera" also opens the camera; a null or any other type
        // falls through to the gallery picker.
        if ("camera".equalsIgnoreCase(params.type)) {
            openCameraWithPermission(response, authority);
        } else {
            startPickImage(response);
        }

    }

    private void openCameraWithPermission(final ChooseImageResult response, final String authority) {
        if (PatchProxy.isSupport(new Object[]{response, authority}, this, a, false, "c1668a15a4ac43d71453488b11098d1d", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{response, authority}, this, a, false, "c1668a15a4ac43d71453488b11098d1d");
            return;
        }

        // All three of camera, read storage and write storage must already be granted.
        if (hasStoragePermissions()) {
            openCameraDirect(response, authority);
        } else {
            // The page receives a failure before the permission dialog appears, and this class
            // does not reopen the camera after the user answers.
            failWith("permission denied for camera or external sdcard.");
            requestPermissions();
        }
    }

    private void openCameraDirect(final ChooseImageResult response, final String authority) {
        if (PatchProxy.isSupport(new Object[]{response, authority}, this, a, false, "a2700277349c805e701480941599c30f", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{response, authority}, this, a, false, "a2700277349c805e701480941599c30f");
            return;
        }
        File dir = new File(savePath);

        // mkdirs also creates missing parent directories; failing only when the directory is still
        // absent lets an existing directory pass.
        if (!dir.exists() && !dir.mkdirs()) {
            failWith("file path not exist.");
            Carrier.logEvent("knb_camera", "type_choose_image", "file path not exist.");
            return;
        }

        // Uses second resolution, for example savePath + "/" + a stamp like yyyyMMdd_HHmmss +
        // ".jpg", so two captures started within the same second get the same path.
        String filename = dir.getPath() + File.separator + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";

        File outputFile = new File(filename);

        // The system camera is used only when there is no tip text and cardType is -1; for
        // example, cardType 0 with empty tip text still opens CameraActivity.
        if (params == null || (TextUtils.isEmpty(params.tipContent) && params.cardType == -1)) {
            startSystemCamera(authority, outputFile);
        } else {
            startCustomCamera(authority, outputFile);
        }

        // The listener is attached after the launch, but results arrive later through
        // onActivityResult, so it is in place before the camera returns.
        callback.setOnActivityResultListener(new ImageResultListener(response, params, outputFile, callback));
    }

    /**
     * Passes the output Uri, the card type and the tip text to CameraActivity; failures from the
     * cast or the launch are reported to the page and logged.
     */
    @SuppressLint("MissingPermission")
    public void startCustomCamera(String authority, File outputFile) {
        if (PatchProxy.isSupport(new Object[]{authority, outputFile}, this, a, false, "a4d17a932030c7bb9ea136359a398fcb", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{authority, outputFile}, this, a, false, "a4d17a932030c7bb9ea136359a398fcb");
            return;
        }
        try {
            CameraActivity.show((Activity) callback.getContext(), REQUEST_CODE_CUSTOM_CAMERA, buildImageUri(null, authority, outputFile), params.cardType, params.tipContent);
        } catch (Exception e) {
            failWith(e.getMessage());
            Carrier.logEvent("knb_camera", "type_choose_image", "doStartCustomCamera fail:" + e.getMessage());
        }
    }

    /**
     * From Android N onward the file is exposed through FileProvider under the given authority,
     * which must match a provider that covers savePath; older versions use a plain file Uri.
     */
    @NonNull
    private Uri buildImageUri(@Nullable Intent intent, String authority, File outputFile) {
        Uri imageUri;
        if (PatchProxy.isSupport(new Object[]{intent, authority, outputFile}, this, a, false, "b9e42aeafa5d184c01583b13f8abfae2", RobustBitConfig.DEFAULT_VALUE)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{intent, authority, outputFile}, this, a, false, "b9e42aeafa5d184c01583b13f8abfae2");
        }
        // For Android Version >=24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(callback.getContext(), authority, outputFile);
            // Flags are set only when an intent is supplied; the custom camera path passes null.
            if (intent != null)
                intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(outputFile);
        }
        return imageUri;
    }

    public void startSystemCamera(String authority, File outputFile) {
        if (PatchProxy.isSupport(new Object[]{authority, outputFile}, this, a, false, "cc2568a302f5c3f368ba589f5df6b63e", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{authority, outputFile}, this, a, false, "cc2568a302f5c3f368ba589f5df6b63e");
            return;
        }
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the full-size photo to this Uri instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, buildImageUri(intent, authority, outputFile));
        try {
            ((Activity) callback.getContext()).startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            failWith(e.getMessage());
            Carrier.logEvent("knb_camera", "type_choose_image", "doStartSystemCamera fail:" + e.getMessage());
        }
    }

    public void failWith(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, a, false, "3b27f229898a98e945724065bf33abbb", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, a, false, "3b27f229898a98e945724065bf33abbb");
            return;
        }
        // Builds a fresh result object, so the response passed to the listeners keeps its own
        // errorMsg.
        ChooseImageResult response = new ChooseImageResult();
        response.errorMsg = message;
        callback.failCallback(response);
    }

    private boolean hasStoragePermissions() {
        if (PatchProxy.isSupport(new Object[0], this, a, false, "f979b9a532b969b2a29d572374700c70", RobustBitConfig.DEFAULT_VALUE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, a, false, "f979b9a532b969b2a29d572374700c70");
        }
        Context context = callback.getContext();
        // Short-circuits, so a missing write permission skips the remaining checks.
        return PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionUtils.hasPermission(context, Manifest.permission.CAMERA);

    }

    public void requestPermissions() {
        if (PatchProxy.isSupport(new Object[0], this, a, false, "50524291e849ad0acb96f1584c89409f", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], this, a, false, "50524291e849ad0acb96f1584c89409f");
            return;
        }
        Context context = callback.getContext();
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        try {
            // Uses the same request code as the custom camera; the permission result is delivered
            // to the Activity, not to the listener registered here.
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE, REQUEST_CODE_PERMISSIONS);
        } catch (Exception e) {
            // A context that is not an Activity, or a failing request, ends up here and is only
            // shown to the user and logged.
            ToastUtils2.show((Activity) context, "没有相机或sdcard的权限，请前往权限设置");
            Carrier.logEvent("knb_camera", "type_choose_image", "获取权限失败:" + e.getMessage());
        }
    }

    public void startPickImage(ChooseImageResult response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, a, false, "dc4625593b327bfe28a192ea4fd7bc6a", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, a, false, "dc4625593b327bfe28a192ea4fd7bc6a");
            return;
        }
        try {
            // ACTION_PICK on the external images collection returns the chosen item's content Uri
            // in the result intent's data.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((Activity) callback.getContext()).startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
            // outputFile is null, so only the pick branch of collectFiles can produce a file for
            // this listener.
            callback.setOnActivityResultListener(new ImageResultListener(response, params, null, callback));
        } catch (Exception e) {
            // Reuses the caller's response, so the failure reply carries the exception message.
            response.errorMsg = e.getMessage();
            callback.failCallback(response);
        }
    }

    /**
     * Inner class, so it can write the outer task field; it carries the response, params, output
     * file and callback for one launch.
     */
    public final class ImageResultListener implements JsCallback.OnActivityResultListener {

        public static ChangeQuickRedirect a;

        public ChooseImageResult response;

        public ChooseImageParams params;

        /**
         * Null for gallery picks; for camera launches it is the path the camera was told to write
         * to.
         */
        public File outputFile;

        public JsCallback<ChooseImageResult> callback;

        public ImageResultListener(ChooseImageResult response, ChooseImageParams params, File outputFile, JsCallback<ChooseImageResult> callback) {
            if (PatchProxy.isSupport(new Object[]{ChooseImageJsHandler.this, response, params, outputFile, callback}, this, a, false, "225397441fc822fa5313dbfc566391da", RobustBitConfig.DEFAULT_VALUE)) {
                PatchProxy.accessDispatch(new Object[]{ChooseImageJsHandler.this, response, params, outputFile, callback}, this, a, false, "225397441fc822fa5313dbfc566391da");
                return;
            }
            this.callback = callback;
            this.response = response;
            this.params = params;
            this.outputFile = outputFile;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, intent}, this, a, false, "61a9771f99327b5c0808c6f7182e6462", RobustBitConfig.DEFAULT_VALUE)) {
                PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, intent}, this, a, false, "61a9771f99327b5c0808c6f7182e6462");
                return;
            }
            // A cancel or any other non-OK result is still sent through successCallback, with the
            // reason in errorMsg.
            if (resultCode != Activity.RESULT_OK) {
                sendSuccess("choose image cancelled.");
            } else {
                List<File> files = new ArrayList<>();

                collectFiles(files, requestCode, intent);

                if (files.isEmpty()) {
                    sendSuccess("choose image empty.");
                    Carrier.logEvent("knb_camera", "type_choose_image", "choose image empty.");
                } else {
                    // execute returns the task itself, which is stored in the outer field so the
                    // destroy listener can cancel it.
                    task = new ChooseImageTask(files, params, callback).execute();

                    // Registered only once a task is running; cancelled and empty results start
                    // nothing that needs cancelling.
                    registerDestroyListener();
                }
            }
        }

        private void collectFiles(List<File> files, int requestCode, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{files, requestCode, intent}, this, a, false, "7e31fe7511ab4af845a35ae566afd04d", RobustBitConfig.DEFAULT_VALUE)) {
                PatchProxy.accessDispatch(new Object[]{files, requestCode, intent}, this, a, false, "7e31fe7511ab4af845a35ae566afd04d");
                return;
            }
            // The request code chooses where the image comes from; unknown codes leave the list
            // empty, which leads to the "choose image empty." reply.
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                case REQUEST_CODE_CUSTOM_CAMERA:
                    // The camera's own result intent is ignored, since the photo was written to
                    // outputFile.
                    if (outputFile != null) {
                        files.add(outputFile);
                    }
                    break;
                case REQUEST_CODE_PICK_IMAGE:
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            Cursor cursor = null;
                            try {
                                // Looks up the DATA column, which holds the file system path
                                // behind the content Uri, and uses only the first row.
                                String[] proj = {MediaStore.Images.Media.DATA};
                                cursor = callback.getContext().getContentResolver()
                                        .query(uri, proj, null, null, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                                    File file = new File(path);
                                    files.add(file);
                                }
                            } catch (Throwable ex) {
                                // Any error from the query, the column lookup or a null path is
                                // logged and leaves the list empty rather than failing the
                                // request.
                                Logger.trace("chooseImageJsHandler", Log.getStackTraceString(ex));
                                Carrier.logEvent("knb_camera", "type_choose_image", "prepare Files失败:" + ex.getMessage());
                            } finally {
                                // Runs whether or not the query threw, and also when the cursor is
                                // null.
                                IoUtils.closeQuietly(cursor);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }


        private void registerDestroyListener() {
            if (PatchProxy.isSupport(new Object[0], this, a, false, "ede7412fd7aae2b016cde45964b7af66", RobustBitConfig.DEFAULT_VALUE)) {
                PatchProxy.accessDispatch(new Object[0], this, a, false, "ede7412fd7aae2b016cde45964b7af66");
                return;
            }
            // Replaces any destroy listener set earlier on the same callback.
            callback.setOnDestroyListener(new JsCallback.OnDestroyListener() {
                public static ChangeQuickRedirect a;

                @Override
                public void onDestroy() {
                    if (PatchProxy.isSupport(new Object[0], this, a, false, "0fbfbbc825fbe123d04611def3f1a32f", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(new Object[0], this, a, false, "0fbfbbc825fbe123d04611def3f1a32f");
                        return;
                    }
                    // cancel(true) also interrupts the task's worker thread if it is running; a
                    // null task means nothing has started.
                    if (task != null) {
                        task.cancel(true);
                    }
                }
            });
        }

        private void sendSuccess(String message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, a, false, "0f0ff61105b2d85470c1b52217eac012", RobustBitConfig.DEFAULT_VALUE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, a, false, "0f0ff61105b2d85470c1b52217eac012");
                return;
            }
            // Writes into the shared response object, so the last message set before the reply is
            // the one sent.
            response.errorMsg = message;
            callback.successCallback(response);
        }

    }

    private void closeQuietly(Closeable os) {
        if (PatchProxy.isSupport(new Object[]{os}, this, a, false, "edad14690c98be3228f9c2ddab2ac421", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{os}, this, a, false, "edad14690c98be3228f9c2ddab2ac421");
            return;
        }
        // A null argument does nothing; runtime exceptions from close propagate and checked ones
        // are swallowed.
        try {
            if (os != null) {
                os.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
}
