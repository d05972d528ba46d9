package com.mivaro.mobile.msd.display.search.widget.sticky.listener;

/**
 * Told when a sticky category header sticks (add), comes loose (miss) or is tapped.
 */
public interface StickyScrollCallback {
    void add(int status);

    void miss(int status);

    void onClick(int which, int status);
}
