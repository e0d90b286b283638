package com.meituan.android.yoda.model;

import android.util.Log;
import android.view.View;

/**
 * Page info carried by the yoda widgets (bid, request code, cid, ...) and the focus events they record.
 */
public final class EventRecorder {
    private static final String TAG = "EventRecorder";

    private final View view;

    private EventRecorder(View view) {
        this.view = view;
    }

    public static EventRecorder forView(View view) {
        return new EventRecorder(view);
    }

    /**
     * Records that the view took focus, with the page info it carries when it is a PageInfoBuilder.
     */
    public void recordFocus() {
        if (view instanceof PageInfoBuilder) {
            PageInfoBuilder info = (PageInfoBuilder) view;
            Log.d(TAG, "focus bid=" + info.getBid() + " cid=" + info.getPageCid()
                    + " requestCode=" + info.getRequestCode() + " action=" + info.getAction());
        } else if (view != null) {
            Log.d(TAG, "focus view=" + view.getClass().getSimpleName() + " id=" + view.getId());
        }
    }

    public interface PageInfoBuilder {
        PageInfoBuilder setBid(String bid);

        String getBid();

        PageInfoBuilder setConfirmType(int confirmType);

        int getConfirmType();

        PageInfoBuilder setRequestCode(String requestCode);

        String getRequestCode();

        PageInfoBuilder setPageDuration(long pageDuration);

        long getPageDuration();

        PageInfoBuilder setAction(String action);

        String getAction();

        PageInfoBuilder setPageCid(String pageCid);

        String getPageCid();

        PageInfoBuilder setPageInfoKey(String pageInfoKey);

        String getPageInfoKey();
    }

    /** The plain store of page info; the widgets write its fields and read them back through the getters. */
    public static class DefaultParams implements PageInfoBuilder {
        public String bid;
        public int confirmType;
        public String requestCode;
        public long pageDuration;
        public String action;
        public String pageCid;
        public String pageInfoKey;

        @Override
        public PageInfoBuilder setBid(String bid) {
            this.bid = bid;
            return this;
        }

        @Override
        public String getBid() {
            return bid;
        }

        @Override
        public PageInfoBuilder setConfirmType(int confirmType) {
            this.confirmType = confirmType;
            return this;
        }

        @Override
        public int getConfirmType() {
            return confirmType;
        }

        @Override
        public PageInfoBuilder setRequestCode(String requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @Override
        public String getRequestCode() {
            return requestCode;
        }

        @Override
        public PageInfoBuilder setPageDuration(long pageDuration) {
            this.pageDuration = pageDuration;
            return this;
        }

        @Override
        public long getPageDuration() {
            return pageDuration;
        }

        @Override
        public PageInfoBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public PageInfoBuilder setPageCid(String pageCid) {
            this.pageCid = pageCid;
            return this;
        }

        @Override
        public String getPageCid() {
            return pageCid;
        }

        @Override
        public PageInfoBuilder setPageInfoKey(String pageInfoKey) {
            this.pageInfoKey = pageInfoKey;
            return this;
        }

        @Override
        public String getPageInfoKey() {
            return pageInfoKey;
        }
    }

    /**
     * Reports data from the server that a screen could not use (a prompt that does not parse, an
     * answer without data): the message, the screen or callback it reached and the data itself.
     */
    public static final class YodaTipManager {
        private static final YodaTipManager INSTANCE = new YodaTipManager();

        private YodaTipManager() {
        }

        public static YodaTipManager getInstance() {
            return INSTANCE;
        }

        public void showTip(String message, Object source, String data) {
            Log.w(TAG, message + " at " + (source == null ? "?" : source.getClass().getName()) + ": " + data);
        }
    }
}
