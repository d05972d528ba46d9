/*
 * Holds one popup menu entry: an icon drawable or icon URL, a title and a marked flag, read
 * through getters; enabled defaults to true.
 */
package com.mivaro.mobile.components.view.header;

import android.graphics.drawable.Drawable;

public class MenuItem2 {

    private boolean enabled = true;
    private Drawable icon;
    private String iconUrl;
    private String title;
    /**
     * When true, MenuItemAdapter shows the row's mark image.
     */
    private boolean marked;

    public Drawable getIcon() {
        return icon;
    }

    public boolean isMarked() {
        return marked;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

}
