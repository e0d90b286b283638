package com.sankuai.xm.imui.session.view.adapter;

/**
 * The adapters a session's message rows are built with.
 */
public interface IMsgViewAdapter {
    ICommonAdapter getCommonAdapter();

    /** The content adapter of a view type (MsgViewType), or null for the plain text row. */
    IExtraAdapter getExtraAdapter(int type);
}
