/*
 * Gson fills status and message from the reply. isSuccess compares status with 1, so any other
 * number, including 0 when the key is missing, counts as failure.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

/**
 * 所有接口返回的公共部分：status 为 1 表示成功，message 为服务端的说明
 */
public class BaseResp implements Serializable {
    private int status;
    private String message;

    public boolean isSuccess() {
        return status == 1;
    }

    public String getDescription() {
        return message;
    }
}
