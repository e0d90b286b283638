/*
 * Shows a swipeable pager over the messages cached for one chat session, opening on the message
 * whose UUID came in the intent, with a "current / total" indicator that hides itself after a
 * delay. onCreate looks up the list in ChatMessageCache, hands it to PreviewImgAdapter and
 * attaches a page listener. The listener and hidePhotoIndicator share mHandler and
 * hideImgNumRunnable, so there is at most one pending hide at a time. onDestroy drops that pending
 * hide. Every method here first checks PatchProxy.isSupport and, when it is true, forwards the
 * call through accessDispatch and skips its own body.
 */
package com.sankuai.xm.integration.mediapreviewer.preview;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.imui.base.BaseActivity;
import com.sankuai.xm.imui.common.util.ChatMessageCache;
import com.sankuai.xm.imui.theme.ThemeStyle;
import com.sankuai.xm.imui.theme.ThemeHelper;
import com.sankuai.xm.integration.mediapreviewer.R;
import com.sankuai.xm.integration.mediapreviewer.preview.adapter.PreviewImgAdapter;

import java.util.List;

/**
 * @description:  Preview图片页面
 */
public class PreviewActivity extends BaseActivity {

    /**
     * Threshold on positionOffset: while a drag is less than halfway, the indicator shows the page
     * at position, and past it the text is left unchanged until the next callback below the
     * threshold.
     */
    private static final float SWITCH_BOUNDS = 0.5f;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra key for the UUID of the message to open first.
     */
    public static final String STRING_CURRENT_UUID = "UUID";
    /**
     * Intent extra key for the session id used to fetch the message list from ChatMessageCache.
     */
    public static final String CHAT_ACTIVITY_ID = "CHAT_ACTIVITY_ID";

    /**
     * Delay in milliseconds before the indicator is made invisible.
     */
    private static final int PHOTO_INDICATOR_INVISIBLE = 1500;

    private TextView mImgPreIndicator;
    private Handler mHandler;

    /**
     * Hides the indicator; only posted by hidePhotoIndicator, which runs after mImgPreIndicator
     * has been found in onCreate.
     */
    private Runnable hideImgNumRunnable;

    public PreviewActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "69f0e51eca5087805fe8e5853df4b6fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "69f0e51eca5087805fe8e5853df4b6fd");
            return;
        }
        mHandler = new Handler();
        hideImgNumRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f710e1fc586a3cb53d5b123461447707", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f710e1fc586a3cb53d5b123461447707");
                    return;
                }
                mImgPreIndicator.setVisibility(View.INVISIBLE);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "185516e624487617d89d5aa239ef454b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "185516e624487617d89d5aa239ef454b");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sdk_activity_preview_img);
        // Both extras may be absent; a missing UUID simply matches no message, so the pager opens
        // at the first page.
        String current = getIntent().getStringExtra(STRING_CURRENT_UUID);
        String sessionId = getIntent().getStringExtra(CHAT_ACTIVITY_ID);
        List<IMMessage> messages = ChatMessageCache.getInstance().getMessageList(sessionId);
        // With no cached messages there is nothing to page through, so the activity finishes
        // before any view, listener or theme is set up.
        if (CollectionUtils.isEmpty(messages)) {
            finish();
            return;
        }

        ViewPager mViewPager = findViewById(R.id.img_pre_pager);
        mImgPreIndicator = findViewById(R.id.img_pre_indicator);

        PreviewImgAdapter adapter = new PreviewImgAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The list is given after setAdapter, and setMessages calls notifyDataSetChanged so the
        // pager picks up the new count.
        adapter.setMessages(messages);

        // Stays 0 when no UUID matches; the loop does not break, so with duplicate UUIDs the last
        // match wins (e.g. matches at 1 and 3 open page index 3).
        int index = 0;

        // Captured once as the indicator's total, so the denominator stays at the list size read
        // here.
        final int port = messages.size();

        for (int i = 0; i < port; i++) {
            if (TextUtils.equals(current, messages.get(i).getMsgUuid())) {
                index = i;
            }
        }
        // false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(index, false);
        // Arms the hide timer for the first time.
        hidePhotoIndicator();

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.isSupport(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, "903c92f57e3201db1d7350f2f9b7a665", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, "903c92f57e3201db1d7350f2f9b7a665");
                    return;
                }
                mImgPreIndicator.setVisibility(View.VISIBLE);
                if (positionOffset < SWITCH_BOUNDS) {
                    // Example: position 2 with offset 0.3 in a list of 5 formats 3 and 5 into the
                    // indicator string.
                    mImgPreIndicator.setText(String.format(getString(R.string.xm_sdk_preview_indicator_str), position + 1, port));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "218932943c9638dc4dfb07e19813023e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "218932943c9638dc4dfb07e19813023e");
                    return;
                }
                // SETTLING means the finger has lifted, so the indicator hides 1500 ms after
                // release; each new release restarts that wait.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    hidePhotoIndicator();
                }
            }
        });
        initTheme();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "43be58f694a162b45df367f5833c489c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "43be58f694a162b45df367f5833c489c");
            return;
        }
        super.onDestroy();
        // Removes the pending hide so it cannot run on this activity's views after it is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void hidePhotoIndicator() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0526ec2be99d6e1603ff6ef3f201c6db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0526ec2be99d6e1603ff6ef3f201c6db");
            return;
        }
        // Removing before posting keeps a single pending hide, so repeated calls push the deadline
        // back instead of stacking runs.
        mHandler.removeCallbacks(hideImgNumRunnable);
        mHandler.postDelayed(hideImgNumRunnable, PHOTO_INDICATOR_INVISIBLE);
    }

    @Override
    public void onThemeChanged(ThemeStyle theme) {
        if (PatchProxy.isSupport(new Object[]{theme}, this, changeQuickRedirect, false, "330bda71261f3dde31f2e17ae6f34713", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{theme}, this, changeQuickRedirect, false, "330bda71261f3dde31f2e17ae6f34713");
            return;
        }
        // Both calls target the same content view, the second right after the first.
        ThemeHelper.applyBackground(theme.textColor, theme.backgroundImage, getActivityContentView());
        ThemeHelper.applyBackground(theme.iconColor, theme.textImage, getActivityContentView());
    }

}
