/*
 * Renders every general IM message as a warning card with an optional title, body text and link,
 * filled from a JSON payload in the message's data bytes. createView inflates the card, caches its
 * child views in a WarningViewHolder stored as the view's tag, and attaches a click listener to
 * the link. bindView later reads that tag, points the holder at the new message, and fills or
 * hides each child view. getViewType and getViewTypes both report the single WARNING_VIEW_TYPE, so
 * they must stay in step.
 */
package com.meituan.qcs.r.module.im.inner.core.session.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.utils.IMUtils;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.IGeneralMsgAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class QcsGeneralMsgAdapter implements IGeneralMsgAdapter {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * The only view type this adapter produces; getViewType returns it and getViewTypes returns a
     * set containing just this value.
     */
    private static final int WARNING_VIEW_TYPE = 1;

    /**
     * Both lifecycle hooks are empty because the adapter keeps no state outside the views it
     * creates.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void release() {
    }

    @Override
    public int getViewType(GeneralMessage message) {
        // The message content is not inspected, so every GeneralMessage routed here gets the
        // warning layout.
        return WARNING_VIEW_TYPE;
    }

    @Override
    @NonNull
    public View createView(Context context, final MessageEntity<GeneralMessage> recvMessageEntity, ViewGroup parent) {
        // When PatchProxy.isSupport reports a redirect for this call, accessDispatch handles it
        // and its result is returned instead of running the body below; the same guard opens each
        // method here.
        if (PatchProxy.isSupport(new Object[]{context, recvMessageEntity, parent}, this, changeRedirect, false, "999894022f21a7a030216b641491b592", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{context, recvMessageEntity, parent}, this, changeRedirect, false, "999894022f21a7a030216b641491b592");
        }
        final GeneralMessage message = recvMessageEntity.message;
        // Passing false for attachToRoot leaves adding the view to the parent list, while still
        // using parent for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_warning_to_driver, parent, false);
        // The holder caches the child views so bindView does not look them up again for each
        // message.
        final WarningViewHolder recvMsgHolder = new WarningViewHolder();
        recvMsgHolder.message = message;
        recvMsgHolder.titleView = (TextView) view.findViewById(R.id.tv_warning_title);
        recvMsgHolder.commentView = (TextView) view.findViewById(R.id.tv_warning_comment);
        recvMsgHolder.dividerView = view.findViewById(R.id.v_divider);
        recvMsgHolder.linkView = (TextView) view.findViewById(R.id.tv_warning_link_text);
        // The listener reads the message from the holder, which bindView updates, so the link
        // opens the warn_url of the message currently shown in the view.
        recvMsgHolder.linkView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "3ec94a09d54e60e68ae444cc865af53d", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "3ec94a09d54e60e68ae444cc865af53d");
                    return;
                }
                try {
                    // The data bytes are decoded with the platform default charset; a null
                    // message, null data or malformed JSON throws and is caught below, so the tap
                    // does nothing.
                    JSONObject recvJson = new JSONObject(new String(recvMsgHolder.message.data));
                    String url = recvJson.optString("warn_url");
                    // optString yields an empty string for a missing key, so a payload without
                    // warn_url opens nothing.
                    if (!TextUtils.isEmpty(url)) {
                        IMUtils.openUrl(AppContextHolder.appContext, url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // bindView depends on this tag to find the holder and the cached views.
        view.setTag(recvMsgHolder);
        return view;
    }

    @Override
    public void bindView(View view, MessageEntity<GeneralMessage> recvMessageEntity) {
        if (PatchProxy.isSupport(new Object[]{view, recvMessageEntity}, this, changeRedirect, false, "88e5697b0aead878d8ce7eef122fb479", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, recvMessageEntity}, this, changeRedirect, false, "88e5697b0aead878d8ce7eef122fb479");
            return;
        }
        WarningViewHolder recvMsgHolder = (WarningViewHolder) view.getTag();
        // A view that did not come from createView has no holder, so it is left untouched.
        if (recvMsgHolder == null) {
            return;
        }
        GeneralMessage message = recvMessageEntity.message;
        recvMsgHolder.message = message;
        try {
            JSONObject recvJson = new JSONObject(new String(message.data));
            String title = recvJson.optString("warn_title");
            // Each field is shown only when its key is present and non-empty, and hidden with GONE
            // otherwise, so a reused view does not keep an earlier message's text. For example,
            // data {"warn_title":"A"} shows the title "A" and hides the body, divider and link.
            if (!TextUtils.isEmpty(title)) {
                recvMsgHolder.titleView.setVisibility(View.VISIBLE);
                recvMsgHolder.titleView.setText(title);
            } else {
                recvMsgHolder.titleView.setVisibility(View.GONE);
            }
            String comment = recvJson.optString("warn_msg");
            if (!TextUtils.isEmpty(comment)) {
                recvMsgHolder.commentView.setVisibility(View.VISIBLE);
                recvMsgHolder.commentView.setText(comment);
            } else {
                recvMsgHolder.commentView.setVisibility(View.GONE);
            }
            String tip = recvJson.optString("warn_link_text");
            // The divider sits above the link, so both are shown or hidden together on the
            // warn_link_text value.
            if (!TextUtils.isEmpty(tip)) {
                recvMsgHolder.dividerView.setVisibility(View.VISIBLE);
                recvMsgHolder.linkView.setVisibility(View.VISIBLE);
                recvMsgHolder.linkView.setText(tip);
            } else {
                recvMsgHolder.dividerView.setVisibility(View.GONE);
                recvMsgHolder.linkView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Set<Integer> getViewTypes() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "b93399772078ae8e5bbc8925052a78f9", 4611686018427387904L)) {
            return (Set) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "b93399772078ae8e5bbc8925052a78f9");
        }
        // A fresh set holding just the value 1, matching what getViewType returns for every
        // message.
        return new HashSet(Arrays.asList(Integer.valueOf((int) WARNING_VIEW_TYPE)));
    }

    /**
     * Mutable per-view state; message is swapped on each bind so the click listener always reads
     * the current one.
     */
    final class WarningViewHolder {
        public static ChangeQuickRedirect changeRedirect;
        public TextView commentView;
        public View dividerView;
        public TextView linkView;
        public TextView titleView;
        public GeneralMessage message;

        private WarningViewHolder() {
        }
    }
}
