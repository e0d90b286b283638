/*
 * Writes a Java value as JSON text into a caller-supplied StringBuilder by dispatching on the
 * value's runtime class. Numbers and booleans use StringBuilder's own formatting, strings are
 * quoted and escaped, and lists and arrays become bracketed sequences. Any other object becomes a
 * brace-wrapped set of instance fields collected from its class and every superclass. appendValue
 * is re-entered for each list item, array element and field value, so depth follows the object
 * graph, and a cycle recurses until the stack overflows.
 */
package com.sankuai.meituan.location.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * 序列化
 */

public final class ObjectSerializer {
    /**
     * Checked by every PatchProxy.isSupport call here; when support is reported, the call goes to
     * PatchProxy.accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final void appendValue(StringBuilder sb, Object value) {
        if(PatchProxy.isSupport(new Object[]{sb,value},this,changeQuickRedirect,false,"d537276fa3ed08844d502c144aa48338", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{sb,value},this,changeQuickRedirect,false,"d537276fa3ed08844d502c144aa48338");
            return;
        }
        // Null list items and array elements are written as the literal null here; null fields
        // never arrive because shouldSkipField drops them.
        if (value == null) {
            sb.append("null");
            return;
        }
        Class clazz = value.getClass();
        if (clazz == byte.class || clazz == Byte.class) {
            sb.append(((Byte) value).byteValue());
        } else if (clazz == short.class || clazz == Short.class) {
            sb.append(((Short) value).shortValue());
        } else if (clazz == int.class || clazz == Integer.class) {
            sb.append(((Integer) value).intValue());
        } else if (clazz == long.class || clazz == Long.class) {
            sb.append(((Long) value).longValue());
        } else if (clazz == float.class || clazz == Float.class) {
            sb.append(((Float) value).floatValue());
        } else if (clazz == double.class || clazz == Double.class) {
            sb.append(((Double) value).doubleValue());
        } else if (clazz == String.class) {
            appendString((String) value, sb);
        } else if (clazz == boolean.class || clazz == Boolean.class) {
            sb.append(((Boolean) value).booleanValue());
        } else if (ReflectionUtil.isListType(value.getClass())) {
            appendList(value, sb);
        } else if (clazz.isArray()) {
            appendArray(value, sb);
        } else {
            appendObject(value, sb);
        }
    }

    private void appendString(String str, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{str,sb},this,changeQuickRedirect,false,"14003c6e741abf4cb1ef38925fc634f3", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{str,sb},this,changeQuickRedirect,false,"14003c6e741abf4cb1ef38925fc634f3");
            return;
        }
        sb.append("\"");
        appendEscaped(str, sb);
        sb.append("\"");
    }

    private void appendEscaped(String str, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{str,sb},this,changeQuickRedirect,false,"4c2d92837490696bfde7425e40a9b5e9", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{str,sb},this,changeQuickRedirect,false,"4c2d92837490696bfde7425e40a9b5e9");
            return;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '\"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                default:
                    if ((c >= 0 && c <= 0x1f) || (c == 0x2028 || c == 0x2029)) {
                        appendUnicodeEscape(c, sb);
                    } else if (c == '<' || c == '>' || c == '&' || c == '=' || c == '\'') {
                        appendUnicodeEscape(c, sb);
                    } else {
                        sb.append(c);
                    }
            }
        }
    }
    private void appendUnicodeEscape(char c, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{c,sb},this,changeQuickRedirect,false,"2bdcf531e7e9fa4aba79b83b6bc61759", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{c,sb},this,changeQuickRedirect,false,"2bdcf531e7e9fa4aba79b83b6bc61759");
            return;
        }
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int i = 0; i < 4 - hex.length(); ++i) {
            sb.append('0');
        }
        sb.append(hex.toLowerCase());
    }

    private void appendList(Object obj, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{obj,sb},this,changeQuickRedirect,false,"c763b4d3fa332e4823ffa7616880285d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{obj,sb},this,changeQuickRedirect,false,"c763b4d3fa332e4823ffa7616880285d");
            return;
        }
        List list = (List) obj;
        if (list == null) {
            throw new RuntimeException("list not support");
        }
        sb.append("[");
        // Commas go only between items, so an empty list gives [] and the last item has no
        // trailing comma.
        for (int i = 0; i < list.size(); ++i) {
            Object item = list.get(i);
            appendValue(sb, item);
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
    }

    private void appendArray(Object object, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{object,sb},this,changeQuickRedirect,false,"cbab85a191ee2f44c91c7b4aae325300", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{object,sb},this,changeQuickRedirect,false,"cbab85a191ee2f44c91c7b4aae325300");
            return;
        }
        // java.lang.reflect.Array handles primitive and object arrays alike. Primitive elements
        // come back boxed, so int[] {1, 2} is written as [1,2] through the Integer branch.
        int length = Array.getLength(object);

        sb.append("[");
        for (int i = 0; i < length; ++i) {
            appendValue(sb, Array.get(object, i));
            if (i != length - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
    }


    private void appendObject(Object obj, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{obj,sb},this,changeQuickRedirect,false,"f2b044890be6b7e1db80f816afae1e45", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{obj,sb},this,changeQuickRedirect,false,"f2b044890be6b7e1db80f816afae1e45");
            return;
        }
        sb.append("{");

        // Fields of the runtime class are written first, then each superclass up to Object. Within
        // each level, the order is whatever getDeclaredFields returns, which the JVM does not
        // specify.
        Class cls = obj.getClass();
        do {
            appendFields(cls, obj, sb);
            cls = cls.getSuperclass();
        } while (cls != null);

        // Every written field leaves a trailing comma, which is removed once here. With no field
        // written, the last character is the opening brace, so the result is {}.
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.setLength(sb.length() - 1);
        }
        sb.append("}");
    }

    private void appendFields(Class cls, Object obj, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{cls,obj,sb},this,changeQuickRedirect,false,"fb3dd02e4080f8e621fb9622cc26de26", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{cls,obj,sb},this,changeQuickRedirect,false,"fb3dd02e4080f8e621fb9622cc26de26");
            return;
        }
        // setAccessible must come before the skip test, because shouldSkipField reads the value
        // and private fields could not be read otherwise.
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            if (shouldSkipField(obj, field)) {
                continue;
            }

            appendFieldName(field, sb);
            sb.append(":");
            appendFieldValue(field, obj, sb);
            sb.append(",");
        }
    }

    private boolean shouldSkipField(Object obj, Field field) {
        if(PatchProxy.isSupport(new Object[]{obj,field},this,changeQuickRedirect,false,"06a552479921ad326f8b68d2721e2b88", 4611686018427387904L)){
            return (Boolean) PatchProxy.accessDispatch(new Object[]{obj,field},this,changeQuickRedirect,false,"06a552479921ad326f8b68d2721e2b88");
        }
        // A field is left out when it is static, transient or final, or when its value is null, so
        // null members are omitted rather than written as null. An IllegalAccessException leaves
        // value null and so also drops the field.
        int modifier = field.getModifiers();
        Object value = null;
        try {
            value = field.get(obj);
        } catch (IllegalAccessException e) {

        }
        final boolean isStatic = Modifier.isStatic(modifier);
        final boolean isTranslate = Modifier.isTransient(modifier);
        final boolean isFinal = Modifier.isFinal(modifier);
        return value == null || isStatic || isTranslate || isFinal;
    }

    private void appendFieldName(Field field, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{field,sb},this,changeQuickRedirect,false,"64cccccd66701a72c007f1264609113d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{field,sb},this,changeQuickRedirect,false,"64cccccd66701a72c007f1264609113d");
            return;
        }
        // The name is written unescaped, since Java field names contain no quote or backslash.
        sb.append("\"");
        sb.append(field.getName());
        sb.append("\"");
    }

    private void appendFieldValue(Field field, Object obj, StringBuilder sb) {
        if(PatchProxy.isSupport(new Object[]{field,obj,sb},this,changeQuickRedirect,false,"08de5c8999ff03cc01159895fa013c24", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{field,obj,sb},this,changeQuickRedirect,false,"08de5c8999ff03cc01159895fa013c24");
            return;
        }
        // The value is read a second time and fed back to appendValue, which is where nested
        // objects, lists and arrays recurse.
        try {
            appendValue(sb, field.get(obj));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
