package com.mivaro.mobile.msd.display.channel.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;

/**
 * The heading over a floor's goods (with a "more" arrow when showMore).
 */
public class HeaderAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutHelper layoutHelper;
    private final boolean showMore;

    public HeaderAdapter(Context context, LayoutHelper layoutHelper, boolean showMore) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.showMore = showMore;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 44;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_channel_header, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.findViewById(R.id.channel_header_more).setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
