package com.sankuai.xm.imui.sessionlist;

import com.sankuai.xm.imui.session.entity.SessionInfo;

import java.util.List;

/**
 * The session list screen and its presenter.
 */
public final class SessionListContract {
    private SessionListContract() {
    }

    public interface SessionListView {
        void setPresenter(Presenter presenter);

        void showSessions(List<SessionInfo> sessions);
    }

    public interface Presenter {
        /** Shows the sessions and keeps the view up to date with them. */
        void start();

        void release();

        /** The sessions last shown. */
        List<SessionInfo> getSessions();
    }
}
