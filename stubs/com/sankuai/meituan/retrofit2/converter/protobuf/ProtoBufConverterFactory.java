// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): protobuf message bodies.
package com.sankuai.meituan.retrofit2.converter.protobuf;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Converts protobuf message types (and Object, as the answer's bytes); other types are left to the next factory. */
public final class ProtoBufConverterFactory extends Converter.Factory {

    private static final String MEDIA_TYPE = "application/x-protobuf";

    public static ProtoBufConverterFactory create() {
        return new ProtoBufConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == Object.class) {
            // a call that names no message type (Call<Object>) gets the answer's bytes
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    return value.bytes();
                }
            };
        }
        if (!(type instanceof Class<?>) || !MessageLite.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        final Parser<?> parser = parserOf((Class<?>) type);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                InputStream in = value.source();
                try {
                    return parser.parseFrom(in);
                } catch (InvalidProtocolBufferException e) {
                    throw new IOException(e);
                } finally {
                    in.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!(type instanceof Class<?>) || !MessageLite.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        return new Converter<MessageLite, RequestBody>() {
            @Override
            public RequestBody convert(MessageLite value) {
                return RequestBodyBuilder.build(value.toByteArray(), MEDIA_TYPE);
            }
        };
    }

    private static Parser<?> parserOf(Class<?> type) {
        try {
            return (Parser<?>) type.getDeclaredMethod("parser").invoke(null);
        } catch (ReflectiveOperationException ignored) {
            // older generated code keeps the parser in a static field
        }
        try {
            return (Parser<?>) type.getDeclaredField("PARSER").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Found a protobuf message but " + type.getName()
                    + " had no parser() method or PARSER field.", e);
        }
    }
}
