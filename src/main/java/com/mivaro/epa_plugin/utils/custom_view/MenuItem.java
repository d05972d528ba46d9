package com.mivaro.epa_plugin.utils.custom_view;

import android.graphics.drawable.Drawable;

/**
 * One entry of a web page's menu (WebViewPopupMenu): its number among the page's buttons, its
 * title, the parameters the page gave for it, and an icon when it has one.
 */
public class MenuItem {

    private int itemId;
    private String title;
    private String params;
    private Drawable icon;
    private String iconUrl;

    public int getItemId() {
        return itemId;
    }

    public int getId() {
        return itemId;
    }

    public MenuItem setItemId(int itemId) {
        this.itemId = itemId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MenuItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getParams() {
        return params;
    }

    public MenuItem setParams(String params) {
        this.params = params;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
