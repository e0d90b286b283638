/*
 * Feeds a RecyclerView with a list of agreement names followed by one version-update row, and
 * tells a divider decoration where to draw. setAgreements stores the names and sets the count to
 * their number plus one, so the update row sits at index agreements.size(). getItemViewType picks
 * the layout from that index, and onBindViewHolder fills each row. setUpdateStatus stores a status
 * text and two colors, pushes them into the cached update holder and asks for a rebind, so the
 * status is reapplied whenever that row is bound again. Each method first asks PatchProxy whether
 * to dispatch the call elsewhere and, if so, skips its own body.
 */
package com.meituan.qcs.r.android.module.setting.about;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.r.android.module.settings.R;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AboutAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CommonDividerDecoration.DividerPredicate {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int TYPE_AGREEMENT = 0;    // 简单协议列表项
    private static final int TYPE_UPDATE = 1;   // 版本更新项

    private LayoutInflater inflater;
    private List<String> agreements;
    /**
     * Stays 0 until setAgreements runs, so the list has no rows while agreements is still null.
     */
    private int itemCount;

    /**
     * Holds the most recent update holder made by onCreateViewHolder; setUpdateStatus writes into
     * it directly, so that row has to have been created before the status is set.
     */
    private UpdateViewHolder updateViewHolder;
    /**
     * Kept with the two colors below so the status can be reapplied on every rebind; null means no
     * status has been accepted yet.
     */
    private String updateStatusText;
    @ColorInt
    private int updateTextColor;
    @ColorInt
    private int updateBackgroundColor;

    public AboutAdapter(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = AboutAdapter.changeQuickRedirect;
        // When PatchProxy.isSupport returns true, the call goes to accessDispatch and the rest of
        // the body is skipped; every method and holder constructor below repeats this guard with
        // its own key.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "c2eb7012a913bc0aac484e5d6b383414",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "c2eb7012a913bc0aac484e5d6b383414");
            return;
        }
        // One inflater from the given context serves both row layouts.
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置协议列表项。
     */
    public final void setAgreements(@NonNull List<String> agreements) {
        Object[] os = {agreements};
        ChangeQuickRedirect changeQuickRedirect = AboutAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "682f71f22904af5f2fb7fbbc18211532",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "682f71f22904af5f2fb7fbbc18211532");
            return;
        }
        // The list is stored by reference, and itemCount is computed once here, so the count does
        // not follow later edits to the list until this method is called again.
        this.agreements = agreements;
        // For example, three agreements give itemCount 4, with the update row at position 3.
        this.itemCount = this.agreements.size() + 1;    // 协议列表和版本检查共一个列表。
        // A full refresh is used because both the row contents and the row count may have changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] os = {parent, viewType};
        ChangeQuickRedirect changeQuickRedirect = AboutAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "9b9ad55d80cafb6a4f0dae1988e329a6",
                4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "9b9ad55d80cafb6a4f0dae1988e329a6");
        }
        // Only TYPE_UPDATE inflates the update layout, and any other type falls to the agreement
        // layout. Each new update holder replaces the cached one, so setUpdateStatus always writes
        // into the most recently created update row.
        if (viewType == TYPE_UPDATE) {
            View view = inflater.inflate(R.layout.setting_list_item_update, parent, false);
            updateViewHolder = new UpdateViewHolder(view);
            return updateViewHolder;
        } else {
            View view = inflater.inflate(R.layout.setting_list_item_agreement, parent, false);
            return new AgreementViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] os = {holder, position};
        ChangeQuickRedirect changeQuickRedirect = AboutAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "d65acbc773b23bb1963f4a097d55495d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "d65acbc773b23bb1963f4a097d55495d");
            return;
        }
        // The update row is bound from the last status given to setUpdateStatus, if any.
        if (getItemViewType(position) == TYPE_AGREEMENT) {
            ((AgreementViewHolder) holder).bindName(agreements.get(position));
        } else if (updateStatusText != null) {
            ((UpdateViewHolder) holder).bindStatus(updateStatusText, updateTextColor, updateBackgroundColor);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object[] os = {position};
        ChangeQuickRedirect changeQuickRedirect = AboutAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8722076ddb84e71461e6cb392c296f16",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "8722076ddb84e71461e6cb392c296f16");
        }
        // With three agreements, positions 0 to 2 give TYPE_AGREEMENT, and position 3, equal to
        // the size, gives TYPE_UPDATE.
        return position == agreements.size() ? TYPE_UPDATE : TYPE_AGREEMENT;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public final boolean shouldDivide(int position) {
        Object[] os = {position};
        ChangeQuickRedirect changeQuickRedirect = AboutAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "419b2f92040e8473bf798f55eddb277e",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "419b2f92040e8473bf798f55eddb277e");
        }
        // 最后一条版本检查项不需要分割线。
        return position != itemCount - 1;
    }

    /**
     * Holder for one agreement row; it looks up its name view once in the constructor, and
     * bindName only sets the text.
     */
    static class AgreementViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView nameView;

        public AgreementViewHolder(View itemView) {
            super(itemView);
            Object[] os = {itemView};
            ChangeQuickRedirect changeQuickRedirect = AgreementViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "fbf5ff033896d1d00c40a1da947c28a4",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "fbf5ff033896d1d00c40a1da947c28a4");
                return;
            }
            nameView = itemView.findViewById(R.id.tv_item_name);
        }

        public final void bindName(String name) {
            Object[] os = {name};
            ChangeQuickRedirect changeQuickRedirect = AgreementViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "4404320cae331e4b7f1d43ec6caf0c03",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "4404320cae331e4b7f1d43ec6caf0c03");
                return;
            }
            nameView.setText(name);
        }
    }

    /**
     * Holder for the single update row; bindStatus sets the text, the text color and the
     * background color together, so the three never come from different calls.
     */
    static class UpdateViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView statusView;

        public UpdateViewHolder(View itemView) {
            super(itemView);
            Object[] os = {itemView};
            ChangeQuickRedirect changeQuickRedirect = UpdateViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "e9438ecf56cc0ad27cacfef8229af384",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "e9438ecf56cc0ad27cacfef8229af384");
                return;
            }
            statusView = itemView.findViewById(R.id.tv_need_update);
        }

        public final void bindStatus(String text, @ColorInt int textColor, @ColorInt int backgroundColor) {
            Object[] os = {text, textColor, backgroundColor};
            ChangeQuickRedirect changeQuickRedirect = UpdateViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a1f6e9a7ab5fb1c27beba8264c2f00c5",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a1f6e9a7ab5fb1c27beba8264c2f00c5");
                return;
            }
            statusView.setText(text);
            statusView.setTextColor(textColor);
            statusView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * The position is passed straight to notifyItemChanged, so it is expected to be the update
     * row's index, agreements.size(), for the rebind to reach that row.
     */
    public final void setUpdateStatus(int position, String statusText, @ColorInt int textColor, @ColorInt int
            backgroundColor) {
        Object[] os = {position, statusText, textColor, backgroundColor};
        ChangeQuickRedirect changeQuickRedirect = AboutAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "c90948854da9539a8751662bff4e0b9d",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "c90948854da9539a8751662bff4e0b9d");
            return;
        }
        // A null or empty text returns early and leaves the stored status, the colors and the
        // visible row unchanged.
        if (TextUtils.isEmpty(statusText)) {
            return;
        }
        // The text and colors are stored before touching the holder so that a later rebind from
        // onBindViewHolder shows the same values.
        updateStatusText = statusText;
        updateTextColor = textColor;
        updateBackgroundColor = backgroundColor;
        // Writing to the cached holder updates the row that is already on screen right away,
        // before the requested rebind takes place.
        updateViewHolder.bindStatus(statusText, textColor, backgroundColor);
        // Triggers a rebind, and onBindViewHolder applies the stored status to the update row.
        notifyItemChanged(position);
    }
}
