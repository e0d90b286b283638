/*
 * Supplies the pager with one preview fragment per message, picking a GIF fragment with
 * FilePresenter when the message URL is a GIF and an image fragment with ImagePresenter otherwise.
 * The messages list is set through setMessages, which triggers notifyDataSetChanged. getCount
 * reports the list's size, and getItem indexes into the same list. As a FragmentStatePagerAdapter,
 * it has its fragments created on demand by position.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.base.util.MediaUtils;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.integration.mediapreviewer.preview.base.ImagePreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.base.PreviewContract;
import com.sankuai.xm.integration.mediapreviewer.preview.fragment.BasePreviewFragment;
import com.sankuai.xm.integration.mediapreviewer.preview.fragment.PreviewGifFragment;
import com.sankuai.xm.integration.mediapreviewer.preview.fragment.PreviewImgFragment;
import com.sankuai.xm.integration.mediapreviewer.preview.presenter.FilePresenter;
import com.sankuai.xm.integration.mediapreviewer.preview.presenter.ImagePresenter;

import java.util.List;

/**
 * @description:  图片的ViewPager Adapter
 */

public class PreviewImgAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect quickRedirect;
    public static final String TAG = "PreviewImgAdapter";
    /**
     * Assigned by reference in setMessages, not copied, so it is the same list the activity read
     * from ChatMessageCache.
     */
    public List<IMMessage> messages;

    public PreviewImgAdapter(final FragmentManager fragmentManager) {
        // Java requires the super call first, so the patch check here runs after the base adapter
        // is built.
        super(fragmentManager);
        if (PatchProxy.isSupport(new Object[]{fragmentManager}, this, quickRedirect, false, "dc3b1dc857e93b7d9ee0fd508c0cbd2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager}, this, quickRedirect, false, "dc3b1dc857e93b7d9ee0fd508c0cbd2f");
            return;
        }
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "bbb47f1fca656ed0c3aa4fc496e0cd13", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "bbb47f1fca656ed0c3aa4fc496e0cd13");
        }
        // Count follows the current list, which is why setMessages must notify the pager after
        // replacing it.
        return CollectionUtils.size(messages);
    }

    @Override
    public Fragment getItem(final int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false, "99c60f5d6217018657d3c3db77d497d9", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false, "99c60f5d6217018657d3c3db77d497d9");
        }
        BasePreviewFragment<PreviewContract.PreviewPresenter> fragment;
        PreviewContract.PreviewPresenter mPresenter;
        // A null entry is allowed: it fails the GIF test and falls to the image branch, and
        // setMessage then receives null.
        IMMessage mIMMessage = messages.get(position);
        if (mIMMessage != null && MediaUtils.isGif(mIMMessage.url)) {
            fragment = new PreviewGifFragment();
            mPresenter = new FilePresenter(fragment);
        } else {
            fragment = new PreviewImgFragment();
            // ImagePresenter needs the image view interface, so PreviewImgFragment must implement
            // ImagePreviewView or this cast throws ClassCastException.
            mPresenter = new ImagePresenter((ImagePreviewContract.ImagePreviewView) fragment);
        }
        // The adapter keeps no reference to the presenter; the message is set before the fragment
        // goes back to the pager.
        mPresenter.setMessage(mIMMessage);
        return fragment;
    }

    public final void setMessages(List<IMMessage> messages) {
        if (PatchProxy.isSupport(new Object[]{messages}, this, quickRedirect, false, "73e7e40944ccf3e77790de9b5cf000b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{messages}, this, quickRedirect, false, "73e7e40944ccf3e77790de9b5cf000b1");
            return;
        }
        this.messages = messages;
        // Makes the pager re-read getCount and rebuild its pages for the new list.
        notifyDataSetChanged();
    }
}
