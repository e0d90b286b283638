package com.meituan.qcs.r.module.im.inner.core.session.orgnaize;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;

import rx.Observable;

/**
 * 渲染View数据契约类
 */
public interface OrganizeChatContract {

    /**
     * Model接口-数据加载数据
     */
    interface OrganizeChatModel {
        /**
         * 群聊获取群公告
         *
         * @param gid 群gid
         * @return 群公告
         */
        Observable<String> fetchGroupAnnouncement(String gid);

        /**
         * 私聊获取下游跳转Url
         *
         * @param peerUid 私聊对端uid
         * @return 用户详情Url
         */
        Observable<String> fetchUserDetailUrl(String peerUid);

        /**
         * 群聊获取下游跳转Url
         *
         * @param gid 群gid
         * @return 群详情Url
         */
        Observable<String> fetchGroupDetailUrl(String gid);
    }

    /**
     * View逻辑触发
     */
    interface OrganizeChatPresenter extends Presenter<OrganizeChatView> {

        /**
         * 请求群公告
         *
         * @param identity 会话类型
         * @param gid      groupId
         */
        void requestGroupAnnouncement(int identity, String gid);

        /**
         * 请求会话标题
         *
         * @param sessionIdentity 会话类型
         * @param peerUid         peerUid
         * @param appId           appId
         */
        void requestSessionTitle(short sessionIdentity, long peerUid, int appId);

        /**
         * 请求用户详情跳转下游URL
         *
         * @param peerUid 私聊对端UID
         */
        void requestUserDetailUrl(String peerUid);

        /**
         * 请求群详情跳转下游URL
         *
         * @param gid 群聊groupId
         */
        void requestGroupDetailUrl(String gid);
    }

    /**
     * View渲染对应内容
     */
    interface OrganizeChatView extends BaseView {

        /**
         * 显示群公告
         *
         * @param groupAnnouncement 群公告
         */
        void showGroupAnnouncement(String groupAnnouncement);

        /**
         * 显示会话标题
         *
         * @param sessionTitle 会话标题
         */
        void showSessionTitle(String sessionTitle);

        /**
         * 刷入用户详情跳转URL
         *
         * @param userDetailUrl 刷入的URL
         */
        void showUserDetailUrl(String userDetailUrl);

        /**
         * 刷入群组详情跳转URL
         *
         * @param groupDetailUrl 刷入的URL
         */
        void showGroupDetailUrl(String groupDetailUrl);

        /**
         * 错误处理
         */
        void showError(String message);

        /**
         * 跳转用户详情
         *
         * @param uid 用户uid
         */
        void openUserDetail(String uid);

        /**
         * 展示loading
         */
        void showLoading();

        /**
         * 隐藏loading
         */
        void hideLoading();
    }
}
