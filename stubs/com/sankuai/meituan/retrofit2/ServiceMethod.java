// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): turns one annotated interface method and its arguments into a Request.
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ServiceMethod<R, T> {

    final Retrofit retrofit;
    final Method method;
    final CallAdapter<R, T> callAdapter;
    final Converter<ResponseBody, R> responseConverter;
    private final String httpMethod;
    private final String relativeUrl;
    private final boolean hasBody;
    private final boolean isFormEncoded;
    private final boolean isMultipart;
    private final List<Header> fixedHeaders = new ArrayList<>();
    private final Annotation[][] parameterAnnotations;
    private final Type[] parameterTypes;

    @SuppressWarnings("unchecked")
    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        Annotation[] annotations = method.getAnnotations();
        String verb = null;
        String path = null;
        boolean body = false;
        for (Annotation annotation : annotations) {
            if (annotation instanceof GET) {
                verb = "GET";
                path = ((GET) annotation).value();
            } else if (annotation instanceof POST) {
                verb = "POST";
                path = ((POST) annotation).value();
                body = true;
            } else if (annotation instanceof PUT) {
                verb = "PUT";
                path = ((PUT) annotation).value();
                body = true;
            } else if (annotation instanceof DELETE) {
                verb = "DELETE";
                path = ((DELETE) annotation).value();
            } else if (annotation instanceof HEAD) {
                verb = "HEAD";
                path = ((HEAD) annotation).value();
            } else if (annotation instanceof Headers) {
                for (String header : ((Headers) annotation).value()) {
                    int colon = header.indexOf(':');
                    if (colon <= 0 || colon == header.length() - 1) {
                        throw methodError("@Headers value must be in the form \"Name: Value\". Found: \"%s\"", header);
                    }
                    fixedHeaders.add(new Header(header.substring(0, colon).trim(), header.substring(colon + 1).trim()));
                }
            }
        }
        if (verb == null) {
            throw methodError("HTTP method annotation is required (e.g., @GET, @POST, etc.).");
        }
        this.httpMethod = verb;
        this.relativeUrl = path;
        this.hasBody = body;
        this.isFormEncoded = method.isAnnotationPresent(FormUrlEncoded.class);
        this.isMultipart = method.isAnnotationPresent(Multipart.class);
        if ((isFormEncoded || isMultipart) && !hasBody) {
            throw methodError("@FormUrlEncoded and @Multipart need a request body method (e.g., @POST).");
        }
        this.parameterAnnotations = method.getParameterAnnotations();
        this.parameterTypes = method.getGenericParameterTypes();

        Type returnType = method.getGenericReturnType();
        if (Utils.hasUnresolvableType(returnType)) {
            throw methodError("Method return type must not include a type variable or wildcard: %s", returnType);
        }
        if (returnType == void.class) {
            throw methodError("Service methods cannot return void.");
        }
        try {
            this.callAdapter = (CallAdapter<R, T>) retrofit.callAdapter(returnType, annotations);
            this.responseConverter = retrofit.responseBodyConverter(callAdapter.responseType(), annotations);
        } catch (RuntimeException e) {
            throw methodError(e, "Unable to create call adapter or converter for %s", returnType);
        }
    }

    Request toRequest(Object[] args) throws IOException {
        int count = args == null ? 0 : args.length;
        if (count != parameterAnnotations.length) {
            throw new IllegalArgumentException("Argument count (" + count + ") doesn't match expected ("
                    + parameterAnnotations.length + ")");
        }
        String url = relativeUrl;
        String fullUrl = null;
        List<String[]> queries = new ArrayList<>();
        List<Header> headers = new ArrayList<>(fixedHeaders);
        FormBody.Builder form = isFormEncoded ? new FormBody.Builder() : null;
        MultipartBody.Builder multipart = isMultipart ? new MultipartBody.Builder() : null;
        RequestBody body = null;

        for (int p = 0; p < count; p++) {
            Object value = args[p];
            for (Annotation annotation : parameterAnnotations[p]) {
                if (annotation instanceof Url) {
                    if (value == null) {
                        throw parameterError(p, "@Url parameter is null.");
                    }
                    fullUrl = value.toString();
                } else if (annotation instanceof Path) {
                    Path path = (Path) annotation;
                    if (value == null) {
                        throw parameterError(p, "Path parameter \"" + path.value() + "\" value must not be null.");
                    }
                    if (url == null) {
                        throw parameterError(p, "@Path used without a relative URL.");
                    }
                    String text = stringOf(p, value, annotation);
                    url = url.replace("{" + path.value() + "}", path.encoded() ? text : encodePath(text));
                } else if (annotation instanceof Query) {
                    Query query = (Query) annotation;
                    for (Object item : items(value)) {
                        String text = stringOf(p, item, annotation);
                        queries.add(new String[]{query.encoded() ? query.value() : FormBody.encode(query.value()),
                                query.encoded() ? text : FormBody.encode(text)});
                    }
                } else if (annotation instanceof QueryMap) {
                    boolean encoded = ((QueryMap) annotation).encoded();
                    for (Map.Entry<?, ?> entry : map(p, value, "Query map").entrySet()) {
                        String key = String.valueOf(entry.getKey());
                        String text = stringOf(p, entry.getValue(), annotation);
                        queries.add(new String[]{encoded ? key : FormBody.encode(key), encoded ? text : FormBody.encode(text)});
                    }
                } else if (annotation instanceof com.sankuai.meituan.retrofit2.http.Header) {
                    String name = ((com.sankuai.meituan.retrofit2.http.Header) annotation).value();
                    for (Object item : items(value)) {
                        headers.add(new Header(name, stringOf(p, item, annotation)));
                    }
                } else if (annotation instanceof HeaderMap) {
                    for (Map.Entry<?, ?> entry : map(p, value, "Header map").entrySet()) {
                        headers.add(new Header(String.valueOf(entry.getKey()), stringOf(p, entry.getValue(), annotation)));
                    }
                } else if (annotation instanceof Field) {
                    if (form == null) {
                        throw parameterError(p, "@Field parameters can only be used with form encoding.");
                    }
                    Field field = (Field) annotation;
                    for (Object item : items(value)) {
                        String text = stringOf(p, item, annotation);
                        if (field.encoded()) {
                            form.addEncoded(field.value(), text);
                        } else {
                            form.add(field.value(), text);
                        }
                    }
                } else if (annotation instanceof FieldMap) {
                    if (form == null) {
                        throw parameterError(p, "@FieldMap parameters can only be used with form encoding.");
                    }
                    boolean encoded = ((FieldMap) annotation).encoded();
                    for (Map.Entry<?, ?> entry : map(p, value, "Field map").entrySet()) {
                        String key = String.valueOf(entry.getKey());
                        String text = stringOf(p, entry.getValue(), annotation);
                        if (encoded) {
                            form.addEncoded(key, text);
                        } else {
                            form.add(key, text);
                        }
                    }
                } else if (annotation instanceof Part) {
                    if (multipart == null) {
                        throw parameterError(p, "@Part parameters can only be used with multipart encoding.");
                    }
                    addPart(multipart, p, (Part) annotation, value);
                } else if (annotation instanceof Body) {
                    if (form != null || multipart != null) {
                        throw parameterError(p, "@Body parameters cannot be used with form or multi-part encoding.");
                    }
                    if (value == null) {
                        throw parameterError(p, "Body parameter value must not be null.");
                    }
                    body = convertBody(p, value);
                }
            }
        }

        String target = resolve(fullUrl != null ? fullUrl : (url == null ? "" : url));
        if (!queries.isEmpty()) {
            StringBuilder builder = new StringBuilder(target);
            char separator = target.indexOf('?') >= 0 ? '&' : '?';
            for (String[] query : queries) {
                builder.append(separator).append(query[0]).append('=').append(query[1]);
                separator = '&';
            }
            target = builder.toString();
        }
        if (form != null) {
            body = form.build();
        } else if (multipart != null) {
            body = multipart.build();
        } else if (body == null && hasBody) {
            body = RequestBodyBuilder.build(new byte[0], null);
        }
        return new Request.Builder().url(target).method(httpMethod).headers(headers).body(body).origin(method).build();
    }

    @SuppressWarnings("unchecked")
    private void addPart(MultipartBody.Builder multipart, int p, Part part, Object value) throws IOException {
        for (Object item : items(value)) {
            if (item instanceof MultipartBody.Part) {
                multipart.addPart((MultipartBody.Part) item);
            } else if (part.value().isEmpty()) {
                throw parameterError(p, "@Part annotation must supply a name or use MultipartBody.Part parameter type.");
            } else {
                RequestBody partBody = item instanceof RequestBody ? (RequestBody) item : convertBody(p, item);
                List<Header> partHeaders = new ArrayList<>();
                partHeaders.add(new Header("Content-Disposition", "form-data; name=\"" + part.value() + "\""));
                partHeaders.add(new Header("Content-Transfer-Encoding", part.encoding()));
                multipart.addPart(MultipartBody.Part.create(partHeaders, partBody));
            }
        }
    }

    private RequestBody convertBody(int p, Object value) throws IOException {
        Converter<Object, RequestBody> converter;
        try {
            converter = retrofit.requestBodyConverter(parameterTypes[p], parameterAnnotations[p], method.getAnnotations());
        } catch (RuntimeException e) {
            throw parameterError(p, "Unable to create @Body converter for " + parameterTypes[p]);
        }
        return converter.convert(value);
    }

    private String stringOf(int p, Object value, Annotation annotation) throws IOException {
        if (value == null) {
            return "";
        }
        Converter<Object, String> converter = retrofit.stringConverter(value.getClass(), new Annotation[]{annotation});
        return converter.convert(value);
    }

    private String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = retrofit.baseUrl();
        okhttp3.HttpUrl baseUrl = okhttp3.HttpUrl.parse(base);
        if (baseUrl != null) {
            okhttp3.HttpUrl resolved = baseUrl.resolve(url);
            if (resolved != null) {
                return resolved.toString();
            }
        }
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        return base.endsWith("/") || url.startsWith("/") || url.isEmpty() ? base + url : base + "/" + url;
    }

    private static String encodePath(String text) {
        return FormBody.encode(text).replace("+", "%20");
    }

    private static Iterable<?> items(Object value) {
        List<Object> list = new ArrayList<>();
        if (value == null) {
            return list;
        }
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                if (item != null) {
                    list.add(item);
                }
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                Object item = Array.get(value, i);
                if (item != null) {
                    list.add(item);
                }
            }
        } else {
            list.add(value);
        }
        return list;
    }

    private Map<?, ?> map(int p, Object value, String what) {
        if (value == null) {
            throw parameterError(p, what + " was null.");
        }
        return (Map<?, ?>) value;
    }

    private RuntimeException methodError(String message, Object... args) {
        return methodError(null, message, args);
    }

    private RuntimeException methodError(Throwable cause, String message, Object... args) {
        return new IllegalArgumentException(String.format(message, args) + "\n    for method "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName(), cause);
    }

    private RuntimeException parameterError(int p, String message) {
        return methodError(message + " (parameter #" + (p + 1) + ")");
    }
}
