/*
 * Plain holder for one logistics record: a content text and its date string, set and read through
 * accessors.
 */
package com.welrorio.mall.pojo;

/**
 * 物流信息的一条记录
 */
public class LogisticsInfoMo {
    private String content;
    private String date;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
