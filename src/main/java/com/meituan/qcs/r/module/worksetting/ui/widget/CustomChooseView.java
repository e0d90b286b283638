/*
 * Builds a compound row by inflating a fixed layout into this RelativeLayout and keeping its label
 * and selection image for a few setters. All three constructors run the same inflation. Afterwards
 * the setters reach the two cached children, and each setter checks its child for null, so a
 * layout that lacks either id makes that call do nothing. Every method first asks PatchProxy
 * whether a replacement is installed; if one is, the call goes to it and the method's own body is
 * skipped.
 */
package com.meituan.qcs.r.module.worksetting.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomChooseView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Found by id right after inflation; stays null if initView did not run or the layout has no
     * such id.
     */
    private TextView chooseButton;
    /**
     * Set up the same way as chooseButton, with the same null cases.
     */
    private ImageView selectImage;

    public CustomChooseView(Context context) {
        super(context);
        // When the call is dispatched, the early return also skips initView, so both children stay
        // null unless the replacement sets them up itself.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1a2d415da5b32783e39ce82480737db7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1a2d415da5b32783e39ce82480737db7");
            return;
        }
        initView(context);
    }

    public CustomChooseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "21e3307b74a88178cf8f5c4c7fef5116", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "21e3307b74a88178cf8f5c4c7fef5116");
            return;
        }
        initView(context);
    }

    public CustomChooseView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "f23ede742f0dd1afefa9c01bbdb8900a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "f23ede742f0dd1afefa9c01bbdb8900a");
        } else {
            initView(context);
        }
    }

    /**
     * Inflating with attachToRoot set to true puts the layout's views directly under this view,
     * which is why findViewById on this can find both children on the next lines.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d2b86a948a469b71b4e9da006b838832", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d2b86a948a469b71b4e9da006b838832");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.worksetting_view_custom_choose_dispatch, this, true);
        this.chooseButton = (TextView) findViewById(R.id.btn_choose);
        this.selectImage = (ImageView) findViewById(R.id.img_select);
    }

    /**
     * The int is a string resource id passed to TextView.setText(int), not a number to display; an
     * id that does not resolve makes TextView throw.
     */
    public void setText(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "28d37ca5b43435bdd237a9f5008bdb4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "28d37ca5b43435bdd237a9f5008bdb4a");
        } else if (this.chooseButton != null) {
            this.chooseButton.setText(i);
        }
    }

    // The arguments are not used; a fixed 17sp bold style is applied.
    public final void setTitleStyle(int textSize, boolean bold) {
        if (PatchProxy.isSupport(new Object[]{17, (byte) 1}, this, changeQuickRedirect, false, "27e743f19e06d1a4bdb6eb3e2b498bf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{17, (byte) 1}, this, changeQuickRedirect, false, "27e743f19e06d1a4bdb6eb3e2b498bf7");
        } else if (this.chooseButton != null) {
            // setTextSize(float) takes sp units, so the label ends up at 17sp.
            this.chooseButton.setTextSize(17.0f);
            this.chooseButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Only the two children change their enabled state; the container keeps its own enabled flag.
     */
    public void setViewEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5a827b4524a6550c02eb1fc58be9f3b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5a827b4524a6550c02eb1fc58be9f3b3");
            return;
        }
        if (this.chooseButton != null) {
            this.chooseButton.setEnabled(enabled);
        }
        if (this.selectImage != null) {
            this.selectImage.setEnabled(enabled);
        }
    }
}
