/*
 * A FrameLayout that inflates the im_group_announcement layout into itself and shows one line of
 * banner text. The one- and two-argument constructors chain into the three-argument one, which
 * inflates the layout and then looks up the title TextView. setBannerText writes to that view.
 */
package com.meituan.qcs.r.module.im.inner.core.session.orgnaize.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.qcs.r.module.im.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatOrganizeBannerView extends FrameLayout {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Assigned only by bindViews. It stays null if the patch proxy skips inflation or if the
     * layout has no banner_title view.
     */
    public TextView bannerTitle;

    public ChatOrganizeBannerView(@NonNull Context context) {
        // The chained constructor has already inflated and bound the views before the guard below
        // runs. A patch dispatched here can only add work after construction and cannot skip it.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44e6ed578266c08e138c31c210d11551", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "44e6ed578266c08e138c31c210d11551");
        }
    }

    public ChatOrganizeBannerView(@NonNull Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
        Object[] objArr = {context, set};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85a78c9a1e50eed95617ce5b0cd3fbfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "85a78c9a1e50eed95617ce5b0cd3fbfd");
        }
    }

    public ChatOrganizeBannerView(@NonNull Context context, @Nullable AttributeSet set, int i) {
        super(context, set, i);
        Object[] objArr = {context, set, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "342f7b21200bd74b99855f743fc0b847", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "342f7b21200bd74b99855f743fc0b847");
            return;
        }
        // attachToRoot is true, so the inflated content becomes children of this view. bindViews
        // must run after this so that findViewById can find the title.
        LayoutInflater.from(context).inflate(R.layout.im_group_announcement, this, true);
        bindViews();
    }

    private void bindViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7bad0a2548c672ff64108ab74db1047a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "7bad0a2548c672ff64108ab74db1047a");
            return;
        }
        this.bannerTitle = (TextView) findViewById(R.id.banner_title);
    }

    public final void setBannerText(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef98ee9e7b1e19296b6d4ebb3dfc3e90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "ef98ee9e7b1e19296b6d4ebb3dfc3e90");
        } else if (this.bannerTitle != null) {
            this.bannerTitle.setText(text);
        }
    }
}
