/*
 * Splits a JSON string into tokens, one per call. Each nextToken call reads from the shared
 * position cursor, classifies the next character, and hands strings, numbers and literals to
 * readString, readNumber and matchLiteral, which move the same cursor forward. Each token comes
 * back as a CodeMessage holding an integer kind and the token text. Before running its own body,
 * each method with a PatchProxy check asks PatchProxy.isSupport whether the static redirectTarget
 * should take the call, and if so returns whatever accessDispatch gives. Malformed input ends in
 * throwError's IllegalArgumentException.
 */
package com.sankuai.meituan.location.collector.utils.Json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class JsonScanner {
    /**
     * Hook consulted by the PatchProxy checks; when isSupport accepts it, that method's own logic
     * is skipped.
     */
    public static ChangeQuickRedirect redirectTarget;
    String json;
    /**
     * Starts at -1 and holds the index of the last character consumed, so position + 1 is always
     * the next one to read.
     */
    int position;//当前扫描位置

    /**
     * The text is stored as given; a null json only fails later, when nextToken calls length() and
     * gets a NullPointerException.
     */
    public JsonScanner(String json) {
        Object[] objects = {json};
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "d1acefe78fb62ac82202c062a7dc20c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirectTarget, false, "d1acefe78fb62ac82202c062a7dc20c8");
            return;
        }

        this.json = json;
        this.position = -1;
    }

    /**
     * Does no bounds check, so callers must first make sure position + 1 < json.length();
     * otherwise charAt throws StringIndexOutOfBoundsException.
     */
    final char nextChar() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "cc992a143722a4ae6bd453083182a0ae", 4611686018427387904L)) {
            return ((Character) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "cc992a143722a4ae6bd453083182a0ae")).charValue();
        }
        this.position++;
        return this.json.charAt(this.position);
    }

    /**
     * Steps back one character so that the next nextChar call returns the same character again.
     */
    private void retreat() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "eff4ea23fbafdd8aef09b11ac099a19f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "eff4ea23fbafdd8aef09b11ac099a19f");
        } else {
            this.position--;
        }
    }

    /**
     * Kinds returned are 0 '{', 1 '}', 2 '[', 3 ']', 4 null, 5 number, 6 string, 7 true/false, 8
     * ':', 9 ',' and 10 EOF.
     */
    public final CodeMessage nextToken() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "fe32210c73fc9685f2e0b1690c9ab1e2", 4611686018427387904L)) {
            return (CodeMessage) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "fe32210c73fc9685f2e0b1690c9ab1e2");
        }
        // Once the input is used up, the cursor stays put, so every later call keeps returning
        // EOF.
        if (this.position + 1 >= this.json.length()) {
            return new CodeMessage(10, "EOF");
        }
        CodeMessage codeMessage = null;
        char nextChar = nextChar();
        // matchLiteral consumes the rest of the word when the first letter matches. So a token
        // starting with 'n' that is not "null" throws here instead of trying other branches.
        if (matchLiteral(nextChar, "null")) {
            codeMessage = new CodeMessage(4, null);
        } else if (nextChar == ',') {
            codeMessage = new CodeMessage(9, ",");
        } else if (nextChar == ':') {
            codeMessage = new CodeMessage(8, ":");
        } else if (nextChar == '{') {
            codeMessage = new CodeMessage(0, "{");
        } else if (nextChar == '[') {
            codeMessage = new CodeMessage(2, "[");
        } else if (nextChar == ']') {
            codeMessage = new CodeMessage(3, "]");
        } else if (nextChar == '}') {
            codeMessage = new CodeMessage(1, "}");
        } else if (matchLiteral(nextChar, "true")) {
            codeMessage = new CodeMessage(7, "true");
        } else if (matchLiteral(nextChar, "false")) {
            codeMessage = new CodeMessage(7, "false");
        } else if (nextChar == '\"') {
            codeMessage = readString();
        } else if (Character.isDigit(nextChar) || nextChar == '-') {
            codeMessage = readNumber(nextChar);
        } else {
            throwError();
        }
        return codeMessage;
    }

    /**
     * Collects characters from the number set without checking their order, so "-1.5e+3" and "1-2"
     * are both returned as text.
     */
    final CodeMessage readNumber(char c) {
        if (PatchProxy.isSupport(new Object[]{Character.valueOf(c)}, this, redirectTarget, false, "776a51c4a117fe9e6d00659e07f813c5", 4611686018427387904L)) {
            return (CodeMessage) PatchProxy.accessDispatch(new Object[]{Character.valueOf(c)}, this, redirectTarget, false, "776a51c4a117fe9e6d00659e07f813c5");
        }
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (PatchProxy.isSupport(new Object[]{Character.valueOf(c)}, this, redirectTarget, false, "674b68bb65ec7b8eeabf39af3ce824bf", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{Character.valueOf(c)}, this, redirectTarget, false, "674b68bb65ec7b8eeabf39af3ce824bf")).booleanValue() : c == '-' || c == '+' || (c >= '0' && c <= '9') || c == 'e' || c == 'E' || c == '.') {
                sb.append(c);
                // At the end of input the collected digits are returned without stepping back,
                // because nothing past them remains to be re-read.
                if (this.position + 1 >= this.json.length()) {
                    return new CodeMessage(5, sb.toString());
                }
                c = nextChar();
            } else {
                // Same effect as retreat, under the same dispatch key. For "12," the cursor
                // returns to '2' so that the next nextToken reads ','.
                if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "eff4ea23fbafdd8aef09b11ac099a19f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "eff4ea23fbafdd8aef09b11ac099a19f");
                } else {
                    this.position--;
                }
                return new CodeMessage(5, sb.toString());
            }
        }
    }

    /**
     * Returns false without consuming anything when c is not str's first letter. Otherwise it
     * reads str.length() - 1 more characters and errors on the first mismatch, so "nul" followed
     * by 'x' throws.
     */
    final boolean matchLiteral(char c, String str) {
        if (PatchProxy.isSupport(new Object[]{Character.valueOf(c), str}, this, redirectTarget, false, "639656880903efd4a1521b4638c59d08", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Character.valueOf(c), str}, this, redirectTarget, false, "639656880903efd4a1521b4638c59d08")).booleanValue();
        }
        if (c != str.charAt(0)) {
            return false;
        }
        for (int i = 1; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (nextChar() != charAt) {
                throwError();
            }
        }
        return true;
    }

    /**
     * Called with the cursor on the opening quote. An unterminated string runs past the end, where
     * charAt throws StringIndexOutOfBoundsException.
     */
    private CodeMessage readString() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "0f29d58b7ad88fe6d28ed4a2d2953e1b", 4611686018427387904L)) {
            return (CodeMessage) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "0f29d58b7ad88fe6d28ed4a2d2953e1b");
        }
        StringBuilder sb = new StringBuilder();
        while (true) {
            char nextChar = nextChar();
            if (nextChar == '\\') {
                sb.append(readEscape());
            } else if (nextChar == '\"') {
                return new CodeMessage(6, sb.toString());
            } else if (nextChar == '\r' || nextChar == '\n') {
                throwError();
            } else {
                sb.append(nextChar);
            }
        }
    }

    final char readEscape() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "b0372cab4e687ed3292ff9487aed00f7", 4611686018427387904L)) {
            return ((Character) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "b0372cab4e687ed3292ff9487aed00f7")).charValue();
        }
        char nextChar = nextChar();
        switch (nextChar) {
            case '\"':
                return '\"';
            case '/':
                return '/';
            case '\\':
                return '\\';
            case 'b':
                return '\b';
            case 'f':
                return '\f';
            case 'n':
                return '\n';
            case 'r':
                return '\r';
            case 't':
                return '\t';
            case 'u':
                // four hex digits follow
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    sb.append(nextChar());
                }
                return (char) Integer.parseInt(sb.toString(), 16);
            default:
                throwError();
                throwError();
                // Reached only when throwError returns, which happens when its call is redirected.
                return '\0';
        }
    }

    public final void throwError() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "0e8a52ef72c55594593a4fef6112979c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "0e8a52ef72c55594593a4fef6112979c");
            return;
        }
        // substring(0, position) ends just before the offending character. For "[x" with position
        // 1, the message ends in "[".
        throw new IllegalArgumentException("illegal JSON String.the error happend at the end of:" + this.json.substring(0, this.position));
    }

    private boolean isControlChar(char c) {
        return c < ' ' || c == 127;
    }

    private boolean isNumberChar(char c) {
        if (PatchProxy.isSupport(new Object[]{Character.valueOf(c)}, this, redirectTarget, false, "674b68bb65ec7b8eeabf39af3ce824bf", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Character.valueOf(c)}, this, redirectTarget, false, "674b68bb65ec7b8eeabf39af3ce824bf")).booleanValue();
        }
        // The same character set that readNumber tests inline.
        return c == '-' || c == '+' || (c >= '0' && c <= '9') || c == 'e' || c == 'E' || c == '.';
    }
}
