package com.mivaro.mobile.ucwv.ui.title;

/** What the page asks to share: title, text, link, picture, and the title for the WeChat moments. */
public class ShareInfo {
    public String title;
    public String context;
    public String shareimg;
    public String shareurl;
    public String wxCircleTitle;
    /** "1" when the page handles the share itself. */
    public String appType;
}
