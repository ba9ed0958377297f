/*
 * Checks how the response converter from MyGsonConverterFactory reads an order detail whose
 * logistics field can be an object or a plain string. DETAIL is a template with one %s for the
 * logistics value. convert fills it in and runs it through a converter built with a Retrofit
 * instance whose local base URL is never called. An object gives a parsed OrderDetailResp; a
 * string makes the converter throw NoLogisticsException carrying the rest of the body.
 */
package com.welrorio.mall.net;

import com.welrorio.mall.resp.OrderDetailResp;

import org.junit.Test;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class MyGsonConverterFactoryTest {
    private static final String DETAIL = "{\"status\":1,\"message\":\"ok\",\"biz\":{\"orderdetail\":[{\"order_no\":\"A1\",\"by_stages\":3}],\"logistics\":%s}}";

    private Object convert(String logistics) throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        Converter<ResponseBody, ?> converter = MyGsonConverterFactory.create()
                .responseBodyConverter(OrderDetailResp.class, new Annotation[0], retrofit);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), String.format(DETAIL, logistics)));
    }

    @Test
    public void logisticsObjectIsAnOrderDetail() throws Exception {
        OrderDetailResp resp = (OrderDetailResp) convert("{\"com\":\"SF\",\"nu\":\"SF100\",\"data\":[{\"context\":\"已签收\",\"ftime\":\"2026-12-01\"}]}");
        assertEquals("SF100", resp.getBiz().getLogistics().getNu());
        assertEquals("已签收", resp.getBiz().getLogistics().getData().get(0).getContext());
    }

    @Test
    public void logisticsStringBecomesNoLogisticsException() throws Exception {
        try {
            convert("\"未分配物流公司\"");
            // fail() runs only when no exception came out; its AssertionError is not caught by the
            // NoLogisticsException clause.
            fail();
        } catch (NoLogisticsException e) {
            // The error response keeps the string logistics and the order rows, so order_no A1 and
            // by_stages 3 are still present after the typed parse fails.
            assertEquals("未分配物流公司", e.getOrderDetailErrorResp().getBiz().getLogistics());
            assertEquals("A1", e.getOrderDetailErrorResp().getBiz().getOrderdetail().get(0).getOrder_no());
            assertEquals(3, e.getOrderDetailErrorResp().getBiz().getOrderdetail().get(0).getBy_stages());
        }
    }
}
