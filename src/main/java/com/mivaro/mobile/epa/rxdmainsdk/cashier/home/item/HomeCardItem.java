/*
 * Plain mutable holder for one card on the cash home screen: eight string fields, each with a
 * getter and setter that store and return the value with no checks, so any field is null until
 * set.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.home.item;

public final class HomeCardItem {

    private String title;
    private String content;
    private String button;
    /**
     * Amount and date are kept as text, so no number or date parsing or formatting happens in this
     * class.
     */
    private String amount;
    private String date;
    private String status;
    /**
     * Stored exactly as given; nothing here checks that it is a well-formed address.
     */
    private String url;
    /**
     * Every setter overwrites its field outright, so setting null clears a value set earlier.
     */
    private String tips;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getButton() {
        return button;
    }

    public final void setButton(String button) {
        this.button = button;
    }

    public final String getAmount() {
        return amount;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getTips() {
        return tips;
    }

    public final void setTips(String tips) {
        this.tips = tips;
    }
}
