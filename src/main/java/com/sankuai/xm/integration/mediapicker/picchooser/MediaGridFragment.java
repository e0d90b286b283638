/*
 * Shows a grid of device images and videos inside MediaPickActivity, lets the user select some,
 * and hands the chosen URIs back to that activity. onCreate reads the mode and media filter from
 * the host and builds a MediaCursorLoader for MODE_ALL or MODE_BUCKET. onActivityCreated then
 * either starts that loader, whose results come back through onItemsUpdated and onItemsAdded, or
 * fills the adapter from lists the host already holds. Checking cells edits the shared
 * selectedUris list, and each change refreshes the bottom panel through updateOriginalLabel,
 * updateButtonStates and updateSelectionCount. Preview, image edit and video edit run as
 * activities built by the media editor service, and onActivityResult either resyncs the grid or
 * ends the pick through finishPick.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.xm.base.util.ActivityUtils;
import com.sankuai.xm.base.util.ContextTags;
import com.sankuai.xm.base.util.DisplayUtils;
import com.sankuai.xm.base.util.FileNameUtils;
import com.sankuai.xm.base.util.MediaUtils;
import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.integration.ProxyManager;
import com.sankuai.xm.integration.mediaeditor.IMediaEditor;
import com.sankuai.xm.integration.mediapicker.R;
import com.sankuai.xm.integration.mediapicker.picchooser.utils.PreviewKeys;
import com.sankuai.xm.integration.mediapicker.picchooser.utils.StatisticsButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaGridFragment extends Fragment implements View.OnClickListener, MediaCursorLoader.GridCallback {

    /**
     * Request codes that onActivityResult uses to tell which launched activity is returning, so
     * each result is read with its own extras.
     */
    private static final int REQUEST_PREVIEW = 1;
    private static final int REQUEST_EDIT = 2;
    private static final int REQUEST_VIDEO_EDIT = 3;

    /**
     * Values for mode. MODE_ALL and MODE_BUCKET get a cursor loader in onCreate, while MODE_IMAGE
     * and MODE_VIDEO take ready lists from the host activity in onActivityCreated.
     */
    public static final int MODE_BUCKET = -1;
    public static final int MODE_ALL = -2;
    public static final int MODE_IMAGE = 4;
    public static final int MODE_VIDEO = 5;
    /**
     * List that onItemClick searches by URI to turn a tapped cell into a preview position. It is
     * filled from the host in MODE_IMAGE or by the loader through onItemsAdded, and stays null
     * otherwise.
     */
    List<MediaItem> imageGridItems;
    private MediaPickActivity mediaActivity;
    MediaFilter mediaFilter;

    /**
     * Must be set through setMode before onCreate runs, because onCreate chooses the loader from
     * it. The default 0 matches none of the MODE constants, so in that case no loader is built and
     * no items are loaded.
     */
    int mode = 0;
    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Read from the host intent in onCreate. When true the bottom panel is hidden and a tap on a
     * cell ends the pick with that one item.
     */
    boolean plainMode;
    /**
     * Selection shared by the grid cells, the panel and the preview screen. Preview results
     * replace this list object rather than editing it.
     */
    ArrayList<Uri> selectedUris = new ArrayList<Uri>();
    CheckBox originalCheckBox;

    private MediaCursorLoader cursorLoader;
    private GridAdapter adapter;

    private String bucketId;
    private String bucketName;
    private GridView gridView;
    private TextView previewButton;
    private TextView selectedNumView;
    private StatisticsButton pickButton;
    private View panel;
    private StatisticsButton editButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode is restored before the branch below so that a recreated fragment builds the same
        // kind of loader it had before.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt("mode", mode);
        }
        // The cast means this fragment works only when hosted by MediaPickActivity.
        mediaActivity = (MediaPickActivity) getActivity();
        mediaFilter = mediaActivity.getMediaFilter();
        plainMode = getActivity().getIntent().getBooleanExtra("plainMode", false);
        if (mode == MODE_ALL) {
            cursorLoader = new MediaCursorLoader(getContext(), getLoaderManager(), mediaFilter);
        } else if (mode == MODE_BUCKET) {
            bucketId = getArguments().getString("bucketId");
            bucketName = getArguments().getString("bucketName");
            // A missing bucket id or name cancels the pick in the host, but the loader is still
            // created below.
            if (TextUtils.isEmpty(bucketId) || TextUtils.isEmpty(bucketName)) {
                ((MediaPickActivity) getActivity()).cancelPick();
            }
            cursorLoader = new MediaCursorLoader(getContext(), getLoaderManager(), mediaFilter);
        } else if (mode == MODE_IMAGE) {
            bucketName = getArguments().getString("bucketName");
        } else if (mode == MODE_VIDEO) {
            bucketName = getArguments().getString("bucketName");
        }
        // Saved values replace the ones just read from the arguments, so after recreation the
        // bucket shown is the one that was saved.
        if (savedInstanceState != null) {
            bucketId = savedInstanceState.getString("bucketId");
            bucketName = savedInstanceState.getString("bucketName");
        }
        if (cursorLoader != null) {
            // The loader reports back to this fragment through the GridCallback methods
            // onItemsUpdated and onItemsAdded.
            cursorLoader.callback = this;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the grid layout and caches the panel views that the update methods change on
        // every selection.
        View view = inflater.inflate(R.layout.xm_sdk_chooser_fragment_image_grid, null);
        gridView = (GridView) view.findViewById(R.id.gridview);
        previewButton = (TextView) view.findViewById(R.id.preview);
        pickButton = (StatisticsButton) view.findViewById(R.id.pick);
        editButton =  (StatisticsButton) view.findViewById(R.id.edit);
        selectedNumView = (TextView) view.findViewById(R.id.selected_num);
        originalCheckBox = (CheckBox) view.findViewById(R.id.original_image);
        panel = view.findViewById(R.id.panel);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) originalCheckBox.getLayoutParams();

        // Whether the media editor service is registered decides both the preview button and the
        // check box margin: with the service the box gets an 18 dp left margin converted to
        // pixels, and without it the box sits at margin 0.
        IMediaEditor mediaEditor = (IMediaEditor) ProxyManager.getService("xm_sdk_integration_media_editor");
        if (mediaEditor != null) {
            previewButton.setVisibility(View.VISIBLE);
            layoutParams.leftMargin = DisplayUtils.dp2px(getContext(),18f);
        } else {
            previewButton.setVisibility(View.GONE);
            layoutParams.leftMargin =  0;
        }
        originalCheckBox.setLayoutParams(layoutParams);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In MODE_ALL the title comes from the filter; every other mode shows the bucket name.
        if (mode == MODE_ALL) {
            mediaActivity.setTitle(mediaFilter.getTitle());
        } else {
            mediaActivity.setTitle(bucketName);
        }
        ((MediaPickActivity) getActivity()).showBackButton(true);
        setLoading(false);
        showEmptyMessage(R.string.xm_sdk_media_image_not_found);
        previewButton.setOnClickListener(this);
        pickButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // While nothing is selected the box's own checked state picks its text color. Once items
        // are selected, updateButtonStates keeps the text in the enabled color.
        originalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (selectedUris.size() == 0) {
                    if (isChecked) {
                        originalCheckBox.setTextColor(getResources().getColor(R.color.xm_sdk_media_main_style_font_color));
                    } else {
                        originalCheckBox.setTextColor(getResources().getColor(R.color.xm_sdk_media_main_style_font_color_disable));
                    }
                }
            }
        });
        // Sets the panel from the current selection, which is empty on a fresh start.
        updateButtonStates();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter uses the hosting activity as its context for inflating cells.
        adapter = new GridAdapter(getActivity());
        // In plainMode the adapter does not make the cells' check boxes visible, and the whole
        // bottom panel is hidden.
        if (plainMode) {
            adapter.setCheckable(false);
            panel.setVisibility(View.GONE);
        }
        gridView.setAdapter(adapter);
        // Loader modes start an async query here. MODE_IMAGE shows the host's full item list in
        // the grid, while imageGridItems keeps the host's image list for the index lookup in
        // onItemClick.
        if (cursorLoader != null && mode == MODE_ALL) {
            cursorLoader.loadImagesAndVideos();
        } else if (cursorLoader != null && mode == MODE_BUCKET) {
            cursorLoader.loadBucket(bucketId);
        } else if (mode == MODE_IMAGE) {
            setLoading(true);
            imageGridItems = ((MediaPickActivity)getActivity()).getImageGridItems();
            adapter.setItems(((MediaPickActivity)getActivity()).getTotalGridItems());
        } else if (mode == MODE_VIDEO) {
            setLoading(true);
            adapter.setItems(((MediaPickActivity)getActivity()).getVideoGridItems());
        }
    }


    @Override
    public void onClick(View view) {
        // Preview opens at index 0 in both branches.
        if (view.getId() == R.id.preview) {
            if (selectedUris.size() == 1) {
                openPreview(0);
            } else {
                openPreview(0);
            }
            return;
        }
        // Sends the current selection as the result. The pick button is enabled only when the
        // selection is not empty, which buildResultIntent relies on.
        if (view.getId() == R.id.pick) {
            ((MediaPickActivity) getActivity()).finishPick(buildResultIntent());
            return;
        }
        if (view.getId() == R.id.edit) {
            // updateButtonStates enables this button only when exactly one non-GIF item is
            // selected, so the first URI is the only one.
            openEditor(selectedUris.get(0));
            return;
        }
    }

    /**
     * Opens the media editor on one image. It returns silently when no editor service is
     * registered, and shows a toast when the activity is not valid or no activity can handle the
     * intent. The result arrives in onActivityResult as REQUEST_EDIT.
     */
    private void openEditor(Uri imageUri) {
        IMediaEditor mediaEditor = (IMediaEditor) ProxyManager.getService("xm_sdk_integration_media_editor");
        if (mediaEditor == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        //检测当前Activity是否可用
        if (!ActivityUtils.isValid(activity)) {
            ToastUtils.showToast(activity, R.string.xm_sdk_video_pre_open_fail);
            return;
        }

        Intent intent = mediaEditor.createCameraIntent(getActivity());
        intent.putExtra("input_uri", imageUri);
        intent.putExtra("action_name", R.string.xm_sdk_btn_send);
        intent.putExtra(PreviewKeys.originImageKey, originalCheckBox.isChecked());
        //检测当前Activity是否可用
        if (!ActivityUtils.isIntentAvailable(activity, intent)) {
            ToastUtils.showToast(activity, R.string.xm_sdk_video_pre_open_fail);
            return;
        }
        // The fade transition is applied after the launch, so it affects this switch into the
        // editor.
        startActivityForResult(intent, REQUEST_EDIT);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens the preview over the current selection only, marked with fromPreview true and starting
     * at pos. The selection limit is passed so the preview can enforce the same maximum.
     */
    private void openPreview(int pos) {
        IMediaEditor mediaEditor = (IMediaEditor) ProxyManager.getService("xm_sdk_integration_media_editor");
        if (mediaEditor == null) {
            return;
        }
        Intent i = mediaEditor.createPickIntent(getActivity());
        i.putParcelableArrayListExtra("selectUris", selectedUris);
        i.putExtra("fromPreview", true);
        i.putExtra(PreviewKeys.originImageKey, originalCheckBox.isChecked());
        i.putExtra("limit", mediaFilter.maxSelectCount);
        i.putExtra("position", pos);
        startActivityForResult(i, REQUEST_PREVIEW);
    }

    /**
     * Opens the preview over a whole bucket instead of only the selection. It passes the selection
     * so the preview can show check states, the grid mode as currentId, and fromPreview false.
     */
    private void openBucketPreview(int pos, String bucketId) {
        IMediaEditor mediaEditor = (IMediaEditor) ProxyManager.getService("xm_sdk_integration_media_editor");
        if (mediaEditor == null) {
            return;
        }
        Intent i = mediaEditor.createPickIntent(getActivity());
        i.putParcelableArrayListExtra("selectUris", selectedUris);
        i.putExtra("fromPreview", false);
        i.putExtra(PreviewKeys.originImageKey, originalCheckBox.isChecked());
        i.putExtra("bucketId", bucketId);
        i.putExtra("position", pos);
        i.putExtra("currentId", mode);
        i.putExtra("limit", mediaFilter.maxSelectCount);
        startActivityForResult(i, REQUEST_PREVIEW);
    }

    /**
     * Opens the video editor with the item's URI, path, duration and size. The result is
     * REQUEST_VIDEO_EDIT, which is forwarded to the host unchanged.
     */
    private void openVideoEditor(MediaItem videoItem) {
        IMediaEditor mediaEditor = (IMediaEditor) ProxyManager.getService("xm_sdk_integration_media_editor");
        if (mediaEditor == null) {
            return;
        }
        Intent intent = mediaEditor.createCameraIntent(getActivity());
        intent.putExtra("videoUri", videoItem.uri);
        intent.putExtra("videoPath", videoItem.path);
        intent.putExtra("duration", videoItem.duration);
        intent.putExtra("size", videoItem.size);

        startActivityForResult(intent, REQUEST_VIDEO_EDIT);
    }

    private Intent buildResultIntent() {
        Intent result = new Intent();
        result.setDataAndType(selectedUris.get(0), "image" + "/*");
        result.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedUris);
        result.putExtra(PreviewKeys.originImageKey, originalCheckBox.isChecked());
        return result;
    }


    /**
     * Adapter that keeps its own list of MediaItem references and builds image cells or video
     * cells depending on each item's mediaType.
     */
    class GridAdapter extends BaseAdapter {
        private ArrayList<MediaItem> items = new ArrayList<>();
        private Context context;
        private boolean checkable = true;

        private GridAdapter(Context context) {
            this.context = context;
        }

        private void setCheckable(boolean checkable) {
            this.checkable = checkable;
        }

        /**
         * Replaces the whole list, and a null list clears the grid. notifyDataSetChanged makes the
         * GridView rebind its visible cells.
         */
        public void setItems(List<MediaItem> imageGridItems) {
            items.clear();
            if (imageGridItems != null) {
                items.addAll(imageGridItems);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, mediaType 0 for images and 1 for videos, match the two cases in
            // getView, so recycled views keep their layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A null item gives -1, and getView's default branch then returns convertView as it
            // is.
            if (items.get(position) == null) return -1;
            return items.get(position).mediaType;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable across setItems.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // The type chooses the cell layout. A recycled convertView always has the same type,
            // so its tag holds the matching holder.
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    ImageViewHolder holder;
                    if (convertView == null) {
                        holder = new ImageViewHolder();
                        view = LayoutInflater.from(context).inflate(R.layout.xm_sdk_chooser_imagelist_griditem, null);
                        holder.typeIcon = (ImageView) view.findViewById(R.id.img_grid_type);
                        holder.image = (View) view.findViewById(R.id.image);
                        holder.selectBox = (CompoundButton) view.findViewById(R.id.select);
                        holder.blackMask = view.findViewById(R.id.view_black);
                        view.setTag(holder);
                    } else {
                        view = convertView;
                        holder = (ImageViewHolder) view.getTag();
                    }
                    final MediaItem item = items.get(position);
                    final Uri uri = item.uri;
                    final ImageViewHolder holder1 = holder;

                    // Listeners are set on every bind because they capture position and item. A
                    // recycled cell would otherwise act on the item it showed before.
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemClick(view, position, item);
                        }
                    });
                    //显示缩略图
                    com.sankuai.xm.integration.imageloader.ImageLoader.load(uri).setType(1).setPlaceholder(R.drawable.xm_sdk_img_default).setErrorImage(R.drawable.xm_sdk_img_default).into(holder.image);

                    // Visibility is only raised here. When checkable is false, the layout's
                    // default visibility for the box applies.
                    if (this.checkable) {
                        holder.selectBox.setVisibility(View.VISIBLE);
                    }
                    //设置checkbox状态
                    holder.selectBox.setOnCheckedChangeListener(null);
                    // The old listener was removed first, so restoring the saved state with
                    // setChecked does not call onImageCheckChanged and change selectedUris.
                    boolean checked = selectedUris.contains(uri);

                    holder.selectBox.setChecked(checked);
                    holder.blackMask.setVisibility(View.GONE);

                    holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean todoChecked) {
                            // The shared selection is updated first. A file over 30 MB is then
                            // unchecked with a toast, which fires this listener again with false
                            // and hides the mask. onImageCheckChanged can also uncheck the box
                            // when the filter rejects the item, so the mask is shown only if the
                            // box is still checked.
                            onImageCheckChanged(holder1, compoundButton, position, item, todoChecked);
                            if (todoChecked) {
                                if (!isSizeAllowed(getActivity(), uri)) {
                                    ToastUtils.showToast(getActivity(), getString(R.string.xm_sdk_media_image_not_satisfy_size_tips));
                                    holder1.selectBox.setChecked(false);
                                } else if (holder1.selectBox.isChecked()) {
                                    holder1.blackMask.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder1.blackMask.setVisibility(View.GONE);
                            }
                        }
                    });

                    // The dark mask follows the check state that was just restored from
                    // selectedUris.
                    if (holder.selectBox.isChecked()) {
                        holder.blackMask.setVisibility(View.VISIBLE);
                    } else {
                        holder.blackMask.setVisibility(View.GONE);
                    }
                    // The GIF badge appears when the resolved file path has a gif extension in any
                    // letter case.
                    if ("gif".equalsIgnoreCase(FileNameUtils.getExtension(MediaUtils.getPathFromUri(getActivity(), uri)))) {
                        holder.typeIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.typeIcon.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    VideoViewHolder videoViewHolder;
                    if (convertView == null) {
                        videoViewHolder = new VideoViewHolder();
                        // Video cells have no check box and react to a tap on the whole cell, so
                        // videos never enter selectedUris from this grid.
                        convertView = LayoutInflater.from(context).inflate(R.layout.xm_sdk_chooser_videolist_griditem, null);
                        videoViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
                        videoViewHolder.blackMask= convertView.findViewById(R.id.view_black);
                        videoViewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.video_grid_type);
                        videoViewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_video_content);
                        videoViewHolder.durationText = (TextView) convertView.findViewById(R.id.video_length);
                        convertView.setTag(videoViewHolder);
                    } else {
                        videoViewHolder = (VideoViewHolder) convertView.getTag();
                    }
                    view = convertView;
                    final MediaItem videoItem = items.get(position);
                    final long duration = videoItem.duration;
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onVideoClick(videoItem);
                        }
                    });
                    videoViewHolder.contentLayout.setVisibility(View.VISIBLE);
                    // For example, 65000 ms is shown as 01:05.
                    videoViewHolder.durationText.setText(formatDuration(duration));

                    // A video without a URI keeps whatever thumbnail the recycled view last
                    // showed.
                    if (videoItem.uri != null) {
                        com.sankuai.xm.integration.imageloader.ImageLoader.load(videoItem.uri).setType(1).setPlaceholder(R.drawable.xm_sdk_img_default).setErrorImage(R.drawable.xm_sdk_img_default).into(videoViewHolder.thumbnail);
                    }
                    break;
                default:
                    break;
            }
            return view;
        }
    }

    /**
     * Views of one image cell, cached in the cell's tag so recycling skips findViewById.
     */
    class ImageViewHolder {
        public View image;
        public View blackMask;
        public ImageView typeIcon;
        public CompoundButton selectBox;
    }

    /**
     * Views of one video cell, cached in the same way as the image holder.
     */
    class VideoViewHolder {
        public ImageView thumbnail;
        public View blackMask;
        public ImageView typeIcon;
        public RelativeLayout contentLayout;
        public TextView durationText;
    }

    /**
     * If any of the three filter checks returns true, the tap does nothing. Otherwise, in
     * plainMode the host's own intent is returned carrying the item URI, and in other modes the
     * bucket preview opens.
     */
    public final void onItemClick(View view, int position, MediaItem item) {
        if (mediaFilter.checkSelectLimit(selectedUris.size())
                || mediaFilter.rejectUnsupportedFormat(item)
                || mediaFilter.rejectOversize(item)) {
            return;
        }
        if (plainMode) {
            Intent data = getActivity().getIntent();
            data.setData(item.uri);
            ((MediaPickActivity) getActivity()).finishPick(data);
            return;
        }
        Uri itemUri = item.uri;
        if (itemUri != null) {
            // The position is remapped to the item's index in imageGridItems by comparing URI
            // strings, so it counts only that list. If no match is found, the adapter position is
            // kept.
            if (imageGridItems != null && imageGridItems.size() > 0) {
                for (int i = 0; i < imageGridItems.size(); i++) {
                    if (imageGridItems.get(i).uri.toString().equals(itemUri.toString())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        // The item's bucket name is what the bucket preview receives as its bucketId extra.
        String bucketId = item.bucketName;
        openBucketPreview(position, bucketId);
    }


    /**
     * A video can be opened for editing only while no image is selected. Otherwise a dialog
     * explains the refusal and nothing is launched.
     */
    public final void onVideoClick(MediaItem videoItem) {
        if (selectedUris.size() == 0) {
            openVideoEditor(videoItem);
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage(getResources().getString(R.string.xm_sdk_media_video_can_not_select))
                    .setPositiveButton(R.string.xm_sdk_btn_ok, null)
                    .show();
        }
    }


    /**
     * Keeps selectedUris free of duplicates: a check adds the URI once and an uncheck removes it.
     * If the filter then rejects the item, the box is unchecked and the URI removed again. For
     * example, if checkSelectLimit returns true at size 5, checking a fifth item leaves four
     * selected. The three panel updates run after every change.
     */
    public final void onImageCheckChanged(ImageViewHolder holder, CompoundButton compoundButton, int position, MediaItem item, boolean isChecked) {
        // An item over the size cap returns before the list is touched. The cell listener then
        // unchecks the box and shows the toast.
        if (isChecked && !isSizeAllowed(getActivity(), item.uri)) {
            return;
        }
        if (selectedUris.contains(item.uri)) {
            if (!isChecked) {
                selectedUris.remove(item.uri);
            }
        } else {
            if (isChecked) {
                selectedUris.add(item.uri);
            }
        }
        if ((selectedUris != null) &&
                (mediaFilter.checkSelectLimit(selectedUris.size())
                        || mediaFilter.rejectUnsupportedFormat(item)
                        || mediaFilter.rejectOversize(item)
                )) {
            // setChecked(false) fires the cell listener again with false, which runs this method
            // once more before the removal below.
            compoundButton.setChecked(false);
            holder.blackMask.setVisibility(View.GONE);
            selectedUris.remove(item.uri);
        }

        updateOriginalLabel();
        updateButtonStates();
        updateSelectionCount();
    }

    /**
     * The cap is 30 * 1024 * 1024 = 31457280 bytes, and a file of exactly that size passes. A URI
     * that resolves to no file, or to a missing file, also passes.
     */
    boolean isSizeAllowed(Context context, Uri uri) {
        File file = ContextTags.uriToFile(context, uri);
        if (file != null && file.exists()) {
            return (file.length() <= 30 * 1024 * 1024); // 30M
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_PREVIEW == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A non-empty list returned from preview completes the pick right away. An empty
                // or missing list only refreshes the grid, and a missing list is treated as an
                // empty selection.
                selectedUris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (selectedUris == null) {
                    selectedUris = new ArrayList<Uri>();
                }
                if (selectedUris == null || selectedUris.isEmpty()) {
                    adapter.notifyDataSetChanged();
                    updateOriginalLabel();
                    updateButtonStates();
                    updateSelectionCount();
                } else {
                    ((MediaPickActivity) getActivity()).finishPick(data);
                }
                return;
            } else if (resultCode == Activity.RESULT_CANCELED && null != data) {
                selectedUris = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (selectedUris == null) {
                    selectedUris = new ArrayList<Uri>();
                }
                // The current box state is kept when the extra is absent.
                originalCheckBox.setChecked(data.getBooleanExtra(PreviewKeys.originImageKey, originalCheckBox.isChecked()));
                adapter.notifyDataSetChanged();
                updateOriginalLabel();
                updateButtonStates();
                updateSelectionCount();
                return;
            }
        } else if (REQUEST_EDIT == requestCode) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                // The editor returns the edited image under input_uri. It replaces the whole
                // selection, and the compressed flag is forwarded with the result.
                Uri result = (Uri) data.getParcelableExtra("input_uri");
                if (result != null) {
                    boolean isCompressed = data.getBooleanExtra("compressed", false);
                    selectedUris.clear();
                    selectedUris.add(result);
                    Intent finishData = buildResultIntent();
                    finishData.putExtra("compressed", isCompressed);
                    ((MediaPickActivity) getActivity()).finishPick(finishData);
                }
                return;
            }
        } else if (REQUEST_VIDEO_EDIT == requestCode) {
            // A video edit result is passed to the host as it is, and a cancel is ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ((MediaPickActivity) getActivity()).finishPick(data);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // onCreate reads back mode, bucketId and bucketName. The max count is stored under its own
        // key.
        state.putString("bucketId", bucketId);
        state.putString("bucketName", bucketName);
        state.putInt("mode", mode);
        state.putInt("maxSelectImage Num", mediaFilter.maxSelectCount);
    }


    public final void showEmptyMessage(int message) {
        // The grid's empty view is used when it has one. Otherwise a new TextView in the small
        // device text style receives the message.
        TextView empty = (TextView) gridView.getEmptyView();
        if (empty == null) {
            empty = new TextView(getActivity());
            empty.setTextAppearance(getActivity(), android.R.style.TextAppearance_DeviceDefault_Small);
        }
        empty.setText(message);
    }


    /**
     * true hides the progress container and false shows it. onViewCreated calls it with false, and
     * the list modes and onItemsUpdated call it with true once items are set.
     */
    public final void setLoading(boolean loading) {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.progressContainer).setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    void updateOriginalLabel() {
        // The label is the same fixed string whatever the selection.
        originalCheckBox.setText(R.string.xm_sdk_media_original_image);
    }

    /**
     * 根据当前选中数量更新按钮状态
     */
    void updateButtonStates() {
        // These are resource ids, which getResources turns into colors below.
        int fontColor = R.color.xm_sdk_media_main_style_font_color;
        int fontColorDisable = R.color.xm_sdk_media_main_style_font_color_disable;
        int size = (selectedUris == null) ? 0 : selectedUris.size();
        // Edit is enabled only when exactly one item is selected and its path does not end in gif,
        // in any letter case.
        if (size == 1 && !"gif".equalsIgnoreCase(FileNameUtils.getExtension(MediaUtils.getPathFromUri(getActivity(), selectedUris.get(0))))) {
            editButton.setEnabled(true);
        } else {
            editButton.setEnabled(false);
        }

        if (size > 0) {
            pickButton.setEnabled(true);
            previewButton.setEnabled(true);
            previewButton.setTextColor(getResources().getColor(fontColor));
            originalCheckBox.setEnabled(true);
            originalCheckBox.setTextColor(getResources().getColor(fontColor));
        } else {
            pickButton.setEnabled(false);
            previewButton.setEnabled(false);
            previewButton.setTextColor(getResources().getColor(fontColorDisable));
            // With nothing selected the box text is dimmed only when unchecked, which matches the
            // listener set in onViewCreated.
            if (!originalCheckBox.isChecked()) {
                originalCheckBox.setTextColor(getResources().getColor(fontColorDisable));
            }
        }
    }

    void updateSelectionCount() {
        // For example, three selected items put "3" in the count view and the count 3 into the
        // send label. With zero selected the plain send label comes back.
        int selCount = selectedUris == null ? 0 : selectedUris.size();
        if (selCount == 0) {
            pickButton.setText(R.string.xm_sdk_btn_send);
            if (selectedNumView.getVisibility() != View.GONE) {
                selectedNumView.setVisibility(View.GONE);
            }
        } else {
            if (selectedNumView.getVisibility() != View.VISIBLE) {
                selectedNumView.setVisibility(View.GONE);
            }
            selectedNumView.setText(String.valueOf(selCount));
            String sendString = String.format(getResources().getString(R.string.xm_sdk_media_image_send_num),selCount);
            pickButton.setText(sendString);
        }
    }


    @Override
    public final void onItemsUpdated(List<MediaItem> items) {
        setLoading(true);
        adapter.setItems(items);
    }


    @Override
    public final void onItemsAdded(List<MediaItem> items) {
        // Keeps the list for the position lookup in onItemClick. It is not shown in the grid.
        this.imageGridItems = items;
    }


    /**
     * Formats as mm:ss with rounded seconds. For example, 125400 ms gives 2 minutes and 5.4
     * seconds, which is 02:05. A remainder of 59.5 s or more carries into the minutes, so 119600 ms
     * gives 02:00. Minutes are not capped, so 100 minutes shows as 100:00.
     */
    public final String formatDuration(long millis) {
        long seconds = Math.round(millis / 1000.0) % 60;
        long minutes = Math.round(millis / 1000.0) / 60;
        String s = "";
        // Values below 10 are zero-padded, so 5 minutes and 7 seconds reads 05:07.
        if (minutes < 10) {
            s += "0";
        }
        s += minutes + ":";
        if (seconds < 10) s += "0";
        s += seconds;
        return s;
    }


}
