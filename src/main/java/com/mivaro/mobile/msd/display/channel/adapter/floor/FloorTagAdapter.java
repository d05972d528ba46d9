package com.mivaro.mobile.msd.display.channel.adapter.floor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.GridLayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.listener.OnLinkClickListener;

import java.util.List;

/**
 * A floor of tags (picture and name, up to four a row), each opening its link.
 */
public class FloorTagAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<CmsModel.CmsContent> contents;
    private OnLinkClickListener onLinkClickListener;

    public FloorTagAdapter(Context context, List<CmsModel.CmsContent> contents) {
        this.context = context;
        this.contents = contents;
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {
        this.onLinkClickListener = onLinkClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new GridLayoutHelper(Math.min(4, Math.max(1, getItemCount())));
    }

    @Override
    public int getItemViewType(int position) {
        return 122;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_channel_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CmsModel.CmsContent content = contents.get(position);
        ((TextView) holder.itemView.findViewById(R.id.channel_tag_name)).setText(content.getElementName());
        Meteor.with(context).loadImage(content.getPicUrl(), (ImageView) holder.itemView.findViewById(R.id.channel_tag_image));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLinkClickListener != null) {
                    onLinkClickListener.openLink(0, content.getLinkUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }
}
