/*
 * Builds a singly linked pipeline of BounceTask nodes and feeds a value into its head. add links
 * each new node behind the current tail, so nodes are chained in insertion order. dispatch hands
 * the value only to the first node; whether later nodes see it depends on how BounceTask.process
 * follows the next link.
 */
package com.meituan.android.common.locate.mtbf.impl;

import com.meituan.android.common.locate.mtbf.spec.BounceTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayDeque;

public final class FilterChain<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Nodes in insertion order; 5 is only the initial capacity, and the deque grows as needed.
     */
    public ArrayDeque<BounceTask<T>> chain;

    public FilterChain() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "10aa483ba20bad81904b748cea484853", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "10aa483ba20bad81904b748cea484853");
        } else {
            this.chain = new ArrayDeque<>(5);
        }
    }

    public final void add(BounceTask<T> node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, patchRedirect, false, "25f2e4fe3de3153c4f1df8bbf7a9fa47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, patchRedirect, false, "25f2e4fe3de3153c4f1df8bbf7a9fa47");
            return;
        }
        // The link must be set before offer, while getLast still returns the old tail; the first
        // node added gets no predecessor.
        if (!this.chain.isEmpty()) {
            this.chain.getLast().setNext(node);
        }
        this.chain.offer(node);
    }

    public final void dispatch(T data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "bff1ef5d819c7b58c106fb6ba94558bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "bff1ef5d819c7b58c106fb6ba94558bc");
        } else if (!this.chain.isEmpty()) {
            this.chain.getFirst().process(data);
        }
    }
}
