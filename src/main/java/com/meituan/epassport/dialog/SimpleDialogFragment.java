/*
 * Shows a dialog with an optional title, message and two text buttons, configured through the
 * nested Builder. build() creates the fragment and stores the Builder in it. onViewCreated() later
 * reads the Builder's fields into the views and takes its listener, so the listener receives
 * clicks only after the view exists. show() bypasses the base implementation: it sets the base
 * class's private shown/dismissed flags by reflection, then adds the fragment with
 * commitAllowingStateLoss. Each method defers to a PatchProxy redirect when one is installed.
 */
package com.meituan.epassport.dialog;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

@Deprecated
public class SimpleDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Held by reference, not copied, so changes made to the Builder after build() but before
     * onViewCreated still appear. It is not saved in the arguments, so an instance recreated by
     * the framework has it null and keeps the layout's default texts and no listener.
     */
    protected Builder builder;
    /**
     * Set only in onViewCreated from the Builder; while it is null, button taps do nothing.
     */
    private OnButtonClickListener listener;
    private TextView titleView;
    private TextView contentView;
    protected TextView leftButton;
    protected TextView rightButton;

    /**
     * Null until onViewCreated has run, since the buttons are found in the inflated view.
     */
    public final TextView getLeftButton() {
        return leftButton;
    }

    public final TextView getRightButton() {
        return rightButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeRedirect, false, "e142e53ec7083029d0272173ead2927c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeRedirect, false, "e142e53ec7083029d0272173ead2927c");
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeRedirect, false, "82e25744e6c43a5883c72a3dbd26406c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeRedirect, false, "82e25744e6c43a5883c72a3dbd26406c");
        }
        // The no-title feature must be requested before the dialog's content is set, so it happens
        // here before the view is returned; any title shown comes from the layout instead.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.epassport_dialog_simple, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeRedirect, false, "6a726c2c46c3cde1c34cfa51c4f91f1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeRedirect, false, "6a726c2c46c3cde1c34cfa51c4f91f1c");
            return;
        }
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        leftButton = (TextView) view.findViewById(R.id.left_btn);
        rightButton = (TextView) view.findViewById(R.id.right_btn);

        // 只是简单的使用accentColor！
        int[] attrsArray = {android.support.v7.appcompat.R.attr.colorAccent};
        // Reads colorAccent from the current theme. Index 0 matches the single attribute in
        // attrsArray, and black is used when the theme does not define it.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrsArray);
        int accentColor = typedArray.getColor(0, Color.BLACK);
        leftButton.setTextColor(accentColor);
        rightButton.setTextColor(accentColor);
        // The TypedArray is returned to the pool once the colour has been read.
        typedArray.recycle();

        leftButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "6c94e1b94f08e5379bcc1e2b550411f8", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "6c94e1b94f08e5379bcc1e2b550411f8");
                    return;
                }
                // The null check covers taps when no Builder was set or the Builder carried no
                // listener.
                if (listener != null) {
                    listener.onLeftClick(v, SimpleDialogFragment.this);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "69900fbff152518f9689d350059aaf91", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "69900fbff152518f9689d350059aaf91");
                    return;
                }
                if (listener != null) {
                    listener.onRightClick(v, SimpleDialogFragment.this);
                }
            }
        });
        // Without a Builder, the views keep whatever the layout defines and the buttons have no
        // listener.
        if (builder != null) {
            titleView.setText(builder.title);
            contentView.setText(builder.content);
            leftButton.setText(builder.leftText);
            rightButton.setText(builder.rightText);
            listener = builder.listener;
            // TextUtils.isEmpty treats null and "" alike, so any unset Builder field hides its
            // view. For example, with only rightText set, the dialog shows just the right button.
            titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
            contentView.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);
            leftButton.setVisibility(TextUtils.isEmpty(builder.leftText) ? View.GONE : View.VISIBLE);
            rightButton.setVisibility(TextUtils.isEmpty(builder.rightText) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Both callbacks receive the tapped view and this dialog so the handler can dismiss it; the
     * dialog does not close on its own after a tap.
     */
    public interface OnButtonClickListener {
        void onLeftClick(View v, DialogFragment dialogFragment);

        void onRightClick(View v, DialogFragment dialogFragment);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, tag}, this, changeRedirect, false, "7ee86b281edda894f43f1390760af46b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, tag}, this, changeRedirect, false, "7ee86b281edda894f43f1390760af46b");
            return;
        }
        // The flags are set before the add, so the base class already sees the dialog as shown
        // when it is attached.
        markShownByMe();
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state. The commit runs asynchronously, so the fragment is not yet attached when show
        // returns.
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * 通过反射把 mDismissed 设为 false、mShownByMe 设为 true。
     */
    private void markShownByMe() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "53c5f7c27cbaa79affded73c1fe9becb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "53c5f7c27cbaa79affded73c1fe9becb");
            return;
        }
        try {
            // The fields are looked up on DialogFragment.class because getDeclaredField does not
            // see fields that this subclass inherits.
            Field shownByMe = DialogFragment.class.getDeclaredField("mDismissed");
            shownByMe.setAccessible(true);
            shownByMe.set(this, false);

            shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    public final void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Plain holder of the dialog settings. Each setter returns the same Builder so calls can be
     * chained, and a null or empty text hides the matching view.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeRedirect;
        public String title;
        public String content;
        public String leftText;
        public String rightText;
        public OnButtonClickListener listener;

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public final Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public final Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public final Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public final SimpleDialogFragment build() {
            if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "66e2d41172565d168db9606c9b34212d", 4611686018427387904L)) {
                return (SimpleDialogFragment) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "66e2d41172565d168db9606c9b34212d");
            }
            // Each call to build returns a new fragment, but all of them share this one Builder
            // object.
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setBuilder(this);
            return fragment;
        }
    }

}
