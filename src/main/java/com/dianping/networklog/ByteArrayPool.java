/*
 * Keeps a small, size-capped pool of reusable byte arrays behind synchronized recycle and borrow
 * calls. recycle puts an array in two lists at once: an insertion-ordered list used to evict the
 * oldest array, and a length-sorted list used to find a fit. trimToSize then evicts from the front
 * of the insertion-ordered list until the byte total is back under the cap. borrow takes the
 * shortest array of at least 1024 bytes out of both lists and the total, or allocates a fresh
 * 1024-byte array when none fits.
 */
package com.dianping.networklog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * description : 一组字节数组缓冲池对外提供borrow和recycle操作
 **/
public final class ByteArrayPool {
    /**
     * When PatchProxy reports a patch through this redirect, a method forwards its arguments to
     * PatchProxy.accessDispatch and skips its own body; every method in these classes begins with
     * that check.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 缓存的上限（字节数）
     **/
    private int maxSize;
    /**
     * 按回收顺序保存的缓存数组
     **/
    private List<byte[]> buffers;
    /**
     * 按长度排序的buffers, 见BYTE_ARRAY_COMPARATOR
     **/
    private List<byte[]> sortedBuffers;
    /**
     * 目前已缓存的字节数
     **/
    private int currentSize;
    /**
     * 按数组长度比较
     **/
    protected static final Comparator<byte[]> BYTE_ARRAY_COMPARATOR = new Comparator<byte[]>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final int compare(byte[] buffer, byte[] other) {
            // Array lengths are never negative, so the subtraction cannot overflow, and shorter
            // arrays sort first.
            return buffer.length - other.length;
        }
    };

    public ByteArrayPool(int i) {
        Object[] args = {1024};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4822bb69cbe8713abae5c2dffeb13d60", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4822bb69cbe8713abae5c2dffeb13d60");
            return;
        }
        this.buffers = new LinkedList();
        this.sortedBuffers = new ArrayList(64);
        this.currentSize = 0;
        // The cap is 1024 bytes. recycle accepts at most 1024 bytes and borrow needs at least
        // 1024, so only arrays of exactly 1024 bytes are ever handed back out.
        this.maxSize = 1024;
    }

    private synchronized void trimToSize() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b0a16cd05bc719dce7b4450a98460a12", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b0a16cd05bc719dce7b4450a98460a12");
            return;
        }
        // Evicts the oldest recycled array first. For example, with one 1024-byte array held,
        // recycling another raises currentSize to 2048, and the loop drops the older one to get
        // back to 1024.
        while (this.currentSize > this.maxSize) {
            byte[] remove = this.buffers.remove(0);
            // List.remove(Object) compares arrays by identity, so it removes this exact array even
            // when another of equal length sits beside it.
            this.sortedBuffers.remove(remove);
            this.currentSize -= remove.length;
        }
    }

    public final synchronized void recycle(byte[] buffer) {
        Object[] args = {buffer};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "934f06029450c080d3278a08481d9adb", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "934f06029450c080d3278a08481d9adb");
            return;
        }
        if (buffer != null) {
            if (buffer.length <= this.maxSize) {
                this.buffers.add(buffer);
                int binarySearch = Collections.binarySearch(this.sortedBuffers, buffer, BYTE_ARRAY_COMPARATOR);
                if (binarySearch < 0) {
                    // binarySearch returns -(insertion point) - 1 when no equal length exists, and
                    // this recovers the index that keeps the list sorted. On an equal length, the
                    // new array is inserted at the found index.
                    binarySearch = -(binarySearch + 1);
                }
                this.sortedBuffers.add(binarySearch, buffer);
                this.currentSize += buffer.length;
                trimToSize();
            }
        }
    }

    public final synchronized byte[] borrow(int i) {
        Object[] args = {1024};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0f6bf278cc4614272eca3b2588f73447", 5188146770730811392L)) {
            return (byte[]) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0f6bf278cc4614272eca3b2588f73447");
        }
        int size = this.sortedBuffers.size();
        for (int index = 0; index < size; index++) {
            byte[] buffer = this.sortedBuffers.get(index);
            // The list is sorted ascending, so the first match is the shortest fitting array.
            // currentSize and both lists are updated together so the byte count stays consistent.
            if (buffer.length >= 1024) {
                this.currentSize -= buffer.length;
                this.sortedBuffers.remove(index);
                this.buffers.remove(buffer);
                return buffer;
            }
        }
        return new byte[1024];
    }
}
