/*
 * Builds a title bar whose centre shows two centred lines: a larger title above a smaller
 * subtitle. BaseTitleBar gets this view from createContent and drives it through the TitleContent
 * methods. setTitleText renders HTML into the title, setTitleContentParams fills both lines from a
 * JSON object, and getCalculatedWidth measures the title. A tap anywhere on the block sends a JSON
 * event to the outer bar's eventListener. Each method and constructor first asks
 * PatchProxy.isSupport whether a patch handles it; if so, accessDispatch runs the patch in place
 * of the body shown.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class SubtitleTitleBar extends BaseTitleBar {
    /**
     * Patch hook for the outer bar's methods. The inner view keeps its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns a new SubtitleTitleView bound to this bar, so its clicks reach this bar's
     * eventListener.
     */
    @Override
    public BaseTitleBar.TitleContent createContent() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fbecf25cff43fc012dedcb7c5ceb66d7", 4611686018427387904L)) {
            return new SubtitleTitleView(getContext());
        }
        return (BaseTitleBar.TitleContent) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fbecf25cff43fc012dedcb7c5ceb66d7");
    }

    /**
     * Adds nothing to the base constructor unless a patch handles it.
     */
    public SubtitleTitleBar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "d564033bd3d78267dc73bb22c01d5313", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d564033bd3d78267dc73bb22c01d5313");
        }
    }

    public SubtitleTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "e12f5aefd4c9bd6991ba26e4cd85b16b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "e12f5aefd4c9bd6991ba26e4cd85b16b");
        }
    }

    /**
     * A non-static inner class, so onClick can read SubtitleTitleBar.this.eventListener. That
     * outer instance is also passed to the patch as its first argument.
     */
    private class SubtitleTitleView extends LinearLayout implements View.OnClickListener, BaseTitleBar.TitleContent {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Both views are created only in setupViews, and every TitleContent method dereferences
         * them without a null check.
         */
        private TextView titleView;
        private TextView subtitleView;

        public SubtitleTitleView(Context context) {
            // Delegates to the two-argument constructor with no attributes, which builds the child
            // views.
            this(context, null);
            if (PatchProxy.isSupport(new Object[]{SubtitleTitleBar.this, context}, this, patchRedirect, false, "0c9b6cad6a7ea0dd77e09a5d77243595", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SubtitleTitleBar.this, context}, this, patchRedirect, false, "0c9b6cad6a7ea0dd77e09a5d77243595");
            }
        }

        public SubtitleTitleView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            if (PatchProxy.isSupport(new Object[]{SubtitleTitleBar.this, context, attributeSet}, this, patchRedirect, false, "088ed8e489f03ecfdf5693589478f531", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SubtitleTitleBar.this, context, attributeSet}, this, patchRedirect, false, "088ed8e489f03ecfdf5693589478f531");
            } else {
                // Runs only when no patch took over the constructor. Otherwise titleView and
                // subtitleView stay null.
                setupViews(context);
            }
        }

        private void setupViews(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "065a21f2e616d9f8c9231d31fc3b7484", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "065a21f2e616d9f8c9231d31fc3b7484");
                return;
            }
            // Vertical and centred horizontally, so the subtitle sits centred under the title.
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            this.titleView = new TextView(context);
            // TextView.setTextSize uses sp by default: 15 for the title, 11 for the subtitle.
            this.titleView.setTextSize(15.0f);
            this.titleView.setSingleLine();
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            // WRAP_CONTENT, so each line is only as wide as its text. Long text is cut to
            // one line with a trailing ellipsis.
            this.titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.subtitleView = new TextView(context);
            this.subtitleView.setTextSize(11.0f);
            this.subtitleView.setSingleLine();
            this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            this.subtitleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The order of the addView calls sets the vertical order, with the title on top.
            addView(this.titleView);
            addView(this.subtitleView);
            // The click listener is on the whole block, not on each TextView, so a tap on either
            // line reaches onClick.
            setOnClickListener(this);
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.TitleContent
        public void setTitleText(String str) {
            if (!PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "2fa00f94a32358f32f7ee015f5416875", 4611686018427387904L)) {
                // Null or empty text keeps the current title instead of clearing it.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        // Html.fromHtml turns markup such as "<b>Shop</b>" into styled text. Any
                        // throwable from parsing or setText is swallowed, and the old title stays.
                        this.titleView.setText(Html.fromHtml(str));
                    } catch (Throwable unused) {
                    }
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "2fa00f94a32358f32f7ee015f5416875");
            }
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.TitleContent
        public String getTitleText() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6183585ec5976ad4043a89ed4e80dcce", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6183585ec5976ad4043a89ed4e80dcce");
            }
            // Returns the displayed text with the markup already removed, so "<b>Shop</b>" reads
            // back as "Shop".
            return this.titleView.getText().toString();
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.TitleContent
        public int getCalculatedWidth() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ff1216ad29cb803c7b9fa55974d0e758", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ff1216ad29cb803c7b9fa55974d0e758")).intValue();
            }
            // Measures the whole title in the title's own paint, ignoring the subtitle and any
            // ellipsis, so the result can be wider than the view. The cast drops the fraction of
            // the float width.
            return (int) Layout.getDesiredWidth(getTitleText().toString(), this.titleView.getPaint());
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.TitleContent
        public void setTitleContentParams(JSONObject jSONObject) {
            if (!PatchProxy.isSupport(new Object[]{jSONObject}, this, patchRedirect, false, "832568faea88f88b40d4ef30e3d21423", 4611686018427387904L)) {
                // A missing key becomes "", so params without "subtitle" clear that line. Both
                // strings are set as plain text, not parsed as HTML.
                String subtitle = jSONObject.optString("subtitle", "");
                String title = jSONObject.optString("title", "");
                this.subtitleView.setText(subtitle);
                this.titleView.setText(title);
            } else {
                PatchProxy.accessDispatch(new Object[]{jSONObject}, this, patchRedirect, false, "832568faea88f88b40d4ef30e3d21423");
            }
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "1e5a3aa96bb530106ed09022bc879017", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "1e5a3aa96bb530106ed09022bc879017");
            } else if (SubtitleTitleBar.this.eventListener != null) {
                JSONObject jSONObject = new JSONObject();
                try {
                    // If put threw, the empty object would still be sent on the next line.
                    jSONObject.put("status", "action");
                } catch (JSONException unused) {
                }
                SubtitleTitleBar.this.eventListener.onEvent(jSONObject);
            }
        }
    }
}
