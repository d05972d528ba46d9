package com.mivaro.mobile.msd.display.search.task;

import com.mivaro.mobile.msd.display.search.bean.SearchDefaultModel;

import java.lang.reflect.Type;

/**
 * The search box's default word and hot words for a page (its type) and a user kind.
 */
public class DefaultHotWordTask extends SearchJsonTask {

    private final String pageType;
    private String searchType = "";

    public DefaultHotWordTask(String pageType) {
        this.pageType = pageType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public String getPostBody() {
        addParam("pageType", pageType);
        addParam("searchType", searchType);
        return super.getPostBody();
    }

    @Override
    protected String getPath() {
        return "cmwsmdm-web/search/queryHotWords.do";
    }

    @Override
    protected Type getDataType() {
        return SearchDefaultModel.class;
    }
}
