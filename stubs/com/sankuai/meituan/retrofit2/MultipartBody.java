// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): a multipart/form-data body.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class MultipartBody implements RequestBody {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] DASHDASH = {'-', '-'};

    private final String boundary;
    private final List<Part> parts;

    MultipartBody(String boundary, List<Part> parts) {
        this.boundary = boundary;
        this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
    }

    public List<Part> parts() {
        return parts;
    }

    public String boundary() {
        return boundary;
    }

    @Override
    public String contentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** Known only when every part's length is known. */
    @Override
    public long contentLength() {
        long length = 0;
        for (Part part : parts) {
            long bodyLength = part.body.contentLength();
            if (bodyLength < 0) {
                return -1;
            }
            length += partHead(part).length + bodyLength + CRLF.length;
        }
        return length + DASHDASH.length + boundary.length() + DASHDASH.length + CRLF.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Part part : parts) {
            out.write(partHead(part));
            part.body.writeTo(out);
            out.write(CRLF);
        }
        out.write(DASHDASH);
        out.write(boundary.getBytes(UTF8));
        out.write(DASHDASH);
        out.write(CRLF);
    }

    private byte[] partHead(Part part) {
        StringBuilder head = new StringBuilder();
        head.append("--").append(boundary).append("\r\n");
        for (Header header : part.headers) {
            head.append(header.getName()).append(": ").append(header.getValue()).append("\r\n");
        }
        String contentType = part.body.contentType();
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        long length = part.body.contentLength();
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        head.append("\r\n");
        return head.toString().getBytes(UTF8);
    }

    public static final class Part {
        final List<Header> headers;
        final RequestBody body;

        private Part(List<Header> headers, RequestBody body) {
            this.headers = headers;
            this.body = body;
        }

        public static Part create(List<Header> headers, RequestBody body) {
            if (body == null) {
                throw new NullPointerException("body == null");
            }
            return new Part(headers == null ? Collections.<Header>emptyList() : headers, body);
        }

        public static Part createFormData(String name, String value) {
            return createFormData(name, null, RequestBodyBuilder.build(value.getBytes(UTF8), null));
        }

        public static Part createFormData(String name, String filename, RequestBody body) {
            if (name == null) {
                throw new NullPointerException("name == null");
            }
            StringBuilder disposition = new StringBuilder("form-data; name=");
            appendQuoted(disposition, name);
            if (filename != null) {
                disposition.append("; filename=");
                appendQuoted(disposition, filename);
            }
            List<Header> headers = new ArrayList<>();
            headers.add(new Header("Content-Disposition", disposition.toString()));
            return create(headers, body);
        }

        public List<Header> headers() {
            return headers;
        }

        public RequestBody body() {
            return body;
        }

        private static void appendQuoted(StringBuilder target, String key) {
            target.append('"');
            for (int i = 0; i < key.length(); i++) {
                char ch = key.charAt(i);
                switch (ch) {
                    case '\n':
                        target.append("%0A");
                        break;
                    case '\r':
                        target.append("%0D");
                        break;
                    case '"':
                        target.append("%22");
                        break;
                    default:
                        target.append(ch);
                        break;
                }
            }
            target.append('"');
        }
    }

    public static final class Builder {
        private final String boundary;
        private final List<Part> parts = new ArrayList<>();

        public Builder() {
            this(UUID.randomUUID().toString());
        }

        public Builder(String boundary) {
            this.boundary = boundary;
        }

        public Builder addPart(Part part) {
            parts.add(part);
            return this;
        }

        public Builder addFormDataPart(String name, String value) {
            return addPart(Part.createFormData(name, value));
        }

        public MultipartBody build() {
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            return new MultipartBody(boundary, parts);
        }
    }
}
