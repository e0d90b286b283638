/*
 * Walks an object graph by reflection along a "->"-separated path of "field@declaringClass" steps,
 * then returns a shallow copy, made by the shared Cloner, of the value it reaches. A "toString()"
 * step ends the walk and returns the current value's string without copying. A step beginning with
 * "map(" passes the current value to cloneMapped, which runs the inner path on every element of an
 * iterable, map or sparse array. If any field lookup finds nothing or reads null, the walk returns
 * null.
 */
package com.meituan.android.common.holmes.cloner;

import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.meituan.android.common.holmes.cloner.core.Cloner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads values through a field path expression and returns copies of them.
 */
public final class PathCloner {
  /**
   * One Cloner serves every static method; the static block sets its enabled flag once, when the
   * class loads.
   */
  private static final Cloner cloner = new Cloner();

  static {
    cloner.enabled = true;
  }

  public static Object deepCopy(Object obj) {
    return cloner.deepCopy(obj);
  }

  public static Object copy(Object obj) {
    return cloner.copy(obj);
  }

  /**
  * formatting rules:
  * 1. split with rule "->"
  * 2. split with rule "@", each segment is "fieldName@declaringClassName"
  * 3. "toString()" returns the string of the current value
  * 4. mapping must occurs in the end,  cause we dont allow mapping in mapping
  */
  public static Object cloneByPath(Object obj, String pathString) throws IllegalAccessException {
    Object tmp = obj;
    if (tmp == null) {
      return null;
    }
    String[] paths = pathString.split("->");
    for (int i = 0, len = paths.length; i < len; i++) {
      String fieldPath = paths[i];
      if (fieldPath.startsWith("map(")) {
        tmp = cloneMapped(tmp, pathString);
        break;
      } else {
        if ("toString()".equals(fieldPath)) {
          return tmp.toString();
        }
        // Every non-map segment needs an "@"; without one, cs[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] cs = fieldPath.split("@");
        String fieldName = cs[0];
        String className = cs[1];
        tmp = getFieldValue(tmp, fieldName, className);
        if (tmp == null) {
          return null;
        }
      }
    }
    return copy(tmp);
  }

  /**
  * Applies the path inside "map(...)" to every element of a collection, map or sparse array.
  * Returns null for any other type.
  */
  private static Object cloneMapped(Object obj, String pathString) throws IllegalAccessException {
    // actionable portion
    String path = pathString.substring(pathString.indexOf("map(") + 4, pathString.lastIndexOf(")"));
    String collectionClassName = obj.getClass().getName();
    // The inner path may still hold "->" steps, because each element goes back through
    // cloneByPath, but a second map is rejected here.
    if (path.contains("map(")) {
      throw new IllegalArgumentException("not support second map operation");
    }
    if (obj instanceof Iterable) {
      Iterable mapping = (Iterable) obj;
      List copied = new ArrayList();
      NamedValue<List> namedValue = new NamedValue<>(collectionClassName, copied);
      Iterator it = mapping.iterator();
      while (it.hasNext()) {
        Object o = it.next();
        // Each element is walked and copied on its own, so an element whose path hits a missing
        // field or null becomes a null entry, and the list keeps the same length.
        copied.add(cloneByPath(o, path));
      }
      return namedValue;
    } else if(obj instanceof Map) {
      Map<?, ?> mapping = (Map<?, ?>) obj;
      Set<? extends Map.Entry<?, ?>> entries = mapping.entrySet();
      Map copied = new LinkedHashMap();
      NamedValue<Map> namedValue = new NamedValue(collectionClassName, copied);


      // Keys are stored as they are, not copied, and the LinkedHashMap keeps the source's
      // iteration order.
      for (Map.Entry entry : entries) {
        Object value = entry.getValue();
        Object v = cloneByPath(value, path);
        Object key = entry.getKey();
        copied.put(key, v);
      }

      return namedValue;
    } else if (obj instanceof SparseArray) {
      SparseArray cloned = (SparseArray) obj;
      // Sparse arrays are rebuilt with the same keys and come back unwrapped, with no NamedValue.
      SparseArray sparseArray = new SparseArray(cloned.size());
      for (int i = 0, length = cloned.size(); i < length; i++) {
        int key = cloned.keyAt(i);
        sparseArray.put(key, cloneByPath(cloned.get(key), path));
      }
      return sparseArray;
    } else if (obj instanceof SparseArrayCompat) {
      SparseArrayCompat cloned = (SparseArrayCompat) obj;
      SparseArrayCompat sparseArray = new SparseArrayCompat(cloned.size());
      for (int i = 0, length = cloned.size(); i < length; i++) {
        int key = cloned.keyAt(i);
        sparseArray.put(key, cloneByPath(cloned.get(key), path));
      }
      return sparseArray;
    } else if (obj instanceof LongSparseArray && Build.VERSION.SDK_INT >= 16) {
      LongSparseArray cloned = (LongSparseArray) obj;
      LongSparseArray sparseArray = new LongSparseArray(cloned.size());
      for (int i = 0, length = cloned.size(); i < length; i++) {
        long key = cloned.keyAt(i);
        sparseArray.put(key, cloneByPath(cloned.get(key), path));
      }
      return sparseArray;
    } else if (obj instanceof android.support.v4.util.LongSparseArray) {
      android.support.v4.util.LongSparseArray cloned = (android.support.v4.util.LongSparseArray) obj;
      android.support.v4.util.LongSparseArray sparseArray = new android.support.v4.util.LongSparseArray(cloned.size());
      for (int i = 0, length = cloned.size(); i < length; i++) {
        long key = cloned.keyAt(i);
        Object cloned1 = cloned.get(key);
        sparseArray.put(key, cloneByPath(cloned1, path));
      }
      return sparseArray;
    }

    // Arrays and every other type reach this point and map to null.
    return null;
  }

  /**
   * 向上遍历获取其对应值 如果field不存在 那么返回为null
   */
  private static Object getFieldValue(Object obj, String fieldName, String className) throws IllegalAccessException {
    // Class names are compared by getName, so nested classes need their "$" form. The runtime
    // class is searched first; otherwise superclasses are climbed, stopping before Object. The
    // first superclass whose name matches settles the lookup: if it lacks the field, the break
    // returns null.
    Class<?> tClass = obj.getClass();
    if (tClass.getName().equals(className)) {
      Field[] fields = tClass.getDeclaredFields();
      for (Field field : fields) {
        if (!field.getName().equals(fieldName)) {
          continue;
        }
        if (!field.isAccessible()) {
          // setAccessible lets private and protected fields be read.
          field.setAccessible(true);
        }
        return field.get(obj);
      }
    } else {
      Class<?> superClass;
      while ((superClass = tClass.getSuperclass()) != Object.class && superClass != null) {
        if (superClass.getName().equals(className)) {
          for (Field field : superClass.getDeclaredFields()) {
            if (!field.getName().equals(fieldName)) {
              continue;
            }
            if (!field.isAccessible()) {
              field.setAccessible(true);
            }
            return field.get(obj);
          }
          break;
        }
        tClass = superClass;
      }
    }
    return null;
  }

  /**
   * The copies are always an ArrayList or a LinkedHashMap, so this keeps the source collection's
   * class name next to the copied contents.
   */
  public static final class NamedValue<T> {

    String className;
    T value;

    public NamedValue(String className, T value) {
      this.className = className;
      this.value = value;
    }

    public final String getClassName() {
      return className;
    }

    public final T getValue() {
      return value;
    }
  }
}
