/*
 * Keeps the session list view in step with IMUIManager's sessions: start registers the presenter
 * as an observer and shows the current list at once, each notification re-reads the sessions on
 * the main thread and pushes them to the view, and release unregisters it.
 */
package com.sankuai.xm.imui.sessionlist;

import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

import java.util.Collections;
import java.util.List;

/**
 * Shows the IM UI kit's sessions (IMUIManager keeps them) and shows them again whenever they change.
 */
public class SessionListPresenter implements SessionListContract.Presenter, Runnable {
    private final SessionListContract.SessionListView view;
    private volatile List<SessionInfo> sessions = Collections.emptyList();

    public SessionListPresenter(SessionListContract.SessionListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        IMUIManager.getInstance().addSessionObserver(this);
        run();
    }

    @Override
    public void release() {
        IMUIManager.getInstance().removeSessionObserver(this);
    }

    @Override
    public List<SessionInfo> getSessions() {
        return sessions;
    }

    /** The sessions changed: show them (on the main thread). */
    @Override
    public void run() {
        ThreadScheduler.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read and stored on the main thread; the field is volatile so getSessions on
                // another thread sees the latest list, which is empty rather than null before the
                // first run.
                sessions = IMUIManager.getInstance().getSessions();
                view.showSessions(sessions);
            }
        });
    }
}
