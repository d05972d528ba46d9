/*
 * Abstract page description holding a fixed title and width, which the adapter reports for its
 * position as page title and page width.
 */
package com.mivaro.mobile.msd.base.home.utils;

public abstract class PagerItem {

    private final CharSequence title;
    private final float width;

    protected PagerItem(final CharSequence title, final float width) {
        this.title = title;
        this.width = width;
    }

    public CharSequence getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }

}
