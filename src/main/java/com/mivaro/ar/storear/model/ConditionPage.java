/*
 * Carries one page of search conditions plus result details (success flag, message, description,
 * year) as a plain mutable bean. Each getter returns exactly what its setter last stored, with no
 * checks or copying.
 */
package com.mivaro.ar.storear.model;

import java.util.List;

/**
 * One page of search conditions with its paging state. Nothing here keeps last, hasMore, pageNum
 * and pageSize consistent; each is set on its own and defaults to false or 0.
 */
public class ConditionPage {
    /**
     * The list is kept by reference, so later changes to the caller's list show through
     * getConditions; it stays null until set.
     */
    private List<SearchCondition> conditions;
    private String description;
    private String message;
    private boolean last;
    /**
     * Defaults to false, so a page built without setSuccess(true) reads as failed.
     */
    private boolean success;
    private int pageSize;
    private int pageNum;
    private boolean hasMore;
    /**
     * Held as text, so any string, including null, is accepted unchecked.
     */
    private String year;

    public List<SearchCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<SearchCondition> conditions) {
        this.conditions = conditions;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * With the is prefix, bean tools see this property as hasMore.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
