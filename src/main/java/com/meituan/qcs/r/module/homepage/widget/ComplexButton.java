/*
 * Shows a home-page button as either a round icon loaded through Picasso or a text title, never
 * both. The constructors chain down to the three-argument one, which inflates the layout and binds
 * titleView and iconView. setContent then fills one of them and switches visibility based on
 * showingImage. Every method first asks PatchProxy whether a redirect exists for its signature
 * and, if so, hands the call over and skips its own body.
 */
package com.meituan.qcs.r.module.homepage.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.widgets.CircleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ComplexButton extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;
    public CircleImageView iconView;
    /**
     * Kept between setContent calls. When both text and icon are empty it is not reset, so the
     * previous choice of view is reused.
     */
    public boolean showingImage;
    public TextView titleView;

    public ComplexButton(Context context) {
        this(context, null);
        // This check runs only after the chained constructor has already inflated the views.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "ca11a61ec4f24774b61848ad3e85ebde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "ca11a61ec4f24774b61848ad3e85ebde");
        }
    }

    public ComplexButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "b56cdcbe974b4874cb09fe33e39caf7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "b56cdcbe974b4874cb09fe33e39caf7f");
        }
    }

    public ComplexButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, patchRedirect, false, "aa0978e34e3f14bc1a7cd429da9e6406", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, patchRedirect, false, "aa0978e34e3f14bc1a7cd429da9e6406");
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0be9f3b80f901c9848ff9186f188a9ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0be9f3b80f901c9848ff9186f188a9ee");
            return;
        }
        // Passing this as the root attaches the layout, so the returned view is this FrameLayout
        // and both lookups search its inflated children. setContent relies on these two fields
        // being non-null.
        View view = inflate(getContext(), R.layout.widget_complex_button, this);
        this.titleView = (TextView) view.findViewById(R.id.tv_text);
        this.iconView = (CircleImageView) view.findViewById(R.id.iv_icon);
    }

    public final void setContent(String text, String iconUri, boolean flag, View.OnClickListener onClickListener) {
        Object[] objArr = {text, iconUri, (byte) 0, onClickListener};
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "683f6565acde6652460a67cfd4a05cbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "683f6565acde6652460a67cfd4a05cbc");
            return;
        }
        // The button becomes visible even when both text and iconUri are empty.
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(iconUri)) {
            this.showingImage = true;
            // Strings starting with "http" are loaded as they are. Anything else, such as a file
            // or content scheme, is parsed into a Uri first. Both paths show the same drawable
            // while loading and on failure.
            if (iconUri.startsWith("http")) {
                RequestCreator request = Picasso.with(getContext()).load(iconUri);
                request.errorResId = R.drawable.homepage_ic_driver_portrait;
                request.placeholderResId = R.drawable.homepage_ic_driver_portrait;
                request.into(this.iconView);
            } else {
                RequestCreator request = Picasso.with(getContext()).load(Uri.parse(iconUri));
                request.errorResId = R.drawable.homepage_ic_driver_portrait;
                request.placeholderResId = R.drawable.homepage_ic_driver_portrait;
                request.into(this.iconView);
            }
        } else if (!TextUtils.isEmpty(text)) {
            // Text is set only here, so an icon call leaves the old title text in the now hidden
            // view.
            this.showingImage = false;
            this.titleView.setText(text);
        }
        // Exactly one of title and icon is shown.
        this.titleView.setVisibility(this.showingImage ? View.GONE : View.VISIBLE);
        this.iconView.setVisibility(this.showingImage ? View.VISIBLE : View.GONE);
        // A null listener leaves any earlier click listener in place rather than clearing it.
        if (onClickListener != null) {
            setOnClickListener(onClickListener);
        }
    }
}
