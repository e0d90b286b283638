/*
 * Builds a title bar whose centre holds two or three segmented tabs instead of a text title, and
 * which shows no left or right action. createContent supplies a TabTitleView, which inflates three
 * tab slots from a layout. setTitleContentParams labels those slots from a "tabs" JSON array. A
 * tap restyles the slots and then posts a "tabChange" event to the outer bar's eventListener. The
 * event carries the tab's position in the given array, which differs from its slot number when
 * there are three tabs. Most methods first let PatchProxy run a patch in place of their body.
 */
package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.titans.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabTitleBar extends BaseTitleBar {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Left and right actions are ignored. The text, icon, disabled flag and listener passed in are
     * dropped.
     */
    @Override // com.dianping.titans.widget.BaseTitleBar
    public void setLeftAction(String text, String icon, boolean disabled, View.OnClickListener listener) {
    }

    /**
     * Same as setLeftAction: the right action is never shown.
     */
    @Override // com.dianping.titans.widget.BaseTitleBar
    public void setRightAction(String text, String icon, boolean disabled, View.OnClickListener listener) {
    }

    /**
     * Returns a new TabTitleView bound to this bar, so tab changes reach this bar's eventListener.
     */
    @Override // com.dianping.titans.widget.BaseTitleBar
    public BaseTitleBar.TitleContent createContent() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9587b834887a057936c15524c86a36fe", 4611686018427387904L)) {
            return new TabTitleView(getContext());
        }
        return (BaseTitleBar.TitleContent) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9587b834887a057936c15524c86a36fe");
    }

    /**
     * Adds nothing to the base constructor unless a patch handles it.
     */
    public TabTitleBar(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "cbb17e195ac7581943905ee0ef9dfb07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "cbb17e195ac7581943905ee0ef9dfb07");
        }
    }

    public TabTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "079319a29e7375e715f0a843a2061c3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "079319a29e7375e715f0a843a2061c3a");
        }
    }

    /**
     * Hides the base title views, then also hides both action views, since this bar never fills
     * them.
     */
    @Override // com.dianping.titans.widget.BaseTitleBar
    public void hideTitleViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "95ef470045562f6e4350123f56e59840", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "95ef470045562f6e4350123f56e59840");
            return;
        }
        super.hideTitleViews();
        // leftActionView and rightActionView come from BaseTitleBar. GONE also removes them from
        // layout, so they take no width.
        this.leftActionView.setVisibility(View.GONE);
        this.rightActionView.setVisibility(View.GONE);
    }

    /**
     * A non-static inner class, so dispatchTabChange can read TabTitleBar.this.eventListener.
     */
    private class TabTitleView extends LinearLayout implements View.OnClickListener, BaseTitleBar.TitleContent {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Slot of the highlighted tab: -1 before the first selectTab, then 0, 1 or 2.
         */
        private int selectedIndex;
        /**
         * The count last accepted by setTabTexts, 2 or 3, and 0 until then. Only dispatchTabChange
         * reads it.
         */
        private int tabCount;
        /**
         * Both arrays have a fixed size of 3 and are indexed by slot. Slot 2 holds null if the
         * layout has no tab3, which initTabViews and the first two selectTab branches check for.
         */
        private LinearLayout[] tabLayouts;
        private TextView[] tabTitles;

        /**
         * Static bridge that the posted Runnable uses to reach the private dispatchTabChange.
         */
        public static void callDispatchTabChange(TabTitleView tabTitleView) {
            tabTitleView.dispatchTabChange();
        }

        public TabTitleView(Context context) {
            // Delegates to the two-argument constructor, which sets up state and views.
            this(context, null);
            if (PatchProxy.isSupport(new Object[]{TabTitleBar.this, context}, this, patchRedirect, false, "4df96e73c1d80ed6e5470f26055a0b24", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{TabTitleBar.this, context}, this, patchRedirect, false, "4df96e73c1d80ed6e5470f26055a0b24");
            }
        }

        public TabTitleView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            if (PatchProxy.isSupport(new Object[]{TabTitleBar.this, context, attributeSet}, this, patchRedirect, false, "c5a3ea75a2259f6f55e1315d9ef4b85a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{TabTitleBar.this, context, attributeSet}, this, patchRedirect, false, "c5a3ea75a2259f6f55e1315d9ef4b85a");
                // A patched constructor skips all setup below, so the arrays stay null.
                return;
            }
            // State must be ready before initTabViews. selectedIndex starts at -1, not 0, so that
            // the first selectTab(0) there does not return early and does apply the styling.
            this.tabLayouts = new LinearLayout[3];
            this.tabTitles = new TextView[3];
            this.selectedIndex = -1;
            this.tabCount = 0;
            initTabViews(context);
        }

        private void initTabViews(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "b42d1616625b01c4583d554669df53cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "b42d1616625b01c4583d554669df53cf");
                return;
            }
            setGravity(Gravity.CENTER_HORIZONTAL);
            // Passing this as the root attaches the inflated children to this view, so the
            // findViewById calls below search them.
            inflate(context, R.layout.titans_title_bar_tab_layout, this);
            this.tabLayouts[0] = (LinearLayout) findViewById(R.id.tab1);
            this.tabLayouts[2] = (LinearLayout) findViewById(R.id.tab3);
            this.tabTitles[0] = (TextView) findViewById(R.id.title1);
            this.tabLayouts[1] = (LinearLayout) findViewById(R.id.tab2);
            this.tabTitles[1] = (TextView) findViewById(R.id.title2);
            this.tabTitles[2] = (TextView) findViewById(R.id.title3);
            // Styles slot 0 as selected. No event follows, because only onClick posts one, and
            // tabCount is still 0.
            selectTab(0);
            this.tabLayouts[0].setOnClickListener(this);
            this.tabLayouts[1].setOnClickListener(this);
            // Only tab3 is null-checked, so the layout must contain tab1 and tab2.
            if (this.tabLayouts[2] != null) {
                this.tabLayouts[2].setOnClickListener(this);
            }
        }

        /**
         * Returns false and changes nothing when slot i is already selected. For i from 0 to 2, it
         * stores i, gives that slot the pressed drawable and white text, resets the other slots to
         * normal drawables and the hint colour, and returns true. Any other i returns true with no
         * change.
         */
        private boolean selectTab(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "188dc1bfff1cc3b37d3fa160c1e6d8e3", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, "188dc1bfff1cc3b37d3fa160c1e6d8e3")).booleanValue();
            } else if (this.selectedIndex == i) {
                return false;
            } else {
                if (i == 0) {
                    this.selectedIndex = i;
                    // Slot 0 takes the "left" drawables, slot 1 the "right" ones and slot 2 the
                    // "mid" ones.
                    this.tabLayouts[0].setBackgroundResource(R.drawable.zeus_tab_left_press);
                    this.tabTitles[0].setTextColor(Color.WHITE);
                    this.tabLayouts[1].setBackgroundResource(R.drawable.zeus_tab_right_normal);
                    this.tabTitles[1].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    // Slot 2 is restyled only when both its layout and its text view exist.
                    if (!(this.tabLayouts[2] == null || this.tabTitles[2] == null)) {
                        this.tabLayouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_normal);
                        this.tabTitles[2].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    }
                } else if (i == 1) {
                    this.selectedIndex = i;
                    this.tabLayouts[0].setBackgroundResource(R.drawable.zeus_tab_left_normal);
                    this.tabTitles[0].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    this.tabLayouts[1].setBackgroundResource(R.drawable.zeus_tab_right_press);
                    this.tabTitles[1].setTextColor(Color.WHITE);
                    if (!(this.tabLayouts[2] == null || this.tabTitles[2] == null)) {
                        this.tabLayouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_normal);
                        this.tabTitles[2].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    }
                } else if (i == 2) {
                    this.selectedIndex = i;
                    this.tabLayouts[0].setBackgroundResource(R.drawable.zeus_tab_left_normal);
                    this.tabTitles[0].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    this.tabLayouts[1].setBackgroundResource(R.drawable.zeus_tab_right_normal);
                    this.tabTitles[1].setTextColor(getResources().getColor(R.color.titlebar_action_hint_text_color));
                    // Only onClick calls selectTab(2), and only for a view equal to tabLayouts[2],
                    // so that slot exists here.
                    this.tabLayouts[2].setBackgroundResource(R.drawable.zeus_tab_mid_press);
                    this.tabTitles[2].setTextColor(Color.WHITE);
                }
                return true;
            }
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            boolean changed = false;
            if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "68b6fd47d97abefdbd5ca2230ed5670b", 4611686018427387906L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "68b6fd47d97abefdbd5ca2230ed5670b");
                return;
            }
            // Maps the clicked view to its slot. A view that matches no slot leaves changed false.
            if (view == this.tabLayouts[0]) {
                changed = selectTab(0);
            } else if (view == this.tabLayouts[1]) {
                changed = selectTab(1);
            } else if (view == this.tabLayouts[2]) {
                changed = selectTab(2);
            }
            // Tapping the tab that is already selected makes selectTab return false, so no event
            // is sent.
            if (changed) {
                // Posting queues the event on the view's message queue, so it is sent after this
                // click handler has returned.
                post(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // java.lang.Runnable
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "973b65b3623a7f1b5eb557d6e02ce4c4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "973b65b3623a7f1b5eb557d6e02ce4c4");
                        } else {
                            TabTitleView.callDispatchTabChange(TabTitleView.this);
                        }
                    }
                });
            }
        }

        /**
         * Turns the selected slot back into a position in the texts given to setTabTexts, then
         * reports it.
         */
        private void dispatchTabChange() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f714f726c2c7d92b13ccdae41098e4e8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f714f726c2c7d92b13ccdae41098e4e8");
                return;
            }
            // The third tab view sits in the middle, so map the selected view back to the order of the given texts
            int index = 1;
            // Worked mapping: with 3 tabs, slot 0 gives 0, slot 1 gives 2 and slot 2 gives 1. With
            // 2 tabs, slot 2 gives 1 and slots 0 and 1 keep their numbers. With tabCount 0, the
            // slot number is sent unchanged.
            if (this.tabCount != 2 || this.selectedIndex != 2) {
                if (this.tabCount == 3) {
                    if (this.selectedIndex == 1) {
                        index = 2;
                    } else if (this.selectedIndex != 2) {
                        index = this.selectedIndex;
                    }
                } else {
                    index = this.selectedIndex;
                }
            }
            // With no listener, no event is built or sent.
            if (TabTitleBar.this.eventListener != null) {
                JSONObject event = new JSONObject();
                try {
                    // The event is {"event":"tabChange","index":n}. A JSONException from put skips
                    // onEvent entirely.
                    event.put("event", "tabChange");
                    event.put("index", index);
                    TabTitleBar.this.eventListener.onEvent(event);
                } catch (JSONException unused) {
                }
            }
        }

        /**
         * Null input changes nothing. Any length other than 2 or 3 throws a RuntimeException whose
         * message says the number of tabs can only be 2 or 3.
         */
        private void setTabTexts(String[] titles) {
            if (!PatchProxy.isSupport(new Object[]{titles}, this, patchRedirect, false, "517570eaaadc912f0e1de5317b392b36", 4611686018427387904L)) {
                if (titles != null) {
                    if (titles.length == 3 || titles.length == 2) {
                        // tabCount is set before the texts, so the next tap is mapped with the new
                        // count.
                        this.tabCount = titles.length;
                        if (titles.length == 2) {
                            this.tabTitles[0].setText(titles[0]);
                            this.tabTitles[1].setText(titles[1]);
                            // 8 is GONE, so a two-tab bar removes the middle view from the layout.
                            // Its text is left as it was. If it was selected, the first tab is
                            // selected instead.
                            this.tabLayouts[2].setVisibility(View.GONE);
                            if (this.selectedIndex == 2) {
                                selectTab(0);
                            }
                            return;
                        } else if (titles.length == 3) {
                            this.tabTitles[0].setText(titles[0]);
                            // Text 1 goes to slot 2 and text 2 goes to slot 1. For example,
                            // ["A","B","C"] puts "C" in slot 1 and "B" in slot 2, and
                            // dispatchTabChange reports a tap on "B" as index 1.
                            this.tabTitles[1].setText(titles[2]);
                            this.tabTitles[2].setText(titles[1]);
                            // Shows slot 2 again after an earlier two-tab call hid it. The current
                            // selection is kept.
                            this.tabLayouts[2].setVisibility(View.VISIBLE);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        throw new RuntimeException("Tab的数量只能是2或者3");
                    }
                } else {
                    return;
                }
            }
            PatchProxy.accessDispatch(new Object[]{titles}, this, patchRedirect, false, "517570eaaadc912f0e1de5317b392b36");
        }

        /**
         * Tabs have no single title: setTitleText ignores its argument, and getTitleText always
         * returns "".
         */
        @Override // com.dianping.titans.widget.BaseTitleBar.TitleContent
        public void setTitleText(String str) {
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.TitleContent
        public String getTitleText() {
            return "";
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.TitleContent
        public int getCalculatedWidth() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bdee38bb71a8e77bc7e2d98c32b10a39", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bdee38bb71a8e77bc7e2d98c32b10a39")).intValue();
            }
            // Returns DisplayUtils.dip2px for 228, whatever the tab texts are, so the width does
            // not follow the labels.
            return DisplayUtils.dip2px(getContext(), 228.0f);
        }

        @Override // com.dianping.titans.widget.BaseTitleBar.TitleContent
        public void setTitleContentParams(JSONObject params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, "a9c99537d6fa81a9fccd359b6ccbcae5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, "a9c99537d6fa81a9fccd359b6ccbcae5");
                return;
            }
            // If "tabs" is missing or not an array, the tabs stay as they are.
            JSONArray tabs = params.optJSONArray("tabs");
            if (tabs != null) {
                int length = tabs.length();
                try {
                    String[] titles = new String[length];
                    for (int i = 0; i < length; i++) {
                        // A JSONException from getString is swallowed before setTabTexts runs, so
                        // no text changes. A RuntimeException from setTabTexts for a bad count is
                        // not caught here and propagates to the caller.
                        titles[i] = tabs.getString(i);
                    }
                    setTabTexts(titles);
                } catch (JSONException unused) {
                }
            }
        }
    }
}
