/*
 * Holds search settings: an int index and type, a keyword, visible and valid flags, and a count.
 * All of them are mutable and default to 0, null or false until set.
 */
package com.mivaro.ar.storear.model;

public class SearchCondition {
    private int index;
    private int type;
    private String keyword;
    /**
     * visible and valid are independent booleans; nothing here ties one to the other or to
     * keyword.
     */
    private boolean visible;
    private int count;
    private boolean valid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
