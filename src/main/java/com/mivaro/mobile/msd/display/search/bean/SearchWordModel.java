package com.mivaro.mobile.msd.display.search.bean;

import java.io.Serializable;

/**
 * 一个搜索词。
 */
public class SearchWordModel implements Serializable {
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
