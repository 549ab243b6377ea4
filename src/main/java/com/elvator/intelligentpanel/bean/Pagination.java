/*
 * Plain holder of a page number and a next-page flag; they start at 0 and false, and nothing
 * checks their range.
 */
package com.elvator.intelligentpanel.bean;

/**
 * 分页信息：当前页与是否还有下一页
 */
public class Pagination {
    private int page;
    private boolean hasNext;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
