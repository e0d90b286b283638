/*
 * Keeps a process-wide key-value store in an Android Bundle and lets callers watch single keys
 * through RxJava subjects. getInstance hands out one shared board, built lazily. Each typed setter
 * stores its value with the matching Bundle setter and then calls publish; remove deletes the key
 * and publishes too. publish reaches only keys that observe has already created a subject for, and
 * it emits the value read back from the bundle, so observers get null after a removal. get and
 * contains read the bundle directly and emit nothing.
 */
package com.meituan.banma.databoard.memory;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.subjects.SerializedSubject;

public class MemoryDataBoard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a board
     * whose fields are not yet visible.
     */
    private static volatile MemoryDataBoard instance;
    /**
     * Holds every stored value. Each key keeps only the last value written to it, whatever its
     * type, because every setter overwrites the same Bundle slot.
     */
    protected Bundle bundle;
    /**
     * One subject per observed key, created by observe. The shown code never removes entries, so a
     * subject outlives remove calls on its key.
     */
    protected HashMap<String, SerializedSubject> subjects;

    /**
     * The constructor is public, so separate boards can exist alongside the one from getInstance.
     * Each board gets its own empty bundle and subject map.
     */
    public MemoryDataBoard() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy has a redirect for this member, the call is dispatched there and the body
        // below is skipped. Every method in the class opens with this guard and returns the
        // dispatched result where the method has one.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fb0fe6d44540bf4a056ab0f14742901", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fb0fe6d44540bf4a056ab0f14742901");
            return;
        }
        this.bundle = new Bundle();
        this.subjects = new HashMap<>();
    }

    public static MemoryDataBoard getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9805b6395393467c805433472daa31e5", 4611686018427387904L)) {
            return (MemoryDataBoard) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9805b6395393467c805433472daa31e5");
        }
        // The first check skips the lock once the board exists. The second check, inside the lock,
        // stops two threads that both saw null from building two boards.
        if (instance == null) {
            synchronized (MemoryDataBoard.class) {
                if (instance == null) {
                    instance = new MemoryDataBoard();
                }
            }
        }
        return instance;
    }

    /**
     * Repeated calls with one key return the same subject, so all subscribers to a key share one
     * stream.
     */
    public final Observable observe(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e6002c6f15ea400e8a851b045f3b923d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e6002c6f15ea400e8a851b045f3b923d");
        }
        if (this.subjects.containsKey(str)) {
            return this.subjects.get(str);
        }
        // A PublishSubject replays nothing, so a subscriber sees only writes made after it
        // subscribed; the value already stored is read with get. toSerialized lets onNext be
        // called from several threads without overlapping emissions.
        SerializedSubject subject = rx.subjects.PublishSubject.create().toSerialized();
        this.subjects.put(str, subject);
        return subject;
    }

    public final void publish(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd69ac2e59bb592aaa9e76bf3936d86b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd69ac2e59bb592aaa9e76bf3936d86b");
        } else if (this.subjects.containsKey(str)) {
            // Emits what the bundle holds now rather than a passed-in value, so the emission
            // always equals get(str), and after remove it is null. Subscribers run synchronously
            // on the calling thread unless they switch schedulers.
            this.subjects.get(str).onNext(this.bundle.get(str));
        }
    }

    public final void remove(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb4923511b14e8c6dfe0c5dfafdcf1fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb4923511b14e8c6dfe0c5dfafdcf1fb");
            return;
        }
        // Removing an absent key changes nothing, yet publish still runs and observers receive
        // null.
        this.bundle.remove(str);
        publish(str);
    }

    /**
     * Returns the boxed value, such as Integer after put(key, 5). It returns null both for absent
     * keys and for keys stored with a null value.
     */
    public final Object get(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b88ce662f17bba5b34996156be786c2a", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b88ce662f17bba5b34996156be786c2a");
        }
        return this.bundle.get(str);
    }

    /**
     * Tells an absent key from one stored as null. After put("a", (String) null), contains("a") is
     * true while get("a") is null; after remove("a") both report absence.
     */
    public final boolean contains(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cd55edf8b0ad62c2a160fc679a33c2d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cd55edf8b0ad62c2a160fc679a33c2d")).booleanValue();
        }
        return this.bundle.containsKey(str);
    }

    /**
     * Each setter writes with the matching Bundle setter and then publishes. Writing the same
     * value twice still emits twice, because nothing compares against the old value.
     */
    public final void put(@Nullable String str, boolean z) {
        Object[] objArr = {str, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f86138dd3580d6e7ff42cec3855e5709", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f86138dd3580d6e7ff42cec3855e5709");
            return;
        }
        this.bundle.putBoolean(str, z);
        publish(str);
    }

    /**
     * A bare integer literal lands here, so put("k", 5) stores an int and get returns Integer 5.
     */
    public final void put(@Nullable String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a0dcd6b25f2c9e747a151918d957ef0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a0dcd6b25f2c9e747a151918d957ef0");
            return;
        }
        this.bundle.putInt(str, i);
        publish(str);
    }

    /**
     * Needs a long argument such as 5L; an int literal picks the int overload instead.
     */
    public final void put(@Nullable String str, long j) {
        Object[] objArr = {str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32768195b27d5a3c9a5b7155a55ecf60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32768195b27d5a3c9a5b7155a55ecf60");
            return;
        }
        this.bundle.putLong(str, j);
        publish(str);
    }

    /**
     * Unsuffixed decimal literals such as 1.5 resolve to this overload, and get returns a Double.
     */
    public final void put(@Nullable String str, double d) {
        Object[] objArr = {str, new Double(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bd94e7bcd5d163849f28a03e5a1b1ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bd94e7bcd5d163849f28a03e5a1b1ba");
            return;
        }
        this.bundle.putDouble(str, d);
        publish(str);
    }

    /**
     * A String value also fits the CharSequence and Serializable overloads, and Java picks this
     * one as the most specific. A bare null value matches many reference overloads and will not
     * compile without a cast.
     */
    public final void put(@Nullable String str, @Nullable String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b5f2caecf8199d108935edf06f0ec96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b5f2caecf8199d108935edf06f0ec96");
            return;
        }
        this.bundle.putString(str, str2);
        publish(str);
    }

    /**
     * Arrays also fit the Serializable overload, but this typed one is more specific and wins for
     * a boolean[] argument.
     */
    public final void put(@Nullable String str, @Nullable boolean[] zArr) {
        Object[] objArr = {str, zArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bcb130ed8fafc437bfcc789ddbf8cdb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bcb130ed8fafc437bfcc789ddbf8cdb0");
            return;
        }
        this.bundle.putBooleanArray(str, zArr);
        publish(str);
    }

    /**
     * For an int[] argument this overload beats put(String, Serializable). get returns the array
     * as an Object, to be cast back to int[].
     */
    public final void put(@Nullable String str, @Nullable int[] iArr) {
        Object[] objArr = {str, iArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed13f3bbb61a0c6bcbafe23a5b4c3e15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed13f3bbb61a0c6bcbafe23a5b4c3e15");
            return;
        }
        this.bundle.putIntArray(str, iArr);
        publish(str);
    }

    /**
     * A null long[] cannot be passed bare, since null matches every array overload; it has to be
     * written as (long[]) null.
     */
    public final void put(@Nullable String str, @Nullable long[] jArr) {
        Object[] objArr = {str, jArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "463a11574604fd570ef434d6210a08a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "463a11574604fd570ef434d6210a08a6");
            return;
        }
        this.bundle.putLongArray(str, jArr);
        publish(str);
    }

    /**
     * Takes double[] only: a float[] is not widened and goes to the float[] overload further down.
     */
    public final void put(@Nullable String str, @Nullable double[] dArr) {
        Object[] objArr = {str, dArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70b5797a55e9de1a5c3416cbc7e553f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70b5797a55e9de1a5c3416cbc7e553f7");
            return;
        }
        this.bundle.putDoubleArray(str, dArr);
        publish(str);
    }

    /**
     * A String[] also fits the CharSequence[] and Serializable overloads. This one is chosen
     * because String[] is a subtype of both.
     */
    public final void put(@Nullable String str, @Nullable String[] strArr) {
        Object[] objArr = {str, strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "baa7019fd9a0a1e0ac240126c1b7dd79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "baa7019fd9a0a1e0ac240126c1b7dd79");
            return;
        }
        this.bundle.putStringArray(str, strArr);
        publish(str);
    }

    /**
     * Reached only by a byte-typed argument such as (byte) 1. A bare 1 picks the int overload, and
     * get then returns Integer rather than Byte.
     */
    public final void put(@Nullable String str, byte b) {
        Object[] objArr = {str, new Byte(b)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54ea9f6997e6f12b87175bb2d1a2de75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54ea9f6997e6f12b87175bb2d1a2de75");
            return;
        }
        this.bundle.putByte(str, b);
        publish(str);
    }

    /**
     * A char literal such as 'a' lands here and get returns a Character. char is more specific
     * than the int, long, float and double overloads it could widen to.
     */
    public final void put(@Nullable String str, char c) {
        Object[] objArr = {str, new Character(c)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e993433591e66d923c7c418105549655", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e993433591e66d923c7c418105549655");
            return;
        }
        this.bundle.putChar(str, c);
        publish(str);
    }

    /**
     * Like byte, a short needs a cast or a short variable; put("k", 7) would store an int instead.
     */
    public final void put(@Nullable String str, short s) {
        Object[] objArr = {str, Short.valueOf(s)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ec5dcb3511f8ccef7eb1ba375ce44fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ec5dcb3511f8ccef7eb1ba375ce44fe");
            return;
        }
        this.bundle.putShort(str, s);
        publish(str);
    }

    /**
     * Takes values like 1.5f. get returns a Float, distinct from the Double stored by put("k",
     * 1.5).
     */
    public final void put(@Nullable String str, float f) {
        Object[] objArr = {str, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7a5277fb2d142f9c4f1b01e02613459", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7a5277fb2d142f9c4f1b01e02613459");
            return;
        }
        this.bundle.putFloat(str, f);
        publish(str);
    }

    /**
     * A StringBuilder argument fits both this overload and the Serializable one, and neither is
     * more specific, so the call does not compile without a cast.
     */
    public final void put(@Nullable String str, @Nullable CharSequence charSequence) {
        Object[] objArr = {str, charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "329f45f4d6bc635e50a39668fbfb254e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "329f45f4d6bc635e50a39668fbfb254e");
            return;
        }
        this.bundle.putCharSequence(str, charSequence);
        publish(str);
    }

    /**
     * An object that implements both Parcelable and Serializable is ambiguous between this
     * overload and the Serializable one, and needs a cast.
     */
    public final void put(@Nullable String str, @Nullable Parcelable parcelable) {
        Object[] objArr = {str, parcelable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71f414b6d278d0d98328dc535ca3d33f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71f414b6d278d0d98328dc535ca3d33f");
            return;
        }
        this.bundle.putParcelable(str, parcelable);
        publish(str);
    }

    /**
     * Parcelable[] beats the Serializable overload that every array also matches.
     */
    public final void put(@Nullable String str, @Nullable Parcelable[] parcelableArr) {
        Object[] objArr = {str, parcelableArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d368701b178a055a709b04175606ff22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d368701b178a055a709b04175606ff22");
            return;
        }
        this.bundle.putParcelableArray(str, parcelableArr);
        publish(str);
    }

    /**
     * Only lists whose element type extends Parcelable fit here. An ArrayList<Integer> or
     * ArrayList<String> fails this bound and would fall to put(String, Serializable), which the
     * named list setters below avoid.
     */
    public final void put(@Nullable String str, @Nullable ArrayList<? extends Parcelable> arrayList) {
        Object[] objArr = {str, arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "176175431bb5b9364e948537a8dad31c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "176175431bb5b9364e948537a8dad31c");
            return;
        }
        this.bundle.putParcelableArrayList(str, arrayList);
        publish(str);
    }

    /**
     * SparseArray is not Serializable, so a SparseArray of Parcelables fits this overload only.
     */
    public final void put(@Nullable String str, @Nullable SparseArray<? extends Parcelable> sparseArray) {
        Object[] objArr = {str, sparseArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "881de7de7d2596bda3aab399fb39ad9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "881de7de7d2596bda3aab399fb39ad9b");
            return;
        }
        this.bundle.putSparseParcelableArray(str, sparseArray);
        publish(str);
    }

    /**
     * Uses a distinct name rather than another put overload. Passed to put, an ArrayList<Integer>
     * would resolve to the Serializable overload, because the Parcelable-list bound rejects it.
     */
    public final void putIntegerArrayList(@Nullable String str, @Nullable ArrayList<Integer> arrayList) {
        Object[] objArr = {str, arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74408ebbb4f7a53f821ee6b9fa772c15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74408ebbb4f7a53f821ee6b9fa772c15");
            return;
        }
        this.bundle.putIntegerArrayList(str, arrayList);
        publish(str);
    }

    /**
     * Stores through Bundle's String-list setter rather than its Serializable one.
     */
    public final void putStringArrayList(@Nullable String str, @Nullable ArrayList<String> arrayList) {
        Object[] objArr = {str, arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6dd9a65d7a9ef5b2b08228b9b9840530", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6dd9a65d7a9ef5b2b08228b9b9840530");
            return;
        }
        this.bundle.putStringArrayList(str, arrayList);
        publish(str);
    }

    /**
     * Same pattern for CharSequence lists; publish runs after the write, as in every setter here.
     */
    public final void putCharSequenceArrayList(@Nullable String str, @Nullable ArrayList<CharSequence> arrayList) {
        Object[] objArr = {str, arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da13760be56df967452349426857ce7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da13760be56df967452349426857ce7e");
            return;
        }
        this.bundle.putCharSequenceArrayList(str, arrayList);
        publish(str);
    }

    /**
     * Catch-all for Serializable values that no more specific overload fits, such as a boxed
     * Integer. put("k", Integer.valueOf(1)) lands here, because an overload that needs no unboxing
     * is preferred over put(String, int).
     */
    public final void put(@Nullable String str, @Nullable Serializable serializable) {
        Object[] objArr = {str, serializable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9bc8847c1dca5796d4da2112d5e989e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9bc8847c1dca5796d4da2112d5e989e");
            return;
        }
        this.bundle.putSerializable(str, serializable);
        publish(str);
    }

    /**
     * A byte[] argument resolves here. A Byte[] of boxed values is not a byte[], so it falls to
     * the Serializable overload.
     */
    public final void put(@Nullable String str, @Nullable byte[] bArr) {
        Object[] objArr = {str, bArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "406ac0d059b19a14174b6f0e7ec65204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "406ac0d059b19a14174b6f0e7ec65204");
            return;
        }
        this.bundle.putByteArray(str, bArr);
        publish(str);
    }

    /**
     * Takes short[] only. Like the scalar setters, its write replaces whatever type the key held
     * before.
     */
    public final void put(@Nullable String str, @Nullable short[] sArr) {
        Object[] objArr = {str, sArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6cca52aa9a9d730a7492acdafc79df28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6cca52aa9a9d730a7492acdafc79df28");
            return;
        }
        this.bundle.putShortArray(str, sArr);
        publish(str);
    }

    /**
     * A char[] resolves here; a String is not a char[] and keeps going to put(String, String).
     */
    public final void put(@Nullable String str, @Nullable char[] cArr) {
        Object[] objArr = {str, cArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c99bed4c72b817bc1d6b715b7b731947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c99bed4c72b817bc1d6b715b7b731947");
            return;
        }
        this.bundle.putCharArray(str, cArr);
        publish(str);
    }

    /**
     * A float[] stays here and is not turned into a double[]. get returns it typed as Object.
     */
    public final void put(@Nullable String str, @Nullable float[] fArr) {
        Object[] objArr = {str, fArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d83dc83982bf914a1d55bf4690c9c5ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d83dc83982bf914a1d55bf4690c9c5ca");
            return;
        }
        this.bundle.putFloatArray(str, fArr);
        publish(str);
    }

    /**
     * Reached by CharSequence[] arguments that are not String[], since a String[] prefers the
     * String[] overload above.
     */
    public final void put(@Nullable String str, @Nullable CharSequence[] charSequenceArr) {
        Object[] objArr = {str, charSequenceArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10c31e0a766faac35965ce4e92faf11b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10c31e0a766faac35965ce4e92faf11b");
            return;
        }
        this.bundle.putCharSequenceArray(str, charSequenceArr);
        publish(str);
    }

    /**
     * A Bundle argument picks this over the Parcelable overload. The parameter named bundle
     * shadows the field, so this.bundle is what directs the write into the board; without the
     * prefix, the nested Bundle would be stored into itself.
     */
    public final void put(@Nullable String str, @Nullable Bundle bundle) {
        Object[] objArr = {str, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa95b5dc8fa23c4e51676e7046c1017a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa95b5dc8fa23c4e51676e7046c1017a");
            return;
        }
        this.bundle.putBundle(str, bundle);
        // publish reads this.bundle, so observers receive the nested Bundle just stored.
        publish(str);
    }
}
