/*
 * A bank card widget: a FrameLayout that inflates a card layout and lets callers fill its parts:
 * icon, watermark, name, card type, card tail, gradient background and tag. Every method first
 * asks PatchProxy whether a patch takes over; if so, it dispatches there and skips its own body.
 * Otherwise each setter looks up its child view by id and updates it, so the setters depend on the
 * layout that the constructors inflate. Remote images go through the app-wide image loader from
 * AppConfig. The watermark goes through WeakImageTarget, which holds its ImageView weakly and
 * crops the loaded bitmap before showing it.
 */
package com.meituan.android.paybase.widgets.bankcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.config.AppConfig;
import com.meituan.android.paybase.imageloader.ImageLoadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class BankCardView extends FrameLayout {
    /**
     * Static redirect passed to each PatchProxy.isSupport check in this class; when that check
     * returns true, the call is sent to accessDispatch instead of running the body below it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Each constructor runs the matching FrameLayout constructor first and then inflates the card
     * layout, unless a patch handles the call.
     */
    public BankCardView(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "e375d05065a3773ecce3e0d0b4abc467", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "e375d05065a3773ecce3e0d0b4abc467");
        } else {
            initView();
        }
    }

    public BankCardView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "2ff5d873bb43436b30acc21d01c8eb6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "2ff5d873bb43436b30acc21d01c8eb6b");
        } else {
            initView();
        }
    }

    public BankCardView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "b96832a3c47951dfd30353ca1f90a9b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, patchRedirect, false, "b96832a3c47951dfd30353ca1f90a9b7");
        } else {
            initView();
        }
    }

    /**
     * Inflates with this view as the root, so the card's children are attached directly under this
     * FrameLayout and findViewById on this view can reach them.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f51fe8d4983f43a4945337c41d55cd86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f51fe8d4983f43a4945337c41d55cd86");
        } else {
            inflate(getContext(), R.layout.paybase__bankcard_info, this);
        }
    }

    /**
     * A null or empty URL clears the icon instead of loading, so a reused card does not keep
     * showing the previous bank's icon.
     */
    public void setIcon(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "3c8526ba23d8f23f7158c3a145db4025", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "3c8526ba23d8f23f7158c3a145db4025");
        } else if (!TextUtils.isEmpty(str)) {
            AppConfig.getInstance().getImageLoader().load(str).into((ImageView) findViewById(R.id.bank_icon));
        } else {
            ((ImageView) findViewById(R.id.bank_icon)).setImageDrawable(null);
        }
    }

    public void setWaterMark(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "efe02e619c4824b3040fd895ba059e0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "efe02e619c4824b3040fd895ba059e0f");
        } else if (!TextUtils.isEmpty(str)) {
            // The loader gets a callback instead of the ImageView itself, so the bitmap can be
            // cropped before display, and a pending load holds the view only through a weak
            // reference.
            WeakImageTarget target = new WeakImageTarget((ImageView) findViewById(R.id.bank_watermark));
            AppConfig.getInstance().getImageLoader().load(str).into(target);
        } else {
            ((ImageView) findViewById(R.id.bank_watermark)).setImageDrawable(null);
        }
    }

    /**
     * The text goes straight to the name TextView with no empty check, so null or empty clears the
     * label.
     */
    public void setName(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "2b18945b85bd98a92f9c1b0e9da9bf89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "2b18945b85bd98a92f9c1b0e9da9bf89");
        } else {
            ((TextView) findViewById(R.id.name)).setText(str);
        }
    }

    public void setType(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "216e083d4bbdd66c21e7dae094af28a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "216e083d4bbdd66c21e7dae094af28a1");
        } else {
            ((TextView) findViewById(R.id.type)).setText(str);
        }
    }

    public void setCardTail(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "121c2b4a1d406479e0722f15f919d9e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "121c2b4a1d406479e0722f15f919d9e2");
            return;
        }
        // On devices whose Build.BRAND equals "oppo" in any letter case, the tail is formatted
        // with a separate string resource; all other brands use the default prefix resource.
        TextView textView = (TextView) findViewById(R.id.card_tail);
        // The prefix resource is a format string that takes the card tail
        String prefixFormat = "oppo".equalsIgnoreCase(Build.BRAND) ? getContext().getString(R.string.paybase__bankcard_detail_bankcard_number_prefix_oppo) : getContext().getString(R.string.paybase__bankcard_detail_bankcard_number_prefix);
        textView.setText(String.format(prefixFormat, str));
    }

    public void setBackground(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "0532b0d5e15608d201c4879bb8e0d645", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "0532b0d5e15608d201c4879bb8e0d645");
            return;
        }
        // The colour array comes from BankCardColors, given the input string and the two resource
        // colours as defaults. The gradient runs from the top-left to the bottom-right corner.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, BankCardColors.gradientColors(str, getResources().getColor(R.color.paybase__bankcard_list_bg_gradient_start), getResources().getColor(R.color.paybase__bankcard_list_bg_gradient_end)));
        // The corner radius is read as whole pixels from the dimension resource and then passed as
        // a float.
        gradientDrawable.setCornerRadius((float) getContext().getResources().getDimensionPixelSize(R.dimen.paybase__bankcard_list_item_radius));
        // The gradient is set on the inner background child, not on this FrameLayout, so the
        // card's own rounded shape carries the colours.
        setBackgroundCompat(findViewById(R.id.bankcard_background), gradientDrawable);
    }

    /**
     * Skips a null view. View.setBackground exists only from API 16 (Jelly Bean); older versions
     * use the deprecated setBackgroundDrawable.
     */
    private void setBackgroundCompat(View view, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{view, drawable}, this, patchRedirect, false, "7887429075de37ae3c7831a738e767e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, drawable}, this, patchRedirect, false, "7887429075de37ae3c7831a738e767e6");
        } else if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    public final void loadTag(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "9c691eab137a6184c7454abe702a45c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "9c691eab137a6184c7454abe702a45c5");
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.bankcard_tag);
        // A non-empty URL loads the tag and makes it visible. An empty one only clears the image
        // and leaves visibility as it was, so hiding the tag is left to hideTag.
        if (!TextUtils.isEmpty(str)) {
            AppConfig.getInstance().getImageLoader().load(str).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        imageView.setImageDrawable(null);
    }

    /**
     * Sets the tag to GONE, so it takes no space in the layout; a later loadTag with a URL makes
     * it visible again.
     */
    public final void hideTag() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fb14d69240f425602e018dfabbc6f994", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fb14d69240f425602e018dfabbc6f994");
        } else {
            ((ImageView) findViewById(R.id.bankcard_tag)).setVisibility(View.GONE);
        }
    }

    /**
     * Static nested class, so it keeps no implicit reference to the enclosing BankCardView; only
     * the weak reference to the ImageView links it to the UI.
     */
    static final class WeakImageTarget implements ImageLoadCallback {
        public static ChangeQuickRedirect patchRedirect;
        private WeakReference<ImageView> imageViewRef;

        private WeakImageTarget(ImageView imageView) {
            if (PatchProxy.isSupport(new Object[]{imageView}, this, patchRedirect, false, "527dc1e989a1545b16bc2416eb99d1b8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{imageView}, this, patchRedirect, false, "527dc1e989a1545b16bc2416eb99d1b8");
                return;
            }
            this.imageViewRef = new WeakReference<>(imageView);
        }

        /**
         * Empty: a failed load leaves whatever image the watermark view already had.
         */
        @Override
        public final void onError() {
        }

        @Override
        public final void onLoad(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "ae9ed80ea278aff116e640327a50ea7a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "ae9ed80ea278aff116e640327a50ea7a");
                return;
            }
            // The reference is empty once the ImageView has been garbage-collected; in that case
            // the loaded bitmap is dropped.
            ImageView imageView = this.imageViewRef.get();
            if (imageView != null) {
                // Shows the top-left 80% of the width and 67% of the height of the loaded
                // watermark.
                imageView.setImageBitmap(scaleBitmap(bitmap, 0.8f, 0.67f));
            }
        }

        // Crops the top-left part of the bitmap; falls back to the original on failure
        public final Bitmap scaleBitmap(Bitmap bitmap, float f, float f2) {
            if (PatchProxy.isSupport(new Object[]{bitmap, new Float(0.8f), new Float(0.67f)}, this, patchRedirect, false, "ffb8176fb615582729f7b7ddebb127f1", 4611686018427387904L)) {
                return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, new Float(0.8f), new Float(0.67f)}, this, patchRedirect, false, "ffb8176fb615582729f7b7ddebb127f1");
            } else if (bitmap == null) {
                return null;
            } else {
                try {
                    // The crop uses the fixed fractions 0.8 and 0.67, truncated to int, anchored
                    // at (0, 0). Example: a 200x150 bitmap gives width (int) 160.0 = 160 and
                    // height (int) 100.5 = 100.
                    return Bitmap.createBitmap(bitmap, 0, 0, (int) (((float) bitmap.getWidth()) * 0.8f), (int) (((float) bitmap.getHeight()) * 0.67f));
                } catch (Exception e) {
                    // For very small bitmaps a fraction can truncate to zero (a 1-pixel-wide
                    // bitmap gives (int) 0.8 = 0). Bitmap.createBitmap then throws, and the
                    // uncropped bitmap is returned instead.
                    e.printStackTrace();
                    return bitmap;
                }
            }
        }
    }
}
