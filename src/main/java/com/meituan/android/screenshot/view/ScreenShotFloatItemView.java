/*
 * A vertical LinearLayout that turns a list of ScreenShotItemModel entries into single-line text
 * rows, each with an optional left icon, with thin dividers between rows. setItems filters the
 * entries against ScreenShotManager's currentActivityName and builds each row through
 * createItemView and createDividerView. A tap on a row either opens the entry's jumpUrl as a VIEW
 * intent limited to this app's package, or calls the entry's listener. The screenshot URI is
 * attached when the target is the screenshot page. After either action, the Activity hosting this
 * view is finished. The view holds no rows until setItems is called after construction.
 */
package com.meituan.android.screenshot.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.screenshot.R;
import com.meituan.android.screenshot.manager.ScreenShotManager;
import com.meituan.android.screenshot.manager.ScreenShotConfig;
import com.meituan.android.screenshot.model.ScreenShotItemModel;
import com.meituan.android.screenshot.utils.ScreenShotBitmapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ScreenShotFloatItemView extends LinearLayout {
    /**
     * Each constructor and method checks this through PatchProxy. When a replacement is
     * registered, it runs instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row text size, in sp.
     */
    private static final int itemTextSize = 12;
    /**
     * Icon gap, left padding and row height are in dp and are converted with dpToPx each time they
     * are used.
     */
    private static final int drawablePadding = 2;
    private static final int leftPadding = 5;
    private static final int itemHeight = 36;

    /**
     * Every constructor chains down to the three-argument one, so setup happens there once,
     * whichever constructor is used.
     */
    public ScreenShotFloatItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eca088208f856a53aef96e7e1213bf4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eca088208f856a53aef96e7e1213bf4c");
        }
    }

    public ScreenShotFloatItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10b2e7cbc0dd11fb222295df25dd4a3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10b2e7cbc0dd11fb222295df25dd4a3c");
        }
    }

    /**
     * When a replacement is dispatched, initLayout is skipped, and orientation and layout params
     * stay at their defaults.
     */
    public ScreenShotFloatItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7028a78bff68396f8230f13a487b65a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7028a78bff68396f8230f13a487b65a5");
        } else {
            initLayout();
        }
    }

    private void initLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d900580ff1e5431721d32a46ed944b2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d900580ff1e5431721d32a46ed944b2b");
            return;
        }
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setItems(List<ScreenShotItemModel> itemList, final String imageUri) {
        Object[] objArr = {itemList, imageUri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc5b6ace8443b4f710baca6596cef913", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc5b6ace8443b4f710baca6596cef913");
            return;
        }
        // A null or empty list returns before removeAllViews, so rows from an earlier call stay.
        // Any non-empty list replaces all rows, even if every entry is then filtered out.
        if (itemList != null && itemList.size() != 0) {
            removeAllViews();
            for (int i = 0; i < itemList.size(); i++) {
                final ScreenShotItemModel item = itemList.get(i);
                // An entry is shown when it names no activity or names exactly the activity that
                // ScreenShotManager currently records. Null entries are skipped.
                if (item != null && (TextUtils.isEmpty(item.showActivityName) || TextUtils.equals(item.showActivityName, ScreenShotManager.getInstance().currentActivityName))) {
                    // The divider test uses the count of rows already added, so skipped items do
                    // not affect divider placement.
                    if (getChildCount() != 0) {
                        addView(createDividerView());
                    }

                    // 创建TextView
                    final TextView itemTextView = createItemView(item, imageUri, i);
                    addView(itemTextView);

                }
            }
        }
    }

    /**
     * Builds one full-width 36dp row for item. item must be non-null, which setItems ensures.
     */
    private TextView createItemView(final ScreenShotItemModel item, final String imageUri, final int currentIndex) {
        Object[] objArr = {item, imageUri, Integer.valueOf(currentIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa31ddafac907d2c76f099c23601184a", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa31ddafac907d2c76f099c23601184a");
        }
        TextView itemTextView = new TextView(getContext());
        itemTextView.setText(item.itemText);
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
        // The text color comes from a ColorStateList resource, so it can change with the row's
        // state.
        itemTextView.setTextColor(getResources().getColorStateList(R.color.screenshot_floatwindow_text_selector));

        // 设置图标
        if (item.imageDrawable != null) {
            // A supplied drawable wins over resId. A resId of 0 or below means the row has no
            // icon.
            itemTextView.setCompoundDrawablesWithIntrinsicBounds(item.imageDrawable, null, null, null);
        } else if (item.resId > 0) {
            itemTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), item.resId), null, null, null);
        }

        itemTextView.setCompoundDrawablePadding(ScreenShotBitmapUtils.dpToPx(getContext(), drawablePadding));
        // Only the left side is padded. Top, right and bottom padding are 0.
        itemTextView.setPadding(ScreenShotBitmapUtils.dpToPx(getContext(), leftPadding), 0, 0, 0);
        itemTextView.setGravity(Gravity.CENTER_VERTICAL);
        itemTextView.setSingleLine();

        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, ScreenShotBitmapUtils.dpToPx(getContext(), itemHeight));
        itemTextView.setLayoutParams(params);

        itemTextView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                Object[] objArr2 = {v};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "78bac9d4704ccd330a5d094dfbcc6df5", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "78bac9d4704ccd330a5d094dfbcc6df5");
                    return;
                }
                // A non-empty jumpUrl takes priority. The listener is used only when jumpUrl is
                // null or empty. With neither, a tap does nothing and the activity stays open.
                if (!TextUtils.isEmpty(item.jumpUrl)) {
                    Intent intent = ScreenShotBitmapUtils.createViewIntent(Uri.parse(item.jumpUrl));
                    // Limits resolution to this app's own package, so the URL can only open one of
                    // its activities.
                    intent.setPackage(getContext().getPackageName());
                    // Exact string match, so only the screenshot page receives the
                    // screen_shot_img_uri extra.
                    if (TextUtils.equals(item.jumpUrl, ScreenShotConfig.SCREENSHOT_URL)) {
                        intent.putExtra("screen_shot_img_uri", imageUri);
                    }
                    getContext().startActivity(intent);

                    // The host activity is finished only after the new one is started. If
                    // findActivity cannot reach an Activity it returns null, and nothing is
                    // finished.
                    Activity activity = findActivity(ScreenShotFloatItemView.this.getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                } else if (item.listener != null) {
                    // The listener receives the entry, the imageUri given to setItems, and the
                    // entry's original list index.
                    item.listener.onItemClick(item, imageUri, currentIndex);

                    Activity activity = findActivity(ScreenShotFloatItemView.this.getContext());
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });

        return itemTextView;
    }


    private View createDividerView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "757de0383dc0109379788cb90d68878c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "757de0383dc0109379788cb90d68878c");
        }
        View divider = new View(getContext());
        divider.setBackground(getResources().getDrawable(R.color.screenshot_item_divider_color));
        // At density 1 or higher, 0.5dp rounds to at least one pixel: 0.5 + 0.5 = 1 px at density
        // 1, and 1.5 + 0.5 = 2 px at density 3.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, ScreenShotBitmapUtils.dpToPx(getContext(), 0.5f));
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * Unwraps at most one ContextWrapper layer. An Activity wrapped twice, or a context with no
     * Activity beneath it, yields null.
     */
    private Activity findActivity(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00f624434dd86f8105a27e9c2e7ea0f5", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00f624434dd86f8105a27e9c2e7ea0f5");
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }
}
