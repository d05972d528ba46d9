/*
 * Shows a home-page floor as a run of images, one ImageView per HomeModelContent entry, inside a
 * vlayout DelegateAdapter whose LayoutHelper comes from the caller. Holders are built in code by
 * createFloorViewHolder and filled by bindFloorViewHolder. The bind step loads the picture from
 * UrlConfig.IMAGE_URL_PREFIX plus the item's path, with a placeholder chosen by floorCode. It then
 * sets a click that passes the item's link and a four-digit code to
 * HomeGoodsCallback.onTagSelected. The list, layout params and floor code are stored at
 * construction and never reassigned.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.holder.CountingViewHolder;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.custom.view.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.List;

public class FloorImgAdapter extends DelegateAdapter.Adapter {
    private static final String TAG = "FloorImgAdapter";
    private Context context;
    private List<HomeModelContent> modelList;
    private HomeGoodsCallback clickListener;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;
    /**
     * Selects the placeholder drawable when binding, and when positive it is the base that the
     * position is added to for the click code.
     */
    private int floorCode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder producing every holder through
        // createFloorViewHolder.
        bindFloorViewHolder((CountingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFloorViewHolder(parent, viewType);
    }

    public FloorImgAdapter(Context mContext, LayoutHelper floorHelper, List<HomeModelContent> list,
                                  HomeGoodsCallback clickListener, int floorCode) {
        // Default item params span the full width and take the image's own height.
        this(mContext, floorHelper, list, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT), clickListener, floorCode);
    }

    public FloorImgAdapter(Context mContext, LayoutHelper floorHelper, List<HomeModelContent> list,
                                  VirtualLayoutManager.LayoutParams layoutParams, HomeGoodsCallback clickListener,
                                  int floorCode) {
        this.context = mContext;
        this.layoutHelper = floorHelper;
        this.modelList = list;
        this.layoutParams = layoutParams;
        this.clickListener = clickListener;
        this.floorCode = floorCode;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, so all items use one kind of holder.
        return 101;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public CountingViewHolder createFloorViewHolder(ViewGroup parent, int viewType) {
        SuningLog.d(TAG, "onCreateViewHolder----------------------------------------");
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the bitmap to the view's bounds on both axes, ignoring its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        return new CountingViewHolder(imageView);
    }

    public void bindFloorViewHolder(CountingViewHolder holder, final int position) {
        SuningLog.d(TAG, "onBindViewHolder----------------");
        // Out-of-range or empty data returns early without touching the view.
        if (modelList == null || modelList.isEmpty() || modelList.size() <= position) {
            return;
        }
        if (layoutParams != null) {
            // A fresh params object is built from the stored one on each bind, so the stored
            // instance itself is never handed to a view.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        final HomeModelContent content = modelList.get(position);
        if (content != null) {
            // The stored picture path is relative and is appended to the shared image prefix.
            String url = UrlConfig.IMAGE_URL_PREFIX + content.getPicUrl();
            // The placeholder image depends on the floor the adapter belongs to
            if (1501 == floorCode) {
                Meteor.with(context).loadImage(url, (ImageView) holder.itemView, R.mipmap.default_backgroud_under_banner);
            } else if (701 == floorCode) {
                Meteor.with(context).loadImage(url, (ImageView) holder.itemView, R.mipmap.default_backgroud_hor);
            } else if (1801 == floorCode) {
                Meteor.with(context).loadImage(url, (ImageView) holder.itemView, R.mipmap.default_backgroud_4s);
            } else {
                // Floors other than 1501, 701 and 1801 pass 0 as the placeholder resource.
                Meteor.with(context).loadImage(url, (ImageView) holder.itemView, 0);
            }
            ((ImageView) holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        if (floorCode > 0) {
                            // The code is floorCode plus the bind-time position, zero-padded to
                            // four digits. For example, floor 701 at position 2 gives "0703", and
                            // floor 1501 at position 0 gives "1501".
                            String secondCode = String.format("%04d", floorCode + position);
                            clickListener.onTagSelected(content.getLinkUrl(), secondCode);
                        } else {
                            // A floorCode of zero or below sends an empty code instead.
                            clickListener.onTagSelected(content.getLinkUrl(), "");
                        }
                    }
                }
            });
        }
    }
}
