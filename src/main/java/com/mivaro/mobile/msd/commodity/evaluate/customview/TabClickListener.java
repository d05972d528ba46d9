/*
 * Click listener bound to one tab index: each click sets the owner's started flag, then asks the
 * owner to switch to that index.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

    private int index;

    final AbstractTabController owner;

    public TabClickListener(AbstractTabController owner, int index) {
        this.owner = owner;
        this.index = 0;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.started = true ;
        owner.switchTab(index);
    }
}
