/*
 * Orders push tasks of one kind, ranking each arrival against the head's version. Tasks keep
 * insertion order; offer may clear the queue, append, or reject, and finish removes a task and
 * shows the new head. Every offered task must have a non-null version, which the enqueue methods
 * guarantee.
 */
package com.meituan.qcs.rider.module.push;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.Queue;

public final class TaskQueue<T extends PushTask> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Queue<T> queue;

    public TaskQueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83d8ac9efb6eadf441d1b5a35a6b3653", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83d8ac9efb6eadf441d1b5a35a6b3653");
            return;
        }
        this.queue = new LinkedList<>();
    }

    public final boolean offer(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "29fc1542611b6e08955b2f7c448ec122", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "29fc1542611b6e08955b2f7c448ec122")).booleanValue();
        }
        // Example with head 1203 at level 2: code 1204 clears all and shows; 1202 is rejected;
        // 1203 at level 1 clears and shows; level 3 is rejected; level 2 or any other value is
        // appended to wait but still returns false.
        if (!this.queue.isEmpty()) {
            PushTask peek = this.queue.peek();
            AppVersion version = t.getVersion();
            AppVersion version2 = peek.getVersion();
            if (version.getVersionCode() > version2.getVersionCode()) {
                cancelAll();
            } else if (version.getVersionCode() < version2.getVersionCode()) {
                return false;
            } else if (version.getLevel() != AppVersion.LEVEL_LOW) {
                if (version.getLevel() == AppVersion.LEVEL_HIGH) {
                    return false;
                }
                this.queue.add(t);
                return false;
            } else {
                cancelAll();
            }
        }
        // Reached for an empty queue or after cancelAll, so the new task becomes the head and
        // shows at once.
        this.queue.add(t);
        t.show();
        return true;
    }

    public final void finish(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "527ee5eb3a9e5fa8c6d997151aa07b35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "527ee5eb3a9e5fa8c6d997151aa07b35");
            return;
        }
        t.hide();
        // Removing a task that is not present changes nothing, and the head's show does nothing
        // while its UI is already up.
        this.queue.remove(t);
        if (!this.queue.isEmpty()) {
            this.queue.peek().show();
        }
    }

    public final void cancelAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1ae3ec90643d92e3843cf21de7e36ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1ae3ec90643d92e3843cf21de7e36ba");
            return;
        }
        // Hides every waiting task, not just the head; hide on a task never shown finds no UI and
        // does nothing.
        for (T t : this.queue) {
            if (t != null) {
                t.hide();
            }
        }
        this.queue.clear();
    }
}
