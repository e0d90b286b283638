/*
 * Builds a row view from an inflated layout. The row has a title with an optional assistant title
 * and left icon, and an optional text input. On the right it shows either a check box or, when the
 * check box is off, a description with an optional red dot, right icon and arrow. Settings live in
 * plain fields filled from XML attributes, from the long constructor that the nested builder uses,
 * or from setters, and updateViews copies those fields onto the child views. initViews must run
 * first, since it inflates the layout and looks up the children that updateViews touches. Check
 * box events pass through this view, which keeps its checked field current and forwards them to
 * optional external listeners.
 */
package com.meituan.android.paybase.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as its own listener for the check box so it can record the checked state before passing
 * events on; both interfaces are registered on the check box in initViews.
 */
public class CellView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Shared by all instances; each guarded method passes it to PatchProxy.isSupport, and when
     * that reports a redirect the call goes to accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Desired display state, written by constructors and setters and read by updateViews. Strings
     * may be null, and a resource id of 0 means no icon. onCheckedChanged writes checkBoxChecked
     * without a redraw because the box already shows that state.
     */
    private boolean useTopDivider;
    private String title;
    private String assistantTitle;
    private boolean useCheckBox;
    private String hintText;
    private int leftIconResId;
    private int rightIconResId;
    private String description;
    private boolean showRightArrow;
    private boolean showRedAlert;
    private boolean checkBoxChecked;

    /**
     * Optional listeners, read only when an event arrives, so they can be replaced at any time and
     * either may be null.
     */
    private View.OnClickListener checkBoxClickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Child views resolved by initViews from the inflated layout; they stay null until it runs, so
     * updateViews cannot be called before it.
     */
    private View topDivider;
    private TextView titleView;
    private TextView assistantTitleView;
    private ImageView leftIconView;
    private TextView descView;
    private ImageView rightArrowView;
    private ImageView rightIconView;
    private EditText editText;
    private CheckBox checkBox;
    private ImageView redDotView;

    /**
     * Used by CellViewBuilder.build. It copies every setting into fields and inflates, but it does
     * not call updateViews, so the children show only layout defaults until the caller does; build
     * does that at once.
     */
    public CellView(Context context, boolean useTopDivider, String title, String assistantTitle,
                    boolean useCheckBox, String hintText, int leftIconResId, int rightIconResId,
                    String description, boolean showRightArrow, boolean showRedAlert, boolean checkBoxChecked,
                    CompoundButton.OnCheckedChangeListener checkedChangeListener, View.OnClickListener checkBoxClickListener) {
        super(context);
        // Booleans go into the PatchProxy argument arrays as the bytes 1 or 0.
        if (PatchProxy.isSupport(new Object[]{context, (byte) (useTopDivider ? 1 : 0), title, assistantTitle, (byte) (useCheckBox ? 1 : 0),
                hintText, leftIconResId, rightIconResId, description, (byte) (showRightArrow ? 1 : 0), (byte) (showRedAlert ? 1 : 0), (byte) (checkBoxChecked ? 1 : 0),
                checkedChangeListener, checkBoxClickListener}, this, patchRedirect, false, "bdc1e38a3b19824a28153e7e73fe157d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, (byte) (useTopDivider ? 1 : 0), title, assistantTitle, (byte) (useCheckBox ? 1 : 0),
                    hintText, leftIconResId, rightIconResId, description, (byte) (showRightArrow ? 1 : 0), (byte) (showRedAlert ? 1 : 0), (byte) (checkBoxChecked ? 1 : 0),
                    checkedChangeListener, checkBoxClickListener}, this, patchRedirect, false, "bdc1e38a3b19824a28153e7e73fe157d");
        } else {
            this.useTopDivider = useTopDivider;
            this.title = title;
            this.assistantTitle = assistantTitle;
            this.useCheckBox = useCheckBox;
            this.hintText = hintText;
            this.leftIconResId = leftIconResId;
            this.rightIconResId = rightIconResId;
            this.description = description;
            this.showRightArrow = showRightArrow;
            this.showRedAlert = showRedAlert;
            this.checkBoxChecked = checkBoxChecked;
            this.checkedChangeListener = checkedChangeListener;
            this.checkBoxClickListener = checkBoxClickListener;
            initViews();
        }
    }

    /**
     * Inflates only; every field keeps its default of false, null or 0, and nothing reaches the
     * children until a setter or updateViews runs.
     */
    public CellView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "c620c52882f234d8b4bfb534f50fcf8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "c620c52882f234d8b4bfb534f50fcf8b");
        } else {
            initViews();
        }
    }

    /**
     * XML path: attributes are read first, because updateViews needs both the fields and the child
     * views and so must run last. Example: attributes with a title and showRightArrow true give a
     * row with that title, the arrow visible and the check box hidden.
     */
    public CellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "9daffbf13472e2d92a4ff30da196b532", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "9daffbf13472e2d92a4ff30da196b532");
        } else {
            readAttributes(context, attrs);
            initViews();
            updateViews();
        }
    }

    /**
     * Same as the two-argument form; defStyleAttr goes only to the superclass, because
     * readAttributes does not pass it to obtainStyledAttributes.
     */
    public CellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "c655925a957075986da8525067259cca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "c655925a957075986da8525067259cca");
        } else {
            readAttributes(context, attrs);
            initViews();
            updateViews();
        }
    }

    /**
     * Absent attributes fall back to false, to 0 for resource ids and to null for strings,
     * matching the defaults the other constructors leave.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "c301b676e0e1c12125a18ab7f6b2dd9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "c301b676e0e1c12125a18ab7f6b2dd9a");
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.paybase__Cell);
        useTopDivider = a.getBoolean(R.styleable.paybase__Cell_useTopDivider, false);
        title = a.getString(R.styleable.paybase__Cell_title);
        assistantTitle = a.getString(R.styleable.paybase__Cell_assistantTitle);
        useCheckBox = a.getBoolean(R.styleable.paybase__Cell_useCheckBox, false);
        hintText = a.getString(R.styleable.paybase__Cell_hintText);
        leftIconResId = a.getResourceId(R.styleable.paybase__Cell_leftIcon, 0);
        rightIconResId = a.getResourceId(R.styleable.paybase__Cell_rightIcon, 0);
        description = a.getString(R.styleable.paybase__Cell_description);
        showRedAlert = a.getBoolean(R.styleable.paybase__Cell_showRedAlert, false);
        showRightArrow = a.getBoolean(R.styleable.paybase__Cell_showRightArrow, false);
        checkBoxChecked = a.getBoolean(R.styleable.paybase__Cell_checkBoxChecked, false);
        // The TypedArray must be recycled after the last read and not used afterwards.
        a.recycle();
    }

    /**
     * Inflates the layout with this view as parent, so the children become its own, then caches
     * references for updateViews; it is meant to run once per instance, and a second call would
     * add a second set of children.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "48b9efdcdfc843ee60822267ebdac307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "48b9efdcdfc843ee60822267ebdac307");
            return;
        }
        inflate(getContext(), R.layout.paybase__cell_view, this);
        topDivider = findViewById(R.id.top_divider);
        titleView = (TextView) findViewById(R.id.title);
        assistantTitleView = (TextView) findViewById(R.id.assistant_title);
        descView = (TextView) findViewById(R.id.desc);
        leftIconView = (ImageView) findViewById(R.id.leftIcon);
        rightArrowView = (ImageView) findViewById(R.id.rightArrow);
        rightIconView = (ImageView) findViewById(R.id.rightIcon);
        editText = (EditText) findViewById(R.id.editText);
        checkBox = (CheckBox) findViewById(R.id.cellview_checkbox);
        redDotView = (ImageView) findViewById(R.id.red_dot);
        // Both listeners point at this view, and onCheckedChanged and onClick then forward to the
        // stored external listeners.
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setOnClickListener(this);
    }

    /**
     * Can be called any number of times; each call derives most visibility from the current fields
     * alone, with the title text and the red dot as exceptions noted below.
     */
    public final void updateViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "425cc4e64b69470f529c3ff6337df268", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "425cc4e64b69470f529c3ff6337df268");
            return;
        }
        if (useTopDivider)
            topDivider.setVisibility(VISIBLE);
        else
            topDivider.setVisibility(GONE);
        // An empty or null title leaves whatever text the title view already has, so clearing the
        // field does not blank the view.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(assistantTitle)) {
            assistantTitleView.setVisibility(VISIBLE);
            assistantTitleView.setText(assistantTitle);
        } else
            assistantTitleView.setVisibility(GONE);
        // 0 is the no-icon value, the same as readAttributes' default.
        if (leftIconResId != 0) {
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageResource(leftIconResId);
        } else {
            leftIconView.setVisibility(GONE);
        }

        // A non-empty hint switches the input on; with a null or empty hint the input is hidden,
        // though getContent still reads its text.
        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
            editText.setVisibility(VISIBLE);
        } else {
            editText.setVisibility(GONE);
        }
        // Check box mode hides the right container and ignores the description, arrow, icons and
        // red dot. setChecked fires onCheckedChanged only when the state actually changes, and
        // that call forwards to checkedChangeListener.
        if (useCheckBox) {
            checkBox.setChecked(checkBoxChecked);
            findViewById(R.id.rightContainer).setVisibility(GONE);
            findViewById(R.id.cellview_checkbox).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.rightContainer).setVisibility(VISIBLE);
            findViewById(R.id.cellview_checkbox).setVisibility(GONE);
            if (showRightArrow) {
                rightArrowView.setVisibility(VISIBLE);
            } else {
                rightArrowView.setVisibility(GONE);
            }
            // The description and the right icon are alternatives: the icon is shown only when the
            // description is null or empty.
            descView.setText(description);
            rightIconView.setVisibility(GONE);
            // The red dot is updated only while a description is present; with an empty
            // description its visibility stays as it was. Example: description "New" with
            // showRedAlert true shows the dot, and a later setDescription(null) with a nonzero
            // rightIconResId shows the icon while the dot keeps its previous visibility.
            if (!TextUtils.isEmpty(description)) {
                if (showRedAlert)
                    redDotView.setVisibility(VISIBLE);
                else
                    redDotView.setVisibility(GONE);
            } else if (rightIconResId != 0) {
                // This branch only ever makes the icon visible. It is hidden above whenever this
                // branch does not run.
                rightIconView.setImageResource(rightIconResId);
                rightIconView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Rewrites the layout params the parent supplied each time the view is attached, and sets the
     * background.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a6157390bfe5f2447e21e3c67ec43be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a6157390bfe5f2447e21e3c67ec43be");
            return;
        }
        super.onAttachedToWindow();
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only the two special sizes are replaced: a fixed height such as 120 px is kept, while
        // MATCH_PARENT or WRAP_CONTENT becomes 50 dp converted to pixels by DisplayUtils.dip2px.
        // Width is always forced to MATCH_PARENT below.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT || params.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            params.height = DisplayUtils.dip2px(getContext(), 50f);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The params object was edited in place, and setting it again makes the new sizes take
        // effect in layout.
        setLayoutParams(params);
        // Runs on every attach, so any background set earlier is replaced by the paybase__white
        // color.
        setBackgroundColor(getResources().getColor(R.color.paybase__white));
    }

    /**
     * Same effect as setShowRedAlert(false); the dot changes only when the check box is off and a
     * description is set, because updateViews touches it only in that case.
     */
    public final void hideRedAlert() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ad5d996d651d584536816ef3a421c7d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ad5d996d651d584536816ef3a421c7d3");
        } else {
            showRedAlert = false;
            updateViews();
        }
    }

    /**
     * Counterpart of hideRedAlert; the dot appears only when the check box is off and a
     * description is set.
     */
    public final void showRedAlert() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "91f4629b9e8ac6c068c33e077eceee24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "91f4629b9e8ac6c068c33e077eceee24");
        } else {
            showRedAlert = true;
            updateViews();
        }
    }

    /**
     * Returns the input's current text even when the input is hidden for lack of a hint.
     */
    public String getContent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "439c7db088f57399f4c61402b2056413", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "439c7db088f57399f4c61402b2056413");
        } else
            return editText.getText().toString();
    }

    /**
     * Reads the check box itself, which onCheckedChanged keeps equal to checkBoxChecked.
     */
    public final boolean isCheckBoxChecked() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4347c3bc4e7690e5a3e2c87769af1b05", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4347c3bc4e7690e5a3e2c87769af1b05");
        } else
            return checkBox.isChecked();
    }

    /**
     * Stores the state and redraws. The box is updated only while useCheckBox is true, and the
     * field keeps the value until check box mode is turned on. If the state changes,
     * onCheckedChanged fires and forwards to checkedChangeListener.
     */
    public void setCheckBoxStatus(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{(byte) (checked ? 1 : 0)}, this, patchRedirect, false, "287ee87b70af65804335ec254875c994", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (checked ? 1 : 0)}, this, patchRedirect, false, "287ee87b70af65804335ec254875c994");
        } else {
            checkBoxChecked = checked;
            updateViews();
        }
    }

    /**
     * No redraw is needed, because onClick reads the field at click time.
     */
    public void setCheckBoxClickListener(View.OnClickListener checkBoxClickListener) {
        this.checkBoxClickListener = checkBoxClickListener;
    }

    /**
     * Replaces only the stored listener; the check box keeps reporting to this view, which
     * forwards to it.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * This setter, like the ones below, stores its value and reruns updateViews, so each call
     * reapplies the whole row.
     */
    public void setUseTopDivider(boolean useTopDivider) {
        if (PatchProxy.isSupport(new Object[]{(byte) (useTopDivider ? 1 : 0)}, this, patchRedirect, false, "d1650337e8566af285e39cafbddb1218", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (useTopDivider ? 1 : 0)}, this, patchRedirect, false, "d1650337e8566af285e39cafbddb1218");
        } else {
            this.useTopDivider = useTopDivider;
            updateViews();
        }
    }

    /**
     * A null or empty title is stored, but the title view keeps its previous text.
     */
    public void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, "3a8fcc216092cf91e5f4a1f7a4a20f76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, "3a8fcc216092cf91e5f4a1f7a4a20f76");
        } else {
            this.title = title;
            updateViews();
        }
    }

    public void setAssistantTitle(String assistantTitle) {
        if (PatchProxy.isSupport(new Object[]{assistantTitle}, this, patchRedirect, false, "e68dfb1d205b8c9bc4174980d928b1aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistantTitle}, this, patchRedirect, false, "e68dfb1d205b8c9bc4174980d928b1aa");
        } else {
            this.assistantTitle = assistantTitle;
            updateViews();
        }
    }

    /**
     * Switching modes flips between the check box and the right container; the other settings are
     * kept, so switching back restores them.
     */
    public void setUseCheckBox(boolean useCheckBox) {
        if (PatchProxy.isSupport(new Object[]{(byte) (useCheckBox ? 1 : 0)}, this, patchRedirect, false, "e0fb9b0da5aa1d0b5ab17d63758b9878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (useCheckBox ? 1 : 0)}, this, patchRedirect, false, "e0fb9b0da5aa1d0b5ab17d63758b9878");
        } else {
            this.useCheckBox = useCheckBox;
            updateViews();
        }
    }

    public void setHintText(String hintText) {
        if (PatchProxy.isSupport(new Object[]{hintText}, this, patchRedirect, false, "4cf4351c05a248ff35919946416ac7ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hintText}, this, patchRedirect, false, "4cf4351c05a248ff35919946416ac7ae");
        } else {
            this.hintText = hintText;
            updateViews();
        }
    }

    public void setLeftIconResId(int leftIconResId) {
        if (PatchProxy.isSupport(new Object[]{leftIconResId}, this, patchRedirect, false, "3aaa6340d113a233a5fb8f3b5368b824", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{leftIconResId}, this, patchRedirect, false, "3aaa6340d113a233a5fb8f3b5368b824");
        } else {
            this.leftIconResId = leftIconResId;
            updateViews();
        }
    }

    /**
     * Takes effect only while the description is null or empty and the check box is off.
     */
    public void setRightIconResId(int rightIconResId) {
        if (PatchProxy.isSupport(new Object[]{rightIconResId}, this, patchRedirect, false, "e6e68ee04a3ba7d96321c186f92b49a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rightIconResId}, this, patchRedirect, false, "e6e68ee04a3ba7d96321c186f92b49a5");
        } else {
            this.rightIconResId = rightIconResId;
            updateViews();
        }
    }

    public void setDescription(String description) {
        if (PatchProxy.isSupport(new Object[]{description}, this, patchRedirect, false, "e8421ae46ae9bd27f41ab9e456b998dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{description}, this, patchRedirect, false, "e8421ae46ae9bd27f41ab9e456b998dc");
        } else {
            this.description = description;
            updateViews();
        }
    }

    /**
     * Applies only outside check box mode.
     */
    public void setShowRightArrow(boolean showRightArrow) {
        if (PatchProxy.isSupport(new Object[]{(byte) (showRightArrow ? 1 : 0)}, this, patchRedirect, false, "efb6be0f6f5903c714e05843cd7724e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (showRightArrow ? 1 : 0)}, this, patchRedirect, false, "efb6be0f6f5903c714e05843cd7724e8");
        } else {
            this.showRightArrow = showRightArrow;
            updateViews();
        }
    }

    public void setShowRedAlert(boolean showRedAlert) {
        if (PatchProxy.isSupport(new Object[]{(byte) (showRedAlert ? 1 : 0)}, this, patchRedirect, false, "4c9372b673c7e6d9c446f3ccec984763", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (showRedAlert ? 1 : 0)}, this, patchRedirect, false, "4c9372b673c7e6d9c446f3ccec984763");
        } else {
            this.showRedAlert = showRedAlert;
            updateViews();
        }
    }

    /**
     * Records the new state before forwarding, so a later updateViews, for example from setTitle,
     * reapplies the state the user chose instead of reverting the box to an old value.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d17c35a4ab9bec23c3b900b905913bd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "d17c35a4ab9bec23c3b900b905913bd9");
            return;
        }
        checkBoxChecked = isChecked;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * Registered only on the check box, so its taps pass the id check and are forwarded to
     * checkBoxClickListener when one is set.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "2b28cd5fb0439568d1aec06f1126427f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "2b28cd5fb0439568d1aec06f1126427f");
            return;
        }
        if (v.getId() == R.id.cellview_checkbox) {
            if (checkBoxClickListener != null) {
                checkBoxClickListener.onClick(v);
            }
        }
    }

    /**
     * Collects settings in fields that mirror CellView's and creates the view in build; each
     * setter only stores its value and returns this for chaining. Unset values keep the defaults
     * false, null or 0.
     */
    public static final class CellViewBuilder {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * Required by build, which inflates the new view with it.
         */
        private Context context;

        private boolean useTopDivider;
        private String title;
        private String assistantTitle;
        private boolean useCheckBox;
        private String hintText;
        private int leftIconResId;
        private int rightIconResId;
        private String description;
        private boolean showRightArrow;
        private boolean showRedAlert;
        private boolean checkBoxChecked;

        private View.OnClickListener checkBoxClickListener;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;

        /**
         * Holds the most recently built view; each build call replaces it with a new instance.
         */
        public CellView cellView;

        public CellViewBuilder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "3b093a3138d9c60a9ad5f56f746f51d4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "3b093a3138d9c60a9ad5f56f746f51d4");
            } else {
                this.context = context;
            }
        }

        public final CellViewBuilder setUseTopDivider2(boolean useTopDivider) {
            this.useTopDivider = useTopDivider;
            return this;
        }

        public final CellViewBuilder setTitle2(String title) {
            this.title = title;
            return this;
        }

        public final CellViewBuilder setAssistantTitle2(String assistantTitle) {
            this.assistantTitle = assistantTitle;
            return this;
        }

        public final CellViewBuilder setUseCheckBox2(boolean useCheckBox) {
            this.useCheckBox = useCheckBox;
            return this;
        }

        public final CellViewBuilder setHintText2(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public final CellViewBuilder setLeftIconResId2(int leftIconResId) {
            this.leftIconResId = leftIconResId;
            return this;
        }

        public final CellViewBuilder setRightIconResId2(int rightIconResId) {
            this.rightIconResId = rightIconResId;
            return this;
        }

        public final CellViewBuilder setDescription2(String description) {
            this.description = description;
            return this;
        }

        public final CellViewBuilder setShowRightArrow2(boolean showRightArrow) {
            this.showRightArrow = showRightArrow;
            return this;
        }

        public final CellViewBuilder setShowRedAlert2(boolean showRedAlert) {
            this.showRedAlert = showRedAlert;
            return this;
        }

        /**
         * Has an effect only if useCheckBox is also set, since updateViews applies the checked
         * state only in check box mode.
         */
        public final CellViewBuilder setCheckBoxChecked(boolean checkBoxChecked) {
            this.checkBoxChecked = checkBoxChecked;
            return this;
        }

        public final CellViewBuilder setCheckBoxClickListener2(View.OnClickListener checkBoxClickListener) {
            this.checkBoxClickListener = checkBoxClickListener;
            return this;
        }

        public final CellViewBuilder setOnCheckedChangeListener2(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            this.checkedChangeListener = checkedChangeListener;
            return this;
        }

        /**
         * Creates a new CellView on every call and then runs updateViews, which the long
         * constructor does not call; without that step the children would show only layout
         * defaults.
         */
        public final CellView build() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "35ae62315ad93908295f251d14f923e6", 4611686018427387904L)) {
                return (CellView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "35ae62315ad93908295f251d14f923e6");
            } else {
                // The constructor takes the change listener before the click listener, the reverse
                // of the field order here.
                cellView = new CellView(context, useTopDivider, title, assistantTitle, useCheckBox, hintText,
                        leftIconResId, rightIconResId, description, showRightArrow, showRedAlert, checkBoxChecked,
                        checkedChangeListener, checkBoxClickListener);
                // initViews has already made the view its own change listener, so an initial
                // checked state with useCheckBox true reaches checkedChangeListener during this
                // call.
                cellView.updateViews();
                return cellView;
            }
        }
    }
}
