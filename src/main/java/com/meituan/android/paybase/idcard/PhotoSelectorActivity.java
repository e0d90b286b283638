/*
 * Lets the user pick local photos for a caller that starts it with a maximum count, and hands the
 * chosen result back to that caller. Photos load once storage read permission is held, either
 * right away in onCreate or later in the permission callback; both paths fill the folder list and
 * show the first folder's photos in a four-column grid. Tapping the title toggles a masking layer,
 * and picking a folder swaps the grid contents and hides that layer. The title's arrow icon always
 * follows the layer's visibility. Tapping a photo opens a preview screen, whose result either
 * finishes this screen or restores the selection.
 */
package com.meituan.android.paybase.idcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.idcard.adapter.PhotoFolderAdapter;
import com.meituan.android.paybase.idcard.adapter.PhotoFolderLoader;
import com.meituan.android.paybase.idcard.adapter.PhotoSelectAdapter;
import com.meituan.android.paybase.idcard.bean.PhotoFolder;
import com.meituan.android.paybase.idcard.widgets.ConfirmationDialog;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorActivity extends PayBaseActivity implements View.OnClickListener {

    private final static int PREVIEW_PHOTO_REQ = 11;
    private RecyclerView rvFolder;
    private RecyclerView rvImage;
    /**
     * Layer toggled by the title tap; its visibility decides which arrow the title shows and
     * whether back closes it before leaving.
     */
    private View layMasking;
    public TextView txtTitle;
    private Drawable arrowUpDrawable;
    private Drawable arrowDownDrawable;

    private PhotoFolderAdapter photoFolderAdapter;
    /**
     * Backing list handed to photoFolderAdapter; it is refilled in place with clear then addAll,
     * and the adapter is notified afterwards.
     */
    private ArrayList<PhotoFolder> photoFolders = new ArrayList<>();
    private ArrayList<String> photoList = new ArrayList<>();
    private PhotoSelectAdapter photoSelectAdapter;
    /**
     * Upper limit on selected photos; onCreate overwrites it from the intent, falling back to 9
     * when the extra is absent.
     */
    private int max = 9;
    private final static int READ_EXTERNAL_REQ = 10;

    /**
     * The extra key written here must match the one onCreate reads back into max.
     */
    public static void startActivityForResult(Activity activity, int maxSelectedNum, int requestCode) {
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.putExtra("MAX_SELECT_NUM", maxSelectedNum);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybase__ocr_activity_photo_selector);
        updateToolbar();

        rvImage = (RecyclerView) findViewById(R.id.rv_image);
        layMasking = findViewById(R.id.lay_masking);
        rvFolder = (RecyclerView) findViewById(R.id.rv_folder);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        max = getIntent().getIntExtra("MAX_SELECT_NUM", 9);


        arrowUpDrawable = getResources().getDrawable(R.drawable.paybase__ocr_base_icon_up);
        arrowDownDrawable = getResources().getDrawable(R.drawable.paybase__ocr_base_icon_down);

        // setCompoundDrawables uses each drawable's own bounds, so the arrows need explicit bounds
        // here or they would draw with empty size.
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());

        photoFolderAdapter = new PhotoFolderAdapter(this, photoFolders);
        rvFolder.setLayoutManager(new LinearLayoutManager(this));
        rvFolder.setAdapter(photoFolderAdapter);

        // Showing a folder replaces the grid's paths, hides the layer and then refreshes the
        // arrow, which reads the layer's new visibility.
        photoFolderAdapter.folderClickListener = new PhotoFolderAdapter.OnFolderSelectListener() {

            @Override
            public final void onFolderSelected(PhotoFolder photoFolder) {
                ArrayList<String> list = photoFolder.getPhotoList();
                photoSelectAdapter.sortPhotoPaths(list);
                layMasking.setVisibility(View.GONE);
                updateArrowStatus();
                txtTitle.setText(photoFolder.getName());
            }
        };

        photoSelectAdapter = new PhotoSelectAdapter(this, photoList, max);
        rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        rvImage.setAdapter(photoSelectAdapter);

        photoSelectAdapter.selectListener = new PhotoSelectAdapter.OnPhotoSelectListener() {

            @Override
            public final void onSelectCountChanged(int selectedChanged, int totalChanged) {
            }

            @Override
            public final void onPhotoClicked(int position, String photoPath) {
                // With max above 1 the preview gets the whole grid list and opens at the tapped
                // position; otherwise it gets a one-item list, so tapping position 5 with max 1
                // passes only path 5 at index 0.
                if (max > 1) {
                    PhotoPreviewActivity.startActivityForResult(PhotoSelectorActivity.this, photoSelectAdapter.photoPaths,
                            photoSelectAdapter.selectedPaths, position, max, PREVIEW_PHOTO_REQ);
                } else {
                    photoPath = photoSelectAdapter.photoPaths.get(position);
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(photoPath);
                    PhotoPreviewActivity.startActivityForResult(PhotoSelectorActivity.this, photos,
                            photoSelectAdapter.selectedPaths, 0, max, PREVIEW_PHOTO_REQ);
                }
            }
        };

        txtTitle.setOnClickListener(this);
        layMasking.setOnClickListener(this);

        // Without permission, loading waits for onRequestPermissionsResult, which repeats the same
        // load-and-show steps.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_REQ);
        } else {
            List<PhotoFolder> infos = reloadMedia();
            photoFolders.clear();
            photoFolders.addAll(infos);
            photoFolderAdapter.notifyDataSetChanged();

            // On an empty folder list the title is cleared here, and updateArrowStatus then
            // replaces it with the all-photos label because the folder adapter has no items.
            if (!photoFolders.isEmpty()) {
                photoSelectAdapter.sortPhotoPaths(photoFolders.get(0).getPhotoList());
                txtTitle.setText(photoFolders.get(0).getName());
            } else {
                txtTitle.setText(null);
            }
            updateArrowStatus();
        }

    }

    @Override
    public void customTheme() {
        setTheme(R.style.NoActionBar_Overlay);
    }

    private void updateToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.paybase__ocr_base_icon_back);
            toolbar.setTitle("");
            // Looked up locally because onCreate calls this before assigning the txtTitle field;
            // the label is replaced by the first folder's name once photos load.
            TextView txtTitle = (TextView) findViewById(R.id.txt_title);
            txtTitle.setText("全部照片");
            toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Routing the navigation icon through onBackPressed makes it close an open
                    // folder layer first instead of leaving.
                    PhotoSelectorActivity.this.onBackPressed();
                }
            });
            ActionBar actionBar = this.getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_EXTERNAL_REQ) {
            boolean hasPermissionDismiss = false;
            // A single non-granted entry counts as a denial; an empty permissions array leaves the
            // flag false and goes on to load.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }

            if (hasPermissionDismiss) {
                // On denial nothing is loaded, so the grid and folder list stay empty behind the
                // dialog.
                ConfirmationDialog.newInstance("存储权限为必选项，完成授权才可正常使用该功能，请到设置中开启\n\n设置路径：系统设置->应用->权限").showDialog(getSupportFragmentManager(), "dialog");
            } else {
                List<PhotoFolder> infos = reloadMedia();
                photoFolders.clear();
                photoFolders.addAll(infos);
                photoFolderAdapter.notifyDataSetChanged();

                if (!photoFolders.isEmpty()) {
                    photoSelectAdapter.sortPhotoPaths(photoFolders.get(0).getPhotoList());
                    txtTitle.setText(photoFolders.get(0).getName());
                } else {
                    txtTitle.setText(null);
                }
                updateArrowStatus();

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the preview is passed straight through to this screen's caller with
        // the same intent, and this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Data can be null here; a null or empty path list leaves the grid's current selection
            // unchanged.
            ArrayList<String> selectPaths = data == null ? null : data.getStringArrayListExtra("PHOTO_SELECTED_PATHS");
            if (selectPaths != null && !selectPaths.isEmpty()) {
                photoSelectAdapter.setSelectedPaths(selectPaths);
            }
        }
    }

    /**
     * 重新加载照片数据
     */
    private List<PhotoFolder> reloadMedia() {
        // Builds the folder list with a combined folder in front: for folders A with 3 photos and
        // B with 2 the result is combined(5), A, B, with A's thumbnail on the combined entry. A
        // null or empty loader result gives an empty list.
        List<PhotoFolder> infos = new ArrayList<>();
        List<PhotoFolder> photoFolders = PhotoFolderLoader.loadPhotoFolders(this);
        PhotoFolder allPhotoFolder = new PhotoFolder();
        allPhotoFolder.setName("所有照片");

        if (photoFolders != null && !photoFolders.isEmpty()) {
            infos.addAll(photoFolders);
            allPhotoFolder.setThumbnail(photoFolders.get(0).getThumbnail());
            for (PhotoFolder photoFolder : photoFolders) {
                allPhotoFolder.getPhotoList().addAll(photoFolder.getPhotoList());
            }
            allPhotoFolder.setCount(allPhotoFolder.getPhotoList().size());
        }
        // if need all photo dir
        if (!allPhotoFolder.getPhotoList().isEmpty()) {
            infos.add(0, allPhotoFolder);
        }
        return infos;
    }

    @Override
    public void onClick(View v) {
        // The title toggles the layer, a tap on the layer closes it, and the arrow is refreshed
        // after either click.
        if (v.getId() == R.id.txt_title) {
            if (layMasking.getVisibility() == View.VISIBLE) {
                layMasking.setVisibility(View.GONE);
            } else {
                layMasking.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.lay_masking) {
            layMasking.setVisibility(View.GONE);
        }
        updateArrowStatus();
    }

    private void updateArrowStatus() {
        // Forces the all-photos label when there are no folders, overriding any title set just
        // before.
        if (photoFolderAdapter.getItemCount() == 0) {
            txtTitle.setText("所有照片");
        }

        // Up arrow while the folder layer is open, down arrow while it is hidden.
        if (layMasking.getVisibility() == View.VISIBLE) {
            txtTitle.setCompoundDrawables(null, null, arrowUpDrawable, null);
        } else {
            txtTitle.setCompoundDrawables(null, null, arrowDownDrawable, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder layer; only a back press with the layer hidden leaves
        // the screen.
        if (layMasking.getVisibility() == View.VISIBLE) {
            layMasking.setVisibility(View.GONE);
            updateArrowStatus();
        } else {
            super.onBackPressed();
        }
    }
}
