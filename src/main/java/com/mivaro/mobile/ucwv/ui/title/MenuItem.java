package com.mivaro.mobile.ucwv.ui.title;

import android.graphics.drawable.Drawable;

/** One entry of the web view's popup menu. */
public class MenuItem {

    private int itemId;
    private String title;
    private Drawable icon;
    private String iconStr;
    private boolean showNumText;
    private String numText;
    private boolean showCircle;

    public int getItemId() {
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

    public Drawable getIcon() {
        return icon;
    }

    public MenuItem setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /** The url of the icon, loaded when the menu shows. */
    public String getIconStr() {
        return iconStr;
    }

    public MenuItem setIconStr(String iconStr) {
        this.iconStr = iconStr;
        return this;
    }

    public boolean isShowNumText() {
        return showNumText;
    }

    public String getNumText() {
        return numText;
    }

    /** Shows (or hides) a count beside the title, such as the unread messages. */
    public MenuItem setShowMsgNum(boolean show, String numText) {
        this.showNumText = show;
        this.numText = numText;
        return this;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    /** Shows (or hides) a dot beside the title. */
    public MenuItem setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
        return this;
    }
}
