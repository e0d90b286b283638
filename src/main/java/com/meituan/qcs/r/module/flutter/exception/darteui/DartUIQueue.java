/*
 * Queues DartHint notifications and shows them one at a time through a single shared instance.
 * push adds a hint and calls loopIfNecessary, which shows the queue head only when no hint is
 * current and records it in mCurrentHint. onDartHintDismiss clears mCurrentHint and loops again,
 * so it must be called after each hint goes away or later hints stay queued. The queue is
 * concurrent, while loopIfNecessary and onDartHintDismiss are synchronized so showing and clearing
 * never interleave.
 */
package com.meituan.qcs.r.module.flutter.exception.darteui;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/*
* 展示UI队列
* */
public class DartUIQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly in the static block; getInstance always returns this object.
     */
    private static DartUIQueue INSTANCE;
    private static final String TAG = "DartUIQueue";

    static {
        INSTANCE = new DartUIQueue();
    }

    /**
     * A concurrent queue lets push offer without holding the lock that the loop and dismiss
     * methods take.
     */
    private Queue<DartHint> mQueue;
    /**
     * Non-null while a hint is on screen; it is the gate that keeps a second hint from showing.
     */
    public DartHint mCurrentHint;

    public DartUIQueue(){
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "93b44244821284a76e81765843554e55", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "93b44244821284a76e81765843554e55");
            return;
        }
        mQueue = new ConcurrentLinkedQueue<>();
    }

    public void push(String msg){
        if(PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "c319f80f06b082853f58064c91cba231", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect,false, "c319f80f06b082853f58064c91cba231");
            return;
        }
        push(new DartHint(msg));
    }

    //添加数据
    public void push(@NonNull DartHint dartHint) {
        if(PatchProxy.isSupport(new Object[]{dartHint}, this, changeQuickRedirect, false, "73e429d18358c001bde01e3859b6f1fe", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{dartHint}, this, changeQuickRedirect,false, "73e429d18358c001bde01e3859b6f1fe");
            return;
        }
        Logger.trace(TAG,"push入队了");
        mQueue.offer(dartHint);
        // Looping right after the offer shows a hint at once when idle; otherwise it waits for the
        // current hint's dismissal.
        loopIfNecessary();
    }

    public synchronized void loopIfNecessary() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "26bf00ca41792dff55bd60dcb108759d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "26bf00ca41792dff55bd60dcb108759d");
            return;
        }
        Logger.trace(TAG,"loop开始了");
        if(mCurrentHint != null){
            return;
        }else if(mQueue.size() == 0) {
            Logger.trace(TAG,"队列干净了");
            return;
        } else {
            DartHint hint = mQueue.poll();
            // A null poll result is dropped and the loop retries; the recursion ends when the
            // queue reports empty.
            if(hint == null){
                Logger.trace(TAG,"当前这个是null,废弃,取下一个");
                loopIfNecessary();
                return;
            }
            // Set before showNotification, so a push made during showing only queues its hint.
            mCurrentHint = hint;
            Logger.trace(TAG,"准备展示出队的这个玩意");
            hint.showNotification();
        }
    }

    public static DartUIQueue getInstance(){
        return INSTANCE;
    }

    //当前提示消失后，继续展示队列中的下一个
    public synchronized void onDartHintDismiss() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "1afd0955fe0fd45197b8dfd49a3cb4f2", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,false, "1afd0955fe0fd45197b8dfd49a3cb4f2");
            return;
        }
        // With two hints queued, one dismissal shows the next and leaves one waiting.
        mCurrentHint = null;
        loopIfNecessary();
    }
}
