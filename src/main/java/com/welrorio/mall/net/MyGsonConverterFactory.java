/*
 * Retrofit converter factory that decodes with Gson, but for OrderDetailResp first looks at
 * biz.logistics. When that value is a primitive (string, number or boolean) instead of an object,
 * the body is parsed as OrderDetailErrorResp and thrown inside NoLogisticsException, so the
 * subscriber gets it as an error. Every other type goes to the standard GsonConverterFactory built
 * on the same Gson.
 */
package com.welrorio.mall.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrorio.mall.resp.OrderDetailErrorResp;
import com.welrorio.mall.resp.OrderDetailResp;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson 转换：订单详情的 logistics 为字符串时，转为 NoLogisticsException
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact class match only, so a subclass of OrderDetailResp would use the standard
        // converter.
        if (type == OrderDetailResp.class) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        // value.string() consumes the body once, so it is parsed into a tree and
                        // both mappings below read from that tree; a non-object top level makes
                        // getAsJsonObject throw.
                        JsonObject json = JsonParser.parseString(value.string()).getAsJsonObject();
                        // A missing or non-object biz, or a JSON null logistics (not a primitive),
                        // falls through to normal parsing.
                        JsonObject biz = json.has("biz") && json.get("biz").isJsonObject() ? json.getAsJsonObject("biz") : null;
                        JsonElement logistics = biz == null ? null : biz.get("logistics");
                        if (logistics != null && logistics.isJsonPrimitive()) {
                            throw new NoLogisticsException(gson.fromJson(json, OrderDetailErrorResp.class));
                        }
                        return gson.fromJson(json, OrderDetailResp.class);
                    } finally {
                        value.close();
                    }
                }
            };
        }
        return gsonFactory.responseBodyConverter(type, annotations, retrofit);
    }
}
