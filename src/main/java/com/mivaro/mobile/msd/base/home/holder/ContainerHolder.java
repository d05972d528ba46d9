/*
 * Looks up the row's LinearLayout by R.id.ll_container once, at construction, so callers can reach
 * it without repeating the lookup.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;

public class ContainerHolder extends RecyclerView.ViewHolder{

    public LinearLayout container;

    public ContainerHolder(View itemView) {
        super(itemView);
        this.container = (LinearLayout)itemView.findViewById(R.id.ll_container);
    }
}
