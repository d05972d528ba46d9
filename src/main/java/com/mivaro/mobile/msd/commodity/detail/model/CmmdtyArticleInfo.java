package com.mivaro.mobile.msd.commodity.detail.model;

import java.io.Serializable;

/**
 * An article (buying guide) about the goods: its title, cover picture, page and the list of all
 * articles, with read and favourite counts.
 */
public class CmmdtyArticleInfo implements Serializable {
    private String articleId;
    private String articleTitle;
    private String articleUrl;
    private String articleListUrl;
    private String titlepageUrl;
    private String titlepageHeadline;
    private String addTime;
    private String readCount;
    private String favCount;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getArticleListUrl() {
        return articleListUrl;
    }

    public void setArticleListUrl(String articleListUrl) {
        this.articleListUrl = articleListUrl;
    }

    public String getTitlepageUrl() {
        return titlepageUrl;
    }

    public void setTitlepageUrl(String titlepageUrl) {
        this.titlepageUrl = titlepageUrl;
    }

    public String getTitlepageHeadline() {
        return titlepageHeadline;
    }

    public void setTitlepageHeadline(String titlepageHeadline) {
        this.titlepageHeadline = titlepageHeadline;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getFavCount() {
        return favCount;
    }

    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }
}
