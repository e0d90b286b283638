package com.dianping.titans.shark;

import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Retrofit;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * The Retrofit that pages' Shark requests go through: the call factory the app handed to
 * SharkHolder, with text and JSON bodies sent as they are. Requests name their full URL.
 */
public final class SharkClient {
    private static volatile SharkClient instance;

    public final Retrofit retrofit;

    private SharkClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** Built on first use, from the factory SharkHolder holds then. */
    public static SharkClient getInstance() {
        if (instance == null) {
            synchronized (SharkClient.class) {
                if (instance == null) {
                    instance = new SharkClient(new Retrofit.Builder()
                        .baseUrl("http://localhost/")
                        .callFactory(SharkHolder.getProvider().getFactory())
                        .addConverterFactory(new TextBodyFactory())
                        .build());
                }
            }
        }
        return instance;
    }

    private static final class TextBodyFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class && type != JSONObject.class) {
                return null;
            }
            final boolean json = type == JSONObject.class;
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBodyBuilder.build(String.valueOf(value).getBytes(StandardCharsets.UTF_8),
                        json ? "application/json" : "text/plain");
                }
            };
        }
    }
}
