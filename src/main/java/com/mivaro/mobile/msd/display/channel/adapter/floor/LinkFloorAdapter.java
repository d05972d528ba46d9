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
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.listener.OnLinkClickListener;
import com.mivaro.mobile.msd.display.channel.utils.ImageUtils2;
import com.mivaro.mobile.msd.display.channel.utils.TrackUtils;

import java.util.List;
import java.util.Locale;

/**
 * A floor of CMS pictures, each with its name, opening its link when tapped (a click counted as
 * page, module and element %d, the picture's place from 1).
 */
public abstract class LinkFloorAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final List<CmsModel.CmsContent> contents;
    private OnLinkClickListener callback;
    private String trackPage;
    private String trackModule;
    private String trackElement;

    protected LinkFloorAdapter(Context context, List<CmsModel.CmsContent> contents, OnLinkClickListener callback) {
        this.context = context;
        this.contents = contents;
        this.callback = callback;
    }

    public void setCallback(OnLinkClickListener callback) {
        this.callback = callback;
    }

    public void setTrackParams(String page, String module, String element) {
        trackPage = page;
        trackModule = module;
        trackElement = element;
    }

    /** The floor's kind, told with its links. */
    protected abstract int getFloorType();

    /** The height of a picture, in dp. */
    protected abstract int getImageHeightDp();

    @Override
    public int getItemViewType(int position) {
        return getFloorType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_display_channel_picture, parent, false);
        View image = view.findViewById(R.id.channel_picture_image);
        image.getLayoutParams().height = (int) (getImageHeightDp() * context.getResources().getDisplayMetrics().density);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CmsModel.CmsContent content = contents.get(position);
        ((TextView) holder.itemView.findViewById(R.id.channel_picture_name)).setText(content.getElementName());
        Meteor.with(context).loadImage(ImageUtils2.toImageUrl(content.getPicUrl()),
                (ImageView) holder.itemView.findViewById(R.id.channel_picture_image));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackElement != null) {
                    TrackUtils.trackClick(trackPage, trackModule,
                            String.format(Locale.getDefault(), trackElement, position + 1), "", "");
                }
                if (callback != null) {
                    callback.openLink(getFloorType(), content.getLinkUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }
}
