/*
 * Holds four strings, text, link, code and extra, as a mutable bean filled through setters, with
 * no validation or defaults.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.state;

/**
 * Description : Main home 的实体对象
 */
public final class TabInfo {

    /**
     * Each field starts as null, and each getter returns whatever was last set, including null.
     */
    private String text;
    private String link;
    private String code;
    private String extra;

    @SuppressWarnings("unused")
    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getLink() {
        return link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
