// Stand-in for the TAF/JCE class com.qq.taf.jce.JceInputStream (not served by any registry).
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads what {@link JceOutputStream} writes. A read looks for its tag among the fields that
 * follow: fields with a smaller tag are skipped, and a missing field leaves the given value in
 * place, unless it is required, in which case the read fails.
 */
public class JceInputStream {

    private ByteBuffer bs;
    private String encoding = "UTF-8";

    private int headType;
    private int headTag;

    public JceInputStream() {
        this(new byte[0]);
    }

    public JceInputStream(byte[] bytes) {
        wrap(bytes);
    }

    public void wrap(byte[] bytes) {
        this.bs = ByteBuffer.wrap(bytes);
    }

    public void setServerEncoding(String encoding) {
        this.encoding = encoding;
    }

    /** Reads the head at the current position into headType/headTag; returns its length. */
    private int readHead(ByteBuffer buf) {
        byte b = buf.get();
        headType = b & 0x0F;
        headTag = (b & 0xF0) >> 4;
        if (headTag == 15) {
            headTag = buf.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    private void readHead() {
        readHead(bs);
    }

    private int peekHead() {
        return readHead(bs.duplicate());
    }

    private boolean skipToTag(int tag) {
        try {
            while (bs.hasRemaining()) {
                int len = peekHead();
                if (headType == JceOutputStream.STRUCT_END) {
                    return false;
                }
                if (tag <= headTag) {
                    return tag == headTag;
                }
                bs.position(bs.position() + len);
                skipField(headType);
            }
        } catch (BufferUnderflowException e) {
            // a truncated stream holds no further fields
        }
        return false;
    }

    private void skipToStructEnd() {
        int type;
        do {
            readHead();
            type = headType;
            skipField(type);
        } while (type != JceOutputStream.STRUCT_END);
    }

    private void skip(int n) {
        bs.position(bs.position() + n);
    }

    private void skipField(int type) {
        switch (type) {
            case JceOutputStream.BYTE:
                skip(1);
                break;
            case JceOutputStream.SHORT:
                skip(2);
                break;
            case JceOutputStream.INT:
            case JceOutputStream.FLOAT:
                skip(4);
                break;
            case JceOutputStream.LONG:
            case JceOutputStream.DOUBLE:
                skip(8);
                break;
            case JceOutputStream.STRING1:
                skip(bs.get() & 0xFF);
                break;
            case JceOutputStream.STRING4:
                skip(bs.getInt());
                break;
            case JceOutputStream.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipNextField();
                }
                break;
            }
            case JceOutputStream.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipNextField();
                }
                break;
            }
            case JceOutputStream.SIMPLE_LIST: {
                readHead();
                if (headType != JceOutputStream.BYTE) {
                    throw new IllegalStateException("skipField with invalid type, type value: " + headType);
                }
                skip(read(0, 0, true));
                break;
            }
            case JceOutputStream.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceOutputStream.STRUCT_END:
            case JceOutputStream.ZERO_TAG:
                break;
            default:
                throw new IllegalStateException("invalid type: " + type);
        }
    }

    private void skipNextField() {
        readHead();
        skipField(headType);
    }

    /**
     * Both failures throw IllegalStateException in this stub, while the JCE library throws its own
     * JceDecodeException, so a catch of that type does not see them here.
     */
    private static IllegalStateException missing(int tag) {
        return new IllegalStateException("require field not exist, tag: " + tag);
    }

    private IllegalStateException mismatch(int tag) {
        return new IllegalStateException("type mismatch, tag: " + tag + ", type: " + headType);
    }

    /**
     * A missing optional boolean gives back b in this stub. The JCE library reads with a default
     * of 0 and so gives false whatever b is.
     */
    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return c;
        }
        readHead();
        switch (headType) {
            case JceOutputStream.ZERO_TAG:
                return 0;
            case JceOutputStream.BYTE:
                return bs.get();
            default:
                throw mismatch(tag);
        }
    }

    public short read(short n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return n;
        }
        readHead();
        switch (headType) {
            case JceOutputStream.ZERO_TAG:
                return 0;
            case JceOutputStream.BYTE:
                return bs.get();
            case JceOutputStream.SHORT:
                return bs.getShort();
            default:
                throw mismatch(tag);
        }
    }

    public int read(int n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return n;
        }
        readHead();
        switch (headType) {
            case JceOutputStream.ZERO_TAG:
                return 0;
            case JceOutputStream.BYTE:
                return bs.get();
            case JceOutputStream.SHORT:
                return bs.getShort();
            case JceOutputStream.INT:
                return bs.getInt();
            default:
                throw mismatch(tag);
        }
    }

    public long read(long n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return n;
        }
        readHead();
        switch (headType) {
            case JceOutputStream.ZERO_TAG:
                return 0;
            case JceOutputStream.BYTE:
                return bs.get();
            case JceOutputStream.SHORT:
                return bs.getShort();
            case JceOutputStream.INT:
                return bs.getInt();
            case JceOutputStream.LONG:
                return bs.getLong();
            default:
                throw mismatch(tag);
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return n;
        }
        readHead();
        switch (headType) {
            case JceOutputStream.ZERO_TAG:
                return 0;
            case JceOutputStream.FLOAT:
                return bs.getFloat();
            default:
                throw mismatch(tag);
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return n;
        }
        readHead();
        switch (headType) {
            case JceOutputStream.ZERO_TAG:
                return 0;
            case JceOutputStream.FLOAT:
                return bs.getFloat();
            case JceOutputStream.DOUBLE:
                return bs.getDouble();
            default:
                throw mismatch(tag);
        }
    }

    /** Reads a string field; a missing optional one gives null. */
    public String readString(int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return null;
        }
        readHead();
        int len;
        switch (headType) {
            case JceOutputStream.STRING1:
                len = bs.get() & 0xFF;
                break;
            case JceOutputStream.STRING4:
                len = bs.getInt();
                if (len < 0 || len > bs.remaining()) {
                    throw new IllegalStateException("string too long: " + len);
                }
                break;
            default:
                throw mismatch(tag);
        }
        byte[] bytes = new byte[len];
        bs.get(bytes);
        try {
            return new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    public String read(String s, int tag, boolean isRequire) {
        String read = readString(tag, isRequire);
        return read == null ? s : read;
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return l;
        }
        readHead();
        if (headType == JceOutputStream.SIMPLE_LIST) {
            readHead();
            if (headType != JceOutputStream.BYTE) {
                throw mismatch(tag);
            }
            int size = read(0, 0, true);
            if (size < 0 || size > bs.remaining()) {
                throw new IllegalStateException("invalid size, tag: " + tag + ", size: " + size);
            }
            byte[] out = new byte[size];
            bs.get(out);
            return out;
        }
        if (headType == JceOutputStream.LIST) {
            int size = read(0, 0, true);
            byte[] out = new byte[size];
            for (int i = 0; i < size; i++) {
                out[i] = read(out[0], 0, true);
            }
            return out;
        }
        throw mismatch(tag);
    }

    /** Reads a struct field into a fresh instance of the template's class. */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return null;
        }
        JceStruct ref = newInstance(o);
        readHead();
        if (headType != JceOutputStream.STRUCT_BEGIN) {
            throw mismatch(tag);
        }
        ref.readFrom(this);
        skipToStructEnd();
        return ref;
    }

    private static JceStruct newInstance(JceStruct template) {
        try {
            java.lang.reflect.Constructor<? extends JceStruct> c = template.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + template.getClass().getName(), e);
        }
    }

    /**
     * Reads a field shaped like the template: a list takes the type of its first item, a map
     * those of its first key and value.
     */
    @SuppressWarnings("unchecked")
    public <T> Object read(T o, int tag, boolean isRequire) {
        if (o instanceof Byte) {
            return read(((Byte) o).byteValue(), tag, isRequire);
        } else if (o instanceof Boolean) {
            return read(((Boolean) o).booleanValue(), tag, isRequire);
        } else if (o instanceof Short) {
            return read(((Short) o).shortValue(), tag, isRequire);
        } else if (o instanceof Integer) {
            return read(((Integer) o).intValue(), tag, isRequire);
        } else if (o instanceof Long) {
            return read(((Long) o).longValue(), tag, isRequire);
        } else if (o instanceof Float) {
            return read(((Float) o).floatValue(), tag, isRequire);
        } else if (o instanceof Double) {
            return read(((Double) o).doubleValue(), tag, isRequire);
        } else if (o instanceof String) {
            return read((String) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map<Object, Object>) o, tag, isRequire);
        } else if (o instanceof List) {
            return readList((List<Object>) o, tag, isRequire);
        }
        // Among arrays, only byte[] is read here. The JCE library also reads arrays of the other
        // primitives and of objects, where this stub throws IllegalArgumentException.
        throw new IllegalArgumentException("cannot read " + (o == null ? "null" : o.getClass().getName()));
    }

    private Map<Object, Object> readMap(Map<Object, Object> template, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return template;
        }
        HashMap<Object, Object> out = new HashMap<>();
        // An empty template reaches this line only after the tag search above, which throws for a
        // missing required field. The JCE library returns a new empty map before any search and
        // leaves the field in the stream.
        if (template.isEmpty()) {
            skipNextField();
            return out;
        }
        Iterator<Map.Entry<Object, Object>> it = template.entrySet().iterator();
        Map.Entry<Object, Object> first = it.next();
        readHead();
        if (headType != JceOutputStream.MAP) {
            throw mismatch(tag);
        }
        int size = read(0, 0, true);
        if (size < 0) {
            throw new IllegalStateException("size invalid: " + size);
        }
        for (int i = 0; i < size; i++) {
            Object k = read(first.getKey(), 0, true);
            Object v = read(first.getValue(), 1, true);
            out.put(k, v);
        }
        return out;
    }

    private List<Object> readList(List<Object> template, int tag, boolean isRequire) {
        if (!skipToTag(tag)) {
            if (isRequire) {
                throw missing(tag);
            }
            return template;
        }
        ArrayList<Object> out = new ArrayList<>();
        // As in readMap, the JCE library returns a new empty list for an empty template without
        // searching for the tag or reading the field.
        if (template.isEmpty()) {
            skipNextField();
            return out;
        }
        Object item = template.get(0);
        readHead();
        if (headType != JceOutputStream.LIST) {
            throw mismatch(tag);
        }
        int size = read(0, 0, true);
        if (size < 0) {
            throw new IllegalStateException("size invalid: " + size);
        }
        for (int i = 0; i < size; i++) {
            out.add(read(item, 0, true));
        }
        return out;
    }
}
