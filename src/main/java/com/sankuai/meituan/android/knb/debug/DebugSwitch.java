/*
 * A horizontal row with a title and an image that works as an on/off switch, drawn with
 * bg_switch_on or bg_switch_off according to the checked flag. A tap on the image flips checked,
 * redraws the image and then notifies the SwitchListener. setChecked changes the state and the
 * image without notifying. The two shorter constructors chain down to the three-argument one,
 * which builds the views through setUpView.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

public class DebugSwitch extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private ImageView switchIcon;
    /**
     * Starts false, matching the off image set in setUpView. Only the click handler and setChecked
     * change it.
     */
    private boolean checked;
    /**
     * May be null, in which case taps still toggle and redraw but notify nobody.
     */
    private SwitchListener switchListener;

    /**
     * Receives the new state after each user tap; setChecked does not call it.
     */
    public interface SwitchListener {
        void onSwitchChanged(boolean checked);
    }

    public DebugSwitch(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cd5575454d9eadea486d7413042ff026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cd5575454d9eadea486d7413042ff026");
        }
    }

    public DebugSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8f45454b8ea74303af82f164d80a30b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8f45454b8ea74303af82f164d80a30b8");
        }
    }

    public DebugSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "5ad9bb494bf0b8aaf5b871a8e6d8048a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "5ad9bb494bf0b8aaf5b871a8e6d8048a");
            return;
        }
        setUpView(context);
    }

    private void setUpView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f449c529c61508caaf3a65418a85df8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f449c529c61508caaf3a65418a85df8e");
            return;
        }
        setOrientation(HORIZONTAL);
        // With attachToRoot true, the inflated children are added to this layout and the returned
        // view is this layout itself, so the lookups below search its children.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_debug_switch, this, true);
        titleView = (TextView) itemView.findViewById(R.id.txt_title);
        switchIcon = (ImageView) itemView.findViewById(R.id.img_switch);
        // The starting image is the off image, to agree with checked being false.
        switchIcon.setBackgroundResource(R.drawable.bg_switch_off);
        switchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d245d085c2fc9940519e1916e7a068ac", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d245d085c2fc9940519e1916e7a068ac");
                    return;
                }
                // Flips the state and redraws before notifying, so the listener sees the image
                // already matching the value it receives.
                checked = !checked;
                updateSwitchIcon();
                if (switchListener != null) {
                    switchListener.onSwitchChanged(checked);
                }
            }
        });
    }

    /**
     * Sets the state from code and redraws the image. It does not call switchListener, so
     * listeners only hear about taps.
     */
    public final void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "56d1032a0b521f340b2b45c15bee3f36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "56d1032a0b521f340b2b45c15bee3f36");
            return;
        }
        this.checked = checked;
        updateSwitchIcon();
    }

    /**
     * 设置开关监听器
     */
    public void setSwitchListener(SwitchListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        this.switchListener = listener;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "c4e5b7dee70e2ba88d3db7cd6d1eefaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "c4e5b7dee70e2ba88d3db7cd6d1eefaa");
            return;
        }
        // Relies on titleView having been found in setUpView during construction.
        titleView.setText(title);
    }

    /**
     * 更新开关图标
     */
    private void updateSwitchIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32945738595aa24f943e545c5fde4bd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32945738595aa24f943e545c5fde4bd4");
            return;
        }
        switchIcon.setBackgroundResource(checked ? R.drawable.bg_switch_on : R.drawable.bg_switch_off);
    }
}
