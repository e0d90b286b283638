/*
 * A spinner widget: a title row with an arrow icon that opens a full-width popup list below itself
 * when tapped. Picking a row notifies the listener, marks the row selected in the adapter, copies
 * its display text into the title and collapses the popup. One state field, driven by the arrow
 * animations' listeners, makes taps during an animation do nothing. The inner popup's dismiss only
 * starts the drop view's collapse animation; the window is really dismissed when that animation
 * reports its end.
 */
package com.meituan.qcs.uicomponents.widgets.spinner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;

public class QcsSpinner extends RelativeLayout {


    private static final String TAG = QcsSpinner.class.getSimpleName();

    private TextView    titleView;
    private SpinnerPopup popup;
    private ImageView   arrowIcon;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Three state values. stateOpening is also set while the close animation runs, so it means
     * "animating" in either direction.
     */
    private int stateClosed  = 0;
    private int stateOpening = 1;
    private int stateOpened  = 2;
    private int state        = stateClosed;

    // 选择项的位置
    private int selectedPosition = 0;

    private Animation openAnimation;
    private Animation closeAnimation;

    public QcsSpinner(Context context) {
        this(context, null);
    }

    public QcsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflateViews must run first because setupPopupClick reads popup.listView, and the
        // popup's quit listener later drives arrowIcon.
        inflateViews(context);
        setupPopupClick();
        initAnimations(context);
    }

    private void setupPopupClick() {
        popup.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The external listener runs before the selection and title are updated. dismiss
                // then starts the collapse animation rather than closing the window at once.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
                // 更新提示文本
                BaseSpinnerAdapter adapter = (BaseSpinnerAdapter) popup.listView.getAdapter();
                if (adapter != null) {
                    adapter.setSelectedIndex(position);
                    setPrompt(adapter.getDisplayText(position));
                }
                popup.dismiss();
            }
        });
    }

    private void inflateViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qcs_spinner_title, this);
        titleView = (TextView) findViewById(R.id.spinner_title);
        arrowIcon = (ImageView) findViewById(R.id.hit_icon);

        popup = new SpinnerPopup(context);
    }

    private void initAnimations(@NonNull Context context) {
        openAnimation = AnimationUtils.loadAnimation(context, R.anim.qcs_spinner_title_open);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Starting from any state but closed cancels the animation, but the state becomes
                // opening either way. onAnimationEnd then records opened.
                if (state != stateClosed) {
                    animation.cancel();
                }
                state = stateOpening;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                state = stateOpened;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        closeAnimation = AnimationUtils.loadAnimation(context, R.anim.qcs_spinner_title_close);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The same guard as the open animation, mirrored: only an opened spinner should
                // animate closed. The end callback returns the state to closed.
                if (state != stateOpened) {
                    animation.cancel();
                }
                state = stateOpening;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                state = stateClosed;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Consuming ACTION_DOWN is what makes this view receive the matching ACTION_UP. Every
            // UP after that toggles the drop-down, even if the finger moved off the view.
            case MotionEvent.ACTION_DOWN:
                return true;

            case MotionEvent.ACTION_UP:
                toggleDropDown();
                break;

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    private void toggleDropDown() {
        // Only settled states react. A tap while state is opening, in either direction, is
        // ignored.
        if (state == stateClosed) {
            show();
        } else if (state == stateOpened) {
            hide();
        }
    }

    /**
     * 展示下拉列表
     */
    public final void show() {
        // A popup in its collapse animation still reports isShowing, so show does nothing until
        // superDismiss has run.
        if (popup != null && !popup.isShowing() && state != stateOpening) {
            arrowIcon.startAnimation(openAnimation);
            popup.showAt(this);
        }
    }

    /**
     * 隐藏下拉列表
     */
    public final void hide() {
        if (popup != null && popup.isShowing()) {
            arrowIcon.startAnimation(closeAnimation);
            popup.dismiss();
        }
    }

    /**
     * An inner, non-static class so it can reach arrowIcon, closeAnimation and the outer
     * setPrompt.
     */
    final class SpinnerPopup extends PopupWindow {
        /**
         * spinner展开、关闭的动画时间，单位毫秒。
         */
        private static final int ANIMATION_DURATION = 300;
        private View.OnClickListener grayAreaListener;

        int            yOffset;
        ListView       listView;
        private QcsSpinnerDropView dropView;

        private SpinnerPopup(Context context) {
            initView(context);
            setTouchable(true);
            setOutsideTouchable(true);
            // Style 0 turns off the window's own animation, so the drop view's expand and collapse
            // animations are the only ones seen.
            setAnimationStyle(0);
        }

        private void initView(Context context) {
            dropView = new QcsSpinnerDropView(context);
            dropView.setAnimationDuration(ANIMATION_DURATION);
            dropView.setOnClickOnGrayArea(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (grayAreaListener != null) {
                        grayAreaListener.onClick(v);
                    }

                    // Tapping the gray area closes the popup after the optional listener runs.
                    dismiss();
                }
            });
            dropView.setQuitAnimationListener(new QcsSpinnerDropView.QuitAnimationListener() {
                @Override
                public void onQuitStart() {
                    // This animates the arrow on each dismissal through the drop view, including
                    // gray-area taps and item clicks that never call hide().
                    arrowIcon.startAnimation(closeAnimation);
                }

                @Override
                public void onQuitEnd() {
                    superDismiss();
                }
            });
            listView = dropView.getListView();

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            setContentView(dropView);
        }

        /**
         * dismiss() is overridden to animate, so the quit callback needs this path to the real
         * PopupWindow dismissal.
         */
        private void superDismiss() {
            super.dismiss();
        }

        public final void showAt(@NonNull View parent) {
            // The offset comes from setDropDownVerticalOffset and applies from the next show
            // onward.
            showAsDropDown(parent, 0, yOffset);
        }

        @Override
        public final void dismiss() {
            dropView.startCollapseAnimation();
        }

        public final ListView getListView() {
            return listView;
        }

        // 选中指定位置并同步标题
        private void selectItem(int position) {
            BaseSpinnerAdapter adapter = (BaseSpinnerAdapter) listView.getAdapter();
            // Out-of-range positions are skipped silently. For example, position 3 with 3 items
            // does nothing. Negative positions are not checked here.
            if (adapter != null && adapter.getCount() > position) {
                listView.setSelection(position);
                listView.setItemChecked(position, true);
                adapter.setSelectedIndex(position);
                QcsSpinner.this.setPrompt(adapter.getDisplayText(position));
            }
        }
    }

    /**
     * 设置下拉框的Y轴偏移量
     */
    public void setDropDownVerticalOffset(int yOffset) {
        if (popup != null) {
            popup.yOffset = yOffset;
        }
    }


    /**
     * 设置适配器
     */
    public void setAdapter(BaseSpinnerAdapter adapter) {
        // The remembered selectedPosition is reapplied here. So setSelectedPosition(2) before any
        // adapter exists only stores 2, and the selection takes effect when the adapter arrives.
        popup.listView.setAdapter(adapter);
        //设置选择的item
        popup.selectItem(selectedPosition);
    }

    /**
     * 设置 spinner 标题
     */
    public void setPrompt(CharSequence prompt) {
        titleView.setText(prompt);
    }

    /**
     * 设置 spinner 标题
     */
    public void setPrompt(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置默认的选择项
     */
    public void setSelectedPosition(int position) {
        // Stored even when selectItem cannot apply it yet, so a later setAdapter can use it.
        this.selectedPosition = position;
        popup.selectItem(selectedPosition);
    }

    public ListView getListView() {
        return popup.getListView();
    }

    public void setOnClickGrayAreaListener(View.OnClickListener onClickFullScreenListener) {
        // Called before the popup dismisses itself on a gray-area tap.
        popup.grayAreaListener = onClickFullScreenListener;
    }
}
