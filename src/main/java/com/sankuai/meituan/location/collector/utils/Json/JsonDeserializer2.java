/*
 * Builds Java objects by reflection from the tokens of a JsonScanner. It pulls one token at a time
 * and branches on the token's integer code. readValue is the entry point. A '{' goes to
 * readObject, which creates an instance and fills the fields it finds by name up the class
 * hierarchy. A '[' goes to readArray and readList, a number goes to readPrimitive, and strings,
 * booleans and null are returned directly. Nested values recurse through readValue, so the
 * scanner's position is the only shared state, and each method leaves it just after the value it
 * consumed.
 */
package com.sankuai.meituan.location.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class JsonDeserializer2<T> {
    /**
     * Checked by each method's PatchProxy.isSupport guard. When a redirect is supported, the call
     * goes to PatchProxy.accessDispatch, and the method's own body is skipped.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Shared cursor over the input. Every read here advances it, so calls must follow the JSON
     * text in order.
     */
    private JsonScanner scanner;

    public JsonDeserializer2(JsonScanner jsonScanner) {
        Object[] objects = {jsonScanner};
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "ef7fe9a3291907a99fb9ab8d8afc00b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirectTarget, false, "ef7fe9a3291907a99fb9ab8d8afc00b3");
            return;
        }

        this.scanner = jsonScanner;
    }

    /**
     * Running out of input (code 10) is turned into an error here rather than handed back to the
     * parsing methods.
     */
    private CodeMessage nextToken() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "20e38dc489660bbbbd742bca516477e4", 4611686018427387904L)) {
            return (CodeMessage) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "20e38dc489660bbbbd742bca516477e4");
        }
        CodeMessage nextToken = this.scanner.nextToken();
        if (nextToken.code == 10) {
            fail();
        }
        return nextToken;
    }

    /**
     * Expects codeMessage to be the '{' token already read (code 0). The instance is built first,
     * so {} returns a default-constructed instance. Otherwise it loops over key, ':' and value,
     * assigning each value to the field that findField resolves.
     */
    private Object readObject(Class cls, CodeMessage codeMessage) {
        if (PatchProxy.isSupport(new Object[]{cls, codeMessage}, this, redirectTarget, false, "1ace827fff6ccf3a8199a4abc0a25a7e", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{cls, codeMessage}, this, redirectTarget, false, "1ace827fff6ccf3a8199a4abc0a25a7e");
        }
        if (codeMessage.code != 0) {
            fail();
        }
        Object newInstance = ReflectionUtil.newInstance(cls);
        CodeMessage nextToken = nextToken();
        if (nextToken.code == 1) {
            return newInstance;
        }
        while (true) {
            String str = null;
            // A key must be a string token (code 6), and the token after it must be ':' (code 8).
            if (nextToken.code == 6) {
                str = nextToken.message;
            } else {
                fail();
            }
            if (nextToken().code != 8) {
                fail();
            }
            // fail() only returns when its PatchProxy guard dispatches. In that case this stops
            // with null instead of looking up a null key.
            if (str == null) {
                fail();
                return null;
            }
            Field findField = findField(newInstance, str);
            if (findField != null) {
                findField.setAccessible(true);
                // The field's declared type drives the conversion. The field itself is passed so
                // that list fields can report their element type.
                Object readValue = readValue(findField.getType(), findField, null);
                try {
                    findField.set(newInstance, readValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                // Keys with no matching field still have their value consumed, so the scanner
                // stays aligned on the following ',' or '}'.
                skipValue();
            }
            // After each member, ',' loads the next key and '}' ends the object. Any other token
            // stays in nextToken and meets the key check at the top of the loop.
            nextToken = nextToken();
            if (nextToken.code == 9) {
                nextToken = nextToken();
            } else if (nextToken.code == 1) {
                return newInstance;
            }
        }
    }

    /**
     * Tries the object's class and then each superclass with getDeclaredField, so private and
     * inherited fields are found. The nearest declaration wins when a name is shadowed, and null
     * means no class declares it.
     */
    private Field findField(Object obj, String str) {
        if (PatchProxy.isSupport(new Object[]{obj, str}, this, redirectTarget, false, "be3e511b6a9276d14648e76e66ad0c44", 4611686018427387904L)) {
            return (Field) PatchProxy.accessDispatch(new Object[]{obj, str}, this, redirectTarget, false, "be3e511b6a9276d14648e76e66ad0c44");
        }
        Class<?> cls = obj.getClass();
        Field field = null;
        do {
            try {
                field = cls.getDeclaredField(str);
            } catch (NoSuchFieldException e) {
                // not declared here, try the superclass
            }
            if (field != null) {
                return field;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return null;
    }

    /**
     * Converts one JSON value for the target class. A null codeMessage means the value's first
     * token is still unread, as when called from readObject; readList passes the token it already
     * holds. Strings and booleans come back as read whatever cls is, and JSON null gives null.
     */
    public final Object readValue(Class cls, Field field, CodeMessage codeMessage) {
        if (PatchProxy.isSupport(new Object[]{cls, field, codeMessage}, this, redirectTarget, false, "55d192297c22c487e20418df6fb21968", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{cls, field, codeMessage}, this, redirectTarget, false, "55d192297c22c487e20418df6fb21968");
        }
        if (codeMessage == null) {
            codeMessage = nextToken();
        }
        if (codeMessage.code == 0) {
            return readObject(cls, codeMessage);
        }
        if (codeMessage.code == 6) {
            return codeMessage.message;
        }
        if (codeMessage.code == 5) {
            return readPrimitive(cls, codeMessage);
        }
        if (codeMessage.code == 2) {
            return readArray(cls, field, codeMessage);
        }
        if (codeMessage.code == 7) {
            return Boolean.valueOf(Boolean.parseBoolean(codeMessage.message));
        }
        if (codeMessage.code == 4) {
            return null;
        }
        fail();
        return null;
    }

    // skips the next value by counting nested brackets of the kind it opens with
    private void skipValue() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "953878698d574008bf4b9633555f4c23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "953878698d574008bf4b9633555f4c23");
            return;
        }
        // A scalar first token (number, string, boolean or null) is the whole value and is
        // consumed by this read. Only '[' (2) and '{' (0) need the depth walk below.
        CodeMessage nextToken = nextToken();
        int open = 2;
        int depth = 1;
        int close;
        if (nextToken.code == 2) {
            close = 3;
        } else if (nextToken.code != 0) {
            return;
        } else {
            close = 1;
            open = 0;
        }
        // Only brackets of the opening kind change depth. Skipping {"a":[1,{}]} goes: first '{'
        // gives depth 1, inner '{' gives 2, its '}' gives 1, final '}' gives 0 and stops, while
        // '[' and ']' are ignored. Brackets inside strings arrive as string tokens and are never
        // counted.
        while (true) {
            CodeMessage nextToken2 = nextToken();
            if (nextToken2.code == open) {
                depth++;
            } else if (nextToken2.code == close && --depth == 0) {
                return;
            }
        }
    }

    /**
     * Handles a '[' token for three target kinds: Java arrays, concrete List classes and the List
     * interface itself. Any other target fails.
     */
    private Object readArray(Class cls, Field field, CodeMessage codeMessage) {
        Object newInstance;
        if (PatchProxy.isSupport(new Object[]{cls, field, codeMessage}, this, redirectTarget, false, "709b46d450dc96df5ac76dc45e846f7a", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{cls, field, codeMessage}, this, redirectTarget, false, "709b46d450dc96df5ac76dc45e846f7a");
        }
        Object obj = null;
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            ArrayList arrayList = new ArrayList();
            // Elements are collected in an ArrayList because the length is unknown until ']'.
            // Array.set then unboxes into primitive arrays: [1,2] for int[] reads two Integer
            // values through readPrimitive and stores 1 and 2.
            readList(arrayList, componentType, codeMessage);
            obj = Array.newInstance(componentType, arrayList.size());
            for (int i = 0; i < arrayList.size(); i++) {
                Array.set(obj, i, arrayList.get(i));
            }
        } else if (ReflectionUtil.isListType(cls) && !cls.isInterface()) {
            obj = ReflectionUtil.newInstance(cls);
            List<Object> list = (List) obj;
            // The element type comes from the field's generic declaration, not from the list
            // instance.
            readList(list, ReflectionUtil.getListElementType(field), codeMessage);
        } else if (cls.isInterface() && cls == List.class) {
            Class listElementType = ReflectionUtil.getListElementType(field);
            if (listElementType == null) {
                fail();
            }
            // A field declared as plain List receives an ArrayList.
            newInstance = new ArrayList();
            readList((List) newInstance, listElementType, codeMessage);
            return newInstance;
        } else {
            fail();
            return null;
        }
        return obj;
    }

    /**
     * Expects the '[' token in codeMessage, appends each element converted to cls, and returns the
     * same list it was given. [] leaves the list unchanged; after each element only ',' or ']' is
     * accepted.
     */
    private List readList(List list, Class cls, CodeMessage codeMessage) {
        if (PatchProxy.isSupport(new Object[]{list, cls, codeMessage}, this, redirectTarget, false, "52a3ceb51fcd9416faa541a0aee3bca7", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list, cls, codeMessage}, this, redirectTarget, false, "52a3ceb51fcd9416faa541a0aee3bca7");
        }
        if (codeMessage.code != 2) {
            fail();
        }
        CodeMessage nextToken = nextToken();
        if (nextToken.code == 3) {
            return list;
        }
        while (true) {
            // The element's first token has already been read, so it is handed to readValue rather
            // than read again.
            list.add(readValue(cls, null, nextToken));
            CodeMessage nextToken2 = nextToken();
            if (nextToken2.code == 9) {
                nextToken = nextToken();
            } else if (nextToken2.code == 3) {
                return list;
            } else {
                fail();
                return null;
            }
        }
    }

    /**
     * Maps a number token's text to the boxed type matching cls, whether primitive or wrapper.
     * Byte, Short, Integer and Long use decode, which reads a leading 0 as octal, so "010" gives
     * 8; Float and Double use valueOf. Text out of range, such as 300 for byte, throws
     * NumberFormatException, and any other cls yields null.
     */
    private Object readPrimitive(Class cls, CodeMessage codeMessage) {
        if (PatchProxy.isSupport(new Object[]{cls, codeMessage}, this, redirectTarget, false, "0d485c6e7e897236cc3c0136334b4405", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{cls, codeMessage}, this, redirectTarget, false, "0d485c6e7e897236cc3c0136334b4405");
        }
        if (cls != Byte.TYPE && cls != Byte.class) {
            if (cls != Short.TYPE && cls != Short.class) {
                if (cls != Integer.TYPE && cls != Integer.class) {
                    if (cls != Long.TYPE && cls != Long.class) {
                        if (cls != Float.TYPE && cls != Float.class) {
                            if (cls == Double.TYPE || cls == Double.class) {
                                return Double.valueOf(codeMessage.message);
                            }
                            return null;
                        }
                        return Float.valueOf(codeMessage.message);
                    }
                    return Long.decode(codeMessage.message);
                }
                return Integer.decode(codeMessage.message);
            }
            return Short.decode(codeMessage.message);
        }
        return Byte.decode(codeMessage.message);
    }

    /**
     * Raises the scanner's parse error, which carries the input read so far. Callers only continue
     * past this when the PatchProxy guard handles the call.
     */
    private void fail() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "064a7b16cfeb520ebd32018f87ea110e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "064a7b16cfeb520ebd32018f87ea110e");
        } else {
            this.scanner.throwError();
        }
    }
}
