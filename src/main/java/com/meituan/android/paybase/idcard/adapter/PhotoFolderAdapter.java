/*
 * Lists photo folders in a RecyclerView, one row per folder showing its name and how many photo
 * paths it holds. The caller passes the folder list at construction and may register an
 * OnFolderSelectListener. Tapping a row first asks the adapter to redraw every row, then hands the
 * tapped folder to that listener. Each method except the setter first asks PatchProxy whether a
 * patch covers it; if one does, it returns the dispatched result instead of running its own body.
 */
package com.meituan.android.paybase.idcard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.idcard.bean.PhotoFolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹列表适配器
 * @classname PhotoFolderAdapter
 */
public class PhotoFolderAdapter extends RecyclerView.Adapter {
    /**
     * Shared by all instances. Each method passes it to PatchProxy.isSupport, and when that check
     * passes the call goes to accessDispatch and the code after the check is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Callback for a row tap; it receives the PhotoFolder that was bound to that row.
     */
    public interface OnFolderSelectListener {
        void onFolderSelected(PhotoFolder photoFolder);
    }

    /**
     * Kept by reference as passed in, so later changes to the caller's list show up after a notify
     * call. It may be null, in which case the adapter reports no rows.
     */
    private List<PhotoFolder> folders;
    private LayoutInflater inflater;
    public OnFolderSelectListener folderClickListener;

    /**
     * Looks up the name and count text views once per inflated row, so binding does not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public TextView nameView;
        public TextView sizeView;

        public ViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_folder_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_folder_size);
        }
    }

    public PhotoFolderAdapter(Context context, List<PhotoFolder> folders) {
        Object[] objArr = {context, folders};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfceaeea6f7691e32fc1114430b79017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfceaeea6f7691e32fc1114430b79017");
            return;
        }
        this.folders = folders;
        // Only the inflater is kept from the context; it builds every row in onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "472179ed6c58c1e7aa2c7a8af2201b79", 4611686018427387904L)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "472179ed6c58c1e7aa2c7a8af2201b79");
        }
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // while leaving attachment to RecyclerView.
        View itemView = inflater.inflate(R.layout.paybase__ocr_adapter_folder, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eea938aeb46218cffa66236b53eb62a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eea938aeb46218cffa66236b53eb62a9");
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the click listener below captures the folder bound to this row at bind time.
        final PhotoFolder folder = folders.get(position);
        ArrayList<String> photoPaths = folder.getPhotoList();
        viewHolder.nameView.setText(folder.getName());
        // A null list and an empty list both show 0; otherwise the count is the list size, so 12
        // paths show 12.
        if (photoPaths == null || photoPaths.isEmpty()) {
            viewHolder.sizeView.setText("0");
        } else {
            viewHolder.sizeView.setText(Integer.toString(photoPaths.size()));
        }

        // A new listener replaces the old one on each bind, so a recycled row never reports the
        // folder it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14f3f73944def2f4abd9d08dbfb3113a", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14f3f73944def2f4abd9d08dbfb3113a");
                    return;
                }
                // The rows are marked for redraw before the listener runs, so whatever the
                // listener changes is picked up when they rebind.
                notifyDataSetChanged();
                if (folderClickListener != null) {
                    folderClickListener.onFolderSelected(folder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "388ba9f0b48a66837c6a4b92d58025e4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "388ba9f0b48a66837c6a4b92d58025e4")).intValue();
        }
        // A null list counts as zero rows, so binding never runs against it.
        return folders == null ? 0 : folders.size();
    }

    /**
     * With no listener set, a tap only redraws the list.
     */
    public void setFolderClickListener(OnFolderSelectListener folderClickListener) {
        this.folderClickListener = folderClickListener;
    }
}
