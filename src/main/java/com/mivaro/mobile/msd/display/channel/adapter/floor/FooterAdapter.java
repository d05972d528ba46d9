package com.mivaro.mobile.msd.display.channel.adapter.floor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;

/**
 * The page's end: a picture under the last floor.
 */
public class FooterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutHelper layoutHelper;
    private final Drawable drawable;

    public FooterAdapter(Context context, LayoutHelper layoutHelper, Drawable drawable) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.drawable = drawable;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 143;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_channel_footer, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.channel_footer_image)).setImageDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
