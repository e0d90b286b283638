package com.meituan.android.common.holmes.cloner.core;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.meituan.android.common.holmes.cloner.core.fast.CompatLongSparseArrayCloner;
import com.meituan.android.common.holmes.cloner.core.fast.LongSparseArrayCloner;
import com.meituan.android.common.holmes.cloner.core.fast.SparseArrayCloner;
import com.meituan.android.common.holmes.cloner.core.fast.SparseArrayCompatCloner;
import com.meituan.android.common.holmes.cloner.core.fast.SparseBooleanArrayCloner;
import com.meituan.android.common.holmes.cloner.core.fast.SparseIntArrayCloner;
import com.meituan.android.common.holmes.cloner.core.fast.SparseLongArrayCloner;
import com.meituan.android.common.holmes.cloner.core.fast.collection.ArrayListCloner;
import com.meituan.android.common.holmes.cloner.core.fast.collection.ArraySetCloner;
import com.meituan.android.common.holmes.cloner.core.fast.collection.HashSetCloner;
import com.meituan.android.common.holmes.cloner.core.fast.collection.LinkedHashSetCloner;
import com.meituan.android.common.holmes.cloner.core.fast.collection.LinkedListCloner;
import com.meituan.android.common.holmes.cloner.core.fast.collection.SupportArraySetCloner;
import com.meituan.android.common.holmes.cloner.core.fast.collection.TreeSetCloner;
import com.meituan.android.common.holmes.cloner.core.fast.collection.VectorCloner;
import com.meituan.android.common.holmes.cloner.core.fast.map.ArrayMapCloner;
import com.meituan.android.common.holmes.cloner.core.fast.map.ConcurrentHashMapCloner;
import com.meituan.android.common.holmes.cloner.core.fast.map.HashMapCloner;
import com.meituan.android.common.holmes.cloner.core.fast.map.HashtableCloner;
import com.meituan.android.common.holmes.cloner.core.fast.map.IdentityHashMapCloner;
import com.meituan.android.common.holmes.cloner.core.fast.map.LinkedHashMapCloner;
import com.meituan.android.common.holmes.cloner.core.fast.map.SupportArrayMapCloner;
import com.meituan.android.common.holmes.cloner.core.fast.map.TreeMapCloner;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloner behind PathCloner: {@link #deepCopy} copies an object graph, {@link #copy(Object)}
 * only the object itself (its fields keep pointing at the same values). Types with a fast cloner
 * go through it, immutable values (strings, boxed primitives, enums, classes) are shared, arrays
 * and other objects are copied field by field (static and transient fields are left out). Within
 * one run each object is copied once, so shared and cyclic references stay shared. Until
 * {@link #enabled} is set, both methods hand back the original.
 */
public class Cloner implements CloneContext {

    public boolean enabled;

    private final Map<Class<?>, CloneStrategy> strategies = new HashMap<>();

    public Cloner() {
        strategies.put(ArrayList.class, new ArrayListCloner());
        strategies.put(LinkedList.class, new LinkedListCloner());
        strategies.put(Vector.class, new VectorCloner());
        strategies.put(HashSet.class, new HashSetCloner());
        strategies.put(LinkedHashSet.class, new LinkedHashSetCloner());
        strategies.put(TreeSet.class, new TreeSetCloner());
        strategies.put(android.support.v4.util.ArraySet.class, new SupportArraySetCloner());
        strategies.put(HashMap.class, new HashMapCloner());
        strategies.put(LinkedHashMap.class, new LinkedHashMapCloner());
        strategies.put(TreeMap.class, new TreeMapCloner());
        strategies.put(Hashtable.class, new HashtableCloner());
        strategies.put(IdentityHashMap.class, new IdentityHashMapCloner());
        strategies.put(ConcurrentHashMap.class, new ConcurrentHashMapCloner());
        strategies.put(android.support.v4.util.ArrayMap.class, new SupportArrayMapCloner());
        strategies.put(SparseArray.class, new SparseArrayCloner());
        strategies.put(android.support.v4.util.SparseArrayCompat.class, new SparseArrayCompatCloner());
        strategies.put(SparseBooleanArray.class, new SparseBooleanArrayCloner());
        strategies.put(SparseIntArray.class, new SparseIntArrayCloner());
        strategies.put(android.support.v4.util.LongSparseArray.class, new CompatLongSparseArrayCloner());
        if (Build.VERSION.SDK_INT >= 18) {
            strategies.put(android.util.SparseLongArray.class, new SparseLongArrayCloner());
        }
        if (Build.VERSION.SDK_INT >= 16) {
            strategies.put(android.util.LongSparseArray.class, new LongSparseArrayCloner());
        }
        if (Build.VERSION.SDK_INT >= 19) {
            strategies.put(android.util.ArrayMap.class, new ArrayMapCloner());
        }
        if (Build.VERSION.SDK_INT >= 23) {
            strategies.put(android.util.ArraySet.class, new ArraySetCloner());
        }
    }

    public Object deepCopy(Object original) {
        if (!enabled || original == null) {
            return original;
        }
        try {
            return copy(original, new IdentityHashMap<Object, Object>());
        } catch (IllegalAccessException | InstantiationException | RuntimeException e) {
            throw new CloningException("deep copy of " + original.getClass().getName() + " failed", e);
        }
    }

    public Object copy(Object original) {
        if (!enabled || original == null || isImmutable(original.getClass())) {
            return original;
        }
        try {
            Class<?> cls = original.getClass();
            if (cls.isArray()) {
                int length = Array.getLength(original);
                Object copy = Array.newInstance(cls.getComponentType(), length);
                System.arraycopy(original, 0, copy, 0, length);
                return copy;
            }
            Object copy = newInstance(cls);
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (isCopied(field)) {
                        field.setAccessible(true);
                        field.set(copy, field.get(original));
                    }
                }
            }
            return copy;
        } catch (IllegalAccessException | InstantiationException | RuntimeException e) {
            throw new CloningException("copy of " + original.getClass().getName() + " failed", e);
        }
    }

    @Override
    public Object copy(Object original, Map<Object, Object> referenceCache) throws IllegalAccessException, InstantiationException {
        if (original == null || isImmutable(original.getClass())) {
            return original;
        }
        Object done = referenceCache.get(original);
        if (done != null) {
            return done;
        }
        Class<?> cls = original.getClass();
        CloneStrategy strategy = strategies.get(cls);
        if (strategy != null) {
            Object copy = strategy.copy(original, this, referenceCache);
            referenceCache.put(original, copy);
            return copy;
        }
        if (cls.isArray()) {
            int length = Array.getLength(original);
            Object copy = Array.newInstance(cls.getComponentType(), length);
            referenceCache.put(original, copy);
            if (cls.getComponentType().isPrimitive()) {
                System.arraycopy(original, 0, copy, 0, length);
            } else {
                for (int i = 0; i < length; i++) {
                    Array.set(copy, i, copy(Array.get(original, i), referenceCache));
                }
            }
            return copy;
        }
        Object copy = newInstance(cls);
        referenceCache.put(original, copy);
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (isCopied(field)) {
                    field.setAccessible(true);
                    Object value = field.get(original);
                    field.set(copy, field.getType().isPrimitive() ? value : copy(value, referenceCache));
                }
            }
        }
        return copy;
    }

    private static boolean isCopied(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    private static boolean isImmutable(Class<?> cls) {
        return cls == String.class || cls == Integer.class || cls == Long.class || cls == Boolean.class
                || cls == Double.class || cls == Float.class || cls == Short.class || cls == Byte.class
                || cls == Character.class || cls == BigInteger.class || cls == BigDecimal.class
                || cls == Class.class || cls.isEnum() || (cls.getSuperclass() != null && cls.getSuperclass().isEnum());
    }

    private static Object newInstance(Class<?> cls) throws IllegalAccessException, InstantiationException {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new InstantiationException(cls.getName() + " has no no-argument constructor");
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new InstantiationException(cls.getName() + ": " + e.getCause());
        }
    }
}
