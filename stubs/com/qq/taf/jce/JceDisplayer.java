// Stand-in for the TAF/JCE class com.qq.taf.jce.JceDisplayer (not served by any registry).
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

/**
 * Writes a readable dump of a JCE message: display() puts one "name: value" line per field,
 * indented by level; displaySimple() puts the values on one line, each followed by '|' when asked.
 */
public class JceDisplayer {

    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void prefix(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    private JceDisplayer line(Object value, String fieldName) {
        prefix(fieldName);
        sb.append(value).append('\n');
        return this;
    }

    public JceDisplayer display(boolean b, String fieldName) {
        return line(b ? 'T' : 'F', fieldName);
    }

    public JceDisplayer display(byte n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(char n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(short n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(int n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(long n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(float n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(double n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(String s, String fieldName) {
        return line(s == null ? "null" : s, fieldName);
    }

    public JceDisplayer display(byte[] bytes, String fieldName) {
        return line(bytes == null ? "null" : hex(bytes), fieldName);
    }

    public JceDisplayer display(JceStruct o, String fieldName) {
        if (o == null) {
            return line("null", fieldName);
        }
        prefix(fieldName);
        sb.append("{\n");
        o.display(sb, level + 1);
        prefix(null);
        sb.append("}\n");
        return this;
    }

    public <T> JceDisplayer display(Collection<T> c, String fieldName) {
        if (c == null) {
            return line("null", fieldName);
        }
        line(c.size() + ", [", fieldName);
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T o : c) {
            inner.display(o, null);
        }
        prefix(null);
        sb.append("]\n");
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> m, String fieldName) {
        if (m == null) {
            return line("null", fieldName);
        }
        line(m.size() + ", {", fieldName);
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (Map.Entry<K, V> e : m.entrySet()) {
            inner.display(e.getKey(), null);
            inner.display(e.getValue(), null);
        }
        prefix(null);
        sb.append("}\n");
        return this;
    }

    /**
     * Arrays other than byte[], such as int[] or String[], have no overload in this stub, so they
     * end up here and print their default toString. The JCE library's JceDisplayer has array
     * overloads that print the size and then each item.
     */
    @SuppressWarnings("unchecked")
    public <T> JceDisplayer display(T o, String fieldName) {
        if (o instanceof JceStruct) {
            return display((JceStruct) o, fieldName);
        } else if (o instanceof Collection) {
            return display((Collection<Object>) o, fieldName);
        } else if (o instanceof Map) {
            return display((Map<Object, Object>) o, fieldName);
        } else if (o instanceof byte[]) {
            return display((byte[]) o, fieldName);
        } else if (o instanceof Boolean) {
            return display(((Boolean) o).booleanValue(), fieldName);
        }
        return line(o == null ? "null" : o, fieldName);
    }

    private JceDisplayer simple(Object value, boolean bSep) {
        sb.append(value);
        if (bSep) {
            sb.append('|');
        }
        return this;
    }

    public JceDisplayer displaySimple(boolean b, boolean bSep) {
        return simple(b ? 'T' : 'F', bSep);
    }

    public JceDisplayer displaySimple(byte n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(char n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(short n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(int n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(long n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(float n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(double n, boolean bSep) {
        return simple(n, bSep);
    }

    public JceDisplayer displaySimple(String s, boolean bSep) {
        return simple(s == null ? "null" : s, bSep);
    }

    public JceDisplayer displaySimple(byte[] bytes, boolean bSep) {
        return simple(bytes == null ? "null" : hex(bytes), bSep);
    }

    public JceDisplayer displaySimple(JceStruct o, boolean bSep) {
        sb.append('{');
        if (o == null) {
            sb.append("null");
        } else {
            o.displaySimple(sb, level + 1);
        }
        sb.append('}');
        return simple("", bSep);
    }

    public <T> JceDisplayer displaySimple(Collection<T> c, boolean bSep) {
        sb.append('[');
        if (c == null) {
            sb.append("null");
        } else {
            int i = 0;
            for (T o : c) {
                displaySimple(o, ++i < c.size());
            }
        }
        sb.append(']');
        return simple("", bSep);
    }

    public <K, V> JceDisplayer displaySimple(Map<K, V> m, boolean bSep) {
        sb.append('{');
        if (m == null) {
            sb.append("null");
        } else {
            int i = 0;
            for (Map.Entry<K, V> e : m.entrySet()) {
                displaySimple(e.getKey(), true);
                displaySimple(e.getValue(), ++i < m.size());
            }
        }
        sb.append('}');
        return simple("", bSep);
    }

    /**
     * As with display, any array other than byte[] prints its default toString here, whereas the
     * JCE library has overloads for primitive and object arrays.
     */
    @SuppressWarnings("unchecked")
    public <T> JceDisplayer displaySimple(T o, boolean bSep) {
        if (o instanceof JceStruct) {
            return displaySimple((JceStruct) o, bSep);
        } else if (o instanceof Collection) {
            return displaySimple((Collection<Object>) o, bSep);
        } else if (o instanceof Map) {
            return displaySimple((Map<Object, Object>) o, bSep);
        } else if (o instanceof byte[]) {
            return displaySimple((byte[]) o, bSep);
        } else if (o instanceof Boolean) {
            return displaySimple(((Boolean) o).booleanValue(), bSep);
        }
        return simple(o == null ? "null" : o, bSep);
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }
}
