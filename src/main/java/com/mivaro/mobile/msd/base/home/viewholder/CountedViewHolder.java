/*
 * Plain holder that counts every instance constructed and logs the running total.
 */
package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class CountedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static, so the count is shared by every adapter in the process and is never reset here.
     */
    public static int createdCount = 0;

    public CountedViewHolder(View view) {
        super(view);

        ++createdCount;

        SuningLog.d("SimpleViewHolder", "created+++++++" + String.valueOf(createdCount));
    }
}
