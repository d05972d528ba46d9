/*
 * Wraps a row view without looking up any child views, and counts and logs every construction.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class CountingViewHolder extends RecyclerView.ViewHolder{

    /**
     * Shared by all instances and never reset or decremented here, so it holds the number of
     * holders created since the class loaded.
     */
    public static int createdCount = 0;

    public CountingViewHolder(View itemView) {
        super(itemView);
        createdCount++;
        SuningLog.d("SimpleViewHolder","created+++++++"+String.valueOf(createdCount));
    }
}
