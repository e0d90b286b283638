/*
 * Builds a vertical dialog block that shows a header image above a reminder text, and lets callers
 * fill in and query those two views. All three constructors end in the three-argument one, which
 * inflates the layout and caches both child views. Every setter relies on those cached references.
 * Each method except the two getters first offers its arguments to PatchProxy with the static
 * patchRedirect. When a redirect is supported, the method hands its work there and returns without
 * running its own body. The image setters accept a resource id, a Drawable or a Bitmap, and the id
 * form resolves to a Drawable and delegates.
 */
package com.meituan.qcs.uicomponents.widgets.dialog.innerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 大图容器
 *
 */
public class QcsDialogIllustrationView extends LinearLayout {

    /**
     * Static, so one redirect is shared by every instance and consulted by each method before it
     * does its own work.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled only by init; it stays null if init is taken over by a redirect, and every image
     * setter dereferences it.
     */
    private ImageView headerImage;
    /**
     * Filled only by init, alongside headerImage, and used by both detail setters and the detail
     * getter.
     */
    private TextView remindText;

    public QcsDialogIllustrationView(Context context) {
        this(context, null);
        // By the time this check runs, the chained constructor has already called init, so a
        // redirect here cannot skip inflation.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "3119680d6601692716bb095d4b862f4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "3119680d6601692716bb095d4b862f4c");
            return;
        }
    }

    public QcsDialogIllustrationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "a69af1f387ac6e1942f2d5f17f994a9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "a69af1f387ac6e1942f2d5f17f994a9d");
            return;
        }
    }

    public QcsDialogIllustrationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "77367e38b46fecbe7c3340a453180880", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "77367e38b46fecbe7c3340a453180880");
            return;
        }
        // Inflation happens only in this constructor, so the shorter constructors get their child
        // views through the this(...) chain.
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "7ff88dd74db11ce1f0505cb0cf5cad63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "7ff88dd74db11ce1f0505cb0cf5cad63");
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout, which the two findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.qcs_layout_dialog_illustration, this);
        headerImage = findViewById(R.id.qcs_dialog_container_header);
        remindText = findViewById(R.id.qcs_dialog_container_text_remind);
    }

    /**
     * 置顶大图，图标长度为整个控件的长度
     *
     * @param drawableRes drawable文件id
     */
    public void setIllustration(@DrawableRes int drawableRes) {
        if (PatchProxy.isSupport(new Object[]{drawableRes}, this, patchRedirect, false, "6352ecddb4f1998a72ae06152b816ed5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawableRes}, this, patchRedirect, false, "6352ecddb4f1998a72ae06152b816ed5");
            return;
        }
        // Loading the resource as a Drawable covers bitmap, vector and shape XML drawables alike.
        Drawable drawable = getContext().getResources().getDrawable(drawableRes);
        // Delegating gives resource images the same null guard as directly passed drawables.
        setIllustration(drawable);
    }

    /**
     * 置顶大图，图标长度为整个控件的长度
     *
     * @param drawable drawable数据
     */
    public void setIllustration(@NonNull Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, patchRedirect, false, "eee871912e03ef4ed68a727319ff8f26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, patchRedirect, false, "eee871912e03ef4ed68a727319ff8f26");
            return;
        }
        // Despite the NonNull annotation a null is still tolerated: it leaves the previously shown
        // image in place instead of clearing it.
        if (null != drawable) {
            headerImage.setImageDrawable(drawable);
        }
    }

    /**
     * 置顶大图，图标长度为整个控件的长度
     *
     * @param bitmap 图片数据
     */
    public void setIllustration(@NonNull Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "764f3b8f71e0e6b60d9642630f3541fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "764f3b8f71e0e6b60d9642630f3541fa");
            return;
        }
        // A null bitmap is ignored the same way, keeping whatever image was shown before.
        if (null != bitmap) {
            headerImage.setImageBitmap(bitmap);
        }
    }

    /**
     * 点击事件
     *
     * @param listener {@link View.OnClickListener}
     */
    public void setIllustrationImgListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "2837a1ccbe03ad0a92f41f70fd1f9fc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "2837a1ccbe03ad0a92f41f70fd1f9fc8");
            return;
        }
        // The listener is set on the image alone, so taps on the reminder text do not reach it.
        headerImage.setOnClickListener(listener);
    }

    /**
     * 设置描述信息
     *
     * @param illustrationDetail 信息内容
     */
    public void setIllustrationDetail(CharSequence illustrationDetail) {
        if (PatchProxy.isSupport(new Object[]{illustrationDetail}, this, patchRedirect, false, "d8bd8f3603f4ab4bcfec34d75aa35c17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{illustrationDetail}, this, patchRedirect, false, "d8bd8f3603f4ab4bcfec34d75aa35c17");
            return;
        }
        // Null is ignored and keeps the old text; an empty string is the way to clear it.
        if (null != illustrationDetail) {
            remindText.setText(illustrationDetail);
        }
    }

    /**
     * 设置描述信息
     *
     * @param detailRes 信息内容
     */
    public void setIllustrationDetail(@StringRes int detailRes) {
        if (PatchProxy.isSupport(new Object[]{detailRes}, this, patchRedirect, false, "ac564631ef33d7def7b9339daad4a3e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detailRes}, this, patchRedirect, false, "ac564631ef33d7def7b9339daad4a3e0");
            return;
        }
        // Unlike the CharSequence overload there is no guard; TextView resolves the id itself, and
        // an unknown id throws Resources.NotFoundException.
        remindText.setText(detailRes);
    }

    /**
     * Hands out the live view, so styling applied by the caller takes effect directly and later
     * setter calls can overwrite the text.
     */
    public TextView getIllustrationDetailView() {
        return remindText;
    }

    public ImageView getIllustrationImg() {
        return headerImage;
    }
}
