/*
 * Backs a RecyclerView grid of photo file paths: it loads each path as a square thumbnail and,
 * when more than one pick is allowed, lets the user toggle a selection icon on each cell. Picks
 * are kept in selectedPaths, capped at maxSelectCount, and every accepted toggle reports the new
 * count through OnPhotoSelectListener. A tap on a whole cell only reports its position and path to
 * the listener. sortPhotoPaths swaps in a newest-first list and rebinds all cells, while
 * selectedPaths keeps its entries, so picks whose paths are no longer shown are dropped only when
 * read through getSelectedPhotoPaths.
 */
package com.meituan.android.paybase.idcard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class PhotoSelectAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The upper bound on selectedPaths. A value above 1 turns on the per-cell selection icon; 1 or
     * less hides the icon entirely.
     */
    private int maxSelectCount;
    public ArrayList<String> photoPaths;
    private LayoutInflater inflater;
    /**
     * Can hold paths that are not in photoPaths, for example after setSelectedPaths or after the
     * photo list is replaced, which is why getSelectedPhotoPaths filters it.
     */
    public ArrayList<String> selectedPaths;
    /**
     * Filled once in the constructor; only its x (the screen width) is read, to size thumbnails.
     */
    private Point screenSize;
    private Context context;
    public OnPhotoSelectListener selectListener;

    /**
     * onPhotoClicked fires for a tap anywhere on a cell; onSelectCountChanged fires only after a
     * toggle actually adds or removes a path, never when the limit blocks a pick.
     */
    public interface OnPhotoSelectListener {
        void onPhotoClicked(int index, String path);

        void onSelectCountChanged(int selectedCount, int maxSelectCount);
    }

    /**
     * Caches the thumbnail, the selection icon and the mask overlay that applySelectedState shows
     * over picked cells.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public View maskView;
        public ImageView selectIcon;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            this.selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            this.maskView = itemView.findViewById(R.id.iv_masking);
        }
    }

    public PhotoSelectAdapter(Context context, ArrayList<String> photoPaths, int maxSelectCount) {
        Object[] objArr = {context, photoPaths, Integer.valueOf(maxSelectCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch proxy reports support for this call, the dispatched call replaces the
        // whole body and none of the fields below are set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a1ad3f03a57ca3256a7486c800df687", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a1ad3f03a57ca3256a7486c800df687");
            return;
        }
        // The fixed default is overwritten by the argument a few lines later.
        this.maxSelectCount = 9;
        this.selectedPaths = new ArrayList();
        this.context = context;
        this.photoPaths = photoPaths;
        this.maxSelectCount = maxSelectCount;
        this.inflater = LayoutInflater.from(context);
        this.screenSize = new Point();
        // From API 17, getRealSize includes system bars; older versions fall back to getSize. The
        // context must be an Activity, or this cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(this.screenSize);
        } else {
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(this.screenSize);
        }
    }

    public void setSelectListener(OnPhotoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Returns the live list, so changes by the caller alter the adapter's selection directly.
     */
    public ArrayList<String> getSelectedPaths() {
        return this.selectedPaths;
    }

    /**
     * Builds a new list of picks that are still in photoPaths, in the order they were picked. Each
     * contains check scans photoPaths, so the cost grows with both list sizes.
     */
    public ArrayList<String> getSelectedPhotoPaths() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99d75b35763dc36114b50713dc6014f9", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99d75b35763dc36114b50713dc6014f9");
        }
        ArrayList<String> selectedPhotoPaths = new ArrayList<>();
        Iterator it = this.selectedPaths.iterator();
        while (it.hasNext()) {
            String iterator = (String) it.next();
            if (this.photoPaths.contains(iterator)) {
                selectedPhotoPaths.add(iterator);
            }
        }
        return selectedPhotoPaths;
    }

    @SuppressLint({"InflateParams"})
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24a27fd96d6e073485415c7d4e648c84", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24a27fd96d6e073485415c7d4e648c84");
        }
        // Inflated without a parent, so the item root gets no layout params from the RecyclerView.
        return new ViewHolder(this.inflater.inflate(R.layout.paybase__ocr_adapter_images_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b6bd5c02b1403815f6351c55bfdc96d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b6bd5c02b1403815f6351c55bfdc96d");
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The position and path are read once here and captured by both click listeners, so the
        // listeners report the values from this bind.
        final int index = holder.getAdapterPosition();
        final String path = this.photoPaths.get(index);

        // The thumbnail is a square, cropped to a quarter of the screen width; on a
        // 1080-pixel-wide screen that is 270 by 270.
        AppConfig.getInstance()
                .getImageLoader()
                .load(path)
                .resize(screenSize.x / 4, screenSize.x / 4)
                .centerCrop()
                .build()
                .into(viewHolder.imageView);

        if (this.maxSelectCount > 1) {
            // Recycled holders keep their old icon and mask, so both states are set explicitly on
            // every bind.
            if (this.selectedPaths.contains(this.photoPaths.get(index))) {
                viewHolder.selectIcon.setImageResource(R.drawable.paybase__ocr_icon_image_select);
                applySelectedState(viewHolder, true);
            } else {
                viewHolder.selectIcon.setImageResource(R.drawable.paybase__ocr_icon_image_un_select);
                applySelectedState(viewHolder, false);
            }
            viewHolder.selectIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    Object[] objArr = {v};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "384a81f1d71e387f8a1fb0ef8ffc98f9", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "384a81f1d71e387f8a1fb0ef8ffc98f9");
                        return;
                    }
                    // A tap on a picked cell always removes it, even when the list is at the
                    // limit, so the user can free a slot.
                    if (PhotoSelectAdapter.this.selectedPaths.contains(path)) {
                        PhotoSelectAdapter.this.selectedPaths.remove(path);
                        PhotoSelectAdapter.this.applySelectedState(viewHolder, false);
                        if (PhotoSelectAdapter.this.selectListener != null) {
                            PhotoSelectAdapter.this.selectListener.onSelectCountChanged(PhotoSelectAdapter.this.selectedPaths.size(), PhotoSelectAdapter.this.maxSelectCount);
                        }
                    } else if (PhotoSelectAdapter.this.selectedPaths.size() < PhotoSelectAdapter.this.maxSelectCount) {
                        PhotoSelectAdapter.this.selectedPaths.add(path);
                        PhotoSelectAdapter.this.applySelectedState(viewHolder, true);
                        if (PhotoSelectAdapter.this.selectListener != null) {
                            PhotoSelectAdapter.this.selectListener.onSelectCountChanged(PhotoSelectAdapter.this.selectedPaths.size(), PhotoSelectAdapter.this.maxSelectCount);
                        }
                    } else {
                        // Shows a short message that includes maxSelectCount; the listener is not
                        // called.
                        Toast.makeText(PhotoSelectAdapter.this.context, String.format("您最多可以选择%1$d张照片", PhotoSelectAdapter.this.maxSelectCount), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // In single-select mode, only the cell tap below reaches the listener.
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
        // Reports the tap without changing the selection; selection changes come only from the
        // icon listener above.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10c81cd3d71d742d080332496548bc10", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10c81cd3d71d742d080332496548bc10");
                } else if (PhotoSelectAdapter.this.selectListener != null) {
                    PhotoSelectAdapter.this.selectListener.onPhotoClicked(index, path);
                }
            }
        });
    }

    @MTPaySuppressFBWarnings("SIC_INNER_SHOULD_BE_STATIC_ANON")
    public void sortPhotoPaths(ArrayList<String> newPaths) {
        Object[] objArr = {newPaths};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "000cf1aadbdbc7cc4e985bfbd77f9b54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "000cf1aadbdbc7cc4e985bfbd77f9b54");
            return;
        }
        // newest files first
        Collections.sort(newPaths, new Comparator<String>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final int compare(String file1, String file2) {
                Object[] objArr = {file1, file2};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe1d4be5ff74e23fd0136d8a17a4ef3f", 5188146770730811392L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe1d4be5ff74e23fd0136d8a17a4ef3f")).intValue();
                }
                // Sorts by descending modification time. If file1 was modified at 100 and file2 at
                // 200, 100 < 200 gives 1, so file1 sorts after the newer file2. Equal times give
                // 0. A missing file reports a time of 0 and so sorts last.
                int i = -1;
                File f1 = new File(file1);
                File f2 = new File(file2);
                if (f1.lastModified() < f2.lastModified()) {
                    i = 1;
                } else if (f1.lastModified() == f2.lastModified()) {
                    i = 0;
                }
                return i;
            }
        });
        // The sorted list becomes the adapter's list itself and is not copied; selectedPaths is
        // left as it is.
        this.photoPaths = newPaths;
        notifyDataSetChanged();
    }

    public ArrayList<String> getPhotoPaths() {
        return this.photoPaths;
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00e51f045b54a612ae31a0024129f75c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00e51f045b54a612ae31a0024129f75c")).intValue();
        }
        // A null list reports no items instead of throwing.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    /**
     * Sets the icon and the mask together so a cell's two selection cues always match.
     */
    private void applySelectedState(ViewHolder viewHolder, boolean isSelected) {
        Object[] objArr = {viewHolder, isSelected ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c86ff4bc8c3e1b2bedb5dcff7cc7099f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c86ff4bc8c3e1b2bedb5dcff7cc7099f");
        } else if (isSelected) {
            viewHolder.selectIcon.setImageResource(R.drawable.paybase__ocr_icon_image_select);
            viewHolder.maskView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.paybase__ocr_icon_image_un_select);
            viewHolder.maskView.setVisibility(View.GONE);
        }
    }

    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        Object[] objArr = {selectedPaths};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2b991de8fa738dfe14644603d60ff46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2b991de8fa738dfe14644603d60ff46");
            return;
        }
        // Stores the given list itself, so later toggles change the caller's list; rebinding all
        // cells redraws their selection state from it.
        this.selectedPaths = selectedPaths;
        notifyDataSetChanged();
    }
}
