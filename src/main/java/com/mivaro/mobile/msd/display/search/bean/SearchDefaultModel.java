package com.mivaro.mobile.msd.display.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索框的默认词和热词（SearchWordModel）。
 */
public class SearchDefaultModel implements Serializable {
    private List<SearchWordModel> defaultWord;
    private List<SearchWordModel> hotWord;

    public List<SearchWordModel> getDefaultWord() {
        return defaultWord;
    }

    public void setDefaultWord(List<SearchWordModel> defaultWord) {
        this.defaultWord = defaultWord;
    }

    public List<SearchWordModel> getHotWord() {
        return hotWord;
    }

    public void setHotWord(List<SearchWordModel> hotWord) {
        this.hotWord = hotWord;
    }
}
