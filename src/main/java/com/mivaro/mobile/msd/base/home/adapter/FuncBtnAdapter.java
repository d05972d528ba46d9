/*
 * Shows a grid of function buttons, each an icon and a name, inflated from
 * activity_home_functions_item, as one section of a vlayout DelegateAdapter. The LayoutHelper and
 * item layout params come from the caller and are kept unchanged. On bind, the icon is loaded from
 * UrlConfig.IMAGE_URL_PREFIX plus the item's path, and the name comes from getElementName. A click
 * reports the item's link and a code derived from its position to HomeGoodsCallback.onTagSelected.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.holder.FunctionHolder;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.custom.view.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.List;

public class FuncBtnAdapter extends DelegateAdapter.Adapter {
    private static final String TAG = "FuncBtnAdapter";
    private Context context;
    private List<HomeModelContent> modelList;
    private HomeGoodsCallback clickListener;
    private LayoutHelper layoutHelper;
    private VirtualLayoutManager.LayoutParams layoutParams;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a FunctionHolder.
        bindFuncViewHolder((FunctionHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFuncViewHolder(parent, viewType);
    }

    public FuncBtnAdapter(Context mContext, LayoutHelper floorHelper, List<HomeModelContent> list,
                                 VirtualLayoutManager.LayoutParams layoutParams, HomeGoodsCallback clickListener) {
        this.context = mContext;
        this.layoutHelper = floorHelper;
        this.modelList = list;
        this.layoutParams = layoutParams;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single fixed view type is used for all buttons.
        return 102;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public FunctionHolder createFuncViewHolder(ViewGroup parent, int viewType) {
        SuningLog.d(TAG, "onCreateViewHolder----------------------------------------");
        // Passing the parent with attachToRoot false lets the item's XML layout params be resolved
        // against the parent without adding the view to it.
        return new FunctionHolder(LayoutInflater.from(context).inflate(R.layout.activity_home_functions_item, parent, false));
    }

    public void bindFuncViewHolder(FunctionHolder holder, final int position) {
        SuningLog.d(TAG, "onBindViewHolder----------------");
        // Positions past the end of the list, or a null list, leave the holder unbound.
        if (modelList == null || modelList.isEmpty() || modelList.size() <= position) {
            return;
        }
        if (layoutParams != null) {
            // Each view gets its own copy built from the shared params template.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        final HomeModelContent content = modelList.get(position);
        if (content != null) {
            String picUrl = UrlConfig.IMAGE_URL_PREFIX + content.getPicUrl();
            // The icon loads with no placeholder argument, unlike the image floors.
            Meteor.with(context).loadImage(picUrl, holder.icon);
            holder.name.setText(content.getElementName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // Codes start at 201 and follow the position, so button 0 sends "0201" and
                        // button 5 sends "0206"; the position is the one captured at bind time.
                        String  secondCode = String.format("%04d", position + 201);
                        clickListener.onTagSelected(content.getLinkUrl(), secondCode);
                    }
                }
            });
        }
    }

}
