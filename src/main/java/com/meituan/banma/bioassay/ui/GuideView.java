/*
 * A guide panel for a liveness check, inflated from a layout. It binds its child views in
 * onFinishInflate and then changes them as the action callbacks arrive. onActionStart calls
 * applyAction, which calls applyAnimation to pick a cue for the action type: an eye frame
 * animation, a mouth frame animation, a left/right alpha pulse, or nothing. Later callbacks only
 * swap which of the countdown, error text and status image is visible. The callback methods, apart
 * from onActionTick, use the bound fields without null checks, so they need onFinishInflate to
 * have run first.
 */
package com.meituan.banma.bioassay.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.banma.bioassay.R;
import com.meituan.banma.bioassay.bean.ActionBean;
import com.meituan.banma.bioassay.utils.FlipAnimation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideView extends AbsGuideView {
    /**
     * Checked at the start of most methods. When PatchProxy.isSupport reports a replacement for
     * the method, the call goes to accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the main face image. applyAction sets it from guideImgResId or from the default face
     * drawable.
     */
    protected ImageView guideImage;
    /**
     * The left and right images pulse in opposite phase, and only for type 3 actions.
     */
    protected ImageView leftGuideImage;
    protected ImageView rightGuideImage;

    protected LinearLayout actionLayout;
    protected TextView actionNameText;
    protected TextView actionDescriptionText;

    protected TextView countDownText;
    protected TextView errorMsgText;

    /**
     * Only one of eyeImage and mouthImage is shown at a time, and only for type 1 and type 2
     * actions.
     */
    protected ImageView eyeImage;
    protected ImageView mouthImage;
    protected ImageView statusImage;

    /**
     * Taken from the eye and mouth images' drawables, so they are started and stopped in place
     * rather than rebuilt.
     */
    protected AnimationDrawable eyeAnimation;
    protected AnimationDrawable mouthAnimation;
    /**
     * Stay null until the first type 3 action. clearAnimations uses that null state to decide
     * whether there is anything to clear.
     */
    protected Animation rightAlphaAnimation;
    protected Animation leftAlphaAnimation;

    /**
     * None of the three constructors binds views; they only forward to the superclass. The fields
     * stay null until onFinishInflate.
     */
    public GuideView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a058e31eb3f4604154e9aecfa1dc033c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a058e31eb3f4604154e9aecfa1dc033c");
            return;
        }
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3e36a971303af354572e63f38a3a9a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3e36a971303af354572e63f38a3a9a4");
            return;
        }
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e712ab91c7697c64b255b56efd2718f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e712ab91c7697c64b255b56efd2718f4");
            return;
        }
    }

    /**
     * Binds every child view by id. The two casts at the end require the eye and mouth images to
     * carry AnimationDrawable drawables; any other drawable throws ClassCastException here. A
     * missing view would throw NullPointerException on getDrawable.
     */
    @Override
    public void onFinishInflate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9db91003627e5f5e1600216b43f7334", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9db91003627e5f5e1600216b43f7334");
            return;
        }
        super.onFinishInflate();
        this.guideImage = (ImageView) findViewById(R.id.iv_smile_action_video_guide);
        this.leftGuideImage = (ImageView) findViewById(R.id.iv_smile_action_video_guide_left);
        this.rightGuideImage = (ImageView) findViewById(R.id.iv_smile_action_video_guide_right);
        this.actionLayout = (LinearLayout) findViewById(R.id.ly_action);
        this.actionNameText = (TextView) findViewById(R.id.tv_action_name);
        this.actionDescriptionText = (TextView) findViewById(R.id.tv_action_description);
        this.countDownText = (TextView) findViewById(R.id.tv_time_count_down);
        this.errorMsgText = (TextView) findViewById(R.id.tv_error_msg);
        this.eyeImage = (ImageView) findViewById(R.id.iv_smile_action_video_guide_eye);
        this.mouthImage = (ImageView) findViewById(R.id.iv_smile_action_video_guide_mouth);
        this.statusImage = (ImageView) findViewById(R.id.iv_bioassay_status);
        this.eyeAnimation = (AnimationDrawable) this.eyeImage.getDrawable();
        this.mouthAnimation = (AnimationDrawable) this.mouthImage.getDrawable();
    }

    /**
     * Stores the id only. It takes effect on the next applyAction, where -1 selects the built-in
     * face drawable.
     */
    @Override
    public void setGuideImgResId(int i) {
        this.guideImgResId = i;
    }

    /**
     * Clears any earlier error or status from the last action before applyAction lays out the new
     * one.
     */
    @Override
    public final void onActionStart(ActionBean action) {
        Object[] objArr = {action};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1bf34e241b4c368e36f3faf749c6a9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1bf34e241b4c368e36f3faf749c6a9a");
            return;
        }
        this.errorMsgText.setVisibility(View.GONE);
        this.statusImage.setVisibility(View.GONE);
        this.countDownText.setVisibility(View.VISIBLE);
        applyAction(action);
    }

    /**
     * Writes the tick value as text, so 3 shows "3". The null check lets a tick that arrives
     * before inflation do nothing instead of throwing.
     */
    @Override
    public final void onActionTick(ActionBean action, int i) {
        Object[] objArr = {action, i};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "888723763edd64ced7b6f305a9d678c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "888723763edd64ced7b6f305a9d678c8");
            return;
        }
        TextView textView = this.countDownText;
        if (textView != null) {
            textView.setText(String.valueOf(i));
        }
    }

    /**
     * Shows the countdown again and clears the error. The status image is left as it was.
     */
    @Override
    public final void onActionPass(ActionBean action) {
        Object[] objArr = {action};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2cae4720e482ec4940d04452060e0ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2cae4720e482ec4940d04452060e0ac");
            return;
        }
        this.errorMsgText.setVisibility(View.GONE);
        this.countDownText.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the countdown and the error and shows the status image. It returns true on every
     * call unless the call is dispatched. The visibility check means the image is only switched to
     * VISIBLE when it is GONE; an INVISIBLE image stays as it is.
     */
    @Override
    public final boolean isActionComplete(ActionBean action) {
        Object[] objArr = {action};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9fe6655c327bfcaf5ac7dcc4d1c570d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9fe6655c327bfcaf5ac7dcc4d1c570d")).booleanValue();
        }
        this.errorMsgText.setVisibility(View.GONE);
        this.countDownText.setVisibility(View.GONE);
        if (this.statusImage.getVisibility() == View.GONE) {
            this.statusImage.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * The countdown and the error share the space, so showing one hides the other. onActionStart,
     * onActionPass and isActionComplete hide the error again.
     */
    public final void showErrorMsg(String errorMsg) {
        Object[] objArr = {errorMsg};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cdef97eecc4cf1fc52fae08b7cfb22be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cdef97eecc4cf1fc52fae08b7cfb22be");
            return;
        }
        this.countDownText.setVisibility(View.GONE);
        this.errorMsgText.setVisibility(View.VISIBLE);
        this.errorMsgText.setText(errorMsg);
    }

    /**
     * Runs the animation choice first, then fills the texts. An empty or null desc hides the
     * description line instead of leaving a blank gap.
     */
    public final void applyAction(ActionBean action) {
        Object[] objArr = {action};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe55f3f7cc1cb9d92636deee2d80ee4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe55f3f7cc1cb9d92636deee2d80ee4e");
            return;
        }
        applyAnimation(action);
        this.actionNameText.setVisibility(View.VISIBLE);
        this.actionNameText.setText(action.name);
        if (!TextUtils.isEmpty(action.desc)) {
            this.actionDescriptionText.setVisibility(View.VISIBLE);
            this.actionDescriptionText.setText(action.desc);
        } else {
            this.actionDescriptionText.setVisibility(View.GONE);
        }
        // Type 10 shows no countdown. Any other type starts the countdown from its duration: a
        // duration of 5 shows "5", and onActionTick then replaces it.
        if (action.type == 10) {
            this.countDownText.setVisibility(View.GONE);
        } else {
            this.countDownText.setVisibility(View.VISIBLE);
            this.countDownText.setText("" + action.duration);
        }
        // -1 means no custom image was given. It is checked on each call, so setGuideImgResId can
        // change the image between actions.
        if (this.guideImgResId == -1) {
            this.guideImage.setImageResource(R.drawable.bio_ic_smile_action_video_guide_face);
            return;
        }
        this.guideImage.setImageResource(this.guideImgResId);
    }

    /**
     * Flips the action text block over 600 ms on every call, whatever the type. It then sets up
     * one visual cue and turns off the others, so a cue from the previous action does not carry
     * over.
     */
    private void applyAnimation(ActionBean actionBean) {
        Object[] objArr = {actionBean};
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d49fde4049ed431a79353c496841a045", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d49fde4049ed431a79353c496841a045");
            return;
        }
        Animation flipAnimation = new FlipAnimation();
        flipAnimation.setDuration(600);
        this.actionLayout.startAnimation(flipAnimation);
        // For type 1 the eye frames run and the mouth frames stop. Any pulse left from a type 3
        // action is cleared before the side images are hidden.
        if (actionBean.type == 1) {
            AnimationDrawable eye = this.eyeAnimation;
            if (eye != null) {
                eye.start();
            }
            AnimationDrawable mouth = this.mouthAnimation;
            if (mouth != null) {
                mouth.stop();
            }
            clearAnimations();
            this.leftGuideImage.setVisibility(View.GONE);
            this.rightGuideImage.setVisibility(View.GONE);
            this.eyeImage.setVisibility(View.VISIBLE);
            this.mouthImage.setVisibility(View.GONE);
        } else if (actionBean.type == 2) {
            AnimationDrawable mouth = this.mouthAnimation;
            if (mouth != null) {
                mouth.start();
            }
            AnimationDrawable eye = this.eyeAnimation;
            if (eye != null) {
                eye.stop();
            }
            clearAnimations();
            this.leftGuideImage.setVisibility(View.GONE);
            this.rightGuideImage.setVisibility(View.GONE);
            this.eyeImage.setVisibility(View.GONE);
            this.mouthImage.setVisibility(View.VISIBLE);
        } else if (actionBean.type == 3) {
            this.rightAlphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            this.rightAlphaAnimation.setDuration(1500);
            this.rightAlphaAnimation.setRepeatMode(Animation.REVERSE);
            this.rightAlphaAnimation.setRepeatCount(-1);
            this.leftAlphaAnimation = new AlphaAnimation(1.0f, 0.1f);
            this.leftAlphaAnimation.setDuration(1500);
            this.leftAlphaAnimation.setRepeatMode(Animation.REVERSE);
            this.leftAlphaAnimation.setRepeatCount(-1);
            // setAnimation only attaches the animation; it starts when the views are next drawn,
            // which happens once they are made visible below.
            this.leftGuideImage.setAnimation(this.leftAlphaAnimation);
            this.rightGuideImage.setAnimation(this.rightAlphaAnimation);
            stopDrawableAnimations();
            this.leftGuideImage.setVisibility(View.VISIBLE);
            this.rightGuideImage.setVisibility(View.VISIBLE);
            this.eyeImage.setVisibility(View.GONE);
            this.mouthImage.setVisibility(View.GONE);
        } else {
            stopDrawableAnimations();
            clearAnimations();
            this.leftGuideImage.setVisibility(View.GONE);
            this.rightGuideImage.setVisibility(View.GONE);
            this.eyeImage.setVisibility(View.GONE);
            this.mouthImage.setVisibility(View.GONE);
        }
    }

    /**
     * clearAnimation is only called once a type 3 action has created the matching animation.
     * Before that, neither image has an alpha animation attached.
     */
    private void clearAnimations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f86edd36022df009aa1028368b27928", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f86edd36022df009aa1028368b27928");
            return;
        }
        if (this.rightAlphaAnimation != null) {
            this.rightGuideImage.clearAnimation();
        }
        if (this.leftAlphaAnimation != null) {
            this.leftGuideImage.clearAnimation();
        }
    }

    /**
     * Stops both frame animations without hiding their images. Callers set visibility themselves.
     */
    private void stopDrawableAnimations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GuideView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "11a5f330b93bf21260eff3ff96d0bfd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11a5f330b93bf21260eff3ff96d0bfd8");
            return;
        }
        AnimationDrawable eye = this.eyeAnimation;
        if (eye != null) {
            eye.stop();
        }
        AnimationDrawable mouth = this.mouthAnimation;
        if (mouth != null) {
            mouth.stop();
        }
    }

    /**
     * These five callbacks do nothing here. Progress within an action, timeouts and sequence
     * boundaries leave the views unchanged.
     */
    @Override
    public final void onFrame() {
    }

    @Override
    public final void onSequenceStart() {
    }

    @Override
    public final void onActionProgress(ActionBean action, int i) {
    }

    @Override
    public final void onSequenceEnd() {
    }

    @Override
    public final void onActionTimeout(ActionBean action) {
    }
}
