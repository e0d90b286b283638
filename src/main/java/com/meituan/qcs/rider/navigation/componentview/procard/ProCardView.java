/*
 * Builds and updates a navigation card. inflate creates the navi_card_pro layout, finds its turn
 * icon, distance, road name, weak-GPS and optional time views, and makes the root swallow touches
 * that no child takes. After that, the content setters called by the presenter's consumers show a
 * child view when given content and set it GONE on null or empty input. inflate must run first,
 * because it sets the context and the child views that the setters use.
 */
package com.meituan.qcs.rider.navigation.componentview.procard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.view.IconView;
import com.meituan.qcs.r.navigation.componentview.view.InfoBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public class ProCardView implements IconView {
    /**
     * Read by the PatchProxy checks at the top of most methods. When it reports a patch for a
     * call, that call goes to the patch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by inflate and returned by getView, so getView returns null until inflate has run.
     */
    private View rootView;
    private TextView distanceText;
    private TextView distanceUnitText;
    private TextView roadNameText;
    private ImageView turnIcon;
    private TextView gpsWeakText;
    /**
     * Created only when the layout has both time text views. Otherwise it stays null, and
     * getInfoBarView returns null.
     */
    @Nullable
    private InfoBarView timeInfo;
    /**
     * The image view handed to inflate by the caller. setPressedIcon writes to it and does nothing
     * while it is null.
     */
    @Nullable
    private ImageView guideIcon;

    /**
     * Replaced wholesale by setOnClickListener2. Passing null detaches the earlier listener.
     */
    @Nullable
    View.OnClickListener clickListener;

    /**
     * Taken from the parent in inflate. setIconRes resolves its word and unit strings from it, so
     * setIconRes fails if called before inflate.
     */
    private Context context;

    @NonNull
    @Override
    public final View inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable ImageView guideIcon) {
        Object[] objArr = {inflater, parent, guideIcon};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3819f830a818a81c6572fc2d4c34e48d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3819f830a818a81c6572fc2d4c34e48d");
        }
        // The order matters. bindViews and the touch listener both need the root that
        // inflateLayout returns. Calling inflate again rebinds every view field to the new layout.
        this.context = parent.getContext();
        this.guideIcon = guideIcon;
        this.rootView = inflateLayout(inflater, parent);
        bindViews(rootView);
        disableTouchPassthrough();
        return rootView;
    }

    /**
     * Normal dispatch gives children such as the close button the touch first. This listener only
     * catches touches that no child handles, and it needs rootView to be set already.
     */
    public void disableTouchPassthrough() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67953b0770c08aa0f50a395ddd61f34a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67953b0770c08aa0f50a395ddd61f34a");
        } else {
            // Consume all touches so they do not reach the map underneath.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        }
    }

    @Override
    public final View getView() {
        return rootView;
    }


    /**
     * The parent supplies only layout parameters, because attachToRoot is false, so the returned
     * view is not added to parent here.
     */
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Object[] objArr = {inflater, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82df30cc7ea8aacd76d9376156b65780", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82df30cc7ea8aacd76d9376156b65780");
        }
        return inflater.inflate(R.layout.navi_card_pro, parent, false);
    }



    /**
     * Every lookup except btn_close_navigation may return null, because the setters null-check
     * their views. The close button is dereferenced directly, so any layout used here must contain
     * it.
     */
    public void bindViews(View rootView) {
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d0a9805ea98d89c5d4c2ae8eb2b0039", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d0a9805ea98d89c5d4c2ae8eb2b0039");
            return;
        }
        turnIcon = (ImageView) rootView.findViewById(R.id.iv_turn);
        distanceText = (TextView) rootView.findViewById(R.id.tv_distance_next_road);
        distanceUnitText = (TextView) rootView.findViewById(R.id.tv_distance_next_road_unit);
        roadNameText = (TextView) rootView.findViewById(R.id.tv_road_name);
        gpsWeakText = (TextView) rootView.findViewById(R.id.tv_gps_weak);
        if (!(rootView.findViewById(R.id.tv_time_tip) == null || rootView.findViewById(R.id.tv_distance_time) == null)) {
            timeInfo = new com.meituan.qcs.r.navigation.componentview.leftinfo.NaviPanelTipView();
            timeInfo.setTextViews((TextView) rootView.findViewById(R.id.tv_time_tip), (TextView) rootView.findViewById(R.id.tv_distance_time));
        }
        rootView.findViewById(R.id.btn_close_navigation).setOnClickListener(ProCardClickListener.create(this));
    }

    /**
     * Relays close-button clicks to the listener set through setOnClickListener2. Clicks are
     * ignored while no listener is set.
     */
    public final void performClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d48f9fecd7d72f5bf98b9954b9ff76ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d48f9fecd7d72f5bf98b9954b9ff76ad");
            return;
        }
        View.OnClickListener onClickListenerPar = this.clickListener;
        if (onClickListenerPar != null) {
            onClickListenerPar.onClick(view);
        }
    }

    @Override
    public final void setOnClickListener2(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Nullable
    @Override
    public final InfoBarView getInfoBarView() {
        return this.timeInfo;
    }

    /**
     * A null drawable hides the turn icon. DrawableConsumer never passes null, so through that
     * path the icon is only ever replaced.
     */
    @Override
    public final void setIcon(@Nullable Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "009efec7bbcbe88aef73b8cdf2f419a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "009efec7bbcbe88aef73b8cdf2f419a3");
            return;
        }
        setImageOrHide(turnIcon, drawable);
    }

    @Override
    public void setDisabledIcon(@Nullable Drawable drawable) {
    }

    /**
     * Treats the argument as meters and picks the text by range. 3 or less shows the "now" word
     * with the unit hidden. 4 to 999 shows the number with the meter unit, so 250 gives "250".
     * 1000 and up shows kilometers to one decimal in the default locale, so 1000 gives "1.0" and
     * 2460 gives "2.5", or "2,5" where the locale uses a decimal comma.
     */
    @Override
    public final void setIconRes(int distance) {
        String distanceStr;
        String unitStr = null;
        Object[] objArr = {Integer.valueOf(distance)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4fb482254fb0f921c8025786f61a6532", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4fb482254fb0f921c8025786f61a6532");
            return;
        }
        if (distance <= 3) {
            distanceStr = this.context.getString(R.string.navigation_word_now);
        } else if (distance < 1000) {
            distanceStr = String.valueOf(distance);
            unitStr = this.context.getString(R.string.navigation_word_meter);
        } else {
            distanceStr = String.format(Locale.getDefault(), "%.1f", Float.valueOf(((float) distance) / 1000.0f));
            unitStr = this.context.getString(R.string.navigation_word_k_meter);
        }
        // unitStr is still null on the "now" branch, so the unit view is hidden there.
        setTextOrHide(this.distanceText, distanceStr);
        setTextOrHide(this.distanceUnitText, unitStr);
    }

    /**
     * A null or empty label hides the road name. StringConsumer drops empty text before calling,
     * so through it the label is only replaced.
     */
    @Override
    public final void setLabel(String label) {
        Object[] objArr = {label};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d06653d44e2745b3df1187e0abf82ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d06653d44e2745b3df1187e0abf82ae");
            return;
        }
        setTextOrHide(this.roadNameText, label);
    }

    /**
     * Writes to the guide icon supplied to inflate, not to a view from this layout. A null
     * drawable hides that icon.
     */
    @Override
    public void setPressedIcon(@Nullable Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2edea883aa5ed2a3456c712dce677668", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2edea883aa5ed2a3456c712dce677668");
            return;
        }
        setImageOrHide(this.guideIcon, drawable);
    }

    /**
     * This only toggles the weak-GPS text: true makes it VISIBLE and false makes it GONE.
     */
    @Override
    public final void setVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4352e68dade41795b7586bd825f33082", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4352e68dade41795b7586bd825f33082");
            return;
        }
        // gpsWeakText is null before bindViews runs, or when the layout lacks tv_gps_weak. In that
        // case the call is ignored.
        TextView textView = this.gpsWeakText;
        if (textView != null) {
            textView.setVisibility(visible ? 0 : 8);
        }
    }

    /**
     * Returns false whatever the state of rootView.
     */
    @Override
    public boolean isShown() {
        return false;
    }

    /**
     * Hiding leaves the old text in place, so a later non-empty call both replaces the text and
     * makes the view visible again. A null view turns the call into a no-op.
     */
    private void setTextOrHide(@Nullable TextView textView, @Nullable String text) {
        Object[] objArr = {textView, text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13b1ff61861e1613068e1d8ed464b0d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13b1ff61861e1613068e1d8ed464b0d3");
        } else if (textView != null) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same contract as setTextOrHide, for images. A null drawable sets GONE and keeps the previous
     * image, and a null image view ignores the call.
     */
    public final void setImageOrHide(@Nullable ImageView imageView, @Nullable Drawable drawable) {
        Object[] objArr = {imageView, drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3bb59c31701715e1dbe10adb26f318af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3bb59c31701715e1dbe10adb26f318af");
        } else if (imageView != null) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
                return;
            }
            imageView.setVisibility(View.GONE);
        }
    }


}
