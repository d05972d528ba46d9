package com.mivaro.mobile.msd.supermarket.view;

import android.view.View;

/**
 * Gives the pinned group header of an expandable list and fills it for the first visible group.
 */
public interface OnHeaderUpdateListener {

    View getHeaderView();

    void updateGroupHeader(View headerView, int firstVisibleGroupPos);
}
