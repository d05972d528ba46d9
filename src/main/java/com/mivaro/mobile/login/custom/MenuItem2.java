/*
 * Holds a menu entry's title, icon and integer type, plus a checked flag that setChecked changes;
 * it is passed to OnItemSelectedListener.
 */
package com.mivaro.mobile.login.custom;

import android.graphics.drawable.Drawable;

public class MenuItem2 {

    private String title;
    private Drawable icon;
    private int type;
    private boolean checked;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
