/*
 * Generic paged query reply that adds a typed item list and pagination data to the base response's
 * code and message.
 */
package com.elvator.intelligentpanel.bean;

import com.alibaba.fastjson.JSON;

import com.elvator.push.ApiResponse;

import java.util.List;

/**
 * 查询请求返回基类
 */
public class QueryResponse<T> extends ApiResponse {
    private List<T> items;
    private Pagination page;

    /**
     * Package-private, so code outside this package builds instances through the code/message
     * constructor.
     */
    QueryResponse() {
    }

    public QueryResponse(int code, String msg) {
        super(code, msg);
    }

    public List<T> getItems() {
        return items;
    }

    public Pagination getPage() {
        return page;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPage(Pagination page) {
        this.page = page;
    }

    /**
     * Returns the whole object as fastjson JSON text, which makes the response readable in logs.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
