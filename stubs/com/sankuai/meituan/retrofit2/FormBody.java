// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): an application/x-www-form-urlencoded body.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FormBody implements RequestBody {

    static final String CONTENT_TYPE = "application/x-www-form-urlencoded";

    private final List<String> encodedNames;
    private final List<String> encodedValues;
    private final byte[] content;

    FormBody(List<String> encodedNames, List<String> encodedValues) {
        this.encodedNames = Collections.unmodifiableList(new ArrayList<>(encodedNames));
        this.encodedValues = Collections.unmodifiableList(new ArrayList<>(encodedValues));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < encodedNames.size(); i++) {
            if (i > 0) {
                builder.append('&');
            }
            builder.append(encodedNames.get(i)).append('=').append(encodedValues.get(i));
        }
        this.content = builder.toString().getBytes(Charset.forName("UTF-8"));
    }

    public int size() {
        return encodedNames.size();
    }

    public String encodedName(int index) {
        return encodedNames.get(index);
    }

    public String name(int index) {
        return decode(encodedName(index));
    }

    public String encodedValue(int index) {
        return encodedValues.get(index);
    }

    public String value(int index) {
        return decode(encodedValue(index));
    }

    @Override
    public String contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }

    static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("*", "%2A");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static final class Builder {
        private final List<String> names = new ArrayList<>();
        private final List<String> values = new ArrayList<>();

        public Builder add(String name, String value) {
            names.add(encode(name));
            values.add(encode(value == null ? "" : value));
            return this;
        }

        public Builder addEncoded(String name, String value) {
            names.add(name);
            values.add(value == null ? "" : value);
            return this;
        }

        public FormBody build() {
            return new FormBody(names, values);
        }
    }
}
