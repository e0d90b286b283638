/*
 * Hosts one IM session. It rebuilds the SessionId and SessionParams from the intent extras and
 * registers them with IMManager. It does this before creating the fragment, because
 * SessionFragment.onCreate reads the session from IMManager. It then adds the fragment class named
 * in the intent into a full-screen frame. On resume it marks its session as current again, and on
 * destroy it clears that mark only if it still owns it.
 */
package com.sankuai.xm.imui.session;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.imui.base.BaseActivity;
import com.sankuai.xm.imui.session.entity.SessionParams;

/**
 * The screen of one IM session: shows the session fragment named in its intent (the kit's
 * SessionFragment when none is) and marks the session as the one on screen while it is shown.
 */
public class SessionActivity extends BaseActivity {
    public static final String EXTRA_CHAT_ID = "chat_id";
    public static final String EXTRA_PEER_UID = "peer_uid";
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_PEER_APP_ID = "peer_app_id";
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_SID = "sid";
    public static final String EXTRA_PARAMS = "session_params";
    public static final String EXTRA_FRAGMENT = "session_fragment";
    static final String DEFAULT_FRAGMENT = "com.sankuai.xm.imui.session.SessionFragment";
    private static final String FRAGMENT_TAG = "session";

    private SessionId sessionId;
    private SessionParams sessionParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction below finds its container through this id.
        container.setId(android.R.id.widget_frame);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Missing extras default to 0, so a bare intent yields a session whose ids are all zero.
        sessionId = new SessionId(getIntent().getLongExtra(EXTRA_CHAT_ID, 0L), getIntent().getLongExtra(EXTRA_PEER_UID, 0L),
                getIntent().getIntExtra(EXTRA_CATEGORY, 0), getIntent().getShortExtra(EXTRA_PEER_APP_ID, (short) 0),
                getIntent().getShortExtra(EXTRA_CHANNEL, (short) 0));
        sessionId.sid = getIntent().getStringExtra(EXTRA_SID);
        sessionParams = getIntent().getParcelableExtra(EXTRA_PARAMS);
        if (sessionParams == null) {
            sessionParams = new SessionParams();
        }
        // Must come before the fragment is created, because SessionFragment.onCreate takes its
        // session from IMManager.
        IMManager.getInstance().setSession(sessionId, sessionParams);
        // After recreation the fragment manager has already restored the tagged fragment, so
        // adding another would stack a second copy.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
            Fragment fragment = Fragment.instantiate(this, name != null ? name : DEFAULT_FRAGMENT);
            // commitNow attaches the fragment synchronously, so it exists once onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.widget_frame, fragment, FRAGMENT_TAG).commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes this session current again when the user comes back from another session screen
        // that replaced it.
        IMManager.getInstance().setSession(sessionId, sessionParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the current session only if it is still this one, so a session screen opened on
        // top keeps its own.
        if (sessionId != null && sessionId.equals(IMManager.getInstance().getSessionId())) {
            IMManager.getInstance().setSession(null, null);
        }
    }
}
