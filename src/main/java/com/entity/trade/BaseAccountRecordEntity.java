/*
 * Base for paged record responses. It keeps the page metadata as the strings that arrive and turns
 * the numeric ones into int through StringUtil.parseInt each time a getter is called. Subclasses
 * add their own list of rows, and those rows extend the empty RecordData type nested here.
 */
package com.entity.trade;

import com.tallenor.framework.utils.StringUtil;

import java.io.Serializable;

public class BaseAccountRecordEntity implements Serializable {


    private String current_page;//当前页码
    private String from;//当前页列表中第一条记录是第几条。
    private String last_page;//分页的总页数。
    private String next_page_url;//下一页的请求接口。
    private String path;//请求接口的路由路径。
    private String per_page;//一页显示的条数。
    private String prev_page_url;//上一页的请求接口。
    private String to;//当前页列表中最后一条记录是第几条。
    private String total;//获取数据的所有条数。

    /**
     * Each numeric getter parses its string again on every call, so what a missing or malformed
     * value turns into is whatever StringUtil.parseInt returns for it.
     */
    public int getCurrent_page() {
        return StringUtil.parseInt(current_page);
    }

    public int getFrom() {
        return StringUtil.parseInt(from);
    }

    public int getLast_page() {
        return StringUtil.parseInt(last_page);
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public String getPath() {
        return path;
    }

    public int getPer_page() {
        return StringUtil.parseInt(per_page);
    }

    public String getPrev_page_url() {
        return prev_page_url;
    }

    public int getTo() {
        return StringUtil.parseInt(to);
    }

    public int getTotal() {
        return StringUtil.parseInt(total);
    }

    /**
     * An empty base type that subclass row classes extend, such as DepositRecordEntity.Data; it
     * adds no fields or behaviour.
     */
    public static class RecordData implements Serializable {

    }
}
