/*
 * Builds one cell that holds every shortcut entry in the holder's container, each with an image
 * loaded from the image base URL and a name. The bound flag makes the rebuild happen once per
 * holder: createShortcutHolder clears it and the first bindShortcuts sets it. Tapping an entry
 * reports its link URL and a four-digit tracking code to the callback.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.holder.ContainerHolder;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;

import java.util.List;

/**
 * 首页快捷按钮区域适配器
 */
public class HomeShortcutAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<HomeModelContent> shortcuts;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private HomeGoodsCallback listener;
    /**
     * Set by the first bind, after which later binds return at once and keep the built row; only
     * createShortcutHolder clears it.
     */
    private boolean bound = false;

    public HomeShortcutAdapter(Context context, LayoutHelper layoutHelper, List<HomeModelContent> shortcuts,
                               VirtualLayoutManager.LayoutParams layoutParams,
                               HomeGoodsCallback listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.shortcuts = shortcuts;
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (shortcuts == null || shortcuts.isEmpty()) {
            return 0;
        }
        // All shortcuts share one cell, so the count is only ever 0 or 1.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 113;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShortcutHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShortcuts((ContainerHolder) holder, position);
    }

    public ContainerHolder createShortcutHolder(ViewGroup parent, int viewType) {
        SuningLog.d("ShortCutBtnAdapter", "onCreateViewHolder----------------------------------------");
        bound = false;
        return new ContainerHolder(LayoutInflater.from(context)
                .inflate(R.layout.activity_home_shortcut_btn, parent, false));
    }

    public void bindShortcuts(ContainerHolder holder, int position) {
        SuningLog.d("ShortCutBtnAdapter", "onBindViewHolder----------------");
        // With a single cell the position is 0, so this only rejects a null or empty list.
        if (shortcuts == null || shortcuts.isEmpty() || shortcuts.size() <= position) {
            return;
        }
        if (bound) {
            return;
        }
        bound = true;
        if (layoutParams != null) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        // 防止重复绘制
        holder.container.removeAllViews();
        for (int i = 0; i < shortcuts.size(); i++) {
            final HomeModelContent content = shortcuts.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.activity_home_shortcut_item, null);
            ImageView image = (ImageView) itemView.findViewById(R.id.imgFunction);
            TextView title = (TextView) itemView.findViewById(R.id.tvName);
            String picUrl = content.getPicUrl();
            // The pic URL is appended to UrlConfig.IMAGE_BASE_URL as a relative path.
            Meteor.with(context).loadImage(UrlConfig.IMAGE_BASE_URL + picUrl, image);
            title.setText(content.getElementName());
            // Zero width with weight 1 gives every shortcut an equal share of the row's width;
            // four shortcuts get a quarter each.
            LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            llParam.gravity = Gravity.CENTER_VERTICAL;
            final int idx = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tracking code is idx+1701 in four digits, so the first shortcut
                        // sends "1701" and the third "1703".
                        listener.onTagSelected(content.getLinkUrl(), String.format("%04d", idx + 1701));
                    }
                }
            });
            holder.container.addView(itemView, llParam);
        }
    }
}
